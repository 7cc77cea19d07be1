/*
 * JPA entity for the art_health_status_config_m table that holds a disk path, a disk threshold and
 * an SQL text. It has the same validator, audit and active-status members as the scheduler entity,
 * with one difference: the three-argument setEntityAudit here does not change the active status.
 * Identity rests on statusConfigId alone. toXmlString emits three attribute elements with no
 * enclosing element around them.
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
 * The persistent class for the art_health_status_config_m database table.
 * 
 */
@Entity
@Table(name="art_health_status_config_m")
public class ArtHealthStatusConfiguration implements Serializable, CommonEntityInterface {
	
	/**
	 * Throws NullPointerException while statusConfigId is still null, that is, before the
	 * generator has filled it. The primaryKey field is not consulted.
	 */
	public String getPrimaryKey() {
		return statusConfigId.toString();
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
	 * Without a prior setEntityValidator call this throws SecurityException; otherwise the
	 * validator's verdict is returned.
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

	public boolean isEntityValidated() {
		return false;
	}

	public void setEntityValidator(EntityValidatorHelper<Object> _validateFactory) {
		this.entityValidator = _validateFactory;
	}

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
	 * DELETE maps to status 0 and any other record type, null included, maps to 1. SystemInfo is
	 * created on demand.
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
	 * Stores the given status directly. It depends on the field initializer having left systemInfo
	 * non-null.
	 */
	@JsonIgnore
	public void setSystemInformation(Integer activeStatus) {
		systemInfo.setActiveStatus(activeStatus);
	}

	@JsonIgnore
	public String getSystemInformation() {
		String systemInfo = "";
		if (this.systemInfo != null) {
			systemInfo = this.systemInfo.toString();
		}
		return systemInfo;
	}

	/**
	 * Filled on persist by the generator named UUIDGenerator. A null value means the row is
	 * unsaved, both to the two-argument setEntityAudit and to equals/hashCode.
	 */
	@Id
	
	@GeneratedValue(generator = "UUIDGenerator")
	
	@Column(name="statusConfigId")
	private String statusConfigId;

	@Column(name="diskPath")
	private String diskPath;

	/**
	 * A primitive long, so an unset threshold is 0, never null. That 0 appears in
	 * getPrimaryDisplay and toXmlString.
	 */
	@Column(name="diskThreshold")
	private long diskThreshold;

	@Column(name="executeSql")
	private String executeSql;

	@Transient
	private String primaryKey;

	@Transient
	@JsonIgnore
	private EntityValidatorHelper<Object> entityValidator;
	
	/**
	 * Optimistic-lock version that the JPA provider checks and increments on each update.
	 */
	@Version
	@Column(name="version_id")
	private int version_id;
	
	@Embedded
	@JsonIgnore
	private EntityAudit entityAudit = new EntityAudit();
	
	@Embedded
	@JsonIgnore
	private SystemInfo systemInfo = new SystemInfo();
	
	@Transient
	private String primaryDisplay;

	/**
	 * Derived from the fields, not from primaryDisplay. For example, diskPath "/data", threshold
	 * 80 and executeSql "select 1" give " /data ,80 ,select 1 ".
	 */
	public String getPrimaryDisplay() {
		return " " + this.diskPath + " ," + this.diskThreshold + " ,"
				+ this.executeSql + " ";
	}

	public String toString() {
		return getPrimaryDisplay();
	}

	/**
	 * An unsaved instance uses the identity hash and a saved one uses the id's hash, in step with
	 * equals.
	 */
	public int hashCode() {

		if (this.statusConfigId == null)
			return super.hashCode();
		return this.statusConfigId.hashCode();
	}

	
	/**
	 * Equal only by statusConfigId. Null or other types fall into the catch and give false, and an
	 * instance without an id equals only itself.
	 */
	public boolean equals(Object obj) {
		try {
			ArtHealthStatusConfiguration other = (ArtHealthStatusConfiguration) obj;

			if (this.statusConfigId == null)
				return this == obj;
			else if (this.statusConfigId.equals(other.statusConfigId))
				return true;
			return false;
		} catch (Exception ignore) {
		}
		return false;

	}

    public ArtHealthStatusConfiguration() {
    	super();
	}
    
	/*Getters and Setters*/
    
	public String getStatusConfigId() {
		return statusConfigId;
	}

	public void setStatusConfigId(String statusConfigId) {
		this.statusConfigId = statusConfigId;
	}

	public String getDiskPath() {
		return diskPath;
	}

	public void setDiskPath(String diskPath) {
		this.diskPath = diskPath;
	}

	public long getDiskThreshold() {
		return diskThreshold;
	}

	public void setDiskThreshold(long diskThreshold) {
		this.diskThreshold = diskThreshold;
	}

	public String getExecuteSql() {
		return executeSql;
	}

	public void setExecuteSql(String executeSql) {
		this.executeSql = executeSql;
	}

	/**
	 * Only RECORD_TYPE.ADD writes createdBy; every other type writes updatedBy. Unlike the
	 * scheduler entity, the active status is not touched here.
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
	}

	/**
	 * A null statusConfigId counts as a new row and gets createdBy plus active status 1. A row
	 * with an id gets only updatedBy.
	 */
	public void setEntityAudit(int customerId, String userId) {
		if (entityAudit == null) {
			entityAudit = new EntityAudit();
		}
		if (statusConfigId == null) {
			entityAudit.setCreatedBy(userId);
			systemInfo.setActiveStatus(1);
		} else {
			entityAudit.setUpdatedBy(userId);
		}
	}
	/**
	 * Only guarantees that systemInfo is non-null; the code passed in is not kept.
	 */
	public void setSystemTxnCode(Integer transactionAccessCode) {
		if (systemInfo == null) {
			systemInfo = new SystemInfo();
		}
	}
	/**
	 * Writes field values without escaping, one attribute per line. For example, diskPath "/data"
	 * gives <attribute name="diskPath">/data</attribute>, and a null executeSql prints as "null".
	 */
	public String toXmlString() {
		StringBuilder str=new StringBuilder();
		str.append("<attribute name=\"diskPath\">" + diskPath + "</attribute>" + System.lineSeparator());
		str.append("<attribute name=\"diskThreshold\">" + diskThreshold + "</attribute>" + System.lineSeparator());
		str.append("<attribute name=\"executeSql\">" + executeSql + "</attribute>" + System.lineSeparator());
		return str.toString();
	}

	

}
