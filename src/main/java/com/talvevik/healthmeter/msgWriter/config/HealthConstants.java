/*
 * Shared constants. Interface fields are implicitly public static final, so the two method-outcome
 * strings are constants too.
 */
package com.talvevik.healthmeter.msgWriter.config;

/**
 * Constants are used in healthmeter module
 *
 */
public interface HealthConstants {

	public static enum CLASS_TYPE{
		SERVICE,REPOSITORY,BUSINESS;
	}
	
	public static final Integer DEFAULT_EXCEPTION_ID = -1;

	public final String METHOD_EXCEPTION = "Exception";
	public final String METHOD_NORMAL_EXECUTION = "Normal";
	

}
