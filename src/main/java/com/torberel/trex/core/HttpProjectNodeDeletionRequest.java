/*
 * Runs an HttpTaxonomy's project node deletion request and keeps the node IDs the response
 * reports. Body writing is delegated back to the taxonomy, which also supplies the DB-procedure
 * flag and namespace; parseResponse must run before getNodes or getReturn give anything but null.
 */
package com.torberel.trex.core;

import com.torberel.trex.TrexException;
import com.torberel.trex.TrexReturn;
import com.torberel.trex.core.util.HttpRequest;
import com.torberel.trex.util.xmlwriter.XMLWriter;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

class HttpProjectNodeDeletionRequest extends HttpRequest 
{
	private HttpTaxonomy m_httpTaxonomy = null;
	private TrexReturn m_return = null;
	private String[] m_nodes = null;
	
	public HttpProjectNodeDeletionRequest(HttpTaxonomy httpTaxonomy)
	{
		m_httpTaxonomy = httpTaxonomy;
		setUseDBProv(m_httpTaxonomy.getUseDBProc());
		setNameSpace(m_httpTaxonomy.getNameSpace4NameServers()); 
	}
	
	public void formatRequest(XMLWriter w) throws SAXException, IOException, TrexException
	{
		m_httpTaxonomy.formatProjectNodeDeletionRequest(w);
	}
	
	public void parseResponse(InputSource inputSource) throws Exception
	{
		TMResponseParser parser = new TMResponseParser();
		parser.parse(inputSource);
		m_return = parser.getExceptionReturn();
		List nodeList = parser.getNodeIds();
		
		//set m_nodes array.
		m_nodes = new String[nodeList.size()];
		// Copies the IDs into the array in list order, so a response with no nodes yields an empty
		// array rather than null.
		Iterator it = nodeList.iterator();
		for(int i = 0; i < nodeList.size(); i++)
		{
			String str = (String)it.next();
			m_nodes[i] = str;
		}
	}
	
	public String[] getNodes()
	{
		return m_nodes;
	}
	
	public TrexReturn getReturn()
	{
		return m_return;
	}

}
