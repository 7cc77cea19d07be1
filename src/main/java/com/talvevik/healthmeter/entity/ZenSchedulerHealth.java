/*
 * A JPA entity holding one JVM and operating-system snapshot per row of zen_health: class-loading
 * counts, garbage-collection time, heap and non-heap memory, CPU time and load, physical and swap
 * memory, and thread counts, tagged with the scheduled time and the reporting server. The long
 * constructor takes every measured value by position and derives the three used-amount fields from
 * total minus free; the no-arg constructor, which JPA needs to build loaded rows, leaves
 * everything at defaults. Plain getters and setters follow, with no null checks and no
 * recomputation.
 */
package com.talvevik.healthmeter.entity;

import java.io.Serializable;
import java.sql.Timestamp;
import java.util.UUID;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "zen_health")
public class ZenSchedulerHealth implements Serializable {
	
	/**
	 * Filled with an upper-case random UUID by the long constructor; after the no-arg constructor
	 * it stays null until setMonitor_id, the generator registered as UUIDGenerator or a load from
	 * the table sets it.
	 */
	@Id
	@GeneratedValue(generator = "UUIDGenerator")
	@Column(name = "monitorId")
	private String monitorId;
	
	@Column(name = "scheduledDateTime")
	private Timestamp scheduledDateTime;
	
	@Column(name = "serverInstanceId")
	private Integer serverInstanceid;
	
	@Column(name = "serverIpAddress")
	private String serverIpAddress;
	
	/**
	 * Primitive long columns like this read 0 on a no-arg instance and can never hold null, so a
	 * missing reading cannot be told apart from zero.
	 */
	@Column(name = "totalClass")
	private long totalClass;
	
	@Column(name = "classLoaded")
	private long classLoaded;
	
	@Column(name = "classUnloaded")
	private long classUnloaded;
	
	@Column(name = "gcCollectionTime")
	private long gcCollectionTime;
	
	@Column(name = "gcMemoryName")
	private String gcMemoryName;
	
	/**
	 * Non-heap committed and used, heap committed and used, max, free and total memory are each
	 * stored as handed in; only used_Memory is derived, from total_memory and free_memory.
	 */
	@Column(name = "nonHeapCommitted")
	private long nonHeap_committed;
	
	@Column(name = "nonHeapUsed")
	private long nonHeap_used;
	
	@Column(name = "heapCommitted")
	private long heap_committed;

	@Column(name = "maxMemory")
	private long max_memory;
	
	@Column(name = "freeMemory")
	private long free_memory;
	
	@Column(name = "heapUsed")
	private long heap_used;
	
	@Column(name = "totalMemory")
	private long total_memory;
	
	@Column(name = "startTime")
	private Timestamp startTime;
	
	@Column(name = "upTime")
	private long uptime;
	
	/**
	 * cpuTime, cpuLoad, systemLoadAverage, threadUserTime and threadCpuTime are the only double
	 * columns; every other numeric field is a long or an Integer.
	 */
	@Column(name = "cpuTime")
	private double cpuTime;
	
	@Column(name = "freePhysicalSize")
	private long freePhysicalSize;
	
	@Column(name = "totalPhysicalMemorySize")
	private long totalPhysicalMemorySize;
	
	@Column(name = "cpuLoad")
	private double cpuLoad;
	
	@Column(name = "freeSwapSize")
	private long freeSwapSize;
	
	@Column(name = "systemLoadAverage")
	private double systemLoadAverage;
	
	@Column(name = "totalSwapSize")
	private long totalSwapSize;
	
	/**
	 * Integer rather than a primitive, so on a no-arg instance this, total_thread, threadPeakCount
	 * and threadDaemonCount are null, and unboxing one into an int throws NullPointerException.
	 */
	@Column(name = "availableProcessor")
	private Integer availableProcessor;
	
	@Column(name = "totalThread")
	private Integer total_thread;
	
	@Column(name = "threadUserTime")
	private double threadUserTime;
	
	@Column(name = "threadPeakCount")
	private Integer threadPeakCount;
	
	@Column(name = "threadStartedCount")
	private long threadStartedCount; 
	
	@Column(name = "threadDaemonCount")
	private Integer threadDaemonCount;
	
	@Column(name = "threadCpuTime")
	private double threadCpuTime;
	
	/**
	 * The three used-amount fields are derived only in the long constructor; changing a total or
	 * free value through its setter later leaves them as they were.
	 */
	@Column(name = "usedMemory")
	private long used_Memory;
	
	@Column(name = "usedSwapSize")
	private long used_Swap_Size;
	
	@Column(name = "usedPhysicalMemory")
	private long used_Physical_Memory;
	
	/**
	 * Needed by JPA to build instances when reading rows; no field, monitorId included, is set
	 * here.
	 */
	public ZenSchedulerHealth() {
		
	}
	/**
	 * Takes 31 values in the same order as the fields from scheduledDateTime to threadCpuTime, so
	 * two same-typed arguments swapped at the call site land in each other's columns without a
	 * compile error; time becomes startTime and cpuload becomes cpuLoad.
	 */
	public ZenSchedulerHealth(Timestamp scheduled_DateTime, Integer serverInstanceid, String serverIpAddress,
			long totalClass, long classLoaded, long classUnloaded, long gcCollectionTime, String gcMemoryName,
			long nonHeap_committed, long nonHeap_used, long heap_committed, long max_memory, long free_memory,
			long heap_used, long total_memory, Timestamp time, long uptime, double cpuTime, long freePhysicalSize
			, long totalPhysicalMemorySize, double cpuload, long freeSwapSize, double systemLoadAverage,
			long totalSwapSize, Integer availableProcessor, Integer total_thread, double threadUserTime,
			Integer threadPeakCount, long threadStartedCount, Integer threadDaemonCount, double threadCpuTime) {
		super();
		// The id exists as soon as the object does, before any persist call.
		this.monitorId = UUID.randomUUID().toString().toUpperCase();
		this.scheduledDateTime = scheduled_DateTime;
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
		this.startTime = time;
		this.uptime = uptime;
		this.cpuTime = cpuTime;
		this.freePhysicalSize = freePhysicalSize;
		this.totalPhysicalMemorySize = totalPhysicalMemorySize;
		this.cpuLoad = cpuload;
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
		// Used heap is total minus free: total_memory 512 and free_memory 128 give used_Memory
		// 384; the physical-memory and swap lines below apply the same subtraction, and a free
		// value above its total yields a negative result.
		this.used_Memory = total_memory - free_memory;
		this.used_Physical_Memory = totalPhysicalMemorySize - freePhysicalSize; 
		this.used_Swap_Size = totalSwapSize - freeSwapSize;
	}
	/**
	 * Returns the upper-case UUID string when built by the long constructor, so comparing it
	 * against a lower-case UUID text fails unless case is ignored.
	 */
	public String getMonitor_id() {
		return monitorId;
	}
	public void setMonitor_id(String monitor_id) {
		this.monitorId = monitor_id;
	}
	public Timestamp getScheduled_DateTime() {
		return scheduledDateTime;
	}
	/**
	 * Like every setter in this class, stores null as given, unlike the null-skipping setters of
	 * the other two entities.
	 */
	public void setScheduled_DateTime(Timestamp scheduled_DateTime) {
		this.scheduledDateTime = scheduled_DateTime;
	}
	public Integer getServerInstanceid() {
		return serverInstanceid;
	}
	public void setServerInstanceid(Integer serverInstanceid) {
		this.serverInstanceid = serverInstanceid;
	}
	public String getServerIpAddress() {
		return serverIpAddress;
	}
	public void setServerIpAddress(String serverIpAddress) {
		this.serverIpAddress = serverIpAddress;
	}
	public long getTotalClass() {
		return totalClass;
	}
	public void setTotalClass(long totalClass) {
		this.totalClass = totalClass;
	}
	public long getClassLoaded() {
		return classLoaded;
	}
	public void setClassLoaded(long classLoaded) {
		this.classLoaded = classLoaded;
	}
	public long getClassUnloaded() {
		return classUnloaded;
	}
	public void setClassUnloaded(long classUnloaded) {
		this.classUnloaded = classUnloaded;
	}
	public long getGcCollectionTime() {
		return gcCollectionTime;
	}
	public void setGcCollectionTime(long gcCollectionTime) {
		this.gcCollectionTime = gcCollectionTime;
	}
	public String getGcMemoryName() {
		return gcMemoryName;
	}
	public void setGcMemoryName(String gcMemoryName) {
		this.gcMemoryName = gcMemoryName;
	}
	public long getNonHeap_committed() {
		return nonHeap_committed;
	}
	public void setNonHeap_committed(long nonHeap_committed) {
		this.nonHeap_committed = nonHeap_committed;
	}
	public long getNonHeap_used() {
		return nonHeap_used;
	}
	public void setNonHeap_used(long nonHeap_used) {
		this.nonHeap_used = nonHeap_used;
	}
	public long getHeap_committed() {
		return heap_committed;
	}
	public void setHeap_committed(long heap_committed) {
		this.heap_committed = heap_committed;
	}
	public long getMax_memory() {
		return max_memory;
	}
	public void setMax_memory(long max_memory) {
		this.max_memory = max_memory;
	}
	public long getFree_memory() {
		return free_memory;
	}
	public void setFree_memory(long free_memory) {
		this.free_memory = free_memory;
	}
	public long getHeap_used() {
		return heap_used;
	}
	public void setHeap_used(long heap_used) {
		this.heap_used = heap_used;
	}
	public long getTotal_memory() {
		return total_memory;
	}
	public void setTotal_memory(long total_memory) {
		this.total_memory = total_memory;
	}
	public Timestamp getStartTime() {
		return startTime;
	}
	public void setStartTime(Timestamp startTime) {
		this.startTime = startTime;
	}
	public long getUptime() {
		return uptime;
	}
	public void setUptime(long uptime) {
		this.uptime = uptime;
	}
	public double getCpuTime() {
		return cpuTime;
	}
	public void setCpuTime(double cpuTime) {
		this.cpuTime = cpuTime;
	}
	public long getFreePhysicalSize() {
		return freePhysicalSize;
	}
	public void setFreePhysicalSize(long freePhysicalSize) {
		this.freePhysicalSize = freePhysicalSize;
	}
	public long getTotalPhysicalMemorySize() {
		return totalPhysicalMemorySize;
	}
	public void setTotalPhysicalMemorySize(long totalPhysicalMemorySize) {
		this.totalPhysicalMemorySize = totalPhysicalMemorySize;
	}
	public double getCpuLoad() {
		return cpuLoad;
	}
	public void setCpuLoad(double cpuLoad) {
		this.cpuLoad = cpuLoad;
	}
	public long getFreeSwapSize() {
		return freeSwapSize;
	}
	public void setFreeSwapSize(long freeSwapSize) {
		this.freeSwapSize = freeSwapSize;
	}
	public double getSystemLoadAverage() {
		return systemLoadAverage;
	}
	public void setSystemLoadAverage(double systemLoadAverage) {
		this.systemLoadAverage = systemLoadAverage;
	}
	public long getTotalSwapSize() {
		return totalSwapSize;
	}
	public void setTotalSwapSize(long totalSwapSize) {
		this.totalSwapSize = totalSwapSize;
	}
	public Integer getAvailableProcessor() {
		return availableProcessor;
	}
	public void setAvailableProcessor(Integer availableProcessor) {
		this.availableProcessor = availableProcessor;
	}
	public Integer getTotal_thread() {
		return total_thread;
	}
	public void setTotal_thread(Integer total_thread) {
		this.total_thread = total_thread;
	}
	public double getThreadUserTime() {
		return threadUserTime;
	}
	public void setThreadUserTime(double threadUserTime) {
		this.threadUserTime = threadUserTime;
	}
	public Integer getThreadPeakCount() {
		return threadPeakCount;
	}
	public void setThreadPeakCount(Integer threadPeakCount) {
		this.threadPeakCount = threadPeakCount;
	}
	public long getThreadStartedCount() {
		return threadStartedCount;
	}
	public void setThreadStartedCount(long threadStartedCount) {
		this.threadStartedCount = threadStartedCount;
	}
	public Integer getThreadDaemonCount() {
		return threadDaemonCount;
	}
	public void setThreadDaemonCount(Integer threadDaemonCount) {
		this.threadDaemonCount = threadDaemonCount;
	}
	public double getThreadCpuTime() {
		return threadCpuTime;
	}
	public void setThreadCpuTime(double threadCpuTime) {
		this.threadCpuTime = threadCpuTime;
	}
	public long getUsed_Memory() {
		return used_Memory;
	}
	/**
	 * Overrides the value derived in the constructor; nothing checks it against total_memory and
	 * free_memory.
	 */
	public void setUsed_Memory(long used_Memory) {
		this.used_Memory = used_Memory;
	}
	public long getUsed_Swap_Size() {
		return used_Swap_Size;
	}
	public void setUsed_Swap_Size(long used_Swap_Size) {
		this.used_Swap_Size = used_Swap_Size;
	}
	public long getUsed_Physical_Memory() {
		return used_Physical_Memory;
	}
	public void setUsed_Physical_Memory(long used_Physical_Memory) {
		this.used_Physical_Memory = used_Physical_Memory;
	}
	
}
