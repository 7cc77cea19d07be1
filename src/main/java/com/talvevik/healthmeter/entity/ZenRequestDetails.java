/*
 * A JPA entity recording one request per row of zen_request_details: the called class and method,
 * caller address, timing, HTTP and return status, call sequence and exception ids, user and
 * session. Its String id requestId has no generator, so the caller must set it through
 * setRequestId before persisting. Most setters skip null, while setStart_Time, setRequestId,
 * setUserId and setAppSessionId store whatever they get. equals and hashCode key on requestId.
 */
package com.talvevik.healthmeter.entity;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;

@Entity
@Table(name ="zen_request_details")
public class ZenRequestDetails implements Serializable {

	@Column(name ="className")

	private java.lang.String className;

	@Column(name ="ipAddress")
	private java.lang.String ipAddress;

	@Column(name ="requestTime")
	private java.sql.Timestamp requestTime;

	@Column(name ="requestMethod")
	private java.lang.String requestMethod;

	@Column(name ="httpStatus")
	private java.lang.String httpStatus;

	@Column(name ="returnStatus")
	private java.lang.String returnStatus;

	/**
	 * Stored as given; nothing in this class computes it from startTime and endTime.
	 */
	@Column(name ="executionTime")
	private java.lang.Double executionTime;

	@Column(name ="methodName")
	private java.lang.String methodName;

	@Column(name ="startTime")

	private java.sql.Timestamp startTime;

	@Column(name ="endTime")

	private java.sql.Timestamp endTime;

	@Column(name ="typeofClass")
	private java.lang.String typeofClass;

	@Column(name ="callSeqId")

	private java.lang.Integer callSeqId;

	@Column(name ="exceptionId")

	private java.lang.Integer exceptionId;

	/**
	 * Transient, so never written to the table; only setPrimaryKey writes it and no method here
	 * reads it, getPrimaryKey returning requestId instead.
	 */
	@Transient
	private Integer primaryKey;
	/**
	 * Also the key of equals and hashCode; two instances with the same requestId compare equal
	 * whatever their other fields hold.
	 */
	@Id
	@Column(name ="requestId")

	private String requestId;

	@Column(name ="userId")

	private String userId;
	
	@Column(name = "appSessionId")
	private String appSessionId;
	
	@Transient
	private String primaryDisplay;

	public java.lang.String getClass_Name()
	{
		return this.className;
	}

	/**
	 * A null argument keeps the previous value, the rule for each setter in this class that has a
	 * null check.
	 */
	public void setClass_Name(final java.lang.String _class_Name)
	{
		if (_class_Name != null) {
			this.className = _class_Name;
		}
	}

	public java.lang.String getIp_Address()
	{
		return this.ipAddress;
	}

	public void setIp_Address(final java.lang.String _ip_Address)
	{
		if (_ip_Address != null) {
			this.ipAddress = _ip_Address;
		}
	}

	public java.sql.Timestamp getRequest_Time()
	{
		return this.requestTime;
	}

	public void setRequest_Time(final java.sql.Timestamp _request_Time)
	{
		if (_request_Time != null) {
			this.requestTime = _request_Time;
		}
	}

	public java.lang.String getRequest_Method()
	{
		return this.requestMethod;
	}

	public void setRequest_Method(final java.lang.String _request_Method)
	{
		if (_request_Method != null) {
			this.requestMethod = _request_Method;
		}
	}

	public java.lang.String getHttp_Status()
	{
		return this.httpStatus;
	}

	public void setHttp_Status(final java.lang.String _http_Status)
	{
		if (_http_Status != null) {
			this.httpStatus = _http_Status;
		}
	}

	public java.lang.String getReturn_Status()
	{
		return this.returnStatus;
	}

	public void setReturn_Status(final java.lang.String _return_Status)
	{
		if (_return_Status != null) {
			this.returnStatus = _return_Status;
		}
	}

	public java.lang.Double getExecution_Time()
	{
		return this.executionTime;
	}

	public void setExecution_Time(final java.lang.Double _execution_Time)
	{
		if (_execution_Time != null) {
			this.executionTime = _execution_Time;
		}
	}

	public java.lang.String getMethod_Name()
	{
		return this.methodName;
	}

	public void setMethod_Name(final java.lang.String _method_Name)
	{
		if (_method_Name != null) {
			this.methodName = _method_Name;
		}
	}

	public java.sql.Timestamp getStart_Time()
	{
		return this.startTime;
	}

	/**
	 * Unlike setEnd_Time, this stores null as well, so passing null clears the start time.
	 */
	public void setStart_Time(final java.sql.Timestamp start_Time)
	{
		this.startTime = start_Time;
	}

	public java.sql.Timestamp getEnd_Time()
	{
		return this.endTime;
	}

	public void setEnd_Time(final java.sql.Timestamp _end_Time)
	{
		if (_end_Time != null) {
			this.endTime = _end_Time;
		}
	}

	public java.lang.String getTypeofClass()
	{
		return this.typeofClass;
	}

	public void setTypeofClass(final java.lang.String _typeofClass)
	{
		if (_typeofClass != null) {
			this.typeofClass = _typeofClass;
		}
	}

	public java.lang.Integer getCallSeqId()
	{
		return this.callSeqId;
	}

	public void setCallSeqId(final java.lang.Integer _callSeqId)
	{
		if (_callSeqId != null) {
			this.callSeqId = _callSeqId;
		}
	}

	public Integer getExceptionId()
	{
		return this.exceptionId;
	}

	public void setExceptionId(final Integer _exceptionId)
	{
		if (_exceptionId != null) {
			this.exceptionId = _exceptionId;
		}
	}

	@SuppressWarnings("unused")
	public String getPrimaryKey()
	{
		return this.requestId;
	}

	/**
	 * Stores into the transient Integer field, not into requestId, so a value passed here is not
	 * what getPrimaryKey or _getPrimarykey later return.
	 */
	public void setPrimaryKey(final Integer _primaryKey)
	{
		primaryKey = _primaryKey;
	}

	public String _getPrimarykey()
	{
		return this.requestId;
	}
	
	public String getRequestId() {
		return requestId;
	}
	public void setRequestId(String _requestId) {
		this.requestId = _requestId;
	}
	public void setPrimaryDisplay(final String _primaryDisplay)
	{
		primaryDisplay = _primaryDisplay;
	}
	
	public String getUserId() {
		return userId;
	}
	public void setUserId(String userId) {
		this.userId = userId;
	}
	/**
	 * Always the empty string, which toString passes on, so printing an instance shows none of its
	 * fields.
	 */
	@SuppressWarnings("unused")
	public String getPrimaryDisplay()
	{
		return "";
	}

	@Override
	public String toString()
	{
		return this.getPrimaryDisplay();
	}
	public String getAppSessionId() {
		return appSessionId;
	}
	public void setAppSessionId(String appSessionId) {
		this.appSessionId = appSessionId;
	}

	/**
	 * Without requestId the identity hash; with one, every instance hashes to 1, which keeps equal
	 * ids at equal hashes and places all such instances in the same hash bucket.
	 */
	@Override
	public int hashCode()
	{
		if (this.requestId == null) {
			return super.hashCode();
		}
		return 1;
	}

	/**
	 * Without a requestId equal only to itself, else to another ZenRequestDetails with the same
	 * requestId. A failed cast, or a null argument reaching other.requestId, throws inside the try
	 * and yields false.
	 */
	@Override
	public boolean equals(final Object obj)
	{
		try {
			final ZenRequestDetails other = (ZenRequestDetails) obj;
			if (this.requestId == null) {
				return this == obj;
			}
			if (this.requestId.equals(other.requestId)) {
				return true;
			}
			return false;
		} catch (final Exception ignore) {}
		return false;
	}
}
