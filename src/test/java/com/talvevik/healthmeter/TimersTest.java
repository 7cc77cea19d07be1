/*
 * Integration tests, run in the Spring context of HealthmeterContextTest, for the four health
 * timers and the health repository. Each timer test builds a fresh AppHealthConfig from the test
 * XML and drives the timer, either scheduled with setupScan or once with run. It then checks the
 * rows written, through awaitCount, and for the metric timers it checks that the source metrics
 * were removed. Scheduled timers are stopped in a finally block.
 */
package com.talvevik.healthmeter;

import static org.hamcrest.Matchers.containsString;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThat;

import com.talvevik.healthmeter.entity.scheduler.SystemConnectorProperties;
import com.talvevik.healthmeter.healthrepository.CounterRepository;
import com.talvevik.healthmeter.healthrepository.GaugeRepository;
import com.talvevik.healthmeter.healthrepository.HealthRepository;
import com.talvevik.healthmeter.msgWriter.config.AppHealthConfig;
import com.talvevik.healthmeter.msgWriter.xml.HealthConfigSAXParser;
import com.talvevik.healthmeter.status.DiskStatus;
import com.talvevik.healthmeter.timerConfig.CounterConfigTimer;
import com.talvevik.healthmeter.timerConfig.GaugeConfigTimer;
import com.talvevik.healthmeter.timerConfig.HealthConfigTimer;
import com.talvevik.healthmeter.timerConfig.StatusConfigTimer;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.UUID;

import org.junit.Rule;
import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.actuate.metrics.Metric;
import org.springframework.boot.actuate.metrics.repository.MetricRepository;
import org.springframework.boot.test.rule.OutputCapture;

public class TimersTest extends HealthmeterContextTest {

	/**
	 * Captures standard output, where the LogManager stub prints each log code, so the tests can
	 * assert on codes.
	 */
	@Rule
	public OutputCapture output = new OutputCapture();

	@Autowired
	private MetricRepository metrics;

	@Autowired
	private CounterRepository counterRepository;

	@Autowired
	private GaugeRepository gaugeRepository;

	@Autowired
	private HealthRepository healthRepository;

	@Autowired
	private DiskStatus diskStatus;

	@Test
	public void healthTimerInsertsTheJvmFigures() throws Exception {
		// Taken before the scan starts, so the queries count only rows scheduled during this test.
		Timestamp start = new Timestamp(System.currentTimeMillis());
		// Requests a collection up front because the query below demands gcCollectionTime > 0.
		System.gc();
		HealthConfigTimer timer = new HealthConfigTimer(config(), healthRepository, diskStatus, dbConnector());
		timer.setupScan();
		try {
			awaitCount(1, "select count(*) from zen_health where scheduledDateTime >= ? and availableProcessor = ?"
					+ " and usedMemory = totalMemory - freeMemory and startTime < scheduledDateTime"
					+ " and gcCollectionTime > 0", start,
					Runtime.getRuntime().availableProcessors());
		} finally {
			// Stopped in finally so a failed wait does not leave the scheduler writing rows during
			// later tests.
			timer.stopScanning();
		}
		// The scan must have printed both log codes; they are matched exactly as given.
		assertThat(output.toString(), containsString("AISHI214902100"));
		assertThat(output.toString(), containsString("AISHI214903100"));
	}

	@Test
	public void statusTimerInsertsTheDiskFiguresAndGoesOnWithADownRowForAMissingPath() throws Exception {
		Timestamp start = new Timestamp(System.currentTimeMillis());
		AppHealthConfig config = config();
		// Kept in a local so the path change below reaches the same config object the timer holds.
		StatusConfigTimer timer = new StatusConfigTimer(config, diskStatus, dbConnector());
		timer.setupScan();
		try {
			// The UP row's total space must equal that of the file store holding '/', so the
			// configured disk path has to lie on that store.
			awaitCount(1, "select count(*) from zen_health_status where scheduledDateTime >= ? and status = 'UP'"
					+ " and totalSpace = ? and usedSpace = totalSpace - freeSpace", start, (double) Files.getFileStore(Paths.get("/")).getTotalSpace());

			config.getConnector("connector.status").addProperty("diskPath", "/no/such/path");
			// Called directly to get a scan with the missing path without waiting for the
			// schedule.
			timer.run();
			// A missing path still yields a row, marked DOWN with -1 in all three space columns.
			awaitCount(1, "select count(*) from zen_health_status where scheduledDateTime >= ? and status = 'DOWN'"
					+ " and freeSpace = -1 and usedSpace = -1 and totalSpace = -1", start);
		} finally {
			timer.stopScanning();
		}
		assertThat(output.toString(), containsString("AISHI254931500"));
	}

	@Test
	public void counterTimerWritesEachHttpStatusCounterThenResetsThem() throws Exception {
		// A random service name keeps metric names and rows unique, so rows from other runs cannot
		// raise the count.
		String service = UUID.randomUUID().toString();
		// The name has the form counter.HttpStatus.<status>.<service>.<method>, and the query
		// expects each part in its own column.
		metrics.set(new Metric<Long>("counter.HttpStatus.404." + service + ".find", 3L));

		new CounterConfigTimer(config(), counterRepository).run();

		awaitCount(1, "select count(*) from zen_health_counter where httpStatus = '404' and serviceName = ?"
				+ " and methodName = 'find' and statusCount = 3", service);
		// The metric must be gone after the write, which shows the timer resets it.
		assertNull(metrics.findOne("counter.HttpStatus.404." + service + ".find"));
	}

	@Test
	public void gaugeTimerWritesEachGaugeWithItsMeanTimeThenResetsThem() throws Exception {
		String service = UUID.randomUUID().toString();
		metrics.set(new Metric<Long>("gauge." + service + ".find", 3L));
		metrics.set(new Metric<Long>("counter." + service + ".find", 3L));
		// Total time in nanoseconds: 4500000000 / 3 hits = 1.5e9 ns, which the query expects as
		// methodHitTime 1.5.
		metrics.set(new Metric<Long>("gauge.total.Time " + service + ".find", 4500000000L));

		AppHealthConfig config = config();
		GaugeConfigTimer timer = new GaugeConfigTimer(config, gaugeRepository);
		timer.run();

		awaitCount(1, "select count(*) from zen_health_gauge where serviceName = ? and methodName = 'find'"
				+ " and methodHitCount = 3 and methodHitTime = 1.5", service);
		assertNull(metrics.findOne("gauge." + service + ".find"));
		assertNull(metrics.findOne("gauge.total.Time " + service + ".find"));
		// Called with null, it must return the very config the timer was built with.
		assertSame(config, timer.getUpdateConfig(null));
	}

	@Test
	public void healthRepositoryReplacesTheTotalTimeWithTheMeanAndResetsEveryMetric() {
		String method = UUID.randomUUID() + ".find";
		metrics.set(new Metric<Long>("gauge." + method, 4L));
		metrics.set(new Metric<Long>("counter." + method, 4L));
		// 2000000000 ns over 4 requests gives 0.5, which must replace the total after the mean is
		// calculated.
		metrics.set(new Metric<Long>("gauge.total.Time " + method, 2000000000L));

		healthRepository.calculateMeanOfRequest();
		assertEquals(0.5, metrics.findOne("gauge.total.Time " + method).getValue().doubleValue(), 0);

		healthRepository.metrics_reset();
		// No metric may remain at all, so the reset clears every name, not only those set here.
		assertFalse(metrics.findAll().iterator().hasNext());
	}

	/**
	 * Parses the XML anew on each call, so one test's changes to its config never reach another;
	 * the relative path needs the project root as working directory.
	 */
	private AppHealthConfig config() throws Exception {
		ArrayList<SystemConnectorProperties> lstSysConProp = new ArrayList<SystemConnectorProperties>();
		lstSysConProp.add(new SystemConnectorProperties("db.connector", dbConnector().get("db.connector")));
		return (AppHealthConfig) new HealthConfigSAXParser(lstSysConProp)
				.parse(new File("src/test/webapp/WEB-INF/conf/appHealth.xml"));
	}
}
