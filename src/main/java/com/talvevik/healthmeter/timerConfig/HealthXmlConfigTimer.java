/*
 * Loads the health-meter XML configuration from the file given to the constructor and, when the
 * file sets a positive refresh, rereads it on a Timer after recent changes. setupScan stores the
 * connector list, parses the file once and schedules this task; each run compares the file's
 * modification time with scanDelay and reparses only on a recent change. Each parse replaces
 * appLogConfig and calls notifyObservers, which updates the single registered observer once per
 * change, gated by xmlChanged under a mutex.
 */
package com.talvevik.healthmeter.timerConfig;

import com.talvevik.healthmeter.entity.scheduler.SystemConnectorProperties;
import com.talvevik.healthmeter.healthrepository.HealthRepository;
import com.talvevik.healthmeter.msgWriter.config.AppHealthConfig;
import com.talvevik.healthmeter.msgWriter.core.Healthmeter;
import com.talvevik.healthmeter.msgWriter.xml.HealthConfigObserver;
import com.talvevik.healthmeter.msgWriter.xml.HealthConfigObserverSubject;
import com.talvevik.healthmeter.msgWriter.xml.HealthConfigSAXParser;
import com.talvevik.healthmeter.msgWriter.xml.SAXParserException;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

import org.springframework.beans.factory.annotation.Autowired;

public final class HealthXmlConfigTimer extends TimerTask implements HealthConfigObserverSubject {
    private HealthConfigObserver logConfigObserver;
    private boolean xmlChanged;
    private final Object mutex = new Object();
    /**
     * Static, so all instances share one parser, built on first read with the connector list
     * current at that moment.
     */
    private static HealthConfigSAXParser logConfigSaxParser;
    private long scanDelay = 10000;
    private File logConfigFile;
    private AppHealthConfig appLogConfig;
    
    @Autowired
    Healthmeter healthmeter;
    
   @Autowired
    HealthRepository healthRepository;

    private ArrayList<SystemConnectorProperties> lstSysConProp = new ArrayList<SystemConnectorProperties>();

    Timer timer = new Timer();

    public HealthXmlConfigTimer(File appLogConfigFile) {
        logConfigFile = appLogConfigFile;
    }

    /***
     * stops Health Meter Scanning
     */
    public void stopScanning() {
        // Cancelled even when nothing was scheduled, so the timer's thread ends.
        timer.cancel();

    }

    /***
     * Setup Scanning for Health Meter
     * @param sysConnectorProps - List of Connector and its details
     * @return AppHealthConfig object
     */
    public AppHealthConfig setupScan(ArrayList<SystemConnectorProperties> sysConnectorProps) throws FileNotFoundException {

        try {
            xmlChanged = true;
            // Must be set before readLogConfigFile, because the parser takes this list when it is
            // first created.
            lstSysConProp = sysConnectorProps;
            readLogConfigFile();
            // A refresh of zero or less leaves the configuration loaded once with no timer; if
            // parsing failed, appLogConfig is still null, the resulting exception is caught below
            // and null is returned.
            if (appLogConfig.getLogginProperties().getLogPropRefresh() > 0) {
                timer.schedule(this, new Date(), getRefreshConfigTime(appLogConfig.getLogginProperties().getLogPropRefreshUnit(),
                appLogConfig.getLogginProperties().getLogPropRefresh()));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return appLogConfig;
    }

    @Override
    public void run() {
        try {
            // reload only when the file was modified within the last scan interval
            if (getCurrentDate() - logConfigFile.lastModified() <= scanDelay) {
                // For example, with scanDelay 60000 and a file modified 45 s ago, 45000 <= 60000
                // so the file is reparsed; a missing file reports lastModified 0, so no reload
                // happens.
                xmlChanged = true;
                readLogConfigFile();

            } else {
                // Cleared so that a later notifyObservers call sends nothing.
                xmlChanged = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    public void readLogConfigFile() {
        try {
            if (logConfigSaxParser == null) {
                logConfigSaxParser = new HealthConfigSAXParser(lstSysConProp);
            }
            appLogConfig = (AppHealthConfig) logConfigSaxParser.parse(logConfigFile);
            notifyObservers();
        } catch (SAXParserException e) {
            e.printStackTrace();
        }
    }

    /**
     * The result is also kept in scanDelay because run uses it as the "recently modified" window.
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

        return (AppHealthConfig) logConfigSaxParser.getObject();
    }

}
