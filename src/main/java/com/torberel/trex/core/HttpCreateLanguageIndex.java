/*
 * Asks the server to create language indexes for an existing index. createLanguageIndex sets the
 * index user and SSL data on an HttpCreateLanguageIndexRequest and runs it. The request calls back
 * formatCreateLanguageIndexRequest for the body, which is built from the inherited fields and
 * iterators. Unlike HttpCreateIndex, there is no choice of server URL and nothing is read back
 * after the run.
 */
package com.torberel.trex.core;

import com.torberel.trex.TrexException;
import com.torberel.trex.util.xmlwriter.XMLWriter;

import java.io.IOException;
import java.util.Iterator;

import org.xml.sax.SAXException;

public class HttpCreateLanguageIndex extends AbstractCreateLanguageIndex {

	public void createLanguageIndex() throws TrexException {
		// The request is given this object so that its formatRequest can call
		// formatCreateLanguageIndexRequest.
		HttpCreateLanguageIndexRequest request = new HttpCreateLanguageIndexRequest( this );
		request.setIndexUser( m_indexUser );
		request.setSSLData( m_keystore, m_truststore );
		request.run();
	}

	public void formatCreateLanguageIndexRequest(XMLWriter w) throws SAXException, IOException, TrexException {
		w.startDocument();
		w.startElement("AdminRequest");
		w.startElement("CreateLanguageIndex");

		w.dataElement("IndexID", _indexID);

		// Every list wrapper is written even when its iterator is empty, so the server always
		// receives LAISOList, LangAttrList, LangIndepList, JoinAttrList and FSSAttrList.
		w.startElement("LAISOList");
		Iterator<String> it = getIterator4Languages();
		while( it.hasNext() ) {
			w.dataElement( "LAISO", it.next() );
		}
		w.endElement( "LAISOList");
		
		if( _description != null )
			w.dataElement( "Description", _description );
			
		it = getIterator4LanguageDependentAttributes();
		w.startElement("LangAttrList");
		while( it.hasNext() ) {
			w.dataElement("Name", it.next() );
		}
		w.endElement("LangAttrList");

		it = getIterator4LangIndependentAttributes();
		w.startElement("LangIndepList");
		while( it.hasNext() ) {
			w.dataElement("Name", it.next() );
		}
		w.endElement("LangIndepList");
		
		Iterator<JoinAttr> itJoinAttr = getIterator4JoinAttributesNew();
		JoinAttr jAttr;		
		w.startElement("JoinAttrList");
		while( itJoinAttr.hasNext() ) {
			jAttr = itJoinAttr.next();
			// A join attribute whose name is the same on both sides is written as a bare Name.
			// Otherwise a JoinAttr element pairs XXName with Name, and both forms can be mixed in
			// one list.
			if( jAttr.isSameName() )
				w.dataElement("Name", jAttr.getName() );
			else {
				w.startElement("JoinAttr");
				w.dataElement("XXName", jAttr.getXXName() );
				w.dataElement("Name", jAttr.getName() );
				w.endElement("JoinAttr");
			}
		}
		w.endElement("JoinAttrList");

		// The free-style search attributes follow the same rules as in HttpCreateIndex: a null
		// name is sent as an empty string, and Weight is written only when it differs from 1.0f.
		w.startElement("FSSAttrList");
		PropWeight pW;
		Iterator<PropWeight> itPW = getIterator4NewFreeStyleSearchAttributes();
		while( itPW.hasNext() ) {
			pW = itPW.next();
			w.startElement("FSSAttr2");
			String name = pW.getName();
			w.dataElement( "Name", name == null ? "" : name );
			float weight = pW.getWeight();
			if( weight != 1.0f )
				w.dataElement( "Weight", String.valueOf(weight) );
			w.endElement("FSSAttr2");
		}
		w.endElement("FSSAttrList");

		// All three flags are always written: the all-attributes flag as YES or NO, and the update
		// and one-physical-index flags as 1 or 0.
		if (_allAttrsFreeStyleRelevant) {
			w.dataElement( "allAttrsFreeStyleRelevantFlag", "YES" );
		} else {
			w.dataElement( "allAttrsFreeStyleRelevantFlag", "NO" );
		}

		w.dataElement("updateFlag", _updateFlag ? "1" : "0" );

		w.dataElement("onePhysicalIndexFlag", _onePhysicalIndexFlag ? "1" : "0");

		w.endElement("CreateLanguageIndex");
		w.endElement("AdminRequest");
		w.endDocument();
	}
}
