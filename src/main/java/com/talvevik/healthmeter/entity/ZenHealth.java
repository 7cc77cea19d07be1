package com.talvevik.healthmeter.entity;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;
import javax.persistence.Version;
import javax.validation.constraints.Max;
import javax.validation.constraints.Min;
import javax.validation.constraints.NotNull;
import javax.validation.constraints.Size;

@Entity
@Table(name = "zen_health")
public class ZenHealth implements Serializable {

	@Column(name = "scheduledDateTime")
	@NotNull
	private java.sql.Timestamp scheduledDateTime;

	/**
	 * Validation accepts values from 0 to 32 inclusive.
	 */
	@Column(name = "serverInstanceId")
	@NotNull
	@Min(0)
	@Max(32)
	private Integer serverInstanceId;

	@Column(name = "serverIpAddress")
	@NotNull
	@Size(min = 0, max = 256)
	private String serverIpAddress;

	@Column(name = "totalClass")
	@NotNull
	private Integer totalClass;

	@Column(name = "classLoaded")
	@NotNull
	private Integer classLoaded;

	@Column(name = "classUnloaded")
	@NotNull
	private Integer classUnloaded;

	@Column(name = "gcCollectionTime")
	@NotNull
	private Integer gcCollectionTime;

	@Column(name = "gcMemoryName")
	@NotNull
	@Size(min = 0, max = 256)
	private String gcMemoryName;

	@Column(name = "nonHeapCommitted")
	@NotNull
	@Min(0)
	private long nonHeapCommitted;

	@Column(name = "nonHeapUsed")
	@NotNull
	@Min(0)
	private long nonHeapUsed;

	@Column(name = "heapCommitted")
	@NotNull
	@Min(0)
	private long heapCommitted;

	@Column(name = "maxMemory")
	@NotNull
	@Min(0)
	private long maxMemory;

	@Column(name = "freeMemory")
	@NotNull
	@Min(0)
	private long freeMemory;

	@Column(name = "heapUsed")
	@NotNull
	@Min(0)
	private long heapUsed;

	@Column(name = "totalMemory")
	@NotNull
	@Min(0)
	private long totalMemory;

	@Column(name = "startTime")
	@NotNull
	private java.sql.Timestamp startTime;

	@Column(name = "upTime")
	@NotNull
	@Min(0)
	private Integer upTime;

	@Column(name = "cpuTime")
	@NotNull
	@Min(0)
	private java.lang.Double cpuTime;

	@Column(name = "freePhysicalSize")
	@NotNull
	@Min(0)
	private long freePhysicalSize;

	@Column(name = "totalPhysicalMemorySize")
	@NotNull
	@Min(0)
	private long totalPhysicalMemorySize;

	@Column(name = "cpuLoad")
	@NotNull
	@Min(0)
	private java.lang.Double cpuLoad;

	@Column(name = "cpuLoadTime")
	@NotNull
	@Min(0)
	private java.lang.Double cpuLoadTime;

	@Column(name = "freeSwapSize")
	@NotNull
	@Min(0)
	private java.lang.Double freeSwapSize;

	@Column(name = "systemLoadAverage")
	@NotNull
	@Min(0)
	private java.lang.Double systemLoadAverage;

	@Column(name = "totalSwapSize")
	@NotNull
	@Min(0)
	private java.lang.Double totalSwapSize;

	@Column(name = "availableProcessor")
	@NotNull
	@Min(0)
	private java.lang.Double availableProcessor;

	@Column(name = "totalThread")
	@NotNull
	@Min(0)
	private java.lang.Double totalThread;

	@Column(name = "threadPeakCount")
	@NotNull
	@Min(0)
	private java.lang.Double threadPeakCount;

	@Column(name = "threadStartedCount")
	@NotNull
	@Min(0)
	private java.lang.Double threadStartedCount;

	@Column(name = "threadDaemonCount")
	@NotNull
	@Min(0)
	private java.lang.Double threadDaemonCount;

	/**
	 * This is stored as text of up to 128 characters, unlike the numeric time columns around it.
	 */
	@Column(name = "threadUserTime")
	@NotNull
	@Size(min = 0, max = 128)
	private String threadUserTime;

	@Column(name = "threadCpuTime")
	@NotNull
	@Min(0)
	private java.lang.Double threadCpuTime;

	/**
	 * Not persisted.
	 */
	@Transient
	private String primaryKey;

	/**
	 * The named generator assigns this at persist, so a new instance has a null id until then.
	 * equals and hashCode both depend on it.
	 */
	@Id
	@GeneratedValue(generator = "UUIDGenerator")
	@Column(name = "monitorId")
	private String monitorId;

	/**
	 * JPA manages this for optimistic locking. It is compared and incremented on each update, and
	 * an update that carries a stale value fails. Setting it by hand changes which row version the
	 * update expects.
	 */
	@Version
	@Column(name = "versionId")
	private Integer versionId;

	/**
	 * These three long columns have no constraints, so negative values pass validation. Each
	 * defaults to 0 until set.
	 */
	@Column(name = "usedMemory")
	private long usedMemory;

	@Column(name = "usedSwapSize")
	private long usedSwapSize;

	@Column(name = "usedPhysicalMemory")
	private long usedPhysicalMemory;

	/**
	 * Not persisted.
	 */
	@Transient
	private String primaryDisplay;

	/**
	 * Returns the scheduled_DateTime.
	 * 
	 * @return java.sql.Timestamp
	 */
	public java.sql.Timestamp getScheduled_DateTime() {
		return scheduledDateTime;
	}

	/**
	 * Sets the scheduled_DateTime.
	 * 
	 * @param scheduled_DateTime
	 *            The scheduled_DateTime to set
	 */
	public void setScheduled_DateTime(java.sql.Timestamp scheduled_DateTime) {
		this.scheduledDateTime = scheduled_DateTime;
	}

	/**
	 * Returns the server_Instance_Id.
	 * 
	 * @return Integer
	 */
	public Integer getServer_Instance_Id() {
		return serverInstanceId;
	}

	/**
	 * Sets the server_Instance_Id.
	 * 
	 * @param server_Instance_Id
	 *            The server_Instance_Id to set
	 */
	public void setServer_Instance_Id(Integer server_Instance_Id) {
		this.serverInstanceId = server_Instance_Id;
	}

	/**
	 * Returns the server_Ip_Address.
	 * 
	 * @return String
	 */
	public String getServer_Ip_Address() {
		return serverIpAddress;
	}

	/**
	 * Sets the server_Ip_Address.
	 * 
	 * @param server_Ip_Address
	 *            The server_Ip_Address to set
	 */
	public void setServer_Ip_Address(String server_Ip_Address) {
		this.serverIpAddress = server_Ip_Address;
	}

	/**
	 * Returns the total_Class.
	 * 
	 * @return Integer
	 */
	public Integer getTotal_Class() {
		return totalClass;
	}

	/**
	 * Sets the total_Class.
	 * 
	 * @param total_Class
	 *            The total_Class to set
	 */
	public void setTotal_Class(Integer total_Class) {
		this.totalClass = total_Class;
	}

	/**
	 * Returns the class_Loaded.
	 * 
	 * @return Integer
	 */
	public Integer getClass_Loaded() {
		return classLoaded;
	}

	/**
	 * Sets the class_Loaded.
	 * 
	 * @param class_Loaded
	 *            The class_Loaded to set
	 */
	public void setClass_Loaded(Integer class_Loaded) {
		this.classLoaded = class_Loaded;
	}

	/**
	 * Returns the class_Unloaded.
	 * 
	 * @return Integer
	 */
	public Integer getClass_Unloaded() {
		return classUnloaded;
	}

	/**
	 * Sets the class_Unloaded.
	 * 
	 * @param class_Unloaded
	 *            The class_Unloaded to set
	 */
	public void setClass_Unloaded(Integer class_Unloaded) {
		this.classUnloaded = class_Unloaded;
	}

	/**
	 * Returns the gc_Collection_Time.
	 * 
	 * @return Integer
	 */
	public Integer getGc_Collection_Time() {
		return gcCollectionTime;
	}

	/**
	 * Sets the gc_Collection_Time.
	 * 
	 * @param gc_Collection_Time
	 *            The gc_Collection_Time to set
	 */
	public void setGc_Collection_Time(Integer gc_Collection_Time) {
		this.gcCollectionTime = gc_Collection_Time;
	}

	/**
	 * Returns the gc_Memory_Name.
	 * 
	 * @return String
	 */
	public String getGc_Memory_Name() {
		return gcMemoryName;
	}

	/**
	 * Sets the gc_Memory_Name.
	 * 
	 * @param gc_Memory_Name
	 *            The gc_Memory_Name to set
	 */
	public void setGc_Memory_Name(String gc_Memory_Name) {
		this.gcMemoryName = gc_Memory_Name;
	}

	/**
	 * Returns the non_Heap_Committed.
	 * 
	 * @return long
	 */
	public long getNon_Heap_Committed() {
		return nonHeapCommitted;
	}

	/**
	 * Sets the non_Heap_Committed.
	 * 
	 * @param non_Heap_Committed
	 *            The non_Heap_Committed to set
	 */
	public void setNon_Heap_Committed(long non_Heap_Committed) {
		this.nonHeapCommitted = non_Heap_Committed;
	}

	/**
	 * Returns the non_Heap_used.
	 * 
	 * @return long
	 */
	public long getNon_Heap_used() {
		return nonHeapUsed;
	}

	/**
	 * Sets the non_Heap_used.
	 * 
	 * @param non_Heap_used
	 *            The non_Heap_used to set
	 */
	public void setNon_Heap_used(long non_Heap_used) {
		this.nonHeapUsed = non_Heap_used;
	}

	/**
	 * Returns the heap_Committed.
	 * 
	 * @return long
	 */
	public long getHeap_Committed() {
		return heapCommitted;
	}

	/**
	 * Sets the heap_Committed.
	 * 
	 * @param heap_Committed
	 *            The heap_Committed to set
	 */
	public void setHeap_Committed(long heap_Committed) {
		this.heapCommitted = heap_Committed;
	}

	/**
	 * Returns the max_Memory.
	 * 
	 * @return long
	 */
	public long getMax_Memory() {
		return maxMemory;
	}

	/**
	 * Sets the max_Memory.
	 * 
	 * @param max_Memory
	 *            The max_Memory to set
	 */
	public void setMax_Memory(long max_Memory) {
		this.maxMemory = max_Memory;
	}

	/**
	 * Returns the free_Memory.
	 * 
	 * @return long
	 */
	public long getFree_Memory() {
		return freeMemory;
	}

	/**
	 * Sets the free_Memory.
	 * 
	 * @param free_Memory
	 *            The free_Memory to set
	 */
	public void setFree_Memory(long free_Memory) {
		this.freeMemory = free_Memory;
	}

	/**
	 * Returns the heap_Used.
	 * 
	 * @return long
	 */
	public long getHeap_Used() {
		return heapUsed;
	}

	/**
	 * Sets the heap_Used.
	 * 
	 * @param heap_Used
	 *            The heap_Used to set
	 */
	public void setHeap_Used(long heap_Used) {
		this.heapUsed = heap_Used;
	}

	/**
	 * Returns the total_Memory.
	 * 
	 * @return long
	 */
	public long getTotal_Memory() {
		return totalMemory;
	}

	/**
	 * Sets the total_Memory.
	 * 
	 * @param total_Memory
	 *            The total_Memory to set
	 */
	public void setTotal_Memory(long total_Memory) {
		this.totalMemory = total_Memory;
	}

	/**
	 * Returns the start_Time.
	 * 
	 * @return java.sql.Timestamp
	 */
	public java.sql.Timestamp getStart_Time() {
		return startTime;
	}

	/**
	 * Sets the start_Time.
	 * 
	 * @param start_Time
	 *            The start_Time to set
	 */
	public void setStart_Time(java.sql.Timestamp start_Time) {
		this.startTime = start_Time;
	}

	/**
	 * Returns the up_Time.
	 * 
	 * @return Integer
	 */
	public Integer getUp_Time() {
		return upTime;
	}

	/**
	 * Sets the up_Time.
	 * 
	 * @param up_Time
	 *            The up_Time to set
	 */
	public void setUp_Time(Integer up_Time) {
		this.upTime = up_Time;
	}

	/**
	 * Returns the cpu_Time.
	 * 
	 * @return java.lang.Double
	 */
	public java.lang.Double getCpu_Time() {
		return cpuTime;
	}

	/**
	 * Sets the cpu_Time.
	 * 
	 * @param cpu_Time
	 *            The cpu_Time to set
	 */
	public void setCpu_Time(java.lang.Double cpu_Time) {
		this.cpuTime = cpu_Time;
	}

	/**
	 * Returns the free_Physical_Size.
	 * 
	 * @return long
	 */
	public long getFree_Physical_Size() {
		return freePhysicalSize;
	}

	/**
	 * Sets the free_Physical_Size.
	 * 
	 * @param free_Physical_Size
	 *            The free_Physical_Size to set
	 */
	public void setFree_Physical_Size(long free_Physical_Size) {
		this.freePhysicalSize = free_Physical_Size;
	}

	/**
	 * Returns the total_Physical_Memory_Size.
	 * 
	 * @return long
	 */
	public long getTotal_Physical_Memory_Size() {
		return totalPhysicalMemorySize;
	}

	/**
	 * Sets the total_Physical_Memory_Size.
	 * 
	 * @param total_Physical_Memory_Size
	 *            The total_Physical_Memory_Size to set
	 */
	public void setTotal_Physical_Memory_Size(
			long total_Physical_Memory_Size) {
		this.totalPhysicalMemorySize = total_Physical_Memory_Size;
	}

	/**
	 * Returns the cpu_Load.
	 * 
	 * @return java.lang.Double
	 */
	public java.lang.Double getCpu_Load() {
		return cpuLoad;
	}

	/**
	 * Sets the cpu_Load.
	 * 
	 * @param cpu_Load
	 *            The cpu_Load to set
	 */
	public void setCpu_Load(java.lang.Double cpu_Load) {
		this.cpuLoad = cpu_Load;
	}

	/**
	 * Returns the cpu_Load_Time.
	 * 
	 * @return java.lang.Double
	 */
	public java.lang.Double getCpu_Load_Time() {
		return cpuLoadTime;
	}

	/**
	 * Sets the cpu_Load_Time.
	 * 
	 * @param cpu_Load_Time
	 *            The cpu_Load_Time to set
	 */
	public void setCpu_Load_Time(java.lang.Double cpu_Load_Time) {
		this.cpuLoadTime = cpu_Load_Time;
	}

	/**
	 * Returns the free_Swap_Size.
	 * 
	 * @return java.lang.Double
	 */
	public java.lang.Double getFree_Swap_Size() {
		return freeSwapSize;
	}

	/**
	 * Sets the free_Swap_Size.
	 * 
	 * @param free_Swap_Size
	 *            The free_Swap_Size to set
	 */
	public void setFree_Swap_Size(java.lang.Double free_Swap_Size) {
		this.freeSwapSize = free_Swap_Size;
	}

	/**
	 * Returns the system_Load_Average.
	 * 
	 * @return java.lang.Double
	 */
	public java.lang.Double getSystem_Load_Average() {
		return systemLoadAverage;
	}

	/**
	 * Sets the system_Load_Average.
	 * 
	 * @param system_Load_Average
	 *            The system_Load_Average to set
	 */
	public void setSystem_Load_Average(java.lang.Double system_Load_Average) {
		this.systemLoadAverage = system_Load_Average;
	}

	/**
	 * Returns the total_Swap_Size.
	 * 
	 * @return java.lang.Double
	 */
	public java.lang.Double getTotal_Swap_Size() {
		return totalSwapSize;
	}

	/**
	 * Sets the total_Swap_Size.
	 * 
	 * @param total_Swap_Size
	 *            The total_Swap_Size to set
	 */
	public void setTotal_Swap_Size(java.lang.Double total_Swap_Size) {
		this.totalSwapSize = total_Swap_Size;
	}

	/**
	 * Returns the available_Processor.
	 * 
	 * @return java.lang.Double
	 */
	public java.lang.Double getAvailable_Processor() {
		return availableProcessor;
	}

	/**
	 * Sets the available_Processor.
	 * 
	 * @param available_Processor
	 *            The available_Processor to set
	 */
	public void setAvailable_Processor(java.lang.Double available_Processor) {
		this.availableProcessor = available_Processor;
	}

	/**
	 * Returns the total_Thread.
	 * 
	 * @return java.lang.Double
	 */
	public java.lang.Double getTotal_Thread() {
		return totalThread;
	}

	/**
	 * Sets the total_Thread.
	 * 
	 * @param total_Thread
	 *            The total_Thread to set
	 */
	public void setTotal_Thread(java.lang.Double total_Thread) {
		this.totalThread = total_Thread;
	}

	/**
	 * Returns the thread_Peak_Count.
	 * 
	 * @return java.lang.Double
	 */
	public java.lang.Double getThread_Peak_Count() {
		return threadPeakCount;
	}

	/**
	 * Sets the thread_Peak_Count.
	 * 
	 * @param thread_Peak_Count
	 *            The thread_Peak_Count to set
	 */
	public void setThread_Peak_Count(java.lang.Double thread_Peak_Count) {
		this.threadPeakCount = thread_Peak_Count;
	}

	/**
	 * Returns the thread_Started_Count.
	 * 
	 * @return java.lang.Double
	 */
	public java.lang.Double getThread_Started_Count() {
		return threadStartedCount;
	}

	/**
	 * Sets the thread_Started_Count.
	 * 
	 * @param thread_Started_Count
	 *            The thread_Started_Count to set
	 */
	public void setThread_Started_Count(java.lang.Double thread_Started_Count) {
		this.threadStartedCount = thread_Started_Count;
	}

	/**
	 * Returns the thread_Daemon_Count.
	 * 
	 * @return java.lang.Double
	 */
	public java.lang.Double getThread_Daemon_Count() {
		return threadDaemonCount;
	}

	/**
	 * Sets the thread_Daemon_Count.
	 * 
	 * @param thread_Daemon_Count
	 *            The thread_Daemon_Count to set
	 */
	public void setThread_Daemon_Count(java.lang.Double thread_Daemon_Count) {
		this.threadDaemonCount = thread_Daemon_Count;
	}

	/**
	 * Returns the thread_User_Time.
	 * 
	 * @return String
	 */
	public String getThread_User_Time() {
		return threadUserTime;
	}

	/**
	 * Sets the thread_User_Time.
	 * 
	 * @param thread_User_Time
	 *            The thread_User_Time to set
	 */
	public void setThread_User_Time(String thread_User_Time) {
		this.threadUserTime = thread_User_Time;
	}

	/**
	 * Returns the thread_Cpu_Time.
	 * 
	 * @return java.lang.Double
	 */
	public java.lang.Double getThread_Cpu_Time() {
		return threadCpuTime;
	}

	/**
	 * Sets the thread_Cpu_Time.
	 * 
	 * @param thread_Cpu_Time
	 *            The thread_Cpu_Time to set
	 */
	public void setThread_Cpu_Time(java.lang.Double thread_Cpu_Time) {
		this.threadCpuTime = thread_Cpu_Time;
	}

	/**
	 * Returns the primary key, which is the monitor_id.
	 * 
	 * @return String
	 */
	public String getPrimaryKey() {
		return monitorId;
	}

	/**
	 * Sets the primaryKey
	 * 
	 * @param _primaryKey
	 *            The primaryKey to set
	 */
	public void setPrimaryKey(String _primaryKey) {
		this.primaryKey = _primaryKey;
	}

	/**
	 * Returns the same id as getPrimaryKey and getMonitor_id.
	 */
	public String _getPrimarykey() {
		return monitorId;
	}

	/**
	 * Returns the monitor_id.
	 * 
	 * @return String
	 */
	public String getMonitor_id() {
		return monitorId;
	}

	/**
	 * Sets the monitor_id.
	 * 
	 * @param _monitor_id
	 *            The monitor_id to set
	 */
	public void setMonitor_id(String _monitor_id) {
		// Changing the id changes the results of equals and hashCode for this instance.
		this.monitorId = _monitor_id;
	}

	/**
	 * Returns the version_id.
	 * 
	 * @return Integer
	 */
	public Integer getVersion_id() {
		return versionId;
	}

	/**
	 * Sets the version_id.
	 * 
	 * @param _version_id
	 *            The version_id to set
	 */
	public void setVersion_id(Integer _version_id) {
		this.versionId = _version_id;
	}

	/**
	 * Sets the primaryDisplay.
	 */
	public void setPrimaryDisplay(String _primaryDisplay) {
		this.primaryDisplay = _primaryDisplay;
	}

	/**
	 * Returns the display text, which is always empty.
	 */
	public String getPrimaryDisplay() {
		return "";
	}

	/**
	 * toString method
	 */
	public String toString() {
		// Log output and string concatenation of this entity therefore always produce an empty
		// string.
		return getPrimaryDisplay();
	}

	/**
	 * hashCode method
	 */
	public int hashCode() {
		// Before an id exists this uses the identity hash, and assigning the id changes the hash.
		// An instance added to a hash-based collection before persist is then no longer found
		// there.
		if (monitorId == null) {
			return super.hashCode();
		}
		return monitorId.hashCode();
	}

	/**
	 * equals method.
	 */
	@Override
	public boolean equals(Object obj) {
		// A null or foreign-typed argument makes the cast or the field read throw, and the catch
		// turns that into false.
		try {
			ZenHealth other = (ZenHealth) obj;
			// Without an id an instance equals only itself.
			if (this.monitorId == null) {
				return this == obj;
			}
			// Instances with the same id are equal even if their other fields differ.
			if (this.monitorId.equals(other.monitorId)) {
				return true;
			} else {
				return false;
			}
		} catch (Exception ignore) {
			return false;
		}
	}

	/**
	 * @return the usedMemory
	 */
	public long getUsed_Memory() {
		return usedMemory;
	}

	/**
	 * @param used_Memory
	 *            the usedMemory to set
	 */
	public void setUsed_Memory(long used_Memory) {
		this.usedMemory = used_Memory;
	}

	/**
	 * @return the usedSwapSize
	 */
	public long getUsed_Swap_Size() {
		return usedSwapSize;
	}

	/**
	 * @param used_Swap_Size
	 *            the usedSwapSize to set
	 */
	public void setUsed_Swap_Size(long used_Swap_Size) {
		this.usedSwapSize = used_Swap_Size;
	}

	/**
	 * @return the usedPhysicalMemory
	 */
	public long getUsed_Physical_Memory() {
		return usedPhysicalMemory;
	}

	/**
	 * @param used_Physical_Memory
	 *            the usedPhysicalMemory to set
	 */
	public void setUsed_Physical_Memory(long used_Physical_Memory) {
		this.usedPhysicalMemory = used_Physical_Memory;
	}

}
