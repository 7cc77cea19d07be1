/*
 * Builds the single healthmeter bean. It reads WEB-INF/conf/appHealth.xml and puts the
 * application's database connection settings under the key "db.connector". It passes both,
 * together with the counter, health and gauge repositories and the disk status, to
 * Healthmeter.initHealth. Spring calls shutdown on the bean when the context closes.
 */
package com.talvevik.healthmeter.msgWriter.config;

import com.athena.config.appsetUp.interfaces.AppConfigurationInterface;
import com.talvevik.healthmeter.healthrepository.CounterRepository;
import com.talvevik.healthmeter.healthrepository.GaugeRepository;
import com.talvevik.healthmeter.healthrepository.HealthRepository;
import com.talvevik.healthmeter.msgWriter.core.Healthmeter;
import com.talvevik.healthmeter.status.DiskStatus;

import java.io.File;
import java.util.HashMap;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.core.io.ResourceLoader;

@Configuration
public class AppHealthConfiguration {

	@Autowired
	private ResourceLoader resourceLoader;

	@Autowired
	CounterRepository counterRepository;

	@Autowired
	HealthRepository healthRepository;
	
	@Autowired
	GaugeRepository gaugeRepository;
	
	@Autowired
	DiskStatus diskStatus;	

	@Autowired
	AppConfigurationInterface appConfig;
	
	/**
	 * Creates the Healthmeter from WEB-INF/conf/appHealth.xml, passing the
	 * application's database connection settings to the "db.connector".
	 */
	@Bean(name = "healthmeter", destroyMethod = "shutdown")
	public Healthmeter healthmeter(@Qualifier("gaugeRepository")GaugeRepository gaugeRepository,
			@Qualifier("healthRepository")HealthRepository healthRepository,
			@Qualifier("counterRepository")CounterRepository counterRepository,
			@Qualifier("diskStatus")DiskStatus diskStatus) throws Exception {
		
		// getFile needs the resource to resolve to a file on disk. If it cannot, the exception
		// propagates and the bean is not created.
		File appLogConfig = resourceLoader
				.getResource("WEB-INF/conf/appHealth.xml").getFile();
		
		HashMap<String, HashMap<String, Object>> mapSysConProp = new HashMap<String, HashMap<String, Object>>();
		
		HashMap<String, Object> dbConProp = new HashMap<String, Object>();
		
		
		// These keys are the same property names CounterConnector reads when it opens its
		// connection.
		dbConProp.put("drivername", appConfig.getDatabaseConfig().getConnectionConfig()
				.getDriverName());
		dbConProp.put("url", appConfig.getDatabaseConfig().getConnectionConfig().getUrl());
		dbConProp.put("username", appConfig.getDatabaseConfig().getConnectionConfig()
				.getUserName());
		dbConProp.put("password", appConfig.getDatabaseConfig().getConnectionConfig()
				.getPassword());		
		mapSysConProp.put("db.connector", dbConProp);
				
		Healthmeter apphealth = new Healthmeter();
		
		// The qualified parameters shadow the autowired fields of the same names, and they are
		// what get passed here.
		apphealth.initHealth(appLogConfig, mapSysConProp, counterRepository, healthRepository, gaugeRepository, diskStatus);
		return apphealth;
	}
}
