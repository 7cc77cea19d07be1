package com.talvevik.pluggable.logger.api;

/**
 * Stand-in for the application framework's logger factory.
 */
public class LogManagerFactory {

	public static LogManager getInstance(String loggerId) {
		return new LogManager(loggerId);
	}
}
