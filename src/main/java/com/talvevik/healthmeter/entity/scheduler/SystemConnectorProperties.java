/*
 * Pairs a connector name with a map of external properties supplied at construction.
 */
package com.talvevik.healthmeter.entity.scheduler;

import java.util.HashMap;

public class SystemConnectorProperties {

	String connectorName;
	HashMap<String,Object> mapExternalProperties;
	
	public SystemConnectorProperties(String _connectorName,HashMap<String,Object> _mapExternalProperties)
	{
		this.connectorName=_connectorName;
		this.mapExternalProperties=_mapExternalProperties;
	}
	
	/**
	 * The name argument is not consulted. The stored map itself is returned, so changes made
	 * through it are visible to every holder of the same map.
	 */
	public HashMap<String,Object> getExternalProperties(String _connectorName)
	{
	  return mapExternalProperties;	
	}

	public String getConnectorName() {
		return connectorName;
	}
	
}
