/*
 * Carries one content fetch for HttpContent: the caller's call type selects which HttpContent
 * format method writes the request XML. parseResponse turns the reply into result documents, hit
 * positions and DAFs, which the getters read back. The constructor copies the DB-procedure and
 * name-server settings from the content object.
 */
package com.torberel.trex.core;

import com.torberel.trex.TrexException;
import com.torberel.trex.TrexReturn;
import com.torberel.trex.core.util.HttpRequest;
import com.torberel.trex.util.xmlwriter.XMLWriter;

import java.io.IOException;
import java.util.ArrayList;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * The class HttpContentRequest is to send an HTTP request. Subclass of the
 * class HttpRequest.
 */
class HttpContentRequest extends HttpRequest {

	private HttpContent content;
	private TrexReturn m_return = null;
	/**
	 * Stays null unless a parse finds no exception return, or one with code 0.
	 */
	private ArrayList m_resultDocuments = null;
	private int m_callType;
	private int m_maxNumWords;
	private ArrayList<HitPositions> m_hitPosList = new ArrayList<HitPositions>();
	private ArrayList<DAF> m_DAFs = new ArrayList<DAF>();

	public HttpContentRequest(HttpContent content_) {
		content = content_;
		setUseDBProv(content.getUseDBProc());
		setNameSpace(content.getNameSpace4NameServers());
	}

	public void setCallType(int c) {
		m_callType = c;
	}

	public void setMaxNumWords(int n) {
		m_maxNumWords = n;
	}

	// call type: 0 = original, 1 = highlighted, 2 = abstract, otherwise DAF content
	public void formatRequest(XMLWriter w) throws SAXException, IOException, TrexException {

		if (m_callType == 1)
			content.formatGetHighlightedContentRequest(w);
		else if (m_callType == 2)

			content.formatGetAbstractContentRequest(w, m_maxNumWords);

		else if (m_callType == 0)
			content.formatGetOriginalContentRequest(w);
		else
			content.formatGetDAFContentRequest(w);

	}

	public void parseResponse(InputSource inputSource) throws Exception {
		TMResponseParser parser = new TMResponseParser();
		parser.parse(inputSource);
		m_return = parser.getExceptionReturn();
		// Results are read only on this branch, which also replaces m_return with the reactor's
		// return. Otherwise m_return keeps the exception return, result documents stay null, and
		// hit positions keep their initial empty list.
		if ((m_return == null) || (m_return.getCode() == 0)) {

			m_return = parser.reactor.getReturn();
			m_resultDocuments = parser.reactor.getResultDocuments();
			m_hitPosList = parser.reactor.getHitPosList();
			if (m_hitPosList == null) m_hitPosList = new ArrayList<HitPositions>();
		}

		{

			// Read whatever the return code, and null becomes an empty list, so getDAFs never
			// returns null.
			m_DAFs = parser.reactor.getDAFs();
			if (m_DAFs == null) m_DAFs = new ArrayList<DAF>();

		}
	}

	protected ArrayList<DAF> getDAFs() {
		return m_DAFs;
	}

	public ArrayList getResultDocuments() {
		return m_resultDocuments;
	}

	public ArrayList getHitPosList() {
		return m_hitPosList;
	}

	public TrexReturn getReturn() {
		return m_return;
	}

}
