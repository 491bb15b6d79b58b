/*
 * Formats a search from its HttpSearch and parses the text-mining response into a SearchResult and
 * an exception return.
 */
package com.torberel.trex.core;

import com.torberel.trex.TrexException;
import com.torberel.trex.TrexReturn;
import com.torberel.trex.core.util.HttpRequest;
import com.torberel.trex.util.xmlwriter.XMLWriter;

import java.io.IOException;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

class HttpSearchRequest extends HttpRequest
{
	private HttpSearch search = null;
	private SearchResult result = null;
	private TrexReturn errorReturn = null;

	public HttpSearchRequest(HttpSearch search_)
	{
		search = search_;
		setUseDBProv(search.getUseDBProc());
		setNameSpace(search.getNameSpace4NameServers());
	}

	public void formatRequest(XMLWriter w) throws SAXException, IOException, TrexException
	{
		search.formatSearchRequest(w);
	}

	public void parseResponse(InputSource inputSource) throws Exception
	{
		TMResponseParser parser = new TMResponseParser();
		parser.parse(inputSource);
		result = parser.getSearchResult();
		// The kernel time is passed to the base request only when a result was parsed; the
		// exception return is read independently, so both can be set.
		if (result != null)
		{
			long kernelTime = result.getTREXKernelTime();
			setTREXKernelTimeFromResponse(kernelTime);
		}
		errorReturn = parser.getExceptionReturn();
	}

	public SearchResult getSearchResult()
	{
		return result;
	}

	public TrexReturn getReturn()
	{
		return errorReturn;
	}

}
