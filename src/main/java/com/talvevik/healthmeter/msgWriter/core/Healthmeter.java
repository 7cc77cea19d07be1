/*
 * initHealth makes the config-file timer the subject that this observer listens to. The timer's
 * first parse starts the connectors through update, and four more timers are then built on that
 * first configuration. The connector list and the configuration are swapped as whole objects, so
 * threads that call writeHealthLog read a consistent snapshot. shutdown uses the timers that
 * initHealth creates, so it must come after initHealth.
 */
package com.talvevik.healthmeter.msgWriter.core;

import com.talvevik.healthmeter.entity.scheduler.HealthEvent;
import com.talvevik.healthmeter.entity.scheduler.MarkerInterface;
import com.talvevik.healthmeter.entity.scheduler.SystemConnectorProperties;
import com.talvevik.healthmeter.healthrepository.CounterRepository;
import com.talvevik.healthmeter.healthrepository.GaugeRepository;
import com.talvevik.healthmeter.healthrepository.HealthRepository;
import com.talvevik.healthmeter.msgWriter.config.AppHealthConfig;
import com.talvevik.healthmeter.msgWriter.config.HealthConnectorConfig;
import com.talvevik.healthmeter.msgWriter.connector.AbstractHealthConnector;
import com.talvevik.healthmeter.msgWriter.xml.HealthConfigObserver;
import com.talvevik.healthmeter.msgWriter.xml.HealthConfigObserverSubject;
import com.talvevik.healthmeter.status.DiskStatus;
import com.talvevik.healthmeter.timerConfig.CounterConfigTimer;
import com.talvevik.healthmeter.timerConfig.GaugeConfigTimer;
import com.talvevik.healthmeter.timerConfig.HealthConfigTimer;
import com.talvevik.healthmeter.timerConfig.HealthXmlConfigTimer;
import com.talvevik.healthmeter.timerConfig.StatusConfigTimer;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Loads appHealth.xml, runs its enabled connectors and the timers, and hands each health record to
 * the connectors whose dataModel names its class. It rebuilds the connectors whenever the
 * HealthXmlConfigTimer reports a changed file.
 */
public class Healthmeter implements HealthConfigObserver {

	/**
	 * The running instance. The timers are created with new, so they reach it statically.
	 */
	public static Healthmeter apphealth;

	/**
	 * Set in initHealth before the first parse, because update reads the new configuration from
	 * it.
	 */
	private HealthConfigObserverSubject subject;
	/**
	 * Volatile, so writers on other threads see the configuration that update last stored.
	 */
	private volatile AppHealthConfig appHealthConfig;
	/**
	 * Never changed in place. update builds a new list and assigns it, so a writer that is already
	 * looping over the old list finishes on that list.
	 */
	private volatile ArrayList<AbstractHealthConnector> connectors = new ArrayList<AbstractHealthConnector>();
	private HealthXmlConfigTimer xmlConfigTimer;
	private HealthConfigTimer healthConfigTimer;
	private StatusConfigTimer statusConfigTimer;
	private CounterConfigTimer counterConfigTimer;
	private GaugeConfigTimer gaugeConfigTimer;

	public void initHealth(File appHealthXml, HashMap<String, HashMap<String, Object>> mapSysConProp,
			CounterRepository counterRepository, HealthRepository healthRepository, GaugeRepository gaugeRepository,
			DiskStatus diskStatus) throws Exception {
		// Each map entry becomes one SystemConnectorProperties, named by its key (for example
		// "db.connector"), for the parser to use.
		ArrayList<SystemConnectorProperties> lstSysConProp = new ArrayList<SystemConnectorProperties>();
		for (Map.Entry<String, HashMap<String, Object>> entry : mapSysConProp.entrySet()) {
			lstSysConProp.add(new SystemConnectorProperties(entry.getKey(), entry.getValue()));
		}
		xmlConfigTimer = new HealthXmlConfigTimer(appHealthXml);
		// register and setSubject must come before setupScan, because the update that the first
		// parse triggers calls subject.getUpdateConfig.
		xmlConfigTimer.register(this);
		setSubject(xmlConfigTimer);
		// The first parse calls update(), which starts the connectors.
		AppHealthConfig config = xmlConfigTimer.setupScan(lstSysConProp);
		// Assigned after the connectors are running. A second instance replaces the first here,
		// which is why HealthmeterTest saves the old value and puts it back afterwards.
		apphealth = this;

		// The four timers receive the configuration of this first parse. Later file changes reach
		// the connectors through update.
		healthConfigTimer = new HealthConfigTimer(config, healthRepository, diskStatus, mapSysConProp);
		healthConfigTimer.setupScan();
		statusConfigTimer = new StatusConfigTimer(config, diskStatus, mapSysConProp);
		statusConfigTimer.setupScan();
		counterConfigTimer = new CounterConfigTimer(config, counterRepository);
		counterConfigTimer.setupTimer();
		gaugeConfigTimer = new GaugeConfigTimer(config, gaugeRepository);
		gaugeConfigTimer.setupScan();
	}

	/**
	 * Creates and starts the enabled connectors of the new configuration, then shuts down the ones
	 * that ran before.
	 */
	@Override
	public void update() {
		AppHealthConfig config = subject.getUpdateConfig(this);
		ArrayList<AbstractHealthConnector> started = new ArrayList<AbstractHealthConnector>();
		// Only the allowed connectors are started. In ApphealthXmlWriterTest, a file with two
		// connectors, one of them disabled, yields one allowed connector.
		for (HealthConnectorConfig connectorConfig : config.getAllowedConnectors().values()) {
			try {
				// The class needs a public no-argument constructor and must extend
				// AbstractHealthConnector. A missing class, a failed cast or a failing init is
				// printed and leaves that connector out, while the rest still start.
				AbstractHealthConnector connector = (AbstractHealthConnector) Class
						.forName(connectorConfig.getConnectorClass()).newInstance();
				connector.init(connectorConfig);
				started.add(connector);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// The new list is published before the old connectors are shut down, so records keep a
		// running target during the swap.
		ArrayList<AbstractHealthConnector> previous = connectors;
		appHealthConfig = config;
		connectors = started;
		shutdownConnectors(previous);
	}

	@Override
	public void setSubject(HealthConfigObserverSubject subject) {
		this.subject = subject;
	}

	/**
	 * Gives the record to every running connector whose dataModel names its class.
	 */
	public void writeHealthLog(MarkerInterface healthClass) {
		// A single event, built with the current configuration, is shared by every matching
		// connector.
		HealthEvent event = new HealthEvent(healthClass, appHealthConfig);
		for (AbstractHealthConnector connector : connectors) {
			// The match is on the exact fully qualified class name, so a subclass of a data model
			// does not match. A record that no running connector names is dropped without notice.
			if (healthClass.getClass().getName().equals(connector.getConnectorConfig().getDataModel())) {
				connector.writeLog(event);
			}
		}
	}

	public void shutdown() {
		xmlConfigTimer.stopScanning();
		healthConfigTimer.stopScanning();
		statusConfigTimer.stopScanning();
		counterConfigTimer.stopTimer();
		gaugeConfigTimer.stopScanning();
		shutdownConnectors(connectors);
	}

	private void shutdownConnectors(ArrayList<AbstractHealthConnector> running) {
		for (AbstractHealthConnector connector : running) {
			connector.shutdownConnector();
		}
	}
}
