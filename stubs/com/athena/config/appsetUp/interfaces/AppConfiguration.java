/*
 * Returns itself at both config levels and reads each connection setting from Spring Boot's
 * DataSourceProperties.
 */
package com.athena.config.appsetUp.interfaces;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.autoconfigure.jdbc.DataSourceProperties;
import org.springframework.stereotype.Component;

/**
 * Stand-in for the application framework's configuration bean: hands on the application's
 * spring.datasource settings.
 */
@Component
public class AppConfiguration implements AppConfigurationInterface, AppConfigurationInterface.DatabaseConfig,
		AppConfigurationInterface.ConnectionConfig {

	@Autowired
	private DataSourceProperties dataSourceProperties;

	public DatabaseConfig getDatabaseConfig() {
		return this;
	}

	public ConnectionConfig getConnectionConfig() {
		return this;
	}

	public String getDriverName() {
		return dataSourceProperties.determineDriverClassName();
	}

	public String getUrl() {
		return dataSourceProperties.determineUrl();
	}

	public String getUserName() {
		return dataSourceProperties.determineUsername();
	}

	public String getPassword() {
		return dataSourceProperties.determinePassword();
	}
}
