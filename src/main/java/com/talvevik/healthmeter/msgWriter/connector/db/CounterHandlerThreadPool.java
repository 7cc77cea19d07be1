package com.talvevik.healthmeter.msgWriter.connector.db;

import java.sql.PreparedStatement;
import java.util.ArrayList;
import java.util.Date;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

/**
 * CounterHandlerThreadPool contains the pool of DataHandlerWorkerThread, one
 * per PreparedStatement.<br>
 * This class objects calls from main thread to get the idle thread instances
 * to write data to data source.
 */

public final class CounterHandlerThreadPool {
	/**
	 * dataHandlers contains the array of Data Handler Thread.
	 */
	private final DataHandlerWorkerThread[] dataHandlers;
	
	/**
	 * batchMaxSize contains the maximum batch size after which thread will
	 * write data to data store immediately.
	 */
	private final int batchMaxSize;
	
	/**
	 * psStatements prepared statements, one per worker thread.
	 */
	private final ArrayList<PreparedStatement> psStatements;
	
	/**
	 * threadTimeout timeout time after thread will awake and write the
	 * available data on the thread to datastore.
	 */
	private final int threadTimeout;
	
	/**
	 * dataManagerLock synchronize call to getWorkThread and notify handler
	 * thread.
	 */
	private final ReentrantLock dataManagerLock;
	
	/**
	 * handlerState condition variable represent the thread manager state.
	 */
	private final Condition handlerState;
	
	/**
	 * poolCurrentIndex index pointer to the current thread in pool to serve
	 * the incoming request next time.
	 */
	private int poolCurrentIndex = 0;

	/**
	 * 
	 * @param _batchMaxSize
	 * @param _counterpsStatements
	 * @param threadTimeout
	 * @throws DataHandlerThreadPoolInitException
	 */
	public CounterHandlerThreadPool(final int _batchMaxSize,
			final ArrayList<PreparedStatement> _counterpsStatements,
			final int threadTimeout) throws DataHandlerThreadPoolInitException {
		// A negative size becomes BATCH_MIN_SIZE (10). Zero is kept, and then every addData
		// triggers a flush.
		this.batchMaxSize = ((_batchMaxSize < 0) ? 
				DataHandlerWorkerThread.BATCH_MIN_SIZE : _batchMaxSize);

		// A timeout of zero or less becomes THREAD_TIMEOUT (120 seconds).
		this.threadTimeout = threadTimeout <=0 ? 
				DataHandlerWorkerThread.THREAD_TIMEOUT : threadTimeout;

		// An empty list throws; a null list throws NullPointerException at size().
		if(_counterpsStatements.size() < 1){
			throw new DataHandlerThreadPoolInitException("INVALID (null or Zero) PreparedStatements Array");
		}

		this.psStatements = _counterpsStatements;
		this.dataHandlers = new DataHandlerWorkerThread[this.psStatements.size()];
		this.dataManagerLock = new ReentrantLock();
		this.handlerState = this.dataManagerLock.newCondition();
	}

	/**
	 * @return the batchMaxSize
	 */
	public int getBatchMaxSize() {
		return this.batchMaxSize;
	}

	/**
	 * @return the psStatements
	 */
	public ArrayList<PreparedStatement> getPrepareStatementsArray() {
		return this.psStatements;
	}
	
	/**
	 * Initialize the DataHandlerWorkerThreads, one per PreparedStatement
	 * passed to the constructor.<br>
	 * <p>Once call to the init method Threads will be start their execution and
	 * will be available for serving data write request.
	 * 
	 * @throws WorkerThreadInitException
	 */
	public void init() throws WorkerThreadInitException{
		// Must be called before getWorkerThread, because the array slots stay null until then.
		for(int i = 0; i < this.dataHandlers.length; i++){
			
			this.dataHandlers[i] = 
					new DataHandlerWorkerThread(this.threadTimeout,
							this.getBatchMaxSize(),
							this.psStatements.get(i), 
							this);
			this.dataHandlers[i].start();

		}
	}

	/**
	 * Return the immediately available DataHandlerWorkerThread to handle
	 * the data write request, waiting until one is free.
	 * 
	 * @return the idle thread, marked busy.
	 */
	public DataHandlerWorkerThread getWorkerThread(){
		DataHandlerWorkerThread dataHandler = null;
		// Loops until a worker is free. Between searches it waits for a notifyHandler signal or
		// for THREAD_TIMEOUT seconds, not the configured timeout.
		while(true){
			dataHandler = getDataHandlerInRoundRobin();
			if(dataHandler != null){
				// Marks the worker busy before returning it, so the next search skips it.
				dataHandler.setBusy();
				return dataHandler;
			}
			this.dataManagerLock.lock();
			try{
				// Searched again under the lock: a worker freed since the search above has
				// already signalled, and only one freed after this search wakes the wait.
				if(getDataHandlerInRoundRobin() == null){
					this.handlerState.await(DataHandlerWorkerThread.THREAD_TIMEOUT, TimeUnit.SECONDS);
				}
			}catch(InterruptedException e){
				e.printStackTrace();
			}
			catch(Exception ee){ ee.printStackTrace(); }
			finally{ this.dataManagerLock.unlock();}
		}

	}
	/**
	 * 
	 * @return free DataHandlerWorkerThread instance in round robin fashion, or null if none is free.
	 */
	private DataHandlerWorkerThread getDataHandlerInRoundRobin(){
		// The index moves past busy workers too. With 3 workers and index 1, the search checks 1,
		// 2 and then 0. The index is not guarded by dataManagerLock; CounterConnector calls this
		// inside synchronized(this).
		DataHandlerWorkerThread dataHandler = null;

		for(int i = 0; i < this.dataHandlers.length; i++){
			dataHandler = this.dataHandlers[this.poolCurrentIndex];
			this.poolCurrentIndex++;
			if(this.poolCurrentIndex >= this.dataHandlers.length){
				this.poolCurrentIndex = 0;
			}
			if(dataHandler.isFree()){
				return dataHandler;
			}
		}
		return null;
	}

	/**
	 * Notify manager thread on done with handing write data to data. This will
	 * be call after completion of writing data to data store.
	 * 
	 * @param threadId Thread ID
	 */
	protected void notifyHandler(final int threadId){
		this.dataManagerLock.lock();
		try{
			// Wakes one caller waiting in getWorkerThread.
			this.handlerState.signal();
		}
		catch(Exception e){ e.printStackTrace(); }
		this.dataManagerLock.unlock();		
	}
	

	/**
	 * Builds the time based prefix for log messages.
	 * 
	 * @return String time instance used for logging.
	 */
	private String getLogPrefix() {
		return new Date() + "|DH-TP|***.***.***|";
	}
}
