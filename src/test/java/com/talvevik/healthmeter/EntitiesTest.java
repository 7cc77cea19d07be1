/*
 * Runs the default Bean Validation provider on the entities without Spring. Typical figures must
 * break no constraint, and an entity without an id must equal only itself.
 */
package com.talvevik.healthmeter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.talvevik.healthmeter.entity.ZenHealth;
import com.talvevik.healthmeter.entity.ZenHealthCounter;
import com.talvevik.healthmeter.entity.ZenHealthGauge;
import com.talvevik.healthmeter.entity.ZenHealthStatus;

import java.sql.Timestamp;

import javax.validation.Validation;
import javax.validation.Validator;

import org.junit.Test;

public class EntitiesTest {

	private final Validator validator = Validation.buildDefaultValidatorFactory().getValidator();

	@Test
	public void ordinaryFiguresPassValidation() {
		Timestamp now = new Timestamp(System.currentTimeMillis());
		ZenHealthStatus status = new ZenHealthStatus();
		status.setScheduled_DateTime(now);
		status.setServer_Instance_Id(1);
		status.setServer_Ip_Address("192.168.10.20");
		status.setFree_Space(10d);
		status.setUsed_Space(20d);
		status.setTotal_Space(30d);
		status.setStatus("UP");
		// The status entity is validated as a whole. The other entities are validated one property
		// at a time.
		assertEquals(0, validator.validate(status).size());

		ZenHealth health = new ZenHealth();
		health.setStart_Time(now);
		health.setUp_Time(60000);
		// validateProperty takes the property name ("startTime"), not the setter's name, so these
		// strings must match the entity fields.
		assertEquals(0, validator.validateProperty(health, "startTime").size());
		assertEquals(0, validator.validateProperty(health, "upTime").size());

		ZenHealthCounter counter = new ZenHealthCounter();
		counter.setMethod_Name("findAll");
		counter.setStatus_Count(3);
		assertEquals(0, validator.validateProperty(counter, "methodName").size());
		assertEquals(0, validator.validateProperty(counter, "statusCount").size());
	}

	@Test
	public void anEntityWithoutAnIdEqualsOnlyItself() {
		// Freshly constructed instances with no id set.
		Object[][] pairs = { { new ZenHealth(), new ZenHealth() }, { new ZenHealthCounter(), new ZenHealthCounter() },
				{ new ZenHealthGauge(), new ZenHealthGauge() } };
		for (Object[] pair : pairs) {
			assertTrue(pair[0].equals(pair[0]));
			// Two separate instances without an id are never equal.
			assertFalse(pair[0].equals(pair[1]));
		}
	}
}
