package com.talvevik.healthmeter.entity.scheduler;

import java.sql.Timestamp;
import java.util.UUID;

/**
 * One count of a given httpStatus for one service and method at a scheduled time. A HealthEvent
 * can carry it as a MarkerInterface. There is no no-argument constructor, so every instance goes
 * through the constructor below.
 */
public class ArtSchedulerHealthCounter implements MarkerInterface {

	/**
	 * The field initializer runs before the constructor body, so every instance gets its own
	 * upper-case random UUID. This also covers construction paths that never assign it.
	 * setCounter_id is the only way to replace it.
	 */
	private String counter_id = UUID.randomUUID().toString().toUpperCase();

	private Timestamp scheduled_DateTime;
	private Integer serverInstanceid;
	private String serverIpAddress;
	private String httpStatus;
	private String serviceName;
	private String methodName;
	private Integer statusCount;
	private Integer counterType;

	/**
	 * Stores every argument as given, with no null or range checks. httpStatus is kept as a
	 * String, and statusCount and counterType may be null.
	 */
	public ArtSchedulerHealthCounter(Timestamp scheduled_DateTime, Integer serverInstanceid, String serverIpAddress,
			String httpStatus, String serviceName, String methodName, Integer statusCount, Integer counterType) {
		super();
		this.scheduled_DateTime = scheduled_DateTime;
		this.serverInstanceid = serverInstanceid;
		this.serverIpAddress = serverIpAddress;
		this.httpStatus = httpStatus;
		this.serviceName = serviceName;
		this.methodName = methodName;
		this.statusCount = statusCount;
		this.counterType = counterType;
	}

	/**
	 * @return the counter_id
	 */
	public String getCounter_id() {
		return counter_id;
	}

	/**
	 * @param counter_id the counter_id to set
	 */
	public void setCounter_id(String counter_id) {
		this.counter_id = counter_id;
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
	 * @return the httpStatus
	 */
	public String getHttpStatus() {
		return httpStatus;
	}

	/**
	 * @param httpStatus the httpStatus to set
	 */
	public void setHttpStatus(String httpStatus) {
		this.httpStatus = httpStatus;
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
	 * @return the statusCount
	 */
	public Integer getStatusCount() {
		return statusCount;
	}

	/**
	 * @param statusCount the statusCount to set
	 */
	public void setStatusCount(Integer statusCount) {
		this.statusCount = statusCount;
	}

	/**
	 * @return the counterType
	 */
	public Integer getCounterType() {
		return counterType;
	}

	/**
	 * @param counterType the counterType to set
	 */
	public void setCounterType(Integer counterType) {
		this.counterType = counterType;
	}

	@Override
	public String toString() {
		// Prints the fields in declaration order. A null field appears as the text "null" rather
		// than raising an error.
		return "ArtSchedulerHealthCounter [counter_id=" + counter_id + ", scheduled_DateTime=" + scheduled_DateTime
				+ ", serverInstanceid=" + serverInstanceid + ", serverIpAddress=" + serverIpAddress + ", httpStatus="
				+ httpStatus + ", serviceName=" + serviceName + ", methodName=" + methodName + ", statusCount="
				+ statusCount + ", counterType=" + counterType + "]";
	}

}
