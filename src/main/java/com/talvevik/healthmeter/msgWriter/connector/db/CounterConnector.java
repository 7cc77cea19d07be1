/*
 * Writes counter health events to the zen_health_counter table in batches. prepareConnector opens
 * one JDBC connection with auto-commit off and fills the table name into the insert SQL. It then
 * prepares one statement per configured pool thread and starts a CounterHandlerThreadPool over
 * them. writeLog hands each accepted event to a free worker, which adds it to its statement's
 * batch.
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

public class CounterConnector extends AbstractHealthConnector {
	
	private Connection dbConnection=null;

	/**
	 * dataManager contains the reference of CounterHandlerThreadPool.
	 */
	private CounterHandlerThreadPool dataManager;

	private final String LOG_EVENT_TABLE_NAME = "zen_health_counter"; 

	/**
	 * INSERT_SQL insert sql to insert the counter event in the
	 * DataHandler PreparedStatement.
	 */
	private String INSERT_SQL = "insert into {0} (counterId,scheduledDateTime,serverInstanceId,serverIpAddress,httpStatus,statusCount,serviceName,methodName,counterType) VALUES(?,?,?,?,?,?,?,?,?)";

	@Override
	public void prepareConnector() throws Exception {

		prepareDBConnection();
		// Must run before getPreparedStatements; otherwise the statements would be prepared with
		// the literal {0} placeholder instead of the table name.
		setCounterInsertStatement();

		ArrayList<PreparedStatement> psStatements = getPreparedStatements();
		// batchSize, thread.timeout and threadPoolSize are read as Strings. A missing or
		// non-numeric value makes parseInt throw, and init then calls shutdownConnector, which
		// closes the connection.
		int batchSize = Integer.parseInt((String)getConnectorConfig().getProperty("batchSize"));
		int threadTimeout = Integer.parseInt((String)getConnectorConfig().getProperty("thread.timeout"));

		dataManager = new CounterHandlerThreadPool(batchSize,
				psStatements,
				threadTimeout);
		dataManager.init();
	}

	/**
	 * Helper method to initialize the DB Connections.
	 * @throws SQLException, ClassNotFoundException
	 */
	private void prepareDBConnection() throws SQLException, ClassNotFoundException {

		System.out.println("Health Creating db connection for Counter");
		
		Class.forName((String)getConnectorConfig().getProperty("drivername"));
		dbConnection = DriverManager
				.getConnection((String)getConnectorConfig().getProperty("url"), 
						(String)getConnectorConfig().getProperty("username"), 
				(String)getConnectorConfig().getProperty("password"));
		dbConnection.setAutoCommit(false);
	}

	/**
	 * Helper method to initialize PrepareStatement according to the defined thread pool size. 	
	 * @return ArrayList of prepared statement.
	 * @throws SQLException
	 */
	private ArrayList<PreparedStatement> getPreparedStatements() throws SQLException {
		int threadPoolSize = Integer.parseInt((String)getConnectorConfig().getProperty("threadPoolSize"));
		ArrayList<PreparedStatement> preparedStatements = new ArrayList<PreparedStatement>();

		// For example, threadPoolSize "4" yields four statements and so four workers. If none are
		// prepared, the pool constructor throws DataHandlerThreadPoolInitException.
		for(int counter = 0; counter < threadPoolSize; counter++){
			if(!this.dbConnection.isClosed()) {
				preparedStatements.add(this.dbConnection.prepareStatement(INSERT_SQL));
			}
		}

		return preparedStatements;
	}

	private void setCounterInsertStatement() {
		INSERT_SQL = MessageFormat.format(INSERT_SQL, this.LOG_EVENT_TABLE_NAME);
		
	}

	@Override
	public void writeLog(HealthEvent logEvent) {
		// Holding the monitor lets only one caller at a time wait in getWorkerThread for a free
		// worker; other callers queue behind it.
		synchronized (this) {
			try {
				if (this.checkWriteLog(logEvent)) {
					this.dataManager.getWorkerThread().addData(logEvent);
				}
			} catch (Exception e) {
				// Any failure is printed and the event is dropped, so callers never see an
				// exception.
				System.err.println(e);
			}
		}
	}

	/**
	 * This connector keeps no key map. Puts and removes do nothing, checkExistInMap is always
	 * false and getFromMap is always null.
	 */
	@Override
	public void addInMap(String key, Object value) {
		 
	}

	@Override
	public void removeFromMap(String key) {
		
	}

	@Override
	public boolean checkExistInMap(String key) {
		 return false;
	}

	@Override
	public Object getFromMap(String key) {
		 return null;
	}

	private void closeDbConnection() {
		if (this.dbConnection != null) {
			try {
				// Failures while closing are ignored, so shutdownConnector and finalize can both
				// run without raising an error.
				this.dbConnection.close();
			} catch (SQLException ignore) { }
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
