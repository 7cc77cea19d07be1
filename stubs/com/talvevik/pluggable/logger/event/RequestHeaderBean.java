package com.talvevik.pluggable.logger.event;

import com.talvevik.pluggable.logger.api.RuntimeLogUserInfoBean;

/**
 * Stand-in for the application framework's log request header.
 */
public class RequestHeaderBean {

	public RequestHeaderBean(RuntimeLogUserInfoBean userInfo, String requestId, String sessionId) {
	}
}
