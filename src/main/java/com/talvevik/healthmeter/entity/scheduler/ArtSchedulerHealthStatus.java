package com.talvevik.healthmeter.entity.scheduler;

import java.sql.Timestamp;
import java.util.UUID;

/**
 * Disk space figures plus a status text and error text for one server instance at a scheduled
 * time. A HealthEvent carries it as a MarkerInterface.
 */
public class ArtSchedulerHealthStatus implements MarkerInterface {

	private String healthId;
	private Timestamp scheduled_DateTime;
	private Integer serverInstanceid;
	private String serverIpAddress;
	private double freeSpace;
	private double usedSpace;
	private double totalSpace;
	private String status;
	private String errorDescription;

	/**
	 * Leaves healthId and all object fields null and the space figures at 0.0. errorDescription
	 * has no setter, so an instance made this way always returns null from getErrorDescription.
	 */
	public ArtSchedulerHealthStatus() {
	}

	/**
	 * Unlike ArtSchedulerHealth, the used value is passed in rather than derived. Nothing enforces
	 * usedSpace equal to totalSpace minus freeSpace.
	 */
	public ArtSchedulerHealthStatus(Timestamp scheduled_DateTime, Integer serverInstanceid, String serverIpAddress,
			double freeSpace, double usedSpace, double totalSpace, String status, String errorDescription) {

		// A fresh upper-case random UUID on each construction.
		this.healthId = UUID.randomUUID().toString().toUpperCase();
		this.scheduled_DateTime = scheduled_DateTime;
		this.serverInstanceid = serverInstanceid;
		this.serverIpAddress = serverIpAddress;
		this.freeSpace = freeSpace;
		this.usedSpace = usedSpace;
		this.totalSpace = totalSpace;
		this.status = status;
		this.errorDescription = errorDescription;
	}

	/**
	 * @return the healthId
	 */
	public String getHealthId() {
		return healthId;
	}

	/**
	 * @param healthId the healthId to set
	 */
	public void setHealthId(String healthId) {
		this.healthId = healthId;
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
	 * @return the freeSpace
	 */
	public double getFreeSpace() {
		return freeSpace;
	}

	/**
	 * @param freeSpace the freeSpace to set
	 */
	public void setFreeSpace(double freeSpace) {
		this.freeSpace = freeSpace;
	}

	/**
	 * @return the usedSpace
	 */
	public double getUsedSpace() {
		return usedSpace;
	}

	/**
	 * @param usedSpace the usedSpace to set
	 */
	public void setUsedSpace(double usedSpace) {
		this.usedSpace = usedSpace;
	}

	/**
	 * @return the totalSpace
	 */
	public double getTotalSpace() {
		return totalSpace;
	}

	/**
	 * @param totalSpace the totalSpace to set
	 */
	public void setTotalSpace(double totalSpace) {
		this.totalSpace = totalSpace;
	}

	/**
	 * @return the status
	 */
	public String getStatus() {
		return status;
	}

	/**
	 * @param status the status to set
	 */
	public void setStatus(String status) {
		this.status = status;
	}

	/**
	 * @return the errorDescription
	 */
	public String getErrorDescription() {
		// This is the only access to errorDescription; it can be set only through the constructor.
		return errorDescription;
	}

	@Override
	public String toString() {
		return "ArtSchedulerHealthStatus [healthId=" + healthId + ", scheduled_DateTime=" + scheduled_DateTime
				+ ", serverInstanceid=" + serverInstanceid + ", serverIpAddress=" + serverIpAddress + ", freeSpace="
				+ freeSpace + ", usedSpace=" + usedSpace + ", totalSpace=" + totalSpace + ", status=" + status
				+ ", errorDescription=" + errorDescription + "]";
	}
}
