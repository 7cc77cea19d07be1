/*
 * Checked exception carrying a message and, optionally, the underlying cause.
 */
package com.talvevik.healthmeter.msgWriter.xml;

public class SAXParserException extends Exception
{

	public SAXParserException(String _mesg) {
		super(_mesg);
	}

	public SAXParserException(String _mesg, Throwable _throw) {
		super(_mesg, _throw);
	}
	
}
