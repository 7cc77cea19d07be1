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

/**
 * Each row of zen_health_gauge holds one gauge sample. Every data setter here ignores null, so
 * once a field is set it cannot be cleared through its setter.
 */
@Entity
@Table(name = "zen_health_gauge")
public class ZenHealthGauge implements Serializable {
	@Column(name = "scheduledDateTime")
	@NotNull
	private java.sql.Timestamp scheduledDateTime;

	@Column(name = "serverInstanceId")
	@NotNull
	private Integer serverInstanceId;

	@Column(name = "serverIpAddress")
	@NotNull
	@Size(min = 0, max = 256)
	private String serverIpAddress;

	@Column(name="serviceName")
	@NotNull
	@Size(min = 0, max = 256)
	private String serviceName;

	@Column(name = "methodName")
	@NotNull
	@Size(min = 0, max = 256)
	private String methodName;

	@Column(name = "methodHitCount")
	@NotNull
	@Min(0)
	private java.lang.Double methodHitCount;

	@Column(name = "methodHitTime")
	@NotNull
	@Min(0)
	private java.lang.Double methodHitTime;

	@Transient
	private String primaryKey;

	/**
	 * The generator assigns this at persist, so it is null on a new instance. equals and hashCode
	 * both depend on it.
	 */
	@Id
	@GeneratedValue(generator = "UUIDGenerator")
	@Column(name = "gaugeId")
	private String gaugeId;

	@Transient
	private String primaryDisplay;

	/**
	 * Returns the scheduled_DateTime.
	 * 
	 * @return java.sql.Timestamp
	 */
	public java.sql.Timestamp getScheduled_DateTime() {
		return scheduledDateTime;
	}

	/**
	 * Sets the scheduled_DateTime.
	 * 
	 * @param _scheduled_DateTime
	 *            The scheduled_DateTime to set
	 */
	public void setScheduled_DateTime(java.sql.Timestamp _scheduled_DateTime) {
		// A null argument leaves the current value in place instead of clearing it.
		if (_scheduled_DateTime != null) {
			this.scheduledDateTime = _scheduled_DateTime;
		}
	}

	/**
	 * Returns the server_Instance_Id.
	 * 
	 * @return Integer
	 */
	public Integer getServer_Instance_Id() {
		return serverInstanceId;
	}

	/**
	 * Sets the server_Instance_Id.
	 * 
	 * @param _server_Instance_Id
	 *            The server_Instance_Id to set
	 */
	public void setServer_Instance_Id(Integer _server_Instance_Id) {
		if (_server_Instance_Id != null) {
			this.serverInstanceId = _server_Instance_Id;
		}
	}

	/**
	 * Returns the server_Ip_Address.
	 * 
	 * @return String
	 */
	public String getServer_Ip_Address() {
		return serverIpAddress;
	}

	/**
	 * Sets the server_Ip_Address.
	 * 
	 * @param _server_Ip_Address
	 *            The server_Ip_Address to set
	 */
	public void setServer_Ip_Address(String _server_Ip_Address) {
		if (_server_Ip_Address != null) {
			this.serverIpAddress = _server_Ip_Address;
		}
	}

	/**
	 * Returns the service_Name.
	 * 
	 * @return String
	 */
	public String getService_Name() {
		return serviceName;
	}

	/**
	 * Sets the service_Name.
	 * 
	 * @param _service_Name
	 *            The service_Name to set
	 */
	public void setService_Name(String _service_Name) {
		if (_service_Name != null) {
			this.serviceName = _service_Name;
		}
	}

	/**
	 * Returns the method_Name.
	 * 
	 * @return String
	 */
	public String getMethod_Name() {
		return methodName;
	}

	/**
	 * Sets the method_Name.
	 * 
	 * @param _method_Name
	 *            The method_Name to set
	 */
	public void setMethod_Name(String _method_Name) {
		if (_method_Name != null) {
			this.methodName = _method_Name;
		}
	}

	/**
	 * Returns the method_Hit_Count.
	 * 
	 * @return java.lang.Double
	 */
	public java.lang.Double getMethod_Hit_Count() {
		return methodHitCount;
	}

	/**
	 * Sets the method_Hit_Count.
	 * 
	 * @param _method_Hit_Count
	 *            The method_Hit_Count to set
	 */
	public void setMethod_Hit_Count(java.lang.Double _method_Hit_Count) {
		if (_method_Hit_Count != null) {
			this.methodHitCount = _method_Hit_Count;
		}
	}

	/**
	 * Returns the method_Hit_Time.
	 * 
	 * @return java.lang.Double
	 */
	public java.lang.Double getMethod_Hit_Time() {
		return methodHitTime;
	}

	/**
	 * Sets the method_Hit_Time.
	 * 
	 * @param _method_Hit_Time
	 *            The method_Hit_Time to set
	 */
	public void setMethod_Hit_Time(java.lang.Double _method_Hit_Time) {
		if (_method_Hit_Time != null) {
			this.methodHitTime = _method_Hit_Time;
		}
	}

	/**
	 * Returns the primary key, which is the gauge_id.
	 * 
	 * @return String
	 */
	public String getPrimaryKey() {
		return gaugeId;
	}

	/**
	 * Sets the primaryKey
	 * 
	 * @param _primaryKey
	 *            The primaryKey to set
	 */
	public void setPrimaryKey(String _primaryKey) {
		this.primaryKey = _primaryKey;
	}

	public String _getPrimarykey() {
		return gaugeId;
	}

	/**
	 * Returns the gauge_id.
	 * 
	 * @return String
	 */
	public String getGauge_id() {
		return gaugeId;
	}

	/**
	 * Sets the gauge_id.
	 * 
	 * @param _gauge_id
	 *            The gauge_id to set
	 */
	public void setGauge_id(String _gauge_id) {
		this.gaugeId = _gauge_id;
	}

	/**
	 * Sets the primaryDisplay.
	 */
	public void setPrimaryDisplay(String _primaryDisplay) {
		this.primaryDisplay = _primaryDisplay;
	}

	/**
	 * Returns the server IP address, service name and method name as display
	 * text.
	 */
	public String getPrimaryDisplay() {
		// Null fields print as "null". For example, no address, service "orders" and method "list"
		// give " null ,orders ,list".
		return ((((((" " + serverIpAddress) + " ,") + serviceName) + " ,") + methodName));
	}

	/**
	 * toString method
	 */
	public String toString() {
		return getPrimaryDisplay();
	}

	/**
	 * hashCode method
	 */
	public int hashCode() {
		// Before an id exists this uses the identity hash. Assigning the id changes the hash,
		// which strands an instance added to a hash-based collection before persist.
		if (gaugeId == null) {
			return super.hashCode();
		}
		return gaugeId.hashCode();
	}

	/**
	 * equals method.
	 */
	@Override
	public boolean equals(Object obj) {
		// A null or foreign-typed argument throws inside the try, and the catch returns false.
		try {
			ZenHealthGauge other = (ZenHealthGauge) obj;
			// Without an id an instance equals only itself.
			if (this.gaugeId == null) {
				return this == obj;
			}
			if (this.gaugeId.equals(other.gaugeId)) {
				return true;
			} else {
				return false;
			}
		} catch (Exception ignore) {
			return false;
		}
	}

}
