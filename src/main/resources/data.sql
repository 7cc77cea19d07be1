-- The rows from which ApphealthXmlWriter rebuilds the shipped appHealth.xml; INSERT IGNORE keeps a restart from adding them again
INSERT IGNORE INTO art_health_scheduler_config_m (schedulerId, schedulerkey, refreshTime, refreshUnit, batchSize, enabled, connectorClass, dataModel, schedulerName, threadPoolSize, active_status) VALUES
('1', 'status', 1, 'minutes', 1, 'true', 'com.talvevik.healthmeter.msgWriter.connector.db.StatusConnector', 'com.talvevik.healthmeter.entity.scheduler.ArtSchedulerHealthStatus', 'connector.status', 2, 1),
('2', 'health', 1, 'minutes', 1, 'true', 'com.talvevik.healthmeter.msgWriter.connector.db.HealthConnector', 'com.talvevik.healthmeter.entity.scheduler.ArtSchedulerHealth', 'connector.health', 2, 1),
('3', 'counter', 1, 'minutes', 1, 'true', 'com.talvevik.healthmeter.msgWriter.connector.db.CounterConnector', 'com.talvevik.healthmeter.entity.scheduler.ArtSchedulerHealthCounter', 'connector.counter', 2, 1),
('4', 'gauge', 1, 'minutes', 1, 'true', 'com.talvevik.healthmeter.msgWriter.connector.db.GaugeConnector', 'com.talvevik.healthmeter.entity.scheduler.ArtSchedulerHealthGauge', 'connector.gauge', 2, 1),
('5', 'requestDetails', 1, 'minutes', 1, 'true', 'com.talvevik.healthmeter.msgWriter.connector.db.RequestDetailConnector', 'com.talvevik.healthmeter.entity.scheduler.ArtMethodCallStack', 'connector.requestDetails', 2, 1);

INSERT IGNORE INTO art_health_status_config_m (statusConfigId, diskPath, diskThreshold, executeSql, active_status) VALUES
('1', '/', 90, NULL, 1);
