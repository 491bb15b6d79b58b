/*
 * Runs a table search for an HttpSearch and keeps its outcome. The constructor copies the search's
 * DB-procedure flag and name-server namespace into the request. formatRequest lets the search
 * write the XML body. parseResponse runs a TMResponseParser over the reply, keeps the table result
 * and its kernel time, and stores the error return. Both getters return null until parseResponse
 * has run.
 */
package com.torberel.trex.core;

import com.torberel.trex.TrexException;
import com.torberel.trex.TrexReturn;
import com.torberel.trex.core.util.HttpRequest;
import com.torberel.trex.util.xmlwriter.XMLWriter;

import java.io.IOException;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

class HttpSearchTableRequest extends HttpRequest  
{
    private HttpSearch      search;                      // attributes for callback to present request
	private SearchTableResult searchTableResult=null;
    private TrexReturn      er=null;                     // return code / error report
    
    public HttpSearchTableRequest(HttpSearch search_)
    {
        search = search_;
        setUseDBProv(search.getUseDBProc());
		setNameSpace(search.getNameSpace4NameServers());
    }
    
    public void formatRequest(XMLWriter w) throws SAXException, IOException, TrexException
    {
        search.formatSearchTableRequest(w);                           // send all attributes
    }
    public void parseResponse(InputSource inputSource) throws Exception
    {
		TMResponseParser parser = new TMResponseParser();
		parser.parse(inputSource);
		searchTableResult = parser.getSearchTableResult();
		// A reply without a table result leaves the kernel time unset, but the error return is
		// still read below.
		if(searchTableResult != null)
		{
			long timeSpent = searchTableResult.getTREXKernelTime();
			setTREXKernelTimeFromResponse(timeSpent);
		}
		er = parser.getExceptionReturn();
    }

	public SearchTableResult getSearchTableResult()
	{
		return searchTableResult;
	}
	public TrexReturn getReturn() 
	{
		return er;
	}
}
