package com.talvevik.healthmeter.msgWriter.connector.db;

import com.talvevik.healthmeter.entity.scheduler.HealthEvent;
import com.talvevik.healthmeter.msgWriter.connector.AbstractHealthConnector;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.text.MessageFormat;
import java.util.ArrayList;

/**
 * The Class HealthConnector.
 */
public class HealthConnector extends AbstractHealthConnector{
	
	/**
	 * One connection is shared by every worker's prepared statement. A commit from any worker
	 * commits all rows pending on it.
	 */
	private Connection dbConnection = null;

	/** The data manager. */
	private HealthHandlerThreadPool dataManager;

	/** The log event table name. */
	private String LOG_EVENT_TABLE_NAME = "zen_health";

	/** The insert sql. */
	private String INSERT_SQL = "insert into {0} (monitorId,scheduledDateTime,serverInstanceId,serverIpAddress,"
			+ "totalClass,classLoaded,classUnloaded,gcCollectionTime,gcMemoryName,nonHeapCommitted,nonHeapUsed,heapCommitted,maxMemory,"
			+ "freeMemory,heapUsed,totalMemory,startTime,upTime,cpuTime,freePhysicalSize,totalPhysicalMemorySize,cpuLoad,freeSwapSize,systemLoadAverage,"
			+ "totalSwapSize,availableProcessor,totalThread,threadUserTime,threadPeakCount,threadStartedCount,threadDaemonCount,threadCpuTime)"
			+ " VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";


	/* (non-Javadoc)
	 * @see com.talvevik.healthmeter.msgWriter.connector.AbstractHealthConnector#prepareConnector()
	 */
	@Override
	public void prepareConnector() throws Exception {

		// The order matters here. The connection must exist and the table name must be substituted
		// into INSERT_SQL before statements are prepared from it.
		prepareDBConnection();
		setInsertStatement();

		ArrayList<PreparedStatement> psStatements = getPreparedStatements();
		// Integer.parseInt throws NumberFormatException for a missing or non-numeric property, so
		// setup fails before any worker starts.
		int batchSize = Integer.parseInt((String)getConnectorConfig().getProperty("batchSize"));
		int threadTimeout = Integer.parseInt((String)getConnectorConfig().getProperty("thread.timeout"));
		dataManager = new HealthHandlerThreadPool(batchSize, psStatements, threadTimeout);
		dataManager.init();
	}

	/**
	 * Initialize db connection
	 *
	 * @throws SQLException the SQL exception
	 * @throws ClassNotFoundException the class not found exception
	 */
	private void prepareDBConnection() throws SQLException, ClassNotFoundException {
		//Creating a db connection
		System.out.println("Health Creating db connection for Health");

		//Load driver for our connection
		Class.forName(
				(String)getConnectorConfig().getProperty("drivername"));

		//Getting db connection
		dbConnection = DriverManager.getConnection( 
				(String)getConnectorConfig().getProperty("url"), 
				(String)getConnectorConfig().getProperty("username"), 
				(String)getConnectorConfig().getProperty("password"));
		// Auto-commit is off, so each worker's executed batch is committed by that worker in one
		// call.
		dbConnection.setAutoCommit(false);

	}

	/**
	 * Return prepared statement
	 *
	 * @return the prepared statements
	 * @throws SQLException the SQL exception
	 */
	private  ArrayList<PreparedStatement> getPreparedStatements() throws SQLException
	{
		// One statement is prepared per worker thread. A size of 0 gives an empty list, which the
		// pool constructor rejects.
		int threadPoolSize = Integer.parseInt((String)getConnectorConfig().getProperty("threadPoolSize"));
		ArrayList<PreparedStatement> preparedStatements = new ArrayList<PreparedStatement>();
		for (int counter=0;counter < threadPoolSize;counter++) {
			preparedStatements.add(dbConnection.prepareStatement(INSERT_SQL));
		}

		return preparedStatements;
	}

	/**
	 * Set insert SQL using MessageFormat
	 */
	private void setInsertStatement() {
		// Example: "insert into {0} (monitorId,...)" becomes "insert into zen_health
		// (monitorId,...)".
		INSERT_SQL = MessageFormat.format(INSERT_SQL, LOG_EVENT_TABLE_NAME);
	}

	/* (non-Javadoc)
	 * @see com.talvevik.healthmeter.msgWriter.connector.AbstractHealthConnector#writeLog(com.talvevik.healthmeter.entity.scheduler.HealthEvent)
	 */
	@Override
	public void writeLog(HealthEvent logEvent) {
		// Serialises callers, so the pool's round-robin cursor and the chosen worker's batch are
		// used by one thread at a time. Any failure is printed and the event is dropped.
		synchronized(this){
			try{
				if(checkWriteLog(logEvent)){
					dataManager.
					getWorkerThread().
					addData(logEvent);
				}

			}catch(Exception e){
				System.err.println(e);
			}
		}
	}

	@Override
	public void addInMap(String key, Object value) {
		//No implemenatation
	}

	@Override
	public void removeFromMap(String key) {
		//No implemenatation
	}

	/**
	 * No map is kept, so this always returns false and getFromMap always returns null.
	 */
	@Override
	public boolean checkExistInMap(String key) {
		//No implemenatation
		return false;
	}

	@Override
	public Object getFromMap(String key) {
		//No implemenatation
		return null;
	}

	/**
	 * Close db connection
	 */
	private void closeDbConnection() {
		if(dbConnection != null) {
			try {
				dbConnection.close();
			} catch (SQLException e) {
				//Cannot do anything
			}
		}

	}

	@Override
	public void shutdownConnector() {
		// A close failure is ignored.
		closeDbConnection();
	}

	@Override
	public void finalize() throws Exception {
		closeDbConnection();
	}


}
