package com.torberel.trex.core;

import com.sap.tc.logging.Location;
import com.torberel.trex.TrexException;
import com.torberel.trex.core.util.HttpServerURL;
import com.torberel.trex.util.string.StringVec;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * This class collects the definition of a join (logical) index, such as
 * physical indices, join conditions, views and key figures, and creates it.
 */

public class JoinIndexCreateManager extends BaseManager {

    public final static int LOG_INDEX_TYPE_TREX_SPLITTED_INDEX = 0; 
    public final static int LOG_INDEX_TYPE_TREX_LANGUAGE_INDEX = 1;
    public final static int LOG_INDEX_TYPE_TREX_JOIN_INDEX = 2;
    public final static int LOG_INDEX_TYPE_TREX_OLAP_INDEX = 3;
    public final static int LOG_INDEX_TYPE_TREX_OLAP_HIERARCHY = 4;    
    public final static int LOG_INDEX_TYPE_TREX_PROPERTY_INDEX = 5;
    
    /**
     * There is one logger for all instances. The URL failure in createJoinIndex is logged at error
     * level here.
     */
    private static Location log = Location.getLocation (JoinIndexCreateManager.class.getName());


    /**
     * The http server mode
     */
    private String m_mode;

    /**
     * The host name 
     */
    private String m_host;

    /**
     * The port number
     */
    private int m_port;

    /**
     * The path to the index 
     */
    private String m_file;

    /**
     * The full URL of the index
     */
    private String m_httpserverurl; 
    
    /**
     * If false the user has not yet set the index parameters manually
     */
    private boolean m_httpserverManuallySet = false;
    
    /*
    The index id
    */
    private String _indexId = null;

    /*
    The index type
    */
    private int _logicalIndexType = LOG_INDEX_TYPE_TREX_JOIN_INDEX;

    /*
    An index description
    */
    private String _description = null;

    /*
    The list of physical indices for the join or logical index
    It contains entries of the JoinPhysicalIndex structure
    */
    private List _joinPhysicalIndexList = new java.util.ArrayList();
    
    /*
    The list of static join conditions defined for physical indices forming the join index
    It contains objects of the JoinCondition structure
    */
    private List _staticJoinConditionList = new java.util.ArrayList();

    /*
    The list of predefined index structure to NIS attribute maps
    It contains entries of the AttributeMapping structure
    */
    private List _attributeMappingList = new java.util.ArrayList();
    
    /*
    A list of attributes which form the view the searcher will use
    It contains objects of the ViewAttribute structure
    */
    private List _viewAttributeList = new java.util.ArrayList();
    
    /*
    The name of the predefined view to be used as default by the NIS
    */
    private String _defaultView = null;
    
    /*
    A list of semantic relations within index attributes. Predefined index structures only
    It contains objects of the SemanticRelation structure
    */
    private List _semanticRelationList = new java.util.ArrayList();
    
    /*
    A list of all possible ViewName/AnchorTable pairs for predefined indices
    It contains objects of the BusinessObjectView structure
    */
    private List _businessObjectViewList = new java.util.ArrayList();
    
    /*
    The joinPathDefinition,
    consists of a JoinPathName followed by one or more constraint element,
    making up the JoinPathExpression
    It contains objects of the JoinPath structure
    */
    private List _joinPathList = new java.util.ArrayList();

    /*
    A list of key figures
    It contains objects of the KeyFigure structure
    */
    private List _keyFigureList = new java.util.ArrayList();

    /*
    This list contains aliases for one or more index names
    */ 
    private List _indexAliasList = new ArrayList();
    
    /*
    The list of the index and join condition constraint
    */
    private List _constraintList = new ArrayList();
    
    /*
    The template index
    */
    private String _templateIndex = null;
    
    /*
    The new fact table name 
    */
    private String _newFactTable = null;
    
    /*
    The list of all attributes which will be searched implicitly within a freestyle search on the new join index
    */ 
    private java.util.ArrayList<PropWeight> _fSSAttrList2 = new java.util.ArrayList<PropWeight>();
    
    /*
    If true, all attributes are free style relevant
    */
    private boolean _allAttrsFreeStyleRelevant = false;

    /*
    The attributes which form the object key
    */
    private ArrayList<String> _propObjectKeyList = null;

    /*
    The name of the attribute which holds the property name
    */
    private String _propPropName = null;
    
    /*
    The name of the attribute which holds the property value
    */
    private String _propValueName = null;
    
    /*
    The name of the index the property table is virtually joined to
    */
    private String _propUnitConversionIndex = null;
    
    /**
     * Creates a join index. Caller uses addJoinIndex, addStaticJoinCondition etc. to fill
     * instance variables with desired values and calls finally createJoinIndex().
     *
     * @throws TrexException if any error occurred. The TrexException may contain a wrapped exception.
     */

    public void createJoinIndex() throws TrexException
    {
        // The same check is repeated in getNewJoinIndexCreateInstance. It must stay here, before
        // any other work, so that a missing id fails with 7230.
        if (_indexId == null)
            throw new TrexException (7230);

        // The list fields are passed by reference, not copied, so later add calls on this manager
        // still reach the builder until createJoinIndex runs.
        AbstractJoinIndexCreate jic = getNewJoinIndexCreateInstance();
        jic.setIndexId(_indexId);
        jic.setIndexType(_logicalIndexType);
        jic.setDescription(_description);
        jic.setJoinIndexList (_joinPhysicalIndexList);
        jic.setStaticJoinConditionList (_staticJoinConditionList);
        jic.setAttributeMappingList (_attributeMappingList);
        jic.setViewAttributeList(_viewAttributeList);
        jic.setDefaultView (_defaultView);
        jic.setSemanticRelationList (_semanticRelationList);
        jic.setBusinessObjectViewList (_businessObjectViewList);
        jic.setJoinPathList (_joinPathList);
        jic.setKeyFigureList (_keyFigureList);
        jic.setIndexAliasList (_indexAliasList);
        jic.setConstraintList (_constraintList);
        jic.setTemplateIndex (_templateIndex);
        jic.setNewFactTableForTemplateCreation(_newFactTable);
        jic.setFSSAttrList2(_fSSAttrList2);
        jic.setAllAttrsFreeStylerelevant(_allAttrsFreeStyleRelevant);

        // the http server info has to be set
        if(m_httpserverManuallySet)
        {
            try 
            {
                jic.setURL(HttpServerURL.getURL(m_httpserverurl));    
            } 
            catch (TrexException ex) 
            {
                log.errorT("URL: '" + m_httpserverurl + "' is not a valid URL: " + ex.getMessage());
                throw new TrexException(7219, m_httpserverurl, ex);                
            }
        }
        
        jic.setPropertyObjectKeylist(_propObjectKeyList);
        jic.setPropertyPropertyName(_propPropName);
        jic.setPropertyValueName(_propValueName);
        jic.setPropertyUnitConversionIndex(_propUnitConversionIndex);

        // Nothing is reset afterwards, so calling this again re-sends the same accumulated
        // definition.
        jic.createJoinIndex();
    }

    /**
     * This method sets the index type
     *
     * @param logicalIndexType the logical index type, LOG_INDEX_TYPE_TREX_JOIN_INDEX by default
     * @return true upon success
     */

    public boolean setIndexType(int logicalIndexType)
    {
        // No range check is done; the value is expected to be one of the LOG_INDEX_TYPE constants,
        // from 0 to 5.
        _logicalIndexType = logicalIndexType;
        return true;
    }

    /**
     * This method returns the index type
     *
     * @return the logical index type
     */
    public int getIndexType()
    {
        return _logicalIndexType;
    }

    /**
     * This method returns the real index id or the alias name, eventually set by setIndexId
     * 
     * @return return the logical or physical index name. If no index id is set, null will be returned.
     */
    
    public String getIndexId()
    {
        return _indexId;
    }

    /**
     * Sets the id or alias name of a logical index used at the CreateJoinIndex task.
     *
     * @param indexId the id is a unique identification string which must follow the
     * same rules like TREX index ids.
     */
    
    public void setIndexId(String indexId)
    {
        _indexId = indexId;
    }

    /**
    * The method is normally not used by the user. Use it only in exceptional cases.
    * Normally you have only to set the index id.
    * 
    * Use this method in exceptional cases to set the index parameters manually.
    * 
    * Sets the parameter needed to get the URL of the index.
    *
    * @param   indexName   the id of the index
    * @param   mode        The mode
    * @param   host        The host name
    * @param   port        The port number
    * @param   file        The file part of the URL
    * @throws  TrexException    
    */

    public void setIndexId(String indexName, String mode, String host, int port, String file) throws TrexException
    {
        _indexId = indexName;
        m_mode = mode;
        m_host = host;
        m_port = port;
        m_file = file;    
        // The URL is built and validated here, so a bad mode, host, port or file fails now. It is
        // stored as a string and parsed again in createJoinIndex.
        m_httpserverurl = HttpServerURL.getURL(mode, host, port, file).toString();
        
        // now the method setURL should be called
        m_httpserverManuallySet = true;
        
        if (log.beDebug())
          log.debugT("Index '" + indexName + "': parameters were set manually to mode '" + mode + "', host '" + host + "', port '" + port + "', file '" + file + "'");  
    }

    /**
     * This method sets the index description
     *
     * @param description A description of this index
     */

    public void setDescription(String description)
    {
        _description = description;
    }

    /**
     * This method returns the index description
     *
     * @return the description
     */
    
    public String getDescription()   
    {
        return _description;
    }


    /**
     * This method adds a physical index to the join index
     *
     * @param indexName Name of an index
     * @param joinIndexType Join index type
     * @param expectedIndexSize Expected size of this index in comparison to all indices taking part
     *                in this join index. This information is only a hint for TREX to optimize the join.
     * @return true upon success
     */

    public boolean addJoinIndex(IndexName indexName, byte joinIndexType, long expectedIndexSize)
    {
        JoinPhysicalIndex jpi = new JoinPhysicalIndex ();
        jpi._indexName = indexName;
        jpi._joinIndexType = joinIndexType;
        jpi._expectedIndexSize = expectedIndexSize;
        
        _joinPhysicalIndexList.add(jpi);
        return true;

    }
    
    /**
     * This method adds a a join condition which is valid for a physical index forming the join index
     *
     * @param joinName Name of the join condition
     * @param indexName1 Name of an index belonging to the join index
     * @param attrName1 Name of an index attribute which takes part in the join
     * @param indexName2 Name of the second index belonging to the join index
     * @param attrName2 Name of an index attribute from indexName2 which takes part in the join
     * @param constraints Additional constraint string
     * @return true upon success
     */

    public boolean addStaticJoinCondition (String joinName, String indexName1, String attrName1, String indexName2, String attrName2, String constraints)
    {
        JoinCondition jc = new JoinCondition ( joinName, indexName1, attrName1, indexName2, attrName2, constraints );
        _staticJoinConditionList.add(jc);
        return true;
    
    }
    
    /**
     * This method adds a a join condition which is valid for a physical index forming the join index
     *
     * @param joinName Name of the join condition
     * @param indexName1 Name of an index belonging to the join index
     * @param attrName1 Name of an index attribute which takes part in the join
     * @param indexName2 Name of the second index belonging to the join index
     * @param attrName2 Name of an index attribute from indexName2 which takes part in the join
     * @param constraints Additional constraint string
     * @param joinType join type.
     * @return true upon success
     */

    public boolean addStaticJoinCondition (String joinName, String indexName1, String attrName1, String indexName2, String attrName2, String constraints, int joinType)
    {
        JoinCondition jc = new JoinCondition ( joinName, indexName1, attrName1, indexName2, attrName2, constraints, joinType );
        _staticJoinConditionList.add(jc);
        return true;
    
    }
    
    /**
     * This method adds a a join condition which is valid for a physical index forming the join index
     *
     * @param joinName Name of the join condition
     * @param indexName1 Name of an index belonging to the join index
     * @param attrName1 Name of an index attribute which takes part in the join
     * @param indexName2 Name of the second index belonging to the join index
     * @param attrName2 Name of an index attribute from indexName2 which takes part in the join
     * @param constraints Additional constraint string
     * @param joinType join type.
     * @param order join condition order, to use for complex joins only.
     * @return true upon success
     */

    public boolean addStaticJoinCondition (String joinName, String indexName1, String attrName1, String indexName2, String attrName2, String constraints, int joinType, int order)
    {
        JoinCondition jc = new JoinCondition ( joinName, indexName1, attrName1, indexName2, attrName2, constraints, joinType, order );
        _staticJoinConditionList.add(jc);
        return true;
    
    }
    
    /**
     * This method adds a a join condition which is valid for a physical index forming the join index
     *
     * @param joinName Name of the join condition
     * @param indexName1 Name of an index belonging to the join index
     * @param attrName1 Name of an index attribute which takes part in the join
     * @param indexName2 Name of the second index belonging to the join index
     * @param attrName2 Name of an index attribute from indexName2 which takes part in the join
     * @param constraints Additional constraint string
     * @param joinType join type.
     * @param order join condition order, to use for complex joins only.
     * @param lang1 language of indexName1
     * @param lang2 language of indexName2
     * @return true upon success
     */

    public boolean addStaticJoinCondition (String joinName, String indexName1, String attrName1, String indexName2, String attrName2, String constraints, int joinType, int order, String lang1, String lang2 )
    {
        JoinCondition jc = new JoinCondition ( joinName, indexName1, attrName1, indexName2, attrName2, constraints, joinType, order, lang1, lang2 );
        _staticJoinConditionList.add(jc);
        return true;
    
    }
    
/**
     * This method maps an attribute of an index belonging to the join index to a new attribute name
     *
     * @param indexName1 Name of an index belonging to the join index
     * @param attributeName1 Name of the attribute of indexName1
     * @param newAttributeName The new name of the attribute
     * 
     * @return true upon success
     */

    public boolean addAttributeMapping (String indexName1, String attributeName1, String newAttributeName)
    {
        AttributeMapping am = new AttributeMapping();
        am.indexId = indexName1;
        am.attributeName = attributeName1;
        am.newAttributeName = newAttributeName;

        _attributeMappingList.add(am);
        return true;
    }

    /**
     * This method adds a copy of the given view attribute
     *
     * @param va_ the view attribute to add
     *
     * @return true upon success
     */

    public boolean addViewAttribute (ViewAttribute va_)
    {
        // A copy is stored, so later changes to the caller's object do not affect the definition.
        ViewAttribute va = new ViewAttribute( va_ );

        _viewAttributeList.add(va);
        return true;
    }
    
    public boolean addViewAttribute (String objectName, String indexId, String attributeName, String joinPathName, String viewName, String objectType)
    {
        ViewAttribute va = new ViewAttribute ();
        va.objectName = objectName;
        va.indexId = indexId;
        va.attributeName = attributeName;
        va.joinPathName = joinPathName;
        va.viewName = viewName;
        va.objectType = objectType;
        
        _viewAttributeList.add(va);
        return true;
    }
    
    public boolean addViewAttribute (String objectName, String indexId, String attributeName, String joinPathName, String viewName, String objectType, String language)
    {
        ViewAttribute va = new ViewAttribute ();
        va.objectName = objectName;
        va.indexId = indexId;
        va.attributeName = attributeName;
        va.joinPathName = joinPathName;
        va.viewName = viewName;
        va.objectType = objectType;
        va.language = language;
        
        _viewAttributeList.add(va);
        return true;
    }
    
    /**
     * This method sets the default view name.
     *
     * @param defaultView Name of the default view
     *
     * @return true upon success
     */

    public boolean setDefaultView ( String defaultView )
    {
        _defaultView = defaultView;
        return true;
    }

    public boolean addSemanticRelation (String relationName, String joinPathName, String viewName, String relationType )
    {
        SemanticRelation sr = new SemanticRelation();
        sr.relationName = relationName;
        sr.joinPathName = joinPathName;
        sr.viewName = viewName;
        sr.relationType = relationType;

        _semanticRelationList.add(sr);
        return true;

    }

    public boolean addBusinessObjectView (String viewName, String anchorTable )
    {
        BusinessObjectView bov = new BusinessObjectView();
        bov.viewName = viewName;
        bov.anchorTable = anchorTable;

        _businessObjectViewList.add(bov);
        return true;

    }

    public boolean addJoinPath (String joinPathName, StringVec joinList, String constraints )
    {
        JoinPath jp = new JoinPath();
        jp.joinPathName = joinPathName;
        jp.joinList = joinList;
        jp.constraints = constraints;
        _joinPathList.add(jp);
        return true;
    }

    public boolean addKeyFigure (String name, int defaultAggregationType)
    {
        KeyFigure kf = new KeyFigure();
        kf.name = name;
        kf.defaultAggregationType = defaultAggregationType;
        _keyFigureList.add(kf);
        return true;
    }

    public boolean addKeyFigure (KeyFigure kf_)
    {
        // A copy is stored so later changes to the caller's KeyFigure are not picked up. A null
        // argument adds an empty KeyFigure.
        KeyFigure kf = new KeyFigure(kf_);
        _keyFigureList.add(kf);
        return true;
    }
            
    public boolean addIndexAlias(String indexName, String aliasName) 
    {
        IndexAlias ia = new IndexAlias();
        ia.indexId = indexName;
        ia.aliasName = aliasName;
        _indexAliasList.add(ia);
        return true;
    }

    public boolean addConstraint(String name, int type, String location, String indexId, String attrName, String op, String value, String indexLanguage )
    {
        // The arguments are reordered to match the JoinConstraint constructor: type first, and
        // indexLanguage before attrName.
        JoinConstraint jc = new JoinConstraint(type, name, location, indexId, indexLanguage, attrName, op, value);
        _constraintList.add(jc);
        return true;
    }

    public void setTemplateIndex ( String template ) 
    {
        _templateIndex = template;
    }
    
    public void setNewFactTableForTemplateCreation ( String newFactTable ) 
    {
        _newFactTable = newFactTable;
    }

    /**
     * Entries are appended in call order. Duplicates are kept, and no validation is done on the
     * weight.
     */
    public void addFreeStyleSearchAttribute(String attr, float weight)
    {
        _fSSAttrList2.add(new PropWeight(attr, weight));
    }

    public Iterator<PropWeight> getIterator4NewFreeStyleSearchAttributes()
    {
        return _fSSAttrList2.iterator();
    }

    public void setAllAttrsFreeStyleRelevant(boolean flag)
    {
        _allAttrsFreeStyleRelevant = flag;
    }

    public boolean getAllAttrsFreeStyleRelevant()
    {
        return _allAttrsFreeStyleRelevant;
    }

    /**
     * Returns a new http based instance of an AbstractJoinIndexCreate object.
     */

    private AbstractJoinIndexCreate getNewJoinIndexCreateInstance () throws TrexException
    {
        // index id must be set
        if (_indexId == null)
            throw new TrexException (7230) ;

        // Only the HTTP implementation is created. Settings inherited from BaseManager are copied
        // at this point, so later changes to them are not seen by this instance.
        HttpJoinIndexCreate httpJoinIndexCreate = new HttpJoinIndexCreate();
        httpJoinIndexCreate.setUseDBProc(m_bUseDBProc);
        httpJoinIndexCreate.setNameSpace4NameServers(getNameSpace4NameServers());
        httpJoinIndexCreate.setIndexUser(m_indexUser);
        
        return httpJoinIndexCreate;

    }

    /**
     * Add one attribute to the object key
     * This method is only used if a property index should be created.     
     *
     * @param key
     */
    public void addPropertyObjectKey(String key)
    {
        // The list is created lazily, so it stays null unless a key is added; createJoinIndex
        // passes null in that case.
        if(_propObjectKeyList == null)
            _propObjectKeyList = new ArrayList<String>();
        // This throws NullPointerException if key is null.
        _propObjectKeyList.add(new String(key));
    }

    /**
     * Sets the name of the property name attribute
     * This method is only used if a property index should be created.     
     *
     * @param name
     */
    public void setPropertyPropertyName(String name)
    {
        _propPropName = name;
    }

    /**
     * Sets the name of the property value attribute
     * This method is only used if a property index should be created.    
     * 
     * @param name
     */
    public void setPropertyValueName(String name)
    {
        _propValueName = name;
    }
    
    /**
     * Sets the name of the index which holds the unit conversion rates
     * 
     * @param index
     */
    public void setPropertyUnitConversionIndex(String index)
    {
        _propUnitConversionIndex = index;
    }
    
}
