package com.talvevik.healthmeter.msgWriter.connector.db;

/**
 * Exception occurred during the initialization of a worker thread<br>
 */
public class WorkerThreadInitException extends Exception {

	private static final long serialVersionUID = 4326158306813874710L;

	public WorkerThreadInitException(String _msg){
		super("Unable to Initialize Worker Thread.. " + _msg);
	}
}
