/*
 * Regenerates the appHealth.xml configuration from database tables. xmlWriterUpdateContent reads
 * all scheduler configuration rows and emits one connector element per row, with constant logging
 * properties and attributes taken from the row. Inside the status connector it also appends each
 * status configuration's own XML fragment. xmlWriter then writes that text over the file under
 * WEB-INF/conf.
 */
package com.talvevik.healthmeter.xmlWriter;

import com.talvevik.healthmeter.entity.ArtHealthSchedulerConfiguration;
import com.talvevik.healthmeter.entity.ArtHealthStatusConfiguration;
import com.talvevik.healthmeter.repository.ArtHealthSchedulerRepository;
import com.talvevik.healthmeter.repository.ArtHealthStatusRepository;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.core.io.ResourceLoader;
import org.springframework.stereotype.Component;

@Component
public class ApphealthXmlWriter {
	
	@Autowired
	ArtHealthSchedulerRepository artHealthSchedulerRepository;
	
	@Autowired
	ArtHealthStatusRepository artHealthStatusRepository;

	@Autowired
	private ResourceLoader resourceLoader;

	public void xmlWriter() throws IOException 
	{
		try 
		{
			// getFile only succeeds when the resource resolves to a file on the filesystem.
			// Otherwise the exception is printed and the file stays unchanged. The content is
			// built before the file is opened, so a failure there leaves the file as it was; the
			// write then replaces the existing content, in UTF-8 as the declaration says.
			File apphealthXml = resourceLoader.getResource("WEB-INF/conf/appHealth.xml").getFile();
			String content = xmlWriterUpdateContent();
			Files.write(apphealthXml.toPath(), content.getBytes(StandardCharsets.UTF_8));
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}

	public String xmlWriterUpdateContent() throws Exception 
	{
		List<ArtHealthSchedulerConfiguration> listOfartHealthConfiguration =artHealthSchedulerRepository.findAll();
		StringBuilder string = new StringBuilder();
		
				// Most lines end with the platform line separator. The closing connectors and
				// AppLogConfig tags get none, so they share the last line and the file ends
				// without a newline.
				string.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>"+System.lineSeparator());
				string.append("<AppLogConfig>"+System.lineSeparator());
					string.append("<LoggingProperties>"+System.lineSeparator());
					// The comment block ends without a separator, so the eventQueue element
					// follows on the same line.
					string.append("<!--Logging Framework is Asynchronous in nature. Log Events goes to the  Queue first and connectors takes the event from the queue for processing."+System.lineSeparator()+
														" Event Queue Type 0 - Circular Queue (RECOMMENDED 1 - Infinite Queue with Initial Capacity and events will be wrapped in Soft References "+System.lineSeparator()+
														"(JVM will garbage collect these soft references when it runs out of memory. 2 - Infinite Queue (NOT RECOMMENDED) -->");
					// Queue type, capacity and refresh interval are constants that are not taken
					// from the database.
					string.append("<eventQueue type=\"0\">10000</eventQueue>"+System.lineSeparator());
					string.append("<refresh timeUnit=\"minutes\">1</refresh>"+System.lineSeparator());
					string.append("</LoggingProperties>"+System.lineSeparator());
					string.append("<connectors>"+System.lineSeparator());
							// Connector ids are numbered 1, 2, 3… in findAll order, not taken from
							// the row's scheduler id, so they can change when the set of rows
							// changes.
							int i=1;
						for (ArtHealthSchedulerConfiguration artHealthConfiguration : listOfartHealthConfiguration) 
						{
							// Each getter's string form is written as is; for example, enabled
							// true becomes enable="true".
							string.append("<connector id=\"" + (i++) + "\" enable=\"" + artHealthConfiguration.getEnabled()+"\" connectorClass=\""
										+ artHealthConfiguration.getConnectorClass() +"\" "+"dataModel=\"" + artHealthConfiguration.getDataModel()+ "\" name=\""+artHealthConfiguration.getSchedulerName() +"\">"+System.lineSeparator());
							string.append("<map>" + System.lineSeparator());
							string.append("<!-- JDBCBatchSize -->"+System.lineSeparator());
							string.append("<attribute name=\"batchSize\">"+artHealthConfiguration.getBatchSize()+"</attribute>"+System.lineSeparator());
							string.append("<attribute name=\"refreshUnit\">"+artHealthConfiguration.getRefreshUnit()+"</attribute>"+System.lineSeparator());
							string.append("<attribute name=\"refreshTime\">"+artHealthConfiguration.getRefreshTime()+"</attribute>"+System.lineSeparator());
							string.append("<!-- BatchwillbecommitedifTimeOuthappensbeforethebatchsizereached -->"+System.lineSeparator());
							// Every connector gets the same fixed timeout of 5000.
							string.append("<attribute name=\"thread.timeout\">5000</attribute>"+System.lineSeparator());
							string.append("<!-- JDBCConnectionPoolSize -->"+System.lineSeparator());
							string.append("<attribute name=\"threadPoolSize\">"+artHealthConfiguration.getThreadPoolSize()+"</attribute>"+System.lineSeparator());
							
								// Status entries go into the connector named connector.status in
								// any case, or into the one whose scheduler id equals "1". If
								// several rows match, each of them gets the full list, and findAll
								// runs once per match.
								if(artHealthConfiguration.getSchedulerName().equalsIgnoreCase("connector.status") ||artHealthConfiguration.getSchedulerId().equals("1"))
								{
									List<ArtHealthStatusConfiguration> liststatusConfig = artHealthStatusRepository.findAll();
										for (ArtHealthStatusConfiguration artHealthStatusConfiguration : liststatusConfig) 
										{
											// Each status entity supplies its own markup fragment,
											// which is appended unchanged.
											string.append(artHealthStatusConfiguration.toXmlString());
										}
								
								}
							string.append("</map>" + System.lineSeparator());
							string.append("</connector>"+System.lineSeparator());
						}
					string.append("</connectors>");
				string.append("</AppLogConfig>");

		return string.toString();
	}

}
