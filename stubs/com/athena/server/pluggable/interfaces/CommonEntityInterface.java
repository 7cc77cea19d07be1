package com.athena.server.pluggable.interfaces;

/**
 * Stand-in for the application framework's common entity interface.
 */
public interface CommonEntityInterface {

	public static enum RECORD_TYPE {
		ADD, DELETE;
	}
}
