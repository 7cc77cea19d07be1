/*
 * Collects the logging properties and connector configurations that drive health event writing.
 * addConnector registers each connector by name and in addition order, merges in external
 * properties from the list set beforehand, and keeps a separate id-keyed map of only the enabled
 * connectors. toXMLString writes the logging properties, then every added connector in the order
 * it was added.
 */
package com.talvevik.healthmeter.msgWriter.config;

import com.talvevik.healthmeter.entity.scheduler.SystemConnectorProperties;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Configuration of AppLog event properties and defined Connectors,
 * AppHealthConfig represent the needed configuration entries need to start
 * writing AppLog events.
 */
public final class AppHealthConfig implements Serializable {

	private static final long serialVersionUID = -9105685663173581249L;
	private final HealthProperties logginProperties;
	/**
	 * Lookup by name. A second addConnector with the same name replaces the entry here but is
	 * appended again to connectorArray, so getConnectorSize counts it once while toXMLString
	 * writes it twice.
	 */
	private final HashMap<String, HealthConnectorConfig> connectors;
	private final ArrayList<HealthConnectorConfig> connectorArray;
	/**
	 * Iterates in the order ids were first enabled; re-putting an existing id keeps its original
	 * position.
	 */
	private final LinkedHashMap<Integer, HealthConnectorConfig> mapConnectorsAllowed;
	private ArrayList<SystemConnectorProperties> lstSysConProp;
	private final ArrayList<Integer> lstConnectorServerity;

	public AppHealthConfig() {
		this.logginProperties = new HealthProperties();
		this.connectors = new HashMap<String, HealthConnectorConfig>();
		this.connectorArray = new ArrayList<HealthConnectorConfig>();
		this.mapConnectorsAllowed = new LinkedHashMap<Integer, HealthConnectorConfig>();
		this.lstConnectorServerity = new ArrayList<Integer>();
		this.lstSysConProp=new ArrayList<SystemConnectorProperties>();
	}

	/**
	 * Replaces the whole list, and only connectors added after this call take properties from it,
	 * so it must come before the addConnector calls.
	 */
	public void setSystemConnnectorExternalProerties(
			ArrayList<SystemConnectorProperties> _lstSysConProp) {
		this.lstSysConProp=_lstSysConProp;
	}

	public void addConnector(String _name, HealthConnectorConfig _connector) {
		connectors.put(_name, _connector);
		connectorArray.add(_connector);
		if (_connector.isEnable()) {
			lstConnectorServerity.add(_connector.getLevel());
		}
		
		Map<String, Object> mapProp;
		for(SystemConnectorProperties sysConProp : lstSysConProp){
			if(_name.equalsIgnoreCase(sysConProp.getConnectorName())){
				continue;
			}
			mapProp=sysConProp.getExternalProperties(_name);
			for(Map.Entry<String, Object> set : mapProp.entrySet() ){
				_connector.addProperty(set.getKey(), set.getValue());
			}
			break;
		}
		
		updateConnectorAllowed(_connector.getId(), _connector);
	}

	/**
	 * An enabled connector is put under its id, replacing any earlier one with that id, and a
	 * disabled one removes whatever that id held. For example, adding id 3 enabled and then id 3
	 * disabled leaves no entry for 3.
	 */
	private void updateConnectorAllowed(final int _connectorid, final HealthConnectorConfig _connector) {
		if (mapConnectorsAllowed.containsKey(_connectorid)) {
			if (!_connector.isEnable()) {
				mapConnectorsAllowed.remove(_connectorid);
			}else{
				mapConnectorsAllowed.put(_connectorid, _connector);
			}
		} else {
			if (_connector.isEnable()) {
				mapConnectorsAllowed.put(_connectorid, _connector);
			}
		}
	}

	public HealthConnectorConfig getConnector(String _name) {
		return connectors.get(_name);
	}

	/**
	 * @return the logginProperties
	 */
	public HealthProperties getLogginProperties() {
		return logginProperties;
	}

	/**
	 * @return the enabled connectors keyed by connector id
	 */
	public LinkedHashMap<Integer, HealthConnectorConfig> getAllowedConnectors() {
		// Returns the live map, so changes made by the caller alter this configuration.
		return mapConnectorsAllowed;
	}

	public int getConnectorSize() {
		return connectors.size();
	}

	public String toXMLString() {
		StringBuilder buf = new StringBuilder();
		buf.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n");
		buf.append("<AppLogConfig>\n");
		buf.append("<LoggingProperties>\n");
		buf.append(logginProperties.toXMLString());
		buf.append("</LoggingProperties>\n");
		buf.append("<connectors>\n");
		for (int x = 0; x < connectorArray.size(); x++) {
			buf.append(connectorArray.get(x).toXMLString());
		}
		buf.append("</connectors>\n");
		buf.append("</AppLogConfig>\n");
		return buf.toString();
	}
}
