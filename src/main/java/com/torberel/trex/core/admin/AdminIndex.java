/*
 * Holds the administrative description of one index: plain scalar settings with getters and
 * setters, and many ordered lists such as attribute definitions, languages and join data, which
 * callers read through getFirstX/getNextX pairs. Each list has its own cursor field: getFirstX
 * sets it to 0 and calls getNextX, which returns the element at the cursor and advances it, or
 * returns null once the cursor reaches the size. Cursors live in the instance, so two walks over
 * the same list, even in one thread, share and disturb a single position. List adders are mostly
 * protected, so subclasses or same-package code fill the lists after construction. The copy
 * constructor rebuilds every list by walking the source with those same cursors.
 */
package com.torberel.trex.core.admin;

import com.torberel.trex.TrexReturn;
import com.torberel.trex.core.AttributeDefinition;
import com.torberel.trex.core.AttributeMapping;
import com.torberel.trex.core.BusinessObjectView;
import com.torberel.trex.core.IndexAlias;
import com.torberel.trex.core.JoinCondition;
import com.torberel.trex.core.JoinConstraint;
import com.torberel.trex.core.JoinPath;
import com.torberel.trex.core.JoinPhysicalIndex;
import com.torberel.trex.core.KeyFigure;
import com.torberel.trex.core.PropWeight;
import com.torberel.trex.core.RangeAttr;
import com.torberel.trex.core.SemanticRelation;
import com.torberel.trex.core.ViewAttribute;
import com.torberel.trex.core.util.Location;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * AdminIndex encapsulates several parameters to completely describe an index.
 * <p/>
 * Besides the index name it shows the number of documents currently in the index, the property
 * config (consisting of the attribute definitions), the indexed languages and taxonomy information
 * and the physical parts the index consists of.
 */

public class AdminIndex implements Serializable
{
  /**
   * Fixed stream identifier for Java serialization; changing it makes instances serialized under
   * the old value fail to deserialize with InvalidClassException.
   */
  private static final long serialVersionUID = 4855941917112739233L;
  private String indexId; // the name of the index
  private int docCounter; // the number of documents in the index
  /**
   * Defaults to true in the no-argument constructor; otherwise it comes from the constructor
   * argument or setUseQueueServerFlag.
   */
  private boolean useQueueServerFlag; // the attribute defines if documents are automatically
  // transfered to the indexing Queue-Server

  private boolean isPublic; // flag to classify the index as "Public"
  // - meaning world readable
  private boolean isSearchable; // flag to classify the index as "Searchable"
  private boolean isWritable; // flag to classify the index as "Writable"

  private boolean isAutoReplication; // flag to classify the index to be "auto replicated"
  // (mostly for text indexes)

  private String tmEngineName; // the name of the text mining engine

  private boolean classificationFlag; //the attribute defines if an index  should have a taxonomy
  // DETECTION component
  private boolean textMiningFlag; //the attribute defines if an index should have a TM component

  private String description; // the index description

  /**
   * The full-argument constructor and setQueueServerLocation store the given reference, so later
   * changes to that Location object show through here; only the copy constructor makes its own
   * Location.
   */
  private Location queueServerLocation; // the physical location of the indexing server
  private String creation; // the creation date of this index
  private String modification; // the date the data of the index was modified the last time

  private String typeOfIndex; // the type of the index - probably with regard to processing-types
  private boolean autoCreateLanguages; // the attribute defines if new languages found by
  // classification can be introduced automatically

  private boolean keepContent; //the attribute defines if the textual content of a document should be
  //persisted
  private boolean precalculatedFeatures; //the attribute defines if the documents are processed with
  //precalculating features for taxonomy

  private int indexType; //describes Simple BO or Cross BO

  private int logicalIndexType; //describes if the logical index contains only text indexes, content
  //virtuals or both

  private String sizeForDeltaIndex; //Specifies the size of a delta index.

  /**
   * Neither public constructor takes this flag or the next one; both start false and change only
   * through their protected setters or the copy constructor.
   */
  private boolean _useTemporaryDeltaIndexes = false;
  private boolean _useFastUpdateWithTempDelta = false;

  private boolean duplicateDetectionFlag; //the attribute defines if an index
  // should have a DUPLICATE DETECTION component

  private boolean memoryIndexFlag; //the attribute defines if the delta index for REALTIME-updates
  // should be built in memory

    private boolean multiLangDocs; // preference for real multilingual documents

  /**
   * Status object carried with the index data: the no-argument constructor builds one from 0, the
   * full constructor keeps the caller's object, and the copy constructor builds a new one from the
   * source's.
   */
  private TrexReturn trexReturn;

  /**
   * Cursor for getFirstDocumentAttribute/getNextDocumentAttribute, holding the position of the
   * next element to return; it equals the list size once a walk has ended.
   */
  private int m_attributeDefinitionIndex;
  /**
   * Raw list that the shown code fills only with AttributeDefinition objects;
   * getNextDocumentAttribute casts each element on read.
   */
  private ArrayList m_attributeDefinitions;

  private int m_taxonomyIndex; //the current iterator index for 'getNextTaxonomyInfo'
  private ArrayList m_taxonomyInfoVector;

  private int m_languageIndex; // the current iterator index for 'getNextLanguage'
  private ArrayList m_languageVector;

  private int m_physicalIndexListIndex;
  private ArrayList m_physicalIndexList;

  private int m_languageIndexListIndex;
  private ArrayList m_languageIndexList;

  private int m_languageIndexInfoListIndex = 0;
  private ArrayList m_languageIndexInfoList;

  private ArrayList m_extensionList;
  private int m_extensionIndex;

  private ArrayList m_keyAttributeList;
  private int m_keyAttributeIndex;

  /**
   * True after both public constructors; only the protected setter or a copied source can make it
   * false.
   */
  private boolean m_useExternalKey = true;
  private boolean m_fastPreprocessing = false;

  /**
   * These null initializers are replaced by new lists in all three constructors, except when the
   * copy constructor gets a null source; the lists then stay null and their getNext methods would
   * throw NullPointerException.
   */
  private ArrayList m_joinIndexList = null;
  private int m_joinIndexListIndex = 0;

  private ArrayList m_staticJoinConditionList = null;
  private int m_staticJoinConditionListIndex = 0;

  private ArrayList m_attributeMappingList = null;
  private int m_attributeMappingListIndex = 0;

  private ArrayList m_viewAttributeList = null;
  private int m_viewAttributeListIndex = 0;

  private ArrayList m_semanticRelationList = null;
  private int m_semanticRelationListIndex = 0;

  /**
   * Name of the default view; it is a single string with no cursor, and the copy constructor
   * shares it as is.
   */
  private String m_defaultView = null;

  private ArrayList m_joinPathList = null;
  private int m_joinPathListIndex = 0;

  private ArrayList m_businessObjectViewList = null;
  private int m_businessObjectViewListIndex = 0;

  private ArrayList m_indexAliasList = null;
  private int m_indexAliasListIndex = 0;

  private ArrayList m_keyFigureList = null;
  private int m_keyFigureListIndex = 0;

  private ArrayList<PropWeight> m_fssAttrList = null;
  private int m_fssAttrListIndex = 0;

  private ArrayList _constraintList = null;
  private int _constraintListIndex = 0;

  /**
   * Documents may change language and insert-only mode is off unless the protected setters or a
   * copied source say otherwise.
   */
  private boolean m_bDocsChangeLanguage = true;
  private boolean m_bInsertOnlyMode = false;

  /**
   * Initialized here and again in both public constructors; the copy constructor relies on this
   * initializer because it fills the list through addRangeAttr without creating it.
   */
  private ArrayList<RangeAttr> _rangeAttrList = new ArrayList<RangeAttr>();

  private ArrayList<String> _propObjectKeyList = new ArrayList<String>();

  /**
   * These three default to the empty string and neither public constructor touches them; the copy
   * constructor duplicates them with new String, which requires them to be non-null.
   */
  private String _propPropName = "";
  private String _propValueName = "";

  private String _propUnitConversionIndex = "";

  /**
   * Builds a separate copy of old while holding old's monitor. When old is null the body is
   * skipped and only field initializers apply, so most lists stay null. Each list of old is walked
   * with old's own getFirst/getNext pair, which resets and then exhausts that cursor in old. The
   * lock keeps out only other code that also synchronizes on old, since none of the getters here
   * are synchronized.
   */
  protected AdminIndex(AdminIndex old)
  {
    if (old != null)
    {
      synchronized (old)
      {
        indexId = old.indexId;
        docCounter = old.docCounter;
        useQueueServerFlag = old.useQueueServerFlag;
        isPublic = old.isPublic;
        isSearchable = old.isSearchable;
        isWritable = old.isWritable;
        isAutoReplication = old.isAutoReplication;
        tmEngineName = old.tmEngineName;
        classificationFlag = old.classificationFlag;
        textMiningFlag = old.textMiningFlag;
        description = old.description;
        // Location and TrexReturn get new objects here, while the String fields above are shared
        // by reference, which strings allow because they cannot change.
        queueServerLocation = new Location(old.queueServerLocation);
        creation = old.creation;
        modification = old.modification;
        typeOfIndex = old.typeOfIndex;
        autoCreateLanguages = old.autoCreateLanguages;
        keepContent = old.keepContent;
        precalculatedFeatures = old.precalculatedFeatures;
        indexType = old.indexType;
        logicalIndexType = old.logicalIndexType;
        sizeForDeltaIndex = old.sizeForDeltaIndex;
        _useTemporaryDeltaIndexes = old._useTemporaryDeltaIndexes;
        _useFastUpdateWithTempDelta = old._useFastUpdateWithTempDelta;
        duplicateDetectionFlag = old.duplicateDetectionFlag;
        memoryIndexFlag = old.memoryIndexFlag;
        multiLangDocs = old.multiLangDocs;
        trexReturn = new TrexReturn(old.trexReturn);

        AttributeDefinition attrDef;
        // Each element goes through its type's copy constructor instead of being shared by
        // reference, and the new cursor starts at 0; the lists below follow the same pattern.
        m_attributeDefinitionIndex = 0;
        m_attributeDefinitions = new ArrayList<AttributeDefinition>();
        // Walking old this way leaves old's attribute cursor at the list size, so a caller that
        // was midway through old's list must restart with getFirstDocumentAttribute.
        for (attrDef = old.getFirstDocumentAttribute(); attrDef != null; attrDef = old.getNextDocumentAttribute())
        {
          m_attributeDefinitions.add(new AttributeDefinition(attrDef));
        }

        TaxonomyInfo taxInfo;
        m_taxonomyIndex = 0;
        m_taxonomyInfoVector = new ArrayList<TaxonomyInfo>();
        for (taxInfo = old.getFirstTaxonomyInfo(); taxInfo != null; taxInfo = old.getNextTaxonomyInfo())
        {
          m_taxonomyInfoVector.add(new TaxonomyInfo(taxInfo));
        }

        String langu;
        m_languageIndex = 0;
        // Language strings are added as is; the same holds for extensions and key attributes
        // below.
        m_languageVector = new ArrayList<String>();
        for (langu = old.getFirstLanguage(); langu != null; langu = old.getNextLanguage())
        {
          m_languageVector.add(langu);
        }

        AddIndex ai;
        m_physicalIndexListIndex = 0;
        m_physicalIndexList = new ArrayList<AddIndex>();
        for (ai = old.getFirstPhysicalPart(); ai != null; ai = old.getNextPhysicalPart())
        {
          m_physicalIndexList.add(new AddIndex(ai));
        }

        m_languageIndexListIndex = 0;
        m_languageIndexList = new ArrayList<AddIndex>();
        // The AddIndex variable from the physical-part loop is reused for the language parts.
        for (ai = old.getFirstLanguagePart(); ai != null; ai = old.getNextLanguagePart())
        {
          m_languageIndexList.add(new AddIndex(ai));
        }

        LanguageIndexInfo lli;
        m_languageIndexInfoListIndex = 0;
        m_languageIndexInfoList = new ArrayList<LanguageIndexInfo>();
        for (lli = old.getFirstLanguageIndexInfo(); lli != null; lli = old.getNextLanguageIndexInfo())
        {
          m_languageIndexInfoList.add(new LanguageIndexInfo(lli));
        }

        String ext;
        m_extensionIndex = 0;
        m_extensionList = new ArrayList<String>();
        for (ext = old.getFirstExtension(); ext != null; ext = old.getNextExtension())
        {
          m_extensionList.add(ext);
        }

        String ka;
        m_keyAttributeIndex = 0;
        m_keyAttributeList = new ArrayList<String>();
        for (ka = old.getFirstKeyAttribute(); ka != null; ka = old.getNextKeyAttribute())
        {
          m_keyAttributeList.add(ka);
        }
        m_useExternalKey = old.m_useExternalKey;
        m_fastPreprocessing = old.m_fastPreprocessing;

        JoinPhysicalIndex jpi;
        m_joinIndexListIndex = 0;
        m_joinIndexList = new ArrayList<JoinPhysicalIndex>();
        for (jpi = old.getFirstJoinIndex(); jpi != null; jpi = old.getNextJoinIndex())
        {
          m_joinIndexList.add(new JoinPhysicalIndex(jpi));
        }

        JoinCondition jc;
        m_staticJoinConditionListIndex = 0;
        m_staticJoinConditionList = new ArrayList<JoinCondition>();
        for (jc = old.getFirstStaticJoinCondition(); jc != null; jc = old.getNextStaticJoinCondition())
        {
          m_staticJoinConditionList.add(new JoinCondition(jc));
        }

        AttributeMapping am;
        m_attributeMappingListIndex = 0;
        m_attributeMappingList = new ArrayList<AttributeMapping>();
        for (am = old.getFirstAttributeMapping(); am != null; am = old.getNextAttributeMapping())
        {
          m_attributeMappingList.add(new AttributeMapping(am));
        }

        ViewAttribute va;
        m_viewAttributeListIndex = 0;
        m_viewAttributeList = new ArrayList<ViewAttribute>();
        for (va = old.getFirstViewAttribute(); va != null; va = old.getNextViewAttribute())
        {
          m_viewAttributeList.add(new ViewAttribute(va));
        }

        SemanticRelation sr;
        m_semanticRelationListIndex = 0;
        m_semanticRelationList = new ArrayList<SemanticRelation>();
        for (sr = old.getFirstSemanticRelation(); sr != null; sr = old.getNextSemanticRelation())
        {
          m_semanticRelationList.add(new SemanticRelation(sr));
        }

        m_defaultView = old.m_defaultView;

        JoinPath jp;
        m_joinPathListIndex = 0;
        m_joinPathList = new ArrayList<JoinPath>();
        for (jp = old.getFirstJoinPath(); jp != null; jp = old.getNextJoinPath())
        {
          m_joinPathList.add(new JoinPath(jp));
        }

        BusinessObjectView bov;
        m_businessObjectViewListIndex = 0;
        m_businessObjectViewList = new ArrayList<BusinessObjectView>();
        for (bov = old.getFirstBusinessObjectView(); bov != null; bov = old.getNextBusinessObjectView())
        {
          m_businessObjectViewList.add(new BusinessObjectView(bov));
        }

        IndexAlias ia;
        m_indexAliasListIndex = 0;
        m_indexAliasList = new ArrayList<IndexAlias>();
        for (ia = old.getFirstIndexAlias(); ia != null; ia = old.getNextIndexAlias())
        {
          m_indexAliasList.add(new IndexAlias(ia));
        }

        KeyFigure kf;
        m_keyFigureListIndex = 0;
        m_keyFigureList = new ArrayList<KeyFigure>();
        for (kf = old.getFirstKeyFigure(); kf != null; kf = old.getNextKeyFigure())
        {
          m_keyFigureList.add(new KeyFigure(kf));
        }

        Iterator<PropWeight> itPW;
        PropWeight pW;
        m_fssAttrListIndex = 0;
        m_fssAttrList = new ArrayList<PropWeight>();
        // The free-style search list is copied through its iterator rather than the cursor
        // methods, because getNextDefaultFSSearchAttribute returns only names and would drop each
        // weight; this also leaves old's m_fssAttrListIndex unchanged.
        for (itPW = old.getIterator4DefaultFSSearchAttributes(); itPW.hasNext(); )
        {
          pW = itPW.next();
          m_fssAttrList.add(new PropWeight(pW));
        }

        JoinConstraint jco;
        _constraintListIndex = 0;
        _constraintList = new ArrayList<JoinConstraint>();
        for (jco = old.getFirstConstraint(); jco != null; jco = old.getNextConstraint())
        {
          _constraintList.add(new JoinConstraint(jco));
        }

        m_bDocsChangeLanguage = old.m_bDocsChangeLanguage;
        m_bInsertOnlyMode = old.m_bInsertOnlyMode;

        // No list is created here: _rangeAttrList already holds the empty list from its field
        // initializer, and addRangeAttr puts a new RangeAttr built from each source entry into it.
        Iterator<RangeAttr> itRA = old.getIterator4RangeAttr();
        RangeAttr ra;
        while (itRA.hasNext())
        {
          ra = itRA.next();
          addRangeAttr(ra);
        }

        // addPropertyObjectKey wraps each key in new String, so a null key in old would throw
        // NullPointerException here.
        Iterator<String> itStr = old.getIterator4PropertyObjectKeys();
        String pok;
        while (itStr.hasNext())
        {
          pok = itStr.next();
          addPropertyObjectKey(pok);
        }

        // new String on a null value throws NullPointerException, so these three must be non-null
        // in old; they start as "" and only the protected setters can change them.
        _propPropName = new String(old._propPropName);
        _propValueName = new String(old._propValueName);
        _propUnitConversionIndex = new String(old._propUnitConversionIndex);
      }
    }
  }

  /**
   * Takes every scalar setting by position; fF is accepted but not stored because the filter flag
   * is fixed, see getFilterFlag. qSL and tr are kept by reference. Settings missing from the
   * parameter list keep their field initializers: both temporary-delta flags false,
   * documents-change-language true, insert-only false and the three property names empty.
   */
  public AdminIndex(String i, int docC, boolean uQS, boolean isP, boolean isS, boolean isW, boolean isA, String tmEN,
                    boolean cF, boolean tMF, boolean fF, String d,
                    Location qSL, String c, String m, String toI, boolean aCL, boolean kC,boolean prcaFeat, boolean duplDet,
                    boolean memInd, int iT, int lIT, String sFDI, boolean mLD, TrexReturn tr)
  {
    indexId = i;
    docCounter = docC;
    useQueueServerFlag = uQS;
    isPublic = isP;
    isSearchable = isS;
    isWritable = isW;
    isAutoReplication = isA;
    tmEngineName = tmEN;
    classificationFlag = cF;
    textMiningFlag = tMF;
    description = d;
    queueServerLocation = qSL;
    creation = c;
    modification = m;
    typeOfIndex = toI;
    autoCreateLanguages = aCL;
    keepContent = kC;
    precalculatedFeatures = prcaFeat;
    duplicateDetectionFlag = duplDet;
    memoryIndexFlag = memInd;
    indexType = iT;
    logicalIndexType = lIT;
    sizeForDeltaIndex = sFDI;
    multiLangDocs = mLD;
    m_languageVector = new ArrayList();
    m_taxonomyInfoVector = new ArrayList();
    m_attributeDefinitions = new ArrayList();
    m_physicalIndexList = new ArrayList();
    m_languageIndexList = new ArrayList();
    m_extensionList = new ArrayList();
    m_keyAttributeList = new ArrayList();
    m_languageIndexInfoList = new ArrayList();
    // All lists start empty and every cursor is 0; the caller fills the lists through the add
    // methods afterwards.
    m_useExternalKey = true;
    m_fastPreprocessing = false;
    trexReturn = tr;
    m_joinIndexList = new ArrayList();
    m_staticJoinConditionList = new ArrayList();
    m_attributeMappingList = new ArrayList();
    m_viewAttributeList = new ArrayList();
    m_semanticRelationList = new ArrayList();
    m_defaultView = null;
    m_joinPathList = new ArrayList();
    m_businessObjectViewList = new ArrayList();
    m_indexAliasList = new ArrayList();
    m_keyFigureList = new ArrayList();
    m_fssAttrList = new ArrayList();
    _constraintList = new ArrayList();

    _rangeAttrList = new ArrayList<RangeAttr>();
    _propObjectKeyList = new ArrayList<String>();
  }

  /**
   * Defaults for a new index: every boolean setting is on except duplicate detection, memory
   * index, both temporary-delta flags, multilingual documents, fast preprocessing and insert-only
   * mode. The engine name is "DRFUZZY", the delta size "0", and description and type are empty.
   * indexId, creation and modification stay null, so getIndexId returns null until setIndexId is
   * called.
   */
  public AdminIndex()
  {
    docCounter = 0;
    useQueueServerFlag = true;
    isPublic = true;
    isSearchable = true;
    isWritable = true;
    isAutoReplication = true;
    tmEngineName = "DRFUZZY";
    classificationFlag = true;
    textMiningFlag = true;
    description = "";
    queueServerLocation = new Location();
    typeOfIndex = "";
    autoCreateLanguages = true;
    keepContent = true;
    precalculatedFeatures = true;
    duplicateDetectionFlag = false;
    memoryIndexFlag = false;
    indexType = 0;
    logicalIndexType = 0;
    sizeForDeltaIndex = "0";
    _useTemporaryDeltaIndexes = false;
    _useFastUpdateWithTempDelta = false;
    multiLangDocs = false;
    m_languageVector = new ArrayList();
    m_taxonomyInfoVector = new ArrayList();
    m_attributeDefinitions = new ArrayList();
    m_physicalIndexList = new ArrayList();
    m_languageIndexList = new ArrayList();
    m_extensionList = new ArrayList();
    m_keyAttributeList = new ArrayList();
    m_languageIndexInfoList = new ArrayList();
    m_useExternalKey = true;
    m_fastPreprocessing = false;
    m_joinIndexList = new ArrayList();
    m_staticJoinConditionList = new ArrayList();
    m_attributeMappingList = new ArrayList();
    m_viewAttributeList = new ArrayList();
    m_semanticRelationList = new ArrayList();
    m_defaultView = null;
    m_joinPathList = new ArrayList();
    m_businessObjectViewList = new ArrayList();
    m_indexAliasList = new ArrayList();
    m_keyFigureList = new ArrayList();
    m_fssAttrList = new ArrayList();
    _constraintList = new ArrayList();
    m_bDocsChangeLanguage = true;
    m_bInsertOnlyMode = false;
    _rangeAttrList = new ArrayList<RangeAttr>();
    _propObjectKeyList = new ArrayList<String>();

    trexReturn = new TrexReturn(0);
  }

  /**
   * setIndexId sets the name of the index to "indexid". The "indexid" should usually be unique.
   *
   * @param indexid name of the index.
   * @see #getIndexId
   */
  public void setIndexId(String indexid)
  {
    indexId = indexid;
  }

  /**
   * getIndexId returns the name of the index.
   *
   * @return name of the index.
   * @see #setIndexId
   */
  public String getIndexId()
  {
    return indexId;
  }

  /**
   * setDocCounter sets a counter of indexed documents. This counter is usually set by the server.
   * This method should usually not be used by clients.
   *
   * @param docC number of indexed documents.
   * @see #getDocCounter
   */
  public void setDocCounter(int docC)
  {
    docCounter = docC;
  }

  /**
   * getDocCounter returns a counter of indexed documents.
   *
   * @return number of indexed documents.
   * @see #setDocCounter
   */
  public int getDocCounter()
  {
    return docCounter;
  }

  /**
   * The delta size is kept as an unparsed string; its setter is named setSizeOfDeltaIndex, not
   * setSizeForDeltaIndex.
   */
  public String getSizeForDeltaIndex()
  {
    return sizeForDeltaIndex;
  }

  /**
   * Protected, so only subclasses or code in this package can change this flag.
   */
  protected void setUseTemporaryDeltaIndexes(boolean flag)
  {
    _useTemporaryDeltaIndexes = flag;
  }

  public boolean getUseTemporaryDeltaIndexes()
  {
    return _useTemporaryDeltaIndexes;
  }

  protected void setUseFastUpdateWithTempDelta(boolean flag)
  {
    _useFastUpdateWithTempDelta = flag;
  }

  public boolean getUseFastUpdateWithTempDelta()
  {
    return _useFastUpdateWithTempDelta;
  }

  /**
   * setUseQueueServerFlag sets the attribute, whether documents should automatically forwarded to a
   * queue server to perfom the indexing.
   *
   * @param uQSF documents should automatically forwarded to a queue server.
   * @see #getUseQueueServerFlag
   */
  public void setUseQueueServerFlag(boolean uQSF)
  {
    useQueueServerFlag = uQSF;
  }

  /**
   * getUseQueueServerFlag returns the attribute, whether documents should automatically be
   * forwarded to a queue server to perfom the indexing
   *
   * @return if documents should automatically forwarded to a queue server.
   * @see #setUseQueueServerFlag
   */
  public boolean getUseQueueServerFlag()
  {
    return useQueueServerFlag;
  }

  public void setIsPublic(boolean isP)
  {
    isPublic = isP;
  }

  public boolean getIsPublic()
  {
    return isPublic;
  }

  public void setIsSearchable(boolean isS)
  {
    isSearchable = isS;
  }

  public boolean getIsSearchable()
  {
    return isSearchable;
  }

  public void setIsWritable(boolean isW)
  {
    isWritable = isW;
  }

  public boolean getIsWritable()
  {
    return isWritable;
  }

  /**
   * Starts true; only subclasses, package code or the copy constructor change it.
   */
  protected void setDocsChangeLanguage(boolean yesNo)
  {
    m_bDocsChangeLanguage = yesNo;
  }

  public boolean getDocsChangeLanguage()
  {
    return m_bDocsChangeLanguage;
  }

  protected void setInsertOnlyMode(boolean yesNo)
  {
    m_bInsertOnlyMode = yesNo;
  }

  public boolean getInsertOnlyMode()
  {
    return m_bInsertOnlyMode;
  }

  public void setIsAutoReplication(boolean isA)
  {
    isAutoReplication = isA;
  }

  public boolean getIsAutoReplication()
  {
    return isAutoReplication;
  }



  public boolean getAutoCreateLanguages()
  {
    return autoCreateLanguages;
  }

  public void setAutoCreateLanguages(boolean aCL)
  {
    autoCreateLanguages = aCL;
  }

  //--------------------------Text-Mining relevant set-Methods----------------------------------------

  public void setTMEngineName(String nm)
  {
    tmEngineName = nm;
  }

  public String getTMEngineName()
  {
    return tmEngineName;
  }

  public void setClassificationFlag(boolean cF)
  {
    classificationFlag = cF;
  }

  public boolean getClassificationFlag()
  {
    return classificationFlag;
  }

  public void setTextMiningFlag(boolean tMF)
  {
    textMiningFlag = tMF;

  }

  public boolean getTextMiningFlag()
  {
    return textMiningFlag;
  }


  public void setFilterFlag(boolean fF)
  {
   // the filter component is always on, see getFilterFlag
  }

  /**
   * Returns a constant instead of a field, so the fF constructor argument and setFilterFlag have
   * no effect and no filter state is serialized.
   */
  public boolean getFilterFlag()
  {
   return true;
  }

  public void setDescription(String s)
  {
    description = s;
  }

  public String getDescription()
  {
    return description;
  }

  /**
   * Stores the caller's Location itself; getQueueServerLocation hands back that same object, so a
   * change made through either one is seen through both.
   */
  public void setQueueServerLocation(Location l)
  {
    queueServerLocation = l;
  }

  public Location getQueueServerLocation()
  {
    return queueServerLocation;
  }

  public void setCreation(String c)
  {
    creation = c;
  }

  public String getCreation()
  {
    return creation;
  }

  public void setModification(String m)
  {
    modification = m;
  }

  public String getModification()
  {
    return modification;
  }

  /**
   * Example: with two definitions, this returns element 0 and leaves the cursor at 1, the next
   * call returns element 1 with the cursor at 2, and further calls return null without moving it.
   * Because the cursor is shared, calling this inside another walk over the same list restarts
   * that walk.
   */
  public AttributeDefinition getFirstDocumentAttribute()
  {
    m_attributeDefinitionIndex = 0;
    return getNextDocumentAttribute();
  }

  public AttributeDefinition getNextDocumentAttribute()
  {
    if (m_attributeDefinitionIndex < m_attributeDefinitions.size()) return (AttributeDefinition) m_attributeDefinitions.get(
      m_attributeDefinitionIndex++);
    else return null;
  }

  /**
   * Reads only the size and does not move the cursor.
   */
  public int countDocumentAttribute()
  {
    return m_attributeDefinitions.size();
  }

  /**
   * Builds an AttributeDefinition from name, type and store flag, and calls the optional setters
   * only for meaningful values: a weight of 0, flags of 0, or a null or empty string leave the
   * definition's own default. For example, weight 0.5 with flags 0 sets only the weight, so a
   * weight of exactly 0 cannot be set through this method. Names are not checked, so duplicates
   * are appended.
   */
  protected void addDocumentAttribute(
    String name,
    String type,
    String group,
    boolean bStore,
    float defaultWeight,
    int implementFlags,
    String implParams)
  {
    AttributeDefinition ad = new AttributeDefinition(name, type, bStore);
    if (defaultWeight != 0) ad.setDefaultWeight(defaultWeight);
    if (implementFlags != 0) ad.setImplementationFlags(implementFlags);
    if ((implParams != null) && (!implParams.equals(""))) ad.setImplementationParameters(implParams);
    if ((group != null) && (!group.equals(""))) ad.setGroup(group);
    m_attributeDefinitions.add(ad);
  }

  public String getFirstLanguage()
  {
    m_languageIndex = 0;
    return getNextLanguage();
  }

  public String getNextLanguage()
  {
    // A null language added through addLanguage comes back as null and ends the walk early, since
    // null also marks the end; every getNext method here shares this rule.
    if (m_languageIndex < m_languageVector.size()) return (String) m_languageVector.get(m_languageIndex++);
    else return null;
  }

  protected void addLanguage(String lA)
  {
    m_languageVector.add(lA);
  }

  public int countLanguages()
  {
    return m_languageVector.size();
  }

  public TaxonomyInfo getFirstTaxonomyInfo()
  {
    m_taxonomyIndex = 0;
    return getNextTaxonomyInfo();
  }

  public TaxonomyInfo getNextTaxonomyInfo()
  {
    if (m_taxonomyIndex < m_taxonomyInfoVector.size()) return (TaxonomyInfo) m_taxonomyInfoVector.get(m_taxonomyIndex++);
    else return null;
  }

  /**
   * Wraps the two strings in a new TaxonomyInfo; the pair is not checked against existing entries.
   */
  protected void addTaxonomyInfo(String taxonomyname, String language)
  {
    m_taxonomyInfoVector.add(new TaxonomyInfo(taxonomyname, language));
  }

  /**
   * Same value as countTaxonomyInfo further down; both read the size of m_taxonomyInfoVector.
   */
  public int countTaxonomyInfos()
  {
    return m_taxonomyInfoVector.size();
  }

  /**
   * Keeps the caller's object itself; only the copy constructor makes a separate
   * JoinPhysicalIndex. The other object-taking add methods below do the same.
   */
  protected void addJoinIndex(JoinPhysicalIndex jpi)
  {
    m_joinIndexList.add(jpi);
  }

  public JoinPhysicalIndex getFirstJoinIndex()
  {
    m_joinIndexListIndex = 0;
    return getNextJoinIndex();
  }

  public JoinPhysicalIndex getNextJoinIndex()
  {
    if (m_joinIndexListIndex < m_joinIndexList.size())
    {
      return (JoinPhysicalIndex) m_joinIndexList.get(m_joinIndexListIndex++);
    }
    else return null;
  }

  protected void addStaticJoinCondition(JoinCondition jc)
  {
    m_staticJoinConditionList.add(jc);
  }

  public JoinCondition getFirstStaticJoinCondition()
  {
    m_staticJoinConditionListIndex = 0;
    return getNextStaticJoinCondition();
  }

  public JoinCondition getNextStaticJoinCondition()
  {
    if (m_staticJoinConditionListIndex < m_staticJoinConditionList.size())
    {
      return (JoinCondition) m_staticJoinConditionList.get(m_staticJoinConditionListIndex++);
    }
    else return null;
  }

  protected void addAttributeMapping(AttributeMapping am)
  {
    m_attributeMappingList.add(am);
  }

  public AttributeMapping getFirstAttributeMapping()
  {
    m_attributeMappingListIndex = 0;
    return getNextAttributeMapping();
  }

  public AttributeMapping getNextAttributeMapping()
  {
    if (m_attributeMappingListIndex < m_attributeMappingList.size())
    {
      return (AttributeMapping) m_attributeMappingList.get(m_attributeMappingListIndex++);
    }
    else return null;
  }

  protected void addViewAttribute(ViewAttribute av)
  {
    m_viewAttributeList.add(av);
  }

  public ViewAttribute getFirstViewAttribute()
  {
    m_viewAttributeListIndex = 0;
    return getNextViewAttribute();
  }

  public ViewAttribute getNextViewAttribute()
  {
    if (m_viewAttributeListIndex < m_viewAttributeList.size())
    {
      return (ViewAttribute) m_viewAttributeList.get(m_viewAttributeListIndex++);
    }
    else return null;
  }

  protected void addSemanticRelation(SemanticRelation sr)
  {
    m_semanticRelationList.add(sr);
  }

  public SemanticRelation getFirstSemanticRelation()
  {
    m_semanticRelationListIndex = 0;
    return getNextSemanticRelation();
  }

  public SemanticRelation getNextSemanticRelation()
  {
    if (m_semanticRelationListIndex < m_semanticRelationList.size())
    {
      return (SemanticRelation) m_semanticRelationList.get(m_semanticRelationListIndex++);
    }
    else return null;
  }

  /**
   * Null unless setDefaultView was called or the copy constructor took a value from its source.
   */
  public String getDefaultView()
  {
    return m_defaultView;
  }

  protected void setDefaultView(String dv)
  {
    m_defaultView = dv;
  }

  protected void addJoinpath(JoinPath jp)
  {
    m_joinPathList.add(jp);
  }

  public JoinPath getFirstJoinPath()
  {
    m_joinPathListIndex = 0;
    return getNextJoinPath();
  }

  public JoinPath getNextJoinPath()
  {
    if (m_joinPathListIndex < m_joinPathList.size()) return (JoinPath) m_joinPathList.get(m_joinPathListIndex++);
    else return null;
  }

  protected void addBusinessObjectView(BusinessObjectView bov)
  {
    m_businessObjectViewList.add(bov);
  }

  public BusinessObjectView getFirstBusinessObjectView()
  {
    m_businessObjectViewListIndex = 0;
    return getNextBusinessObjectView();
  }

  public BusinessObjectView getNextBusinessObjectView()
  {
    if (m_businessObjectViewListIndex < m_businessObjectViewList.size())
    {
      return (BusinessObjectView) m_businessObjectViewList.get(m_businessObjectViewListIndex++);
    }
    else return null;
  }

  protected void addIndexAlias(IndexAlias ia)
  {
    m_indexAliasList.add(ia);
  }

  public IndexAlias getFirstIndexAlias()
  {
    m_indexAliasListIndex = 0;
    return getNextIndexAlias();
  }

  public IndexAlias getNextIndexAlias()
  {
    if (m_indexAliasListIndex < m_indexAliasList.size()) return (IndexAlias) m_indexAliasList.get(m_indexAliasListIndex++);
    else return null;
  }

  /**
   * Constraints use the same cursor scheme as the other join data and are rebuilt by the copy
   * constructor through JoinConstraint's copy constructor.
   */
  protected void addConstraint(JoinConstraint jc)
  {
    _constraintList.add(jc);
  }

  public JoinConstraint getFirstConstraint()
  {
    _constraintListIndex = 0;
    return getNextConstraint();
  }

  public JoinConstraint getNextConstraint()
  {
    if (_constraintListIndex < _constraintList.size()) return (JoinConstraint) _constraintList.get(_constraintListIndex++);
    else return null;
  }

  protected void addKeyFigure(KeyFigure kf)
  {
    m_keyFigureList.add(kf);
  }

  public KeyFigure getFirstKeyFigure()
  {
    m_keyFigureListIndex = 0;
    return getNextKeyFigure();
  }

  public KeyFigure getNextKeyFigure()
  {
    if (m_keyFigureListIndex < m_keyFigureList.size()) return (KeyFigure) m_keyFigureList.get(m_keyFigureListIndex++);
    else return null;
  }

  /**
   * Each call appends one AddIndex built from the given index-list string and server, so the
   * physical part list grows by exactly one entry per call.
   */
  protected void addPhysicalIndexList(String IndexList, String Server)
  {
    m_physicalIndexList.add(new AddIndex(IndexList, Server));
  }

  protected void addLanguageIndexList(String IndexList, String Server)
  {
    m_languageIndexList.add(new AddIndex(IndexList, Server));
  }

  /**
   * Returns the live internal list, not a copy: anything added or removed through it changes
   * countPhysicalIndexList and what getNextPhysicalPart returns, since that method checks the size
   * on every call.
   */
  public ArrayList getPhysicalIndexList()
  {
    return m_physicalIndexList;
  }

  public AddIndex getFirstPhysicalPart()
  {
    m_physicalIndexListIndex = 0;
    return (AddIndex) getNextPhysicalPart();
  }

  public AddIndex getNextPhysicalPart()
  {
    if (m_physicalIndexListIndex < m_physicalIndexList.size())
    {
      return (AddIndex) m_physicalIndexList.get(m_physicalIndexListIndex++);
    }
    else return null;
  }

  public int countPhysicalIndexList()
  {
    return m_physicalIndexList.size();
  }

  /**
   * Also the live list, with the same effect on countLanguageIndexList and getNextLanguagePart.
   */
  public ArrayList getLanguageIndexList()
  {
    return m_languageIndexList;
  }

  /**
   * Same scheme as getFirstPhysicalPart, but the language part list has its own cursor, so walks
   * over the two lists do not disturb each other.
   */
  public AddIndex getFirstLanguagePart()
  {
    m_languageIndexListIndex = 0;
    return (AddIndex) getNextLanguagePart();
  }

  public AddIndex getNextLanguagePart()
  {
    if (m_languageIndexListIndex < m_languageIndexList.size())
    {
      return (AddIndex) m_languageIndexList.get(m_languageIndexListIndex++);
    }
    else return null;
  }

  public int countLanguageIndexList()
  {
    return m_languageIndexList.size();
  }

  /**
   * Public unlike the other add methods, so callers outside the package can add language index
   * info directly; the object is stored by reference.
   */
  public void addLanguageIndexInfo(LanguageIndexInfo LII)
  {
    m_languageIndexInfoList.add(LII);
  }

  public int countLanguageIndexInfo()
  {
    return m_languageIndexInfoList.size();
  }

  public LanguageIndexInfo getFirstLanguageIndexInfo()
  {
    m_languageIndexInfoListIndex = 0;
    return getNextLanguageIndexInfo();
  }

  public LanguageIndexInfo getNextLanguageIndexInfo()
  {
    // Compares against countLanguageIndexInfo, which is the list size, so the end test matches the
    // other getNext methods.
    if (m_languageIndexInfoListIndex < countLanguageIndexInfo())
      return (LanguageIndexInfo) m_languageIndexInfoList.get(m_languageIndexInfoListIndex++);
    else return null;
  }

  /**
   * Returns the same size as countTaxonomyInfos.
   */
  public int countTaxonomyInfo()
  {
    return m_taxonomyInfoVector.size();
  }

  /**
   * Returns the stored object itself, so changes made through it affect this index description.
   */
  public TrexReturn getTrexReturn()
  {
    return trexReturn;
  }

  protected void setTrexReturn(TrexReturn TR)
  {
    trexReturn = TR;
  }

  public String getTypeOfIndex()
  {
    return typeOfIndex;
  }

  protected void setTypeOfIndex(String tOI)
  {
    typeOfIndex = tOI;
  }
  
  public boolean getKeepContent()
  {
    return keepContent;
  }

  protected void setKeepContent(boolean kC)
  {
    keepContent = kC;
  }

  public boolean getPrecalculatedFeatures()
  {
    return precalculatedFeatures;
  }

  public void setPrecalculatedFeatures(boolean pF)
  {
    precalculatedFeatures = pF;
  }
  
  public boolean getDuplicateDetectionFlag()
  {
    return duplicateDetectionFlag;
  }


  public void setDuplicateDetectionFlag(boolean dD)
  {
    duplicateDetectionFlag = dD;
  }

  public boolean getMemoryIndexFlag()
  {
    return memoryIndexFlag;
  }

  public void setMemoryIndexFlag(boolean mI)
  {
    memoryIndexFlag = mI;
  }

  public int getIndexType()
  {
    return indexType;
  }


  public void setIndexType(int iType)
  {
    indexType = iType;
  }

  public int getLogicalIndexType()
  {
    return logicalIndexType;
  }


  public void setLogicalIndexType(int lIT)
  {
    logicalIndexType = lIT;
  }

  /**
   * Stores the string as given without parsing or checking; the getter is getSizeForDeltaIndex.
   */
  public void setSizeOfDeltaIndex(String dI)
  {
    sizeForDeltaIndex = dI;
  }

  public boolean getMultiLangDocs()
  {
      return multiLangDocs;
  }

  public void setMultiLangDocs(boolean mLD)
  {
      multiLangDocs = mLD;
  }

  /**
   * Starts true in every constructor; only subclasses or package code can turn it off.
   */
  protected void setUseExternalKey(boolean ID)
  {
    m_useExternalKey = ID;
  }

  public boolean getUseExternalKey()
  {
    return m_useExternalKey;
  }

  protected void setFastPreprocessing(boolean fastPre)
  {
    m_fastPreprocessing = fastPre;
  }

  public boolean getFastPreprocessing()
  {
    return m_fastPreprocessing;
  }

  public int countKeyAttributes()
  {
    return m_keyAttributeList.size();
  }

  public String getFirstKeyAttribute()
  {
    m_keyAttributeIndex = 0;
    return getNextKeyAttribute();
  }

  public String getNextKeyAttribute()
  {
    if (m_keyAttributeIndex < m_keyAttributeList.size()) return (String) m_keyAttributeList.get(m_keyAttributeIndex++);
    else return null;
  }

  /**
   * Key attribute names are appended in call order and duplicates are kept.
   */
  protected void addKeyAttribute(String a)
  {
    m_keyAttributeList.add(a);
  }

  public int countExtensions()
  {
    return m_extensionList.size();
  }

  public String getFirstExtension()
  {
    m_extensionIndex = 0;
    return getNextExtension();
  }

  public String getNextExtension()
  {
    if (m_extensionIndex < m_extensionList.size()) return (String) m_extensionList.get(m_extensionIndex++);
    else return null;
  }

  protected void addExtension(String e)
  {
    m_extensionList.add(e);
  }

  /**
   * add a property for default Free-Style Search (TRM)
   *
   * @param fssAttr String
   */
  protected void addFreeStyleSearchAttribute(String fssAttr)
  {
    // Uses weight 1.0 when none is given; the two-argument overload below accepts any float.
    m_fssAttrList.add(new PropWeight(fssAttr, (float) 1.));
  }

  /**
   * add a property (with weight) for default Free-Style Search (TRM)
   *
   * @param fssAttr String
   * @param weight  float
   */
  protected void addFreeStyleSearchAttribute(String fssAttr, float weight)
  {
    m_fssAttrList.add(new PropWeight(fssAttr, weight));
  }

  /**
   * count the number of properties for default Free-Style Search (TRM)
   *
   * @return int
   */
  public int countDefaultFSSearchAttributes()
  {
    return m_fssAttrList.size();
  }

  /**
   * get the first property for default Free-Style Search (TRM)
   *
   * @return String
   */
  public String getFirstDefaultFSSearchAttribute()
  {
    // Walks the same list as the iterator but yields only names; an entry added with weight 2.0
    // comes back as its name alone, so use getIterator4DefaultFSSearchAttributes to see weights.
    m_fssAttrListIndex = 0;
    return getNextDefaultFSSearchAttribute();
  }

  /**
   * get the next property for default Free-Style Search (TRM)
   *
   * @return String
   */
  public String getNextDefaultFSSearchAttribute()
  {
    PropWeight pW;
    if (m_fssAttrListIndex < m_fssAttrList.size())
    {
      pW = (PropWeight) m_fssAttrList.get(m_fssAttrListIndex++);
      return pW.getName();
    }
    else return null;
  }

  /**
   * Returns a standard ArrayList iterator, independent of m_fssAttrListIndex; adding an attribute
   * while it is in use makes its next call throw ConcurrentModificationException.
   */
  public Iterator<PropWeight> getIterator4DefaultFSSearchAttributes()
  {
    return m_fssAttrList.iterator();
  }

  public Iterator<RangeAttr> getIterator4RangeAttr()
  {
    // Recreates the list when it is null, so callers always get an iterator, empty when no range
    // attributes exist.
    if (_rangeAttrList == null) _rangeAttrList = new ArrayList<RangeAttr>();
    return (_rangeAttrList.iterator());
  }

  protected void addRangeAttr(RangeAttr ra)
  {
    if (_rangeAttrList == null) _rangeAttrList = new ArrayList<RangeAttr>();
    // Unlike most adders here, this stores a new RangeAttr built from ra rather than ra itself.
    _rangeAttrList.add(new RangeAttr(ra));
  }

  public Iterator<String> getIterator4PropertyObjectKeys()
  {
    if (_propObjectKeyList == null) _propObjectKeyList = new ArrayList<String>();
    return (_propObjectKeyList.iterator());
  }

  protected void addPropertyObjectKey(String key)
  {
    if (_propObjectKeyList == null) _propObjectKeyList = new ArrayList<String>();
    // new String(key) throws NullPointerException on a null key, so keys must be non-null;
    // duplicates are kept.
    _propObjectKeyList.add(new String(key));
  }

  /**
   * Stored as given; a null here would make the copy constructor throw when it duplicates this
   * field, and the same holds for the two setters below.
   */
  protected void setPropertyPropertyName(String name)
  {
    _propPropName = name;
  }

  public String getPropertyPropertyName()
  {
    return (_propPropName);
  }

  protected void setPropertyValueName(String name)
  {
    _propValueName = name;
  }

  public String getPropertyValueName()
  {
    return (_propValueName);
  }

  protected void setPropertyUnitConversionIndex(String index)
  {
    _propUnitConversionIndex = index;
  }

  public String getPropertyUnitConversionIndex()
  {
    return (_propUnitConversionIndex);
  }
}
