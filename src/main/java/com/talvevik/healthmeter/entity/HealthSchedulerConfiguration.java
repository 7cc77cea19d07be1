/*
 * Plain JPA entity for the health_scheduler_config table, whose Integer id the database generates
 * with an identity column. It has no validation or audit hooks and does not override equals or
 * hashCode, so two instances are equal only if they are the same object. The full constructor
 * fills every column. toXmlString renders a connector element as a single line with no separators,
 * carrying refresh settings in a refresh element rather than in attributes.
 */
package com.talvevik.healthmeter.entity;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * The persistent class for the health_scheduler_config database table.
 * 
 */
@Entity
@Table(name="health_scheduler_config")
public class HealthSchedulerConfiguration  {
	
	/**
	 * IDENTITY means the database assigns the value on insert, so a new instance has a null id
	 * until it has been persisted and flushed.
	 */
	@Id
	
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	
	@Column(name="schedulerId")
	private Integer schedulerId;

	/**
	 * The accessors are named getschedulerkey/setschedulerkey, so the JavaBeans property is
	 * "schedulerkey", not "schedulerKey".
	 */
	@Column(name="schedulerkey")
	private String schedulerkey;

	@Column(name="refreshTime")
	private Integer refreshTime;

	@Column(name="refreshUnit")
	private String refreshUnit;

	@Column(name="batchSize")
	private Integer batchSize;

	@Column(name="enabled")
	private String enabled;

	@Column(name="connectorClass")
	private String connectorClass;

	@Column(name="dataModel")
	private String dataModel;
	
	/**
	 * Exposed only through getName/setName, so bean-based mapping sees this as the property
	 * "name".
	 */
	@Column(name="schedulerName")
	private String schedulerName;
	
	@Column(name="threadPoolSize")
	private Integer threadPoolSize;

	

	public HealthSchedulerConfiguration() {
		super();
	}
	
	/**
	 * Sets every column in order; the parameter called name is stored in schedulerName.
	 */
	public HealthSchedulerConfiguration(Integer schedulerId, String schedulerkey, Integer refreshTime,
			String refreshUnit, Integer batchSize, String enabled, String connectorClass, String dataModel,
			String name, Integer threadPoolSize) {
		super();
		this.schedulerId = schedulerId;
		this.schedulerkey = schedulerkey;
		this.refreshTime = refreshTime;
		this.refreshUnit = refreshUnit;
		this.batchSize = batchSize;
		this.enabled = enabled;
		this.connectorClass = connectorClass;
		this.dataModel = dataModel;
		this.schedulerName = name;
		this.threadPoolSize = threadPoolSize;
	}



	/*Getters and Setters*/
	public Integer getSchedulerId() {
		return schedulerId;
	}

	public void setSchedulerId(Integer schedulerId) {
		this.schedulerId = schedulerId;
	}

	public String getschedulerkey() {
		return schedulerkey;
	}

	public void setschedulerkey(String schedulerkey) {
		this.schedulerkey = schedulerkey;
	}

	public Integer getRefreshTime() {
		return refreshTime;
	}

	public void setRefreshTime(Integer refreshTime) {
		this.refreshTime = refreshTime;
	}

	public String getRefreshUnit() {
		return refreshUnit;
	}

	public void setRefreshUnit(String refreshUnit) {
		this.refreshUnit = refreshUnit;
	}

	public Integer getBatchSize() {
		return batchSize;
	}

	public void setBatchSize(Integer batchSize) {
		this.batchSize = batchSize;
	}

	public String getEnabled() {
		return enabled;
	}

	public void setEnabled(String enabled) {
		this.enabled = enabled;
	}

	public String getConnectorClass() {
		return connectorClass;
	}

	public void setConnectorClass(String connectorClass) {
		this.connectorClass = connectorClass;
	}

	public String getDataModel() {
		return dataModel;
	}

	public void setDataModel(String dataModel) {
		this.dataModel = dataModel;
	}

	public String getName() {
		return schedulerName;
	}

	public void setName(String name) {
		this.schedulerName = name;
	}
	
	

	
	/**
	 * @return the threadPoolSize
	 */
	public Integer getThreadPoolSize() {
		return threadPoolSize;
	}

	/**
	 * @param threadPoolSize the threadPoolSize to set
	 */
	public void setThreadPoolSize(Integer threadPoolSize) {
		this.threadPoolSize = threadPoolSize;
	}

	/**
	 * Labels schedulerName as "name", matching its getter rather than the field.
	 */
	@Override
	public String toString() {
		return "HealthSchedulerConfiguration [schedulerId=" + schedulerId + ", schedulerkey=" + schedulerkey
				+ ", refreshTime=" + refreshTime + ", refreshUnit=" + refreshUnit + ", batchSize=" + batchSize
				+ ", enabled=" + enabled + ", connectorClass=" + connectorClass + ", dataModel=" + dataModel
				+ ", name=" + schedulerName + ", threadPoolSize=" + threadPoolSize + "]";
	}


	/**
	 * Appends everything with no line separators or escaping, and nulls print as "null". For
	 * example, id 3, batchSize 20, refreshUnit "SECONDS" and refreshTime 30 give …<attribute
	 * name="batchSize">20</attribute>…<refresh timeUnit="SECONDS">30</refresh></map></connector>.
	 */
	public String toXmlString() {
		StringBuilder strngBuilder=new StringBuilder();
		strngBuilder.append("<connector id=\"" + schedulerId + "\" enable=\"" + enabled + "\" connectorClass=\""
				+ connectorClass + "\" " + "dataModel=\"" + dataModel + "\" name=\"" + schedulerName+ "\">");
		strngBuilder.append("<map>");
		strngBuilder.append("<!-- JDBCBatchSize -->");
		strngBuilder.append("<attribute name=\"batchSize\">" +batchSize+ "</attribute>");
		strngBuilder.append("<!-- BatchwillbecommitedifTimeOuthappensbeforethebatchsizereached -->");
		// thread.timeout is always 5000, and the threadPoolSize attribute on the next lines is
		// always 5; the threadPoolSize field is not read here.
		strngBuilder.append("<attribute name=\"thread.timeout\">5000</attribute>");
		strngBuilder.append("<!-- JDBCConnectionPoolSize -->");
		strngBuilder.append("<attribute name=\"threadPoolSize\">5</attribute>");
		strngBuilder.append("<refresh timeUnit=\"" +refreshUnit+ "\">" + refreshTime + "</refresh>");
		strngBuilder.append("</map>");
		strngBuilder.append("</connector>");
		return strngBuilder.toString();
	}
	
	
}
