/*
 * Builds an AppHealthConfig from a health configuration XML document by reacting to SAX start and
 * end events. startElement reads attributes and opens the current LoggingProperties or connector
 * context. endElement reads the element's text and writes it into that context, and getObject
 * hands back the one config object the parse filled. The logginProperties and connector fields
 * carry state between events, so a LoggingProperties element must open before any eventQueue or
 * refresh element, and a connector must open before its name and attribute elements.
 */
package com.talvevik.healthmeter.msgWriter.xml;

import com.talvevik.healthmeter.entity.scheduler.SystemConnectorProperties;
import com.talvevik.healthmeter.msgWriter.config.AppHealthConfig;
import com.talvevik.healthmeter.msgWriter.config.HealthConnectorConfig;
import com.talvevik.healthmeter.msgWriter.config.HealthProperties;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class HealthConfigSAXParser extends AbstractSAXParser
{
    boolean isLogEventLevel;

    /**
     * The single result object that every parsed connector and property is written into.
     */
    private final AppHealthConfig appLogConfig = new AppHealthConfig();
    private HealthProperties logginProperties;
    private HealthConnectorConfig connector;
    private String attributeName;

    /**
     * The external connector properties are stored on the result before any parsing starts.
     */
    public HealthConfigSAXParser(ArrayList<SystemConnectorProperties> _lstSysConProp)
    {
        appLogConfig.setSystemConnnectorExternalProerties(_lstSysConProp);
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException
    {
        resetTagData();
        if (qName.equalsIgnoreCase("LoggingProperties")) {
            logginProperties = appLogConfig.getLogginProperties();
        }
        else if (qName.equalsIgnoreCase("eventQueue")) {
            // The queue type comes from the type attribute, while the queue size is the element
            // text read in endElement; a missing or non-numeric type throws NumberFormatException.
            logginProperties.setEventQueueType(Integer.parseInt(attributes.getValue("type")));
        }
        else if (qName.equalsIgnoreCase("refresh")) {
            logginProperties.setLogPropRefreshUnit(attributes.getValue("timeUnit"));
        }
        else if (qName.equalsIgnoreCase("connector")) {
            // A missing enable attribute parses as false, so the connector stays disabled unless
            // it carries enable="true".
            connector = new HealthConnectorConfig(Integer.parseInt(attributes.getValue("id")), attributes.getValue("name"),
                    attributes.getValue("connectorClass"), attributes.getValue("dataModel"));
            connector.setEnable(Boolean.parseBoolean(attributes.getValue("enable")));
        }
        else if (qName.equalsIgnoreCase("attribute")) {
            // Kept until the matching end tag, where it becomes the key for the element's text
            // value.
            attributeName = attributes.getValue("name");
        }
    }

    @Override
    public void endElement(String uri, String localName, String qName) throws SAXException
    {
        String dataValue = getTagData();
        if (qName.equalsIgnoreCase("eventQueue")) {
            logginProperties.setEventQueueSize(Integer.parseInt(dataValue));
        }
        else if (qName.equalsIgnoreCase("refresh")) {
            logginProperties.setLogPropRefresh(Long.parseLong(dataValue));
        }
        else if (qName.equalsIgnoreCase("name")) {
            connector.setName(dataValue);
        }
        else if (qName.equalsIgnoreCase("attribute")) {
            connector.addProperty(attributeName, dataValue);
        }
        else if (qName.equalsIgnoreCase("connector")) {
            // The connector is keyed by its name at close time; for example, <connector
            // name="a"><name>b</name></connector> is added under b.
            appLogConfig.addConnector(connector.getName(), connector);
        }
    }

    @Override
    public Object getObject()
    {
        return appLogConfig;
    }
}
