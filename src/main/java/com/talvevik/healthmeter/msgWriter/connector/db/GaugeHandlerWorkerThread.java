package com.talvevik.healthmeter.msgWriter.connector.db;

import com.talvevik.healthmeter.entity.scheduler.ArtSchedulerHealthGauge;
import com.talvevik.healthmeter.entity.scheduler.HealthEvent;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.Date;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

/**
 * The Class GaugeHandlerWorkerThread.
 *
 */
public final class GaugeHandlerWorkerThread extends Thread {

	/** The prepare statement for the data. */
	private final PreparedStatement	psStatement;

	/**
	 * Rows added since the last flush. It is reset to 0 after every flush attempt.
	 */
	private int batchSize = 0;

	/**
	 * Total rows ever added. It is only incremented.
	 */
	private int counter = 0;

	/** The batch max size. */
	private final int	batchMaxSize;

	/** Batch Min Size.  *. */
	public static final int	BATCH_MIN_SIZE	= 10;

	/** Wait Timeout for the signal call. in seconds */
	private final int	threadTimeOut;

	/** Thread timeout default */
	public static final int	THREAD_TIMEOUT	= 120;

	/** The worker lock. */
	private final ReentrantLock	workerLock;
	/** The data state. */
	private final Condition	dataState;
	/** The thread id. */
	private final	int	threadId;
	/** The thread id counter. */
	private static	int	threadIdCounter	= 101;

	/** Busy Flag. */
	private volatile boolean	busyFlag = false;

	/** Data handler thread pool. */
	private final GaugeHandlerThreadPool	threadPool;

	/**
	 * Constructor.
	 * @param _batchMaxSize	the _batch max size
	 * @param _psStatement	the _ps statement
	 * @param _dataManager	the _data manager
	 * @throws WorkerThreadInitException	the worker thread exception
	 */
	public GaugeHandlerWorkerThread( int _batchMaxSize,
			PreparedStatement _psStatement,
			GaugeHandlerThreadPool _dataManager )throws WorkerThreadInitException {
		this( THREAD_TIMEOUT, _batchMaxSize, _psStatement, _dataManager);
	};

	/**
	 * Constructor.
	 *
	 * @param _threadTimeOut : Thread wait timeout (for signal).
	 * @param _batchMaxSize : Batch max limit. ( 0 for NO BATCH )
	 * @param _psStatement : Prepaired Statement with Data Insertion.
	 * @param _dataManager  Associated Data Handler Thread Pool.
	 * @throws WorkerThreadInitException Exception during initilaization of Worker class.
	 */
	public GaugeHandlerWorkerThread( int _threadTimeOut,
			int _batchMaxSize,
			PreparedStatement _psStatement, GaugeHandlerThreadPool _dataManager)throws WorkerThreadInitException {

		// Negative values fall back to the defaults. A batch size of 0 is kept, so every row
		// triggers a flush.
		batchMaxSize = (_batchMaxSize < 0) ? BATCH_MIN_SIZE : _batchMaxSize ;
		threadTimeOut = (_threadTimeOut < 0) ? THREAD_TIMEOUT : _threadTimeOut ;

		if(_psStatement == null){
			throw new WorkerThreadInitException("INVALID (NULL) PreparedStatement.");
		}
		if(_dataManager == null){
			throw new WorkerThreadInitException("INVALID (NULL) DataHandlerThreadPool Reference.");
		}
		psStatement = _psStatement;
		threadPool	= _dataManager;

		workerLock	= new ReentrantLock();
		dataState	= workerLock.newCondition();
		// Ids start at 101 and rise by one for each worker of this class.
		threadId	= threadIdCounter++;
	}

	/**
	 * Sets the busy flag.
	 */
	protected void setBusy()
	{
		workerLock.lock();
		busyFlag	= true;
		workerLock.unlock();
	}

	/**
	 * Adds the data in prepareStatement with Batch Limit.
	 *
	 * @param logEvent : HealthEvent analytics Data DO
	 */
	public void addData(HealthEvent logEvent)
	{
		// The whole add runs under the worker lock, so it cannot overlap a flush in run().
		workerLock.lock();
		busyFlag	= true;
		batchSize++;
		counter++;

		try {
			addDataInPrepareStatement(logEvent);
			// Example with batchMaxSize 10: rows 1 to 9 leave the worker free. The 10th wakes
			// run(), and the worker stays busy until the flush ends.
			if(batchSize >= batchMaxSize) {
				dataState.signal();
			}else{
				busyFlag	= false;
			}
		}catch(Exception e) {
			// A failed row is printed and dropped; it is not counted and leaves the worker free.
			System.out.println(e);
			batchSize--;
			busyFlag	= false;
		}
		workerLock.unlock();
	}

	/**
	 * Adds the data in prepareStatement.
	 *
	 * @param inObj the data object
	 * @throws SQLException the SQL exception
	 */
	private void addDataInPrepareStatement(HealthEvent inObj) throws SQLException {
		// Throws ClassCastException unless the health class is an ArtSchedulerHealthGauge. addData
		// catches it.
		ArtSchedulerHealthGauge gaugeHealth = (ArtSchedulerHealthGauge) inObj.getHealthClass();
		// Parameter indexes 1 to 8 must follow the column order in INSERT_SQL.
		psStatement.setString(1, gaugeHealth.getGauge_id());
		psStatement.setTimestamp(2, gaugeHealth.getScheduled_DateTime());
		psStatement.setInt(3, gaugeHealth.getServerInstanceid());
		psStatement.setString(4, gaugeHealth.getServerIpAddress());
		psStatement.setString(5, gaugeHealth.getServiceName());
		psStatement.setString(6, gaugeHealth.getMethodName());
		psStatement.setDouble(7, gaugeHealth.getMethodHitCount());
		psStatement.setDouble(8, gaugeHealth.getMethodHitTime());

		psStatement.addBatch();
	}
	//End addDataInPrepareStatement

	/**
	 * Checks if is free.
	 *
	 * @return true, if is free
	 */
	public boolean isFree(){
		return (!busyFlag); 	
	}

	/**
	 * Gets the batch size.
	 *
	 * @return the batch size
	 */
	public int	getBatchSize() 
	{ return batchSize; };

	/**
	 * Gets the thread id.
	 *
	 * @return the thread id
	 */
	public int	getThreadId() {	return threadId; };

	/*
	 * (non-Javadoc)
	 *
	 * @see java.lang.Thread#run()
	 */
	@Override
	public void run() {
		// Runs for the life of the process. An interrupt is only printed, and the loop continues.
		while(true){
			workerLock.lock();
			try {
				// Wakes on a full batch or after threadTimeOut seconds, so a partial batch is
				// written at least that often. Example: 3 rows with batch size 10 and timeout 120
				// are written within 120 seconds. A batch that filled while this thread was not
				// waiting has signalled no one, so it is written at once.
				if(batchSize == 0 || batchSize < batchMaxSize){
					dataState.await(threadTimeOut, TimeUnit.SECONDS);
				}
				// The worker is busy during the flush, so the pool does not hand it out.
				busyFlag	= true;
				if(batchSize > 0){
					psStatement.executeBatch();
					// Commits on the connection shared by all workers.
					psStatement.getConnection().commit();
					psStatement.clearBatch();

				}

			}catch(InterruptedException e) {
				e.printStackTrace();
			}catch(Exception ee) {
				ee.printStackTrace();
				// The failed batch is dropped, so its rows are not sent again with the next one.
				try { psStatement.clearBatch(); } catch(SQLException ignore) { }
			}finally{
				// Runs even when the batch failed, so failed rows are not retried. It then frees
				// the worker and wakes one caller waiting for a free worker.
				batchSize = 0;
				busyFlag	= false;
				threadPool.notifyHandler(getThreadId());
				workerLock.unlock();
			}
		}

	}

	/**
	 * Gets the log prefix.
	 *
	 * @return the log prefix
	 */
	private String getLogPrefix(){
		return new Date().toString() + "|DH-WT|***[" + threadId + "]***";
	}

}
