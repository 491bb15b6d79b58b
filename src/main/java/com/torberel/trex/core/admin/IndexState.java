/*
 * Reads the elements of one index in an admin response. Leaf elements have empty start handlers,
 * and their end handlers cast the element text to String and pass it to a reactor setter.
 * Structured elements such as lists, locations, time stamps, the meta model and the return start a
 * nested state through begin. For several of them the reactor is first told to open a new
 * collection, and at the end to attach it. Handlers are looked up by name in one method table
 * shared by all instances.
 */
package com.torberel.trex.core.admin;

import java.lang.reflect.Method;
import java.util.Hashtable;

import org.xml.sax.SAXException;

/**
 * Handles the single index object definitions.
 */
class IndexState  extends AdminBaseState
{
  /**
   * Filled by the first instance constructed and reused by every later one, since it is static and
   * is only built while it is still null.
   */
  private static Hashtable methodTable = null;

  /**
   * Creates the state with the given backreference.
   * @param reactor_
   */
  public IndexState(AdminResponseReactor reactor_)
  {
    super(reactor_);
    if(methodTable == null)
    {
        methodTable = this.makeMethodTable();
    }
  }

  /**
   * Looks up the handler method registered under the given name.
   *
   * @param methodName a <code>String</code> value
   * @return a <code>Method</code> value
   */
  public Method findMethod( String methodName)
  {
    // Returns null when the table has no entry under the given name.
    return (Method) methodTable.get(methodName);
  }

  public void start_IndexID()throws SAXException{}
  /**
   * Element text arrives as Object; the cast expects a String and throws ClassCastException for
   * any other type.
   */
  public void end_IndexID( Object data ) throws SAXException
  { reactor.setIndexId((String)data); }

  public void start_DocCounter()throws SAXException{}
  /**
   * The count is forwarded as raw text and is not parsed into a number here.
   */
  public void end_DocCounter( Object data ) throws SAXException
  { reactor.setDocCounter((String)data); }

  public void start_useQueueServer()throws SAXException{}
  /**
   * This flag and the isPublic, isSearchable and isWritable flags below are forwarded as text,
   * with no boolean conversion in this state.
   */
  public void end_useQueueServer( Object data ) throws SAXException
  { reactor.setUseQueueServer((String)data); }

  public void start_isPublic()throws SAXException{}
  public void end_isPublic( Object data ) throws SAXException
  { reactor.setIsPublic((String)data); }

  public void start_isSearchable()throws SAXException{}
  public void end_isSearchable( Object data ) throws SAXException
  { reactor.setIsSearchable((String)data); }

  public void start_isWritable()throws SAXException{}
  public void end_isWritable( Object data ) throws SAXException
  { reactor.setIsWritable((String)data); }

  public void start_AutoReplication()throws SAXException{}
  public void end_AutoReplication( Object data ) throws SAXException
   { reactor.setIsAutoReplication((String)data); }

  public void start_keepContent()throws SAXException{}
  public void end_keepContent( Object data ) throws SAXException
  { reactor.setKeepContent((String)data); }

  public void start_precalculatedFeatures()throws SAXException{}
  public void end_precalculatedFeatures( Object data ) throws SAXException
  { reactor.setPrecalculatedFeatures((String)data); }

  public void start_DuplicateDetectionFlag()throws SAXException{}
  public void end_DuplicateDetectionFlag( Object data ) throws SAXException
  { reactor.setDuplicateDetectionFlag((String)data); }

  public void start_MemoryIndexFlag()throws SAXException{}
  public void end_MemoryIndexFlag( Object data ) throws SAXException
  { reactor.setMemoryIndexFlag((String)data); }

  public void start_IndexType()throws SAXException{}
  public void end_IndexType( Object data ) throws SAXException
  { reactor.setIndexType((String)data); }

  public void start_LogicalIndexType()throws SAXException{}
  public void end_LogicalIndexType( Object data ) throws SAXException
  { reactor.setLogicalIndexType((String)data); }

  public void start_TMEngineName()throws SAXException{}
  public void end_TMEngineName( Object data ) throws SAXException
  { reactor.setTMEngineName((String)data); }

  public void start_ClassificationFlag()throws SAXException{}
  public void end_ClassificationFlag( Object data ) throws SAXException
  { reactor.setClassificationFlag((String)data); }

  public void start_useTextMining()throws SAXException{}
  public void end_useTextMining( Object data ) throws SAXException
  { reactor.setTextMiningFlag((String)data); }
  
  public void start_FilterFlag()throws SAXException{}
  public void end_FilterFlag( Object data ) throws SAXException
  { }

  /**
   * Both spellings, AutoCreateLanguages and autoCreateLanguages, call the same setter, so either
   * element name sets the value.
   */
  public void start_AutoCreateLanguages()throws SAXException{}
  public void end_AutoCreateLanguages( Object data ) throws SAXException
  { reactor.setAutoCreateLanguages((String)data); }
  
  public void start_autoCreateLanguages()throws SAXException{}
  public void end_autoCreateLanguages( Object data ) throws SAXException
  { reactor.setAutoCreateLanguages((String)data); }

  public void start_Description()throws SAXException{}
  public void end_Description( Object data ) throws SAXException
  { reactor.setDescription((String)data); }
  
  public void start_sizeForDeltaIndex()throws SAXException{}
  public void start_multiLangDocs()throws SAXException{}
  public void end_multiLangDocs( Object data ) throws SAXException
  {reactor.setMultiLangDocs((String)data);}
  
  /**
   * Ends the lowercase sizeForDeltaIndex element whose start handler sits above multiLangDocs;
   * SizeForDeltaIndex further down calls the same setter, so both spellings are accepted.
   */
  public void end_sizeForDeltaIndex( Object data ) throws SAXException
  { reactor.setSizeForDeltaIndex((String)data); }

  public void start_QueueServerLocation() throws SAXException {
    // The reactor opens a queue server location before the nested state reads its children, and
    // end_QueueServerLocation closes it, so the two calls come in pairs around the child elements.
    reactor.start_queueServerLocation();
    begin(new QueueServerLocationState(reactor));
  }
  public void end_QueueServerLocation( Object data ) throws SAXException {
    reactor.end_queueServerLocation();
  }

  public void start_TimeStamps() throws SAXException {
    // Time stamps are read entirely by the nested state, so the end handler has nothing to add.
    begin(new TimeStampsState(reactor));
  }
  public void end_TimeStamps( Object data ) throws SAXException { }

  public void start_LanguageIndexInfoList() throws SAXException {
    // Opens a new list in the reactor before the nested state reads the entries;
    // end_LanguageIndexInfoList then passes it on through setLanguageIndexInfoListOfAdminIndex.
    reactor.start_LanguageIndexInfoList();
    begin(new LanguageIndexInfoListState(reactor));
  }
  public void end_LanguageIndexInfoList( Object data ) throws SAXException {
    reactor.setLanguageIndexInfoListOfAdminIndex();
  }

  public void start_MetaModel() throws SAXException {
    begin(new MetaModelState(reactor));
  }
  public void end_MetaModel( Object data ) throws SAXException { }

  public void start_FSSAttrList() throws SAXException {
    begin(new FSSAttrListState(reactor));
  }
  public void end_FSSAttrList( Object data ) throws SAXException { }

  public void start_LAISOList() throws SAXException{
    // Same pattern as the language index info list: the reactor opens a list here, and
    // end_LAISOList passes it on with setLaisoListOfAdminIndex. IndexLAISOState opens the same
    // list, but its end handler does not pass it on.
    reactor.start_LAISOList();
    begin(new LAISOListState(reactor));
  }
  public void end_LAISOList( Object data ) throws SAXException {
    reactor.setLaisoListOfAdminIndex();
  }

  /**
   * Taxonomy, document attribute and technical attribute lists are read entirely by their nested
   * states, with no reactor call here at start or end.
   */
  public void start_TaxonomyList() throws SAXException {
    begin(new TaxonomyListState(reactor));
  }
  public void end_TaxonomyList( Object data ) throws SAXException { }

  public void start_DocAttributeList() throws SAXException {
    begin(new DocAttributeListState(reactor));
  }
  public void end_DocAttributeList( Object data ) throws SAXException { }

  public void start_TechAttributeList() throws SAXException {
    begin(new TechAttributeListState(reactor));
  }
  public void end_TechAttributeList( Object data ) throws SAXException { }

  public void start_TypeOfIndex()throws SAXException{}
  public void end_TypeOfIndex( Object data ) throws SAXException
  { reactor.setTypeOfIndex((String)data); }

  public void start_PhysicalIndexList() throws SAXException {
    // Physical and language index lists are opened in the reactor here, but their end handlers are
    // empty, unlike the LAISO and language index info lists.
    reactor.start_PhysicalIndexList();
    begin(new PhysicalIndexListState(reactor));
  }
  public void end_PhysicalIndexList( Object data ) throws SAXException { }

  public void start_LanguageIndexList() throws SAXException {
    reactor.start_LanguageIndexList();
    begin(new LanguageIndexListState(reactor));
  }
  public void end_LanguageIndexList( Object data ) throws SAXException { }

  public void start_SizeForDeltaIndex()throws SAXException{}
  public void end_SizeForDeltaIndex( Object data ) throws SAXException
  { reactor.setSizeForDeltaIndex((String)data); }

  public void start_useTemporaryDeltaIndexes()throws SAXException{}
  public void end_useTemporaryDeltaIndexes( Object data ) throws SAXException
  { reactor.setUseTemporaryDeltaIndexesInAdminIndex((String)data); }

  public void start_useFastUpdateWithTempDelta()throws SAXException{}
  public void end_useFastUpdateWithTempDelta( Object data ) throws SAXException
  { reactor.setUseFastUpdateWithTempDelta((String)data); }

  /**
   * Extension, key attribute and range attribute lists are likewise read only by their nested
   * states.
   */
  public void start_ExtensionList() throws SAXException {
    begin(new ExtensionListState(reactor));
  }
  public void end_ExtensionList( Object data ) throws SAXException { }

  public void start_KeyAttributeList() throws SAXException {
    begin(new KeyAttributeListState(reactor));
  }
  public void end_KeyAttributeList( Object data ) throws SAXException { }
  public void start_useExternalKeys()throws SAXException{}
  public void end_useExternalKeys( Object data ) throws SAXException
  { reactor.setUseExternalKey((String)data); }
  
  public void start_fastPreprocessing()throws SAXException{}
  public void end_fastPreprocessing( Object data ) throws SAXException
  { reactor.setFastPreprocessing((String)data); }
  
  public void start_docsChangeLanguage()throws SAXException{}
  public void end_docsChangeLanguage( Object data ) throws SAXException
  { reactor.setDocsChangeLanguageInAdminIndex((String)data); }
  
  public void start_insertOnlyMode()throws SAXException{}
  public void end_insertOnlyMode( Object data ) throws SAXException
  { reactor.setInsertOnlyModeInAdminIndex((String)data); }
  
  public void start_RangeAttrList() throws SAXException {
    begin(new RangeAttrListState(reactor));
  }
  public void end_RangeAttrList( Object data ) throws SAXException { }

  public void start_Return() throws SAXException {
    // Places the nested return state between start_TrexReturn here and end_TrexReturn in the end
    // handler; IndexServerState uses the same pair, while IndexExistsState uses the ForException
    // variants.
    reactor.start_TrexReturn();
    begin(new ReturnState(reactor));
  }
  public void end_Return( Object data ) throws SAXException {
    reactor.end_TrexReturn();
  }

  public Object finish()
  {
    // Returns null because every value has already been passed to the reactor during parsing, so
    // there is no result object to hand back.
    return null;
  }
}
