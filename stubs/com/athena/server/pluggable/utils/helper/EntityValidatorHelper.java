package com.athena.server.pluggable.utils.helper;

/**
 * Stand-in for the application framework's entity validator.
 */
public interface EntityValidatorHelper<T> {

	public boolean validateEntity(Object entity);
}
