/*
 * Records one monitored method call. A constructor stamps the start time and identifying data, and
 * a later setPostCallDetails call stamps the end time, stores the outcome and derives the elapsed
 * time. Construction must therefore happen just before the call is made, and setPostCallDetails
 * just after it. Until then the end time, statuses and execution time remain null. The class type
 * enum is turned into a fixed string when the object is built, and the rest of the state is read
 * back through getters.
 */
package com.talvevik.healthmeter.entity.scheduler;

import com.talvevik.healthmeter.msgWriter.config.HealthConstants;

import java.sql.Timestamp;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public final class MethodCallDetails {
	private String requestId;
	private String typeofClass;
	private String ip_Address;
	private Timestamp start_Time;
	private Timestamp end_Time;
	private String service_Name;
	private String method_Name;
	private String request_Method;
	private String http_Status;
	private String response_Status;
	/**
	 * Stays -1 unless an overload of setPostCallDetails that takes an exception id replaces it.
	 */
	private Integer exceptionId = -1;
	private String userId;
	private String appSesssionId;
	private String customerId;
	/**
	 * Null until setPostCallDetails runs; it then holds whole milliseconds stored as a Double.
	 */
	private Double execution_Time;
	/**
	 * Defaults to 1, and the shortest constructor leaves it at that value.
	 */
	private int callSeqId = 1;

	
	public int getCallSeqId() {
		return callSeqId;
	}

	public void setCallSeqId(int callSeqId) {
		this.callSeqId = callSeqId;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getAppSesssionId() {
		return appSesssionId;
	}

	public String getCustomerId() {
		return customerId;
	}

	public void setCustomerId(String customerId) {
		this.customerId = customerId;
	}

	@Override
	public String toString() {
		// Leaves out class type, user, session, customer, exception id, call sequence and
		// execution time.
		return "MethodCallDetails [requestId=" + requestId + ", ip_Address=" + ip_Address + ", start_Time="
				+ start_Time + ", end_Time=" + end_Time + ", service_Name=" + service_Name + ", method_Name="
				+ method_Name + ", request_Method=" + request_Method + ", http_Status=" + http_Status
				+ ", respond_Status=" + response_Status + "]";
	}

	/**
	 * Subtracts the two timestamps as epoch milliseconds, so end_Time must be set first.
	 * Locale.ROOT keeps the decimal separator a dot, so Double.valueOf can parse the formatted
	 * text. For example, a start of 1000 and an end of 1250 give "250.00000", which is stored as
	 * 250.0.
	 */
	private void calculateMethodExecutionTime() {
		DecimalFormat formatter = new DecimalFormat("##.00000", DecimalFormatSymbols.getInstance(Locale.ROOT));
		this.execution_Time = Double.valueOf(formatter.format(end_Time.getTime() - start_Time.getTime()));
	}

	/**
	 * Any enum constant other than the three listed maps to "NONE". A null argument makes the
	 * switch throw NullPointerException.
	 */
	private void setClassType(HealthConstants.CLASS_TYPE classType) {
		switch (classType) {
		case SERVICE:
			typeofClass = "SERVICE";
			break;
		case REPOSITORY:
			typeofClass = "REPOSITORY";
			break;
		case BUSINESS:
			typeofClass = "BUSINESS";
			break;
		default:
			typeofClass = "NONE";
			break;
		}
	}

	/**
	 * The start time is taken here, so elapsed time counts from construction; user and customer
	 * ids are left null.
	 */
	public MethodCallDetails(String requestId, int sequenceId, HealthConstants.CLASS_TYPE classType, String ip_Address,
			String request_Method, String service_Name, String method_Name, String appSessionId) {
		this.callSeqId = sequenceId;
		this.requestId = requestId;
		this.setClassType(classType);
		this.ip_Address = ip_Address;
		this.request_Method = request_Method;
		this.start_Time = new Timestamp(System.currentTimeMillis());
		this.service_Name = service_Name;
		this.method_Name = method_Name;
		this.appSesssionId=appSessionId;
	}
	
	

	/**
	 * Same as the shorter variant, but it also keeps the user and customer ids.
	 */
	public MethodCallDetails(String requestId, int sequenceId, HealthConstants.CLASS_TYPE classType, String ip_Address,
			String request_Method, String service_Name, String method_Name, String userId,String _appSessionId,String _customerId) {
		this.callSeqId = sequenceId;
		this.requestId = requestId;
		this.setClassType(classType);
		this.ip_Address = ip_Address;
		this.request_Method = request_Method;
		this.start_Time = new Timestamp(System.currentTimeMillis());
		this.service_Name = service_Name;
		this.method_Name = method_Name;
		this.userId=userId;
		this.appSesssionId=_appSessionId;
		this.customerId=_customerId;
	}

	/**
	 * Leaves the address, request method, user, session and customer null, and the sequence id at
	 * 1.
	 */
	public MethodCallDetails(String requestId, HealthConstants.CLASS_TYPE classType, String service_Name,
			String method_Name) {
		this.requestId = requestId;
		this.setClassType(classType);
		this.start_Time = new Timestamp(System.currentTimeMillis());
		this.service_Name = service_Name;
		this.method_Name = method_Name;
	}

	/**
	 * Each overload stamps end_Time before computing the execution time. Calling one again
	 * restamps the end and recomputes from the original start.
	 */
	public void setPostCallDetails(String responseStatus) {
		this.response_Status = responseStatus;
		this.end_Time = new Timestamp(System.currentTimeMillis());
		this.calculateMethodExecutionTime();
	}

	public void setPostCallDetails(String responseStatus, String httpStatus) {
		this.response_Status = responseStatus;
		this.http_Status = httpStatus;
		this.end_Time = new Timestamp(System.currentTimeMillis());
		this.calculateMethodExecutionTime();
	}

	/**
	 * Overwrites the default exception id of -1 with the given value, which may be null.
	 */
	public void setPostCallDetails(String responseStatus, Integer exceptionId) {
		this.response_Status = responseStatus;
		this.exceptionId = exceptionId;
		this.end_Time = new Timestamp(System.currentTimeMillis());
		this.calculateMethodExecutionTime();
	}

	public void setPostCallDetails(String responseStatus, Integer exceptionId, String httpStatus) {
		this.response_Status = responseStatus;
		this.exceptionId = exceptionId;
		this.http_Status = httpStatus;
		this.end_Time = new Timestamp(System.currentTimeMillis());
		this.calculateMethodExecutionTime();
	}

	public String getRequestId() {
		return requestId;
	}

	public String getIp_Address() {
		return ip_Address;
	}

	public Timestamp getStart_Time() {
		return start_Time;
	}

	public Timestamp getEnd_Time() {
		return end_Time;
	}

	public String getService_Name() {
		return service_Name;
	}

	public String getMethod_Name() {
		return method_Name;
	}

	public String getRequest_Method() {
		return request_Method;
	}

	public String getHttp_Status() {
		return http_Status;
	}

	public String getResponse_Status() {
		return response_Status;
	}

	public Integer getExceptionId() {
		return exceptionId;
	}

	public Double getExecution_Time() {
		return execution_Time;
	}

	public String getTypeofClass() {
		return typeofClass;
	}

}
