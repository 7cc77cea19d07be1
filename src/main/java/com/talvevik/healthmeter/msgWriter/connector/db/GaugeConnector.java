/*
 * Writes gauge health events into a database table in batches. prepareConnector opens one
 * connection with auto-commit off, puts the table name into the insert SQL, prepares one insert
 * statement per configured pool thread, and starts a GaugeHandlerThreadPool over them. writeLog
 * then passes each event that checkWriteLog accepts to a free worker, which adds it to its
 * statement's batch. All statements share the single connection, so closing it stops writing for
 * every worker.
 */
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
 * The Class GaugeConnector.
 */
public class GaugeConnector extends AbstractHealthConnector{

	private Connection dbConnection = null;

	/** The data manager. */
	private GaugeHandlerThreadPool dataManager;

	/** The log event table name. */
	private String LOG_EVENT_TABLE_NAME = "zen_health_gauge";

	/** The insert sql. */
	private String INSERT_SQL = 
			"insert into {0} (gaugeId,scheduledDateTime,serverInstanceId,serverIpAddress,serviceName,methodName,methodHitCount,methodHitTime) VALUES(?,?,?,?,?,?,?,?)";


	/* (non-Javadoc)
	 * @see com.talvevik.healthmeter.msgWriter.connector.AbstractHealthConnector#prepareConnector()
	 */
	@Override
	public void prepareConnector() throws Exception {

		prepareDBConnection();
		// Must run before getPreparedStatements so the statements are prepared with the table name
		// in place of {0}.
		setInsertStatement();

		ArrayList<PreparedStatement> psStatements = getPreparedStatements();
		// Both properties must hold integers or parseInt throws and prepareConnector fails; the
		// pool turns a negative batch size into 10 and a non-positive timeout into 120 seconds.
		int batchSize = Integer.parseInt((String)getConnectorConfig().getProperty("batchSize"));
		int threadTimeout = Integer.parseInt((String)getConnectorConfig().getProperty("thread.timeout"));
		dataManager = new GaugeHandlerThreadPool(batchSize, psStatements, threadTimeout);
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
		System.out.println("Health Creating db connection for Gauge");

		//Load driver for our connection
		Class.forName(
				(String)getConnectorConfig().getProperty("drivername"));

		//Getting db connection
		dbConnection = DriverManager.getConnection( 
				(String)getConnectorConfig().getProperty("url"), 
				(String)getConnectorConfig().getProperty("username"), 
				(String)getConnectorConfig().getProperty("password"));
		// With auto-commit off, rows reach the table only when a worker commits its batch.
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
		// This count fixes both the number of statements and the number of workers; 0 makes the
		// pool constructor throw.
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
		// Example: "insert into {0} (gaugeId,...)" becomes "insert into zen_health_gauge
		// (gaugeId,...)".
		INSERT_SQL = MessageFormat.format(INSERT_SQL, LOG_EVENT_TABLE_NAME);
	}

	/* (non-Javadoc)
	 * @see com.talvevik.healthmeter.msgWriter.connector.AbstractHealthConnector#writeLog(com.talvevik.healthmeter.entity.scheduler.HealthEvent)
	 */
	@Override
	public void writeLog(HealthEvent logEvent) {
		// Serialises callers so the pool's round-robin index is moved by one thread at a time; a
		// caller waiting for a free worker blocks every other writer.
		synchronized(this){
			try{
				if(checkWriteLog(logEvent)){
					dataManager.
					getWorkerThread().
					addData(logEvent);
				}

			}catch(Exception e){
				// Any failure, such as a call before prepareConnector, is printed and the event is
				// lost.
				System.err.println(e);
			}
		}
	}

	/**
	 * Unlike shutdownConnector, a failure to close is thrown to the caller.
	 */
	public void destroy() throws Exception {
		if (dbConnection != null)
			dbConnection.close();		
	}

	/**
	 * The map operations keep nothing, so lookups report absent and return null.
	 */
	@Override
	public void addInMap(String key, Object value) {
		// No implementation
	}

	@Override
	public void removeFromMap(String key) {
		// No implementation
	}

	@Override
	public boolean checkExistInMap(String key) {
		return false;
	}

	@Override
	public Object getFromMap(String key) {
		return null;
	}

	/**
	 * Close db connection
	 */
	private void closeDbConnection() {
		// SQLException is swallowed so shutdownConnector and finalize never throw.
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
		closeDbConnection();
	}

	@Override
	public void finalize() throws Exception {
		closeDbConnection();
	}


}
