/*
 * Samples JVM and operating-system figures through the java.lang.management beans and inserts one
 * row per sample into the zen_health table. setupScan reads the "connector.health" settings, opens
 * a JDBC connection from the "db.connector" entry of the map passed to the constructor, and
 * schedules this task on its own Timer. Each run calls metricHealthJson, which builds a
 * ZenSchedulerHealth, logs memory figures and executes the shared prepared statement. The
 * connection and statement live in fields reused by every run and are closed by stopScanning or
 * finalize. The class also acts as the subject for a single HealthConfigObserver, with xmlChanged
 * deciding whether a notification is sent.
 */
package com.talvevik.healthmeter.timerConfig;

import com.athena.config.appsetUp.interfaces.AppConfigurationInterface;
import com.athena.server.pluggable.utils.AppLoggerConstant;
import com.athena.server.pluggable.utils.helper.RuntimeLogInfoHelper;
import com.talvevik.healthmeter.entity.ZenSchedulerHealth;
import com.talvevik.healthmeter.entity.scheduler.SystemConnectorProperties;
import com.talvevik.healthmeter.healthrepository.CounterRepository;
import com.talvevik.healthmeter.healthrepository.HealthRepository;
import com.talvevik.healthmeter.msgWriter.config.AppHealthConfig;
import com.talvevik.healthmeter.msgWriter.config.HealthConnectorConfig;
import com.talvevik.healthmeter.msgWriter.core.Healthmeter;
import com.talvevik.healthmeter.msgWriter.xml.HealthConfigObserver;
import com.talvevik.healthmeter.msgWriter.xml.HealthConfigObserverSubject;
import com.talvevik.healthmeter.msgWriter.xml.HealthConfigSAXParser;
import com.talvevik.healthmeter.msgWriter.xml.SAXParserException;
import com.talvevik.healthmeter.status.DiskStatus;
import com.talvevik.pluggable.logger.api.LogManager;
import com.talvevik.pluggable.logger.api.LogManagerFactory;
import com.talvevik.pluggable.logger.api.RuntimeLogUserInfoBean;
import com.talvevik.pluggable.logger.event.RequestHeaderBean;
import com.sun.management.OperatingSystemMXBean;

import java.io.File;
import java.io.FileNotFoundException;
import java.lang.management.ClassLoadingMXBean;
import java.lang.management.GarbageCollectorMXBean;
import java.lang.management.ManagementFactory;
import java.lang.management.MemoryMXBean;
import java.lang.management.MemoryUsage;
import java.lang.management.RuntimeMXBean;
import java.lang.management.ThreadMXBean;
import java.lang.reflect.InvocationTargetException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Configurable;
import org.springframework.boot.actuate.metrics.GaugeService;
import org.springframework.boot.actuate.metrics.repository.MetricRepository;
import org.springframework.transaction.annotation.Transactional;

@Configurable
public class HealthConfigTimer extends TimerTask implements HealthConfigObserverSubject {
    /**
     * Holds at most one observer: register replaces it, and unregister clears it whatever argument
     * is passed.
     */
    private HealthConfigObserver logConfigObserver;
    /**
     * Set true by setupScan; notifyObservers sends an update only while it is true and then resets
     * it, so each change produces one notification.
     */
    private boolean xmlChanged;
    private final Object mutex = new Object();
    /**
     * Static, so one parser is shared by every instance; it is built on first use with the
     * connector list current at that moment, and later lists never reach it.
     */
    private static HealthConfigSAXParser logConfigSaxParser;
    /**
     * Default of 10000 ms, kept when the refresh unit is neither minutes nor hours.
     */
    private long scanDelay = 10000;
    private File logConfigFile;
    private AppHealthConfig appLogConfig;
    Connection conn = null;
    
    @Autowired
    Healthmeter healthmeter;
    
    @Autowired
    AppConfigurationInterface appConfig;
    
    CounterRepository counterRepo;
    
    @Autowired
    MetricRepository repository; 
    
    @Autowired
    private RuntimeLogInfoHelper runtimeLogInfoHelper;
    
    @Autowired
    GaugeService gaugeService;

    /**
     * Keyed by connector name; preparePreparedStatement reads the drivername, url, username and
     * password values under "db.connector".
     */
    HashMap<String,HashMap<String,Object>> mapSysConProp=new HashMap<>();
    private PreparedStatement preparedStatement;
   DiskStatus diskHealth;
   

    private ArrayList<SystemConnectorProperties> lstSysConProp = new ArrayList<SystemConnectorProperties>();
    /**
     * A Timer built this way runs on a non-daemon thread, so stopScanning is needed to let it end;
     * a TimerTask can be scheduled only once, so a second setupScan on the same instance fails
     * inside its catch.
     */
    Timer timer = new Timer();
    
    private LogManager Log = LogManagerFactory.getInstance(AppLoggerConstant.LOGGER_ID);

    public HealthConfigTimer(AppHealthConfig appHealthConfig,HealthRepository healthRepository,DiskStatus diskStatus,HashMap<String,HashMap<String,Object>> mapSysConProp) {
       appLogConfig=appHealthConfig;
       diskHealth=diskStatus;
       this.mapSysConProp=mapSysConProp;
    }
    
 


    /***
     * stops Health Meter Scanning
     */
    public void stopScanning() {
        // Timer.cancel does not interrupt a run already in progress; it only prevents later ones.
        // It also ends the timer's thread when nothing was scheduled.
        timer.cancel();
        // Closed whether or not the task was scheduled, because preparePreparedStatement opens the
        // connection before the task is scheduled.
        closeDbConnection();

    }

    /***
     * Setup Scanning for Health Meter
     */
    public void setupScan() throws FileNotFoundException {

        try {
            xmlChanged = true;
            HealthConnectorConfig healthLogConfig=appLogConfig.getConnector("connector.health");
            // When the connector is disabled, no connection is opened and nothing is scheduled.
            if (healthLogConfig.isEnable()) {
                String refrehUnit =(String) healthLogConfig.getProperty("refreshUnit");
                // The property is parsed from its string form; a non-numeric value throws
                // NumberFormatException, which is caught below, and nothing is scheduled.
                Integer refreshTime = Integer.parseInt(healthLogConfig.getProperty("refreshTime").toString());
                // The statement is prepared before scheduling because the first run starts
                // immediately and needs it.
                preparePreparedStatement();
                // Runs now, then with fixed delay; for example, unit "minutes" and time 5 give 5 *
                // 60 * 1000 = 300000 ms between runs.
                timer.schedule(this, new Date(), getRefreshConfigTime(refrehUnit, refreshTime));
            }

        } catch (Exception e) {
            // Missing connector settings, driver or SQL failures are printed and swallowed, so the
            // caller gets no exception.
            e.printStackTrace();
        }

    }

    @Override
     @Transactional
    public void run() {
        try {
                // Caught here because an exception escaping TimerTask.run ends the Timer thread
                // and cancels all later runs.
                metricHealthJson();
        } catch (Exception e) {
            e.printStackTrace();
        }


    }
    public void readLogConfigFile() {
        try {
            if (logConfigSaxParser == null) {
                logConfigSaxParser = new HealthConfigSAXParser(lstSysConProp);
            }
            // Replaces appLogConfig with the newly parsed configuration before observers are told.
            appLogConfig = (AppHealthConfig) logConfigSaxParser.parse(logConfigFile);
            notifyObservers();
        } catch (SAXParserException e) {
            e.printStackTrace();
        }
    }

    /**
     * Units are compared case-insensitively; "hours" with time 2 gives 2 * 60 * 60 * 1000 =
     * 7200000 ms, and any other unit returns scanDelay unchanged.
     */
    private long getRefreshConfigTime(String unit, long time) {
        if (unit.equalsIgnoreCase("minutes")) {
            scanDelay = time * 60 * 1000;
        }

        if (unit.equalsIgnoreCase("hours")) {
            scanDelay = time * 60 * 60 * 1000;
        }
        return scanDelay;
    }

    private long getCurrentDate() {
        return new Date().getTime();
    }

    @Override
    public void register(HealthConfigObserver obj) {

        if (obj == null) {
            throw new NullPointerException("Null Observer");
        }
        logConfigObserver = obj;

    }

    @Override
    public void unregister(HealthConfigObserver obj) {
        logConfigObserver = null;

    }

    @Override
    public void notifyObservers() {

        // The lock serializes notifications coming from the timer thread and from other callers.
        synchronized (mutex) {
            if (!xmlChanged) {
                return;
            } else {
                logConfigObserver.update();
                xmlChanged = false;
            }

        }
    }

    @Override
    public AppHealthConfig getUpdateConfig(HealthConfigObserver obj) {

        // Returns whatever the shared parser produced on its most recent parse.
        return (AppHealthConfig) logConfigSaxParser.getObject();
    }
    private void preparePreparedStatement() throws ClassNotFoundException, SQLException {
		
		// The 35 placeholders follow the column order, and metricHealthJson binds indexes 1 to 35
		// in that same order.
		String INSERT_SQL = "insert into zen_health (monitorId,scheduledDateTime,serverInstanceId,serverIpAddress,totalClass,classLoaded,classUnloaded,gcCollectionTime,gcMemoryName,nonHeapCommitted,nonHeapUsed,heapCommitted,maxMemory,freeMemory,heapUsed,totalMemory,startTime,upTime,cpuTime,freePhysicalSize,totalPhysicalMemorySize,cpuLoad,freeSwapSize,systemLoadAverage,totalSwapSize,availableProcessor,totalThread,threadUserTime,threadPeakCount,threadStartedCount,threadDaemonCount,threadCpuTime,usedMemory,usedSwapSize,usedPhysicalMemory) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
		// The driver class name is trimmed of surrounding whitespace; if "db.connector" or any
		// needed key is absent, get returns null, toString throws NullPointerException, and
		// setupScan catches it.
		Class.forName((mapSysConProp.get("db.connector").get("drivername")).toString().trim());
		
		conn = DriverManager.getConnection((mapSysConProp.get("db.connector").get("url")).toString(),(mapSysConProp.get("db.connector").get("username")).toString(), (mapSysConProp.get("db.connector").get("password")).toString());
		// Prepared once on one connection and reused by every scheduled run.
		preparedStatement = conn.prepareStatement(INSERT_SQL);
	}
    
	/**
	 * Returns the sample even when no row was inserted, so callers can use it without a database.
	 */
	public ZenSchedulerHealth metricHealthJson() throws JSONException, NoSuchMethodException, SecurityException,
			IllegalAccessException, IllegalArgumentException, InvocationTargetException, ClassNotFoundException, SQLException {
		 
		 	
		 // ++++++++++++++++++++++++++++++++Memory Information++++++++++++++++++++++++++++++++++++++++++++++++++
		 
		 MemoryMXBean memoryMXBean = ManagementFactory.getMemoryMXBean();
		 MemoryUsage memNonHeap = memoryMXBean.getNonHeapMemoryUsage();
		 MemoryUsage memHeap = memoryMXBean.getHeapMemoryUsage();
		 
		 Runtime runtime = Runtime.getRuntime();
		 ClassLoadingMXBean clMxBean = ManagementFactory.getClassLoadingMXBean();
		 
		 ThreadMXBean thread = ManagementFactory.getThreadMXBean();
		 // The com.sun.management subtype supplies process CPU load, CPU time, physical memory and
		 // swap figures; a JVM whose bean is not of this type throws ClassCastException, which run
		 // catches.
		 OperatingSystemMXBean operatingSystemMXBean = (OperatingSystemMXBean) ManagementFactory
		 .getOperatingSystemMXBean();
		 RuntimeMXBean mxbean = ManagementFactory.getRuntimeMXBean();
		 
		 long gcCollectionTime = 0;
		 String gcName = "";

		 List<GarbageCollectorMXBean> gcmxb = ManagementFactory.getGarbageCollectorMXBeans();
		
		 if (gcmxb != null && gcmxb.size() > 0) {
			
			 // Only the first reported collector's name is stored. It stays empty when the JVM
			 // reports none. The collection time is that of all collectors together.
			 gcName = gcmxb.get(0).getName();
			 for (GarbageCollectorMXBean gc : gcmxb) {
				 gcCollectionTime += gc.getCollectionTime();
			 }
		 }
		 
		 // The thread user and CPU times come from the current thread, which is the Timer thread
		 // running this task, not from the whole process.
		 ZenSchedulerHealth health= new ZenSchedulerHealth(new Timestamp(System.currentTimeMillis()), 1, fetchServerIpAddress(), 
				 clMxBean.getTotalLoadedClassCount(), clMxBean.getLoadedClassCount(), clMxBean.getUnloadedClassCount(), gcCollectionTime,
				 gcName, memNonHeap.getCommitted(), memNonHeap.getUsed(), memHeap.getCommitted(), runtime.maxMemory(), runtime.freeMemory(),
				 memHeap.getUsed(), runtime.totalMemory(), new Timestamp(mxbean.getStartTime()), mxbean.getUptime(),
				 operatingSystemMXBean.getProcessCpuTime(), operatingSystemMXBean.getFreePhysicalMemorySize(), 
				 operatingSystemMXBean.getTotalPhysicalMemorySize(), operatingSystemMXBean.getProcessCpuLoad(),
				 operatingSystemMXBean.getFreeSwapSpaceSize(), operatingSystemMXBean.getSystemLoadAverage(),
				 operatingSystemMXBean.getTotalSwapSpaceSize(), runtime.availableProcessors(), thread.getThreadCount(),
				 thread.getCurrentThreadUserTime(), thread.getPeakThreadCount(), thread.getTotalStartedThreadCount(),
				 thread.getDaemonThreadCount(), thread.getCurrentThreadCpuTime());
		 
	
		 // Both log calls use fixed system user values and port 8080; the server address is looked
		 // up again for each call.
		 Log.out.println("AISHI214902100", new RequestHeaderBean(new RuntimeLogUserInfoBean("SYSTEM_CUSTOMER", "SYSTEM_USER",
					fetchServerIpAddress(), 8080, 0.0, 0.0), "", ""), "health",
					"memory", new Object[]{health.getUsed_Physical_Memory()});
		 
		Log.out.println("AISHI214903100", new RequestHeaderBean(new RuntimeLogUserInfoBean("SYSTEM_CUSTOMER", "SYSTEM_USER",
					fetchServerIpAddress(), 8080, 0.0, 0.0), "", ""), "health",
					"memory", new Object[]{health.getTotal_memory(), health.getFree_memory()});
		 
		 // Null when setupScan was not called, the connector was disabled or the connection
		 // failed; then the sample is only logged and returned.
		 if (preparedStatement != null) {
	            // Each index must match the column position in INSERT_SQL; reordering either side
	            // silently stores values in the wrong columns.
	            preparedStatement.setString(1, health.getMonitor_id());
	            preparedStatement.setTimestamp(2, health.getScheduled_DateTime());
	            preparedStatement.setInt(3, health.getServerInstanceid());
	            preparedStatement.setString(4, health.getServerIpAddress());
	            
	            preparedStatement.setLong(5, health.getTotalClass());
	            preparedStatement.setLong(6, health.getClassLoaded());
	            preparedStatement.setLong(7, health.getClassUnloaded());
	            
	            preparedStatement.setLong(8, health.getGcCollectionTime());
	            preparedStatement.setString(9, health.getGcMemoryName());
	            preparedStatement.setDouble(10, health.getNonHeap_committed());
	            preparedStatement.setDouble(11, health.getNonHeap_used());
	            preparedStatement.setDouble(12, health.getHeap_committed());
	            preparedStatement.setDouble(13, health.getMax_memory());
	            preparedStatement.setDouble(14, health.getFree_memory());
	            preparedStatement.setDouble(15, health.getHeap_used());
	            preparedStatement.setDouble(16, health.getTotal_memory());

	            preparedStatement.setTimestamp(17, health.getStartTime());
	            preparedStatement.setLong(18, health.getUptime());
	            
	            preparedStatement.setDouble(19, health.getCpuTime());
	            preparedStatement.setDouble(20, health.getFreePhysicalSize());
	            preparedStatement.setDouble(21, health.getTotalPhysicalMemorySize());
	            preparedStatement.setDouble(22, health.getCpuLoad());
	            preparedStatement.setDouble(23, health.getFreeSwapSize());
	            preparedStatement.setDouble(24, health.getSystemLoadAverage());
	            preparedStatement.setDouble(25, health.getTotalSwapSize());
	            preparedStatement.setInt(26, health.getAvailableProcessor());
	            
	            preparedStatement.setInt(27, health.getTotal_thread());
	            preparedStatement.setDouble(28, health.getThreadUserTime());
	            preparedStatement.setInt(29, health.getThreadPeakCount());
	            preparedStatement.setLong(30, health.getThreadStartedCount());
	            preparedStatement.setInt(31, health.getThreadDaemonCount());
	            preparedStatement.setDouble(32, health.getThreadCpuTime());
	            preparedStatement.setLong(33, health.getUsed_Memory());
	            preparedStatement.setLong(34, health.getUsed_Swap_Size());
	            preparedStatement.setLong(35, health.getUsed_Physical_Memory());
	           

				// No commit is issued, so whether the row persists depends on the connection's
				// auto-commit mode, which is on by default in JDBC.
				preparedStatement.executeUpdate();
		 }
	           
		 return health;
	}
	
	/**
	 * Method to fetch server IpAddress
	 */
	public String fetchServerIpAddress() {
		
		InetAddress ip;
	    String ipAddress="";
		try {
			// If the local host name cannot be resolved, the empty string is returned instead.
			ip = InetAddress.getLocalHost();
			ipAddress = ip.getHostAddress();
		
		} catch (UnknownHostException e) {
			e.printStackTrace();
			 ipAddress="";
		}
		
		return ipAddress;
	}
	
	private void closeDbConnection() {
		// conn is not reset to null after closing, so stopScanning followed by finalize calls
		// close twice.
		if (conn != null) {
			try {
				conn.close();
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	protected void finalize() throws Exception {
		// Closes the connection when the object is garbage-collected and the connection is still
		// held.
		closeDbConnection();
	}              
       
}
