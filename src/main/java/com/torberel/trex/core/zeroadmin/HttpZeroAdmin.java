/*
 * HTTP implementation of the zero admin operations. Each operation creates a request, gives it the
 * index user and this object, and runs it. During the run the request calls back into the matching
 * format method here to write the XML body, and the two queries then read their result from the
 * request's parser. Reset and reorganization pass their argument to the format step through a
 * field, so the field is set before run.
 */
package com.torberel.trex.core.zeroadmin;

import com.torberel.trex.TrexException;
import com.torberel.trex.util.xmlwriter.XMLWriter;

class HttpZeroAdmin extends AbstractZeroAdmin
{
	/**
	 * Written by resetLandscape just before run and read by formatResetLandscapeRequest during it.
	 */
	private int _lrm = 0;
	/**
	 * Written by reorgLandscape just before run and read by formatReorgLandscapeRequest during it.
	 */
	private long _executionTimestamp = 0;

	public HttpZeroAdmin()
	{
	}

	public ResultGetAlertStatus getAlertStatus() throws TrexException
	{
		GetAlertStatusRequest request = new GetAlertStatusRequest();
		request.setIndexUser(m_indexUser);
      request.setHttpZeroAdmin(this);
		request.run();
		// The parser is the one created by parseResponse for this request's response.
		return request.getParser().getGetAlertStatusResult();
	}

	public void formatGetAlertStatusRequest(XMLWriter w) throws Exception
	{
		w.startDocument();
			// Only this format starts the root element with a second argument of 1; the other
			// three formats start it without one.
			w.startElement("ZeroAdminRequest",1);
			// Written with empty content, so GetAlertStatus carries no parameters.
			w.dataElement("GetAlertStatus","");
			w.endElement("ZeroAdminRequest");
		w.endDocument();
	}
	
	// ------------------------------------------------------------------------
	
	public void resetLandscape(int lrm) throws TrexException
	{
		_lrm = lrm;
		ResetLandscapeRequest request = new ResetLandscapeRequest();
		request.setIndexUser(m_indexUser);
		request.setHttpZeroAdmin(this);
		request.run();
	}

	public void formatResetLandscapeRequest(XMLWriter w) throws Exception
	{
		w.startDocument();
			w.startElement("ZeroAdminRequest");
			w.startElement("ResetLandscape");
			// The mode is sent as a decimal string, e.g. mode 11 is written as an lrmode element
			// with the text 11.
			w.dataElement("lrmode", Integer.toString(_lrm));
			w.endElement("ResetLandscape");
			w.endElement("ZeroAdminRequest");
		w.endDocument();
	}

	// ------------------------------------------------------------------------
	
	public String checkResetLandscape() throws TrexException
	{
		CheckResetLandscapeRequest request = new CheckResetLandscapeRequest();
		request.setIndexUser(m_indexUser);
		request.setHttpZeroAdmin(this);
		request.run();
		return request.getParser().getCheckResetLandscapeResult();
	}

	public void formatCheckResetLandscapeRequest(XMLWriter w) throws Exception
	{
		w.startDocument();
		   w.startElement("ZeroAdminRequest");
		   // CheckResetLandscape is written as an empty start and end pair with no children.
		   w.startElement("CheckResetLandscape");
		   w.endElement("CheckResetLandscape");
		   w.endElement("ZeroAdminRequest");
		w.endDocument();
	}
	
	// -----------------------------------------------------------------------------------------

	public void reorgLandscape(long executionTimestamp) throws TrexException
	{
		_executionTimestamp = executionTimestamp;

		ReorgLandscapeRequest request = new ReorgLandscapeRequest();
		request.setIndexUser(m_indexUser);
		request.setHttpZeroAdmin(this);
		request.run();
	}

	public void formatReorgLandscapeRequest(XMLWriter w) throws Exception
    {
	    w.startDocument();
	    w.startElement("ZeroAdminRequest");
	    w.startElement("ReorgLandscape");
	    // Long.toString writes the plain decimal value, e.g. 12345 becomes the text 12345, and no
	    // unit conversion is done here.
	    w.dataElement("ExecutionTimeStamp", Long.toString(_executionTimestamp));
	    w.endElement("ReorgLandscape");
	    w.endElement("ZeroAdminRequest");
	    w.endDocument();
    }

};
