package com.athena.server.pluggable.utils.bean;

import java.util.LinkedHashMap;

/**
 * Stand-in for the application framework's response bean: serialised as a JSON object of what was
 * added.
 */
public class ResponseBean extends LinkedHashMap<String, Object> {

	private static final long serialVersionUID = 1L;

	public void add(String key, Object value) {
		put(key, value);
	}
}
