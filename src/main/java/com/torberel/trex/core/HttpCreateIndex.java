/*
 * Builds the XML body of a create-index admin request from the settings inherited from
 * AbstractCreateIndex, and sends it through an HttpCreateIndexRequest. createIndex sets up and
 * runs the request. The request's formatRequest calls back into formatCreateIndexRequest, so the
 * document is written from this object's fields at send time. The nesting is AdminRequest, then
 * CreateIndex, then Index. Most index settings go inside Index; the import path and template index
 * come after Index closes. After the run, createIndex replaces indexId with the value the request
 * kept, so the ID that was sent and the ID that is read back share one field.
 */
package com.torberel.trex.core;

import com.torberel.trex.TrexException;
import com.torberel.trex.util.xmlwriter.XMLWriter;

import java.io.IOException;
import java.util.Iterator;

import org.xml.sax.SAXException;

class HttpCreateIndex extends AbstractCreateIndex {

	/**
	 * 
	 * executes the Index Creation
	 */
	public void createIndex() throws TrexException {
		// The request keeps a reference to this object so it can call back for the body. Its
		// constructor also copies the DB-proc flag, the name-space and the current index ID.
		HttpCreateIndexRequest request = new HttpCreateIndexRequest(this);
		request.setIndexUser( m_indexUser );
		request.setSSLData( m_keystore, m_truststore );
		// m_httpserverManuallySet chooses between run() with no argument and run with the explicit
		// URL in m_httpserverurl.
		if( !m_httpserverManuallySet ) {
			request.run();
		}
		else {
			request.run(m_httpserverurl);
		}
		// The request holds the parser's index ID when the response had no exception return or one
		// with code 0. Otherwise it still holds the ID taken at construction, so indexId is then
		// left unchanged.
		indexId = request.getIndexId();
	}

	/**
	 * constructs the request to be sent to the trex server
	 */
	public void formatCreateIndexRequest(XMLWriter w) throws SAXException,
			IOException, TrexException {
		w.startDocument();
		// Elements are closed in reverse order at the end: Index at the close of the index
		// settings, then CreateIndex and AdminRequest.
		w.startElement("AdminRequest", 12);
		w.startElement("CreateIndex");
		w.startElement("Index");
		w.dataElement("IndexID", indexId);
		w.dataElement("IndexType", String.valueOf(indexType));
		w.dataElement("LogicalIndexType", String.valueOf(logicalIndexType));
		// Some flags are written in both states, others only in one. For example, isPublic,
		// AutoReplication and isSearchable appear only as NO, so a true value produces no element
		// at all.
		if (this.queueServerFlag) {
			w.dataElement("useQueueServer", "YES");
		} else {
			w.dataElement("useQueueServer", "NO");
		}
		if (isPublic == false)
			w.dataElement("isPublic", "NO");

		if (autoReplication == false)
			w.dataElement("AutoReplication", "NO");
		if (isSearchable == false)
			w.dataElement("isSearchable", "NO");
		if (keepContent == true)
			w.dataElement("keepContent", "YES");
		else
			w.dataElement("keepContent", "NO");

		if (precalculatedFeatures == true)
			w.dataElement("precalculatedFeatures", "YES");

		if (language != null)
			w.dataElement("LAISO", language);
		w.dataElement("TMEngineName", searchEngine);
		if (classificationFlag)
			w.dataElement("ClassificationFlag", "ON");
		else
			w.dataElement("ClassificationFlag", "OFF");

		if (this.miningFlag) {
			w.dataElement("useTextMining", "YES");
		} else {
			w.dataElement("useTextMining", "NO");
		}

		if (this.autoCreateLanguages == false) {
			w.dataElement("autoCreateLanguages", "NO");
		}

		if (description != null)
			w.dataElement("Description", description);

		// Each server location becomes a block with Host and Port children, and the port is turned
		// into text with String.valueOf. A null location leaves the block out.
		if (qServerLocation != null) {
			w.startElement("QueueServerLocation");
			w.dataElement("Host", qServerLocation.getHost());
			w.dataElement("Port", String.valueOf(qServerLocation.getPort()));
			w.endElement("QueueServerLocation");
		}
		
		if (indexServerLocation != null) {
			w.startElement("IndexServerLocation");
			w.dataElement("Host", indexServerLocation.getHost());
			w.dataElement("Port", String.valueOf(indexServerLocation.getPort()));
			w.endElement("IndexServerLocation");
		}

		// The text form of the delta-index size wins over the numeric one. With
		// strSizeForDeltaIndex null and sizeForDeltaIndex 500, the output is sizeForDeltaIndex =
		// "500".
		if( strSizeForDeltaIndex != null )
			w.dataElement("sizeForDeltaIndex", strSizeForDeltaIndex);
		else
			w.dataElement("sizeForDeltaIndex", String.valueOf(sizeForDeltaIndex));
			
		if( _useTemporaryDeltaIndexes )
			w.dataElement("useTemporaryDeltaIndexes", "YES");

		// These four sections are always written, even as empty wrappers. Their helpers call
		// size() on docAttributeList, techAttributeList, physicalIndexList and languageIndexList,
		// so each of these lists must be non-null.
		formatDocAttributeList(w);

		formatTechAttributeList(w);

		formatPhysicalIndexList(w);

		formatLanguageIndexList(w);

		if (multiLangDocs)
			w.dataElement("multiLangDocs", "YES");

		if (memoryIndexFlag)
			w.dataElement("MemoryIndexFlag", "YES");
		if (duplicateDetectionFlag)
			w.dataElement("DuplicateDetectionFlag", "YES");

		// The extension and key-attribute lists are written only when non-null and non-empty, so
		// unlike the four lists above no empty wrapper appears.
		if (this.extensionList != null && this.extensionList.size() > 0) {
			w.startElement("ExtensionList");
			for (int i = 0; i < extensionList.size(); i++)
				w.dataElement("Extension", (String) extensionList.get(i));
			w.endElement("ExtensionList");
		}

		if (this.keyAttributeList != null && this.keyAttributeList.size() > 0) {
			w.startElement("KeyAttributeList");
			for (int i = 0; i < keyAttributeList.size(); i++) {
				w.dataElement("KeyAttribute", (String) keyAttributeList.get(i));
			}
			w.endElement("KeyAttributeList");
		}
		
		if( !useExternalKey )
			w.dataElement("useExternalKeys", "NO");

		if( _fastPreprocessing )
			w.dataElement("fastPreprocessing", "YES");

		// Each free-style search attribute becomes an FSSAttr2 element. A null name is sent as an
		// empty string, and Weight is written only when it differs from 1.0f: a weight of 2.5 adds
		// Weight "2.5", while 1.0 yields just Name.
		if (this.fssAttrList != null && this.fssAttrList.size() > 0) {
			w.startElement("FSSAttrList");
			for (int i = 0; i < fssAttrList.size(); i++) {
				w.startElement("FSSAttr2");
				PropWeight pW = (PropWeight) fssAttrList.get(i);
				String name = pW.getName();
				w.dataElement("Name", name == null ? "" : name);
				float weight = pW.getWeight();
				if (weight != 1.0f) {
					w.dataElement("Weight", String.valueOf(weight));
				}
				w.endElement("FSSAttr2");
			}
			w.endElement("FSSAttrList");
		}

		if (this._allAttrsFreeStyleRelevant) {
			w
					.dataElement("allAttrsFreeStyleRelevantFlag",
							"YES");
		}
		// PartitionSpec and the pair of physical-index count and partition attributes exclude each
		// other. Once _partitionSpec is set, _noPhysicalIndexes and _partitionAttributeList are
		// not written. The count itself appears only when positive.
		if( _partitionSpec == null ) {
			if( _noPhysicalIndexes > 0 )
				w.dataElement("noPhysicalIndexesToBeCreated", String.valueOf(_noPhysicalIndexes) );
			if (this._partitionAttributeList != null
					&& this._partitionAttributeList.size() > 0) {
				w.startElement("PartAttrList");
				for (int i = 0; i < _partitionAttributeList.size(); i++) {
					w.dataElement("PartAttr", (String) _partitionAttributeList
							.get(i));
				}
				w.endElement("PartAttrList");
			}
		} else {
			w.dataElement("PartitionSpec", _partitionSpec );
		}
		
		// docsChangeLanguage is always present, as YES or NO.
		w.dataElement("docsChangeLanguage", this._docsChangeLanguage == true ? "YES" : "NO");

		// AnalyzerType is left out only when the value is 2. Any other value, for example 3, is
		// written as "3".
		if( _analyzerType != 2 )
			w.dataElement("AnalyzerType", String.valueOf(_analyzerType));

		if (_bInsertOnlyMode)
			w.dataElement("insertOnlyMode", "YES");

		if (_bUseAEOnly)
			w.dataElement("useAEOnly", "1");

		// If there is a UnionList for the LogicalIndex add it to xml.
		if (this._unionList != null) {
			// The union list is written whenever it is non-null, even if empty. Each member index
			// goes in an IndexID child, the same tag as the index's own ID but nested under
			// UnionList.
			w.startElement("UnionList");
			Iterator<String> itString = _unionList.iterator();
			while (itString.hasNext()) {
				w.dataElement("IndexID", itString.next());
			}
			w.endElement("UnionList");
		}
		
		// Every range attribute always carries all four children: Name, Low, High and rOp. Each
		// null value is sent as an empty string.
		if( _rangeAttrList != null ) {
			w.startElement("RangeAttrList");
			Iterator<RangeAttr> itRA = this._rangeAttrList.iterator();
			RangeAttr ra;
			while( itRA.hasNext() ) {
				ra = itRA.next();
				w.startElement("RangeAttr");
				String name = ra.getName();
				w.dataElement("Name", name == null ? "" : name );
				String low = ra.getLow();
				w.dataElement("Low", low == null ? "" : low );
				String high = ra.getHigh();
				w.dataElement("High", high == null ? "" : high );
				String op = ra.getOperator();
				w.dataElement("rOp", op == null ? "" : op );
				w.endElement("RangeAttr");
			}
			w.endElement("RangeAttrList");
		}
		
		// For each concatenated attribute, Name and ConcatType are written as returned. Each
		// source attribute name becomes a CCAttr child, with null sent as an empty string.
		if ( _concatAttrList != null ) {
			w.startElement( "ConcatAttrList" );
			Iterator<ConcatAttribute> itCCA = this._concatAttrList.iterator();
			ConcatAttribute ccAttr;
			while( itCCA.hasNext() ) {
				ccAttr = itCCA.next();
				w.startElement( "ConcatAttr" );
				w.dataElement( "Name", ccAttr.getName() );
				Iterator<String> it = ccAttr.getIterator4ConcatAttrName();
				String attr;
				while( it.hasNext() ) {
					attr = it.next();
					w.dataElement( "CCAttr", attr == null ? "" : attr );
				}
				w.dataElement( "ConcatType", ccAttr.getConcatType() );
				w.endElement( "ConcatAttr" );
			}
			w.endElement( "ConcatAttrList" );
		}

		w.endElement("Index");

		/**
		 * Add optional import path for physically existing index.
		 */
		if (importPath != null) {
			// directUseFlag and importWritableFlag are tied to importPath: both are written, as
			// YES or NO, only when an import path is set.
			w.dataElement("importPath", importPath);
			if (directUse)
				w.dataElement("directUseFlag", "YES");
			else
				w.dataElement("directUseFlag", "NO");

			if (importWritable)
				w.dataElement("importWritableFlag", "YES");
			else
				w.dataElement("importWritableFlag", "NO");
		}

		// TemplateIndex sits directly under CreateIndex, after the import block.
		if( _templateIndex != null ) {
			w.dataElement("TemplateIndex", _templateIndex);
		}
		w.endElement("CreateIndex");
		w.endElement("AdminRequest");
		w.endDocument();
	}

	/**
	 * Writes one AddIndex per physical index by passing type "p" and the position to
	 * formatIndexList.
	 */
	private void formatPhysicalIndexList(XMLWriter w) throws SAXException, IOException, TrexException {
		w.startElement("PhysicalIndexList");
		for (int i = 0; i < physicalIndexList.size(); i++) {
			formatIndexList(w, "p", i);
		}
		w.endElement("PhysicalIndexList");
	}

	/**
	 * Same as the physical list, but with type "l" so that formatIndexList reads
	 * languageIndexList.
	 */
	private void formatLanguageIndexList(XMLWriter w) throws SAXException, IOException, TrexException {
		w.startElement("LanguageIndexList");
		for (int i = 0; i < languageIndexList.size(); i++) {
			formatIndexList(w, "l", i);
		}
		w.endElement("LanguageIndexList");
	}
	/**
	 * helper method to format index list in XML format
	 * 
	 * @param w
	 *            the XML buffer
	 * @param type
	 *            type of index list, can be "p" for physical or "l" for Language
	 *            List
	 * @param i
	 *            Integer value to indicate the element in the list to be transfered
	 */
	public void formatIndexList(XMLWriter w, String type, int i)
			throws SAXException, IOException, TrexException {
		// Any type other than "p" selects languageIndexList, so i must be a valid position in
		// whichever list is chosen. Each entry is written as its index ID and index server name.
		w.startElement("AddIndex");
		if (type.equals("p")) {
			w.dataElement("IndexName", ((IndexList) physicalIndexList.get(i))
					.getIndexId());
			w.dataElement("IndexServerName", ((IndexList) physicalIndexList
					.get(i)).getIndexServerName());
		} else {
			w.dataElement("IndexName", ((IndexList) languageIndexList.get(i))
					.getIndexId());
			w.dataElement("IndexServerName", ((IndexList) languageIndexList
					.get(i)).getIndexServerName());
		}
		w.endElement("AddIndex");
	}

	/**
	 * Writes every entry of docAttributeList through formatDocAttribute, and each entry must be an
	 * AttributeDefinition. An empty list still yields the DocAttributeList wrapper.
	 */
	private void formatDocAttributeList(XMLWriter w) throws SAXException,
			IOException, TrexException {
		w.startElement("DocAttributeList");
		int i;
		int n = docAttributeList.size();
		for (i = 0; i < n; i++) {
			formatDocAttribute(w, (AttributeDefinition) docAttributeList.get(i));
		}
		w.endElement("DocAttributeList");
	}

	/**
	 * Name, Type, Group and ImplementationParams appear only when non-null, while TextMiningFlag
	 * is always written. DefaultWeight is skipped at -1.0f, so a weight of 0.5 gives "0.5".
	 * ImplementationFlags appear only when positive.
	 */
	private void formatDocAttribute(XMLWriter w, AttributeDefinition a)
			throws SAXException, IOException, TrexException {
		w.startElement("DocAttribute");
		if (a.getName() != null)
			w.dataElement("Name", a.getName());

		if (a.getType() != null)
			w.dataElement("Type", a.getType());

		if (a.getGroup() != null)
			w.dataElement("Group", a.getGroup());

		if (a.getTextMiningRelevant())
			w.dataElement("TextMiningFlag", "YES");
		else
			w.dataElement("TextMiningFlag", "NO");

		if (a.getDefaultWeight() != -1.0f)
			w.dataElement("DefaultWeight", String
					.valueOf(a.getDefaultWeight()));

		if (a.getImplementationFlags() > 0)
			w.dataElement("ImplementationFlags", String.valueOf(a
					.getImplementationFlags()));

		if (a.getImplementationParameters() != null)
			w.dataElement("ImplementationParams", a
					.getImplementationParameters());

		w.endElement("DocAttribute");
	}

	/**
	 * Technical attributes are written through formatMetaAttribute under the tags TechAttribute
	 * and TechAttrType, and each entry must be a MetaIndexAttribute.
	 */
	private void formatTechAttributeList(XMLWriter w) throws SAXException,
			IOException, TrexException {
		w.startElement("TechAttributeList");
		int i;
		int n = techAttributeList.size();
		for (i = 0; i < n; i++) {
			formatMetaAttribute(w, (MetaIndexAttribute) techAttributeList
					.get(i), "TechAttribute", "TechAttrType");
		}
		w.endElement("TechAttributeList");
	}

	/**
	 * The caller supplies both the wrapper tag and the tag for the type. Each of the four fields
	 * is written only when non-null, with the type placed under typeTag.
	 */
	private void formatMetaAttribute(XMLWriter w, MetaIndexAttribute a,
			String attributeTag, String typeTag) throws SAXException,
			IOException, TrexException {
		w.startElement(attributeTag);
		if (a.name != null)
			w.dataElement("Name", a.name);

		if (a.type != null)
			w.dataElement(typeTag, a.type);

		if (a.value1 != null)
			w.dataElement("Value1", a.value1);

		if (a.value2 != null)
			w.dataElement("Value2", a.value2);

		w.endElement(attributeTag);
	}

}
