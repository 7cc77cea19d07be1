package com.talvevik.healthmeter.msgWriter.xml;

import java.io.File;

import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.helpers.DefaultHandler;

/**
 * SAX handler base: collects the text of the current element and parses a file into the object
 * that getObject returns.
 */
public abstract class AbstractSAXParser extends DefaultHandler
{
    private final StringBuilder tagData = new StringBuilder();

    @Override
    public void characters(char[] ch, int start, int length)
    {
        tagData.append(ch, start, length);
    }

    protected void resetTagData()
    {
        tagData.setLength(0);
    }

    protected String getTagData()
    {
        return tagData.toString().trim();
    }

    public abstract Object getObject();

    public Object parse(File _file) throws SAXParserException
    {
        try {
            SAXParserFactory.newInstance().newSAXParser().parse(_file, this);
        }
        catch (Exception e) {
            throw new SAXParserException("Unable to parse " + _file, e);
        }
        return getObject();
    }
}
