package com.torberel.trex.core;

import com.torberel.trex.TrexException;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Collects the settings for one language index and hands them to a create request in
 * createLanguageIndex; the lists only grow, so each call sends everything added so far.
 */
public class CreateLanguageIndexManager extends BaseManager
{
	private String _indexID = null;
	private ArrayList<String> _langList = new ArrayList<String>();
	private ArrayList<String> _langDepAttrList = new ArrayList<String>();
	private ArrayList<String> _langIndepAttrList = new ArrayList<String>();
	private ArrayList<String> _joinAttrList = new ArrayList<String>();
	private ArrayList<JoinAttr> _joinAttrList2 = new ArrayList<JoinAttr>();
	private ArrayList<String> _fSSAttrList = new ArrayList<String>();
	private ArrayList<PropWeight> _fSSAttrList2 = new ArrayList<PropWeight>();
	private boolean _onePhysicalIndexFlag = false;
	private boolean _updateFlag = false;
	private boolean _allAttrsFreeStyleRelevant = false;
	private boolean _useQueueServer = false;
	private String _description = "";
	
	/**
	 * @undocumented
	 */
	public CreateLanguageIndexManager()
	{
	}
	
	/**
	 * This method creates (or, with the update flag set, updates) a language index
	 * with the languages and attributes assigned to this manager.
	 *
	 * @exception com.torberel.trex.TrexException This is the
	 * general API exception class, see its description for more details.
	 *
	 */
	
	public void createLanguageIndex() throws TrexException 
	{
		// The index name is the one required setting; without it the request is rejected before
		// any connection setup.
		if (_indexID == null){
            throw new TrexException(7230);
        }
		// A fresh request object is built per call, so connection settings are read at call time
		// and later setter calls do not affect a request already sent.
		AbstractCreateLanguageIndex cli = 
            getNewCreateLanguageIndexInstance();
		
        // set name
        cli.setIndexName(_indexID);
		
        // set other parameters
        cli.setAllAttrsFreeStylerelevant(_allAttrsFreeStyleRelevant);
		cli.setDescription(_description);
        // Only the weighted list is passed on; addFreeStyleSearchAttribute fills _fSSAttrList2,
        // and _fSSAttrList stays empty.
        cli.setFSSAttrList2(_fSSAttrList2);
		// Join attributes go out through the JoinAttr list; _joinAttrList is never filled here and
		// is not sent.
		cli.setJoinAttrListNew(_joinAttrList2);
		cli.setLangDepList(_langDepAttrList);
		cli.setLangIndepList(_langIndepAttrList);
		cli.setLangList(_langList);
        cli.setOnePhysicalIndex(_onePhysicalIndexFlag);
		cli.setUpdateFlag(_updateFlag);
		cli.setUseQueueServer(_useQueueServer);
        
        // execute create/update
		cli.createLanguageIndex();
	}
    
    /**
     * Builds the HTTP request and copies the connection settings inherited from BaseManager onto
     * it.
     */
    private AbstractCreateLanguageIndex getNewCreateLanguageIndexInstance() {
        HttpCreateLanguageIndex hcli = new HttpCreateLanguageIndex(); 
        
        // Use Db Proc switch
        hcli.setUseDBProc(m_bUseDBProc);
        
        // Transport SSL data
        hcli.setSSLData(m_keystore, m_truststore); 
        
        // Transport index user
        hcli.setIndexUser(m_indexUser);
        
        // Transport name server configuration
        hcli.setNameSpace4NameServers(this.getNameSpace4NameServers());
        return hcli;
    }
	
    /**
	 * With this method you can assign an index name to the language index to be created.
	 * @param indexID Name of index.
	 * 
	 * @undocumented
	 */
	
	public void setIndexName(String indexID)
	{
		_indexID = indexID;
	}
	
	/**
	 *
	 * @undocumented
	 */
	public String getIndexName()
	{
		return _indexID;
	}
	
	/**
	 * @undocumented
	 */
	
	public void setDescription(String description)
	{
		_description = description;
	}
	
	/**
	 * @undocumented
	 */
	
	public String getDescription()
	{
		return _description;
	}
	
	/**
	 * You can assign several languages.
	 * @param language Language (two character ISO). For example EN, DE.
	 *
	 */
	
	public void addLanguage(String language)
	{
		_langList.add(language);
	}
	
	/**
	 * @undocumented
	 */
	
	public Iterator<String> getIterator4Languages()
	{
		return _langList.iterator();
	}
	
	/**
	 * You can assign language dependent attributes.
	 * @param attr Name of the attribute
	 *
	 */
	
	public void addLangAttr(String attr)
	{
		_langDepAttrList.add(attr);
	}
	
	/**
	 * @undocumented
	 */
	
	public Iterator<String> getIterator4LanguageDependentAttributes()
	{
		return _langDepAttrList.iterator();
	}
	
	/**
	 * You can assign language independent attributes.
	 * @param attr Name of the attribute.
	 *
	 */
	
	public void addLangIndependentAttribute(String attr)
	{
		_langIndepAttrList.add(attr);
	}
	
	/**
	 * @undocumented
	 */
	
	public Iterator<String> getIterator4LangIndependentAttributes()
	{
		return _langIndepAttrList.iterator();
	}
	
	/**
	 * Adds a join attribute.
	 *
	 * @param attr Join attribute
	 */
	
	public void addJoinAttribute(String attr)
	{
		// A single name builds the JoinAttr through its one-argument constructor.
		_joinAttrList2.add(new JoinAttr(attr));
	}

    /**
     * Adds a join attribute.
     *
     * @param xxName
     * @param Name
     */
    
    public void addJoinAttribute(String xxName, String Name)
    {
        _joinAttrList2.add(new JoinAttr(xxName, Name));
    }

    /**
     * Adds a copy of the given join attribute.
     *
     * @param jAttr Join attribute
     */
    
    public void addJoinAttribute(JoinAttr jAttr)
    {
        // Stores a new JoinAttr built from the argument, so later changes to the caller's object
        // do not reach this list.
        _joinAttrList2.add(new JoinAttr(jAttr));
    }
	
	/**
	 * @undocumented
	 *
	 */

	public Iterator<String> getIterator4JoinAttributes()
	{
		// Iterates _joinAttrList, which no add method fills, so this iterator is always empty;
		// added join attributes show up in getIterator4JoinAttributesNew.
		return _joinAttrList.iterator();
	}
	
	/**
	 * @undocumented
	 *
	 */
	public Iterator<JoinAttr> getIterator4JoinAttributesNew()
	{
		return _joinAttrList2.iterator();
	}
	
	/**
	 * With this method you can assign an attribute that is relevant
	 * for freestyle searches, with a weight of 1.0.
	 * @param attr Attribute relevant for freestyle searches.
	 *
	 */
	
	public void addFreeStyleSearchAttribute(String attr)
	{
		// A weight of 1.0 is given so that plain and weighted freestyle attributes share one list.
		_fSSAttrList2.add(new PropWeight(attr,1.0f));
	}
	
	/**
	 * @undocumented
	 *
	 */
	
	public Iterator<String> getIteratord4FreeStyleSearchAttributes()
	{
		// Iterates _fSSAttrList, which no add method fills, so this iterator is always empty;
		// added attributes show up in getIterator4NewFreeStyleSearchAttributes.
		return _fSSAttrList.iterator();
	}

    /**
     * With this method you can assign an attribute that is relevant for freestyle searches
     * together with a weight for this attribute.
     *
     * @param attr
     * @param weight
     */
    public void addFreeStyleSearchAttribute(String attr, float weight)
    {
        _fSSAttrList2.add(new PropWeight(attr, weight));
    }

    /**
	 * @undocumented
	 *
	 */
	
	public Iterator<PropWeight> getIterator4NewFreeStyleSearchAttributes()
	{
		return _fSSAttrList2.iterator();
	}
	
	/**
	 * Default value is false.
	 * @param flag true creates only one physical index for all languages, false uses one physical index per language
	 *
	 */
	
	public void setOnePhysicalIndex(boolean flag)
	{
		_onePhysicalIndexFlag = flag;
	}
	
	/**
	 * Returns whether the language index is to be stored in one physical index.
	 *
	 * @undocumented
	 */
	public boolean getOnePhysicalIndex()
	{
		return _onePhysicalIndexFlag;
	}
	
	/**
	 * Default value is false, the index is created from scratch with the specified languages.
	 * Set this flag to true to add languages to an existing language index.
	 * @param flag true adds languages to an existing index, false creates a new index
	 */
	
	public void setUpdateFlag(boolean flag)
	{
		_updateFlag = flag;
	}
	
	/**
	 *
	 * @undocumented
	 */
	public boolean getUpdateFlag()
	{
		return _updateFlag;
	}

	/**
	 * Sets whether the queue server is to be used.
	 * @param flag true uses the queue server
	 *
	 */
	
	public void setUseQueueServer(boolean flag)
	{
		_useQueueServer = flag;
	}
	
	/**
	 *
	 * @undocumented
	 */
	public boolean getUseQueueServer()
	{
		return _useQueueServer;
	}
	
	/**
	 * Sets whether all attributes are relevant for freestyle searches.
	 */
	
	public void setAllAttrsFreeStyleRelevant(boolean flag)
	{
		_allAttrsFreeStyleRelevant = flag;
	}
	/**
	 *
	 * @undocumented
	 */
	public boolean setAllAttrsFreeStyleRelevant()
	{
		return _allAttrsFreeStyleRelevant;
	}
}
