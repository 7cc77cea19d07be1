/*
 * Holds the event queue type and size, the refresh interval and its unit, a list of alarm file
 * names and a map from severity number to label. toXMLString renders them as a fragment, which
 * AppHealthConfig wraps in its LoggingProperties element.
 */
package com.talvevik.healthmeter.msgWriter.config;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Configuration settings for AppLog alarm loader
 */

public class HealthProperties implements Serializable {

	private static final long serialVersionUID = 7933325593135500529L;
	private int eventQueueType;
	private int eventQueueSize;	
	private long logPropRefresh;
	private String logPropRefreshUnit;
	private final List<String> logPropFile;
	private final  HashMap<Integer, String> eventSeverity;
	
	public HealthProperties(){
		// Capacity 6 is only an initial sizing hint; more severities can be added.
		eventSeverity = new HashMap<Integer, String>(6);
		logPropFile = new ArrayList<String>();
	}

	/**
	 * 
	 * @param _severity
	 * @param _name
	 */
	public void addSeverity(final Integer _severity, final String _name) {
		// Adding a severity number that already exists replaces its label.
		this.eventSeverity.put(_severity, _name);
	}

	/**
	 * 
	 * @param _severity
	 * @return String severity label
	 */
	public String getSeverityLabel(final Integer _severity) {
		// Returns null for a severity that was never added.
		return this.eventSeverity.get(_severity);
		
	}

	/**
	 * Duplicates are kept, and each one is written as its own fileName element.
	 */
	public void addLogFile(String _file) {
		this.logPropFile.add(_file);
	}
	
	public long getLogPropRefresh() {
		return logPropRefresh;
	}

	public void setLogPropRefresh(long logPropRefresh) {
		this.logPropRefresh = logPropRefresh;
	}

	public String getLogPropRefreshUnit() {
		return logPropRefreshUnit;
	}

	public void setLogPropRefreshUnit(String logPropRefreshUnit) {
		this.logPropRefreshUnit = logPropRefreshUnit;
	}
	
	/**
	 * @return the eventQueueType
	 */
	public int getEventQueueType() {
		return eventQueueType;
	}

	/**
	 * @param eventQueueType the eventQueueType to set
	 */
	public void setEventQueueType(int eventQueueType) {
		this.eventQueueType = eventQueueType;
	}

	/**
	 * @return the eventQueueSize
	 */
	public int getEventQueueSize() {
		return eventQueueSize;
	}
	/**
	 * @param eventQueueSize the eventQueueSize to set
	 */
	public void setEventQueueSize(int eventQueueSize) {
		this.eventQueueSize = eventQueueSize;
	}
	/**
	 * @return the logPropFileList
	 */
	public List<String> getLogPropFile() {
		// Returns the live list, so callers can change it directly.
		return logPropFile;
	}
	public String toXMLString(){
		StringBuilder buf = new StringBuilder();
		// For example, type 1 and size 500 produce the line eventQueue type="1" with body 500.
		buf.append("<eventQueue type=\"");buf.append(eventQueueType);buf.append("\">");buf.append(eventQueueSize);buf.append("</eventQueue>\n");
		// A unit that was never set is appended as the text null.
		buf.append("<refresh timeUnit=\"");buf.append(logPropRefreshUnit);buf.append("\">");buf.append(logPropRefresh);buf.append("</refresh>\n");
		buf.append("<alarmFiles>\n");
		for(String _file : logPropFile){
			buf.append("<fileName>");buf.append(_file);buf.append("</fileName>\n");	
		}
		buf.append("</alarmFiles>\n");
		buf.append("<eventSeverity>\n");
		buf.append("<map>\n");
		// HashMap has no defined iteration order, so severities may be written in a different
		// order than they were added.
		for(Map.Entry<Integer, String> entry : eventSeverity.entrySet()){
			buf.append("<property name=\"");buf.append(entry.getKey());buf.append("\">");buf.append(entry.getValue());buf.append("</property>\n");
		}
		buf.append("</map>\n");
		buf.append("</eventSeverity>\n");
		return buf.toString();
	}	
}
