/*
 * Hands records to the Healthmeter.apphealth instance that the application context started, then
 * polls the tables that the connectors write. A call stack with two calls must give two
 * zen_request_details rows that carry the request's fields and each call's own outcome. A health
 * record and a status record must each give one row in their tables.
 */
package com.talvevik.healthmeter;

import static org.junit.Assert.assertEquals;

import com.talvevik.healthmeter.entity.scheduler.ArtMethodCallStack;
import com.talvevik.healthmeter.entity.scheduler.ArtSchedulerHealth;
import com.talvevik.healthmeter.entity.scheduler.ArtSchedulerHealthStatus;
import com.talvevik.healthmeter.entity.scheduler.MethodCallDetails;
import com.talvevik.healthmeter.healthrepository.HealthRepository;
import com.talvevik.healthmeter.msgWriter.config.HealthConstants;
import com.talvevik.healthmeter.msgWriter.core.Healthmeter;

import java.sql.Timestamp;
import java.util.Arrays;
import java.util.Map;
import java.util.UUID;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

public class ConnectorsTest extends HealthmeterContextTest {

	@Autowired
	private HealthRepository healthRepository;

	@Test
	public void requestDetailsGiveOneRowPerCall() throws Exception {
		String requestId = UUID.randomUUID().toString();
		Timestamp requestTime = new Timestamp(System.currentTimeMillis());
		// Two calls of one request, with sequence ids 1 and 2. The first ends normally and the
		// second ends with exception id 17.
		MethodCallDetails normal = new MethodCallDetails(requestId, 1, HealthConstants.CLASS_TYPE.SERVICE, "localhost",
				"GET", "OrderService", "find", "user1", "session1", "customer1");
		normal.setPostCallDetails(HealthConstants.METHOD_NORMAL_EXECUTION, "200");
		MethodCallDetails failed = new MethodCallDetails(requestId, 2, HealthConstants.CLASS_TYPE.REPOSITORY,
				"localhost", "GET", "OrderRepository", "findById", "user1", "session1", "customer1");
		failed.setPostCallDetails(HealthConstants.METHOD_EXCEPTION, 17, "500");

		Healthmeter.apphealth.writeHealthLog(new ArtMethodCallStack(requestId, requestTime, Arrays.asList(normal, failed)));

		// Polled, because the rows are written on the connectors' threads. The WHERE clause checks
		// that the request id, time, user, session and customer are copied into each call's row.
		awaitCount(2, "select count(*) from zen_request_details where requestId = ? and requestTime = ?"
				+ " and userId = 'user1' and appSessionId = 'session1' and customerId = 'customer1'", requestId, requestTime);
		Map<String, Object> first = jdbc.queryForMap("select * from zen_request_details where requestId = ? and callSeqId = 1", requestId);
		assertEquals("SERVICE", first.get("typeofClass"));
		assertEquals("OrderService", first.get("className"));
		assertEquals("Normal", first.get("returnStatus"));
		assertEquals("200", first.get("httpStatus"));
		// A normal call with no exception id given is stored as -1.
		assertEquals(-1, first.get("exceptionId"));
		// Compared with the record's own getters, so the row must hold the same times the record
		// computed.
		assertEquals(normal.getExecution_Time(), first.get("executionTime"));
		assertEquals(normal.getEnd_Time(), first.get("endTime"));
		Map<String, Object> second = jdbc.queryForMap("select * from zen_request_details where requestId = ? and callSeqId = 2", requestId);
		assertEquals("REPOSITORY", second.get("typeofClass"));
		assertEquals("Exception", second.get("returnStatus"));
		assertEquals("500", second.get("httpStatus"));
		assertEquals(17, second.get("exceptionId"));
	}

	@Test
	public void healthAndStatusRecordsReachTheirTables() throws Exception {
		// metricHealthJson builds a health record from the current metrics.
		ArtSchedulerHealth health = healthRepository.metricHealthJson();
		ArtSchedulerHealthStatus status = new ArtSchedulerHealthStatus(new Timestamp(System.currentTimeMillis()), 1,
				"localhost", 10, 20, 30, "UP", "");

		Healthmeter.apphealth.writeHealthLog(health);
		Healthmeter.apphealth.writeHealthLog(status);

		// startTime is cast to long milliseconds to build a Timestamp that matches the stored
		// column.
		awaitCount(1, "select count(*) from zen_health where monitorId = ? and startTime = ? and heapUsed = ?",
				health.getMonitor_id(), new Timestamp((long) health.getStartTime()), health.getHeap_used());
		awaitCount(1, "select count(*) from zen_health_status where healthId = ? and freeSpace = 10 and usedSpace = 20"
				+ " and totalSpace = 30 and status = 'UP'", status.getHealthId());
	}
}
