/*
 * Starts a second Healthmeter on a temporary copy of the test appHealth.xml with the gauge
 * connector disabled. The tests check that records go only to enabled connectors, that rewriting
 * the file and running the file timer once rebuilds the connectors, and that a single worker with
 * a long timeout still writes fifty records in a row promptly. The context's own instance is put
 * back after each test.
 */
package com.talvevik.healthmeter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.talvevik.healthmeter.entity.scheduler.ArtSchedulerHealthCounter;
import com.talvevik.healthmeter.entity.scheduler.ArtSchedulerHealthGauge;
import com.talvevik.healthmeter.healthrepository.CounterRepository;
import com.talvevik.healthmeter.healthrepository.GaugeRepository;
import com.talvevik.healthmeter.healthrepository.HealthRepository;
import com.talvevik.healthmeter.msgWriter.core.Healthmeter;
import com.talvevik.healthmeter.status.DiskStatus;
import com.talvevik.healthmeter.timerConfig.HealthXmlConfigTimer;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.sql.Timestamp;
import java.util.UUID;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.test.util.ReflectionTestUtils;

public class HealthmeterTest extends HealthmeterContextTest {

	/**
	 * Text of the gauge connector's element in the test file. Replacing "true" with "false" turns
	 * only its enable attribute to false.
	 */
	private static final String GAUGE_CONNECTOR = "enable=\"true\" connectorClass=\"com.talvevik.healthmeter.msgWriter.connector.db.GaugeConnector\"";

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Autowired
	private CounterRepository counterRepository;

	@Autowired
	private HealthRepository healthRepository;

	@Autowired
	private GaugeRepository gaugeRepository;

	@Autowired
	private DiskStatus diskStatus;

	private Healthmeter running;
	private Healthmeter meter;
	private File appHealthXml;

	@Before
	public void startWithTheGaugeConnectorDisabled() throws Exception {
		// initHealth replaces the static instance, so the context's instance is saved here to be
		// restored in stop().
		running = Healthmeter.apphealth;
		appHealthXml = folder.newFile("appHealth.xml");
		writeAppHealthXml(false);
		meter = new Healthmeter();
		meter.initHealth(appHealthXml, dbConnector(), counterRepository, healthRepository, gaugeRepository, diskStatus);
	}

	@After
	public void stop() {
		meter.shutdown();
		Healthmeter.apphealth = running;
	}

	@Test
	public void runsTheEnabledConnectorsAndHandsEachRecordToItsOwn() throws Exception {
		// initHealth has pointed the static field at the new meter.
		assertSame(meter, Healthmeter.apphealth);
		String service = UUID.randomUUID().toString();

		Healthmeter.apphealth.writeHealthLog(gauge(service));
		Healthmeter.apphealth.writeHealthLog(new ArtSchedulerHealthCounter(new Timestamp(System.currentTimeMillis()), 1,
				"localhost", "200", service, "find", 4, 1));

		awaitCount(1, "select count(*) from zen_health_counter where serviceName = ? and statusCount = 4", service);
		// Checked only after the counter row has arrived, which gives a gauge row time to appear
		// if it were going to be written.
		assertEquals(0, count("select count(*) from zen_health_gauge where serviceName = ?", service));
	}

	@Test
	public void rebuildsItsConnectorsWhenTheFileChanges() throws Exception {
		// run() performs one scan right away instead of waiting for the timer's period.
		writeAppHealthXml(true);
		((HealthXmlConfigTimer) ReflectionTestUtils.getField(meter, "xmlConfigTimer")).run();

		String service = UUID.randomUUID().toString();
		meter.writeHealthLog(gauge(service));
		awaitCount(1, "select count(*) from zen_health_gauge where serviceName = ?", service);
	}

	@Test
	public void oneWorkerTakesRecordsInARowWithoutWaitingForItsTimeout() throws Exception {
		String xml = new String(Files.readAllBytes(appHealthXml.toPath()), "UTF-8");
		// Both replacements need the exact text of the test file (timeout 1, pool size 4). Without
		// it, replace changes nothing and the test runs with the old settings.
		Files.write(appHealthXml.toPath(), xml.replace("\"thread.timeout\">1<", "\"thread.timeout\">600<")
				.replace("\"threadPoolSize\">4<", "\"threadPoolSize\">1<").getBytes("UTF-8"));
		((HealthXmlConfigTimer) ReflectionTestUtils.getField(meter, "xmlConfigTimer")).run();

		String service = UUID.randomUUID().toString();
		for (int i = 0; i < 50; i++) {
			meter.writeHealthLog(new ArtSchedulerHealthCounter(new Timestamp(System.currentTimeMillis()), 1,
					"localhost", "200", service, "find", 4, 1));
		}
		// All fifty rows must appear within awaitCount's ten seconds, far below the timeout of
		// 600.
		awaitCount(50, "select count(*) from zen_health_counter where serviceName = ?", service);
	}

	private ArtSchedulerHealthGauge gauge(String service) {
		return new ArtSchedulerHealthGauge(new Timestamp(System.currentTimeMillis()), 1, "localhost", service, "find",
				2, 0.5);
	}

	private void writeAppHealthXml(boolean gaugeEnabled) throws Exception {
		// The shipped test file is read fresh each time, so every test starts from the same
		// content.
		String xml = new String(Files.readAllBytes(Paths.get("src/test/webapp/WEB-INF/conf/appHealth.xml")), "UTF-8");
		if (!gaugeEnabled) {
			xml = xml.replace(GAUGE_CONNECTOR, GAUGE_CONNECTOR.replace("true", "false"));
		}
		Files.write(appHealthXml.toPath(), xml.getBytes("UTF-8"));
	}
}
