package com.athena.config.appsetUp.interfaces;

/**
 * Stand-in for the application framework's configuration interface: only the database connection
 * settings that the healthmeter module reads.
 */
public interface AppConfigurationInterface {

	public DatabaseConfig getDatabaseConfig();

	public interface DatabaseConfig {
		public ConnectionConfig getConnectionConfig();
	}

	public interface ConnectionConfig {
		public String getDriverName();

		public String getUrl();

		public String getUserName();

		public String getPassword();
	}
}
