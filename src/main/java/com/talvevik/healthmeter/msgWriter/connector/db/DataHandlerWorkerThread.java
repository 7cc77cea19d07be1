package com.talvevik.healthmeter.msgWriter.connector.db;

import com.talvevik.healthmeter.entity.scheduler.ArtSchedulerHealthCounter;
import com.talvevik.healthmeter.entity.scheduler.HealthEvent;
import com.talvevik.healthmeter.entity.scheduler.MarkerInterface;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.Date;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

/**
 * DataHandlerWorkerThread are the thread pool in CounterHandlerThreadPool, and will served
 * as per request received by CounterHandlerThreadPool.
 */
public final class DataHandlerWorkerThread extends Thread {

	/**
	 * BATCH_MIN_SIZE default batch size used when the configured size is negative.
	 */
	public static final int BATCH_MIN_SIZE= 10;

	/**
	 * THREAD_TIMEOUT thread timeout time used to write data stored in PreparedStatement
	 * to data Source.
	 */
	public static final int THREAD_TIMEOUT = 120;

	/**
	 * psStatement reference of PreparedStatement used to write events as batch to data
	 * store.
	 */
	private final PreparedStatement psStatement;

	/**
	 * batchSize current batch size added in DataHandlerWorkerThread.
	 */
	private int batchSize = 0;

	private int counter =0;
	
	/**
	 * batchMaxSize max batch size defined as per config
	 */
	private final int batchMaxSize;
	/**
	 * threadTimeOut time out defined as per configuration.
	 */
	private final int threadTimeOut;

	/**
	 * workerLock lock used to synchronize addData method write event to
	 * PreparedStatement and thread run method write data to data source.
	 */
	private final ReentrantLock workerLock;
	/**
	 * dataState condition variable use for signal thread to execute and write
	 * data to Data store as per BatchSize or Time out defined as per
	 * configuration.
	 */
	private final Condition dataState;

	private final int threadId;

	/**
	 * Static, so ids run from 101 in construction order across every pool in the JVM.
	 */
	private static int threadIdCounter = 101;

	private volatile boolean busyFlag = false;

	/**
	 * threadPool reference to the thread pool to signal on complete and serve
	 * new request.
	 */
	private final CounterHandlerThreadPool threadPool;
	/**
	 * Creates a worker thread with the default timeout.
	 * 
	 */
	public DataHandlerWorkerThread(final int _batchMaxSize,
			final PreparedStatement _psStatement,
			final CounterHandlerThreadPool _dataManager) throws WorkerThreadInitException{
		// Uses THREAD_TIMEOUT (120 seconds).
		this(THREAD_TIMEOUT, _batchMaxSize, _psStatement, _dataManager);
	}

	/**
	 * Creates a single worker thread.
	 * 	 
	 * @param _threadTimeOut Time in seconds.
	 * @param _batchMaxSize Max allowed batch size
	 * @param _psStatement reference to PreparedStatement
	 * @param _dataManager reference of CounterHandlerThreadPool
	 * @throws WorkerThreadInitException
	 */
	public DataHandlerWorkerThread(final int _threadTimeOut,
			final int _batchMaxSize,
			final PreparedStatement _psStatement,
			final CounterHandlerThreadPool _dataManager) throws WorkerThreadInitException{
		this.batchMaxSize = ((_batchMaxSize < 0) ? BATCH_MIN_SIZE : _batchMaxSize);
		// Only negative values are replaced. The pool already turns zero into 120, which matters
		// because a zero wait would return at once.
		this.threadTimeOut = ((_threadTimeOut < 0) ? THREAD_TIMEOUT : _threadTimeOut);

		if(_psStatement == null){
			throw new WorkerThreadInitException("INVALID (NULL) PreparedStatement.");
		}
		if(_dataManager == null){
			throw new WorkerThreadInitException("INVALID (NULL) DataHandlerThreadPool Reference.");
		}

		this.psStatement = _psStatement;
		this.threadPool = _dataManager;

		this.workerLock = new ReentrantLock();
		this.dataState = this.workerLock.newCondition();
		this.threadId = threadIdCounter++;
	}

	/**
	 * 
	 * Explicitly invoked by the thread manager on handle new request.<br>
	 * This will set the thread busy for serving other request until assigned
	 * one is done.
	 */
	protected void setBusy(){
		this.workerLock.lock();
		this.busyFlag = true;
		this.workerLock.unlock();

	}

	/**
	 * Add a data event to PreparedStatement, on reaching the max batch size
	 * will send signal to thread to execute the batch.
	 * 
	 * @param logEvent Health entity
	 */
	public void addData(final HealthEvent logEvent){
		this.workerLock.lock();

		// The worker stays busy while the event is added, so the pool cannot hand it out
		// meanwhile.
		this.busyFlag = true;
		this.batchSize++;
		this.counter++;
		
		try{
			addDataInPrepareStatement(logEvent);
			// With batchMaxSize 10, events 1 to 9 leave the worker free and the 10th signals
			// run(). The worker then stays busy until run's finally clears it.
			if(this.batchSize >= this.batchMaxSize){
				this.dataState.signal();
			}else{
				this.busyFlag = false;
			}
		}catch(Exception e){
			System.err.println(e);
			// The event was not added: it is not counted and leaves the worker free.
			this.batchSize--;
			this.busyFlag = false;
		}
		this.workerLock.unlock();
	}

	/**
	 * Add data inside prepared statement from the counter entity of the event.
	 * 
	 * @param logEvent Health entity
	 * @throws SQLException
	 */
	private void addDataInPrepareStatement(final HealthEvent logEvent) throws SQLException {
		
		// Parameters 1 to 9 follow the column order of CounterConnector's INSERT_SQL. The cast
		// means any other MarkerInterface class throws ClassCastException, which addData prints.
		if(logEvent.getHealthClass() instanceof MarkerInterface){
			ArtSchedulerHealthCounter counterHealth= (ArtSchedulerHealthCounter)logEvent.getHealthClass();
			psStatement.setString(1, counterHealth.getCounter_id());
			psStatement.setTimestamp(2, counterHealth.getScheduled_DateTime());
			psStatement.setInt(3, counterHealth.getServerInstanceid());
			psStatement.setString(4, counterHealth.getServerIpAddress());
			psStatement.setString(5, counterHealth.getHttpStatus());
			psStatement.setInt(6, counterHealth.getStatusCount());
			psStatement.setString(7, counterHealth.getServiceName());
			psStatement.setString(8, counterHealth.getMethodName());
			psStatement.setInt(9, counterHealth.getCounterType());
			
		}
		psStatement.addBatch();
	}

	/**
	 * Helper method , return thread is free and can serve new request or not.
	 * 
	 * @return true if thread is available.
	 */
	public boolean isFree(){
		return !this.busyFlag;
	}

	public int getBatchSize() { return this.batchSize; }

	/**
	 * 
	 * @return the thread identity
	 */
	public int getThreadId() { return this.threadId; }

	/**
	 * Thread execution method control with condition variable dataState<p>
	 * Try to awake at timeout or batch size greater than max batch size and
	 * write all the data from PrepareStatement to data store.
	 */
	@Override
	public void run() {

		while(true){
			this.workerLock.lock();
			try{
				// Wakes on a batch-full signal or after threadTimeOut seconds. A spurious wakeup
				// just flushes early. A batch that filled while this thread was not waiting has
				// signalled no one, so it is written at once.
				if(this.batchSize == 0 || this.batchSize < this.batchMaxSize){
					this.dataState.await(this.threadTimeOut, TimeUnit.SECONDS);
				}
				this.busyFlag = true;
				if(this.batchSize > 0){
					this.psStatement.executeBatch();
					// All workers share one connection, so this commit also covers batches already
					// executed by other workers.
					this.psStatement.getConnection().commit();
					this.psStatement.clearBatch();
				}
			}catch(InterruptedException e){
				e.printStackTrace();
			}
			catch(Exception ee){
				ee.printStackTrace();
				// The failed batch is dropped, so its rows are not sent again with the next one.
				try{ this.psStatement.clearBatch(); }catch(SQLException ignore){ }
			}
			finally{
				// Runs even when executeBatch or commit throws, so a failed batch is not counted
				// again.
				this.batchSize = 0;
				this.busyFlag = false;
				// Called while holding workerLock. Lock order is always workerLock then
				// dataManagerLock; getWorkerThread releases dataManagerLock before setBusy takes
				// workerLock.
				this.threadPool.notifyHandler(getThreadId());
				this.workerLock.unlock();
			}
		}
	}
	/**
	 * Builds the time based prefix for log messages.
	 * 
	 * @return String time instance used for logging.
	 */
	private String getLogPrefix() {
		return new Date().toString() + "|DH-WT|***[" + this.threadId + "]***";
	}
}
