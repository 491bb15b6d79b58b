/*
 * Fetches document content from a server in four forms: original, highlighted, abstract and DAF.
 * Each fetch builds an HttpContentRequest with a call type, and that request calls back into the
 * matching format method here to write the XML body. Each fetch copies the index user and SSL data
 * to the request and runs it against m_httpserverurl when that is set, or through the no-argument
 * run otherwise. It then stores or returns the parsed results. The format methods share
 * formatDocList and formatQueryEntries, which read the documents and query entries held in
 * inherited fields.
 */
package com.torberel.trex.core;

import com.torberel.trex.TrexException;
import com.torberel.trex.util.xmlwriter.XMLWriter;

import java.io.IOException;
import java.util.ArrayList;

import org.xml.sax.SAXException;

class HttpContent extends AbstractContent {
	public void getOriginalContent() throws TrexException {

		HttpContentRequest request = new HttpContentRequest(this);
		request.setIndexUser(m_indexUser);
		request.setSSLData(m_keystore, m_truststore);
		// Call type 0 makes HttpContentRequest.formatRequest choose
		// formatGetOriginalContentRequest.
		request.setCallType(0);

		if (m_httpserverurl != null) {

			request.run(m_httpserverurl);
		} else
			request.run();

		// Replaces any earlier result and can be null: HttpContentRequest fills its result list
		// only when the response has no exception return, or one with code 0.
		m_resultDocs = request.getResultDocuments();
	}

	public void formatGetOriginalContentRequest(XMLWriter w) throws SAXException, IOException, TrexException {
		w.startDocument();
		w.startElement("TMRequest", 13);
		w.startElement("GetContent");
		w.dataElement("CallType", "0");
		formatDocList(w);
		w.endElement("GetContent");
		w.endElement("TMRequest");
		w.endDocument();

	}

	public void getHighlightedContent() throws TrexException {
		HttpContentRequest request = new HttpContentRequest(this);
		request.setIndexUser(m_indexUser);
		request.setSSLData(m_keystore, m_truststore);
		request.setCallType(1);

		if (m_httpserverurl != null) {

			request.run(m_httpserverurl);
		}

		else
			request.run();

		m_resultDocs = request.getResultDocuments();
		// Only highlighted calls take hit positions. The request's list is never null, being empty
		// when the response carried none or reported an error.
		m_hitPosList = request.getHitPosList();

	}

	public void formatGetHighlightedContentRequest(XMLWriter w) throws SAXException, IOException, TrexException {

		w.startDocument();
		w.startElement("TMRequest", 19);
		w.startElement("GetContent");
		w.dataElement("CallType", "1");
		formatDocList(w);
		formatQueryEntries(w);
		// Encyclopedia is written only when set, but ContentRequestFlag is always written as the
		// decimal string of m_iRequestFlags, e.g. 3 becomes "3".
		if (m_encyclopedia != null)

			w.dataElement("Encyclopedia", m_encyclopedia);
		w.dataElement("ContentRequestFlag", String.valueOf(m_iRequestFlags));

		w.endElement("GetContent");
		w.endElement("TMRequest");
		w.endDocument();

	}

	public void getAbstractContent(int maxNumWords) throws TrexException {
		HttpContentRequest request = new HttpContentRequest(this);
		request.setIndexUser(m_indexUser);
		request.setSSLData(m_keystore, m_truststore);
		request.setCallType(2);
		// Kept on the request because formatRequest, called back during run, passes it on to
		// formatGetAbstractContentRequest.
		request.setMaxNumWords(maxNumWords);
		if (m_httpserverurl != null) {

			request.run(m_httpserverurl);

		} else
			request.run();

		m_resultDocs = request.getResultDocuments();

	}

	public void formatGetAbstractContentRequest(XMLWriter w, int maxNumWords) throws SAXException, IOException, TrexException {

		w.startDocument();
		w.startElement("TMRequest", 13);
		w.startElement("GetContent");
		w.dataElement("CallType", "2");
		formatDocList(w);
		formatQueryEntries(w);
		// Written as a decimal string, e.g. 50 becomes "50".
		w.dataElement("MaxWordCount", Integer.toString(maxNumWords));
		w.endElement("GetContent");
		w.endElement("TMRequest");
		w.endDocument();

	}

	public ArrayList<DAF> getDAFContent() throws TrexException {
		HttpContentRequest request = new HttpContentRequest(this);
		request.setIndexUser(m_indexUser);
		request.setSSLData(m_keystore, m_truststore);
		request.setCallType(3);
		if (m_httpserverurl != null) {

			request.run(m_httpserverurl);
		} else
			request.run();

		// Unlike the other fetches, the result is returned rather than stored. The request fills
		// its DAF list whatever the return code, with null turned into an empty list.
		return request.getDAFs();
	}

	/**
	 * Unlike the GetContent requests, this writes no CallType and no Where element, only the
	 * document list.
	 */
	public void formatGetDAFContentRequest(XMLWriter w) throws SAXException, IOException, TrexException {
		w.startDocument();
		w.startElement("TMRequest", 22);
		w.startElement("GetDAFContent");
		formatDocList(w);
		w.endElement("GetDAFContent");
		w.endElement("TMRequest");
		w.endDocument();
	}

	private void formatDocList(XMLWriter w) throws SAXException, IOException, TrexException {
		w.startElement("DocList");

		// Each entry of m_docs is cast to ResultDocument; an empty list still writes an empty
		// DocList element.
		for (int i = 0; i < m_docs.size(); i++) {
			ResultDocument doc = (ResultDocument) m_docs.get(i);
			formatDoc(w, doc);
		}
		w.endElement("DocList");
	}

	void formatDoc(XMLWriter w, ResultDocument doc) throws SAXException, IOException, TrexException {
		w.startElement("Document");
		// Written whenever a key exists, so a type 7 document sends its key both as DocID and as
		// Content.
		if (doc.getDocumentKey() != null) {
			w.dataElement("DocID", doc.getDocumentKey());
		}
		// The document's own index wins, m_indexId is only a fallback, and IndexID is left out
		// when both are null.
		if (doc.getIndexId() != null) {
			w.dataElement("IndexID", doc.getIndexId().getIndexName());
		} else if (m_indexId != null) {
			w.dataElement("IndexID", m_indexId.getIndexName());
		}
		if (doc.getDocumentLanguage() != null) {
			w.dataElement("LAISO", doc.getDocumentLanguage());
		}
		// document type: 1 = URL, 4 = file, 7 = document key
		switch (doc.getDocumentType()) {
			case 1:
				w.dataElement("DocType", "U");
				// A URL document sends its URL twice, as URL and as Content.
				w.dataElement("URL", doc.getUrl());
				w.dataElement("Content", doc.getUrl());
				break;
			case 4:
				w.dataElement("DocType", "F");
				w.dataElement("Content", doc.getFileName());
				break;
			case 7:
				w.dataElement("DocType", "D");
				w.dataElement("Content", doc.getDocumentKey());
				if (doc.getUrl() != null) {
					w.dataElement("URL", doc.getUrl());
				}
				break;
			// Any other type falls back to the document key, e.g. type 2 with key "A1" writes
			// DocType D and Content A1. With no key it throws TrexException 7261 after the
			// Document element and its earlier children were already written.
			default:
				if (doc.getDocumentKey() != null) {
					w.dataElement("DocType", "D");
					w.dataElement("Content", doc.getDocumentKey());
				} else {
					throw new TrexException(7261);
				}
		}
		w.endElement("Document");
	}

	private void formatQueryEntries(XMLWriter w) throws SAXException, IOException, TrexException {
		// Where is always written, and is empty when there are no query entries; each QueryEntry
		// writes its own XML.
		w.startElement("Where");
		for (int i = 0; i < m_queryEntries.size(); i++) {
			QueryEntry queryEntry = (QueryEntry) m_queryEntries.get(i);
			queryEntry.format(w);
		}
		w.endElement("Where");
	}

}
