/*
 * Writes health status events as rows of a status table through a batching worker pool.
 * prepareConnector opens one JDBC connection with auto-commit off, fills the table name into
 * INSERT_SQL, prepares one statement per configured pool slot and starts a StatusHandlerThreadPool
 * over them. writeLog must come after that, since dataManager is null until then.
 * shutdownConnector and finalize close the connection.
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
 * Writes health status events to the database in batches through a pool of
 * worker threads.
 */
public class StatusConnector  extends AbstractHealthConnector {


    /**
     * All prepared statements come from this connection, so each worker's commit is a commit on
     * it.
     */
    private Connection dbConnection = null;

    private StatusHandlerThreadPool dataManager;

    private String LOG_EVENT_TABLE_NAME = "zen_health_status";
    private String INSERT_SQL = "insert into {0} (healthId,scheduledDateTime,serverInstanceId,serverIpAddress,"
    							+ "freeSpace,usedSpace,totalSpace,status) VALUES(?,?,?,?,"
    							+ "?,?,?,?)";
     
    @Override
    public void prepareConnector() throws Exception {

    	prepareDBConnection();

        // Replaces {0} with the table name; it must run before getPreparedStatements prepares the
        // text.
        setInsertStatement();
        
        ArrayList<PreparedStatement> psStatements = getPreparedStatements();

        // A missing or non-numeric batchSize or thread.timeout makes parseInt throw and stops
        // preparation.
        int batchSize = Integer.parseInt((String) getConnectorConfig().getProperty("batchSize"));
        int threadTimeout = Integer.parseInt((String) getConnectorConfig().getProperty("thread.timeout"));
        dataManager = new StatusHandlerThreadPool(batchSize, psStatements, threadTimeout);
        dataManager.init();

    }
    
    private void prepareDBConnection() throws SQLException,
	ClassNotFoundException {
    	 System.out.println("Health Creating db connection for Status");
			Class.forName((String) getConnectorConfig().getProperty("drivername"));
			dbConnection = DriverManager.getConnection((String) getConnectorConfig().getProperty("url"),
					(String) getConnectorConfig().getProperty("username"), (String) getConnectorConfig().getProperty("password"));
			dbConnection.setAutoCommit(false);
	}
    
    
    private ArrayList<PreparedStatement> getPreparedStatements() throws SQLException {
	int threadPoolSize = Integer.parseInt((String) getConnectorConfig().getProperty("threadPoolSize"));
	ArrayList<PreparedStatement> preparedStatements = new ArrayList<PreparedStatement>();

	// No closed-connection check here; threadPoolSize 0 gives an empty list, which the pool
	// constructor rejects.
	for (int counter = 0; counter < threadPoolSize; ++counter) {
		preparedStatements.add(dbConnection.prepareStatement(INSERT_SQL));
	}
	return preparedStatements;
    }
     
    private void setInsertStatement() {
	INSERT_SQL = MessageFormat.format(INSERT_SQL, LOG_EVENT_TABLE_NAME);
    }
   
      @Override
    public void writeLog(HealthEvent logEvent) {
	// One caller at a time picks a worker; while getWorkerThread waits for a free one, other
	// writeLog calls wait on this monitor.
	synchronized (this) {
	    try { 
	    
	    	if (checkWriteLog(logEvent)) {
	    		dataManager.getWorkerThread().addData(logEvent);
	    		// Printed once the event is in a worker's batch, before that batch is written.
	    		System.out.println("Written status data to db pool");
	    	} 
	    	
		} catch (Exception e) {
		// A failure is printed and the event is dropped.
		System.err.println(e);
	    }
	}
    }

	@Override
	public void addInMap(String key, Object value) {}

	@Override
	public void removeFromMap(String key) {}

	@Override
	public boolean checkExistInMap(String key) {
		return false;
	}

	@Override
	public Object getFromMap(String key) {
		return null;
	}
	
	private void closeDbConnection() {
		// Close errors are ignored; closing an already closed JDBC connection, as finalize may do,
		// has no effect.
		if (dbConnection != null)
			try {
				dbConnection.close();
			} catch (SQLException e) {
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
