package com.talvevik.healthmeter.entity;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;
import javax.validation.constraints.Max;
import javax.validation.constraints.Min;
import javax.validation.constraints.NotNull;
import javax.validation.constraints.Size;

/**
 * Each row of zen_health_counter holds one counter sample. Every data setter here ignores null, so
 * once a field is set it cannot be cleared through its setter.
 */
@Entity
@Table(name = "zen_health_counter")
public class ZenHealthCounter implements Serializable {

	@Column(name = "scheduledDateTime")
	@NotNull
	private java.sql.Timestamp scheduledDateTime;

	/**
	 * Unlike ZenHealth, this has no range limit.
	 */
	@Column(name = "serverInstanceId")
	@NotNull
	private Integer serverInstanceId;

	@Column(name = "serverIpAddress")
	@NotNull
	private String serverIpAddress;

	@Column(name = "httpStatus")
	@NotNull
	@Size(min = 0, max = 256)
	private String httpStatus;

	/**
	 * Holds up to 32 characters.
	 */
	@Column(name = "serviceName")
	@NotNull
	@Size(min = 0, max = 32)
	private String serviceName;

	@Column(name = "methodName")
	@NotNull
	@Size(min = 0, max = 256)
	private String methodName;

	@Column(name = "statusCount")
	@NotNull
	@Min(0)
	private Integer statusCount;

	/**
	 * Validation accepts values from 0 to 4 inclusive.
	 */
	@Column(name = "counterType")
	@NotNull
	@Min(0)
	@Max(4)
	private Integer counterType;

	@Transient
	private String primaryKey;

	/**
	 * The generator assigns this at persist, so it is null on a new instance. equals and hashCode
	 * both depend on it.
	 */
	@Id
	@GeneratedValue(generator = "UUIDGenerator")
	@Column(name = "counterId")
	private String counterId;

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
	 * Returns the http_Status.
	 * 
	 * @return String
	 */
	public String getHttp_Status() {
		return httpStatus;
	}

	/**
	 * Sets the http_Status.
	 * 
	 * @param _http_Status
	 *            The http_Status to set
	 */
	public void setHttp_Status(String _http_Status) {
		if (_http_Status != null) {
			this.httpStatus = _http_Status;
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
	 * Returns the status_Count.
	 * 
	 * @return Integer
	 */
	public Integer getStatus_Count() {
		return statusCount;
	}

	/**
	 * Sets the status_Count.
	 * 
	 * @param _status_Count
	 *            The status_Count to set
	 */
	public void setStatus_Count(Integer _status_Count) {
		if (_status_Count != null) {
			this.statusCount = _status_Count;
		}
	}

	/**
	 * Returns the counter_Type.
	 * 
	 * @return Integer
	 */
	public Integer getCounter_Type() {
		return counterType;
	}

	/**
	 * Sets the counter_Type.
	 * 
	 * @param _counter_Type
	 *            The counter_Type to set
	 */
	public void setCounter_Type(Integer _counter_Type) {
		if (_counter_Type != null) {
			this.counterType = _counter_Type;
		}
	}

	/**
	 * Returns the primary key, which is the counter_id.
	 * 
	 * @return String
	 */
	public String getPrimaryKey() {
		return counterId;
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
		return counterId;
	}

	/**
	 * Returns the counter_id.
	 * 
	 * @return String
	 */
	public String getCounter_id() {
		return counterId;
	}

	/**
	 * Sets the counter_id.
	 * 
	 * @param _counter_id
	 *            The counter_id to set
	 */
	public void setCounter_id(String _counter_id) {
		this.counterId = _counter_id;
	}

	/**
	 * Sets the primaryDisplay.
	 */
	public void setPrimaryDisplay(String _primaryDisplay) {
		this.primaryDisplay = _primaryDisplay;
	}

	/**
	 * Returns the scheduled date time, server instance id and HTTP status as
	 * display text.
	 */
	public String getPrimaryDisplay() {
		// Null fields print as "null". For example, no timestamp, instance 3 and status "404" give
		// " null ,3 ,404".
		return ((((((" " + scheduledDateTime) + " ,") + serverInstanceId) + " ,") + httpStatus));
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
		// Before an id exists this uses the identity hash. Assigning the id changes the hash, so
		// an instance added to a hash-based collection before persist is then no longer found
		// there.
		if (counterId == null) {
			return super.hashCode();
		}
		return counterId.hashCode();
	}

	/**
	 * equals method.
	 */
	@Override
	public boolean equals(Object obj) {
		// A null or foreign-typed argument throws inside the try, and the catch returns false.
		try {
			ZenHealthCounter other = (ZenHealthCounter) obj;
			// Without an id an instance equals only itself.
			if (this.counterId == null) {
				return this == obj;
			}
			if (this.counterId.equals(other.counterId)) {
				return true;
			} else {
				return false;
			}
		} catch (Exception ignore) {
			return false;
		}
	}

}
