/*
 * Turns health events into rows of a request-details table through a batching worker pool.
 * prepareConnector must run first: it opens one JDBC connection with auto-commit off, fills the
 * table name into INSERT_SQL, prepares one statement per configured pool slot on that connection,
 * and starts a RequestDetailHandlerThreadPool with one worker per statement. writeLog then hands
 * each accepted event to a free worker, which batches and commits it. shutdownConnector and
 * finalize close the shared connection.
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

public class RequestDetailConnector extends AbstractHealthConnector {

    /**
     * Every prepared statement is made on this one connection, so a commit by any worker is a
     * commit on this connection.
     */
    private Connection dbConnection = null;

    private RequestDetailHandlerThreadPool dataManager;


    private final String LOG_EVENT_TABLE_NAME = "zen_request_details";
    /**
     * The {0} placeholder is replaced by setCounterInsertStatement; the 17 parameter markers match
     * the 17 values the worker sets for each method call.
     */
    private String INSERT_SQL = "insert into {0} (requestId,ipAddress,requestTime,requestMethod,"
                    							+ "httpStatus,returnStatus,executionTime,className,methodName,startTime,"
                    							+ "endTime,typeofClass,callSeqId,exceptionId,userId,appSessionId,customerId) VALUES(?,?,?,?,"
                    							+ "?,?,?,?,?,?,"
                    							+ "?,?,?,?,?,?,?)";
     
    @Override
    public void prepareConnector() throws Exception {

    	prepareDBConnection();

        // Must come before getPreparedStatements, which prepares whatever text INSERT_SQL holds at
        // that moment.
        setCounterInsertStatement();
        
        ArrayList<PreparedStatement> psStatements = getPreparedStatements();

        // A missing or non-numeric batchSize or thread.timeout value makes parseInt throw, so
        // preparation stops before any worker starts.
        int batchSize = Integer.parseInt((String) getConnectorConfig().getProperty("batchSize"));
        int threadTimeout = Integer.parseInt((String) getConnectorConfig().getProperty("thread.timeout"));
        dataManager = new RequestDetailHandlerThreadPool(batchSize, psStatements, threadTimeout);
        dataManager.init();

    }
    
    private void prepareDBConnection() throws SQLException,
	ClassNotFoundException {
    	 System.out.println("Health Creating db connection for request details");
			Class.forName((String) getConnectorConfig().getProperty("drivername"));
			dbConnection = DriverManager.getConnection((String) getConnectorConfig().getProperty("url"),
					(String) getConnectorConfig().getProperty("username"), (String) getConnectorConfig().getProperty("password"));
			dbConnection.setAutoCommit(false);
	}
    
    
    private ArrayList<PreparedStatement> getPreparedStatements() throws SQLException {
	int threadPoolSize = Integer.parseInt((String) getConnectorConfig().getProperty("threadPoolSize"));
	ArrayList<PreparedStatement> preparedStatements = new ArrayList<PreparedStatement>();

	for (int counter = 0; counter < threadPoolSize; ++counter) {
	    // A closed connection adds no statement, so the list can be shorter than threadPoolSize;
	    // with threadPoolSize 0 it is empty and the pool constructor throws.
	    if (!dbConnection.isClosed()) {
		preparedStatements.add(dbConnection.prepareStatement(INSERT_SQL));
	    }
	}
	return preparedStatements;
    }

    
    private void setCounterInsertStatement() {
	INSERT_SQL = MessageFormat.format(INSERT_SQL, LOG_EVENT_TABLE_NAME);
    }
    
   @Override
    public void writeLog(HealthEvent logEvent) {
	// Only one caller at a time picks a worker; while getWorkerThread waits for a free one, every
	// other writeLog call waits on this monitor.
	synchronized (this) {
	    try {

	    	// Events that checkWriteLog rejects are dropped, and any exception is printed and the
	    	// event lost.
	    	if (checkWriteLog(logEvent)) {
	    		dataManager.getWorkerThread().addData(logEvent);
	    	}
	    
		} 
	    catch (Exception e) {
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

		System.out.println("Health Request details connector closing db connection");
		
		// Close errors are ignored; finalize may call this again after shutdownConnector, and
		// closing a closed JDBC connection has no effect.
		if (dbConnection != null)
			try {
				dbConnection.close();
			} catch (SQLException e) {
			}
		
		System.out.println("Health Request details connector closed db connection");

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
