package com.talvevik.healthmeter.timerConfig;

import com.talvevik.healthmeter.entity.scheduler.ArtSchedulerHealthCounter;
import com.talvevik.healthmeter.healthrepository.CounterRepository;
import com.talvevik.healthmeter.msgWriter.config.AppHealthConfig;
import com.talvevik.healthmeter.msgWriter.config.HealthConnectorConfig;
import com.talvevik.healthmeter.msgWriter.core.Healthmeter;
import com.talvevik.healthmeter.msgWriter.xml.HealthConfigObserver;
import com.talvevik.healthmeter.msgWriter.xml.HealthConfigObserverSubject;

import java.io.FileNotFoundException;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.springframework.beans.factory.annotation.Autowired;

/**
 * this class is use to setup time to read counters from db and write them as health logs.
 *
 */
public class CounterConfigTimer extends TimerTask implements HealthConfigObserverSubject {

  private final Object mutex = new Object();
  private long scanDelay = 10000;
  private AppHealthConfig appLogConfig;
  @Autowired
  Healthmeter healthmeter;
  CounterRepository counterRepository;

  public CounterConfigTimer(AppHealthConfig _appLogConfig, CounterRepository counterRepository) {
    this.appLogConfig = _appLogConfig;
    this.counterRepository = counterRepository;
  }
  Timer timer = new Timer();

  /**
   * This method will stop the timer.
   */
  public void stopTimer() {
    // Cancelled even when nothing was scheduled, so the timer's thread ends; a cancelled Timer
    // cannot schedule anything again.
    timer.cancel();
  }

  /**
   * This method will setup the Timer Config.
   * 
   * @throws FileNotFoundException
   */
  public void setupTimer() throws FileNotFoundException {
    // A TimerTask can be scheduled only once, so a second call throws IllegalStateException, which
    // is caught like any config error.
    try {
      HealthConnectorConfig healthLogConfig = appLogConfig.getConnector("connector.counter");
      if (healthLogConfig.isEnable()) {
        String refrehUnit = (String) healthLogConfig.getProperty("refreshUnit");
        // refreshTime must be an integer string; anything else throws and leaves the timer
        // unscheduled.
        Integer refreshTime = Integer.parseInt(healthLogConfig.getProperty("refreshTime").toString());
        // The first run starts immediately, then repeats every refresh period.
        timer.schedule(this, new Date(), getRefreshConfigTime(refrehUnit, refreshTime));
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Methode is use to call the concrete methode when timer will run.
   */
  @Override
  public void run() {
    try {
      List<ArtSchedulerHealthCounter> lstCounter = counterRepository.findMetrics();
      // Counters are reset only after every row is written; if a write throws, the reset is
      // skipped and the same values are read again on the next run. An empty result resets
      // nothing.
      if (lstCounter != null && lstCounter.size() > 0) {
        for (ArtSchedulerHealthCounter counterhealth : lstCounter) {
    	  healthmeter.apphealth.writeHealthLog(counterhealth);
        }
        counterRepository.metrics_reset();
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Converts to milliseconds: 5 minutes gives 300000 and 2 hours 7200000. Any other unit returns
   * the current scanDelay, 10000 by default. time is long, so the product does not overflow int. A
   * null unit throws.
   */
  private long getRefreshConfigTime(String unit, long time) {
    if (unit.equalsIgnoreCase("minutes")) {
      this.scanDelay = time * 60 * 1000;
    }
    if (unit.equalsIgnoreCase("hours")) {
      this.scanDelay = time * 60 * 60 * 1000;
    }
    return this.scanDelay;
  }

  private long getCurrentDate() {
    return new Date().getTime();
  }

  /**
   * This timer does not parse any config, so no updated config is available.
   * 
   * @param obj
   * @return null
   */
  @Override
  public AppHealthConfig getUpdateConfig(HealthConfigObserver obj) {
    return null;
  }

  /**
   * This method only checks that the observer is not null.
   */
  @Override
  public void register(HealthConfigObserver obj) {
    if (obj == null) {
      throw new NullPointerException("Null Observer");
    }
  }

  /**
   * This method does nothing.
   */
  @Override
  public void unregister(HealthConfigObserver obj) {
  }

  /**
   * This method does nothing.
   */
  @Override
  public void notifyObservers() {
  }
}
