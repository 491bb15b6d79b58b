/*
 * Turns a server response, fed in piece by piece, into result objects such as search, table,
 * similar-search, text-mining, related-term, complete-term, taxonomy, hit-position, DAF and NLI
 * results. Callers drive it like a state machine: a start or create method makes a fresh current
 * object of one kind, setters fill that object from string or numeric values, and an add method
 * attaches it to its parent. Each kind has one current-object field that later calls share, so
 * create must come before set, and set before add. The fields returnCode and errorText are shared
 * by every error-code method and by getReturn. Numeric strings go through parse helpers that log
 * bad input and fall back to defaults.
 */
package com.torberel.trex.core;

import com.sap.tc.logging.Location;
import com.torberel.trex.TrexException;
import com.torberel.trex.TrexReturn;
import com.torberel.trex.core.base64.BASE64Decoder;

import java.util.ArrayList;
import java.util.List;

class TMResponseReactor {
	// for logging
	private static Location log = Location.getLocation(TMResponseReactor.class.getName());

	
	//
	// INSTANCE VARIABLES: these variables contain the state of the
	// 					   transducer, corresponding to the tags in
//                         	   the response XML
	//
	private int    returnCode;
	/**
	 * Set by setErrorText; together with returnCode it is read by every method that builds a
	 * TrexReturn, so both should be set before those calls.
	 */
	private String errorText;
	/**
	 * indexId and searchEngine exclude each other: setCurrentIndexID clears searchEngine, and
	 * setSearchEngineExtern clears indexId and indexLanguage.
	 */
	private String indexId;
	private String indexLanguage;
	private String searchEngine;
	/**
	 * A text-mining result holds containers, and each container holds elements and properties;
	 * these three fields are the current object at each level.
	 */
	private TextMiningResult textMiningResult = null;
	private TextMiningResultContainer textMiningResultContainer = null;
	private ResultElement resultElement = null;
    /**
     * Features use the same ResultElement type, but they are kept apart from resultElement so that
     * an element and a feature can be filled at the same time.
     */
    private ResultElement resultProperty = null;
	private SearchResult m_searchResult = null;
	private SearchTableResult _searchTableResult = null;

	/**
	 * Built once by createResultTable with the row and column counts parsed just before it; later
	 * calls do not rebuild or resize it.
	 */
	private ResultTable _resultTable = null;
	private ColSpec _colSpec = null;
	private int _tableColCount = 0;
	private int _tableRowCount = 0;

	private SimilarSearchResult m_similarSearchResult = null;
	private DocAttribute docAttribute;
	/**
	 * Error captured for the caller: set from a TrexReturn passed in, from returnCode and
	 * errorText, or by parseLong when a number is malformed.
	 */
	private TrexReturn returnForException = null;
	private RelatedTerms relatedTerms = null;
	private RelatedTerm relatedTerm = null;
	private CompleteTerms completeTerms = null;
	private CompleteTerm completeTerm = null;
	private ResultDocument m_resultDocument = null;
	/**
	 * Null until the first addResultDocument, so getResultDocuments returns null if no document
	 * was ever added.
	 */
	private ArrayList m_resultDocuments = null;
	
	private TaxonomyNode     m_taxonomyNode = null;
	private TaxonomyTree     m_taxonomyTree = null;
	private QueryEntry       m_queryEntry = null;
	private QueryTermInfo    m_queryTermInfo = null;
	private TaxonomyTerm     m_taxonomyTerm = null;
	/**
	 * Node ids from addNodeId, created on first use; getNodeIds hides the null case.
	 */
	private List             m_nodeList = null;
	private boolean	     m_isAddingFeatures = false;

	private IndexName m_indexName = null;

	private	TermAttributeInfo m_termAttrInfo = null;

    /**
     * Null until the first addHitPositions, so getHitPosList can return null.
     */
    private ArrayList<HitPositions> m_hitPosList = null;
    private HitPositions			m_hitPos     = null;
    private Positions4Term			m_posTerm    = null;

	private	NLIResult _nliResult = null;
	private	NLIReqAttr _nliReqAttr = null;
	private	NLISearchResult _nliSearchResult = null;

	/**
	 * Created up front, so getDAFs returns an empty list rather than null when no DAF was added.
	 */
	private	ArrayList<DAF> m_DAFList = new ArrayList<DAF>();
	private	DAFToken m_DAFToken = null;
	private	DAFPart m_DAFPart   = null;
	private	DAF m_DAF           = null;


	//
	// METHODS
	//


	public void createResultDocument()
	{
		// Replaces the current document; an earlier one survives only if it was already added to a
		// list or result.
		m_resultDocument = new ResultDocument();
	}

	
	public void setDocumentKeyInResultDocument(String key)
	{
		// Needs createResultDocument to have run first, otherwise m_resultDocument is null.
		m_resultDocument.setDocumentKey(key);
	}

	public void setDocumentStateInResultDocument()
	{ 
		try{
			// The status comes from the current returnCode, so setReturnCode must run before this;
			// any exception is ignored so the rest of the response can still be read.
			m_resultDocument.setDocumentStatus( returnCode );
		} catch (Exception ex){}
	}

	public void setLanguageInResultDocument(String language)
	{
		m_resultDocument.setDocumentLanguage(language);

	}
	
	public void setContentInResultDocument(String content)
	{
		// Empty content is stored as an empty string without decoding.
		if(content.length()==0){
			m_resultDocument.setContent("");
		}else{
			BASE64Decoder decoder = new BASE64Decoder();
			// The content arrives Base64 encoded; the decoded bytes are read as UTF-8 text.
			byte[] contentBytes = decoder.decodeBuffer(content);
			try {
				m_resultDocument.setContent(new String(contentBytes,"UTF-8"));
			} catch (java.io.UnsupportedEncodingException e) {
				// On failure only a log entry is written and the document's content is not set.
				log.errorT("caught unsupportedEncodingException: " + e.toString());
			}
		}
	}
		
    
	public void setIndexIdInResultDocument(String indexName)
	{
		try{
			// The engine is fixed to "DRFUZZY" and the language to empty; the no-argument overload
			// uses the stored index, engine and language fields instead.
			m_resultDocument.setIndexId(indexName, "DRFUZZY", "");
		}catch (Exception e){
			log.debugT("caught exception when trying to setIndexId: " + indexName);
		}
	}
 
	public void addResultDocument()
	{
		if(m_resultDocuments == null){
			m_resultDocuments = new ArrayList(); 
		}
		// Adds a reference to the current document, so setters called before the next
		// createResultDocument still change the stored entry.
		m_resultDocuments.add(m_resultDocument);
	}

	public ArrayList getResultDocuments()
	{
		return m_resultDocuments;
	}

	public ArrayList<DAF> getDAFs()
	{
		return m_DAFList;
	}

  	public void addDAF()
  	{
	    if(m_DAFList == null){
		  m_DAFList = new ArrayList<DAF>(); 
	    }
	    // Adds the current m_DAF; start_DAF must run before each new DAF, otherwise the same
	    // object would be added again.
	    m_DAFList.add(m_DAF);
  	}

  	public void start_DAF()
	{
    	// DAF objects nest as DAF, then parts, then tokens; each level is started, filled and then
    	// added to its parent by addPart2DAF or addToken2Part.
    	m_DAF = new DAF();
	}

	public void addPart2DAF()
	{
  	    m_DAF.addPart(m_DAFPart);
	}

	public void setDocIDInDAF(String docID)
	{
  	    m_DAF.setDocID(docID);
	}

	public void setIndexIDInDAF(String indexID)
	{
  	    m_DAF.setIndexID(indexID);
	}

	public void setLAISOInDAF(String laiso)
	{
  	    m_DAF.setLAISO(laiso);
	}

 	public void start_Part()
	{
  	    m_DAFPart = new DAFPart();
  	}

 	public void setPartNrInPart(String partNr)
	{
	    // A part number that is not an integer becomes 0 and is logged.
	    m_DAFPart.setPartNr( parseInt(partNr, 0, "setPartNrInPart") );
  	}

 	public void setPartNameInPart(String name)
	{
	    m_DAFPart.setPartName(name);
  	}

 	public void addToken2Part()
	{
	    m_DAFPart.addToken(m_DAFToken);
  	}

  	public void start_Token()
	{
	    m_DAFToken = new DAFToken();
  	}

	public void setOriginalTokenInToken(String tok)
	{
	    m_DAFToken.setOriginalToken(tok);
	}

	public void setNormalizedTokenInToken(String tok)
	{
	    m_DAFToken.setNormalizedToken(tok);
	}

	public void setTagInToken(String tag)
	{
	    m_DAFToken.setTag(tag);
	}

	public void addStem2Token(String stem)
	{
	    m_DAFToken.addStem(stem);
	}

	public void setIsUnknownInToken(String val)
	{
		// Any positive integer means true; 0, negatives and non-numeric text give false, so "abc"
		// parses to 0 and clears the flag.
		if ( parseInt(val, 0, "setIsUnknown") > 0 )
	    	m_DAFToken.setIsUnknown(true);
		else
			m_DAFToken.setIsUnknown(false);
	}

	public void setIsEndOfSentenceInToken(String val)
	{
		if ( parseInt(val, 0, "setIsEndOfSentence") > 0 )
	    	m_DAFToken.setIsEndOfSentence(true);
		else
	    	m_DAFToken.setIsEndOfSentence(false);
	}

	public void setIsPunctuationInToken(String val)
	{
		if ( parseInt(val, 0, "setIsPunctuation") > 0 )
	    	m_DAFToken.setIsPunctuation(true);
		else
	    	m_DAFToken.setIsPunctuation(false);
	}

	public void setHasComponentsInToken(String val)
	{
		if ( parseInt(val, 0, "setHasComponents") > 0 )
	    	m_DAFToken.setHasComponents(true);
		else
	    	m_DAFToken.setHasComponents(false);
	}

	public void setIsComponentInToken(String val)
	{
		if ( parseInt(val, 0, "setIsComponent") > 0 )
	    	m_DAFToken.setIsComponent(true);
		else
	    	m_DAFToken.setIsComponent(false);
	}


   // HitPositions
	public ArrayList<HitPositions> getHitPosList(){
	    return m_hitPosList;
	}
 
	/**
	 * Collects the current HitPositions; startHitPositions must come before each one.
	 */
	public void addHitPositions()
	{
	    if (m_hitPosList== null) {
		  m_hitPosList = new ArrayList<HitPositions>();
	    }
	    m_hitPosList.add(m_hitPos);
	}
 
	public void startHitPositions()
	{
    	m_hitPos = new HitPositions();
	}

	public void setDocKeyInHitPos(String docKey)
	{
  	    m_hitPos.setDocKey(docKey);
	}

	public void startTermPos()
	{
    	m_posTerm = new Positions4Term();
	}

	public void addTermPos2HitPos()
	{
  	    // Attaches the current Positions4Term, which startTermPos must have created and which gets
  	    // its term and positions before or after this call.
  	    m_hitPos.addPositions4Term(m_posTerm);
	}

	public void setSearchTermInPosTerm(String searchTerm)
	{
  	    m_posTerm.setSearchTerm(searchTerm);
	}

	public void addPos2PosTerm(String pos)
	{
  	    // A malformed position is added as 0 and also records a 7260 return in returnForException.
  	    m_posTerm.addPosition(parseLong(pos));
	}

	public void createTextMiningResult()
	{
		textMiningResult = new TextMiningResult();
	}
	
	public void createTextMiningResultContainer()
	{
		textMiningResultContainer = new TextMiningResultContainer();
	}

	public void setErrorCodeInTextMiningResult()
	{		
		TrexReturn ret = null;
		// The error is built from the returnCode and errorText set so far, so both must be set
		// before this call.
		ret = TrexReturn.createExternalError(returnCode, errorText);
		textMiningResult.setErrorCode(ret);

	}


	public void setErrorCodeInCompleteTerms()
	{		
		TrexReturn ret = null;
		ret = TrexReturn.createExternalError(returnCode, errorText);
		completeTerms.setErrorCode(ret);
	}



    public void setKeyInTextMiningResultContainer(String key)
	{
		try{
			textMiningResultContainer.setKey(key);
		} 
		catch (TrexException e){
			log.errorT("Exception when setting the document key " + key);
		}
	}

	public void addTextMiningResultContainerToTextMiningResult()
	{
		TrexReturn ret = null;
		// The container gets its error code before it is added, so it carries the status current
		// at that moment.
		ret = TrexReturn.createExternalError(returnCode, errorText);
		textMiningResultContainer.setErrorCode(ret);
		try{
			// If adding fails, the failure is only logged and the container is missing from the
			// result.
			textMiningResult.addContainer(textMiningResultContainer);
		}
		catch (TrexException e){
			log.errorT("Exception when adding container to TextMiningResult");
		}
	}

	public void addTrexCommandResultToTextMiningResult(String command)
	{		
		textMiningResult.setTrexCommandResult( command );
		
	}

	public void createResultElement()
	{
		resultElement = new ResultElement( );
	}

	public void createResultFeature()
	{
		// Starts a new feature; it is filled through the ...InResultFeature setters and attached
		// with addResultFeatureToTextMiningResultContainer.
		resultProperty = new ResultElement( );
	}


	public void addResultElementToTextMiningResultContainer()
	{
		try {
			textMiningResultContainer.addElement(resultElement);
		}
		catch (TrexException e){
			log.errorT("Exception when adding an element to a container: " + e.toString());
		}
	}

	public void addResultFeatureToTextMiningResultContainer()
	{
		try {
			textMiningResultContainer.addProperty(resultProperty);
		}
		catch (TrexException e){
			log.errorT("Exception when adding a property to a container: " + e.toString());
		}
	}

	public void setNameInResultElement(String name)
	{
		resultElement.setName(name);
	}


	public boolean isNameInResultElementSet()
	{
		// False both when no element exists yet and when it has no name.
		if ( resultElement != null && resultElement.getName() != null ) return true;
		else return false;
	}


	public void setClassificationTypeInResultElement(byte value)
	{
		resultElement.setClassificationType( value );
	}

	public void setRankValueInResultElement(float value)
	{
		resultElement.setRankValue( value );
	}

	protected void setRankValueInResultElement(String strValue)
	{
		// The string overload parses with default 1, so "abc" sets a rank of 1.0 and logs the bad
		// value.
		float value = parseFloat(strValue, 1, "setRankValueInResultElement");
		resultElement.setRankValue( value );
	}


	public void setNameInResultFeature(String name)
	{
		resultProperty.setName(name);
	}

	public void setRankValueInResultFeature(float value)
	{
		resultProperty.setRankValue( value );
	}

	public void setRankValueInResultFeature(String strValue)
	{
		float value = parseFloat(strValue, 1, "setRankValueInResultFeature");
		resultProperty.setRankValue( value );
	}


	public void setClassificationTypeInResultFeature(byte value)
	{
		resultProperty.setClassificationType( value );
	}





	
	public void setReturnCode(String code)
	{
		// Unlike the parse helpers this is not guarded: non-numeric text throws
		// NumberFormatException to the caller and returnCode keeps its old value.
		returnCode = Integer.parseInt(code);

	}
	
	public void setErrorText(String eText)
	{
		errorText = eText;
	}


	
	public void setCurrentIndexID(String indexId_)
	{
		indexId = indexId_;
		// Clearing the engine makes setIndexIdInResultDocument fall back to "DRFUZZY" for this
		// index.
		searchEngine = null;
	}

	
	public void setSearchEngineExtern(String searchEngine_)
	{
		searchEngine = searchEngine_;
		indexId = null;
		// The language is cleared as well, so an engine given from outside is never paired with a
		// stale index language.
		indexLanguage = null;
	}
	
	public void setCurrentIndexLanguage(String language)
	{
		indexLanguage = language;
	}
	
	
	public void createSearchResult()
	{
		m_searchResult = new SearchResult();
	}

	
	public void createSearchTableResult()
	{
		_searchTableResult = new SearchTableResult();
	}

	
	public void createDocAttribute()
	{
		docAttribute = new DocAttribute();
	}


	public void createIndexName()
	{
		m_indexName = new IndexName();
	}


		
	
	public void setIndexIdInIndexName(String indexId)
	{
		m_indexName.setIndexId(indexId);
	}


	public void setLanguageInIndexName(String language)
	{
		m_indexName.setLanguage(language);
	}


    protected IndexName getIndexName()
	{
		// Returns a new IndexName built from m_indexName, not the field itself.
		return new IndexName(m_indexName);
	}





	public void setNoOfHitsInSearchResult(int n)
	{

		// Creates the search result on demand, so the hit count may arrive before
		// createSearchResult; the other search-result setters have no such guard.
		if(m_searchResult == null){
			m_searchResult = new SearchResult();
		}
		
		m_searchResult.setNoOfHits(n);
		
	}

	public void setNoOfAllHitsInIndexInSearchResult(int n)
	{
		m_searchResult.setNoOfAllHitsInIndex( n );	
	}
	

	public void setIndexSizeInSearchResult(int size)
	{
		m_searchResult.setIndexSize( size );
	}

	
	public void setRequestedSearchResultsInSearchResult(byte requestedSearchResults)
	{
		m_searchResult.setRequestedSearchResults( requestedSearchResults );
	}

	public void setRankValueInResultDocument(float value){
		m_resultDocument.setRankValue(value);
	}

	public void setRankValueInResultDocument(String strValue){
		float value = parseFloat(strValue, 1, "setRankValueInResultDocument");
		m_resultDocument.setRankValue(value);
	}

    public void setCodePageInResultDocument(String codepage)
	{
		// The code page is only logged and never stored in the document.
		log.infoT("CodePage cannot be set to value " + codepage);
    }


	public void setAttributeNameInDocAttribute(String name)
	{
		docAttribute.setAttributeName( name );
	}


	public void setAttributeValue1InDocAttribute(String value)
	{
		docAttribute.setValue1( value );
	}

			
	public void setAttributeValue2InDocAttribute(String value)
	{
		docAttribute.setValue2( value );
	}

	public void setIndexNameInDocAttribute()
	{
		// Attaches the current m_indexName, so createIndexName and its setters must run first.
		docAttribute.setIndexName( m_indexName );
	}

	public void setAttributeTypeInDocAttribute(String value)
	{
		docAttribute.setAttributeType( value );
	}
	
	public void createCompleteTerms()
	{
		completeTerms = new CompleteTerms();
	}	

	public void createCompleteTerm()
	{
		completeTerm = new CompleteTerm();
	}
	
	public void setTermIdInCompleteTerm(String termId_)
	{
		completeTerm.setTermId(termId_);
	}
	

	public void setTermNameInCompleteTerm(String termName_)
	{
		completeTerm.setTermName(termName_);
	}

	public void setTermDescriptionInCompleteTerm(String termDescription_)
	{
		completeTerm.setTermDescription(termDescription_);
	}
	
	public void addCompleteTermToCompleteTerms()
	{
		
		try{
			completeTerms.addCompleteTerm( completeTerm );
		} catch( TrexException e) {
			log.errorT("CompleteTerm could not be added to completeTerms: "+e.toString());
		}
	}

	public void addDocAttributeToResultDocument()
	{
		// Adds the current docAttribute to the current document; both must already exist.
		m_resultDocument.addDocumentAttribute(docAttribute);
	}
	
	public void addResultDocumentToSearchResult()
	{
		try{
			m_searchResult.addResultDocument( m_resultDocument );
		} catch (TrexException e) {
			log.errorT("Document could not be added to search result: "+e.toString());
		}
	}

	/**
	 * Same current document as addResultDocumentToSearchResult, but it goes into the administered
	 * list of the search result.
	 */
	public void addResultDocumentToAdministeredSearchResult()
	{
		try{
			m_searchResult.addAdministeredResultDocument( m_resultDocument );
		} catch (TrexException e) {
			log.errorT("Document could not be added to administered search result: "+e.toString());
		}
	}

	public void setIndexIdInResultDocument()
	{
		// A null or empty engine falls back to "DRFUZZY"; the fallback is written back into
		// searchEngine and stays for later documents.
		if (searchEngine==null || searchEngine.length() == 0 )
		{
			searchEngine = "DRFUZZY";
		}
		
		try {
			// A null language is passed on as an empty string.
			if (indexLanguage == null)
				m_resultDocument.setIndexId(indexId, searchEngine, "");
			else 
				m_resultDocument.setIndexId(indexId, searchEngine, indexLanguage);
			
		} catch (TrexException e){
			// The failure is logged only when an index id was present; with no id it passes
			// silently.
			if (indexId != null && indexId.length() != 0){
				log.errorT("IndexId " + indexId + " could not be set in result document");
			}	
		}
	}

	
	public void addTrexTraceToSearchResult(TrexTrace trace)
	{
		m_searchResult.addTrexTrace(trace);
	}


	public void setKernelTimeInSearchResult(String time)
	{
		// parseLong gives 0 for malformed text and records the error, so the kernel time then
		// reads 0.
		long kernelTime = parseLong(time);
		m_searchResult.setTREXKernelTime(kernelTime);
	}

	public void setKernelTimeInSearchTableResult(String time)
	{
		long kernelTime = parseLong(time);
		_searchTableResult.setTREXKernelTime(kernelTime);
	}

	
	public SearchResult getSearchResult()
	{
		return m_searchResult;
	}

	public SearchTableResult getSearchTableResult()
	{
		return _searchTableResult;
	}


	public TextMiningResult getTextMiningResult()
	{
		return textMiningResult;
	}


	public TextMiningResultContainer getTextMiningResultContainer()
	{
		return textMiningResultContainer;
	}


	public void createSimilarSearchResult()
	{
		m_similarSearchResult = new SimilarSearchResult();
	}


	public SimilarSearchResult getSimilarSearchResult()
	{
		return m_similarSearchResult;
	}


	public void setNoOfAllHitsInIndexInSimilarSearchResult(int n)
	{
		m_similarSearchResult.setNoOfAllHitsInIndex( n );
	}
	
	
	public void setIndexSizeInSimilarSearchResult(int n)
	{
		m_similarSearchResult.setIndexSize( n );
	}
	

	public void addResultDocumentToSimilarSearchResult()
	{
		try{
			m_similarSearchResult.addResultDocument( m_resultDocument );
		} catch( TrexException e) {
			log.errorT("Document could not be added to similar search result");
		}
	}
	
	public void setReturnCodeInSimilarSearchResult()
	{		
		TrexReturn ret = TrexReturn.createExternalError( returnCode, errorText );
		m_similarSearchResult.setErrorCode( ret );
	}



	public void setErrorCodeForException(TrexReturn ret)
	{		
		returnForException = ret;
	}


	public void setErrorCodeForException()
	{		
		// Builds the error from the current returnCode and errorText rather than taking one from
		// the caller.
		TrexReturn ret = TrexReturn.createExternalError( returnCode, errorText );
		returnForException = ret;
	}


	public TrexReturn getExceptionReturn()
	{		
		return returnForException;
	}

	
	public void setErrorCodeInSearchResult()
	{
		// Stored as the search result's last error; earlier calls are replaced, not added to.
		TrexReturn ret = TrexReturn.createExternalError( returnCode, errorText );
		m_searchResult.setLastError(ret);
	}


	public void setErrorCodeInTextMiningResultContainer()
	{
		TrexReturn ret = TrexReturn.createExternalError( returnCode, errorText );
		textMiningResultContainer.setErrorCode( ret );
	}


	public void createRelatedTerms()
	{
		relatedTerms = new RelatedTerms();
	}

	public void createRelatedTerm()
	{
		relatedTerm = new RelatedTerm();
	}

	public void setTermIDInRelatedTerm( String name )
	{
		relatedTerm.setId(name);
	}
	
	public void setTermNameInRelatedTerm( String name )
	{
		relatedTerm.setTermName(name);
	}

	public void setRelationNameInRelatedTerm( String name )
	{
		relatedTerm.setRelationName(name);
	}

	public void setRoleNameInRelatedTerm( String name )
	{
		relatedTerm.setRoleName(name);
	}
	
	public void setRankValueInRelatedTerm( float rankValue )
	{
		relatedTerm.setRank(rankValue);
	}

	public void setRankValueInRelatedTerm( String strRankValue )
	{
		float rankValue = parseFloat(strRankValue, 1, "setRankValueInRelatedTerm");
		relatedTerm.setRank(rankValue);
	}


	public void addRelatedTermToRelatedTerms()
	{
		relatedTerms.addRelatedTerm( relatedTerm );	
	}


	public void setErrorCodeInRelatedTerms()
	{
		TrexReturn ret = null;
		ret = TrexReturn.createExternalError(returnCode, errorText);
		relatedTerms.setErrorCode(ret);
	}


	public RelatedTerms getRelatedTerms(){
		return relatedTerms;
	}

	
	public CompleteTerms getCompleteTerms(){
		return completeTerms;
	}


	public void createTaxonomyTree(){
		m_taxonomyTree = new TaxonomyTree();
	}

	public void createTaxonomyNode(){
		m_taxonomyNode = new TaxonomyNode();
	}

	public void createTaxonomyTerm(){
		m_taxonomyTerm = new TaxonomyTerm();
	}

	public void createQueryEntry(){
		m_queryEntry = new QueryEntry();
	}

	public void setValueInQueryEntry(String value1, String value2, String queryOperator){
		try{
			m_queryEntry.setValue(value1, value2, queryOperator);
		} catch (TrexException e) {
			log.errorT("Values could not be set in QueryEntry");
		}
	}

	public void setRowTypeInQueryEntry(String rowType){
		try{
			m_queryEntry.setRowType(rowType);
		} catch (TrexException e) {
			log.errorT("RowType could not be set in QueryEntry");
		}
	}

	public void setContentTypeInQueryEntry(String contentType){
		try{
		  byte[] buffer = contentType.getBytes("UTF-8");
		  // Only the first UTF-8 byte is used, so "T" sets the byte value of 'T', a multi-byte
		  // character gives its lead byte, and an empty string sets nothing.
		  if (buffer.length > 0)
			 m_queryEntry.setContentType(buffer[0]);
		} catch (java.io.UnsupportedEncodingException ex) {
			log.errorT("Can not set ContentType. ContentType: " + contentType + ", " + TrexException.extractCallstack(ex));
		} catch (TrexException e) {
			log.errorT("ContentType could not be set in QueryEntry");
		}
	}

	public void setTermWeightInQueryEntry(float termWeight){
		try{
			m_queryEntry.setTermWeight(termWeight);
		} catch (TrexException e) {
			log.errorT("Term weight could not be set in QueryEntry");
		}
	}

	public void setTermWeightInQueryEntry(String strTermWeight){
		// Default 1 when the text is not a float, for example "x" becomes weight 1.0.
		float termWeight = parseFloat(strTermWeight, 1, "setTermWeightInQueryEntry");
		try{
			m_queryEntry.setTermWeight(termWeight);
		} catch (TrexException e) {
			log.errorT("Term weight could not be set in QueryEntry");
		}
	}

	public void setTermActionInQueryEntry(String termAction){
		try {
			byte[] buffer = termAction.getBytes("UTF-8");
			if (buffer.length > 0)
			  m_queryEntry.setTermAction(buffer[0]);
		} catch (java.io.UnsupportedEncodingException ex){
			// Here the encoding failure goes through log.throwing, unlike the content-type setter,
			// which uses errorT.
			log.throwing("Can not set termAction. termAction: " + termAction, ex);
		} catch (TrexException e) {
			log.errorT("TermAction could not be set in QueryEntry");
		}
	}

	public void setLocationInQueryEntry(String location){
		try{
			m_queryEntry.setLocation(location);
		} catch (TrexException e) {
			log.errorT("Location could not be set in QueryEntry");
		}
	}

	public void setLocationInQueryEntry(IndexName indexName, String attrName, String joinPathName){
		m_queryEntry.setLocation( indexName, attrName, joinPathName );
	}

	public void setIndexValueInQueryEntry(){
		// The index name serves as the entry's value here; setIndexNameInQueryEntry uses it as the
		// entry's location instead.
		m_queryEntry.setIndexValue( m_indexName );
	}

	public void setIndexNameInQueryEntry(){
		m_queryEntry.setIndexLocation( m_indexName );
	}

	public void setFuzzySimilarityInQueryEntry(float fuzzySimilarity){
		m_queryEntry.setFuzzySimilarity( fuzzySimilarity );
	}

	public void setFuzzySimilarityInQueryEntry(String strFuzzySimilarity){
		float fuzzySimilarity = parseFloat(strFuzzySimilarity,1,"setFuzzySimilarityInQueryEntry");
		m_queryEntry.setFuzzySimilarity( fuzzySimilarity );
	}

	public void setNearWidthInQueryEntry(int nearWidth){
		m_queryEntry.setNearWidth( nearWidth );
	}

	public void setNearOrderInQueryEntry(int nearOrder){
		m_queryEntry.setNearOrder( nearOrder );
	}

	public void setNearRankMethodInQueryEntry(int nearRanking)
	{
		m_queryEntry.setNearRanking( nearRanking );
	}
	public void setSearchTermFlags( int searchTermFlags ){
		m_queryEntry.setSearchTermFlags( searchTermFlags );
	}

	protected void setQueryPartNumberInQueryEntry(int queryPartNumber){
		m_queryEntry.setQueryPartNumber( queryPartNumber );
	}

	protected void setQueryBulkNumberInQueryEntry(int queryBulkNumber){
		m_queryEntry.setQueryBulkNumber( queryBulkNumber );
	}

	protected void setIsPredicateInQueryEntry(boolean isPredicate){
		m_queryEntry.setIsPredicate(isPredicate);
	}

	public void createQueryTermInfo(){
		m_queryTermInfo = new QueryTermInfo();
	}

	public void addQueryEntryToSearchResult(){
		// The current query entry can also go to a taxonomy node or an NLI result through their
		// own add methods.
		m_searchResult.addAdaptedQueryEntry( m_queryEntry );
	}

	public void addQueryTermInfoToQueryEntry(){
		m_queryEntry.addTermInfo( m_queryTermInfo );
	}

	public void setActualTermInQueryTermInfo( int term ){
		m_queryTermInfo.setActualTerm( term );
	}

	public void setTermInQueryTermInfo( String term ){
		m_queryTermInfo.setTerm( term );
	}

	public void setFlagInQueryTermInfo( int flag ){
		// Only 1 marks the term as changed; any other value leaves the flag as it was and does not
		// reset it to false.
		if( flag == 1 ){
			m_queryTermInfo.setTermChanged( true );
		}
	}

	public void setRankInQueryTermInfo( float rank ){
		m_queryTermInfo.setRank( rank );
	}

	public void setRankInQueryTermInfo( String strRank ){
		float rank = parseFloat(strRank, 1, "setRankInQueryTermInfo");
		m_queryTermInfo.setRank( rank );
	}

	public void setIdInTaxonomyNode( String id ){
		m_taxonomyNode.setId( id );
	}

	public void setNameInTaxonomyNode( String name ){
		m_taxonomyNode.setName( name );
	}

	public void setParentIdInTaxonomyNode( String parentId ){
		m_taxonomyNode.setParentId( parentId );
	}

	public void setParentWeightInTaxonomyNode( float parentWeight ){
		m_taxonomyNode.setParentWeight( parentWeight );
	}

	public void setParentWeightInTaxonomyNode( String strParentWeight ){
		float parentWeight = parseFloat(strParentWeight, 1, "setParentWeightInTaxonomyNode");
		m_taxonomyNode.setParentWeight( parentWeight );
	}

	public void setSimValInTaxonomyNode( float simVal ){
		m_taxonomyNode.setSimVal( simVal );
	}

	public void setSimValInTaxonomyNode( String strSimVal ){
		float simVal = parseFloat(strSimVal, 1, "setSimValInTaxonomyNode");
		m_taxonomyNode.setSimVal( simVal );
	}

	public void addQueryEntryToTaxonomyNode(){
		m_taxonomyNode.addQueryEntry( m_queryEntry );
	}

	public void addTaxonomyTermToTaxonomyNode(){
		m_taxonomyNode.addTerm( m_taxonomyTerm );
	}

	/**
	 * Unlike most add methods, a TrexException from the tree is passed on to the caller rather
	 * than logged.
	 */
	public void addTaxonomyNodeToTaxonomyTree() throws TrexException {
	    m_taxonomyTree.addNode( m_taxonomyNode );
	}

	public void setAttributeInTaxonomyTerm( String attribute ){
		m_taxonomyTerm.setAttribute( attribute );
	}

	public void setWeightInTaxonomyTerm( float weight ){
		m_taxonomyTerm.setWeight( weight );
	}

	public void setWeightInTaxonomyTerm( String strWeight ){
		float weight = parseFloat(strWeight, 1, "setWeightInTaxonomyTerm");
		m_taxonomyTerm.setWeight( weight );
	}

	public void setValue1InTaxonomyTerm( String value1 ){
		m_taxonomyTerm.setValue1( value1 );
	}

	public void setValue2InTaxonomyTerm( String value2 ){
		m_taxonomyTerm.setValue2( value2 );
	}

	public void setOperatorInTaxonomyTerm(String op){
		m_taxonomyTerm.setOperator( op );
	}

	public TaxonomyTree getTaxonomy(){
		return m_taxonomyTree;
	}

	public void addNodeId( String nodeId ){
		if( m_nodeList == null ){
			m_nodeList = new ArrayList();
		}
	    m_nodeList.add( nodeId );
	}

	public List getNodeIds(){
		// With no ids a new empty list is returned but not stored, so adding to it does not reach
		// m_nodeList.
		if( m_nodeList == null ){
			return new ArrayList();
		}
		else{
			return m_nodeList;
		}
	}

	//...error handling...
	public TrexReturn getReturn(){
		// 0 means success; any other code is wrapped as text in a 7202 return, so returnCode 5
		// gives TrexReturn(7202, "5", errorText).
		if( returnCode == 0 )
			return new TrexReturn( 0 );
		return new TrexReturn( 7202, String.valueOf(returnCode), errorText );
	}


	/**
	 * Only stores the flag; callers read it back through getIsAddingFeatures to decide how to
	 * route values.
	 */
	public void setIsAddingFeatures( boolean flag ){
		m_isAddingFeatures = flag;
	}

	public boolean getIsAddingFeatures(){
		return m_isAddingFeatures;
	}


	public void addAttributeDistribution( AttributeDistribution ad ){
		m_searchResult.addAttributeDistribution( ad );
	}

	public void addDistributionOverviewToSearchResult( AttributeDistributionOverview ado ){
		m_searchResult.addAttributeDistributionOverview( ado );
	}

	protected void start_TermAttrInfoState(){
	    m_termAttrInfo = new TermAttributeInfo();
	}

	protected void setQueryTermInTermAttrInfo(String queryTerm){
		m_termAttrInfo.setQueryTerm( queryTerm );
	}

	protected void addAttrDefToTermAttrInfo(String name, String type){
		m_termAttrInfo.addAttributeDefinition( name, type );
	}

	protected void addTermAttributeInfoToSearchResult(){
		// Needs start_TermAttrInfoState and an existing search result; both are used by reference.
		m_searchResult.addTermAttrInfo( m_termAttrInfo );
	}

	/**
	 * Returns the parsed value boxed, or 0 on malformed input; on failure it also stores a 7260
	 * return with the raw text, so "12x" yields 0 and sets the exception return.
	 */
	private Long parseLong(String param) {
		Long ret = null;
		long value = 0;
		ret = new Long(value);
        try{
               value = Long.parseLong(param);
		 } catch (NumberFormatException e){
			log.errorT("exception in parseLong: " + param + "exception: " + e.toString());
			TrexReturn ex = new TrexReturn( 7260, param);
			setErrorCodeForException(ex);
			return ret;
		 }
		ret = new Long(value);
		return ret;
	}



	
	/**
	 * Returns defaultVal when parsing fails, so "0.5" gives 0.5 while "" or "abc" gives the
	 * default and a log entry naming the calling method.
	 */
	private float parseFloat(String param, float defaultVal, String methodName) {
		float ret = defaultVal;
		try{
			ret = Float.parseFloat(param);
		} catch (NumberFormatException e){
			log.errorT("exception in parseFloat: " + param + " in method: " + methodName + ", explicitely set it to: " + String.valueOf(ret) + ", exception: " + e.toString() + ", " + TrexException.extractCallstack(e));
		}
		return ret;
	}

	/**
	 * Same pattern for integers: "42" gives 42, and "4.2" or null text gives defaultVal with a log
	 * entry.
	 */
	private int parseInt(String param, int defaultVal, String methodName) {
		int ret = defaultVal;
		try{
			ret = Integer.parseInt(param);
		} catch (NumberFormatException e){
			log.errorT("exception in parseInt: " + param + " in method: " + methodName + ", explicitely set it to: " + String.valueOf(ret) + ", exception: " + e.toString() + ", " + TrexException.extractCallstack(e));
		}
		return ret;
	}

	protected NLIResult getNLIResult(){
         return _nliResult;
    }

	protected void start_NLIResult(){
		_nliResult = new NLIResult( );
	}

	protected void start_NLIReqAttr(){
		_nliReqAttr =  new NLIReqAttr( );
	}

	protected void setNameInNLIReqAttr(String param){
		_nliReqAttr.setAttrName( param );
	}

	protected void setDescriptionInNLIReqAttr(String param){
		_nliReqAttr.setDescription( param );
	}

	protected void setInterpretationNumberInNLIReqAttr(String param){
		_nliReqAttr.setInterpretationNumber( parseInt(param, 0, "setInterpretationNumberInNLIReqAttr") );
	}

	protected void setQueryBulkNumberInNLIReqAttr(String param){
		_nliReqAttr.setQueryBulkNumber( parseInt(param, 0, "setQueryBulkNumberInNLIReqAttr") );
	}

    protected void setRequestedByUserInNLIReqAttr( String param ){
    	// 0 or unparsable text means not requested by the user; any other integer, including
    	// negatives, means requested.
    	if( parseInt(param, 0, "setQueryBulkNumberInNLIReqAttr") == 0 ){
    		_nliReqAttr.setRequestedByUser( false );
    	} else {
    		_nliReqAttr.setRequestedByUser( true );
    	}
    }

	protected void addNLIReqAttr2NLIResult(){
		_nliResult.addRequestedAttribute( _nliReqAttr );
	}

	protected void addDescription2NLIResult( String param ){
		_nliResult.addDescription( param );
	}

	protected void addQueryEntry2NLIResult(){
		_nliResult.addQueryEntry( m_queryEntry );
	}

	protected void addReqAttr2NLResult( String attrName ){
		// Records an attribute name that applies to every query of the NLI result, separate from
		// the per-interpretation NLIReqAttr objects.
		_nliResult.addReqAttr4AllQueries( attrName );
	}

	protected void setNumOfInterpretInNLIResult( String number ){
		_nliResult.setNumOfInterpretations( parseInt(number, 0, "setNumOfInterpretInNLIResult") );
	}

	protected void setSerializedNLIResultInNLIResult( String serializedNLIResult ){
		_nliResult.setSerializedNLIResult( serializedNLIResult );
	}

	protected void createNLISearchResult(){
    	_nliSearchResult = new NLISearchResult();
    }

    protected void setSearchResultInNLISearchResult(){
		// Links the current m_searchResult, so the search result must be created before this call.
		_nliSearchResult.setSearchResult( m_searchResult );
    }

	protected NLISearchResult getNLISearchResult(){
		return _nliSearchResult;
	}

	protected void addNLIReqAttr2NLISearchResult(){
		_nliSearchResult.addDisplayAttr( _nliReqAttr );
	}

	protected void finishSearchTableState() {
	    // Copies from m_searchResult, so the search result should be complete before the table
	    // state ends.
	    _searchTableResult.transferSearchResult2SearchTableResult( m_searchResult );
	}
	
    protected void setTableRowCount(String param){
	    // Unparsable text gives 0 rows; the count only matters if it is set before the first
	    // createResultTable.
	    _tableRowCount = parseInt(param, 0, "setTableRows");
    }
	
    protected void setTableColCount(String param){
    	_tableColCount = parseInt(param, 0, "setTableCols");
    }

	protected void createResultTable() {
		// The table is built only once per reactor, sized by the counts set so far; a second table
		// in the same response reuses the first.
		if (_resultTable == null){
		  _resultTable = new ResultTable(_tableRowCount,_tableColCount);
		}
	}

	
	protected void createNewColSpec(){
		_colSpec = new ColSpec();
	}
	
	protected void setColTypeInColSpec(String param){
		_colSpec.setColType( parseInt(param, 0, "setColTypeInColSpec") );
	}

	protected void setColNameInColSpec(String param){
		_colSpec.setColName( param );
	}

	protected void addColSpec2ResultTable(){
		// Both the table and the current column spec must exist; createNewColSpec starts a fresh
		// spec for each column.
		_resultTable.addColSpec( _colSpec );		 
	}

	protected void setResultTableValue(int row, int col, String value){
		// Row and column address the table created in createResultTable, sized by the parsed row
		// and column counts.
		_resultTable.set( row, col, value );
	}

	protected void setResultTableInSearchTableResult() {
	    // Attaches the table by reference, so values set after this call still appear in the
	    // search table result.
	    _searchTableResult.setResultTable( _resultTable );
	}

}
