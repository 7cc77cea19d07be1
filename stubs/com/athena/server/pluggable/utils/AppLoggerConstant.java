package com.athena.server.pluggable.utils;

/**
 * Stand-in for the application framework's logger constants.
 */
public interface AppLoggerConstant {

	public static final String LOGGER_ID = "AppLogger";
}
