package com.talvevik.healthmeter.entity.scheduler;

import java.sql.Timestamp;
import java.util.UUID;

/**
 * Hit count and hit time for one service method at a scheduled time, carried by a HealthEvent as a
 * MarkerInterface. Both measures are doubles, so the count can hold fractional or averaged values.
 */
public class ArtSchedulerHealthGauge implements MarkerInterface {

	private String gauge_id;
	private Timestamp scheduled_DateTime;
	private Integer serverInstanceid;
	private String serverIpAddress;
	private String serviceName;
	private String methodName;
	private double methodHitCount;
	private double methodHitTime;

	/**
	 * Leaves gauge_id, the timestamp and the names null, and both measures at 0.0. Only the other
	 * constructor generates an id.
	 */
	public ArtSchedulerHealthGauge() {
	}

	public ArtSchedulerHealthGauge(Timestamp scheduled_DateTime, Integer serverInstanceid, String serverIpAddress,
			String serviceName, String methodName, double methodHitCount, double methodHitTime) {

		// A new upper-case random UUID per construction. Two gauges for the same method and time
		// still get distinct ids.
		this.gauge_id = UUID.randomUUID().toString().toUpperCase();
		this.scheduled_DateTime = scheduled_DateTime;
		this.serverInstanceid = serverInstanceid;
		this.serverIpAddress = serverIpAddress;
		this.serviceName = serviceName;
		this.methodName = methodName;
		// Stored as passed; nothing requires methodHitCount or methodHitTime to be non-negative.
		this.methodHitCount = methodHitCount;
		this.methodHitTime = methodHitTime;
	}

	/**
	 * @return the gauge_id
	 */
	public String getGauge_id() {
		return gauge_id;
	}

	/**
	 * @param gauge_id the gauge_id to set
	 */
	public void setGauge_id(String gauge_id) {
		this.gauge_id = gauge_id;
	}

	/**
	 * @return the scheduled_DateTime
	 */
	public Timestamp getScheduled_DateTime() {
		return scheduled_DateTime;
	}

	/**
	 * @param scheduled_DateTime the scheduled_DateTime to set
	 */
	public void setScheduled_DateTime(Timestamp scheduled_DateTime) {
		this.scheduled_DateTime = scheduled_DateTime;
	}

	/**
	 * @return the serverInstanceid
	 */
	public Integer getServerInstanceid() {
		return serverInstanceid;
	}

	/**
	 * @param serverInstanceid the serverInstanceid to set
	 */
	public void setServerInstanceid(Integer serverInstanceid) {
		this.serverInstanceid = serverInstanceid;
	}

	/**
	 * @return the serverIpAddress
	 */
	public String getServerIpAddress() {
		return serverIpAddress;
	}

	/**
	 * @param serverIpAddress the serverIpAddress to set
	 */
	public void setServerIpAddress(String serverIpAddress) {
		this.serverIpAddress = serverIpAddress;
	}

	/**
	 * @return the serviceName
	 */
	public String getServiceName() {
		return serviceName;
	}

	/**
	 * @param serviceName the serviceName to set
	 */
	public void setServiceName(String serviceName) {
		this.serviceName = serviceName;
	}

	/**
	 * @return the methodName
	 */
	public String getMethodName() {
		return methodName;
	}

	/**
	 * @param methodName the methodName to set
	 */
	public void setMethodName(String methodName) {
		this.methodName = methodName;
	}

	/**
	 * @return the methodHitCount
	 */
	public double getMethodHitCount() {
		return methodHitCount;
	}

	/**
	 * @param methodHitCount the methodHitCount to set
	 */
	public void setMethodHitCount(double methodHitCount) {
		this.methodHitCount = methodHitCount;
	}

	/**
	 * @return the methodHitTime
	 */
	public double getMethodHitTime() {
		return methodHitTime;
	}

	/**
	 * @param methodHitTime the methodHitTime to set
	 */
	public void setMethodHitTime(double methodHitTime) {
		this.methodHitTime = methodHitTime;
	}

	@Override
	public String toString() {
		return "ArtSchedulerHealthGauge [gauge_id=" + gauge_id + ", scheduled_DateTime=" + scheduled_DateTime
				+ ", serverInstanceid=" + serverInstanceid + ", serverIpAddress=" + serverIpAddress + ", serviceName="
				+ serviceName + ", methodName=" + methodName + ", methodHitCount=" + methodHitCount + ", methodHitTime="
				+ methodHitTime + "]";
	}
}
