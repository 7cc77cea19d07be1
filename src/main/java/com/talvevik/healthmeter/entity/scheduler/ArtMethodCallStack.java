/*
 * Carries one request's id, its time and the list of its call records as a single record for the
 * writer; all three fields are final, and each getter hands back the stored reference, the list
 * included.
 */
package com.talvevik.healthmeter.entity.scheduler;

import java.sql.Timestamp;
import java.util.List;

/**
 * The calls of one request, written as one row per call.
 */
public class ArtMethodCallStack implements MarkerInterface {

	private final String requestId;
	private final Timestamp requestTime;
	private final List<MethodCallDetails> lstCallDetails;

	public ArtMethodCallStack(String requestId, Timestamp requestTime, List<MethodCallDetails> lstCallDetails) {
		this.requestId = requestId;
		this.requestTime = requestTime;
		this.lstCallDetails = lstCallDetails;
	}

	public String getRequestId() {
		return requestId;
	}

	public Timestamp getRequestTime() {
		return requestTime;
	}

	public List<MethodCallDetails> getLstCallDetails() {
		return lstCallDetails;
	}
}
