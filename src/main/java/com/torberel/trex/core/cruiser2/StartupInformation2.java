/*
 * Holds the settings for one crawl as a mutable bean. These include integer codes for run mode,
 * state, normalization and crawling algorithm, a bitmask of parameters to reset, numeric limits,
 * switches, and ordered lists of directories, file extensions, hosts, seed URLs, result
 * connectors, extensions and key mappings. Most list adders store a new object built from the
 * argument. The getIterator4 methods hand out iterators over the stored lists, so items come back
 * in insertion order. Setters store values as given, and only setAllowServerHops also changes a
 * second field, so its order relative to setCrawlingAlgorithm decides the algorithm.
 */
package com.torberel.trex.core.cruiser2;

import java.util.ArrayList;
import java.util.Iterator;

public class StartupInformation2 {
	//Constants --------------------------------------------------------------

	//Cruise run modes
	public static final int CRUISE_RUN_MODE_ADD_MODE 			  = 0;
	/**
	 * Run modes are plain int codes from 0 to 7 stored by setRunMode; the new instance starts in
	 * ADD mode (0).
	 */
	public static final int CRUISE_RUN_MODE_UPDATE_MODE 		  = 1;
	public static final int CRUISE_RUN_MODE_RUN_CONTINOUS_MODE    = 2;
	public static final int CRUISE_RUN_MODE_DEFAULT_MODE          = 3;
	public static final int CRUISE_RUN_MODE_RECRAWL_MODE		  = 4;
	public static final int CRUISE_RUN_MODE_REPAIR_MODE 		  = 5;
	public static final int CRUISE_RUN_MODE_FULL_UPDATE_MODE      = 6;
	public static final int CRUISE_RUN_MODE_CANCEL_MODE           = 7;


	//These flags are used for letting the crawler reset certain parameters like excluded directories or blocked
	//file extensions. They are stored in _resetParamtersFlag.
	public static final long CRUISER_RESET_PARAMETERS_4_REGEXPS     = 0x0001; //LongInteger 1
	/**
	 * Each reset constant is a single bit, so several fit in one long. Passing REGEXPS and then
	 * NEGFILEEXTS to addResetParameters yields 1 | 8 = 9, and ANDing the mask with any one
	 * constant picks that bit back out.
	 */
	public static final long CRUISER_RESET_PARAMETERS_4_EXCLDIRS    = 0x0002; //LongInteger 2
	public static final long CRUISER_RESET_PARAMETERS_4_POSFILEEXTS = 0x0004; //LongInteger 4
	public static final long CRUISER_RESET_PARAMETERS_4_NEGFILEEXTS = 0x0008; //LongInteger 8


	//Cruise states
	public static final int CRUISE_STATE_COMPLETED                = 0;
	/**
	 * States 0 to 8 are turned into text by getCruiseStateAsString; a new instance starts as
	 * RUNNING (1), not COMPLETED.
	 */
	public static final int CRUISE_STATE_RUNNING                  = 1;
	public static final int CRUISE_STATE_SUSPENDED                = 2;
	public static final int CRUISE_STATE_CORRUPTED                = 3;
	public static final int CRUISE_STATE_UPDATING                 = 4;
	public static final int CRUISE_STATE_REPAIRING				  = 5;
	public static final int CRUISE_STATE_RECRAWLING				  = 6;
	public static final int CRUISE_STATE_FAILED					  = 7;
	public static final int CRUISE_STATE_ROLLBACK				  = 8;

  //Cruise normalize modes
  public static final int CRUISE_NORMALIZE_MODE_NORMALIZATION         = 0;
  /**
   * Normalization codes 0 to 2; a new instance starts with mode 0.
   */
  public static final int CRUISE_NORMALIZE_MODE_REMOVE_DOMAIN         = 1;
  public static final int CRUISE_NORMALIZE_MODE_NO_NORMALIZATION      = 2;
  
  //Crawling algorithms  
  public static final int CRAWLING_ALGORITHM_CRAWLER_GO_ONLY_DOWN               = 0;
  /**
   * setAllowServerHops writes STAY_ON_SAME_SERVER (1) or CRAWL_ALL (4) into the algorithm field;
   * values 0, 2 and 3 can only be set through setCrawlingAlgorithm, and a new instance starts with
   * 0.
   */
  public static final int CRAWLING_ALGORITHM_CRAWLER_STAY_ON_SAME_SERVER        = 1;
  public static final int CRAWLING_ALGORITHM_CRAWLER_STAY_ON_SAME_DOMAIN        = 2;
  public static final int CRAWLING_ALGORITHM_CRAWLER_STAY_ON_SAME_TOPLEVEL_DOMAIN = 3;
  public static final int CRAWLING_ALGORITHM_CRAWLER_CRAWL_ALL                 = 4;	
  
  //Cruise extension types
  public static final String CRUISE_EXT_EXAMPLE_MODIFY_BEFORE_PP              =  "exampleModifyBeforePP";


	//Attributes -------------------------------------------------------------

	private ArrayList<String> _excludeDirList 		 = new ArrayList<String>();
	/**
	 * The lists start empty rather than null, so their iterators can be used without a null check;
	 * _posServerList is the only list that starts as null and is created on first use.
	 */
	private ArrayList<String> _posFileExtensionList 	 = new ArrayList<String>();
	private ArrayList<String> _negFileExtensionList 	 = new ArrayList<String>();
	private ArrayList<HostInfo2> _hostInfoList         = new ArrayList<HostInfo2>();
	private int               _cruiseState             = StartupInformation2.CRUISE_STATE_RUNNING;
	private int				  _maxDepth 			   = -1;
	private boolean   	      _dontIndexDirs           = false;
	private ArrayList<String> _regularExpressionList  = new ArrayList<String>();
	private ArrayList<ResultConnectorInfo> _resultConnectorList = new ArrayList<ResultConnectorInfo>();
	private int				  _retryCount              = 3;
	private int               _runMode                 = StartupInformation2.CRUISE_RUN_MODE_ADD_MODE;	
	private int               _iPreProPoolSize         = 1;	
	private boolean           _useRobotsRule         = false;
	private boolean           _allowServerHops       = false;
	private ArrayList<PreprocessorExtension> _preprocessorExtensionList = new ArrayList<PreprocessorExtension>();
	private ArrayList<DocumentInfos> _seedUrlList   = new ArrayList<DocumentInfos>();
	private ArrayList<DocKeyConvert> _docKeyConvertList = new ArrayList<DocKeyConvert>();
	private ArrayList<DocKeyConvert> _urlPrefixMappingList = new ArrayList<DocKeyConvert>();
  private int               _normalizationMode    = CRUISE_NORMALIZE_MODE_NORMALIZATION;
  private String            _scheduleTime         = null;
  private long 				_minDocSize = 0;
  private long				_maxDocSize = 0;
  private ArrayList<String> _cruiseExtensionList  = new ArrayList<String>();
  private int				_crawlingAlgorithm    = CRAWLING_ALGORITHM_CRAWLER_GO_ONLY_DOWN; 
  private String 			_creationTime = null;
  private String            _updateTime   = null;
  /**
   * Bitmask of the CRUISER_RESET_PARAMETERS_4 constants; it starts at 0, with no bit set.
   */
  private long              _resetParamtersFlag = 0;
  private long              _accessDelay        = 0;
  private String            _userAgent          = null;
  private boolean           _isMultiLanguageIndex  = false;
  private String            _pythonCommandArgs     = null;
  private boolean          _createSuspended    = false;
  private boolean          _extractAccessRights     = false;
  private boolean          _useFreeStyleContainer   = false;
  private boolean         _useRaptorAttributes    = true;
  private boolean          _alwaysTryGet           = false;
  private boolean          _alwaysUseGet           = false;
  private boolean          _extractFolderLevels  = false;
  private ArrayList<String> _posServerList       = null;
  private boolean          _extractPredefinedAttr = false;
  private boolean          _extractAllAttr        = false;

	//Methods ----------------------------------------------------------------
	public void addExcludeDir(String excludeDir) {
		// Stores a new String with the same characters, so the list never holds the caller's
		// instance; a null argument makes the String constructor throw NullPointerException before
		// anything is added.
		_excludeDirList.add(new String(excludeDir));
	}

	/**
	 * The iterator walks the stored list in insertion order. Its remove deletes from that list,
	 * and adding during a walk makes the next step throw ConcurrentModificationException.
	 */
	public Iterator<String> getIterator4ExcludeDirs() {
		return (_excludeDirList.iterator());
	}

	public void addPosFileExtension(String fileExtension) {
		_posFileExtensionList.add(new String(fileExtension));
	}

	public Iterator<String> getIterator4PosFileExtensions() {
		return (_posFileExtensionList.iterator());
	}

	public void addNegFileExtension(String fileExtension) {
		_negFileExtensionList.add(new String(fileExtension));
	}

	public Iterator<String> getIterator4NegFileExtensions() {
		return (_negFileExtensionList.iterator());
	}

	/**
	 * The list receives a HostInfo2 built by its constructor from the argument, so the stored
	 * element is a different object from the one passed in.
	 */
	public void addHostInfo(HostInfo2 hostInfo) {
		HostInfo2 hi = new HostInfo2(hostInfo);
		_hostInfoList.add(hi);
	}

	public Iterator<HostInfo2> getIterator4HostInfoList() {
		return (_hostInfoList.iterator());
	}

	/**
	 * Like addHostInfo, the list receives a DocumentInfos constructed from the argument rather
	 * than the argument itself.
	 */
	public void addSeedURL(DocumentInfos seedURL) {
		_seedUrlList.add(new DocumentInfos(seedURL));
	}

	public Iterator<DocumentInfos> getIterator4SeedURLs() {
		if (_seedUrlList == null)
		  return (null);
		return (_seedUrlList.iterator());
	}

	/**
	 * The pattern is kept as a string and is not compiled here, so a malformed expression is
	 * accepted and stored.
	 */
	public void addRegularExpression(String regularExpression) {
    	_regularExpressionList.add(new String(regularExpression));
	}

	public Iterator<String> getIterator4RegularExpressions() {
	  return (_regularExpressionList.iterator());
	}

	//cruise state is set internally
	protected void setCruiseState(int cruiseState) {
		// Protected, so only code in this package or a subclass can change the state; other
		// callers read it through getCruiseState.
		_cruiseState      = cruiseState;
	}

	public int getCruiseState() {
		return (_cruiseState);
	}

	/**
	 * Any int is stored; the depth reads -1 until this is called.
	 */
	public void setMaxDepth(int maxDepth) {
		_maxDepth = maxDepth;
	}

	public int getMaxDepth() {
		return (_maxDepth);
	}

	public void setDontIndexDirs(boolean dontIndexDirs) {
		_dontIndexDirs = dontIndexDirs;
	}
	public boolean getDontIndexDirs() {
	  return (_dontIndexDirs);
	}
  public void setPreProPoolSize(int iPreProPoolSize) {
    _iPreProPoolSize = iPreProPoolSize;
  }
  public int getPreProPoolSize() {
    return (_iPreProPoolSize);
  }

	/**
	 * Appends exactly like addResultConnector and does not remove earlier entries, so two calls
	 * leave two connectors in the list.
	 */
	public void setResultConnector(ResultConnectorInfo resultConnector) {
		_resultConnectorList.add(new ResultConnectorInfo(resultConnector));
	}
	
	public void addResultConnector(ResultConnectorInfo resultConnector) {
	  _resultConnectorList.add(new ResultConnectorInfo(resultConnector));
	}	

	/**
	 * Returns a new ResultConnectorInfo built from the first connector added, or null when none
	 * has been added. Later connectors are reachable only through
	 * getIterator4ResultConnectorInfos.
	 */
	public ResultConnectorInfo getResultConnector() {
		if (_resultConnectorList.size()>0)
		  return (new ResultConnectorInfo(_resultConnectorList.get(0)));
	  return (null);
	}	
	/**
	 * Unlike getResultConnector, this iterator yields the stored objects themselves.
	 */
	public Iterator<ResultConnectorInfo> getIterator4ResultConnectorInfos() {
	  return (_resultConnectorList.iterator());
	} 		

	public void setRetryCount(int retryCount) {
	  _retryCount = retryCount;
	}
	public int getRetryCount() {
	  return (_retryCount);
	}

	public void setRunMode(int runMode) {
		_runMode = runMode;
	}

	public int getRunMode() {
		return (_runMode);
	}

  public void setUseRobotsRule(boolean useRobotsRule) {
	_useRobotsRule = useRobotsRule;
  }

  public boolean getUseRobotsRule() {
	return (_useRobotsRule);
  }
  /**
   * Also overwrites the crawling algorithm: false selects STAY_ON_SAME_SERVER (1) and true selects
   * CRAWL_ALL (4). A later setCrawlingAlgorithm call replaces that choice, and a later call here
   * replaces an algorithm set earlier. For example, setCrawlingAlgorithm(2) followed by
   * setAllowServerHops(false) leaves 1.
   */
  public void setAllowServerHops(boolean allowServerHops) {
     _allowServerHops = allowServerHops;
     if ( !_allowServerHops )
     	setCrawlingAlgorithm(CRAWLING_ALGORITHM_CRAWLER_STAY_ON_SAME_SERVER);
     else
     	setCrawlingAlgorithm(CRAWLING_ALGORITHM_CRAWLER_CRAWL_ALL);
  }
  public boolean getAllowServerHops()
  {
  	return (_allowServerHops);
  }  
  
  public void setCrawlingAlgorithm(int crawlingAlgorithm) {
  	_crawlingAlgorithm = crawlingAlgorithm;
  }
  public int getCrawlingAlgorithm(){
  	return(_crawlingAlgorithm);
  }
	
  /**
   * Both overloads store a new PreprocessorExtension; this one is built from name and position
   * strings, the other from an existing extension.
   */
  public void addPreprocessorExtension(String extName, String extPos)	{
	_preprocessorExtensionList.add(new PreprocessorExtension(extName, extPos));
  }

  public void addPreprocessorExtension(PreprocessorExtension preprocExt) {
	_preprocessorExtensionList.add(new PreprocessorExtension(preprocExt));
  }

  public Iterator<PreprocessorExtension> getIterator4PreprocessorExtensions() {
	return (_preprocessorExtensionList.iterator());
  }

  /**
   * Each call appends one from-to pair; duplicates are kept, and getIterator4DocKeyConvert returns
   * the pairs in the order added.
   */
  public void addDocKeyConversion(String from, String to)	{
  	DocKeyConvert docKeyConv = new DocKeyConvert(from, to);
	_docKeyConvertList.add(docKeyConv);
  }
  
  public void addDocKeyConversion(DocKeyConvert docKeyConvert) {
  	DocKeyConvert docKeyConv = new DocKeyConvert(docKeyConvert);
	_docKeyConvertList.add(docKeyConv);
  }  
  
  public Iterator<DocKeyConvert> getIterator4DocKeyConvert() {
	return (_docKeyConvertList.iterator());
  }  
  
  public void setNormalizationMode(int normalizationMode)
  {
  	_normalizationMode = normalizationMode;
  }
  
  public int getNormalizationMode()
  {
  	return (_normalizationMode);
  }
  
  public void setScheduleTime(String scheduleTime)
  {
  	_scheduleTime = scheduleTime;
  }
  public String getScheduleTime(){
  	return (_scheduleTime);
  }
  public void setMinDocSize(long minDocSize){
  	_minDocSize = minDocSize;
  }
  public long getMinDocSize(){
  	return(_minDocSize);
  }
  public void setMaxDocSize(long maxDocSize){
  	_maxDocSize = maxDocSize;
  }
  public long getMaxDocSize(){
  	return(_maxDocSize);
  }
  
  /**
   * Stores the string itself without building a new one; getCruiseExtensions and
   * getIterator4CruiseExtensions both iterate this same list.
   */
  public void addCruiseExtension(String cruiseExt){
  	_cruiseExtensionList.add(cruiseExt);
  }
  public Iterator<String> getCruiseExtensions(){
	return (_cruiseExtensionList.iterator());
  }
  public Iterator<String> getIterator4CruiseExtensions(){
	return (_cruiseExtensionList.iterator());
  }
/**
 * The creation and update times can be set only from this package or a subclass, and both are kept
 * as given strings without parsing.
 */
protected void setCreationTime(String creationTime){
	_creationTime = creationTime;
}
public String getCreationTime(){
	return(_creationTime);
}  

protected void setUpdateTime(String updateTime){
	_updateTime = updateTime;
}
public String getUpdateTime(){
	return(_updateTime);
}
/**
 * ORs the flag into the existing mask, so earlier bits stay set: adding 1 and then 4 gives 5, and
 * adding 1 twice still gives 1.
 */
public void addResetParameters(long flag){
	_resetParamtersFlag |= flag;
}
/**
 * Replaces the whole mask instead of merging, so setResetParameters(0) clears every bit that
 * addResetParameters set.
 */
public void setResetParameters(long flag){
	_resetParamtersFlag = flag;
}
/**
 * Protected, so only package code or subclasses read which parameters are to be reset.
 */
protected long getResetParameters(){
	return(_resetParamtersFlag);
}
public void setAccessDelay(long accessDelay){
	_accessDelay = accessDelay;
}
public long getAccessDelay(){
	return(_accessDelay);
}
public void setUserAgent(String userAgent){
	_userAgent = userAgent;
}
public String getUserAgent(){
	return(_userAgent);
}
public void setIsMultiLanguageIndex(boolean isMultiLanguageIndex){
	_isMultiLanguageIndex = isMultiLanguageIndex;
}
public boolean getIsMultiLanguageIndex(){
	return(_isMultiLanguageIndex);
}
public void setPythonCommandArgs(String pythonCommand){
	_pythonCommandArgs = pythonCommand;
}
public String getPythonCommandArgs(){
	return(_pythonCommandArgs);
}
public void setCreateSuspended(boolean flag){
	_createSuspended = flag;
}
public boolean getCreateSuspended(){
	return(_createSuspended);
}
public void setExtractAccessRights(boolean extract) {
	_extractAccessRights = extract;
}
public boolean getExtractAccessRights(){
	return(_extractAccessRights);
}
public void setUseFreeStyleContainer(boolean use){
	_useFreeStyleContainer = use;
}
public boolean getUseFreeStyleContainer(){
	return(_useFreeStyleContainer);
}
public void setUseRaptorAttributes(boolean use){
	_useRaptorAttributes = use;
}
public boolean getUseRaptorAttributes(){
	return (_useRaptorAttributes);
}
/**
 * Uses DocKeyConvert pairs like the doc key conversions but keeps them in the separate list read
 * by getIterator4UrlPrefixMapping.
 */
public void addUrlPrefixMapping(String from, String to) {
	DocKeyConvert urlPrefixMap = new DocKeyConvert(from, to);
	_urlPrefixMappingList.add(urlPrefixMap);
}
public void addUrlPrefixMapping(DocKeyConvert urlPrefixMapping) {
  	DocKeyConvert urlPrefixMap = new DocKeyConvert(urlPrefixMapping);
	_urlPrefixMappingList.add(urlPrefixMapping);
}
public Iterator<DocKeyConvert> getIterator4UrlPrefixMapping(){
	return (_urlPrefixMappingList.iterator());
}
/**
 * Static, so it needs no instance. Any code outside 0 to 8 matches no case and keeps the initial
 * text; for example, 3 gives "corrupted" and 9 gives "undefined".
 */
public static String getCruiseStateAsString(int cruiseState)
{
  String description = "undefined";
  switch (cruiseState)
  {
  	  case StartupInformation2.CRUISE_STATE_COMPLETED:
  	  	description = "completed";
  	  	break;	
  	  case StartupInformation2.CRUISE_STATE_RUNNING:
  	    description = "running";
  	    break;
  	  case StartupInformation2.CRUISE_STATE_SUSPENDED:
  	 	description = "suspended";
  	 	break;
  	  case StartupInformation2.CRUISE_STATE_CORRUPTED:
  	 	description = "corrupted";
  	 	break;
  	  case StartupInformation2.CRUISE_STATE_UPDATING:
    	description = "updating";
       	break;  	 	
  	  case StartupInformation2.CRUISE_STATE_REPAIRING:
   	 	description = "repairing";
  	 	break;	
  	  case StartupInformation2.CRUISE_STATE_RECRAWLING:
  	   	 	description = "recrawling";
  	  	 	break;	
  	  case StartupInformation2.CRUISE_STATE_FAILED:
  	   	 	description = "failed";
  	  	 	break;				  	 	
  	  case StartupInformation2.CRUISE_STATE_ROLLBACK:
  	   	 	description = "rollback";
  	  	 	break;				  	 	
  }
  return description;
}
public void setAlwaysTryGet(boolean flag){
	_alwaysTryGet = flag;
}
public boolean getAlwaysTryGet(){
	return(_alwaysTryGet);
}
public void setAlwaysUseGet(boolean flag){
	_alwaysUseGet = flag;
}
public boolean getAlwaysUseGet(){
	return(_alwaysUseGet);
}
public void setExtractFolderLevels(boolean flag){
	_extractFolderLevels = flag;
}

public boolean getExtractFolderLevels(){
	return(_extractFolderLevels);
}

/**
 * Creates the list on the first add; the string is stored as given, and duplicates are kept.
 */
public void addPosServer(String posServer)
{
	if(_posServerList == null){
		_posServerList = new ArrayList<String>();
	}
	_posServerList.add(posServer);
}
/**
 * Creates an empty list when none exists, so callers get a non-null iterator even before any
 * server is added.
 */
public Iterator<String> getIterator4PosServer(){
	if(_posServerList == null){
		_posServerList = new ArrayList<String>();
	}
	return(_posServerList.iterator());
}
public void setExtractPredefinedAttributes(boolean flag){
  _extractPredefinedAttr = flag;
}
public boolean getExtractPredefinedAttributes(){
  return (_extractPredefinedAttr);
}
public void setExtractAllAttributes(boolean flag){
  _extractAllAttr = flag;
}
public boolean getExtractAllAttributes(){
  return (_extractAllAttr);
}
  
} //end of StartupInformation2
