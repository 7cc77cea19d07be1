/*
 * Holds one connector's settings as the config parser builds them and turns them back into a
 * connector element. The id, connector class and dataModel are fixed at construction, while name,
 * enable and the attributes can change afterwards. The attributes keep the order in which they
 * were added, so the XML that toXMLString writes lists them in that order.
 */
package com.talvevik.healthmeter.msgWriter.config;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Configuration of one connector: its id, name, connector class, the health class it writes
 * (dataModel) and its attributes.
 */
public class HealthConnectorConfig implements Serializable {

	private static final long serialVersionUID = 2319480127705369371L;
	private final int id;
	private String name;
	private final String connectorClass;
	private final String dataModel;
	/**
	 * Starts false and stays false until setEnable(true) is called.
	 */
	private boolean enable;
	/**
	 * A LinkedHashMap keeps insertion order. Adding a name a second time replaces its value but
	 * keeps the name in its first position.
	 */
	private final LinkedHashMap<String, Object> properties;

	public HealthConnectorConfig(int _id, String _name, String _connectorClass, String _dataModel) {
		this.id = _id;
		this.name = _name;
		this.connectorClass = _connectorClass;
		this.dataModel = _dataModel;
		this.properties = new LinkedHashMap<String, Object>();
	}

	public int getId() {
		return id;
	}

	/**
	 * A connector's level is its id.
	 */
	public int getLevel() {
		return id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getConnectorClass() {
		return connectorClass;
	}

	public String getDataModel() {
		return dataModel;
	}

	public boolean isEnable() {
		return enable;
	}

	public void setEnable(boolean enable) {
		this.enable = enable;
	}

	public void addProperty(String _name, Object _value) {
		properties.put(_name, _value);
	}

	public Object getProperty(String _name) {
		return properties.get(_name);
	}

	/**
	 * The connector element that HealthConfigSAXParser reads, with every attribute.
	 */
	public String toXMLString() {
		StringBuilder buf = new StringBuilder();
		// Values are appended as they stand. A connector with id 1, enable true and name
		// "connector.status" starts with `<connector id="1" enable="true" connectorClass="...`.
		buf.append("<connector id=\"");buf.append(id);buf.append("\" enable=\"");buf.append(enable);
		buf.append("\" connectorClass=\"");buf.append(connectorClass);buf.append("\" dataModel=\"");buf.append(dataModel);
		buf.append("\" name=\"");buf.append(name);buf.append("\">\n");
		buf.append("<map>\n");
		for (Map.Entry<String, Object> entry : properties.entrySet()) {
			// StringBuilder.append(Object) uses String.valueOf, so a property "diskPath" with
			// value "/" gives `<attribute name="diskPath">/</attribute>`, and a null value is
			// written as the text null.
			buf.append("<attribute name=\"");buf.append(entry.getKey());buf.append("\">");buf.append(entry.getValue());buf.append("</attribute>\n");
		}
		buf.append("</map>\n");
		buf.append("</connector>\n");
		return buf.toString();
	}
}
