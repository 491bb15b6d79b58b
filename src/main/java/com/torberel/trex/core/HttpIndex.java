/*
 * Builds the XML request bodies for index, deindex, optimize, prepare-optimize, rollback, commit
 * and attribute-update operations on an index, and runs each operation through a matching HTTP
 * request object. Each operation method creates its request and hands it this index, the user, the
 * ticket and the SSL stores. It then runs the request against the default server or the manually
 * set URL, and copies kernel time, error documents and any exception return from the request's
 * parser. HttpIndexRequest, for example, calls back into formatIndexRequest for its body. The
 * parsed return code lands in ret through setLastError, and a non-zero code in ret becomes a
 * TrexException.
 */
package com.torberel.trex.core;

import com.sap.tc.logging.Location;
import com.torberel.trex.TrexException;
import com.torberel.trex.TrexReturn;
import com.torberel.trex.core.base64.BASE64Encoder;
import com.torberel.trex.util.xmlwriter.XMLWriter;

import java.io.IOException;
import java.util.List;

import org.xml.sax.SAXException;

/**
* this is a trex internal class 
 * 
 */

class HttpIndex extends AbstractIndex {
	/**
	 * Receives the warnings that formatIndexRequest writes when a document has an unknown type.
	 */
	private static Location log = Location.getLocation(HttpIndex.class.getName());

	/**
	 * Keeps the queued list to one action. Once a first document is queued, any document whose
	 * action differs from it is refused with error 7267 and is not added. index() relies on this
	 * because it picks the deindex or index request from the first document alone.
	 */
	@Override
	public void addDocument(IndexDocument idoc) throws TrexException
	{
		if (documentList.size() > 0) // check that all added documents are of same action type (index|deindex)
			if (idoc.getDocumentAction() != ((IndexDocument) documentList.get(0)).getDocumentAction())			
				throw new TrexException(7267);
		super.addDocument(idoc);
	}
	/**
	 * Called by HttpIndexingRequest.parseResponse with the parser's return, so ret can already
	 * hold a non-zero code before an operation method checks it.
	 */
	public void setLastError(TrexReturn trexReturn)
	{
		this.ret = trexReturn;
	}
	/**
	 * Writes one Document per queued document, in list order, inside DocList. This comes after the
	 * index id and the auto-optimize and queue-server settings, each written as YES or NO.
	 */
	public void formatIndexRequest(XMLWriter indexXML) throws SAXException, IOException, TrexException
	{
		// Create indexing xml document
		indexXML.startDocument();
		indexXML.startElement("QServerRequest", 9);
		indexXML.startElement("IndexDoc");
		indexXML.dataElement("IndexID", indexID);
		// scan nodesettings
		if (_autoOptimize) // write autooptimize tag
		{
			indexXML.dataElement("autoOptimize", "YES");
		}
		else
		{
			indexXML.dataElement("autoOptimize", "NO");
		}
		if (queueServerFlag) // write queueserver tag
		{
			indexXML.dataElement("useQueueServer", "YES");
		}
		else
		{
			indexXML.dataElement("useQueueServer", "NO");
		}
		// Declared outside the loop and kept between documents. It is only read for URL and FILE
		// documents, and each of those assigns it first in the switch.
		String url = null;
		indexXML.startElement("DocList");
		for (int i = 0; i < this.documentList.size(); i++)
		{
			IndexDocument doc = (IndexDocument) this.documentList.get(i);
			indexXML.startElement("Document");
			indexXML.dataElement("DocID", doc.getDocumentKey());
			if (doc.getDocumentLanguage() != null)
				indexXML.dataElement("LAISO", doc.getDocumentLanguage());
			if (doc.getContentCodepage() != null)
				indexXML.dataElement("CodePage", doc.getContentCodepage());
			// These flags are written only in their non-default state: NO for the two relevance
			// flags when false, and YES for text mining when true. Otherwise the element is
			// omitted.
			if (doc.getClassificationRelevant() == false)
				indexXML.dataElement("ClassificationRelevantFlag", "NO");
			if (doc.getSearchRelevant() == false)
				indexXML.dataElement("SearchRelevantFlag", "NO");
			if (doc.getSkipTextMiningFlag() == true)
				indexXML.dataElement("SkipTextMiningFlag", "YES");
			String type = null;
			String mimeType = doc.getMimeType();
				// Maps the numeric document type to the one-letter ContentType and picks where the
				// content comes from. For example, type 4 gives F with the file name as content.
				// Any other value is logged and sent as text, with url set to empty.
				switch (doc.getDocumentType())
			{
				case 1 : // URL
					type = "U";
					url = doc.getUrl();
					break;
				case 2 : // Text
					type = "T";
					break;
				case 3 : // BLOB
					type = "B";
					break;
				case 4 : // FILE
					type = "F";
					url = doc.getFileName();
					break;
				default : // default to TEXT
					log.warningT( "Invalid document type: " + doc.getDocumentType());
					log.warningT( "Document Type is set to TEXT, Content to space");
					log.warningT("Document Id: '" + doc.getDocumentKey() + "'");
					log.warningT("Document language: '" + doc.getDocumentLanguage() + "'");
					type = "T";
					url = "";
					break;
			}
			if (type != null)
			{
				indexXML.dataElement("ContentType", type);
			}
			if (mimeType != null)
			{
				indexXML.dataElement("MimeType", mimeType);
			}
			// Every switch case assigns type, so exactly one content branch runs. BLOB bytes are
			// base64-encoded in blocks straight into the writer, between the Content tags.
			if (type.equals("B"))
			{
				// bytearray transferred as base64 data
				BASE64Encoder encoder = new BASE64Encoder();
				indexXML.startElement("Content");
				encoder.encodeBlockedIntoXMLWriter(doc.getContentBytes(), indexXML);
				indexXML.endElement("Content");				
			}
			else if (type.equals("T"))
			{
				// text transferred as pure text
				if (doc.getContentString() != null)
					indexXML.dataElement("Content", doc.getContentString());
			}
			else // url or file transferred as url or file
			{
				// URL and FILE documents send the URL or the file name as content; if it is null,
				// no Content element is written.
				if (url != null)
					indexXML.dataElement("Content", url);
			}
			if (doc.countDocumentAttributes() > 0)
			{
				indexXML.startElement("DocAttrList");
				DocAttribute attrib;
				// Walks the document's attributes with its first/next calls until null is
				// returned. Every attribute carries all six fields, and ClassifyFlag and
				// TextMiningFlag are always written as YES or NO.
				for (attrib = doc.getFirstDocAttribute();attrib != null;attrib = doc.getNextDocAttribute())
				 
				{
					indexXML.startElement("DocAttr");
					indexXML.dataElement("Name", attrib.getAttributeName());
					indexXML.dataElement("Value1", attrib.getValue1());
					indexXML.dataElement("Value2", attrib.getValue2());
					indexXML.dataElement("Operator", attrib.getAttributeOperator());
					indexXML.dataElement("Type", attrib.getAttributeType());
					if (attrib.isClassificationAttribute())
					{
						indexXML.dataElement("ClassifyFlag", "YES");
					}
					else
					{
						indexXML.dataElement("ClassifyFlag", "NO");
					}
					if (attrib.isTextMiningRelevant())
					{
						indexXML.dataElement("TextMiningFlag", "YES");
					}
					else
					{
						indexXML.dataElement("TextMiningFlag", "NO");
					}
					indexXML.endElement("DocAttr");
				}
				indexXML.endElement("DocAttrList");
			}
			indexXML.endElement("Document");
		}
		indexXML.endElement("DocList");
		indexXML.endElement("IndexDoc");
		indexXML.endElement("QServerRequest");
		indexXML.endDocument();
	}
	/**
	 * Uses the same header as the index request, but each DeDoc carries only the key and, when
	 * set, the language. Content, flags and attributes of the queued documents are not sent.
	 */
	public void formatDeIndexRequest(XMLWriter indexXML) throws SAXException, IOException, TrexException
	{
		indexXML.startDocument();
		indexXML.startElement("QServerRequest", 9);
		indexXML.startElement("DeIndexDoc");
		indexXML.dataElement("IndexID", indexID);
		// scan nodesettings
		if (_autoOptimize) // write autooptimize tag
		{
			indexXML.dataElement("autoOptimize", "YES");
		}
		else
		{
			indexXML.dataElement("autoOptimize", "NO");
		}
		if (queueServerFlag) // write queueserver tag
		{
			indexXML.dataElement("useQueueServer", "YES");
		}
		else
		{
			indexXML.dataElement("useQueueServer", "NO");
		}
		indexXML.startElement("DeDocList");
		for (int i = 0; i < this.documentList.size(); i++)
		{
			IndexDocument doc = (IndexDocument) this.documentList.get(i);
			indexXML.startElement("DeDoc");
			indexXML.dataElement("DocID", doc.getDocumentKey());
			if (doc.getDocumentLanguage() != null)
				indexXML.dataElement("LAISO", doc.getDocumentLanguage());
			indexXML.endElement("DeDoc");
		}
		indexXML.endElement("DeDocList");
		indexXML.endElement("DeIndexDoc");
		indexXML.endElement("QServerRequest");
		indexXML.endDocument();
	}
	/**
	 * Chooses the request by the first document's action: 68 gives a deindex request, and anything
	 * else, including an empty list, gives an index request. setIndexObject comes before run
	 * because the request formats its body from this object. After the run, a parser exception
	 * return replaces ret, and any non-zero code then raises TrexException.
	 */
	@Override
	public void index() throws TrexException
    {
        // Initialize, prepare and execute the request
        HttpIndexingRequest indexRequest;
        if (documentList.size() > 0 && ((IndexDocument)documentList.get(0)).getDocumentAction() == 68)
            indexRequest = new HttpDeIndexRequest();
        else
            indexRequest = new HttpIndexRequest();
            
        indexRequest.setIndexObject(this);
        indexRequest.setIndexUser(m_indexUser);
        indexRequest.setTicket(m_ticket);
        indexRequest.setSSLData(m_keystore,m_truststore);

        if(!m_httpserverManuallySet)
            indexRequest.run();
        else
            indexRequest.run(m_httpserverurl);

        errorDocumentList = indexRequest.getParser().getErrorDocumentVector();
        _kernelTime = indexRequest.getParser().getTREXKernelTime();
        // The exception return takes precedence over the return code stored through setLastError
        // during parsing.
        if (indexRequest.getParser().getExceptionReturn() != null)
            ret = indexRequest.getParser().getExceptionReturn();

        // check if we have an exception
        if (ret != null && ret.getCode() != 0)
            throw new TrexException(ret);
    }
	/**
	 * Unlike the index requests, the optimize body has no autoOptimize tag. The index language is
	 * added as Idx_LAISO only when it is non-empty.
	 */
	public void formatOptimizeRequest(XMLWriter optimizeXML) throws SAXException, IOException, TrexException
	{
		// Create optimize request
		optimizeXML.startDocument();
		optimizeXML.startElement("QServerRequest", 9);
		optimizeXML.startElement("Optimize");
		optimizeXML.dataElement("IndexID", indexID);
		if (queueServerFlag) // write queueserver tag
		{
			optimizeXML.dataElement("useQueueServer", "YES");
		}
		else
		{
			optimizeXML.dataElement("useQueueServer", "NO");
		}
		if (language != null && language.length() > 0) {
			optimizeXML.dataElement("Idx_LAISO", language);
		}
		optimizeXML.endElement("Optimize");
		optimizeXML.endElement("QServerRequest");
		optimizeXML.endDocument();
	}
	/**
	 * Follows the same run-and-check sequence as index(), but error documents go to
	 * optimizeErrorDocumentList, so errorDocumentList keeps the last indexing errors.
	 */
	@Override
	public void optimize() throws TrexException
	{
		HttpOptimizeRequest optimizeRequest = new HttpOptimizeRequest();
		optimizeRequest.setIndexObject(this);
		optimizeRequest.setIndexUser(m_indexUser);
		optimizeRequest.setTicket(m_ticket);

		optimizeRequest.setSSLData(m_keystore,m_truststore);
		if(!m_httpserverManuallySet)
			optimizeRequest.run();
		else
			optimizeRequest.run(m_httpserverurl);

		optimizeErrorDocumentList = optimizeRequest.getParser().getErrorDocumentVector();
		_kernelTime = optimizeRequest.getParser().getTREXKernelTime();
		if(optimizeRequest.getParser().getExceptionReturn() != null)
		{
			ret = optimizeRequest.getParser().getExceptionReturn();
		}

		// check if we have an exception
		if (ret != null && ret.getCode() != 0)
		{
			throw new TrexException(ret);
		}
	}
	/**
	 * Carries only the index id; no queue-server or language settings are sent.
	 */
	public void formatPrepareOptimizeRequest(XMLWriter optimizeXML) throws SAXException, IOException, TrexException
	{
		// Create prepareOptimize request
		optimizeXML.startDocument();
		optimizeXML.startElement("QServerRequest", 9);
		optimizeXML.startElement("prepareOptimize");
		optimizeXML.dataElement("IndexID", indexID);
		optimizeXML.endElement("prepareOptimize");
		optimizeXML.endElement("QServerRequest");
		optimizeXML.endDocument();
	}
	/**
	 * Shares optimizeErrorDocumentList with optimize(), so whichever of the two runs last decides
	 * its contents.
	 */
	@Override
	public void prepareOptimize() throws TrexException
	{
		HttpPrepareOptimizeRequest prepareOptimizeRequest = new HttpPrepareOptimizeRequest();
		prepareOptimizeRequest.setIndexObject(this);
		prepareOptimizeRequest.setIndexUser(m_indexUser);
		prepareOptimizeRequest.setTicket(m_ticket);

		prepareOptimizeRequest.setSSLData(m_keystore,m_truststore);

		if(!m_httpserverManuallySet)
			prepareOptimizeRequest.run();
		else
			prepareOptimizeRequest.run(m_httpserverurl);

		optimizeErrorDocumentList = prepareOptimizeRequest.getParser().getErrorDocumentVector();
		_kernelTime = prepareOptimizeRequest.getParser().getTREXKernelTime();
		if(prepareOptimizeRequest.getParser().getExceptionReturn() != null)
		{
			ret = prepareOptimizeRequest.getParser().getExceptionReturn();
		}

		// check if we have an exception
		if (ret != null && ret.getCode() != 0)
		{
			throw new TrexException(ret);
		}
	}
	/**
	 * Only the index id identifies what to roll back.
	 */
	public void formatRollbackRequest(XMLWriter rollbackXML) throws SAXException, IOException, TrexException
	{
		// Create rollback xml document
		rollbackXML.startDocument();
		rollbackXML.startElement("QServerRequest", 9);
		rollbackXML.startElement("rollback");
		rollbackXML.dataElement("IndexID", indexID);
		rollbackXML.endElement("rollback");
		rollbackXML.endElement("QServerRequest");
		rollbackXML.endDocument();
	}
	/**
	 * Reads no error documents, only kernel time and the return code, so both error document lists
	 * keep their previous values.
	 */
	@Override
	public void rollback() throws TrexException
	{
		HttpRollbackRequest rollbackRequest = new HttpRollbackRequest();
		rollbackRequest.setIndexObject(this);
		rollbackRequest.setIndexUser(m_indexUser);
		rollbackRequest.setTicket(m_ticket);
		rollbackRequest.setSSLData(m_keystore,m_truststore);

		if(!m_httpserverManuallySet)
			rollbackRequest.run();
		else
			rollbackRequest.run(m_httpserverurl);

		_kernelTime = rollbackRequest.getParser().getTREXKernelTime();
		if(rollbackRequest.getParser().getExceptionReturn() != null)
		{
			ret = rollbackRequest.getParser().getExceptionReturn();
		}

		// check if we have an exception
		if (ret != null && ret.getCode() != 0)
		{
			throw new TrexException(ret);
		}
	}
	public void formatCommitRequest(XMLWriter commitXML) throws SAXException, IOException, TrexException
	{
		// Create commit xml document
		commitXML.startDocument();
		commitXML.startElement("QServerRequest", 9);
		commitXML.startElement("commit");
		commitXML.dataElement("IndexID", indexID);
		commitXML.endElement("commit");
		commitXML.endElement("QServerRequest");
		commitXML.endDocument();
	}
	/**
	 * Same sequence as rollback(): no error document list is touched, and a non-zero return code
	 * raises TrexException.
	 */
	@Override
	public void commit() throws TrexException
	{
		HttpCommitRequest commitRequest = new HttpCommitRequest();
		commitRequest.setIndexObject(this);
		commitRequest.setIndexUser(m_indexUser);
		commitRequest.setTicket(m_ticket);
		commitRequest.setSSLData(m_keystore,m_truststore);

		if(!m_httpserverManuallySet)
			commitRequest.run();
		else
			commitRequest.run(m_httpserverurl);

		_kernelTime = commitRequest.getParser().getTREXKernelTime();
		if(commitRequest.getParser().getExceptionReturn() != null)
		{
			ret = commitRequest.getParser().getExceptionReturn();
		}

		// check if we have an exception
		if (ret != null && ret.getCode() != 0)
		{
			throw new TrexException(ret);
		}
	}
	/**
	 * The list is stored in m_attributes before the request runs because
	 * formatUpdateDocumentAttributesRequest reads it from there; it stays set after the call.
	 * Error documents go to errorDocumentList, as in index().
	 */
	@Override
	public void updateDocumentAttributes(List attributes) throws TrexException
	{
		m_attributes = attributes;
		// Like the other requests, user, ticket and SSL data are set on this request.
		HttpUpdateDocumentAttributesRequest updateDocAttributesrequest = new HttpUpdateDocumentAttributesRequest();
		updateDocAttributesrequest.setIndexObject(this);
		updateDocAttributesrequest.setIndexUser(m_indexUser);
		updateDocAttributesrequest.setTicket(m_ticket);
		updateDocAttributesrequest.setSSLData(m_keystore,m_truststore);
	
		if(!m_httpserverManuallySet)
			updateDocAttributesrequest.run();
		else
			updateDocAttributesrequest.run(m_httpserverurl);

		errorDocumentList = updateDocAttributesrequest.getParser().getErrorDocumentVector();
		_kernelTime = updateDocAttributesrequest.getParser().getTREXKernelTime();
		if (updateDocAttributesrequest.getParser().getExceptionReturn() != null)
			ret = updateDocAttributesrequest.getParser().getExceptionReturn();

		// check if we have an exception
		if (ret != null && ret.getCode() != 0)
			throw new TrexException(ret);
	}
	/**
	 * Each list element must be an AttributeContainer. One ValueChange is written per element, in
	 * list order, with Value1 omitted when the value is null; an empty list yields an empty
	 * ValueChangeList.
	 */
	public void formatUpdateDocumentAttributesRequest(XMLWriter uattrXML) throws SAXException, IOException, TrexException
	{
		// Create attribute update xml document
		uattrXML.startDocument();
		uattrXML.startElement("QServerRequest", 9);
		uattrXML.startElement("UpdateDocAttributes");
		uattrXML.dataElement("IndexID", indexID);
		// Here the language is sent as LAISO, while the optimize request names it Idx_LAISO.
		if (language != null && language.length() > 0) {
			uattrXML.dataElement("LAISO", language);
		}
		uattrXML.startElement("ValueChangeList");
		for (int i = 0; i < m_attributes.size(); i++ )
		{
			AttributeContainer attrContainer = (AttributeContainer) m_attributes.get(i);
			uattrXML.startElement("ValueChange");
			uattrXML.dataElement("DocID", attrContainer.m_docId);
			uattrXML.dataElement("AttrName", attrContainer.m_attribute);
			uattrXML.dataElement("ChangeAction", attrContainer.m_action);
			if (attrContainer.m_value != null)
				uattrXML.dataElement("Value1", attrContainer.m_value);
			uattrXML.endElement("ValueChange");
		}
		uattrXML.endElement("ValueChangeList");
		uattrXML.endElement("UpdateDocAttributes");
		uattrXML.endElement("QServerRequest");
		uattrXML.endDocument();
	}
}
