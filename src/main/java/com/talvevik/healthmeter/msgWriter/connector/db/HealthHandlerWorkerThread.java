package com.talvevik.healthmeter.msgWriter.connector.db;

import com.talvevik.healthmeter.entity.scheduler.ArtSchedulerHealth;
import com.talvevik.healthmeter.entity.scheduler.HealthEvent;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Date;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

/**
 * The Class HealthHandlerWorkerThread.
 *
 */
public final class HealthHandlerWorkerThread extends Thread {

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
	private final HealthHandlerThreadPool	threadPool;

	/**
	 * Constructor.
	 * @param _batchMaxSize	the _batch max size
	 * @param _psStatement	the _ps statement
	 * @param _dataManager	the _data manager
	 * @throws WorkerThreadInitException	the worker thread exception
	 */
	public HealthHandlerWorkerThread( int _batchMaxSize,
			PreparedStatement _psStatement,
			HealthHandlerThreadPool _dataManager )throws WorkerThreadInitException {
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
	public HealthHandlerWorkerThread( int _threadTimeOut,
			int _batchMaxSize,
			PreparedStatement _psStatement, HealthHandlerThreadPool _dataManager)throws WorkerThreadInitException {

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
		// Ids start at 101 and rise by one for each worker of this class. The counter is separate
		// from the gauge workers' counter.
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
		// Throws ClassCastException unless the health class is an ArtSchedulerHealth. addData
		// catches it.
		ArtSchedulerHealth health = (ArtSchedulerHealth) inObj.getHealthClass();
		// Parameter indexes 1 to 32 must follow the 32 columns in INSERT_SQL, in order. The setter
		// types follow the getters' values.
		psStatement.setString(1, health.getMonitor_id());
		psStatement.setTimestamp(2, health.getScheduled_DateTime());
		psStatement.setInt(3, health.getServerInstanceid());
		psStatement.setString(4, health.getServerIpAddress());
		psStatement.setLong(5, health.getTotalClass());
		psStatement.setLong(6, health.getClassLoaded());
		psStatement.setLong(7, health.getClassUnloaded());
		psStatement.setLong(8, health.getGcCollectionTime());
		psStatement.setString(9, health.getGcMemoryName());
		psStatement.setLong(10, health.getNonHeap_committed());
		psStatement.setLong(11, health.getNonHeap_used());
		psStatement.setLong(12, health.getHeap_committed());
		psStatement.setLong(13, health.getMax_memory());
		psStatement.setLong(14, health.getFree_memory());
		psStatement.setLong(15, health.getHeap_used());
		psStatement.setLong(16, health.getTotal_memory());
		psStatement.setTimestamp(17, new Timestamp((long) health.getStartTime()));
		psStatement.setLong(18, health.getUptime());
		psStatement.setDouble(19, health.getCpuTime());
		psStatement.setLong(20, health.getFreePhysicalSize());
		psStatement.setLong(21, health.getTotalPhysicalMemorySize());
		psStatement.setDouble(22, health.getCpuLoad());
		psStatement.setLong(23, health.getFreeSwapSize());
		psStatement.setDouble(24, health.getSystemLoadAverage());
		psStatement.setLong(25, health.getTotalSwapSize());
		psStatement.setInt(26, health.getAvailableProcessor());
		psStatement.setInt(27, health.getTotal_thread());
		psStatement.setDouble(28, health.getThreadUserTime());
		psStatement.setInt(29, health.getThreadPeakCount());
		psStatement.setLong(30, health.getThreadStartedCount());
		psStatement.setInt(31, health.getThreadDaemonCount());
		psStatement.setDouble(32, health.getThreadCpuTime());

		// Queues the row on this worker's own statement only. It reaches the table when run()
		// flushes.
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

	/* (non-Javadoc)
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
					System.out.println("Wtiten health data to  db");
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
