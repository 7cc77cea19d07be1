package com.talvevik.healthmeter.timerConfig;

import com.talvevik.healthmeter.entity.scheduler.ArtSchedulerHealthGauge;
import com.talvevik.healthmeter.healthrepository.GaugeRepository;
import com.talvevik.healthmeter.msgWriter.config.AppHealthConfig;
import com.talvevik.healthmeter.msgWriter.config.HealthConnectorConfig;
import com.talvevik.healthmeter.msgWriter.core.Healthmeter;
import com.talvevik.healthmeter.msgWriter.xml.HealthConfigObserver;
import com.talvevik.healthmeter.msgWriter.xml.HealthConfigObserverSubject;
import com.talvevik.healthmeter.msgWriter.xml.HealthConfigSAXParser;

import java.io.FileNotFoundException;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.springframework.beans.factory.annotation.Autowired;

/**
 * this class is use to setup logic of scan time for reading gauges from db.
 *
 *
 */
public class GaugeConfigTimer extends TimerTask implements HealthConfigObserverSubject {

  private HealthConfigObserver logConfigObserver;
  private boolean xmlChanged;
  private final Object mutex = new Object();
  private static HealthConfigSAXParser logConfigSaxParser;
  private long scanDelay = 10000;
  private AppHealthConfig appLogConfig;
  @Autowired
  Healthmeter healthmeter;
  GaugeRepository gaugeRepository;

  public GaugeConfigTimer(AppHealthConfig appLogConfig, GaugeRepository gaugeRepository) {
    this.appLogConfig = appLogConfig;
    this.gaugeRepository = gaugeRepository;
  }

  Timer timer = new Timer();

  /**
   * This method will stop the scanning.
   */
  public void stopScanning() {
    // Cancelled even when nothing was scheduled, so the timer's thread ends.
    timer.cancel();
  }

  /**
   * This method will setup the scan for the gauge connector.
   * 
   * @throws FileNotFoundException
   */
  public void setupScan() throws FileNotFoundException {
    try {
      // Marks the config as changed, so the next notifyObservers call sends one update.
      xmlChanged = true;
      HealthConnectorConfig healthLogConfig = appLogConfig.getConnector("connector.gauge");
      if (healthLogConfig.isEnable()) {
        String refrehUnit = (String) healthLogConfig.getProperty("refreshUnit");
        // refreshTime must be an integer string; otherwise this throws, the exception is caught,
        // and no scan is scheduled.
        Integer refreshTime = Integer.parseInt(healthLogConfig.getProperty("refreshTime").toString());
        // A TimerTask can be scheduled only once; a repeated call throws IllegalStateException,
        // which is caught below. The first run is immediate.
        timer.schedule(this, new Date(), getRefreshConfigTime(refrehUnit, refreshTime));
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * This method reads the gauges from the db, writes each one as a health log and then resets the metrics.
   */
  @Override
  public void run() {
    try {
      List<ArtSchedulerHealthGauge> lstGauge = gaugeRepository.findGauge();
      // Gauges are reset only after every row is written; a failed write skips the reset, so the
      // same values are read again next run. An empty result resets nothing.
      if (lstGauge != null && lstGauge.size() > 0) {
        for (ArtSchedulerHealthGauge gaugehealth : lstGauge) {
          healthmeter.apphealth.writeHealthLog(gaugehealth);
        }
        gaugeRepository.metrics_reset();
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  
  /**
   * Converts the refresh time in the given unit to milliseconds.
   * 
   * @param unit
   * @param time
   * @return the delay in milliseconds
   */
  private long getRefreshConfigTime(String unit, long time) {
    // For example, 3 minutes gives 180000 ms and 1 hour 3600000 ms. Any other unit returns the
    // current scanDelay, 10000 by default.
    if (unit.equalsIgnoreCase("minutes")) {
      this.scanDelay = time * 60 * 1000;
    }
    if (unit.equalsIgnoreCase("hours")) {
      this.scanDelay = time * 60 * 60 * 1000;
    }
    return this.scanDelay;
  }
  /**
   * This method is use to get current Date.
   * 
   * @return Date
   */
  private long getCurrentDate() {
    return new Date().getTime();
  }

  /**
   * This method is use to registering the observer.
   */
  @Override
  public void register(HealthConfigObserver obj) {
    if (obj == null) {
      throw new NullPointerException("Null Observer");
    }
    // Only one observer is held; registering another replaces it.
    this.logConfigObserver = obj;
  }

  /**
   * This method is use to unregister the observer.
   */
  @Override
  public void unregister(HealthConfigObserver obj) {
    // The argument is not compared; whatever observer is held is removed.
    this.logConfigObserver = null;
  }

  /**
   * This methode is use to notify the registered observer regarding update in xml.
   */
  @Override
  public void notifyObservers() {
    // Requires a registered observer. The flag is cleared only after update returns, under the
    // mutex, so concurrent calls send one update per change.
    synchronized (mutex) {
      if (!xmlChanged) {
        return;
      }
      this.logConfigObserver.update();
      xmlChanged = false;
    }
  }

  /**
   * This methode is use to get the updated AppHealthConfig whenever parsing will done.
   * 
   * @param obj
   * @return AppHealthConfig
   */
  @Override
  public AppHealthConfig getUpdateConfig(HealthConfigObserver obj) {
    // This timer parses no file: the configuration it was given is the one it holds.
    return appLogConfig;
  }

}
