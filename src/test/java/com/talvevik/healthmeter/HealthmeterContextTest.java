package com.talvevik.healthmeter;

import static org.junit.Assert.assertEquals;

import com.athena.config.appsetUp.interfaces.AppConfigurationInterface;

import java.util.HashMap;
import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.context.junit4.SpringRunner;
import org.springframework.test.context.web.WebAppConfiguration;

/**
 * The program's context on MariaDB, with src/test/webapp/WEB-INF/conf/appHealth.xml as its
 * appHealth.xml. The figures are formatted and read back, so the tests run on a default locale
 * with a decimal comma.
 */
@RunWith(SpringRunner.class)
@SpringBootTest
@WebAppConfiguration("src/test/webapp")
public abstract class HealthmeterContextTest {

	@Autowired
	protected JdbcTemplate jdbc;

	@Autowired
	private AppConfigurationInterface appConfig;

	private Locale locale;

	@Before
	public void onACommaLocale() {
		locale = Locale.getDefault();
		Locale.setDefault(Locale.GERMANY);
	}

	@After
	public void restoreLocale() {
		Locale.setDefault(locale);
	}

	/**
	 * The "db.connector" properties, as AppHealthConfiguration hands them on.
	 */
	protected HashMap<String, HashMap<String, Object>> dbConnector() {
		HashMap<String, Object> db = new HashMap<String, Object>();
		db.put("drivername", appConfig.getDatabaseConfig().getConnectionConfig().getDriverName());
		db.put("url", appConfig.getDatabaseConfig().getConnectionConfig().getUrl());
		db.put("username", appConfig.getDatabaseConfig().getConnectionConfig().getUserName());
		db.put("password", appConfig.getDatabaseConfig().getConnectionConfig().getPassword());
		HashMap<String, HashMap<String, Object>> map = new HashMap<String, HashMap<String, Object>>();
		map.put("db.connector", db);
		return map;
	}

	protected int count(String sql, Object... args) {
		return jdbc.queryForObject(sql, Integer.class, args);
	}

	/**
	 * The connectors write from their own threads: waits up to ten seconds for the count.
	 */
	protected void awaitCount(int expected, String sql, Object... args) throws InterruptedException {
		for (int i = 0; i < 100 && count(sql, args) < expected; i++) {
			Thread.sleep(100);
		}
		assertEquals(expected, count(sql, args));
	}
}
