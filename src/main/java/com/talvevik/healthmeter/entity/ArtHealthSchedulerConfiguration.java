/*
 * JPA entity for the art_health_scheduler_config_m table that holds one scheduler's settings and
 * also carries validation, audit and active-status data. Before calling isValid, the caller must
 * inject an EntityValidatorHelper through setEntityValidator. The setEntityAudit and
 * setLoggedInUserInfo methods write created-by or updated-by into the embedded EntityAudit. The
 * setSystemInformation methods write active status 1 or 0 into the embedded SystemInfo, and both
 * embedded objects are stored in this same table. equals and hashCode use only schedulerId.
 * toXmlString renders the row as a connector element holding a map of attribute elements.
 */
package com.talvevik.healthmeter.entity;

import com.athena.server.pluggable.interfaces.CommonEntityInterface;
import com.athena.server.pluggable.utils.helper.EntityValidatorHelper;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.talvevik.healthmeter.shared.EntityAudit;
import com.talvevik.healthmeter.shared.SystemInfo;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Embedded;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;
import javax.persistence.Version;

/**
 * The persistent class for the art_health_scheduler_config_m database
 * table.
 * 
 */
@Entity
@Table(name = "art_health_scheduler_config_m")
public class ArtHealthSchedulerConfiguration implements Serializable, CommonEntityInterface {

	/**
	 * Builds the key from schedulerId, not from the primaryKey field that setPrimaryKey writes.
	 * Before the id is generated, schedulerId is null and the toString call throws
	 * NullPointerException.
	 */
	public String getPrimaryKey() {
		return schedulerId.toString();
	}

	public void setPrimaryKey(String _primaryKey) {
		this.primaryKey = _primaryKey;
	}

	public int getVersion_id() {
		return version_id;
	}

	public void setVersion_id(int _version_id) {
		this.version_id = _version_id;
	}

	public void setPrimaryDisplay(String _primaryDisplay) {
		this.primaryDisplay = _primaryDisplay;
	}

	/**
	 * Delegates to the injected validator. If setEntityValidator was never called, it throws
	 * SecurityException instead of returning false, so injection must come first.
	 */
	@JsonIgnore
	public boolean isValid() throws SecurityException {
		boolean isValid = false;
		if (entityValidator != null) {
			Object object = this;
			isValid = entityValidator.validateEntity(object);
		} else
			throw new SecurityException();
		return isValid;
	}

	/**
	 * Returns false on every call, whatever isValid last returned.
	 */
	public boolean isEntityValidated() {
		return false;
	}

	public void setEntityValidator(EntityValidatorHelper<Object> _validateFactory) {
		this.entityValidator = _validateFactory;
	}

	/**
	 * Only RECORD_TYPE.ADD sets createdBy. Every other value, null included, goes to the else
	 * branch and sets updatedBy. The active status is left unchanged.
	 */
	public void setLoggedInUserInfo(int customerId, String userId, RECORD_TYPE recordType) {
		if (entityAudit == null) {
			entityAudit = new EntityAudit();
		}
		if (recordType == RECORD_TYPE.ADD) {
			entityAudit.setCreatedBy(userId);
		} else {
			entityAudit.setUpdatedBy(userId);
		}
	}

	@JsonIgnore
	public String getLoggedInUserInfo() {
		String auditInfo = "";
		if (entityAudit != null) {
			auditInfo = entityAudit.toString();
		}
		return auditInfo;
	}

	/**
	 * DELETE sets active status 0 and every other record type sets 1. A missing SystemInfo is
	 * created first, so this call is valid on any instance.
	 */
	@JsonIgnore
	public void setSystemInformation(RECORD_TYPE recordType) {
		if (systemInfo == null) {
			systemInfo = new SystemInfo();
		}
		if (recordType == RECORD_TYPE.DELETE) {
			systemInfo.setActiveStatus(0);
		} else {
			systemInfo.setActiveStatus(1);
		}
	}

	/**
	 * Returns an empty string rather than null when no SystemInfo is present.
	 */
	@JsonIgnore
	public String getSystemInformation() {
		String systemInfo = "";
		if (this.systemInfo != null) {
			systemInfo = this.systemInfo.toString();
		}
		return systemInfo;
	}

	/**
	 * Left null until the persistence provider fills it through the generator named UUIDGenerator.
	 * The two-argument setEntityAudit and equals/hashCode both treat null as "not yet saved".
	 */
	@Id

	@GeneratedValue(generator = "UUIDGenerator")

	@Column(name = "schedulerId")
	private String schedulerId;

	@Column(name = "schedulerkey")
	private String schedulerKey;

	@Column(name = "refreshTime")
	private Integer refreshTime;

	@Column(name = "refreshUnit")
	private String refreshUnit;

	@Column(name = "batchSize")
	private Integer batchSize;

	@Column(name = "enabled")
	private String enabled;

	@Column(name = "connectorClass")
	private String connectorClass;

	@Column(name = "dataModel")
	private String dataModel;

	@Column(name = "schedulerName")
	private String schedulerName;

	@Column(name = "threadPoolSize")
	private Integer threadPoolSize;
	
	/**
	 * Transient and never read by getPrimaryKey, so whatever setPrimaryKey stores is neither
	 * persisted nor returned.
	 */
	@Transient
	private String primaryKey;

	@Transient
	@JsonIgnore
	private EntityValidatorHelper<Object> entityValidator;

	/**
	 * JPA optimistic-lock counter: the provider increments it on each update and rejects writes
	 * that carry a stale value.
	 */
	@Version
	@Column(name="version_id")
	private int version_id;

	/**
	 * Embedded, so its columns live in this table. It starts non-null, and the setters recreate it
	 * only if it was set to null.
	 */
	@Embedded
	@JsonIgnore
	private EntityAudit entityAudit = new EntityAudit();

	@Embedded
	@JsonIgnore
	private SystemInfo systemInfo = new SystemInfo();

	@Transient
	private String primaryDisplay;

	/**
	 * Computed from the fields on every call, so setPrimaryDisplay has no effect here. For
	 * example, key "k1", refreshTime 5, batchSize 10, enabled "Y" and the rest null give " k1 ,5
	 * ,10 ,Y ,null ,null ,null ,null ". refreshUnit and schedulerId are not included.
	 */
	public String getPrimaryDisplay() {
		return " " + this.schedulerKey + " ," + this.refreshTime + " ," + this.batchSize + " ," + this.enabled + " ,"
				+ this.connectorClass + " ," + this.dataModel + " ," + this.schedulerName + " ," + this.threadPoolSize
				+ " ";
	}

	@Override
	public String toString() {
		return getPrimaryDisplay();
	}

	/**
	 * Matches equals: instances with an id hash by id, and instances without one use the identity
	 * hash. The hash value therefore changes once the id is assigned.
	 */
	@Override
	public int hashCode() {

		if (this.schedulerId == null)
			return super.hashCode();
		return this.schedulerId.hashCode();
	}

	/**
	 * Equality is by schedulerId only. A null or wrong-typed argument ends in the catch and gives
	 * false, and an instance without an id is equal only to itself.
	 */
	@Override
	public boolean equals(Object obj) {
		try {
			ArtHealthSchedulerConfiguration other = (ArtHealthSchedulerConfiguration) obj;

			if (this.schedulerId == null)
				return this == obj;
			else if (this.schedulerId.equals(other.schedulerId))
				return true;
			return false;
		} catch (Exception ignore) {
		}
		return false;

	}

	public ArtHealthSchedulerConfiguration() {
		super();
	}

	/* Getters and Setters */

	public String getSchedulerId() {
		return schedulerId;
	}

	public void setSchedulerId(String schedulerId) {
		this.schedulerId = schedulerId;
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

	public Integer getThreadPoolSize() {
		return threadPoolSize;
	}

	public void setThreadPoolSize(Integer threadPoolSize) {
		this.threadPoolSize = threadPoolSize;
	}

	public String getSchedulerKey() {
		return schedulerKey;
	}

	public void setSchedulerKey(String schedulerKey) {
		this.schedulerKey = schedulerKey;
	}

	public String getSchedulerName() {
		return schedulerName;
	}

	public void setSchedulerName(String schedulerName) {
		this.schedulerName = schedulerName;
	}

	/**
	 * Concatenates field values as they are, with no XML escaping; null fields print as "null".
	 * For example, id "a1", enabled "true" and schedulerName "cpu" start the output with
	 * <connector id="a1" enable="true" …name="cpu">. Each element ends with
	 * System.lineSeparator().
	 */
	public String toXmlString() {
		StringBuilder strngBuilder = new StringBuilder();
		strngBuilder.append("<connector id=\"" + schedulerId + "\" enable=\"" + enabled + "\" connectorClass=\""
				+ connectorClass + "\" " + "dataModel=\"" + dataModel + "\" name=\"" + schedulerName + "\">"
				+ System.lineSeparator());
		strngBuilder.append("<map>" + System.lineSeparator());
		strngBuilder.append("<!-- JDBCBatchSize -->" + System.lineSeparator());
		strngBuilder.append("<attribute name=\"batchSize\">" + batchSize + "</attribute>" + System.lineSeparator());
		strngBuilder.append("<attribute name=\"refreshUnit\">" + refreshUnit + "</attribute>" + System.lineSeparator());
		strngBuilder.append("<attribute name=\"refreshTime\">" + refreshTime + "</attribute>" + System.lineSeparator());
		strngBuilder.append("<!-- BatchwillbecommitedifTimeOuthappensbeforethebatchsizereached -->"
				+ System.lineSeparator());
		// thread.timeout is always written as 5000, and the threadPoolSize attribute as 5,
		// whatever the threadPoolSize field holds.
		strngBuilder.append("<attribute name=\"thread.timeout\">5000</attribute>" + System.lineSeparator());
		strngBuilder.append("<!-- JDBCConnectionPoolSize -->" + System.lineSeparator());
		strngBuilder.append("<attribute name=\"threadPoolSize\">5</attribute>" + System.lineSeparator());

		// The match ignores case, so "CONNECTOR.STATUS" also gets the extra diskPath attribute;
		// any other name, null included, does not.
		if ("connector.status".equalsIgnoreCase(schedulerName)) {
			strngBuilder.append("<attribute name=\"diskPath\">" + refreshTime + "</attribute>" + System.lineSeparator());
		}
		strngBuilder.append("</map>" + System.lineSeparator());
		strngBuilder.append("</connector>" + System.lineSeparator());
		return strngBuilder.toString();
	}

	/**
	 * Like setLoggedInUserInfo, but it then calls setSystemInformation, so DELETE also sets the
	 * active status to 0 and any other type sets it to 1.
	 */
	public void setEntityAudit(int customerId, String userId, RECORD_TYPE recordType) {
		if (entityAudit == null) {
			entityAudit = new EntityAudit();
		}
		if (recordType == RECORD_TYPE.ADD) {
			entityAudit.setCreatedBy(userId);
		} else {
			entityAudit.setUpdatedBy(userId);
		}
		setSystemInformation(recordType);
	}

	/**
	 * Passes the value through unchecked. There is no null guard on systemInfo here, unlike the
	 * RECORD_TYPE overload.
	 */
	@JsonIgnore
	public void setSystemInformation(Integer activeStatus) {
		systemInfo.setActiveStatus(activeStatus);
	}

	/**
	 * Uses the missing id to tell an insert from an update. Before the first save it sets
	 * createdBy and active status 1; afterwards it sets only updatedBy and leaves the status as it
	 * is.
	 */
	public void setEntityAudit(int customerId, String userId) {
		if (entityAudit == null) {
			entityAudit = new EntityAudit();
		}
		if (schedulerId == null) {
			entityAudit.setCreatedBy(userId);
			systemInfo.setActiveStatus(1);
		} else {
			entityAudit.setUpdatedBy(userId);
		}
	}

	/**
	 * Only makes sure systemInfo exists; the argument is not stored anywhere.
	 */
	public void setSystemTxnCode(Integer transactionAccessCode) {
		if (systemInfo == null) {
			systemInfo = new SystemInfo();
		}
	}
}
