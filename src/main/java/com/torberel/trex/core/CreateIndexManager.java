package com.torberel.trex.core;

import com.sap.tc.logging.Location;
import com.torberel.trex.TrexException;
import com.torberel.trex.core.util.HttpServerURL;
import com.torberel.trex.core.util.jARM.TREXIMonitor;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * This class allows to create an TREX index using different implementation
 * classes of com.torberel.trex.core.AbstractCreateIndex.
 *
 * Before creating the index, different parameters may have to be set.
 * @see com.torberel.trex.core.AbstractCreateIndex
 */

public class CreateIndexManager extends BaseManager
{

  /**
   * Holds the index name for this search manager
   */
  private String indexName;

  /**
   * Mode of the HTTP server URL
   */
  private String mode;

  private String host;

  private int port;

  private String file ;
  //HttpserverURL - set manually
  private String m_httpserverurl;  
  /**
   * A plain index name that must be set before createIndex. indexName, by contrast, holds the id
   * reported after creation.
   */
  private String m_indexId;
  private String language = "EN";

  private boolean miningFlag = true;

  private boolean classificationFlag = false;

  private boolean isPublic = true;

  private boolean autoCreateLanguages = true;

  private boolean autoReplication = true;

  private boolean isSearchable = true;

  private boolean keepContent = true;

  private boolean precalculateFeatures = false;

  /**
   * Both type fields default to 0, meaning a physical index with the split logical type.
   */
  private int indexType = INDEX_TYPE_TREX_PHYSICAL_INDEX;

  private int logicalIndexType = LOG_INDEX_TYPE_TREX_SPLITTED_INDEX;

  /**
   * Passed unchanged to the create call; 0 unless set.
   */
  private int _noPhysicalIndexes = 0;

  /**
   *  use a queue server to create the index
   */
  private boolean queueServerFlag = true;

  /**
   * holds the max. number of documents for a delta index
   * 0 means: take the default value as defined in conf.txt
   */
  private int m_sizeForDeltaIndex = 0;

  /**
   * holds a String for the max. number of documents for a delta index
   * this can has the same values as allowed for CREATE INDEX TREXcli
   * format: n  (where n must be an integer >= 0)
   *  OR     n <optimize option>
   * 'optimize option' is one of ( BOTH, TRESHOLD, STATIC, INHERENT )
   * This is an alternative to m_sizeForDeltaIndex; if both are set,
   * m_strSizeForDeltaIndex has the precedence
   */
  private String m_strSizeForDeltaIndex = null;


  /**
   * determines whether a temporary delta index should be used
   * This will help to avoid inconsistencies during index update if the
   * process died
   */
  private boolean m_useTemporaryDeltaIndexes = false;

  /**
   * Flag for multiple language documents
   * !!!!!!!!!!!!!!!!!!!!!!!!!!!!!
   * The property-known flag has to be set for each attribute
   */
  private boolean m_multiLangDocs = false;

  /**
   * creates index in memory(TREXLiveCache) without any save operation
   */
  private boolean m_memoryIndexFlag = false;

  /**
   * if true, duplicate detection shall be done for the index
   */
  private boolean m_duplicateDetectionFlag = false;

  /**
   * Specifies the search engine that the index is based on.
   */
  private String searchEngine = "DRFUZZY";

  /**
   * an instance of docAttributeList has to be referenced in
   *  createindex for one specific index only
   */
  private List docAttributeList = new ArrayList();

  private List techAttributeList = new ArrayList();

  private ArrayList physicalIndexList = new ArrayList();

  private ArrayList languageIndexList = new ArrayList();

  private String description = null;

  /**
   * The list of extensions.
   *
   * Structure of the list:<br>
   * item 1: extension;<br>
   * item 2: extensionPosition (optional)
   */
  private List extensionList = new ArrayList();

  /**
   * Holds a list of key attributes.
   *
   **/
  private List keyAttributeList = new ArrayList();

  /**
   * Should an external key be used for index creation.
   *
   **/
  private boolean useExternalKey = true;

  /**
   * A list for all partition attributes
   */
  private ArrayList partitionAttrList = new ArrayList();

  /**
   * holds the specification of the partitions (paritionfunktion)
   */
  private String _partitionSpec = null;

  /**
   *  use fast preprocessing for index creation.
   */
  private boolean _fastPreprocessing = false;

  /**
   * List of all attributes for the free style search
   */
  private List fssAttrList = new ArrayList();
  /**
   * Flag to signal that all attributes are relevant for the free style
   * search
   */
  private boolean m_allAttrsFreeStyleRelevant = false;

  //
  // The importPath and directUse parameter are used only for CREATE INDEX
  // trex commands based on the TrexcreateIndex parser.
  //
  protected String importPath = null;
  protected boolean directUse = false;

  /**
   * sets the writable-flag in the importPath
   */
  protected boolean importWritable = true;

  /**
   * holds the template index 
   * if set, the specified template is used 
   */
  private String _templateIndex = null; 

  /**
   * if true, all documents may change their language
   * !!!!!!!!! if the options AEOnly or QAX are set, this flag will be ignored!!!!!!!!!!!
   */
  private boolean _docsChangeLanguage = true;


  /**
   * determines which type of analyzer (tokenizer) shall be used  
   */
  private int _analyzerType = TREX_ANALYZER_TYPE_STANDARD;             //default is STANDARD

  /**
   * if true, documents are not physically deleted but marked as 'deletable'
   */
  private boolean _bInsertOnlyMode = false;

  /**
   * use only the AE's types (no lemmatisation)
   */
  private boolean _bUseAEOnly = false;
  
  /**
   * The union, range and concat lists stay null until their first add method runs, and null is
   * what createIndex passes for them until then.
   */
  private ArrayList<String> _unionList = null;
  
  private ArrayList<RangeAttr> _rangeAttrList = null;
  
  private ArrayList<ConcatAttribute> _concatAttrList = null;

  /**
   * Flag if httpserverURL has been set manually
   */
  private boolean m_httpserverManuallySet = false;

  /**
   * holds the location of the qserver to be used for index creation
   */
  private com.torberel.trex.core.util.Location qServerLocation = null;

  /**
   * holds the location of the index server to be used for index creation
   */
  private com.torberel.trex.core.util.Location indexServerLocation = null;

  private static Location log = Location.getLocation(CreateIndexManager.class.getName());

  /**
   * If set, the docs will be analyzed with the Standard Analyzer 
   */
  public static final int TREX_ANALYZER_TYPE_STANDARD		 = 2;
  /**
   * If set, the statistical analyis won't be used. 
   */
  public static final int TREX_ANALYZER_TYPE_FAST_ANALYZER		 = 0;
  
  public final static int INDEX_TYPE_TREX_PHYSICAL_INDEX = 0;

  public final static int INDEX_TYPE_TREX_LOGICAL_INDEX  = 1;

  /**
   * Both spellings of the split index type have the value 0, so either can be passed to
   * setLogicalIndexType.
   */
  public final static int LOG_INDEX_TYPE_TREX_SPLITTED_INDE = 0;

  public final static int LOG_INDEX_TYPE_TREX_SPLITTED_INDEX = 0;

  public final static int LOG_INDEX_TYPE_TREX_LANGUAGE_INDEX = 1;

  //
  // Defines for extension types
  //


  public static final String EXT_POS_BEFORE_HTTP = "when:beforeHTTP";
  /**
   * Like EXT_POS_BEFORE_HTTP, these are meant as the extPos argument of addExtension(String,
   * String).
   */
  public static final String EXT_POS_BEFORE_FILTER = "when:beforeFILTER";
  public static final String EXT_POS_BEFORE_LEXICON = "when:beforeLEXICON";

  // Attribute extensions.
  public static final String EXT_NAME_DUBLIN_CORE = "python:dc";
  public static final String EXT_NAME_DUBLIN_CORE_WITH_NAMESPACE  = "python:dcx";
  public static final String EXT_NAME_XML_EXTRACTOR  = "python:xmlextractor";

  // Federated search extension.
  public static final String EXT_NAME_FEDERATED_SEARCH  = "python:federatedsearch";

  /**
   * Execute the creation of a new TREX index.
   * Depending on the instantiated AbstractCreateIndex class
   * the parameters have to be set correctly
   *
   * @see AbstractCreateIndex
   *
   * @see #setIndexId
   *
   * @see #setSearchEngine
   * The default search engine is DRFUZZY
   *
   * @see #setLanguage
   * The default language is EN
   *
   * @see #setIsPublic
   * The default value is true
   *
   * @see #setIsSearchable
   * The default value is true
   *
   * @see #setPrecalculateFeatures
   * The default value is false
   *
   * @see #setDuplicateDetectionFlag
   * The default value is false
   *
   * @see #addDocumentAttribute
   *
   * @see #addTechnicalAttribute
   */

  public void createIndex() throws TrexException
  {

    TREXIMonitor monitor = new TREXIMonitor();

    try
      {
        monitor.startComponent("EP:KM:TREX:CREATE");
        monitor.compAction("EP:KM:TREX:CREATE", "create index " + indexName);

        TrexConfigManager conf = TrexFactory.getTrexConfigManager();

        // Checked before the create instance is built, so a missing index id fails with
        // TrexException 7230.
        if (m_indexId == null) {
          throw new TrexException(7230);
	      }

        AbstractCreateIndex ci = getNewCreateIndexInstance(conf);
        ci.setHttpServerManuallySet(m_httpserverManuallySet);
        ci.setIndexId(m_indexId);
        ci.setSearchEngine(searchEngine);
        ci.setLanguage(language);
	      ci.setTemplateIndex(_templateIndex);         //may be null, what means set no template index

        ci.setMiningFlag(miningFlag);

	      ci.setAutoReplication(autoReplication);

        ci.setAutoCreateLanguagesFlag(autoCreateLanguages);
        ci.setKeepContent(keepContent);
        ci.useQueueServer(queueServerFlag);

        ci.setIsPublic(isPublic);
        ci.setIsSearchable(isSearchable);
        ci.setKeepContent(keepContent);
        ci.setPrecalculateFeatures(precalculateFeatures);
    ci.setIndexType(indexType);
    // Next comes the delta index size. The string form always wins. The int form is used only when
    // the string is null and the int is above 0, so 5000 is sent as "5000". With the string null
    // and the int at 0 or below, null is passed and the default applies.
    ci.setLogicalIndexType(logicalIndexType);
    //set the max. size of the delta index if set
    if (m_strSizeForDeltaIndex == null && m_sizeForDeltaIndex > 0)     //only if it was not set by String
        ci.setSizeForDeltaIndex(String.valueOf(m_sizeForDeltaIndex));
    else
        ci.setSizeForDeltaIndex(m_strSizeForDeltaIndex);    //if set to null, the default value is used anyway

    ci.setUseTemporaryDeltaIndexes(m_useTemporaryDeltaIndexes);
	  ci.setMultiLangDocs(m_multiLangDocs);
    ci.setMemoryIndexFlag(m_memoryIndexFlag);
    ci.setDuplicateDetectionFlag(m_duplicateDetectionFlag);

    ci.setImportPath(importPath);
    ci.setDirectUseFlag(directUse);
    ci.setImportWritableFlag(importWritable);

    ci.setInsertOnlyMode(_bInsertOnlyMode);
    ci.setDocsChangeLanguage(_docsChangeLanguage);

        // Attributes are handed over in the order they were added.
        Iterator dit = docAttributeList.iterator();
        while (dit.hasNext())
          {
            ci.addDocumentAttribute((AttributeDefinition) dit.next());
          }
        dit = techAttributeList.iterator();
        while (dit.hasNext())
          {
            ci.addTechnicalAttribute((MetaIndexAttribute) dit.next());
          }

        ci.setDescription(description);
        // set index location
        ci.setQServerLocation(qServerLocation);
        ci.setIndexServerLocation(indexServerLocation);
		//URL manually set?
		if (m_httpserverManuallySet)
   { 
            // The manual URL is parsed again from the stored string. An invalid value is logged
            // and rethrown as TrexException 7219 with the URL and the cause.
            try {
                ci.setUrl(HttpServerURL.getURL(m_httpserverurl));
            } catch (TrexException ex) {
                log.errorT("URL: '" + m_httpserverurl + "' is not a valid URL: " + ex.getMessage());
                throw new TrexException(7219, m_httpserverurl, ex);
            }
        }

        // The lists are never emptied after createIndex, so a second call on the same manager
        // sends all earlier entries again.
        ci.setExtensionList(extensionList);
        ci.setKeyAttributeList(keyAttributeList);
        ci.setUseExternalKey(useExternalKey);
        ci.setFastPreprocessing(_fastPreprocessing);
        ci.setFreeStyleSearchAttributeList(fssAttrList);
        ci.setAllAttrsFreeStyleRelevant(m_allAttrsFreeStyleRelevant);
        ci.setPhysicalIndexList(physicalIndexList);
        ci.setLanguageIndexList(languageIndexList);
	      ci.setNoPhysicalIndexesToBeCreated(_noPhysicalIndexes);
        //set partition attribute list
        ci.setPartitionAttributeList(partitionAttrList);
        //set partition specification
        ci.setPartitionSpec(_partitionSpec);

        ci.setAnalyzer(_analyzerType);
        
        ci.setUseAEOnly(_bUseAEOnly);
        
        ci.setUnionIndexes(_unionList);
        ci.setRangeAttrList(_rangeAttrList);
		ci.setConcatAttrList(_concatAttrList);
        
        ci.createIndex();
        // indexName is filled only here, after a successful create, with the id reported by the
        // create call. getIndexId therefore returns null until createIndex has run, not the name
        // given to setIndexId.
        indexName = ci.getIndexId();
        log.infoT("Index " + ci.getIndexId() + " was created successfully");
      }
    finally
      {
        // Runs also when creation fails, so the monitor component and request are always closed.
        monitor.endComponent("EP:KM:TREX:CREATE");
        monitor.endRequest();
        monitor = null;
      }
  }

  /**
   * Sets the index with the specified id.
   *
   * @param indexName
   *        for example Infodir.
   */
  public void setIndexId(String indexName) throws TrexException {
      // Sets only the name. A manual URL from an earlier five-argument call stays in effect for
      // createIndex.
      m_indexId = indexName;
  }

  /**
   * Sets the index with the specified id.<br>
   *
   * @param indexName
   *        for example Infodir.
   * @param mode
   *        for example python or pythonsoap
   * @param host
   *        the host name
   * @param port
   *        for example 80
   * @param file
   *        for example i
   */
  public void setIndexId(String indexName, String mode, String host, int port, String file) throws TrexException {
      // The name and URL parts are stored before the URL is built. If getURL throws, they remain
      // set, but the manual URL flag keeps its previous value.
      m_indexId = indexName;
		  this.mode = mode;
		  this.host = host;
		  this.port = port;
		  this.file = file;

      m_httpserverurl = HttpServerURL.getURL(mode, host, port, file).toString();
		  m_httpserverManuallySet = true;

      if (log.beDebug()) {
	        log.debugT("Index '" + indexName + "': parameters were set manually to "
		      + "mode '" + mode + "', host '" + host + "', port '" + port + "', file '" + file + "'");
      }
  }

  /**
   * Returns the index which is actualized or searched through.
   */
   public String getIndexId() throws TrexException {
     return indexName;
   }

  /**
   * Sets the mode and the URL parts without marking the URL as set manually.
   */
  public void setModeAndUrl(String mode, String host, int port, String file) {
        this.mode = mode;
        this.host = host;
        this.port = port;
        this.file = file;
  }

  /**
   * !!!!!!!!!!!!!!!!!!!!!!!!!!!!!
   * The property-known flag has to be set
   * !!!!!!!!!!!!!!!!!!!!!!!!!!!!!
   */
  public void addDocumentAttribute(String name, String type, boolean textMiningRelevant,
    boolean classificationAttribute)  throws TrexException
    {
        // until now classificationAttribute is not used so ignore
        docAttributeList.add(
            new AttributeDefinition(name,type, textMiningRelevant));
    }

  /**
   * The parameter propertyKnownFlag is not stored by this method.  If you want to set
   * it you have to use the method <br>
   * PropertyManager.changeProperty().
   * !!!!!!!!!!!!!!!!!!!!!!!!!!!!!
   * The property-known flag has to be set
   * !!!!!!!!!!!!!!!!!!!!!!!!!!!!!
   *
   * @param textMiningRelevant - Can has the values 0 or 1.
   *
   */
  public void addDocumentAttribute(String name, String type, boolean textMiningRelevant)
        throws TrexException
  {
        docAttributeList.add(
            new AttributeDefinition(name,type, textMiningRelevant));
  }

  /**
   * the propertyKnownFlag is not stored by this method
   * If you want to set it you have to use the method changeProperty
   * @param def
   * @throws com.torberel.trex.TrexException
   */
  public void addDocumentAttribute(AttributeDefinition def) throws TrexException
  {
    // Stored as given; no copy is made here.
    docAttributeList.add(def);
  }

  public void addTechnicalAttribute(String name, String type, String value, String translation)
  {
    techAttributeList.add(new MetaIndexAttribute(name, type, value, translation));
  }

  public void addPhysicalIndex(String indexId, String indexserver)
  {
    // Entries are appended with no duplicate check.
    physicalIndexList.add(new IndexList(indexId, indexserver));
  }

  public void addFreeStyleSearchAttribute(String freeStyleSearchAttr)
  {
    // Without an explicit weight the attribute gets weight 1.
    fssAttrList.add(new PropWeight(freeStyleSearchAttr, 1f));
  }

  public void addFreeStyleSearchAttribute(String freeStyleSearchAttr, float weight)
  {
    fssAttrList.add(new PropWeight(freeStyleSearchAttr, weight));
  }

  public void setAllAttrsFreeStyleRelevant(boolean allAttrsFreeStyleRelevant)
  {
    m_allAttrsFreeStyleRelevant = allAttrsFreeStyleRelevant;
  }

  /**
   * adds a mime type to the extensionList. This mime type will not be
   * filtered but will be handled as plain ascii text. All other parts
   * of crawling, importing, creating, updating, searching and deleting
   * are not affected.
   *
   * Therefore the mime type will be added to the list with the
   * extension and the documents with this extension will not be
   * modifed by the filters in the content preprocessing component.
   *
   * This functionality will only work, if you create a new index.
   *
   * @param extension
   *       Valid mime type (for example text/html)
   */
  public void addExtension(String extension)
  {
    // Adds a single entry with no position to the same flat list used by addExtension(String,
    // String).
    extensionList.add(extension);
  }

  /**
   * Adds an extension calculated for the FreeText Index Creation to the
   * list of extensions
   *
   * @param extName
   *        The extension to be added
   * @param extPos
   *         Position of extension handling in document processing (may be null)
   * @see #EXT_POS_BEFORE_HTTP
   * @see #EXT_POS_BEFORE_FILTER
   * @see #EXT_POS_BEFORE_LEXICON
   */
   public void addExtension(String extName, String extPos)
  {
    // The extension list is flat: a name is followed by its position only when extPos is not null.
    // For example, addExtension(EXT_NAME_DUBLIN_CORE, null) followed by
    // addExtension(EXT_NAME_XML_EXTRACTOR, EXT_POS_BEFORE_FILTER) leaves three entries: python:dc,
    // python:xmlextractor, when:beforeFILTER.
    extensionList.add(extName);
    if (null != extPos)
        extensionList.add(extPos);
  }

  /**
   * Adds a key attribute to a list of key attributes.
   *
   * @param keyAttribute
   *        Name of key attribute.
   **/
  public void addKeyAttribute(String keyAttribute)
  {
    keyAttributeList.add(keyAttribute);
  }

  public void addPartitionAttribute(String partitionAttribute) {
     partitionAttrList.add(partitionAttribute);
  }



  /**
   * Sets the useExternalKey for index creation.
   *
   * @param useExternalKey
   **/
  public void setUseExternalKey(boolean useExternalKey) {
    this.useExternalKey = useExternalKey;
  }

  /**
   * Sets the useFastPreprocessing for index creation.
   *
   * @param fastPreprocessing
   **/
  public void setFastPreprocessing(boolean fastPreprocessing) {
    _fastPreprocessing= fastPreprocessing;
  }


  /**
   * Do not use this method anymore. Logical lanuage index can
   * only be created when the index is created.<br>
   * @see #createIndex()
   **/
  public void addLanguageIndex(String indexId, String indexserver)
  {
    languageIndexList.add(new IndexList(indexId, indexserver));
  }

  /**
   * Sets the language for any newly indexed content in the specified index.
   * For loaded indexes the parameter is ignored.<br>
   *
   * The possible languages are:<br>
   *       SPANISH <br>
   *       DUTCH <br>
   *       FRENCH <br>
   *       GERMAN <br>
   *       ITALIAN <br>
   *       NORWEGIAN <br>
   *       JAPANESE <br>
   *       SWEDISH <br>
   *       PORTUGUESE <br>
   *       FINNISH <br>
   *       ENGLISH <br>
   *       DANISH <br>
   *       GALICIAN <br>
   *       CATALAN <br>
   *
   * @param language
   *        two-letter abbreviation for the language
   */
  public void setLanguage(String language) throws TrexException
  {
    // A null language is ignored and the previous value, EN by default, stays.
    if (null != language) this.language = language;
  }

  /**
   * This parameter is not used in TREX anymore. It is only used for
   * compatitbly reasons to older releases.<br>
   * Do not use this parameter!
   **/
  public void setSearchEngine(String searchEngine) throws TrexException
  {
    // check for the supported search engine types
    if (searchEngine.equals("DRFUZZY") || searchEngine.equals("VERITY")
        || searchEngine.equals("FULCRUM"))
      {
        this.searchEngine = searchEngine;
      }
    else
      {
       // Any name other than DRFUZZY, VERITY or FULCRUM falls back to DRFUZZY. A null name throws
       // NullPointerException at the equals check above.
       this.searchEngine = "DRFUZZY";
      }
  }

  /**
   * This method is not used anymore. It is only used for compatibility reasons
   * to older releases.<br>
   * Do not use this parameter!
   */
  public void setFilterFlag(boolean filterFlag) throws TrexException
  {
  }

  public void setAutoCreateLanguagesFlag(boolean autoCreateLanguages)
  throws TrexException
  {
    this.autoCreateLanguages = autoCreateLanguages;
  }

  public void setMiningFlag(boolean miningFlag) throws TrexException
  {
    this.miningFlag = miningFlag;
  }

  /**
   * Sets the classification flag, means controls the usage of the classification features of a search engine.
   * Classification is supported from the search engine verity and fulcrum.
   *
   * @param classificationFlag
   *        <code>true</code> if classification is used.<br>
   *        <code>false</code> if not.
   */
  public void setClassificationFlag(boolean classificationFlag) throws TrexException
  {
    this.classificationFlag = classificationFlag;
  }

  public void setIsPublic(boolean isPublic)
  {
    this.isPublic = isPublic;
  }

  public void setAutoReplication(boolean autoReplication)
  {
	  this.autoReplication = autoReplication;
  }

  public void setIsSearchable(boolean isSearchable)
  {
    this.isSearchable = isSearchable;
  }

  public void setKeepContent(boolean keepContent)
  {
    this.keepContent = keepContent;
  }

  public void setIndexType(int indexType)
  {
    this.indexType = indexType;
  }

  public void setLogicalIndexType(int logicalIndexType)
  {
    this.logicalIndexType = logicalIndexType;
  }

  public void setNoPhysicalIndexesToBeCreated(int noPhysicalIndexes)
  {
    _noPhysicalIndexes = noPhysicalIndexes;
  }


  public void setPrecalculateFeatures(boolean precalculateFeatures)
  {
    this.precalculateFeatures = precalculateFeatures;
  }

  /**
   * forces a duplicate detection for the index
   * This parameter can only be used on index creation.
   * WARNING: for activating 'duplicate detection' also the optimisation option INHERENT has to be set!
   * the duplicate detection is done during the optimization of an index
   * @param duplicateDetectionFlag
   */
  public void setDuplicateDetectionFlag(boolean duplicateDetectionFlag) {
      m_duplicateDetectionFlag = duplicateDetectionFlag;
  }

  /**
   * if set to true, all documents may change their language when set to false, they may NOT change their language
   * !!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!
   * Further meaning of this option depends on the specified filter options (e.g. QAX or AE only)
   *
   * @param yesNo
   */
  public void setDocsChangeLanguage(boolean yesNo) {
      _docsChangeLanguage = yesNo;
  }

  /**
   * Creates index in memory( TREXLiveCache ) without any save operation
   * You have to set first a template index.
   *
   * @param memoryIndexFlag <code>true</code> only in memory
   *                <code>false</code> in memory and with save
   */
  public void setMemoryIndexFlag(boolean memoryIndexFlag)
  {
    m_memoryIndexFlag = memoryIndexFlag;
  }

  /**
   * sets a flag that indicates whether we index multi language documents
   * !!!!!!!!!!!!!!!!!!!!!!!!!!!!!
   * The property-known flag has to be set
   * !!!!!!!!!!!!!!!!!!!!!!!!!!!!!
   * @param multiLangDocs
   */
  public void setMultiLangDocs(boolean multiLangDocs)
  {
      m_multiLangDocs = multiLangDocs;
  }

  /**
   * set the maximum size for the delta indexes for this index.
   * If not set (or set to 0), the default value will be used.
   * If there exist delta indexes for other indexes too, only the current setting
   * will be valid for this after setting the new value.
   * @param size value of max. number of indexed documents
   */
  public void setSizeForDeltaIndex(int size)
  {
      // A value of 0 or below makes createIndex pass no size, so the default is used. This value
      // is ignored whenever a string size is set.
      m_sizeForDeltaIndex = size;
  }

  /**
   * set the maximum size for the delta indexes for this index.
   * This is an alternative to setSizeForDeltaIndex(int size) and takes precedence over it
   * @param size String specifying max. number of indexed documents (and 'filling degree')
   */
  public void setSizeForDeltaIndex(String size)
  {
      // Passed on unchanged and unchecked. Any non-null value overrides the int size.
      m_strSizeForDeltaIndex = size;
  }

  /**
   * set flag that says whether a temporary delta index should be used
   * during index updates. This will help to avoid sudden inconsistencies during update
   * if the update process died for some reason.
   * @param flag
   */
  public void setUseTemporaryDeltaIndexes(boolean flag) {
      m_useTemporaryDeltaIndexes = flag;
  }

  /**
   * set flag that says whether a temporary delta index should be used
   * during index updates. This will help to avoid sudden inconsistencies during update
   * if the update process died for some reason.
   * @param flag
   */
  public void setUseFastUpdateWithTempDelta(boolean flag) {
      // Same effect as setUseTemporaryDeltaIndexes.
      setUseTemporaryDeltaIndexes(flag);
  }

    /**
     * Use standard analyzer (default) or fast analyzer
     * @see #TREX_ANALYZER_TYPE_STANDARD
     * @see #TREX_ANALYZER_TYPE_FAST_ANALYZER
     * @param analyzerType (use given parameters)
     */
    public void setAnalyzer( int analyzerType )
    {
        _analyzerType = analyzerType;
    }

  /**
   * Switch the usage of a central qserver on or off. By default it is switched on.
   *
   * @param queueServerFlag
   *        <code>false</code> if you want to switch off the usage of a central
   *        server
   *        <code>true</code> if you want to switch on a central qserver
   */
  public void useQueueServer(boolean queueServerFlag)
  {
    this.queueServerFlag = queueServerFlag;
  }

  protected String getSearchEngine()
  {
    return searchEngine;
  }

  private AbstractCreateIndex getNewCreateIndexInstance(TrexConfigManager conf) throws TrexException
  {
    // Repeats the index id check, so this factory also fails with 7230 when called on its own.
    if (m_indexId == null)
    {
      throw new TrexException(7230);
	  }
    // A new HttpCreateIndex is built for every createIndex call and receives the inherited
    // connection settings.
    HttpCreateIndex httpcreateindex = new HttpCreateIndex();
    httpcreateindex.setUseDBProc(m_bUseDBProc);
    httpcreateindex.setSSLData(m_keystore, m_truststore);
    httpcreateindex.setIndexUser(m_indexUser);
    httpcreateindex.setNameSpace4NameServers(getNameSpace4NameServers());

    return httpcreateindex;
  }

  /**
   * Sets a description for this index.
   *
   * @param description_
   */
  public void setDescription(String description_) {
    description = description_;
  }

  /**
   * Sets the location of the qserver that will be used for index creation
   * @param host
   * @param port
   */
  public void setQServerLocation(String host, int port) {
    // Replaces any location set earlier.
    qServerLocation = new com.torberel.trex.core.util.Location(host, port);
  }

  /**
   * Sets the location of the index server that will be used for index creation
   * @param host
   * @param port
   */
  public void setIndexServerLocation(String host, int port) {
    indexServerLocation = new com.torberel.trex.core.util.Location(host, port);
  }

  /**
   * Set a path to the directory of the index to be imported.
   *
   * This is useful to create an index from an existing index data
   * (for example provided from SAP). The directory data and the TREX
   * file access rights have to match.
   *
   * IMPORTANT:
   * The same imported index must not be used by two TREX indexes.
   * The import function does not create a copy of the index directory.
   *
   * @param path
   *            Location of index path.
   *
   */
  public void setImportPath(String path)
  {
    importPath = path;
  }

  /**
   *  Enable the full access to the imported index. (higher security risk).
   *
   * This parameter has no influence if there is no path set for the import index location.
   * Default value is false.
   *
   * ATTENTION: The following actions for the index will be deactivated:
   * -  addIndexEntries
   * -  addIndexXMlEntries
   * -  replaceIndexEntries
   * -  deleteIndexedDocuments
   * -  getIndexedDocument
   * -  rebuildIndex
   * -  optimizeIndex
   * -  setClassification
   *
   * The import works together with the update functionality. The user
   * can add, modify and delete documents. The update functionality
   * creates or deletes files in the directory structure.
   *
   * But, you should at least user the importWritableFlag for index data from SAP.
   * TREX will modify index data to create delta indexes for updates.
   *
   * @param activate
   *        true  = full write access to the import index
   *        false = no write access to the import index (default)
   *
   */
  public void setDirectUseFlag(boolean activate )
  {
    directUse = activate;
  }


  /**
   * Changes the rights of the imported index. Enables the possibility to update
   * the imported index data. But this imported index data must not be used
   * by another TREX index.
   *
   * This method has no meaning if steps are done after creating or updating an index.
   *
   * ATTENTION: After applying setDirectUseFlag( true ) the importWritable parameter
   *            has no meaning.
   *
   * @param activate
   *         false = import index is not writable for TREX
   *         true  = import index is writable (default)
   */

  public  void setImportWritableFlag( boolean activate)
  {
    importWritable = activate;
  }

  /**
   * Determines that there will be no physical deletion of the documents.
   * The document will not be deleted from index but will be marked as
   * 'deletable'
   * If index has to be updated, old doc will be 'marked' and the new one will
   * be added than to the index but without deletion of the old one.
   *
   * @param yesno
   */
  public void setInsertOnlyMode(boolean yesno) {
      _bInsertOnlyMode = yesno;
  }

  /**
   * use this index as template for the new index
   * @param template template's full ID (i.e. in the form iName + '@' + ServerMaschine(:Port))
   */
  public void setTemplateIndex(String template) {
      _templateIndex = template;
  }

  /**
   * set the partition function (for range partitions)
   */
  public void setPartitionSpec(String partSpec) {
      _partitionSpec= partSpec;
  }

  /**
   * use only AE's types (no lemmatisation) if set to true and it can be done
   */
  public void setUseAEOnly(boolean flag) {
    _bUseAEOnly = flag;
  }
  public void addUnionIndex(String indexID)
  {
	  // Created on first use; index ids are appended as given, with no duplicate check.
	  if(_unionList == null)
		  _unionList = new ArrayList<String>();
	  _unionList.add(indexID);
  }

  /**
   * adds a range attribute to the create index manager
   * @param name string the name of the range attribute
   * @param low the lower bound
   * @param high the upper bound
   * @param operator the range operator
   */
  public void addRangeAttr(String name, String low, String high, String operator)
  {
	  // Created on first use; range attributes are appended in call order.
	  if(_rangeAttrList == null)
		  _rangeAttrList = new ArrayList<RangeAttr>();
	  _rangeAttrList.add(new RangeAttr(name, low, high, operator));
  }
  
  /**
   * adds a copy of a concat attribute
   * @param ccAttr The concat attribute to be added.
   */
  public void addConcatAttr(ConcatAttribute ccAttr)
  {
	  // Created on first use.
	  if(_concatAttrList == null)
		  _concatAttrList = new ArrayList<ConcatAttribute>();
	  // Stores a new ConcatAttribute built from ccAttr, not ccAttr itself.
	  _concatAttrList.add(new ConcatAttribute(ccAttr));
  }
  
} /* end of class CreateIndexManager */
