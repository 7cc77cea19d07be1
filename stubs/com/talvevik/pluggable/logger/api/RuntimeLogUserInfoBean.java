package com.talvevik.pluggable.logger.api;

/**
 * Stand-in for the application framework's log user information.
 */
public class RuntimeLogUserInfoBean {

	public RuntimeLogUserInfoBean(String customerId, String userId, String ipAddress, int port, double value1,
			double value2) {
	}
}
