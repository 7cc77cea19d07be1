package com.talvevik.healthmeter.msgWriter.connector.db;

import com.talvevik.healthmeter.entity.scheduler.ArtSchedulerHealthStatus;
import com.talvevik.healthmeter.entity.scheduler.HealthEvent;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.Date;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Worker that collects status rows in its own PreparedStatement batch and flushes them on its own
 * thread.
 */
public final class StatusHandlerWorkerThread extends Thread {

    public static final int BATCH_MIN_SIZE = 10;
    public static final int THREAD_TIMEOUT = 120;
    private final PreparedStatement psStatement;
    private int batchSize = 0;
    private int counter = 0;
    private final int batchMaxSize;
    private final int threadTimeOut;
    private final ReentrantLock workerLock;
    private final Condition dataState;
    private final int threadId;
    /**
     * Static counter shared by all workers of this class, so ids run 101, 102, ... in creation
     * order.
     */
    private static int threadIdCounter = 101;
    private volatile boolean busyFlag = false;
    private final StatusHandlerThreadPool threadPool;


    /**
     * Creates a Worker Thread with batch size = batchMaxSize and PrepareStatement
     * = _psStatement and the default thread timeout.
     * 
     * @param _batchMaxSize
     * @param _psStatement
     * @param _dataManager
     * @throws WorkerThreadInitException
     */
  
    public StatusHandlerWorkerThread(int _batchMaxSize, 
			    PreparedStatement _psStatement, 
			    StatusHandlerThreadPool _dataManager)
	    				   throws WorkerThreadInitException {
    	
    	this(THREAD_TIMEOUT, _batchMaxSize, _psStatement, _dataManager);
    }

    /**
     * Creates a Worker Thread with batch size = batchMaxSize and PrepareStatement
     * = _psStatement
     * 
     * @param _threadTimeOut
     * @param _batchMaxSize
     * @param _psStatement
     * @param _dataManager
     * @throws WorkerThreadInitException
     */
    
    public StatusHandlerWorkerThread(int _threadTimeOut, 
			    int _batchMaxSize, 
			    PreparedStatement _psStatement, 
			    StatusHandlerThreadPool _dataManager)
	    				   throws WorkerThreadInitException {
    	
			// A negative batch size becomes 10, but zero is kept, so every addData then signals a
			// flush. A negative timeout becomes 120 s.
			this.batchMaxSize = (_batchMaxSize < 0 ? BATCH_MIN_SIZE : _batchMaxSize);
			this.threadTimeOut = (_threadTimeOut < 0 ? THREAD_TIMEOUT : _threadTimeOut);
			
			if (_psStatement == null) {
			    throw new WorkerThreadInitException("INVALID (NULL) PreparedStatement.");
				} 
			else {
			    psStatement = _psStatement;
			}
			
			if (_dataManager == null) {
			    throw new WorkerThreadInitException("INVALID (NULL) DataHandlerThreadPool Reference.");
				} 
			else {
			    threadPool = _dataManager;
			     }
			
			this.workerLock = new ReentrantLock();
			this.dataState = workerLock.newCondition();
			this.threadId = threadIdCounter++;
    }

    /**
     * Marks this worker as busy, under the worker lock.
     */
    protected void setBusy() {
    	workerLock.lock();
    	busyFlag  = true;
    	workerLock.unlock();
	}

    /**
     * Adds the event to the PreparedStatement batch. If the batch size reaches
     * batchMaxSize, the worker stays busy and signals itself to flush the batch;
     * otherwise it is marked free again.
     * @param logEvent
     */

    public void addData(HealthEvent logEvent) {

    	workerLock.lock();
    	
    	// Each event adds exactly one row, so batchSize equals the number of batched rows.
    	busyFlag = true;
    	batchSize++;
    	counter++;
    	
    	try 
    	{
    		addDataInPrepareStatement(logEvent);
    		if (batchSize >= batchMaxSize) {
    		    dataState.signal();
    		} 
    		else {
    		    busyFlag = false;
    		}
    	}
    	catch(Exception e) {
    		System.out.println(e);
    		// The event was not added: it is not counted and leaves the worker free.
    		batchSize--;
    		busyFlag = false;
    	}
    	
    	workerLock.unlock();
        }



    private void addDataInPrepareStatement(HealthEvent logEvent) throws SQLException {
    	
      	// The health class must be an ArtSchedulerHealthStatus. Any other type throws
      	// ClassCastException, which addData catches and prints.
      	ArtSchedulerHealthStatus statusHealth = (ArtSchedulerHealthStatus) logEvent.getHealthClass();

       	// Parameter positions follow the column order of the connector's INSERT_SQL, from 1 =
       	// healthId to 8 = status.
       	psStatement.setString(1, statusHealth.getHealthId());
    	psStatement.setTimestamp(2, statusHealth.getScheduled_DateTime());
    	psStatement.setInt(3, statusHealth.getServerInstanceid());
    	psStatement.setString(4, statusHealth.getServerIpAddress());
    	psStatement.setDouble(5, statusHealth.getFreeSpace());
    	psStatement.setDouble(6, statusHealth.getUsedSpace());
    	psStatement.setDouble(7, statusHealth.getTotalSpace());
    	psStatement.setString(8, statusHealth.getStatus());
    	
    	psStatement.addBatch();
	}

    /**
     * Checks the state of this worker.
     * 
     * @return false if workerThread is busy
     */
    public boolean isFree() {
    	return (!busyFlag);
    }

    /**
     * Get the number of events in the current batch of this thread.
     * 
     * @return
     */
    public int getBatchSize() {
    	return batchSize;
	}

    /**
     * Returns the ID of this Thread, taken from a counter shared by all
     * workers of this class.
     * 
     * @return
     */
    public int getThreadId() {
    	return threadId;
    }

    /**
     * Constantly waits for a signal from addData or for the timeout, then
     * executes the pending batch. Afterwards the batch is reset, busyFlag is
     * set to false and StatusHandlerThreadPool is notified.
     */
    @Override
    public void run() {

    	while(true) {

    		workerLock.lock();
    		
    		try {
	    		// A batch that filled while this thread was not waiting has signalled no one, so it
	    		// is written at once.
	    		if (batchSize == 0 || batchSize < batchMaxSize) {
	    		    dataState.await(threadTimeOut, TimeUnit.SECONDS);
	    		}
	    		busyFlag = true;
	    		
	    		if (batchSize > 0) {
	    		    psStatement.executeBatch();
	    		    // An explicit commit is required because auto-commit is off. The connection is
	    		    // shared, so this commit also covers rows other workers have executed but not
	    		    // yet committed.
	    		    psStatement.getConnection().commit();
	    		    psStatement.clearBatch();
	    		    System.out.println("Wtiten status data to db");
	    		}
	    		
    		} 
    		catch (InterruptedException ex) {
    			ex.printStackTrace();
    		} 
    		catch (Exception ee) {
    			ee.printStackTrace();
    			// The failed batch is dropped, so its rows are not sent again with the next one.
    			try { psStatement.clearBatch(); } catch (SQLException ignore) { }
    		} 
    		finally {
				// Runs on success and on failure, so the worker is always released after each
				// wait.
				batchSize = 0;
				busyFlag = false;
				threadPool.notifyHandler(getThreadId());
				workerLock.unlock();
    		} 

    	} 
    	
    }


    /**
     * Creates a log prefix.
     * 
     * @return
     */
    private String getLogPrefix() {
    	return new Date().toString() + "|DH-WT|***[" + threadId + "]***";
	}
 
}
