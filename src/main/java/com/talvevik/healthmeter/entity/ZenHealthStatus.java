/*
 * A JPA entity holding one disk-space health reading per row of zen_health_status: when it was
 * scheduled, which server instance and address reported it, free, used and total space, and a
 * status text. Mapping uses field access because @Id sits on a field, so the underscored accessor
 * names do not change column names. Setters ignore null, and equality and hashing both key on
 * healthId once it is set.
 */
package com.talvevik.healthmeter.entity;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;
import javax.validation.constraints.Min;
import javax.validation.constraints.NotNull;
import javax.validation.constraints.Size;

@Entity
@Table(name ="zen_health_status")
public class ZenHealthStatus implements Serializable {

	@Column(name ="scheduledDateTime")
	@NotNull
	private java.sql.Timestamp scheduledDateTime;

	@Column(name ="serverInstanceId")
	@NotNull

	private java.lang.Integer serverInstanceId;

	@Column(name ="serverIpAddress")
	@NotNull
	@Size(min =0, max =256)
	private String serverIpAddress;

	@Column(name ="freeSpace")
	@NotNull

	@Min(0)
	private java.lang.Double freeSpace;

	@Column(name ="usedSpace")
	@NotNull

	@Min(0)
	private java.lang.Double usedSpace;

	@Column(name ="totalSpace")
	@NotNull

	@Min(0)
	private java.lang.Double totalSpace;

	@Column(name ="status")
	@NotNull
	@Size(min =0, max =256)
	private String status;
	/**
	 * Left null on new instances and filled by the generator registered as UUIDGenerator when the
	 * entity is persisted.
	 */
	@Id
	@GeneratedValue(generator ="UUIDGenerator")
	@Column(name ="healthId")

	private String healthId;

	@Transient
	private String primaryDisplay;

	public java.sql.Timestamp getScheduled_DateTime()
	{
		return this.scheduledDateTime;
	}
	/**
	 * A null argument leaves the current value in place, as in every setter here except
	 * setHealthId, so a field cannot be cleared back to null this way.
	 */
	public void setScheduled_DateTime(final java.sql.Timestamp _scheduled_DateTime)
	{
		if (_scheduled_DateTime != null) {
			this.scheduledDateTime = _scheduled_DateTime;
		}
	}
	public java.lang.Integer getServer_Instance_Id()
	{
		return this.serverInstanceId;
	}
	public void setServer_Instance_Id(final java.lang.Integer _server_Instance_Id)
	{
		if (_server_Instance_Id != null) {
			this.serverInstanceId = _server_Instance_Id;
		}
	}
	public String getServer_Ip_Address()
	{
		return this.serverIpAddress;
	}
	public void setServer_Ip_Address(final String _server_Ip_Address)
	{
		if (_server_Ip_Address != null) {
			this.serverIpAddress = _server_Ip_Address;
		}
	}
	public java.lang.Double getFree_Space()
	{
		return this.freeSpace;
	}
	public void setFree_Space(final java.lang.Double _free_Space)
	{
		if (_free_Space != null) {
			this.freeSpace = _free_Space;
		}
	}
	public java.lang.Double getUsed_Space()
	{
		return this.usedSpace;
	}
	public void setUsed_Space(final java.lang.Double _used_Space)
	{
		if (_used_Space != null) {
			this.usedSpace = _used_Space;
		}
	}
	public java.lang.Double getTotal_Space()
	{
		return this.totalSpace;
	}
	public void setTotal_Space(final java.lang.Double _total_Space)
	{
		if (_total_Space != null) {
			this.totalSpace = _total_Space;
		}
	}
	public String getStatus()
	{
		return this.status;
	}
	public void setStatus(final String _status)
	{
		if (_status != null) {
			this.status = _status;
		}
	}
	@SuppressWarnings("unused")
	public String getPrimaryKey()
	{
		return this.healthId;
	}
	public String _getPrimarykey()
	{
		return this.healthId;
	}
	
	public String getHealthId() {
		return healthId;
	}
	public void setHealthId(String _healthId) {
		this.healthId = _healthId;
	}
	public void setPrimaryDisplay(final String _primaryDisplay)
	{
		primaryDisplay = _primaryDisplay;
	}
	/**
	 * Ignores the stored primaryDisplay and builds the text from scheduledDateTime and freeSpace;
	 * with freeSpace 12.5 it ends in " ,12.5", and an unset field prints as null.
	 */
	@SuppressWarnings("unused")
	public String getPrimaryDisplay()
	{
		return " "+this.scheduledDateTime+" ,"+this.freeSpace;
	}

	@Override
	public String toString()
	{
		return this.getPrimaryDisplay();
	}

	/**
	 * An instance without healthId uses its identity hash, one with an id uses the id's hash; the
	 * value changes when the id is set, so add instances to hash-based collections only after
	 * that.
	 */
	@Override
	public int hashCode()
	{
		if (this.healthId == null) {
			return super.hashCode();
		}
		return this.healthId.hashCode();
	}

	/**
	 * Without a healthId equal only to itself, else to another ZenHealthStatus with the same
	 * healthId. For a null or foreign-type argument, the field access or the cast throws, and the
	 * catch turns that into false.
	 */
	@Override
	public boolean equals(final Object obj)
	{
		try {
			final ZenHealthStatus other = (ZenHealthStatus) obj;
			if (this.healthId == null) {
				return this == obj;
			}
			if (this.healthId.equals(other.healthId)) {
				return true;
			}
			return false;
		} catch (final Exception ignore) {}
		return false;
	}
}
