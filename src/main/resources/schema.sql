CREATE TABLE IF NOT EXISTS zen_health (
	monitorId VARCHAR(64) NOT NULL PRIMARY KEY,
	scheduledDateTime DATETIME(3),
	serverInstanceId INT,
	serverIpAddress VARCHAR(256),
	totalClass BIGINT,
	classLoaded BIGINT,
	classUnloaded BIGINT,
	gcCollectionTime BIGINT,
	gcMemoryName VARCHAR(256),
	nonHeapCommitted BIGINT,
	nonHeapUsed BIGINT,
	heapCommitted BIGINT,
	maxMemory BIGINT,
	freeMemory BIGINT,
	heapUsed BIGINT,
	totalMemory BIGINT,
	startTime DATETIME(3),
	upTime BIGINT,
	cpuTime DOUBLE,
	freePhysicalSize BIGINT,
	totalPhysicalMemorySize BIGINT,
	cpuLoad DOUBLE,
	cpuLoadTime DOUBLE,
	freeSwapSize BIGINT,
	systemLoadAverage DOUBLE,
	totalSwapSize BIGINT,
	availableProcessor INT,
	totalThread INT,
	threadUserTime DOUBLE,
	threadPeakCount INT,
	threadStartedCount BIGINT,
	threadDaemonCount INT,
	threadCpuTime DOUBLE,
	usedMemory BIGINT,
	usedSwapSize BIGINT,
	usedPhysicalMemory BIGINT,
	versionId INT
);

CREATE TABLE IF NOT EXISTS zen_health_status (
	healthId VARCHAR(64) NOT NULL PRIMARY KEY,
	scheduledDateTime DATETIME(3),
	serverInstanceId INT,
	serverIpAddress VARCHAR(256),
	freeSpace DOUBLE,
	usedSpace DOUBLE,
	totalSpace DOUBLE,
	status VARCHAR(256),
	errorDescription TEXT
);

CREATE TABLE IF NOT EXISTS zen_health_counter (
	counterId VARCHAR(64) NOT NULL PRIMARY KEY,
	scheduledDateTime DATETIME(3),
	serverInstanceId INT,
	serverIpAddress VARCHAR(256),
	httpStatus VARCHAR(256),
	statusCount INT,
	serviceName VARCHAR(256),
	methodName VARCHAR(256),
	counterType INT
);

CREATE TABLE IF NOT EXISTS zen_health_gauge (
	gaugeId VARCHAR(64) NOT NULL PRIMARY KEY,
	scheduledDateTime DATETIME(3),
	serverInstanceId INT,
	serverIpAddress VARCHAR(256),
	serviceName VARCHAR(256),
	methodName VARCHAR(256),
	methodHitCount DOUBLE,
	methodHitTime DOUBLE
);

-- One row per call, so a request id repeats
CREATE TABLE IF NOT EXISTS zen_request_details (
	requestId VARCHAR(64) NOT NULL,
	ipAddress VARCHAR(256),
	requestTime DATETIME(3),
	requestMethod VARCHAR(256),
	httpStatus VARCHAR(256),
	returnStatus VARCHAR(256),
	executionTime DOUBLE,
	className VARCHAR(256),
	methodName VARCHAR(256),
	startTime DATETIME(3),
	endTime DATETIME(3),
	typeofClass VARCHAR(64),
	callSeqId INT,
	exceptionId INT,
	userId VARCHAR(256),
	appSessionId VARCHAR(256),
	customerId VARCHAR(256),
	INDEX (requestId)
);

CREATE TABLE IF NOT EXISTS health_scheduler_config (
	schedulerId INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
	schedulerkey VARCHAR(256),
	refreshTime INT,
	refreshUnit VARCHAR(64),
	batchSize INT,
	enabled VARCHAR(8),
	connectorClass VARCHAR(256),
	dataModel VARCHAR(256),
	schedulerName VARCHAR(256),
	threadPoolSize INT
);

CREATE TABLE IF NOT EXISTS art_health_scheduler_config_m (
	schedulerId VARCHAR(64) NOT NULL PRIMARY KEY,
	schedulerkey VARCHAR(256),
	refreshTime INT,
	refreshUnit VARCHAR(64),
	batchSize INT,
	enabled VARCHAR(8),
	connectorClass VARCHAR(256),
	dataModel VARCHAR(256),
	schedulerName VARCHAR(256),
	threadPoolSize INT,
	version_id INT NOT NULL DEFAULT 0,
	created_by VARCHAR(256),
	updated_by VARCHAR(256),
	active_status INT
);

CREATE TABLE IF NOT EXISTS art_health_status_config_m (
	statusConfigId VARCHAR(64) NOT NULL PRIMARY KEY,
	diskPath VARCHAR(1024),
	diskThreshold BIGINT,
	executeSql TEXT,
	version_id INT NOT NULL DEFAULT 0,
	created_by VARCHAR(256),
	updated_by VARCHAR(256),
	active_status INT
);
