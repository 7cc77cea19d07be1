/*
 * Collects health events into one prepared statement's JDBC batch and writes that batch from its
 * own thread. addData adds rows under workerLock and signals dataState once batchMaxSize events
 * are counted. run waits on dataState or a timeout, then executes and commits the batch. It then
 * resets the count, clears busyFlag and calls the pool's notifyHandler so a waiting caller can
 * pick a worker again. busyFlag is what the pool reads to decide whether this worker may be handed
 * out.
 */
package com.talvevik.healthmeter.msgWriter.connector.db;

import com.talvevik.healthmeter.entity.scheduler.ArtMethodCallStack;
import com.talvevik.healthmeter.entity.scheduler.HealthEvent;
import com.talvevik.healthmeter.entity.scheduler.MarkerInterface;
import com.talvevik.healthmeter.entity.scheduler.MethodCallDetails;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.Date;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

public final class RequestDetailHandlerWorkerThread extends Thread {

    public static final int BATCH_MIN_SIZE = 10;
    public static final int THREAD_TIMEOUT = 120;
    private final PreparedStatement psStatement;
    /**
     * Counts events added since the last flush, not rows; one event can add several rows.
     */
    private int batchSize = 0;
    /**
     * Counts every addData call over the worker's life and is not reset on flush.
     */
    private int counter = 0;
    private final int batchMaxSize;
    private final int threadTimeOut;
    private final ReentrantLock workerLock;
    private final Condition dataState;
    private final int threadId;
    /**
     * Static, so IDs run 101, 102 and on across all workers of this class in construction order.
     */
    private static int threadIdCounter = 101;
    /**
     * Volatile because the pool reads it through isFree without taking workerLock.
     */
    private volatile boolean busyFlag = false;
    private final RequestDetailHandlerThreadPool threadPool;


     
    public RequestDetailHandlerWorkerThread(int _batchMaxSize, 
			    PreparedStatement _psStatement, 
			    RequestDetailHandlerThreadPool _dataManager)
	    				   throws WorkerThreadInitException {
    	
    	this(THREAD_TIMEOUT, _batchMaxSize, _psStatement, _dataManager);
    }

    
    public RequestDetailHandlerWorkerThread(int _threadTimeOut, 
			    int _batchMaxSize, 
			    PreparedStatement _psStatement, 
			    RequestDetailHandlerThreadPool _dataManager)
	    				   throws WorkerThreadInitException {
    	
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


    protected void setBusy() {
    	// Taking workerLock means this waits while the worker is flushing and sets the flag only
    	// between the worker's own locked updates.
    	workerLock.lock();
    	busyFlag  = true;
    	workerLock.unlock();
	}


    public void addData(HealthEvent logEvent) {

    	workerLock.lock();
    	
    	busyFlag = true;
    	batchSize++;
    	counter++;
    	
    	try 
    	{
    		addDataInPrepareStatement(logEvent);
    		// With batchMaxSize 10, the ninth event leaves the worker free; the tenth wakes run
    		// and keeps the worker busy until run's finally clears the flag.
    		if (batchSize >= batchMaxSize) {
    		    dataState.signal();
    		} else {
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

	    // An event whose health class is not a MarkerInterface adds no rows but is still counted
	    // in batchSize.
	    if (logEvent.getHealthClass() instanceof MarkerInterface) {

	    	ArtMethodCallStack requestDetailsHealth = (ArtMethodCallStack) logEvent.getHealthClass();
    	 
	    	if (requestDetailsHealth.getLstCallDetails().size() > 0) {
	    		
	    		// One row per method call: an event with 3 calls adds 3 rows, so a full batch of
	    		// 10 such events writes 30 rows.
	    		for (MethodCallDetails methodCall : requestDetailsHealth.getLstCallDetails()){
	    		 
	    			psStatement.setString(1, requestDetailsHealth.getRequestId());
	        		psStatement.setString(2, methodCall.getIp_Address());
	        		psStatement.setTimestamp(3, requestDetailsHealth.getRequestTime());
	        		psStatement.setString(4, methodCall.getRequest_Method());
	        		psStatement.setString(5, methodCall.getHttp_Status());
	        		psStatement.setString(6, methodCall.getResponse_Status());
	        		psStatement.setDouble(7, methodCall.getExecution_Time());
	        		psStatement.setString(8, methodCall.getService_Name());
	        		psStatement.setString(9, methodCall.getMethod_Name());
	        		psStatement.setTimestamp(10, methodCall.getStart_Time());
	        		psStatement.setTimestamp(11, methodCall.getEnd_Time());
	        		psStatement.setString(12, methodCall.getTypeofClass());
	        		psStatement.setInt(13, methodCall.getCallSeqId());
	        		psStatement.setInt(14, methodCall.getExceptionId());
	        		psStatement.setString(15, methodCall.getUserId());
	        		psStatement.setString(16, methodCall.getAppSesssionId());
	        		psStatement.setString(17, methodCall.getCustomerId());
	    			 
	        		psStatement.addBatch();
	    		} 
	    	}
	    	
	    }
    }

    public boolean isFree() {
    	return (!busyFlag);
    }


    public int getBatchSize() {
    	return batchSize;
	}


    public int getThreadId() {
    	return threadId;
    }

 
    @Override
    public void run() {

    	while(true) {

    		workerLock.lock();
    		
    		try {
	    		// Wakes on the addData signal or after threadTimeOut seconds. The timeout path
	    		// means a partial batch is still written at least once per timeout. A batch that filled
	    		// while this thread was not waiting has signalled no one, so it is written at once.
	    		if (batchSize == 0 || batchSize < batchMaxSize) {
	    		    // await releases workerLock while waiting, which is what lets addData run
	    		    // meanwhile.
	    		    dataState.await(threadTimeOut, TimeUnit.SECONDS);
	    		}
	    		// Busy during the write so the pool does not hand this worker out while it
	    		// flushes.
	    		busyFlag = true;
	    		
	    		if (batchSize > 0) {
	    		    psStatement.executeBatch();
	    		    // Commits on the statement's connection, which the connector shares among all
	    		    // its workers.
	    		    psStatement.getConnection().commit();
	    		    psStatement.clearBatch();
	    		    System.out.println("Wtiten  Request data to db");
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
				// Runs after a write, a failure or an empty timeout alike, so each cycle restarts
				// the count at zero and wakes one waiting pool caller.
				batchSize = 0;
				busyFlag = false;
				threadPool.notifyHandler(getThreadId());
				workerLock.unlock();
    		} 

    	} 
    	
    }


  
    private String getLogPrefix() {
    	// Joins the current date, a fixed tag and this worker's ID.
    	return new Date().toString() + "|DH-WT|***[" + threadId + "]***";
	}
 
}
