/*
 * Periodically records disk health into a database table, driven by a java.util.Timer. setupScan
 * reads the "connector.status" connector from the health config. When that connector is enabled,
 * it opens a JDBC connection from the "db.connector" properties, prepares an insert, and schedules
 * this task to run now and then at the configured interval. Each run reads the disk path, builds a
 * status record from the DiskStatus details, logs disk usage and writes one row; stopScanning
 * cancels the timer and closes the connection. The class also serves as the subject for one config
 * observer, which is told after the XML config is reparsed.
 */
package com.talvevik.healthmeter.timerConfig;

import com.athena.config.appsetUp.interfaces.AppConfigurationInterface;
import com.athena.server.pluggable.utils.AppLoggerConstant;
import com.athena.server.pluggable.utils.helper.ResourceFactoryManagerHelper;
import com.athena.server.pluggable.utils.helper.RuntimeLogInfoHelper;
import com.talvevik.healthmeter.entity.scheduler.ArtSchedulerHealthStatus;
import com.talvevik.healthmeter.entity.scheduler.SystemConnectorProperties;
import com.talvevik.healthmeter.healthrepository.CounterRepository;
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

import java.io.File;
import java.io.FileNotFoundException;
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
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Configurable;
import org.springframework.boot.actuate.health.Status;
import org.springframework.boot.actuate.metrics.GaugeService;
import org.springframework.boot.actuate.metrics.repository.MetricRepository;

@Configurable
public class StatusConfigTimer extends TimerTask implements HealthConfigObserverSubject
{
	/**
	 * Holds a single observer; register replaces any earlier one instead of adding to a list.
	 */
	private HealthConfigObserver logConfigObserver;
	/**
	 * setupScan sets this to true; notifyObservers calls the observer only while it is true and
	 * then clears it, so one reparse after setup produces one notification.
	 */
	private boolean xmlChanged;
	/**
	 * Lock that makes the check and the clearing of xmlChanged in notifyObservers a single step.
	 */
	private final Object mutex = new Object();

	/**
	 * Static, so every instance shares one parser, created lazily on the first readLogConfigFile
	 * call.
	 */
	private static HealthConfigSAXParser logConfigSaxParser;
	/**
	 * Period in milliseconds, kept when the unit is neither minutes nor hours;
	 * getRefreshConfigTime overwrites it otherwise.
	 */
	private long scanDelay = 10000;
	private File logConfigFile;
	private AppHealthConfig appLogConfig;
	
	@Autowired
	Healthmeter healthmeter;
	
	@Autowired
	AppConfigurationInterface appConfig;
	
	CounterRepository counterRepo;
	
	@Autowired
	MetricRepository repository;

	@Autowired
	GaugeService gaugeService;
	
	DiskStatus diskHealth;
	private Connection conn = null;
	
	@Autowired
	private ResourceFactoryManagerHelper emfResource;
	/**
	 * Keyed by connector name, then by property name; preparePreparedStatement reads drivername,
	 * url, username and password under "db.connector".
	 */
	HashMap<String, HashMap<String, Object>> mapSysConProp =  new HashMap<String, HashMap<String, Object>>();
	private ArrayList<SystemConnectorProperties> lstSysConProp = new ArrayList<SystemConnectorProperties>();

	/**
	 * The Timer runs this task on its own background thread; a TimerTask can be scheduled only
	 * once, so a second setupScan throws IllegalStateException, which is caught and printed there.
	 */
	Timer timer = new Timer();
	private PreparedStatement preparedStatement;
	
	private LogManager Log = LogManagerFactory.getInstance(AppLoggerConstant.LOGGER_ID);

	@Autowired
	private  RuntimeLogInfoHelper runtimeLogInfoHelper;
	
	public StatusConfigTimer(AppHealthConfig appHealthConfig,DiskStatus diskStatus, HashMap<String, HashMap<String, Object>> _mapSystemConnectorProperties) {
		this.appLogConfig = appHealthConfig;
		this.diskHealth = diskStatus;
		this.mapSysConProp = _mapSystemConnectorProperties;
	}

	/**
	 * Timer.cancel stops all future runs of this task and ends the timer's thread. The timer is
	 * cancelled and the connection closed even if the timer was never started.
	 */
	public void stopScanning()
	{
		timer.cancel();
		closeDbConnection();
	}

	public void setupScan() throws FileNotFoundException
	{
		try {
			// Arms the flag so the next notifyObservers call reaches the observer.
			xmlChanged = true;
			HealthConnectorConfig healthLogConfig = appLogConfig.getConnector("connector.status");
			// Exceptions are only printed. A missing connector or a non-numeric refreshTime
			// therefore leaves the task unscheduled.
			if(healthLogConfig.isEnable())
			{
				String refrehUnit= (String) healthLogConfig.getProperty("refreshUnit");
				// The property is turned into a string and parsed, so either a number or the text
				// "5" gives 5.
				Integer refreshTime = Integer.parseInt(healthLogConfig.getProperty("refreshTime").toString());
				// The connection must be open before scheduling, because the first run starts at
				// once (new Date() is now) and inserts straight away.
				preparePreparedStatement();
				// Example: refreshUnit "minutes" with refreshTime 5 gives a period of 300000 ms.
				timer.schedule(this, new Date(),getRefreshConfigTime(refrehUnit,refreshTime));
			}
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public void run()
	{
		try {
			// Catching here keeps the timer alive: an exception escaping a TimerTask ends the
			// Timer thread and every later run.
			insertStatusData();
			} catch (Exception e) {
				e.printStackTrace();
			}	
	}

	public void readLogConfigFile()
	{
		try 
		{
			if(logConfigSaxParser == null )
			{
				logConfigSaxParser = new HealthConfigSAXParser(lstSysConProp);
			}
			// The parse result replaces appLogConfig, so later runs pick up reloaded connector
			// properties such as diskPath.
			appLogConfig = (AppHealthConfig)logConfigSaxParser.parse(logConfigFile);
			notifyObservers();
		}
		catch(SAXParserException e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * The unit is matched without regard to case; "hours" with 2 gives 2*60*60*1000 = 7200000. Any
	 * other unit returns the current scanDelay, 10000 unless an earlier call changed it. The
	 * arithmetic is done in long.
	 */
	private long getRefreshConfigTime(String unit,long time)
	{
		if(unit.equalsIgnoreCase("minutes"))
			scanDelay = time * 60 * 1000;

		if(unit.equalsIgnoreCase("hours"))
			scanDelay = time * 60 * 60 * 1000;

		return scanDelay;
	}
	
	@Override
	public void register(HealthConfigObserver obj) 
	{
		if (obj == null)
			throw new NullPointerException("Null Observer");
		logConfigObserver = obj;
	}

	@Override
	public void unregister(HealthConfigObserver obj)
	{
		logConfigObserver = null;
	}

	@Override
	public void notifyObservers()
	{
		synchronized (mutex)
		{
			// Without a pending change the observer is not called.
			if(!xmlChanged)
				return;
			logConfigObserver.update();
			xmlChanged=false;
		}
	}

	@Override
	public AppHealthConfig getUpdateConfig(HealthConfigObserver obj)
	{
		return (AppHealthConfig)logConfigSaxParser.getObject();
	}
	
	private void preparePreparedStatement() throws ClassNotFoundException, SQLException {
		// Loads the JDBC driver class by its configured name; trim drops surrounding whitespace.
		Class.forName(mapSysConProp.get("db.connector").get("drivername").toString().trim());
		conn = DriverManager.getConnection(mapSysConProp.get("db.connector").get("url").toString(),
				mapSysConProp.get("db.connector").get("username").toString(), mapSysConProp.get("db.connector").get("password").toString());
		// The nine placeholders are bound in this column order by insertStatusData.
		String INSERT_STATUSSQL = "insert into zen_health_status (healthId,scheduledDateTime,serverInstanceId,serverIpAddress,freeSpace,usedSpace,totalSpace,status,errorDescription)"
				+ " VALUES(?,?,?,?,?,?,?,?,?)";
		
		// Prepared once here and reused for every run.
		preparedStatement = conn.prepareStatement(INSERT_STATUSSQL);

	}
	
	private void insertStatusData() throws JSONException, ClassNotFoundException, SQLException {
		// Looked up on every run so that a reloaded config takes effect.
		HealthConnectorConfig healthLogConfig = appLogConfig.getConnector("connector.status");
		String diskPath= (String) healthLogConfig.getProperty("diskPath");
		diskHealth.setFilestorePath(diskPath); 
		ArtSchedulerHealthStatus statusHealth = calulateSchedulerStatus();
		if(statusHealth!= null)
		{
			// Logs used space; the request header carries this host's address and a fixed port of
			// 8080.
			Log.out.println("AISHI214900100",
					new RequestHeaderBean(
							new RuntimeLogUserInfoBean("SYSTEM_CUSTOMER", "SYSTEM_USER",
									fetchServerIpAddress(), 8080, 0, 0), "",
							""),
					"Status", "DiskMemory", new Object[] { statusHealth.getUsedSpace() });
	
			// Logged when nothing is free. A failed disk read also lands here: total -1 minus used
			// -1 is 0.
			if(statusHealth.getTotalSpace()-statusHealth.getUsedSpace() <=0)
						Log.out.println("AISHI254900500",
								new RequestHeaderBean(
										new RuntimeLogUserInfoBean("SYSTEM_CUSTOMER", "SYSTEM_USER",
												fetchServerIpAddress(), 8080, 0, 0), "",
										""),
								"Status", "ThresoldMemory", new Object[] { statusHealth.getFreeSpace() });

			
			if (preparedStatement != null){

				// Values are bound in the order of the SQL column list.
				preparedStatement.setString(1, statusHealth.getHealthId());
				preparedStatement.setTimestamp(2, statusHealth.getScheduled_DateTime());
				preparedStatement.setInt(3, statusHealth.getServerInstanceid());
				preparedStatement.setString(4, statusHealth.getServerIpAddress());
				preparedStatement.setDouble(5, statusHealth.getFreeSpace());
				preparedStatement.setDouble(6, statusHealth.getUsedSpace());
				preparedStatement.setDouble(7, statusHealth.getTotalSpace());
				preparedStatement.setString(8, statusHealth.getStatus());
				preparedStatement.setString(9, statusHealth.getErrorDescription());

			}
			// New JDBC connections start in auto-commit mode, so each run's row is committed as it
			// is inserted.
			preparedStatement.executeUpdate();
		}
	}
	
	private ArtSchedulerHealthStatus calulateSchedulerStatus() {
		// Details and status come from two separate health() calls.
		Map<String, Object> details = diskHealth.health().getDetails();
		// -1 marks a value that could not be read.
		double freeSpace = -1;
		double usedSpace =-1;
		double totalSpace = -1;
		Status status = Status.UNKNOWN;
		String error = "";
		try {
			status = diskHealth.health().getStatus();
			JSONObject json = new JSONObject(details);
			error = json.has("error")?json.get("error").toString():"";
			// These keys must match the DiskStatus detail names exactly; if one is missing,
			// getDouble throws, the exception is caught below, and this field and the ones after
			// it stay -1.
			freeSpace = json.getDouble("free space (bytes)");
			totalSpace = json.getDouble("total space (bytes)");
			// Used is what is not free; a failed read keeps -1.
			usedSpace = freeSpace < 0 ? -1 : totalSpace - freeSpace;

		}
		catch(Exception e )
		{
			e.printStackTrace();
		}
		// The instance id is fixed at 1; the status is stored as its code string, for example
		// "UP".
		ArtSchedulerHealthStatus healthStatus = new ArtSchedulerHealthStatus(new Timestamp(System. currentTimeMillis()),1,fetchServerIpAddress(), freeSpace, usedSpace, totalSpace, status.getCode(), error);
		return healthStatus;
	}
	
	private String fetchServerIpAddress() {
		// Returns an empty string when the local host cannot be resolved.
		String ipAddress="";
		try {

			InetAddress ip = InetAddress.getLocalHost();
			ipAddress =ip.getHostAddress();
			
		} catch (UnknownHostException e) {

			ipAddress="";
		}
		return ipAddress;
	}
	
	private void closeDbConnection()
	{
		if(null != conn) // Close the database connection if it is open
		{
			try
			{
				conn.close();
			}
			catch (SQLException e)
			{
				e.printStackTrace();
			}
		}
	}	
	/**
	 * Called before garbage collecting the object to try and free up resources.
	 */
	@Override
	protected void finalize() throws Exception
	{
		closeDbConnection();
	}
}
