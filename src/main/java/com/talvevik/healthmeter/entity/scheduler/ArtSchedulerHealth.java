package com.talvevik.healthmeter.entity.scheduler;

import java.sql.Timestamp;
import java.util.UUID;

/**
 * One snapshot of JVM and host metrics for one server instance at a scheduled time. It implements
 * MarkerInterface so a HealthEvent can carry it. Three of its fields, the used-memory figures, are
 * derived rather than passed in.
 */
public class ArtSchedulerHealth implements MarkerInterface {

	private String monitor_id;
	private Timestamp scheduled_DateTime;
	private Integer serverInstanceid;
	private String serverIpAddress;
	private long totalClass;
	private long classLoaded;
	private long classUnloaded;
	private long gcCollectionTime;
	private String gcMemoryName;
	private long nonHeap_committed;
	private long nonHeap_used;
	private long heap_committed;
	private long max_memory;
	private long heap_used;
	private long free_memory;
	private long total_memory;
	private long used_memory;
	private double startTime;
	private long uptime;
	private double cpuTime;
	private long freePhysicalSize;
	private long totalPhysicalMemorySize;
	private long usedPhysicalMemorySize;
	private double cpuLoad;
	private long freeSwapSize;
	private double systemLoadAverage;
	private long totalSwapSize;
	private long usedSwapSize;
	private Integer availableProcessor;
	private Integer total_thread;
	private double threadUserTime;
	private Integer threadPeakCount;
	private long threadStartedCount;
	private Integer threadDaemonCount;
	private double threadCpuTime;

	/**
	 * Leaves monitor_id null, the Integer and String fields null and every numeric field zero. The
	 * three used-memory fields are not derived here, so callers must set them if they are needed.
	 */
	public ArtSchedulerHealth() {
	}

	/**
	 * Arguments are positional and do not follow field order: free_memory comes before heap_used
	 * here. Swapping two adjacent long arguments still compiles, so callers must match this order
	 * exactly. The used-memory values are not parameters; they are computed from the totals and
	 * free values.
	 */
	public ArtSchedulerHealth(
			Timestamp scheduled_DateTime, Integer serverInstanceid, String serverIpAddress, long totalClass,
			long classLoaded, long classUnloaded, long gcCollectionTime, String gcMemoryName, long nonHeap_committed,
			long nonHeap_used, long heap_committed, long max_memory, long free_memory, long heap_used,
			long total_memory, double startTime, long uptime, double cpuTime, long freePhysicalSize,
			long totalPhysicalMemorySize, double cpuLoad, long freeSwapSize, double systemLoadAverage,
			long totalSwapSize, Integer availableProcessor, Integer total_thread, double threadUserTime,
			Integer threadPeakCount, long threadStartedCount, Integer threadDaemonCount, double threadCpuTime) {

		// Each construction gets a fresh random UUID in upper case, for example
		// "3F2504E0-4F89-11D3-9A0C-0305E82C3301". Two snapshots built with identical metrics still
		// get different ids.
		this.monitor_id = UUID.randomUUID().toString().toUpperCase();
		this.scheduled_DateTime = scheduled_DateTime;
		this.serverInstanceid = serverInstanceid;
		this.serverIpAddress = serverIpAddress;
		this.totalClass = totalClass;
		this.classLoaded = classLoaded;
		this.classUnloaded = classUnloaded;
		this.gcCollectionTime = gcCollectionTime;
		this.gcMemoryName = gcMemoryName;
		this.nonHeap_committed = nonHeap_committed;
		this.nonHeap_used = nonHeap_used;
		this.heap_committed = heap_committed;
		this.max_memory = max_memory;
		this.free_memory = free_memory;
		this.heap_used = heap_used;
		this.total_memory = total_memory;
		this.startTime = startTime;
		this.uptime = uptime;
		this.cpuTime = cpuTime;
		this.freePhysicalSize = freePhysicalSize;
		this.totalPhysicalMemorySize = totalPhysicalMemorySize;
		this.cpuLoad = cpuLoad;
		this.freeSwapSize = freeSwapSize;
		this.systemLoadAverage = systemLoadAverage;
		this.totalSwapSize = totalSwapSize;
		this.availableProcessor = availableProcessor;
		this.total_thread = total_thread;
		this.threadUserTime = threadUserTime;
		this.threadPeakCount = threadPeakCount;
		this.threadStartedCount = threadStartedCount;
		this.threadDaemonCount = threadDaemonCount;
		this.threadCpuTime = threadCpuTime;
		// Example: total_memory 512000000 and free_memory 128000000 give used_memory 384000000.
		// This is computed once. Later calls to setTotal_memory or setFree_memory do not refresh
		// it. Nothing checks the inputs, so free larger than total gives a negative value.
		this.used_memory = total_memory - free_memory;
		// Same rule for physical memory: total 16000000000 and free 4000000000 give 12000000000.
		// It is fixed at construction and not recomputed by the setters.
		this.usedPhysicalMemorySize = totalPhysicalMemorySize - freePhysicalSize;
		// Same rule for swap: total 0 and free 0 give 0. A free value larger than total would be
		// stored as a negative used value.
		this.usedSwapSize = totalSwapSize - freeSwapSize;
	}

	/**
	 * @return the monitor_id
	 */
	public String getMonitor_id() {
		return monitor_id;
	}

	/**
	 * @param monitor_id the monitor_id to set
	 */
	public void setMonitor_id(String monitor_id) {
		// Replaces the generated UUID, so uniqueness then depends on what the caller passes.
		this.monitor_id = monitor_id;
	}

	/**
	 * @return the scheduled_DateTime
	 */
	public Timestamp getScheduled_DateTime() {
		return scheduled_DateTime;
	}

	/**
	 * @param scheduled_DateTime the scheduled_DateTime to set
	 */
	public void setScheduled_DateTime(Timestamp scheduled_DateTime) {
		this.scheduled_DateTime = scheduled_DateTime;
	}

	/**
	 * @return the serverInstanceid
	 */
	public Integer getServerInstanceid() {
		return serverInstanceid;
	}

	/**
	 * @param serverInstanceid the serverInstanceid to set
	 */
	public void setServerInstanceid(Integer serverInstanceid) {
		this.serverInstanceid = serverInstanceid;
	}

	/**
	 * @return the serverIpAddress
	 */
	public String getServerIpAddress() {
		return serverIpAddress;
	}

	/**
	 * @param serverIpAddress the serverIpAddress to set
	 */
	public void setServerIpAddress(String serverIpAddress) {
		this.serverIpAddress = serverIpAddress;
	}

	/**
	 * @return the totalClass
	 */
	public long getTotalClass() {
		return totalClass;
	}

	/**
	 * @param totalClass the totalClass to set
	 */
	public void setTotalClass(long totalClass) {
		this.totalClass = totalClass;
	}

	/**
	 * @return the classLoaded
	 */
	public long getClassLoaded() {
		return classLoaded;
	}

	/**
	 * @param classLoaded the classLoaded to set
	 */
	public void setClassLoaded(long classLoaded) {
		this.classLoaded = classLoaded;
	}

	/**
	 * @return the classUnloaded
	 */
	public long getClassUnloaded() {
		return classUnloaded;
	}

	/**
	 * @param classUnloaded the classUnloaded to set
	 */
	public void setClassUnloaded(long classUnloaded) {
		this.classUnloaded = classUnloaded;
	}

	/**
	 * @return the gcCollectionTime
	 */
	public long getGcCollectionTime() {
		return gcCollectionTime;
	}

	/**
	 * @param gcCollectionTime the gcCollectionTime to set
	 */
	public void setGcCollectionTime(long gcCollectionTime) {
		this.gcCollectionTime = gcCollectionTime;
	}

	/**
	 * @return the gcMemoryName
	 */
	public String getGcMemoryName() {
		return gcMemoryName;
	}

	/**
	 * @param gcMemoryName the gcMemoryName to set
	 */
	public void setGcMemoryName(String gcMemoryName) {
		this.gcMemoryName = gcMemoryName;
	}

	/**
	 * @return the nonHeap_committed
	 */
	public long getNonHeap_committed() {
		return nonHeap_committed;
	}

	/**
	 * @param nonHeap_committed the nonHeap_committed to set
	 */
	public void setNonHeap_committed(long nonHeap_committed) {
		this.nonHeap_committed = nonHeap_committed;
	}

	/**
	 * @return the nonHeap_used
	 */
	public long getNonHeap_used() {
		return nonHeap_used;
	}

	/**
	 * @param nonHeap_used the nonHeap_used to set
	 */
	public void setNonHeap_used(long nonHeap_used) {
		this.nonHeap_used = nonHeap_used;
	}

	/**
	 * @return the heap_committed
	 */
	public long getHeap_committed() {
		return heap_committed;
	}

	/**
	 * @param heap_committed the heap_committed to set
	 */
	public void setHeap_committed(long heap_committed) {
		this.heap_committed = heap_committed;
	}

	/**
	 * @return the max_memory
	 */
	public long getMax_memory() {
		return max_memory;
	}

	/**
	 * @param max_memory the max_memory to set
	 */
	public void setMax_memory(long max_memory) {
		this.max_memory = max_memory;
	}

	/**
	 * @return the free_memory
	 */
	public long getFree_memory() {
		return free_memory;
	}

	/**
	 * @param free_memory the free_memory to set
	 */
	public void setFree_memory(long free_memory) {
		this.free_memory = free_memory;
	}

	/**
	 * @return the heap_used
	 */
	public long getHeap_used() {
		return heap_used;
	}

	/**
	 * @param heap_used the heap_used to set
	 */
	public void setHeap_used(long heap_used) {
		this.heap_used = heap_used;
	}

	/**
	 * @return the total_memory
	 */
	public long getTotal_memory() {
		return total_memory;
	}

	/**
	 * @param total_memory the total_memory to set
	 */
	public void setTotal_memory(long total_memory) {
		// Changes only total_memory. used_memory keeps the value derived at construction until
		// setUsed_memory is called.
		this.total_memory = total_memory;
	}

	/**
	 * @return the startTime
	 */
	public double getStartTime() {
		return startTime;
	}

	/**
	 * @param startTime the startTime to set
	 */
	public void setStartTime(double startTime) {
		this.startTime = startTime;
	}

	/**
	 * @return the uptime
	 */
	public long getUptime() {
		return uptime;
	}

	/**
	 * @param uptime the uptime to set
	 */
	public void setUptime(long uptime) {
		this.uptime = uptime;
	}

	/**
	 * @return the cpuTime
	 */
	public double getCpuTime() {
		return cpuTime;
	}

	/**
	 * @param cpuTime the cpuTime to set
	 */
	public void setCpuTime(double cpuTime) {
		this.cpuTime = cpuTime;
	}

	/**
	 * @return the freePhysicalSize
	 */
	public long getFreePhysicalSize() {
		return freePhysicalSize;
	}

	/**
	 * @param freePhysicalSize the freePhysicalSize to set
	 */
	public void setFreePhysicalSize(long freePhysicalSize) {
		this.freePhysicalSize = freePhysicalSize;
	}

	/**
	 * @return the totalPhysicalMemorySize
	 */
	public long getTotalPhysicalMemorySize() {
		return totalPhysicalMemorySize;
	}

	/**
	 * @param totalPhysicalMemorySize the totalPhysicalMemorySize to set
	 */
	public void setTotalPhysicalMemorySize(long totalPhysicalMemorySize) {
		this.totalPhysicalMemorySize = totalPhysicalMemorySize;
	}

	/**
	 * @return the cpuLoad
	 */
	public double getCpuLoad() {
		return cpuLoad;
	}

	/**
	 * @param cpuLoad the cpuLoad to set
	 */
	public void setCpuLoad(double cpuLoad) {
		this.cpuLoad = cpuLoad;
	}

	/**
	 * @return the freeSwapSize
	 */
	public long getFreeSwapSize() {
		return freeSwapSize;
	}

	/**
	 * @param freeSwapSize the freeSwapSize to set
	 */
	public void setFreeSwapSize(long freeSwapSize) {
		this.freeSwapSize = freeSwapSize;
	}

	/**
	 * @return the systemLoadAverage
	 */
	public double getSystemLoadAverage() {
		return systemLoadAverage;
	}

	/**
	 * @param systemLoadAverage the systemLoadAverage to set
	 */
	public void setSystemLoadAverage(double systemLoadAverage) {
		this.systemLoadAverage = systemLoadAverage;
	}

	/**
	 * @return the totalSwapSize
	 */
	public long getTotalSwapSize() {
		return totalSwapSize;
	}

	/**
	 * @param totalSwapSize the totalSwapSize to set
	 */
	public void setTotalSwapSize(long totalSwapSize) {
		this.totalSwapSize = totalSwapSize;
	}

	/**
	 * @return the availableProcessor
	 */
	public Integer getAvailableProcessor() {
		return availableProcessor;
	}

	/**
	 * @param availableProcessor the availableProcessor to set
	 */
	public void setAvailableProcessor(Integer availableProcessor) {
		this.availableProcessor = availableProcessor;
	}

	/**
	 * @return the total_thread
	 */
	public Integer getTotal_thread() {
		return total_thread;
	}

	/**
	 * @param total_thread the total_thread to set
	 */
	public void setTotal_thread(Integer total_thread) {
		this.total_thread = total_thread;
	}

	/**
	 * @return the threadUserTime
	 */
	public double getThreadUserTime() {
		return threadUserTime;
	}

	/**
	 * @param threadUserTime the threadUserTime to set
	 */
	public void setThreadUserTime(double threadUserTime) {
		this.threadUserTime = threadUserTime;
	}

	/**
	 * @return the threadPeakCount
	 */
	public Integer getThreadPeakCount() {
		return threadPeakCount;
	}

	/**
	 * @param threadPeakCount the threadPeakCount to set
	 */
	public void setThreadPeakCount(Integer threadPeakCount) {
		this.threadPeakCount = threadPeakCount;
	}

	/**
	 * @return the threadStartedCount
	 */
	public long getThreadStartedCount() {
		return threadStartedCount;
	}

	/**
	 * @param threadStartedCount the threadStartedCount to set
	 */
	public void setThreadStartedCount(long threadStartedCount) {
		this.threadStartedCount = threadStartedCount;
	}

	/**
	 * @return the threadDaemonCount
	 */
	public Integer getThreadDaemonCount() {
		return threadDaemonCount;
	}

	/**
	 * @param threadDaemonCount the threadDaemonCount to set
	 */
	public void setThreadDaemonCount(Integer threadDaemonCount) {
		this.threadDaemonCount = threadDaemonCount;
	}

	/**
	 * @return the threadCpuTime
	 */
	public double getThreadCpuTime() {
		return threadCpuTime;
	}

	/**
	 * @param threadCpuTime the threadCpuTime to set
	 */
	public void setThreadCpuTime(double threadCpuTime) {
		this.threadCpuTime = threadCpuTime;
	}

	/**
	 * @return the used_memory
	 */
	public long getUsed_memory() {
		return used_memory;
	}

	/**
	 * @param used_memory the used_memory to set
	 */
	public void setUsed_memory(long used_memory) {
		// Overwrites the derived value directly. Nothing keeps it equal to total_memory minus
		// free_memory afterwards.
		this.used_memory = used_memory;
	}

	/**
	 * @return the usedPhysicalMemorySize
	 */
	public long getUsedPhysicalMemorySize() {
		return usedPhysicalMemorySize;
	}

	/**
	 * @param usedPhysicalMemorySize the usedPhysicalMemorySize to set
	 */
	public void setUsedPhysicalMemorySize(long usedPhysicalMemorySize) {
		this.usedPhysicalMemorySize = usedPhysicalMemorySize;
	}

	/**
	 * @return the usedSwapSize
	 */
	public long getUsedSwapSize() {
		return usedSwapSize;
	}

	/**
	 * @param usedSwapSize the usedSwapSize to set
	 */
	public void setUsedSwapSize(long usedSwapSize) {
		this.usedSwapSize = usedSwapSize;
	}

}
