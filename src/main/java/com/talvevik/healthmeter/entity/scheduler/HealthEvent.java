/*
 * Bundles one health record, typed only by the marker interface, with an AppHealthConfig; both
 * fields are final and set once by the constructor.
 */
package com.talvevik.healthmeter.entity.scheduler;

import com.talvevik.healthmeter.msgWriter.config.AppHealthConfig;

public class HealthEvent {

	private final MarkerInterface healthClass;

	/**
	 * @return the healthClass
	 */
	public MarkerInterface getHealthClass() {
		return healthClass;
	}

	/**
	 * Read through getLogConfig, whose name does not match this field's name.
	 */
	private final AppHealthConfig appLogConfig;

	public HealthEvent(MarkerInterface healthClass, AppHealthConfig appLogConfig) {
		super();
		this.healthClass = healthClass;
		this.appLogConfig = appLogConfig;
	}

	/**
	 * @return the logConfig
	 */
	public AppHealthConfig getLogConfig() {
		return appLogConfig;
	}

}
