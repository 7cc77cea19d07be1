/*
 * Plain mutable holder for one method call's numeric request id, address, request timestamp,
 * service and method names, and start and end values. It is built either empty and filled through
 * setters, or all at once through the full constructor. Unlike the request time, start and end are
 * kept as raw longs, and nothing here computes a duration from them.
 */
package com.talvevik.healthmeter.entity.scheduler;

import java.sql.Timestamp;

public class MethodCallEntity {
	private long requestId;
	private String ip_Address;
	private Timestamp request_Time;
	private long start_Time;
	private String service_Name;
	private String method_Name;
	private long end_Time;

	/**
	 * Leaves every field at its default: zero for the longs and null for the rest.
	 */
	public MethodCallEntity() {

	}

	/**
	 * Stores each argument as given, with no checks.
	 */
	public MethodCallEntity(long requestId, String ip_Address, Timestamp request_Time, long start_Time,
			String service_Name, String method_Name, long end_Time) {
		this.requestId = requestId;
		this.ip_Address = ip_Address;
		this.request_Time = request_Time;
		this.start_Time = start_Time;
		this.service_Name = service_Name;
		this.method_Name = method_Name;
		this.end_Time = end_Time;
	}

	public long getRequestId() {
		return requestId;
	}

	public void setRequestId(long requestId) {
		this.requestId = requestId;
	}

	public String getIp_Address() {
		return ip_Address;
	}

	public void setIp_Address(String ip_Address) {
		this.ip_Address = ip_Address;
	}

	public Timestamp getRequest_Time() {
		return request_Time;
	}

	public void setRequest_Time(Timestamp request_Time) {
		this.request_Time = request_Time;
	}

	public long getStart_Time() {
		return start_Time;
	}

	public void setStart_Time(long start_Time) {
		this.start_Time = start_Time;
	}

	public String getService_Name() {
		return service_Name;
	}

	public void setService_Name(String service_Name) {
		this.service_Name = service_Name;
	}

	public String getMethod_Name() {
		return method_Name;
	}

	public void setMethod_Name(String method_Name) {
		this.method_Name = method_Name;
	}

	public long getEnd_Time() {
		return end_Time;
	}

	public void setEnd_Time(long end_Time) {
		this.end_Time = end_Time;
	}

	@Override
	public String toString() {
		return "MethodCallRepository [requestId=" + requestId + ", ip_Address=" + ip_Address + ", request_Time="
				+ request_Time + ", start_Time=" + start_Time + ", service_Name=" + service_Name + ", method_Name="
				+ method_Name + ", end_Time=" + end_Time + "]";
	}

}
