package com.torberel.trex.core.admin;

import com.torberel.trex.TrexException;
import com.torberel.trex.TrexVersion;
import com.torberel.trex.core.AttributeDefinition;
import com.torberel.trex.core.BaseManager;
import com.torberel.trex.core.ConcatAttribute;
import com.torberel.trex.core.util.Location;
import com.torberel.trex.core.util.LocationList;
import com.torberel.trex.tns.TNode;
import com.torberel.trex.util.string.StringVec;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 *
 *
 * Makes List of the parameters which are needed for the command-routines
 * To the specified parameters a check is done, if all necessary parameters are set.</p>
 */
abstract class AbstractAdmin extends BaseManager {
	//Admin classes
    protected AdminIndex        		adminIndex;
    protected IndexServer       		indexServer;
    protected AdminCreateIndex          createIndex;
    protected IndexServerVersionReturn 	getVersion;
    
  //Param
    protected Location 		indexServerLocation;
    protected Location      queueServerLocation;
    protected Location      httpServerLocation;
    protected Location      serverLocation = null;
  
	//Version Info
	protected TrexVersion m_TrexVersion;
	
    protected String  	language;
    protected String  	searchEngine;
    /**
     * The index id starts as an empty string rather than null.
     */
    protected String  	indexId = "";
    protected String    logicalIndex = "";
    protected int     	docCounter;
    
    protected String    tmEngineName = ""; 
    protected String    tmEngineDataPath = ""; 
    protected String    tmEngineBackupPath = ""; 
    
    protected String  	classificationFlag;      
    protected String  	description;
    protected String  	host;
    protected int       port;
    protected String 	nameSpace;   

    protected List  		docAttrs = new ArrayList();   
    protected List  		techAttrs = new ArrayList();
    protected AttributeDefinition  attributeDefinition;        
    protected List 	indexesToBeDeleted = new ArrayList();
    protected List 	indexIdList = new ArrayList();

    protected List 	indexServerList = new ArrayList();
    /**
     * The list starts empty, so it is never null unless a caller sets it to null.
     */
    protected IndexLaisoList 		indexLaisoList = new IndexLaisoList();
    
    protected String      m_docAttributeName;
    protected String 		m_topologypath;
	protected URL 			m_httpserverurl;
	
    protected String 		m_propertyName;
    protected String 		m_propertyValue;
    
    protected int serverType; 
    protected boolean 		isActive = true;
    protected boolean m_cleardefinitions;
    
    // HTTP requests
    protected boolean 		httpserverManuallySet;		// auf einen Wert setzen, damit nicht manuell der http-Server gesetzt wird
    

    //for repl. of indices
    protected int m_replicationAction = 2;
    protected boolean m_sync = true;
    
    //for export of indices
    protected boolean exportForceFlag = false;
    protected String exportPath = null;
    
    //for python extension
    protected String m_extensionName = null;
    protected String m_extensionPosition = null;
    
    // for preload index
    protected ArrayList _loadIndexList = null;

    // for search/join on partitions
    protected boolean	_followParts	= true;		// follow partition information?
    protected boolean	_followSharedParts = false;	// follow partition information for shared partitions only?
    protected String	_partitionSpec	= null;		// name of passed partition spec
    
 	public void setAdminIndex (AdminIndex initAdminIndex){
		adminIndex = initAdminIndex;
	}
    
 	public AdminIndex getAdminIndex () {
		return adminIndex;
	}
    /**
     * Setzt diene Liste von indexIds
     */       
   public void setIndexIdList(ArrayList indexList) {
		// The list the caller passes in is stored itself, not copied, so later changes by the
		// caller show through here.
		indexIdList = indexList;
    }    
      
    /**
     * Setzt die Liste der IndexServer
     */       
    public void setIndexServerList(ArrayList indexList) {
 	   // The caller's list is stored directly, without a copy.
 	   indexServerList = indexList;
    }
 
   
    protected void setLoadIndexList(ArrayList indexList) {
    	_loadIndexList = indexList;
    }
    /**
     * Setzt diene indexId
     */       
    public void setIndexId(String id) {
 	   indexId = id;
    }
 
    /**
     * Setzt diene NameSpace
     */       
    public void setNameSpace(String nameSpace) {
 	   this.nameSpace = nameSpace;
    }
    
    /**
     * Setzt diene logicalIndex
     */       
    public void setLogicalIndex(String id) {
   	   logicalIndex = id;
    } 
    
    /**
     * Setzt Liste der InxoServer Id und Sprache
     */       
    public void setIndexLaisoList(IndexLaisoList laisoList) {
		indexLaisoList = laisoList;
    }
    
    /**
     * Setzt Language
     */    
    public void setLanguage(String id)
    {
        language = id;
    }
    
    /**
     * Setzt SearchEngine
     */    
    public void setSearchEngine(String id)
    {
        searchEngine = id;
    }
    
    /**
     * Setzt DocAttributes
     */    
    public void setDocAttribute(AttributeDefinition aD)
    {
   	   attributeDefinition = aD;
    }
    
    /**
     * Setzt TechAttributes
     */    
    public void addTechAttr(AdminTechAttribute ta)
    {
    	// Tech attributes build up over time; this method only ever appends to the list.
    	techAttrs.add(ta);
    }
    
    /**
     * Setzt IndexServerIdentifikation
     */    
    public void setIndexServerLocation(Location il)
    {
        indexServerLocation = il;
    }
    
    /**
     * Setzt ServerIdentifikation
     */    
    public void setServerLocation(Location il)
    {
        serverLocation = il;
    }
    /**
     * Setzt QueueServerIdentifikation
     */    
    public void setQueueServerLocation(Location il)
    {
        queueServerLocation = il;
    }
    
    /**
     * Setzt HttpServerIdentifikation
     */    
    public void setHttpServerLocation(Location il)
    {
        httpServerLocation = il;
    }
    
    /**
     * set tmEngineName
     */    
    public void setTMEngineName(String id)
    {
    	tmEngineName = id;
    }

    /**
     * set tmEngineDataPath
     */    
    public void setTMEngineDataPath(String path)
    {
    	tmEngineDataPath = path;
    }
    
    /**
     * Setzt Servertyp
     */    
    public void setServerType(int id)
    {
        serverType = id;
    }
    
    /**
     * setzt activ flag
     */    
    public void setActive(boolean is) {
        isActive = is;
    }    
    /**
     * sets door the HTTP request if the httpserver is manually set
     */   
    public void setHttpServerManuallySet(boolean h)
    {
    	httpserverManuallySet = h;
    }
    /**
	 * <p>Sets the URL of the application server.
	 * </p>
	 *
	 * @param u
	 */
	public void setUrl (URL u)
	{
		m_httpserverurl = u;
	}

	/**
     * set tmEngineBackupPath
     */    
    public void setTMEngineBackupPath(String path)
    {
    	tmEngineBackupPath = path;
    }
    
    /**
     * set docAttributeName
     */    
    public void setDocAttributeName(String id)
    {
    	m_docAttributeName = id;
    }
    
    /**
     * set topology path
     */    
    public void setTopologyPath(String id)
    {
    	
    	m_topologypath = id;
    }
    
    /**
     * set property name
     */    
	public void setPropertyName(String id)
	{
		
		m_propertyName = id;
	}
	/**
     * set property value
     */    
	public void setPropertyValue(String id)
	{
		
		m_propertyValue = id;
	}
	public void setClearDefinitions(boolean cl)
	{
		
		m_cleardefinitions = cl;
	}
    /**
     * parameters for replication of indices
     * @param action
     * @param sync
     */
    public void setModifyIndexReplicationParam(int action,boolean sync) {
    	// Both replication parameters are set together.
    	m_replicationAction = action;
    	m_sync = sync;
    }
    
    /**
     * 
     * @param exportForceFlag
     */
    public void setExportForceFlag(boolean exportForceFlag) {
    	this.exportForceFlag = exportForceFlag;
    }
    
	/**
	 * <p>Sets a flag to determine whether search/join queries should be done on partitions too.</p>
	 * 
	 * @param fp  true => also search on parts, false => do not search on parts
	 */
	public void setFollowParts(boolean fp)
	{
		_followParts = fp;
	}
	
	/**
	 * <p>Sets a flag to determine whether search/join queries should be done on shared partitions too.</p>
	 * 
	 * @param fsp  true => also search on shared parts, false => do not search on shared parts
	 */
	public void setFollowSharedParts(boolean fsp)
	{
		_followSharedParts = fsp;
	}

	/**
	 * <p>Sets the name of a partition.</p>
	 * 
	 * @param partSpec  Name of a partition
	 */
	protected void setPartitionSpec(String partSpec)
	{
		_partitionSpec = partSpec;
	}

    /**
     * Loescht einen definierten Index
     */ 
    public abstract void deleteIndex() throws TrexException;
    
    public abstract void backupIndex() throws TrexException;
    
    public abstract void clearIndex() throws TrexException;
    
    public abstract void restoreIndex() throws TrexException;
    
    public abstract void moveIndex(String dataPath) throws TrexException;

    public abstract void copyIndex(String dataPath) throws TrexException;
    
    public abstract IndexServerVersionReturn getIndexServerVersion() throws TrexException;

    public abstract String getQueueServerVersion() throws TrexException;
    
    public abstract String getHttpServerVersion() throws TrexException;
    
	/**
	 * <p>Returns an object containing the current version of the
	 * HTTP server.
	 * </p>
	 *
	 * @return object containing the current version of the
	 * 			HTTP server.
	 * @throws TrexException
	 */
	public abstract TrexVersion getHttpServerVersion2() throws TrexException;

    public abstract TrexVersion getTREXVersionInfo(boolean detailedInformation) throws TrexException;

    /**
     * Liest alle Indices des IndexServeres ein
     */ 
    public abstract ServerIndexList getAllIndices() throws TrexException;

    /**
     * Liest einen Index ein
     */ 
    public abstract AdminIndex showIndex() throws TrexException;

    /**
     * Liest IndexServerList ein
     */ 
    public abstract LocationList showIndexServer() throws TrexException;
    
    /**
     * Liest alle QueueServer ein
     */ 
    public abstract LocationList showQueueServer() throws TrexException;
    

    public abstract GetPathReturn getPath() throws TrexException;
    public abstract void setPath() throws TrexException;
    
    public abstract TrexSettings getSettings() throws TrexException;
    public abstract void replicateIndices() throws TrexException;
    public abstract void deleteReplicatedIndices() throws TrexException;
    
    public abstract void setSettings(TrexSettings settings) throws TrexException;
    public abstract void defineAttribute() throws TrexException;
    
    public abstract ServerInfoList showServers() throws TrexException;
    
    /**
     * Loescht ein Indexattribut
     */ 
    public abstract void deleteIndexAttribute() throws TrexException;
    
    /**
     *
     * @return index languages and it count
     * @throws TrexException
     */
    public abstract IndexedLanguagesResult getIndexedLanguages() throws TrexException;
    
    public abstract TNode getTopology() throws TrexException;
    
    /**
     * Sets an index property
     * @throws TrexException
     */
    public abstract void setIndexProperty() throws TrexException;
    public abstract String modifyIndexReplication(int action, boolean sync) throws TrexException;
    public abstract void exportIndex(String dataPath) throws TrexException;
    
    /**
     * Executes a command
     * @throws TrexException
     */
    protected abstract String executeCommand(String command, String compParams, String commandAttrs)  throws TrexException;
   
    /**
     *  Calls the Admin interface method to activate Python extensions
     * @param extensionName
     * @param position
     * @throws TrexException
     */
    public abstract void activatePythonExtension(String extensionName, String position)  throws TrexException;
    
    /**
     *  Calls the Admin interface method to deactivate Python extensions
     * @param extensionName
     * @throws TrexException
     */
    public abstract void deactivatePythonExtension (String extensionName)  throws TrexException;
    
  
    public abstract void preloadIndex() throws TrexException;
    
    public abstract void unloadIndex() throws TrexException;
    
    public abstract StringVec getValidMimeTypes() throws TrexException;
    
    protected abstract void defineConcatAttr(ConcatAttribute catattr) throws TrexException; 
    
    public abstract Attr4IndexList getAttr4Indexes() throws TrexException;
    
    public abstract ArrayList<IndexExistsInfo> indexExists() throws TrexException;
    public abstract void mergeDeltaIndex() throws TrexException;
    public abstract void updateTicket() throws TrexException;
    
    public abstract void splitIndex() throws TrexException;
}
