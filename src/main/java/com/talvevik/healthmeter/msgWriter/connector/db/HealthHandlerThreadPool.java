package com.talvevik.healthmeter.msgWriter.connector.db;

import java.sql.PreparedStatement;
import java.util.ArrayList;
import java.util.Date;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

/**
 * The persistence thread pool.
 *
 */
public final class HealthHandlerThreadPool {

	/** The data handlers. */
	private final HealthHandlerWorkerThread[]	dataHandlers;

	/** The batch max size. */
	private final int	batchMaxSize;

	/** The ps statements. */
	private final ArrayList<PreparedStatement> psStatements;

	/** The data manager lock. */
	private final ReentrantLock	dataManagerLock;
	/** The handler state. */
	private final Condition	 handlerState;
	/** The pool current index. */
	private int	poolCurrentIndex = 0;
	private final int threadTimeout; 

	/**
	 * Constructor that accept array of Prepare Statements.
	 *
	 * @param _batchMaxSize Maximum Batch Operation limit.
	 * @param _psStatements Prepare statements array.
	 * @throws DataHandlerThreadPoolInitException DataPersistence Thread Pool initialization exception.
	 */
	public HealthHandlerThreadPool( int _batchMaxSize,
			ArrayList<PreparedStatement> _psStatements, int threadTimeout) 
					throws DataHandlerThreadPoolInitException {
		// A negative size falls back to BATCH_MIN_SIZE (10). 0 is kept, and then every added row
		// triggers a flush.
		batchMaxSize = (_batchMaxSize < 0)? HealthHandlerWorkerThread.BATCH_MIN_SIZE : _batchMaxSize;
		// A zero or negative timeout falls back to THREAD_TIMEOUT, 120 seconds.
		this.threadTimeout = (threadTimeout <= 0) ? HealthHandlerWorkerThread.THREAD_TIMEOUT : threadTimeout;

		if(_psStatements.size() < 1) {
			throw new DataHandlerThreadPoolInitException("INVALID (null or Zero) PreparedStatements Array");
		}
		psStatements	= _psStatements;
		// There is one worker per prepared statement, and worker i owns statement i.
		dataHandlers	= new HealthHandlerWorkerThread[psStatements.size()];
		dataManagerLock	= new ReentrantLock();
		handlerState		= dataManagerLock.newCondition();
	};

	/**
	 * Gets the batch max size.
	 *
	 * @return the batch max size.
	 */
	public int getBatchMaxSize() 
	{ return batchMaxSize; };


	/**
	 * Gets the prepare statements array.
	 *
	 * @return the prepare statements array.
	 */
	public ArrayList<PreparedStatement> getPrepareStatementsArray() 
	{ return psStatements; };


	/**
	 * Initialize thread pool.
	 *
	 * @throws WorkerThreadInitException Worker Thread Initialization Exception
	 */
	public void init( ) throws WorkerThreadInitException {
		for(int i = 0; i<dataHandlers.length; i++){
			dataHandlers[i] = new HealthHandlerWorkerThread(this.threadTimeout,	
					getBatchMaxSize(), psStatements.get(i), this);
			dataHandlers[i].start();
		}
	}


	/**
	 * Returns a Data Handler from a thread pool in a round robin manner.
	 *
	 * @return the worker thread
	 */
	public HealthHandlerWorkerThread getWorkerThread(){

		// The cursor is not guarded here. The connectors call this inside synchronized(this).
		HealthHandlerWorkerThread dataHandler = null;
		// Retries until a worker is free. Each wait ends on a notifyHandler signal or after the
		// fixed 120-second THREAD_TIMEOUT, not the configured timeout, and then the scan repeats.
		while(true){
			dataHandler	= getDataHandlerInRoundRobin();
			if(dataHandler != null){
				// The worker is marked busy before it is returned, so it is not handed out again
				// before addData runs.
				dataHandler.setBusy();
				return dataHandler;
			}else{
				// All Worker threads are busy.
				dataManagerLock.lock();
				try{
					// Searched again under the lock: a worker freed since the search above has
					// already signalled, and only one freed after this search wakes the wait.
					if(getDataHandlerInRoundRobin() == null){
						handlerState.await(HealthHandlerWorkerThread.THREAD_TIMEOUT, TimeUnit.SECONDS);
					}
				}catch(InterruptedException e) {
					e.printStackTrace();
				}catch(Exception ee) {
					ee.printStackTrace();
				}finally{
					dataManagerLock.unlock();
				}
			}
		}
	}

	/**
	 * @return HealthHandlerWorkerThread
	 */
	private HealthHandlerWorkerThread getDataHandlerInRoundRobin() {
		HealthHandlerWorkerThread	dataHandler = null;
		// Checks each worker at most once, starting at the cursor and moving the cursor past every
		// worker it checks. Example: with 3 workers, cursor at 1, worker 1 busy and worker 2 free,
		// it returns worker 2 and leaves the cursor at 0.
		for(int i = 0; i<dataHandlers.length; i++){
			dataHandler =  dataHandlers[poolCurrentIndex];
			poolCurrentIndex++;
			if (poolCurrentIndex >= dataHandlers.length)
				poolCurrentIndex=0;
			if (dataHandler.isFree())
				return dataHandler;
		}
		return null;
	}/* End of getDataHandlerInRoundRobin.*/

	/**
	 * This method will be called by the Worker Thread to notify signal,
	 * that a handler thread is available for the data.
	 * @param threadId, Worker Thread Identity.
	 */
	protected void notifyHandler(int threadId){

		// Condition.signal needs the lock held. It wakes at most one caller waiting in
		// getWorkerThread.
		dataManagerLock.lock();
		try{
			handlerState.signal();
		}catch (Exception e) {
			e.printStackTrace();
		}
		dataManagerLock.unlock();
	}

	private String getLogPrefix(){
		return new Date() + "|DH-TP|***.***.***|";
	}

}
