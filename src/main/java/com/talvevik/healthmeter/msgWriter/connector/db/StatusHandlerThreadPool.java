/*
 * Keeps one status worker thread per prepared statement and gives callers a free one. init must
 * follow the constructor, since the worker slots stay empty until it creates and starts them.
 * getWorkerThread searches round-robin from poolCurrentIndex for a worker whose busy flag is
 * clear, marks it busy and returns it. If none is free it waits on handlerState, which each worker
 * signals through notifyHandler at the end of every flush cycle.
 */
package com.talvevik.healthmeter.msgWriter.connector.db;

import java.sql.PreparedStatement;
import java.util.ArrayList;
import java.util.Date;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

public final class StatusHandlerThreadPool {

    private final StatusHandlerWorkerThread[] dataHandlers;

    private final int batchMaxSize;
    private final ArrayList<PreparedStatement> psStatements;
    private final ReentrantLock dataManagerLock;
    private final Condition handlerState;
    private int poolCurrentIndex = 0;

    private final int threadTimeout;


    public StatusHandlerThreadPool(int _batchMaxSize, ArrayList<PreparedStatement> _psStatements,int threadTimeout)
	    throws DataHandlerThreadPoolInitException {

	// A negative batch size becomes 10; a timeout of zero or less becomes 120 seconds.
	this.batchMaxSize = (_batchMaxSize < 0 ? StatusHandlerWorkerThread.BATCH_MIN_SIZE : _batchMaxSize);
	this.threadTimeout = (threadTimeout <= 0 ? StatusHandlerWorkerThread.THREAD_TIMEOUT : threadTimeout);
	// Rejecting an empty list guarantees at least one worker, so the round-robin search has
	// something to scan.
	if (_psStatements.size() < 1) {
	    throw new DataHandlerThreadPoolInitException("INVALID (null or Zero) PreparedStatements Array");
	} 
	else {
	    psStatements = _psStatements;
	}
	dataHandlers = new StatusHandlerWorkerThread[psStatements.size()];

	dataManagerLock = new ReentrantLock();
	handlerState = dataManagerLock.newCondition();
    }

  
    public int getBatchMaxSize() {
	return batchMaxSize;
    }

   
    public ArrayList<PreparedStatement> getPrepareStatementsArray() {
    	return psStatements;
        }

  
    public void init() throws WorkerThreadInitException {
	 System.out.println( getLogPrefix() + " Starting all DataHandler Worker Threads.....");

	 for (int i = 0; i < dataHandlers.length; ++i) {
    	     // Each worker gets the statement at its own index and starts waiting for data at
    	     // once.
    	     dataHandlers[i] = new StatusHandlerWorkerThread(threadTimeout, getBatchMaxSize(), psStatements.get(i), this);
    	     dataHandlers[i].start();
    	    }    	
        }

   
    public StatusHandlerWorkerThread getWorkerThread() {

	 	StatusHandlerWorkerThread dataHandler = null;

    	// round-robin all thread. 
    	// if no free thread found, then wait 
		loop: while (true) {
    	    dataHandler = getDataHandlerInRoundRobin();
    	    if (dataHandler != null) {
    		// Setting busy before returning keeps the next caller from being given the same worker
    		// before it has added its event.
    		dataHandler.setBusy();
    		break loop;
    	    } 
    	    else {
    		// no free handler found, wait
    		dataManagerLock.lock();

    		try {
    		    // Searched again under the lock: a worker freed since the search above has
    		    // already signalled, and only one freed after this search wakes the wait.
    		    if (getDataHandlerInRoundRobin() == null) {
    			// Bounded by the fixed 120-second THREAD_TIMEOUT, not the configured
    			// threadTimeout; on wake or timeout the loop searches again, and interrupts are
    			// only printed.
    			handlerState.await(StatusHandlerWorkerThread.THREAD_TIMEOUT, TimeUnit.SECONDS);
    		    }
    		} catch (InterruptedException ex) {
    		    ex.printStackTrace();
    		} catch (Exception ee) {
    		    ee.printStackTrace();
    		} finally {
    		    dataManagerLock.unlock();
    		}
    	    }
    	}

        return dataHandler;
    }

  
    private StatusHandlerWorkerThread getDataHandlerInRoundRobin() {

    	StatusHandlerWorkerThread dataHandler = null;

    	// At most one pass over all workers; the index advances and wraps at every check, so with
    	// 4 workers and index 3 it checks 3 then 0, and a free worker 0 leaves the index at 1.
    	for (int i = 0; i < dataHandlers.length; ++i) {
    	    dataHandler = dataHandlers[poolCurrentIndex];

    	    poolCurrentIndex++;
    	    if (poolCurrentIndex >= dataHandlers.length) {
    		poolCurrentIndex = 0;
    	    }

    	    if (dataHandler.isFree()) {
    		return dataHandler;
    	    }
    	}

        return null;
    }

  
    protected void notifyHandler(int threadId) {
	
    	// The lock must be held for signal, which wakes at most one caller waiting in
    	// getWorkerThread.
    	dataManagerLock.lock();

    	try {
    	    handlerState.signal();
    	} catch (Exception e) {
    	    e.printStackTrace();
    	}

    	dataManagerLock.unlock();
        }

   
    private String getLogPrefix() {
	return new Date() + "|DH-TP|***.***.***|";
    }
 
}
