/*
 * Adapts an HttpJoinIndexCreate to HttpRequest: the constructor copies its DB-procedure flag and
 * name-server namespace, body formatting is delegated back to it, and the admin response becomes a
 * TrexReturn.
 */
package com.torberel.trex.core;

import com.torberel.trex.TrexException;
import com.torberel.trex.TrexReturn;
import com.torberel.trex.core.admin.AdminResponseParser;
import com.torberel.trex.core.util.HttpRequest;
import com.torberel.trex.util.xmlwriter.XMLWriter;

import java.io.IOException;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

class HttpJoinIndexCreateRequest extends HttpRequest
{
	private HttpJoinIndexCreate _joinIndexCreate = null;
	private TrexReturn ret = null;
	
	public HttpJoinIndexCreateRequest(HttpJoinIndexCreate joinIndexCreate)
	{
		_joinIndexCreate = joinIndexCreate;
		setUseDBProv(_joinIndexCreate.getUseDBProc());
		setNameSpace(_joinIndexCreate.getNameSpace4NameServers());
	}
	
	public void formatRequest(XMLWriter w) throws SAXException, IOException, TrexException
	{	
		_joinIndexCreate.formatJoinIndexCreateRequest(w);
		
	}
	public void parseResponse(InputSource inputSource) throws Exception
	{
		AdminResponseParser parser = new AdminResponseParser();
		parser.parse(inputSource);
		ret = parser.getExceptionReturn();
		// An exception return with a non-zero code wins; when there is none or its code is 0, the
		// parser's regular return replaces it.
		if(ret == null || ret.getCode() == 0){
			ret = parser.getReturn();
		}
	}	
	public TrexReturn getReturn()
	{
		return ret;
	}
}
