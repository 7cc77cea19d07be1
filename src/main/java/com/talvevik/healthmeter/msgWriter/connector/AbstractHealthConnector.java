package com.talvevik.healthmeter.msgWriter.connector;

import com.talvevik.healthmeter.entity.scheduler.HealthEvent;
import com.talvevik.healthmeter.msgWriter.config.HealthConnectorConfig;

/**
 * Abstract class to implement a health connector. Each connector is
 * initialized with its configuration and receives health events through
 * writeLog(HealthEvent logEvent).
 */
public abstract class AbstractHealthConnector {
	/**
	 * connectorConfig contains the connector config.
	 */
	private HealthConnectorConfig connectorConfig;

	/**
	 * Final so the config is always stored before prepareConnector runs, because subclasses read
	 * it there. A null config throws before any state changes.
	 */
	public final void init(HealthConnectorConfig _config) throws Exception {
		if (_config == null) {
			throw new Exception("Unable to initialize the connector.. Invalid Configuration");
		}

		this.connectorConfig = _config;
		try {
			prepareConnector();
		} catch (Exception e) {
			// A setup that fails after its connection opened closes it again.
			shutdownConnector();
			throw e;
		}
	}

	/**
	 * Initialize the connector taking parameters from
	 * "connectorConfig" property need to populated before calling
	 * prepareConnector.
	 * 
	 * @throws Exception
	 */

	public abstract void prepareConnector() throws Exception;

	/**
	 * Called to notify the health event to the connector.
	 * 
	 * @param logEvent
	 *            the health event to write.
	 */
	public abstract void writeLog(HealthEvent logEvent);

	public abstract void shutdownConnector();

	public abstract void addInMap(String key, Object value);

	public abstract void removeFromMap(String key);

	public abstract boolean checkExistInMap(String key);

	public abstract Object getFromMap(String key);

	/**
	 * This method can be overridden by an implemented connector to check if
	 * logEvent is to be written. Used for controlling the log generation.
	 * Default return true;
	 * 
	 * @param logEvent
	 * @return true.
	 */
	public boolean checkWriteLog(HealthEvent logEvent){
		// Returning false makes writeLog skip the event.
		return true;
	}
	/**
	 * @return the connectorConfig
	 */
	public HealthConnectorConfig getConnectorConfig() {
		return connectorConfig;
	}

	/**
	 * @param connectorConfig
	 *            the connectorConfig to set
	 */
	public void setConnectorConfig(HealthConnectorConfig connectorConfig) {
		this.connectorConfig = connectorConfig;
	}
}
