/*
 * Signals that the counter worker pool could not be set up. Each constructor starts its message
 * with the fixed "Unable to Initialize DataHandler Thread Pool" text. The string-taking ones
 * append the caller's message after two dots, and the Throwable-taking ones keep it as the cause.
 */
package com.talvevik.healthmeter.msgWriter.connector.db;

/**
 * Exception occurred during the initialization of DataHandlerThreadPool<br>
 */
public class DataHandlerThreadPoolInitException extends Exception {

	private static final long serialVersionUID = -2544176032944513082L;

	public DataHandlerThreadPoolInitException(){
		super("Unable to Initialize DataHandler Thread Pool.");
	}

	/**
	 *
	 * @param _msg
	 */
	public DataHandlerThreadPoolInitException(String _msg){
		super("Unable to Initialize DataHandler Thread Pool.. " + _msg);
	}

	/**
	 *
	 * @param t
	 */
	public DataHandlerThreadPoolInitException(Throwable t){
		super("Unable to Initialize DataHandler Thread Pool.", t);
	}

	/**
	 *
	 * @param _msg
	 * @param t
	 */
	public DataHandlerThreadPoolInitException(String _msg, Throwable t){
		super("Unable to Initialize DataHandler Thread Pool.. " + _msg, t);
	}
}
