/*
 * Collects the parameters of text-mining requests through setters and writes each request as an
 * XML document through an XMLWriter. The analysis operations themselves are abstract and left to
 * subclasses. Callers fill the shared fields first and then call one of the format methods, which
 * reads those fields and writes a full document from startDocument to endDocument. The
 * document-list, index-location and index-list helpers are shared by several request types, so a
 * change to them alters every request that uses them. The setters for the natural-language members
 * are protected, while most other setters are public.
 */
package com.torberel.trex.core;

import com.torberel.trex.TrexException;
import com.torberel.trex.core.base64.BASE64Encoder;
import com.torberel.trex.util.xmlwriter.XMLWriter;

import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.xml.sax.SAXException;

abstract class AbstractTextMining extends BaseManager {
	/**
	 * Holds SearchDocument objects; formatDocList and formatGetDocumentLanguage cast every entry,
	 * so any other element type fails with ClassCastException.
	 */
	protected List searchDocuments = new ArrayList();
	protected List termList = new ArrayList();
	protected List classList = new ArrayList();
	/**
	 * Holds IndexId entries. addIndexIds replaces the list with the caller's list object, so a
	 * later addIndexId appends to that same caller-owned list, and entries added before the
	 * replacement are lost.
	 */
	protected List indexRefList = new ArrayList();
	protected List requestedAttributeList = new ArrayList();
	protected List sortAttributes = new ArrayList();
	protected List relations = new ArrayList();
	protected String language;
	/**
	 * maxResults is tied to from and to: setResultFromTo derives maxResults from the range, and
	 * setMaxResults derives to from from and the count.
	 */
	protected int from, to, maxResults;
	/**
	 * At 0, the classify and similar-classes requests omit ThresholdRankValue, but the clusters
	 * request always writes it, including "0.0".
	 */
	protected float threshold = 0;
	protected SearchTerm termId;
	protected int abstractLength;
  /**
   * The classify request writes every non-null entry as a TaxName, while the similar-classes and
   * class-features requests read only the first entry.
   */
  protected List m_classifyAttributeList = new ArrayList();
	protected String classificationMethod;
	protected Byte classificationType;
	protected boolean m_useKeywords;
	protected boolean m_httpserverManuallySet = false;

	protected URL m_httpserverurl;

	/**
	 * Both method codes are written as decimal numbers in the CalculateClusters request. These
	 * defaults apply until the matching setter is called.
	 */
	protected byte clusteringMethod = (byte) 4;
	protected byte documentSimilarityMethod = (byte) 1;
	protected String clusteringAttribute = null;
	protected String m_pattern = null;
	protected String m_documentSelectionQuery = null;
	/**
	 * Stays null until addHighlightAttributes is called. It is read only by the similar-documents
	 * request, and only when it is non-empty.
	 */
	private List m_highlightAttributes = null;
  /**
   * Written only when greater than 0. Because it is a signed byte, a value with the top bit set is
   * negative and is not written.
   */
  private byte m_requestFlags;
	/**
	 * Written as MaxWordCount only when positive, so 0, the default, sends no limit.
	 */
	private int m_maxSnippetWords;
	/**
	 * Written unchanged as the Command element by formatTrexCommand; a null value is passed to
	 * dataElement as is.
	 */
	protected String m_command = null;



	/*
	 *		NLS_NLI_Interface related members
	 */
	// members for processNLISearch()
	protected String _nliQueryString = null;

	// members for processNLQuery()
	protected boolean _test4Results = false;
	protected String _queryLanguage = null;
	/**
	 * The placeholders are sent as Key/Value pairs in HashMap iteration order, not in the order
	 * they were put.
	 */
	protected HashMap<String, String> _placeHolderMap = null;
	protected ArrayList<QueryEntry> _queryEntryList = null;
	protected ArrayList<PropWeight> _searchAttributeList = null;
	protected ArrayList<RequestedAttribute> _requestedAttrList = null;

	// 69 ('E') is the default term action and is not sent
	protected byte _termAction = 69;
	/**
	 * FuzzySimilarity is sent only when this differs exactly, as a float, from
	 * _defaultFuzzySimilarity, so setting 0.6F again sends nothing.
	 */
	protected float _fuzzySimilarity = 0.6F;
	protected float _defaultFuzzySimilarity = 0.6F;

	// members for NLSearch()
	protected int _numBestGuidedNavAttributes = 0;
	/**
	 * When non-null, each entry becomes a GnavAttr, with null entries written as empty text; a
	 * null list omits the whole GnavAttrList.
	 */
	protected ArrayList<String> _gnavAttrList = null;
	protected String _serializedNLIResult = null;
	protected int _interpretationNumber = 0;






	/**
	 * Each operation below is declared without a body. The format methods of this class write
	 * request documents from the same fields that the setters fill.
	 */
	public abstract SimilarSearchResult searchSimilarDocuments() throws TrexException;

	public abstract TextMiningResultContainer searchSimilarTerms() throws TrexException;

	public abstract TextMiningResult searchSimilarClasses() throws TrexException;

	public abstract TextMiningResult classifyDocuments() throws TrexException;

	public abstract TextMiningResult getDocumentFeatures() throws TrexException;

	public abstract TextMiningResult getClassFeatures() throws TrexException;

	public abstract RelatedTerms getThesaurusTerms() throws TrexException;

	public abstract CompleteTerms getTermIds() throws TrexException;

	public abstract TextMiningResult calculateClusters() throws TrexException;

	public abstract TextMiningResult getDocumentLanguage() throws TrexException;

	public abstract TextMiningResult getDocumentCodepage() throws TrexException;

	public abstract TextMiningResult trexCommand(String command) throws TrexException;

	public abstract NLIResult processNLISearch() throws TrexException;

	protected abstract NLIResult processNLQuery() throws TrexException;

	protected abstract NLISearchResult NLsearch() throws TrexException;




	/**
	 * Only a positive threshold is sent by the classify and similar-classes requests.
	 */
	public void setThreshold(float thresh) throws TrexException {
		this.threshold = thresh;
	}

	public float getThreshold() throws TrexException {
		return this.threshold;
	}

	public void setLanguage(String language) throws TrexException {
		this.language = language;
	}

	/**
	 * Stores the given list itself, so later changes the caller makes to it show in the requests
	 * written afterwards.
	 */
	public void addIndexIds(List indexIds) throws TrexException {
		this.indexRefList = indexIds;
	}

	/**
	 * Appends to whatever list is current, which may be a list passed earlier to addIndexIds.
	 */
	public void addIndexId(IndexId indexId) throws TrexException {
		indexRefList.add(indexId);

	}

	/**
	 * maxResults counts the range inclusively: from 11 and to 20 give 10 results.
	 */
	public void setResultFromTo(int from, int to) throws TrexException {
		this.from = from;
		if (from < 1) from = 1;
		this.to = to;
		maxResults = to - from + 1;
	}

	/**
	 * Raises a from below 1 to 1 before computing to, so with from 0 and max 10 the range becomes
	 * 1 to 10.
	 */
	public void setMaxResults(int max) throws TrexException {
		this.maxResults = max;
		if (from < 1) from = 1;
		this.to = from + max - 1;
	}

	/**
	 * Appends a term with weight 1, which the similar-terms request writes as "1.0". getTermIDs
	 * reads only the first term in the list.
	 */
	public void setTermName(String termName) throws TrexException {
		termList.add(new SearchTerm(termName, (float) 1));
	}

	public void setMaxSnippetWords(int maxWords)
	{
		m_maxSnippetWords = maxWords;
	}

	public void setRequestFlags(byte requestFlags)
	{
		m_requestFlags = requestFlags;
	}

	public void addSearchDocuments(List docs) throws TrexException {
		this.searchDocuments = docs;
	}

	/**
	 * Replaces the list. Entries must be SearchTerm, because the similar-terms and term-ID
	 * requests cast them.
	 */
	public void addSearchTerms(List terms) throws TrexException {
		termList = terms;
	}

	public void setResultTermPattern(String pattern) {
		m_pattern = pattern;
	}

	/**
	 * Entries must be Strings; each is written as a ClassName.
	 */
	public void addSearchClasses(List classes) throws TrexException {
		classList = classes;
	}

	/**
	 * Entries must be SortAttribute; each adds a SortedBy element with YES or NO for ascending.
	 */
	public void addSortAttributes(List attrs) throws TrexException {
		sortAttributes = attrs;
	}

	/**
	 * Entries must be Strings; each is written as a DocAttrName, and an empty list omits
	 * DocAttrList.
	 */
	public void addRequestedAttributes(List requestedAttributes) throws TrexException {
		requestedAttributeList = requestedAttributes;
	}

	public void addHighlightAttributes(List highlightAttributes) throws TrexException
	{
		m_highlightAttributes = highlightAttributes;
	}

  /**
   * Appends to the current list; setClassifyAttributeList replaces it, so calls made before a
   * replacement are dropped.
   */
  public void setClassifyAttribute(String classifyAttribute) throws TrexException {
    m_classifyAttributeList.add(classifyAttribute);
  }

	/**
	 * A null list is accepted, because every reader checks for null before use.
	 */
	public void setClassifyAttributeList(List classifyAttributeList) throws TrexException {
		m_classifyAttributeList = classifyAttributeList;
	}

  public void setClassificationMethod(String method) throws TrexException {
		this.classificationMethod = method;
	}

	public void setClassificationType(Byte type) throws TrexException {
		this.classificationType = type;
	}

	public void setClusteringMethod(byte method) {
		clusteringMethod = method;
	}

	public void setDocumentSimilarityMethod(byte method) {
		documentSimilarityMethod = method;
	}

	public void setClusteringAttribute(String clusteringAttribute) {
		this.clusteringAttribute = clusteringAttribute;
	}

	public void setDocumentSelectionQuery(String query) throws TrexException {
		m_documentSelectionQuery = query;
	}

	public void setUseKeywords(boolean useKeywords) {
		m_useKeywords = useKeywords;
	}

	public void setAbstractLength(int length) throws TrexException {
		this.abstractLength = length;
	}

	public void addThesaurusRelations(List relations) {
		this.relations = relations;
	}

	public void setTermId(SearchTerm term) {
		this.termId = term;
	}

	/**
	 * Always writes a DocList element, even when there are no documents, with one Document element
	 * per entry in list order.
	 */
	private void formatDocList(XMLWriter w) throws SAXException, IOException, TrexException {
		int i;
		w.startElement("DocList");
		for (i = 0; i < searchDocuments.size(); i++) {
			SearchDocument doc = (SearchDocument)searchDocuments.get(i);
			formatDoc(w, doc);
		}
		w.endElement("DocList");
	}

	/**
	 * The content source is chosen by the first match in this order: URL, file name, binary bytes,
	 * string, index document ID. A document with both a URL and an ID therefore writes DocID and
	 * then DocType U with the URL as Content. A document with none of these throws TrexException
	 * 7261 after the Document element has been opened.
	 */
	void formatDoc(XMLWriter w, SearchDocument doc) throws SAXException, IOException, TrexException {
		Iterator it;

		w.startElement("Document");
		if (doc.getDocumentGroup() != null) w.dataElement("DocGroup", doc.getDocumentGroup());
		if (doc.getIndexDocumentId() != null) w.dataElement("DocID", doc.getIndexDocumentId());
		if (doc.getLanguage() != null) w.dataElement("LAISO", doc.getLanguage());
		if (doc.getContentCodepage() != null) w.dataElement("CodePage", doc.getContentCodepage());
		if (doc.getUrl() != null) {
			w.dataElement("DocType", "U");
			w.dataElement("Content", doc.getUrl());
		}
		else if (doc.getFileName() != null) {
			w.dataElement("DocType", "F");
			w.dataElement("Content", doc.getFileName());
		}
		else if (doc.isContentBinary()) {
			w.dataElement("DocType", "B");
			// Binary content is Base64-encoded in blocks straight into the open Content element,
			// without building one large string.
			BASE64Encoder encoder = new BASE64Encoder();
			w.startElement("Content");
			encoder.encodeBlockedIntoXMLWriter(doc.getContentBytes(), w);
			w.endElement("Content");
		}
		else if (doc.isContentString()) {
			w.dataElement("DocType", "T");
			// A string-type document with null content still writes DocType T, but no Content
			// element.
			if (doc.getContentString() != null) w.dataElement("Content", doc.getContentString());
		}
		else if (doc.getIndexDocumentId() != null) {
			w.dataElement("DocType", "D");
			w.dataElement("Content", doc.getIndexDocumentId());
		}
		else {
			throw new TrexException(7261);
		}

		if (doc.getMimeType() != null) w.dataElement("MimeType", doc.getMimeType());
		// Name and Value1 are always written for each attribute; Value2, Operator and Type are
		// written only when non-null.
		if (doc.getDocumentAttributes() != null) {
			List attributeList = doc.getDocumentAttributes();
			it = attributeList.iterator();

			w.startElement("DocumentAttrList");
			while (it.hasNext()) {
				w.startElement("DocumentAttr");
				DocAttribute attr = (DocAttribute)it.next();

				w.dataElement("Name", attr.getAttributeName());
				w.dataElement("Value1", attr.getValue1());
				if (attr.getValue2() != null) w.dataElement("Value2", attr.getValue2());
				if (attr.getAttributeOperator() != null) {
					w.dataElement("Operator", attr.getAttributeOperator());
				}
				if (attr.getAttributeType() != null) w.dataElement("Type", attr.getAttributeType());
				w.endElement("DocumentAttr");
			}
			w.endElement("DocumentAttrList");
		}
		w.endElement("Document");
	}

	/**
	 * Uses the same content-selection order and error as formatDoc, but writes only DocID, DocType
	 * and Content. It omits group, language, codepage, MIME type and attributes.
	 */
	void formatDocId(XMLWriter w, SearchDocument doc) throws SAXException, IOException, TrexException {
		w.startElement("Document");
		if (doc.getIndexDocumentId() != null) w.dataElement("DocID", doc.getIndexDocumentId());
		if (doc.getUrl() != null) {
			w.dataElement("DocType", "U");
			w.dataElement("Content", doc.getUrl());
		}
		else if (doc.getFileName() != null) {
			w.dataElement("DocType", "F");
			w.dataElement("Content", doc.getFileName());
		}
		else if (doc.isContentBinary()) {
			w.dataElement("DocType", "B");
			BASE64Encoder encoder = new BASE64Encoder();
			w.startElement("Content");
			encoder.encodeBlockedIntoXMLWriter(doc.getContentBytes(), w);
			w.endElement("Content");
		}
		else if (doc.isContentString()) {
			w.dataElement("DocType", "T");
			if (doc.getContentString() != null) w.dataElement("Content", doc.getContentString());
		}
		else if (doc.getIndexDocumentId() != null) {
			w.dataElement("DocType", "D");
			w.dataElement("Content", doc.getIndexDocumentId());
		}
		else {
			throw new TrexException(7261);
		}
		w.endElement("Document");
	}

	/**
	 * When the index has a name, it is written as IndexID with an optional LAISO. Otherwise the
	 * external search engine is written, and any language on the reference is ignored.
	 */
	void formatIndexLoc(XMLWriter w, IndexId ref) throws SAXException, IOException {
		w.startElement("IndexLoc");
		w.startElement("Index");
		if (ref.getIndexName() != null) {
		 w.dataElement("IndexID", ref.getIndexName());
		 if (ref.getLanguage() != null) w.dataElement("LAISO", ref.getLanguage());
		}
		else {
			w.dataElement("SearchEngineExtern", ref.getSearchEngine());
		}
		w.endElement("Index");
		w.endElement("IndexLoc");
	}

	/**
	 * Writes one IndexLoc per entry with no wrapping element; an empty list writes nothing.
	 */
	void formatIndexLoc(XMLWriter w) throws SAXException, IOException {
		if (indexRefList.size() > 0) {
			for (int i = 0; i < indexRefList.size(); i++) {
				formatIndexLoc(w, (IndexId) this.indexRefList.get(i));
			}
		}
	}

	/**
	 * Unlike formatIndexLoc(w), wraps the entries in an IndexList element that is written even
	 * when the list is empty. Only the similar-documents and similar-terms requests use it.
	 */
	public void formatIndexList(XMLWriter w) throws SAXException, IOException {
		w.startElement("IndexList");
		for (int i = 0; i < indexRefList.size(); i++) {
				formatIndexLoc(w, (IndexId) this.indexRefList.get(i));
		}
		w.endElement("IndexList");
	}

	/**
	 * Writes its elements in a fixed order: index list, result count, interval, requested
	 * attributes, documents, sort list and then the optional fields. Each optional part is written
	 * only when its field is set, positive or non-empty.
	 */
	public void formatSearchSimilarDocumentsRequest(XMLWriter w) throws SAXException, IOException, TrexException {
		int i;
		w.startDocument();
		w.startElement("TMRequest", 4);
		w.startElement("GetSimilarDocs");
		formatIndexList(w);
		// MaxSimilarDocs, From and To come from the range setters, so a range of 11 to 20 sends
		// 10, 11 and 20.
		w.dataElement("MaxSimilarDocs", String.valueOf(maxResults));
		w.startElement("Interval");
		w.dataElement("From", String.valueOf(from));
		w.dataElement("To", String.valueOf(to));
		w.endElement("Interval");
		if (requestedAttributeList.size() > 0) {
			w.startElement("DocAttrList");

			for (i = 0; i < requestedAttributeList.size(); i++) {
				w.dataElement("DocAttrName", (String) requestedAttributeList.get(i));
			}
			w.endElement("DocAttrList");
		}
		this.formatDocList(w);

		if (sortAttributes.size() > 0) {
			w.startElement("SortedByList");
			for (i = 0; i < sortAttributes.size(); i++) {
				w.startElement("SortedBy");
				SortAttribute attr = (SortAttribute)sortAttributes.get(i);
				w.dataElement("DocAttrName", attr.getName());
				if (attr.isSortedAscending()) {
					w.dataElement("SortAscending", "YES");
				}
				else {
					w.dataElement("SortAscending", "NO");
				}
				w.endElement("SortedBy");
			}
			w.endElement("SortedByList");
		}

		if (m_documentSelectionQuery != null) {
			w.dataElement("DocSelectQuery", m_documentSelectionQuery);
		}

		if(m_requestFlags > 0)
		{
			w.dataElement("TMRequestFlag", String.valueOf(m_requestFlags));
		}

		if(m_maxSnippetWords > 0)
		{
			w.dataElement("MaxWordCount", String.valueOf(m_maxSnippetWords));
		}

		if(m_highlightAttributes != null && m_highlightAttributes.size() > 0)
		{
			w.startElement("HighlightAttrList");
			for(i = 0; i < m_highlightAttributes.size(); i++)
			{
				String name = (String)m_highlightAttributes.get(i);
				w.dataElement("HighlightAttr", name);
			}
			w.endElement("HighlightAttrList");
		}

		w.endElement("GetSimilarDocs");
		w.endElement("TMRequest");
		w.endDocument();
	}

	/**
	 * MaxFeatures is written even when maxResults was never set, in which case it sends 0.
	 */
	public void formatGetDocumentFeaturesRequest(XMLWriter w) throws SAXException, IOException, TrexException {
		w.startDocument();
		w.startElement("TMRequest");
		w.startElement("GetDocFeatures");
		formatIndexLoc(w);
		w.dataElement("MaxFeatures", String.valueOf(maxResults));
		this.formatDocList(w);

		if (m_documentSelectionQuery != null) {
			w.dataElement("DocSelectQuery", m_documentSelectionQuery);
		}

		w.endElement("GetDocFeatures");
		w.endElement("TMRequest");
		w.endDocument();
	}

	/**
	 * Every term is written with its name and its float weight in list order; the pattern and the
	 * selection query follow only when non-null.
	 */
	public void formatSearchSimilarTermsRequest(XMLWriter w) throws SAXException, IOException, TrexException {
		int i;
		w.startDocument();
		w.startElement("TMRequest", 9);
		w.startElement("GetSimilarTerms");
		formatIndexList(w);
		w.dataElement("MaxTerms", String.valueOf(maxResults));
		w.startElement("TermList");
		for (i = 0; i < termList.size(); i++) {
			w.startElement("Term");
			w.dataElement("TermName", ((SearchTerm) termList.get(i)).getTerm());
			w.dataElement("Weight", String.valueOf(((SearchTerm) termList.get(i)).getWeight()));
			w.endElement("Term");
		}
		w.endElement("TermList");
		if (m_pattern != null) {
			w.dataElement("ResultTermPattern", m_pattern);
		}
		if (m_documentSelectionQuery != null) {
			w.dataElement("DocSelectQuery", m_documentSelectionQuery);
		}
		w.endElement("GetSimilarTerms");
		w.endElement("TMRequest");
		w.endDocument();;

	}


	/**
	 * The Tax element encloses both the TaxName entries and the whole DocList. useKeywords is
	 * written only as YES and is left out when false.
	 */
	public void formatClassifyDocumentsRequest(XMLWriter w) throws SAXException, IOException, TrexException {
		w.startDocument();
		w.startElement("TMRequest", 16);
		w.startElement("ClassifyDocs");
		formatIndexLoc(w);
		if (threshold > 0) {
			w.dataElement("ThresholdRankValue", String.valueOf(threshold));
		}
		if (classificationMethod != null) w.dataElement("ClassificationMethod", classificationMethod);
		if (classificationType != null) w.dataElement("ClassificationType", classificationType.toString());
		// Unlike MaxFeatures elsewhere, MaxClass is left out when maxResults is 0 or negative.
		if (maxResults > 0) w.dataElement("MaxClass", String.valueOf(maxResults));
		w.startElement("Tax");
    String classifyAttribute = null;
		if( m_classifyAttributeList != null && m_classifyAttributeList.size() > 0)
		{
      for (int counter = 0; counter < m_classifyAttributeList.size(); counter++) {
        classifyAttribute = (String)m_classifyAttributeList.get(counter);
        if (classifyAttribute != null) w.dataElement("TaxName", classifyAttribute);
      }
		}
		this.formatDocList(w);
		w.endElement("Tax");
		if (m_documentSelectionQuery != null) {
			w.dataElement("DocSelectQuery", m_documentSelectionQuery);
		}

		if (m_useKeywords) w.dataElement("useKeywords", "YES");
		w.endElement("ClassifyDocs");
		w.endElement("TMRequest");
		w.endDocument();;
	}


	/**
	 * Only the first classify attribute becomes the TaxName. The requested class names are nested
	 * as ClassList inside ClassTax.
	 */
	public void formatSearchSimilarClassesRequest(XMLWriter w) throws SAXException, IOException, TrexException {
		int i;
		w.startDocument();
		w.startElement("TMRequest");
		w.startElement("GetSimilarClasses");
		formatIndexLoc(w);
		if (maxResults > 0) w.dataElement("MaxClass", String.valueOf(maxResults));
		if (threshold > 0) {
			w.dataElement("ThresholdRankValue", String.valueOf(threshold));
		}
		w.startElement("ClassTax");
    String classifyAttribute = null;
		if( m_classifyAttributeList != null && m_classifyAttributeList.size() > 0)
		{
      classifyAttribute = (String)m_classifyAttributeList.get(0);
      if (classifyAttribute != null) w.dataElement("TaxName", classifyAttribute);
		}
		w.startElement("ClassList");

		for (i = 0; i < classList.size(); i++) {
			w.dataElement("ClassName", (String) classList.get(i));
		}
		w.endElement("ClassList");
		w.endElement("ClassTax");
		if (m_documentSelectionQuery != null) {
			w.dataElement("DocSelectQuery", m_documentSelectionQuery);
		}

		if (m_useKeywords) w.dataElement("useKeywords", "YES");
		w.endElement("GetSimilarClasses");
		w.endElement("TMRequest");
		w.endDocument();;
	}


	/**
	 * Writes the count, threshold and both method codes unconditionally; only the clustering
	 * attribute and the selection query are optional.
	 */
	public void formatCalculateClustersRequest(XMLWriter w) throws SAXException, IOException, TrexException {
		w.startDocument();
		w.startElement("TMRequest");
		w.startElement("CalculateClusters");
		formatIndexLoc(w);
		w.dataElement("MaxCluster", String.valueOf(maxResults));
		w.dataElement("ThresholdRankValue", String.valueOf(threshold));
		w.dataElement("ClusteringMethod", String.valueOf(clusteringMethod));
		w.dataElement("DocSimilarityMethod", String.valueOf(documentSimilarityMethod));
		if (clusteringAttribute != null) w.dataElement("ClusteringAttribute", clusteringAttribute);
		this.formatDocList(w);
		if (m_documentSelectionQuery != null) {
			w.dataElement("DocSelectQuery", m_documentSelectionQuery);
		}

		w.endElement("CalculateClusters");
		w.endElement("TMRequest");
		w.endDocument();;
	}

	/**
	 * Has the same ClassTax layout as the similar-classes request, with only the first classify
	 * attribute used, but always writes MaxFeatures.
	 */
	public void formatGetClassFeaturesRequest(XMLWriter w) throws SAXException, IOException, TrexException {
		int i;
		w.startDocument();
		w.startElement("TMRequest");
		w.startElement("GetClassFeatures");
		formatIndexLoc(w);
		w.dataElement("MaxFeatures", String.valueOf(maxResults));
		w.startElement("ClassTax");
    String classifyAttribute = null;
		if( m_classifyAttributeList != null && m_classifyAttributeList.size() > 0)
		{
      classifyAttribute = (String) m_classifyAttributeList.get(0);
      if (classifyAttribute != null) w.dataElement("TaxName", classifyAttribute);
		}
		w.startElement("ClassList");
		for (i = 0; i < classList.size(); i++) {
			w.dataElement("ClassName", (String) classList.get(i));
		}
		w.endElement("ClassList");
		w.endElement("ClassTax");
		if (m_documentSelectionQuery != null) {
			w.dataElement("DocSelectQuery", m_documentSelectionQuery);
		}

		if (m_useKeywords) w.dataElement("useKeywords", "YES");
		w.endElement("GetClassFeatures");
		w.endElement("TMRequest");
		w.endDocument();;
	}

	/**
	 * The ThesaurusTerm element is always written and stays empty when no term ID is set. Each
	 * relation carries its own weighted RoleList, so the result nests two levels deep.
	 */
	public void formatGetThesaurusTermsRequest(XMLWriter w) throws SAXException, IOException, TrexException {
		w.startDocument();
		w.startElement("TMRequest");
		w.startElement("GetThesaurusTerms");

		formatIndexLoc(w);

		w.startElement("ThesaurusTerm");
		if (termId != null) {
			w.dataElement("TermID", termId.getTerm());
			w.dataElement("Weight", String.valueOf(termId.getWeight()));
		}
		w.endElement("ThesaurusTerm");
		if (maxResults > 0) w.dataElement("MaxTerms", String.valueOf(maxResults));

		w.startElement("RelationList");
		for (int i = 0; i < relations.size(); i++) {
			ThesaurusRelation relation = (ThesaurusRelation)relations.get(i);
			w.startElement("Relation");
			w.dataElement("RelationName", relation.getName());
			w.dataElement("Weight", String.valueOf(relation.getWeight()));
			List roles = relation.getRoles();
			w.startElement("RoleList");
			for (int j = 0; j < roles.size(); j++) {
				ThesaurusRole role = (ThesaurusRole)roles.get(j);
				w.startElement("Role");
				w.dataElement("RoleName", role.getName());
				w.dataElement("Weight", String.valueOf(role.getWeight()));
				w.endElement("Role");
			}
			w.endElement("RoleList");
			w.endElement("Relation");
		}
		w.endElement("RelationList");

		w.endElement("GetThesaurusTerms");
		w.endElement("TMRequest");

		w.endDocument();;
	}

	/**
	 * Reads only the first entry of termList, so an empty list throws IndexOutOfBoundsException
	 * after the document has been started.
	 */
	public void formatGetTermIDsRequest(XMLWriter w) throws SAXException, IOException, TrexException {

		w.startDocument();
		w.startElement("TMRequest");
		w.startElement("GetTermIDs");
    formatIndexLoc(w);
		w.dataElement("TermName", ((SearchTerm)termList.get(0)).getTerm());
		w.endElement("GetTermIDs");
		w.endElement("TMRequest");
		w.endDocument();;
	}

	/**
	 * Sends no index location. Each document is written in the reduced form of formatDocId.
	 */
	public void formatGetDocumentLanguage(XMLWriter w) throws SAXException, IOException, TrexException {
		w.startDocument();
		w.startElement("TMRequest");
		w.startElement("GetDocumentLanguage");
		w.startElement("DocList");

		Iterator it = searchDocuments.iterator();
			while (it.hasNext()) {
				SearchDocument doc = (SearchDocument) it.next();
				formatDocId(w, doc);
			}
		w.endElement("DocList");
		w.endElement("GetDocumentLanguage");
		w.endElement("TMRequest");
		w.endDocument();;
	}

	public void formatTrexCommand(XMLWriter w) throws SAXException, IOException {
		w.startDocument();
		w.startElement("TMRequest");
		w.startElement("TREXCommand");

		/*
		 *  Index is optional
		 */
		formatIndexLoc(w);
		w.dataElement("Command", m_command);

		w.endElement("TREXCommand");
		w.endElement("TMRequest");
		w.endDocument();;
	}

	/**
	 * Uses only the first index reference and writes IndexID and LAISO directly, without IndexLoc.
	 * A null query string is sent as empty text so that the element is always present.
	 */
	public void formatProcessNLISearch(XMLWriter w) throws SAXException, IOException {
		w.startDocument();
		w.startElement("TMRequest", 21);
		w.startElement("processNLISearch");

		IndexId ref = null;
		if (indexRefList.size() > 0) {
			ref = (IndexId) indexRefList.get(0);
			if (ref != null) {
				if (ref.getIndexName() != null) {
					w.dataElement("IndexID", ref.getIndexName());
				}

				if (ref.getLanguage() != null) {
					w.dataElement("LAISO", ref.getLanguage());
				}
			}
		}

		w.dataElement("NLIQueryString", (_nliQueryString == null) ? "" : _nliQueryString);

		w.endElement("processNLISearch");
		w.endElement("TMRequest");
		w.endDocument();;
	}

	/**
	 * Begins like the NLI search request with the first index and the query string, then adds each
	 * optional part only when its field is non-null or set.
	 */
	public void formatProcessNLQuery(XMLWriter w) throws SAXException, IOException {
		w.startDocument();
		w.startElement("TMRequest", 23);
		w.startElement("processNLIQuery");

		IndexId ref = null;
		if (indexRefList.size() > 0) {
			ref = (IndexId)indexRefList.get(0);
			if (ref != null) {
				if (ref.getIndexName() != null) {
					w.dataElement("IndexID", ref.getIndexName());
				}

				if (ref.getLanguage() != null) {
					w.dataElement("LAISO", ref.getLanguage());
				}
			}
		}

		w.dataElement("NLIQueryString", (_nliQueryString == null) ? "" : _nliQueryString);

		if (_test4Results) {
			w.dataElement("TestForResults", "YES");
		}

		if (_queryLanguage != null) {
			w.dataElement("QueryLAISO", _queryLanguage);
		}

		if (_placeHolderMap != null) {
			Iterator it = _placeHolderMap.entrySet().iterator();
          w.startElement("PlaceHolderList");
			while (it.hasNext()) {
				Map.Entry entry = (Map.Entry) it.next();
				w.startElement("PlaceHolder");
				// A null key or value is written as empty text rather than passed on as null.
				w.dataElement("Key", ((String)entry.getKey() != null) ? (String)entry.getKey() : "");
				w.dataElement("Value" , ((String)entry.getValue() != null) ? (String)entry.getValue() : "");
				w.endElement("PlaceHolder");
			}
          w.endElement("PlaceHolderList");

		}

		// Each QueryEntry writes its own content inside the shared Where element, in list order.
		if (_queryEntryList != null) {
			w.startElement("Where");

			for (int i = 0; i < _queryEntryList.size(); i++) {
				QueryEntry queryEntry = (QueryEntry)_queryEntryList.get(i);
				queryEntry.format(w);
			}
			w.endElement("Where");

		}

		// Name and granularity are each written only when non-null, so an entry with neither still
		// produces an empty ReqAttr.
		if (_requestedAttrList != null) {
			Iterator<RequestedAttribute> itReqAttr = _requestedAttrList.iterator();
			w.startElement("NLIReqAttrList");

			while (itReqAttr.hasNext()) {
				RequestedAttribute reqAttr = itReqAttr.next();
				w.startElement("ReqAttr");
				if (reqAttr.getName() != null) {
					w.dataElement("Name", reqAttr.getName());
				}
				if (reqAttr.getGranularity() != null) {
					w.dataElement("granularity", reqAttr.getGranularity());
				}
				w.endElement("ReqAttr");
			}
			w.endElement("NLIReqAttrList");
		}

		if (_searchAttributeList != null) {
			Iterator<PropWeight> itPW = _searchAttributeList.iterator();
			w.startElement("NLISearchAttrList");
			while (itPW.hasNext()) {
				PropWeight pw = itPW.next();
				w.startElement("NLISAttr");
				if (pw.getName() != null) {
					w.dataElement("Name", pw.getName());
				}
				// The weight is always written, even for an entry whose name is null.
				w.dataElement("Weight", String.valueOf(pw.getWeight()));
				w.endElement("NLISAttr");
			}
			w.endElement("NLISearchAttrList");
		}

		// The action byte is decoded as a one-byte UTF-8 string, so a byte holding an ASCII letter
		// becomes that one-letter text.
		byte[] b = new byte[1];
		b[0] = _termAction;

		if (_termAction != 69) {
			w.dataElement("TermAction", new String(b, "UTF-8"));
		}

		if (_fuzzySimilarity != _defaultFuzzySimilarity) {
			w.dataElement("FuzzySimilarity", String.valueOf(_fuzzySimilarity));
		}

		w.endElement("processNLIQuery");
		w.endElement("TMRequest");
		w.endDocument();;
	}

	/**
	 * From and To are written as stored, without the adjustment setMaxResults makes. A null
	 * serialized result is sent as empty text.
	 */
	public void formatNLSearch(XMLWriter w) throws SAXException, IOException {
		w.startDocument();
		w.startElement("TMRequest", 24);
		w.startElement("processNLSearch");

		w.dataElement("interpretationNumber", String.valueOf(_interpretationNumber));

		w.dataElement("From", String.valueOf(from));
		w.dataElement("To", String.valueOf(to));

		if (_gnavAttrList != null) {
			w.startElement("GnavAttrList");
			Iterator<String> it = _gnavAttrList.iterator();

			while (it.hasNext()) {
				String gnav = it.next();
				w.dataElement("GnavAttr", (gnav == null) ? "" : gnav);
			}
				w.endElement("GnavAttrList");
		}

		// Any non-zero count is sent, including a negative one.
		if (_numBestGuidedNavAttributes != 0) {
			w.dataElement("NumBestGnavAttr", String.valueOf(_numBestGuidedNavAttributes));
		}

		w.dataElement("serializedNLIResult", (_serializedNLIResult == null) ? "" : _serializedNLIResult);

		w.endElement("processNLSearch");
		w.endElement("TMRequest");
		w.endDocument();;
	}

	public void setHttpServerManuallySet(boolean ht){
		this.m_httpserverManuallySet = ht;
	}

	public void setURL(URL u){
		this.m_httpserverurl = u;
	}

	/*
	 *		Setters for the NLI member variables
	 */
	protected void setNLIQueryString(String queryString) {
		_nliQueryString = queryString;
	}

	protected void setTest4Results(boolean test4Results) {
		_test4Results = test4Results;
	}

	protected void setQueryLanguage(String ql) {
		_queryLanguage = ql;
	}

	protected void setPlaceHolderMap(HashMap<String, String> plM) {
			_placeHolderMap = plM;
	}

	/**
	 * Stores the caller's list itself; changes made to it before formatting show in the Where
	 * element.
	 */
	protected void setQueryEntryList(ArrayList<QueryEntry> qeList) {
			_queryEntryList = qeList;
	}

	protected void setSearchAttributeList(ArrayList<PropWeight> searchAttrList) {
		_searchAttributeList = searchAttrList;
	}

	protected void setRequestedAttribute(ArrayList<RequestedAttribute> reqAttrList) {
		_requestedAttrList = reqAttrList;
	}

	/**
	 * Setting the byte back to 69 removes TermAction from the request again.
	 */
	protected void setTermAction(byte ta) {
		_termAction = ta;
	}

	/**
	 * The value is compared exactly against _defaultFuzzySimilarity when the request is written.
	 */
	protected void setFuzzySimilarity(float fz) {
		_fuzzySimilarity = fz;
	}

	protected void setNumBestGNavAttr(int cnt) {
		_numBestGuidedNavAttributes = cnt;
	}

	protected void setGNavAttrList(ArrayList<String> gnavAttrList) {
		_gnavAttrList = gnavAttrList;
	}

	/**
	 * Always sent as interpretationNumber, so the default 0 is written when this is never called.
	 */
	protected void setInterpretationNumber(int interpretationNumber) {
		_interpretationNumber = interpretationNumber;
	}

	protected void setSerializedNLIResult(String serializedNLIResult) {
			_serializedNLIResult = serializedNLIResult;
	}
}
