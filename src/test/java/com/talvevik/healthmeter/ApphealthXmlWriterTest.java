/*
 * Runs ApphealthXmlWriter against mocked scheduler and status repositories and a ResourceLoader
 * that points at a temporary file, then parses the written file to check connectors and
 * attributes. It also checks that a rebuild that fails leaves the file as it was, and that the
 * status scheduler's XML carries a diskPath attribute.
 */
package com.talvevik.healthmeter;

import static org.hamcrest.Matchers.containsString;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThat;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import com.talvevik.healthmeter.entity.ArtHealthSchedulerConfiguration;
import com.talvevik.healthmeter.entity.ArtHealthStatusConfiguration;
import com.talvevik.healthmeter.entity.scheduler.SystemConnectorProperties;
import com.talvevik.healthmeter.msgWriter.config.AppHealthConfig;
import com.talvevik.healthmeter.msgWriter.config.HealthConnectorConfig;
import com.talvevik.healthmeter.msgWriter.xml.HealthConfigSAXParser;
import com.talvevik.healthmeter.repository.ArtHealthSchedulerRepository;
import com.talvevik.healthmeter.repository.ArtHealthStatusRepository;
import com.talvevik.healthmeter.xmlWriter.ApphealthXmlWriter;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.springframework.core.io.FileSystemResource;
import org.springframework.core.io.ResourceLoader;
import org.springframework.test.util.ReflectionTestUtils;

public class ApphealthXmlWriterTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void rebuildsAConnectorPerSchedulerRowWithTheStatusRowsInConnectorStatus() throws Exception {
		// Two scheduler rows, one enabled and one disabled, so that all written connectors can be
		// told apart from the allowed ones.
		ArtHealthSchedulerRepository schedulers = mock(ArtHealthSchedulerRepository.class);
		when(schedulers.findAll()).thenReturn(Arrays.asList(
				scheduler("11", "connector.status", "true", "StatusConnector", "ArtSchedulerHealthStatus"),
				scheduler("12", "connector.counter", "false", "CounterConnector", "ArtSchedulerHealthCounter")));
		ArtHealthStatusConfiguration status = new ArtHealthStatusConfiguration();
		status.setDiskPath("/data");
		status.setDiskThreshold(75);
		status.setExecuteSql("select 1");
		ArtHealthStatusRepository statuses = mock(ArtHealthStatusRepository.class);
		when(statuses.findAll()).thenReturn(Collections.singletonList(status));
		File appHealthXml = folder.newFile("appHealth.xml");

		writer(schedulers, statuses, appHealthXml).xmlWriter();

		AppHealthConfig config = (AppHealthConfig) new HealthConfigSAXParser(new ArrayList<SystemConnectorProperties>())
				.parse(appHealthXml);
		// getConnectorSize counts both written connectors, while getAllowedConnectors holds only
		// the enabled one.
		assertEquals(2, config.getConnectorSize());
		assertEquals(1, config.getAllowedConnectors().size());
		assertEquals(1L, config.getLogginProperties().getLogPropRefresh());
		HealthConnectorConfig statusConnector = config.getAllowedConnectors().get(1);
		assertEquals("connector.status", statusConnector.getName());
		assertEquals("com.talvevik.healthmeter.msgWriter.connector.db.StatusConnector", statusConnector.getConnectorClass());
		// The refreshTime of 5 set in scheduler() comes back as the text "5", because attributes
		// are parsed from element text.
		assertEquals("5", statusConnector.getProperty("refreshTime"));
		// The fields of the single status row appear only in connector.status.
		assertEquals("/data", statusConnector.getProperty("diskPath"));
		assertEquals("75", statusConnector.getProperty("diskThreshold"));
		assertEquals("select 1", statusConnector.getProperty("executeSql"));
		HealthConnectorConfig counterConnector = config.getConnector("connector.counter");
		assertEquals(2, counterConnector.getId());
		assertEquals("com.talvevik.healthmeter.entity.scheduler.ArtSchedulerHealthCounter", counterConnector.getDataModel());
		// The counter connector gets none of the status row's attributes.
		assertNull(counterConnector.getProperty("diskPath"));
	}

	@Test
	public void aFailedRebuildLeavesTheFileAsItWas() throws Exception {
		ArtHealthSchedulerRepository schedulers = mock(ArtHealthSchedulerRepository.class);
		// findAll fails, so the writer has nothing to build.
		when(schedulers.findAll()).thenThrow(new IllegalStateException("no database"));
		File appHealthXml = folder.newFile("appHealth.xml");
		// Known content is written to the file first, so the test can tell whether the writer
		// touched it.
		Files.write(appHealthXml.toPath(), "<AppLogConfig/>".getBytes("UTF-8"));

		writer(schedulers, mock(ArtHealthStatusRepository.class), appHealthXml).xmlWriter();

		assertEquals("<AppLogConfig/>", new String(Files.readAllBytes(appHealthXml.toPath()), "UTF-8"));
	}

	@Test
	public void theStatusSchedulerWritesItsDiskPathAttribute() {
		// diskPath appears even though no status row has been set up for this scheduler.
		assertThat(scheduler("11", "connector.status", "true", "StatusConnector", "ArtSchedulerHealthStatus").toXmlString(),
				containsString("<attribute name=\"diskPath\">"));
	}

	private ApphealthXmlWriter writer(ArtHealthSchedulerRepository schedulers, ArtHealthStatusRepository statuses,
			File appHealthXml) {
		ResourceLoader resourceLoader = mock(ResourceLoader.class);
		// The writer loads this exact path through its ResourceLoader, and the mock maps it to the
		// temporary file.
		when(resourceLoader.getResource("WEB-INF/conf/appHealth.xml")).thenReturn(new FileSystemResource(appHealthXml));
		ApphealthXmlWriter writer = new ApphealthXmlWriter();
		// The fields are injected by name, so renaming a field in ApphealthXmlWriter breaks these
		// tests.
		ReflectionTestUtils.setField(writer, "artHealthSchedulerRepository", schedulers);
		ReflectionTestUtils.setField(writer, "artHealthStatusRepository", statuses);
		ReflectionTestUtils.setField(writer, "resourceLoader", resourceLoader);
		return writer;
	}

	private ArtHealthSchedulerConfiguration scheduler(String id, String name, String enabled, String connector,
			String dataModel) {
		ArtHealthSchedulerConfiguration scheduler = new ArtHealthSchedulerConfiguration();
		scheduler.setSchedulerId(id);
		scheduler.setSchedulerName(name);
		scheduler.setEnabled(enabled);
		// Fully qualified names, as the parser stores them and as Healthmeter matches them against
		// record classes.
		scheduler.setConnectorClass("com.talvevik.healthmeter.msgWriter.connector.db." + connector);
		scheduler.setDataModel("com.talvevik.healthmeter.entity.scheduler." + dataModel);
		scheduler.setRefreshTime(5);
		scheduler.setRefreshUnit("minutes");
		scheduler.setBatchSize(1);
		scheduler.setThreadPoolSize(1);
		return scheduler;
	}
}
