/*
 * Parses the shipped appHealth.xml with one "db.connector" property set and checks the connector
 * count and the status connector's settings. It then writes the configuration to a temporary file,
 * parses that file again and compares every connector's XML, which shows that writing and parsing
 * agree.
 */
package com.talvevik.healthmeter;

import static org.junit.Assert.assertEquals;

import com.talvevik.healthmeter.entity.scheduler.SystemConnectorProperties;
import com.talvevik.healthmeter.msgWriter.config.AppHealthConfig;
import com.talvevik.healthmeter.msgWriter.config.HealthConnectorConfig;
import com.talvevik.healthmeter.msgWriter.xml.HealthConfigSAXParser;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class AppHealthConfigTest {

	/**
	 * The connector names the shipped file defines. The test requires that all of them are
	 * allowed.
	 */
	static final String[] CONNECTORS = { "connector.status", "connector.health", "connector.counter",
			"connector.gauge", "connector.requestDetails" };

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void shippedFileGivesItsConnectorsWithTheDatabaseSettingsAndWritesBackTheSame() throws Exception {
		AppHealthConfig config = parse(new File("src/main/webapp/WEB-INF/conf/appHealth.xml"));

		assertEquals(1L, config.getLogginProperties().getLogPropRefresh());
		assertEquals(CONNECTORS.length, config.getAllowedConnectors().size());
		HealthConnectorConfig status = config.getConnector("connector.status");
		assertEquals("com.talvevik.healthmeter.msgWriter.connector.db.StatusConnector", status.getConnectorClass());
		assertEquals("com.talvevik.healthmeter.entity.scheduler.ArtSchedulerHealthStatus", status.getDataModel());
		assertEquals("/", status.getProperty("diskPath"));
		assertEquals("minutes", status.getProperty("refreshUnit"));

		File written = folder.newFile();
		Files.write(written.toPath(), config.toXMLString().getBytes("UTF-8"));
		AppHealthConfig reread = parse(written);
		for (String name : CONNECTORS) {
			// "healthmeter" is the value that parse() supplies under "db.connector", and it must
			// appear on every connector.
			assertEquals("healthmeter", config.getConnector(name).getProperty("username"));
			// Comparing toXMLString output checks every attribute and its order, not only the ones
			// asserted above.
			assertEquals(config.getConnector(name).toXMLString(), reread.getConnector(name).toXMLString());
		}
	}

	private AppHealthConfig parse(File file) throws Exception {
		HashMap<String, Object> db = new HashMap<String, Object>();
		db.put("username", "healthmeter");
		ArrayList<SystemConnectorProperties> lstSysConProp = new ArrayList<SystemConnectorProperties>();
		// The key "db.connector" names the system properties that the parser hands on to the
		// connectors.
		lstSysConProp.add(new SystemConnectorProperties("db.connector", db));
		return (AppHealthConfig) new HealthConfigSAXParser(lstSysConProp).parse(file);
	}
}
