/*
 * Builds admin response objects from a sequence of calls that each report one piece of a response.
 * start_ methods reset shared scratch fields or create an empty container. set methods store
 * parsed values. end_ methods build an object from the scratch fields, and add methods append that
 * object to the current container. get methods then hand back the last result. Many scratch fields
 * (host, port, indexId, laiso, description, returnCode, returnText) are reused by several kinds of
 * elements, so each object's start, set, end and add calls must run in order. Calls for one object
 * should not interleave with calls for another object that uses the same fields.
 */
package com.torberel.trex.core.admin;

import com.sap.tc.logging.Location;
import com.torberel.trex.TrexException;
import com.torberel.trex.TrexReturn;
import com.torberel.trex.TrexVersion;
import com.torberel.trex.core.AttributeDefinition;
import com.torberel.trex.core.AttributeMapping;
import com.torberel.trex.core.BusinessObjectView;
import com.torberel.trex.core.IndexAlias;
import com.torberel.trex.core.IndexName;
import com.torberel.trex.core.JoinCondition;
import com.torberel.trex.core.JoinConstraint;
import com.torberel.trex.core.JoinPath;
import com.torberel.trex.core.JoinPhysicalIndex;
import com.torberel.trex.core.KeyFigure;
import com.torberel.trex.core.PropWeight;
import com.torberel.trex.core.RangeAttr;
import com.torberel.trex.core.SemanticRelation;
import com.torberel.trex.core.ViewAttribute;
import com.torberel.trex.core.util.LocationList;
import com.torberel.trex.tns.TNode;
import com.torberel.trex.util.string.StringVec;

import java.util.ArrayList;

class AdminResponseReactor {

	/**
	 * Used only by parseInt and parseFloat, to log values they could not parse.
	 */
	private static Location log = Location.getLocation(AdminResponseReactor.class.getName());

	/**
	 * returnCode and returnText collect the code and message of the return element being read.
	 * end_TrexReturn, end_TrexReturnForException, setReturnCodeOfAdminIndex and
	 * storeErrorCodeForException all read them. The "No Error" default holds only until the first
	 * start_TrexReturn, which sets the text to null.
	 */
	private int returnCode = 0;

	private String returnText = "No Error";

	private AdminIndex adminIndex;

	private ServerIndexList serverIndexList;

	private IndexShortDescription indexShortDescription;

	private IndexServer indexServer;

	/**
	 * start_IndexServer and createIndexList replace this list. end_IndexServer hands it to the
	 * IndexServer it builds.
	 */
	private ArrayList indexList;

	private LocationList indexServerList;

	private LocationList queueServerList;

	private String indexId;

	private int docCounter;

	private boolean useQueueServer;

	private boolean isPublic;

	private boolean isSearchable;

	private boolean isWritable;

	private boolean isAutoReplication;

	private String tmEngineName;

	private boolean classificationFlag = false;

	private boolean textMiningRelevant = false;

	private float defaultWeight;

	private int implementationFlags;

	private String implementationParams;

	private boolean autoCreateLanguages = true;

	private com.torberel.trex.core.util.Location queueServerLocation;

	private com.torberel.trex.core.util.Location indexServerLocation;

	private String description;

	private String sizeForDeltaIndex;

	/**
	 * host and port are shared by server info, index server location, queue server location and
	 * plain location elements. Each of their start methods resets both fields.
	 */
	private String host;

	private int port;

	/**
	 * Shared by taxonomy info and index-language elements. Their start methods reset it to "".
	 */
	private String laiso = "";

	private String taxonomyName;

	private String name;

	private String type;

	private String group;

	private boolean classifyFlag;

	private boolean tmFlag;

	private String creation;

	private String modification;

	private String typeOfIndex;

	/**
	 * start_AdminIndex resets this to false, so an index with no KeepContent value ends up false
	 * even though the field starts as true.
	 */
	private boolean keepContent = true;

	private boolean precalculatedFeatures = false;

	private boolean duplicateDetectionFlag = false;

	private boolean memoryIndexFlag = false;

	private int indexType;

	private int logicalIndexType;

	private String dataPath;

	private String backupPath;

	private boolean multiLangDocs;

	private IndexServerVersionReturn indexServerVersion;

	private String isVersion;

	private String seVersion;

	private String ceVersion;

	private GetPathReturn getPathReturn;

	private String queueServerVersion;

	private String httpServerVersion;

	private TrexVersion m_versionTREX;

	private String m_key;

	private String m_value;

	/**
	 * Null until initSettings runs. addKeyAndValueOfSetting and setReturnInSettings dereference
	 * it, so they need initSettings to have run first.
	 */
	private TrexSettings m_settings = null;

	private ServerInfoList m_serverInfoList;

	private ServerInfo m_serverInfo;

	private String m_url;

	private boolean m_isActive;

	private int m_serverType;

	private ArrayList m_pids = null;

	private String m_group = null;

	private IndexLaiso m_indexLaiso;

	private IndexLaisoList m_indexLaisoList;

	private IndexedLanguagesLaisoList m_indexedLanguagesLaisoList;

	/**
	 * Shared by admin-index languages and indexed-languages results. start_LAISOList creates a new
	 * list, and start_indexedLanguagesLaiso sets it to null.
	 */
	private ArrayList m_laisoList;

	private IndexedLanguagesResult m_indexedLanguagesResult;

	private LanguageIndexInfo m_LanguageIndexInfo;

	private ArrayList m_LanguageIndexInfoList;

	/**
	 * The root of the tree read since start_TNodeResult. Name and value calls for the root write
	 * to it directly.
	 */
	private TNode m_tnoderesult;

	/**
	 * The node that setTNodeName and setTNodeValue write to: the root, the last child created by
	 * setCurrenTNode, or a parent restored by end_TNode.
	 */
	private TNode m_tnodecurrent;

	/**
	 * The nodes whose child lists are being read, innermost first.
	 */
	private java.util.ArrayDeque<TNode> m_tnodeparents = new java.util.ArrayDeque<TNode>();

	private String m_tnodename;

	private String m_tnodevalue;

	private TNode m_tnode;

	/**
	 * Filled only by addTNode, with empty nodes.
	 */
	private ArrayList m_tnodelist;

	private String m_indexName;

	private String m_indexServer;

	private AddIndex m_addIndex;

	private ArrayList m_physicalIndexList;

	private ArrayList m_languageIndexList;

	private com.torberel.trex.core.util.Location m_location;

	private String m_modifyIndexReplicationId;

	/**
	 * Kept apart from ret, so a return read for an exception does not replace the ordinary return.
	 */
	private TrexReturn returnForException;

	private TrexReturn trexReturn;

	private ArrayList showAll;

	// attributes for getAttr4Indexes
	private Attr4IndexList _attr4IndexList = null;

	private Attr4Index _attr4Index = null;

	private AttributeDefinition _attrDef = null;

	private ArrayList<IndexExistsInfo> _indexExistsInfoList = null;

	private IndexExistsInfo _indexExistsInfo = null;

	/**
	 * _status and _hp are replaced in start_IndexExistsInfoState. Each IndexExistsInfo therefore
	 * gets its own objects instead of sharing one.
	 */
	private TrexReturn _status = new TrexReturn();

	private com.torberel.trex.core.util.Location _hp = new com.torberel.trex.core.util.Location();

	private JoinPhysicalIndex m_joinIndex = null;

	private StringVec m_validMimeTypes = null;

	private RangeAttr _rangeAttr = null;

	private String _response = "";

	public void start_TrexReturn() {
		returnCode = 0;
		returnText = null;
	}

	/**
	 * Turns the collected code and text into the ret field. getReturn and setReturnInSettings read
	 * that field.
	 */
	public void end_TrexReturn() {
		ret = TrexReturn.createExternalError(returnCode, returnText);
	}

	public void start_TrexReturnForException() {
		returnForException = null;
		returnCode = 0;
		returnText = null;
	}

	/**
	 * Builds the same kind of TrexReturn as end_TrexReturn but stores it in returnForException,
	 * which getExceptionReturn hands back.
	 */
	public void end_TrexReturnForException() {
		returnForException = null;
		returnForException = TrexReturn.createExternalError(returnCode, returnText);
	}

	public void ret_setCode(int code) {
		returnCode = code;
	}

	public void ret_setMsg(String s) {
		returnText = s;
	}

	public void start_getValidMimeTypes() {
		m_validMimeTypes = new StringVec();
	}

	public void addMimeType2ValidMimeTypes(String mimeType) {
		m_validMimeTypes.add(mimeType);
	}

	/**
	 * m_serverType stays -1 and m_isActive stays false unless the element supplies them. m_group
	 * stays null unless setGroup runs.
	 */
	public void start_ServerInfo() {
		m_serverType = -1;
		m_isActive = false;
		m_url = "";
		host = "";
		port = 0;
		m_pids = new ArrayList();
		m_group = null;
	}

	/**
	 * Builds from the scratch fields alone. addServerInfo must follow to store the result, and
	 * that needs start_ServerInfoList to have created the list.
	 */
	public void end_ServerInfo() {
		m_serverInfo = new ServerInfo(host, port, m_isActive);
		m_serverInfo.setServerType(m_serverType);
		m_serverInfo.setURL(m_url);
		m_serverInfo.setPIDList(m_pids);
		m_serverInfo.setGroup(m_group);
	}

	public void addServerInfo() {
		m_serverInfoList.add(m_serverInfo);
	}

	protected void start_PIDList() {
		m_pids = new ArrayList();
	}

	protected void addPIDtoPIDList(Integer PID) {
		m_pids.add(PID);
	}

	protected void setGroup(String group) {
		m_group = group;
	}

	/**
	 * The match with "YES" ignores case; any other value gives false. A null argument throws
	 * NullPointerException, because equalsIgnoreCase is called on it. The other YES/NO setters
	 * behave the same way.
	 */
	protected void setDocsChangeLanguageInAdminIndex(String yesNo) {
		if (yesNo.equalsIgnoreCase("YES")) {
			adminIndex.setDocsChangeLanguage(true);
		} else {
			adminIndex.setDocsChangeLanguage(false);
		}
	}

	protected void setInsertOnlyModeInAdminIndex(String yesNo) {
		if (yesNo.equalsIgnoreCase("YES")) {
			adminIndex.setInsertOnlyMode(true);
		} else {
			adminIndex.setInsertOnlyMode(false);
		}
	}

	public void start_ServerInfoList() {
		m_serverInfoList = new ServerInfoList();
	}

	/**
	 * Resets the per-index scratch fields for a new index. sizeForDeltaIndex and multiLangDocs are
	 * not reset, so later indexes in the same response keep their values unless the field is sent
	 * again.
	 */
	public void start_AdminIndex() {
		adminIndex = new AdminIndex();
		indexId = "";
		docCounter = 0;
		useQueueServer = false;
		isPublic = false;
		isSearchable = false;
		isWritable = false;
		isAutoReplication = false;
		tmEngineName = "";
		classificationFlag = false;
		textMiningRelevant = false;
		description = "";
		queueServerLocation = null;
		creation = "";
		modification = "";
		typeOfIndex = "";
		// Starts false here, unlike the field initializer. An index without a KeepContent value
		// therefore gets false.
		keepContent = false;
		precalculatedFeatures = false;
		duplicateDetectionFlag = false;
		memoryIndexFlag = false;
		indexType = 0;
		logicalIndexType = 0;

	}

	/**
	 * indexId is "" after start_AdminIndex, so the copy is skipped only if setIndexId(null) ran.
	 * The last call replaces the return status on adminIndex with trexReturn. Any status set
	 * earlier by setReturnCodeOfAdminIndex is lost unless it is set again after this call.
	 */
	public void end_AdminIndex() {
		if (indexId != null) {
			adminIndex.setIndexId(indexId);
			adminIndex.setDocCounter(docCounter);
			adminIndex.setUseQueueServerFlag(useQueueServer);
			adminIndex.setIsPublic(isPublic);
			adminIndex.setIsSearchable(isSearchable);
			adminIndex.setIsWritable(isWritable);
			adminIndex.setIsAutoReplication(isAutoReplication);
			adminIndex.setTMEngineName(tmEngineName);
			adminIndex.setTextMiningFlag(textMiningRelevant);
			adminIndex.setClassificationFlag(classificationFlag);
			adminIndex.setDescription(description);
			adminIndex.setQueueServerLocation(queueServerLocation);
			adminIndex.setCreation(creation);
			adminIndex.setModification(modification);
			adminIndex.setTypeOfIndex(typeOfIndex);
			adminIndex.setKeepContent(keepContent);
			adminIndex.setPrecalculatedFeatures(precalculatedFeatures);
			adminIndex.setDuplicateDetectionFlag(duplicateDetectionFlag);
			adminIndex.setMemoryIndexFlag(memoryIndexFlag);
			adminIndex.setIndexType(indexType);
			adminIndex.setSizeOfDeltaIndex(sizeForDeltaIndex);
			adminIndex.setMultiLangDocs(multiLangDocs);
			adminIndex.setLogicalIndexType(logicalIndexType);
			adminIndex.setTrexReturn(trexReturn);

		}

	}

	/**
	 * Clears the attribute scratch fields so the next DocumentAttribute does not inherit the
	 * previous one's values.
	 */
	public void start_DocumentAttribute() {
		name = "";
		type = "";
		group = "";
		classifyFlag = false;
		tmFlag = false;
		defaultWeight = 0;
		implementationFlags = 0;
		implementationParams = "";
	}

	public void start_TaxonomyInfo() {
		taxonomyName = "";
		laiso = "";
	}

	/**
	 * Adds the pair to the current adminIndex. It must run after start_AdminIndex or
	 * createAdminIndex, which create that object.
	 */
	public void end_TaxonomyInfo() {
		adminIndex.addTaxonomyInfo(taxonomyName, laiso);

	}

	public void end_DocumentAttribute() {
		// This passes the attribute's own tmFlag together with name, type, group, weight,
		// flags and params from the current DocumentAttribute element.
		adminIndex.addDocumentAttribute(name, type, group, tmFlag, defaultWeight, implementationFlags, implementationParams);
	}

	public void setTMEngineName(String name) {
		tmEngineName = name;
	}

	public void setTypeOfIndex(String tI) {
		typeOfIndex = tI;
	}

	public void setSizeForDeltaIndex(String s) {
		sizeForDeltaIndex = s;
	}

	protected void setUseTemporaryDeltaIndexesInAdminIndex(String sYesNo) {
		if (sYesNo.equalsIgnoreCase("YES")) {
			adminIndex.setUseTemporaryDeltaIndexes(true);
		} else {
			adminIndex.setUseTemporaryDeltaIndexes(false);
		}
	}

	protected void setUseFastUpdateWithTempDelta(String sYesNo) {
		if (sYesNo.equalsIgnoreCase("YES")) {
			adminIndex.setUseFastUpdateWithTempDelta(true);
		} else {
			adminIndex.setUseFastUpdateWithTempDelta(false);
		}
	}

	/**
	 * Integer.valueOf throws NumberFormatException for a non-numeric value such as "2a". This
	 * differs from parseInt, which returns 0. setLogicalIndexType, setDocCounter, setPort,
	 * setServerType and setImplementationFlagsOfDocAttribute parse the same way.
	 */
	public void setIndexType(String iT) {
		indexType = Integer.valueOf(iT).intValue();
	}

	public void setLogicalIndexType(String lIT) {
		logicalIndexType = Integer.valueOf(lIT).intValue();
	}

	public void setTaxonomyName(String tN) {
		taxonomyName = tN;
	}

	/**
	 * Like createAdminIndex, this only replaces adminIndex. It does not reset the scratch fields,
	 * so end_AdminIndex would copy values left over from the previous index.
	 */
	public void createShowIndicesReturn() {
		adminIndex = new AdminIndex();
	}

	public void createIndexServerIndexList() {
		// Requires indexServer to exist, from createIndexServer or end_IndexServer.
		indexServer.setIndexList(new ArrayList());
	}

	public void createAdminIndex() {
		adminIndex = new AdminIndex();
	}

	public void setIndexId(String indexId_) {
		indexId = indexId_;
	}

	public void setDocCounter(String docCounter) {
		this.docCounter = Integer.valueOf(docCounter).intValue();
	}

	public String getIndexId() {
		return indexId;
	}

	/**
	 * This setter can only turn the flag on. A value such as "NO" leaves the false that
	 * start_AdminIndex set. setIsPublic, setIsSearchable, setIsWritable, setIsAutoReplication and
	 * setTextMiningFlag follow the same pattern.
	 */
	public void setUseQueueServer(String uQS) {
		if (uQS.equalsIgnoreCase("YES"))
			useQueueServer = true;
	}

	public void setIsPublic(String iP) {
		if (iP.equalsIgnoreCase("YES")) {
			isPublic = true;
		}
	}

	public void setIsSearchable(String iS) {
		if (iS.equalsIgnoreCase("YES")) {
			isSearchable = true;
		}
	}

	public void setIsWritable(String iW) {
		if (iW.equalsIgnoreCase("YES")) {
			isWritable = true;
		}
	}

	public void setIsAutoReplication(String iA) {
		if (iA.equalsIgnoreCase("YES")) {
			isAutoReplication = true;
		}
	}

	/**
	 * The value that turns this flag on is "ON" in any case, not "YES".
	 */
	public void setClassificationFlag(String cF) {
		if (cF.equalsIgnoreCase("ON"))
			classificationFlag = true;
	}

	public void setTextMiningFlag(String tF) {
		if (tF.equalsIgnoreCase("YES"))
			textMiningRelevant = true;
	}

	public void setFilterFlag(String fF) {
	}

	public void setKeepContent(String kC) {
		if (kC.equalsIgnoreCase("YES")) {
			keepContent = true;
		} else {
			keepContent = false;
		}
	}

	public void setPrecalculatedFeatures(String pCF) {
		if (pCF.equalsIgnoreCase("YES")) {
			precalculatedFeatures = true;
		} else {
			precalculatedFeatures = false;
		}
	}

	public void setDuplicateDetectionFlag(String dd) {
		if (dd.equalsIgnoreCase("YES")) {
			duplicateDetectionFlag = true;
		} else {
			duplicateDetectionFlag = false;
		}
	}

	public void setMemoryIndexFlag(String mi) {
		if (mi.equalsIgnoreCase("YES")) {
			memoryIndexFlag = true;
		} else {
			memoryIndexFlag = false;
		}
	}

	/**
	 * Only "NO" changes this field, and nothing resets it. Once false, it stays false for the rest
	 * of this object's use.
	 */
	public void setAutoCreateLanguages(String autoCreateLanguages) {
		if (autoCreateLanguages.equalsIgnoreCase("NO"))
			this.autoCreateLanguages = false;
	}

	public void setDescription(String d) {
		description = d;
	}

	public void setLaiso(String l) {
		laiso = l;
	}

	/**
	 * The list must have been created by start_LAISOList. After start_indexedLanguagesLaiso it is
	 * null, and this call would throw NullPointerException.
	 */
	public void addLAISO(String l) {
		m_laisoList.add(l);
	}

	public void start_LAISOList() {
		m_laisoList = new ArrayList();
	}

	/**
	 * Copies the collected language codes into the current adminIndex, keeping their list order.
	 */
	public void setLaisoListOfAdminIndex() {
		for (int i = 0; i < m_laisoList.size(); ++i) {
			adminIndex.addLanguage((String) m_laisoList.get(i));
		}
	}

	public void addLanguageIndexInfo() {
		m_LanguageIndexInfoList.add(m_LanguageIndexInfo);
	}

	/**
	 * Copies theObj into the object created by start_LanguageIndexInfo, which addLanguageIndexInfo
	 * later appends.
	 */
	protected void setLanguageIndexInfo(LanguageIndexInfo theObj) {
		m_LanguageIndexInfo.init(theObj);
	}

	public void start_LanguageIndexInfoList() {
		m_LanguageIndexInfoList = new ArrayList();
	}

	public void setLanguageIndexInfoListOfAdminIndex() {
		for (int i = 0; i < m_LanguageIndexInfoList.size(); ++i) {
			adminIndex.addLanguageIndexInfo((LanguageIndexInfo) m_LanguageIndexInfoList.get(i));
		}
	}

	public void start_LanguageIndexInfo() {
		m_LanguageIndexInfo = new LanguageIndexInfo();
	}

	public void start_IndexedLanguages() {
		m_indexedLanguagesResult = null;
	}

	/**
	 * Pairs the per-index language list with whatever m_laisoList holds at this point. That is the
	 * list from the last start_LAISOList, or null after start_indexedLanguagesLaiso.
	 */
	public void end_IndexedLanguages() {
		m_indexedLanguagesResult = new IndexedLanguagesResult(m_indexedLanguagesLaisoList, m_laisoList);
	}

	public void setHost(String host) {
		this.host = host;
	}

	public void setPort(String port) {
		this.port = Integer.valueOf(port).intValue();
	}

	/**
	 * Writes the collected code and text straight onto adminIndex. If end_AdminIndex runs
	 * afterwards, it replaces this with trexReturn.
	 */
	public void setReturnCodeOfAdminIndex() {
		TrexReturn ret = null;
		ret = TrexReturn.createExternalError(returnCode, returnText);
		adminIndex.setTrexReturn(ret);

	}

	public void setNameOfDocAttribute(String n) {
		name = n;
	}

	public void setDefaultWeightOfDocAttribute(String d) {
		// Falls back to 0 when the text is not a float. For example, "1.5" gives 1.5, while "abc"
		// gives 0 and logs an error.
		defaultWeight = parseFloat(d, 0, "setDefaultWeightOfDocAttribute");
	}

	/**
	 * Only "yes" in any case sets the flag. start_ServerInfo is what resets it to false.
	 */
	public void setIsActive(String iA) {
		if (iA.equalsIgnoreCase("yes"))
			m_isActive = true;
	}

	public void setServerType(String sT) {
		m_serverType = Integer.valueOf(sT).intValue();
	}

	public void setURL(String url) {
		m_url = url;
	}

	public void setImplementationFlagsOfDocAttribute(String ifs) {
		implementationFlags = Integer.valueOf(ifs).intValue();

	}

	public void setImplementationParamsOfDocAttribute(String ip) {
		implementationParams = ip;
	}

	public void setTypeOfAdminDocAttribute(String t) {
		type = t;
	}

	public void setGroupOfAdminDocAttribute(String g) {
		group = g;
	}

	public void setClassifyFlagOfAdminDocAttribute(String cF) {
		if (cF.equalsIgnoreCase("YES"))
			classifyFlag = true;
		else
			classifyFlag = false;
	}

	/**
	 * The int is widened to the float field, so 3 is stored as 3.0.
	 */
	public void setDefaultWeightOfAdminDocAttribute(int dW) {
		defaultWeight = dW;
	}

	public void setImplementationFlagsOfAdminDocAttribute(int iF) {
		implementationFlags = iF;
	}

	public void setImplementationParamsOfAdminDocAttribute(String iP) {
		implementationParams = iP;
	}

	public void setTextMiningFlagOfAdminDocAttribute(String textMiningFlag) {
		if (textMiningFlag.equalsIgnoreCase("YES"))
			tmFlag = true;
		else
			tmFlag = false;
	}

	/**
	 * Appends to the index list of the current indexServer. That server must exist, from
	 * createIndexServer or end_IndexServer.
	 */
	public void addAdminIndexToIndexList() {
		indexServer.getIndexList().add(adminIndex);
	}

	public void addIndexServerToIndexServerList() {
		indexServerList.addLocationToServerLocationList(indexServerLocation);
	}

	public void setCreation(String creation) {
		this.creation = creation;
	}

	public void setModification(String modification) {
		this.modification = modification;
	}

	/**
	 * Each getter returns the last value built by the matching calls, or null if those calls never
	 * ran.
	 */
	public ServerIndexList getAllIndicesResult() {
		return this.serverIndexList;
	}

	public AdminIndex getShowIndexResult() {
		return adminIndex;
	}

	public Attr4IndexList getGetAttr4IndexesResult() {
		return this._attr4IndexList;
	}

	public ArrayList<IndexExistsInfo> getIndexExistsResult() {
		return this._indexExistsInfoList;
	}

	public String getExecuteCommandResult() {
		return this._response;
	}

	public IndexServerVersionReturn getIndexServerVersion() {
		return indexServerVersion;
	}

	public String getQueueServerVersion() {
		return queueServerVersion;
	}

	public String getHttpServerVersion() {
		return httpServerVersion;
	}

	public TrexVersion getHttpServerVersion2() {
		return m_versionTREX;
	}

	/**
	 * Returns the same field as getHttpServerVersion2. setHttpServerVersion2 and
	 * setTREXServerVersion both write it, so the later call wins.
	 */
	public TrexVersion getTREXVersionRequest() {
		return m_versionTREX;
	}

	public LocationList showIndexServer() {
		return indexServerList;
	}

	public GetPathReturn getPath() {
		return getPathReturn;
	}

	public LocationList showQueueServer() {
		return queueServerList;
	}

	public void setQueueServerVersion(String s) {
		queueServerVersion = s;
	}

	public void setHTTPServerVersion(String s) {
		httpServerVersion = s;
	}

	public void setHttpServerVersion2(String strTREXVersion, String strBuildNr, String BuildTime) {
		m_versionTREX = new TrexVersion(strTREXVersion, strBuildNr, BuildTime);
	}

	public void setTREXServerVersion(String strTREXVersion, String strBuildNr, String BuildTime) {
		m_versionTREX = new TrexVersion(strTREXVersion, strBuildNr, BuildTime);
	}

	public void start_indexServerVersion() {
		isVersion = "";
		seVersion = "";
		ceVersion = "";
	}

	/**
	 * setSearchEngineVersion and setClassificationEngineVersion change this object. They need
	 * end_indexServerVersion to have run at least once, or they throw NullPointerException.
	 */
	public void end_indexServerVersion() {
		indexServerVersion = new IndexServerVersionReturn(isVersion, seVersion, ceVersion);
	}

	public void setISVersion(String s) {
		isVersion = s;
	}

	public void setSEVersion(String s) {
		seVersion = s;
	}

	public void setCEVersion(String s) {
		ceVersion = s;
	}

	/**
	 * This start method, start_queueServerLocation and start_Location reset the host and port
	 * fields that start_ServerInfo also resets. A location read between start_ServerInfo and
	 * end_ServerInfo therefore replaces that server's host and port.
	 */
	public void start_indexServerLocation() {
		host = "";
		port = 0;
	}

	public void end_indexServerLocation() {
		indexServerLocation = new com.torberel.trex.core.util.Location(host, port);

	}

	public void start_queueServerLocation() {
		host = "";
		port = 0;
	}

	public void start_Location() {
		host = "";
		port = 0;
	}

	public void end_Location() {
		m_location = new com.torberel.trex.core.util.Location(host, port);

	}

	public void end_queueServerLocation() {
		queueServerLocation = new com.torberel.trex.core.util.Location(host, port);
	}

	/**
	 * Requires createQueueServerList first. Adds the location built by the last
	 * end_queueServerLocation, or null after start_AdminIndex cleared it.
	 */
	public void addQueueServerLocation() {
		queueServerList.addLocationToServerLocationList(queueServerLocation);
	}

	public void setSearchEngineVersion(String s) {
		indexServerVersion.setSearchEngineVersion(s);
	}

	public void setClassificationEngineVersion(String s) {
		indexServerVersion.setClassificationEngineVersion(s);
	}

	public void createIndexServerList() {
		indexServerList = new LocationList();
	}

	public void createQueueServerList() {
		queueServerList = new LocationList();
	}

	public void createIndexList() {
		indexList = new ArrayList();
	}

	public void createServerIndexList() {
		serverIndexList = new ServerIndexList();
	}

	/**
	 * Resets indexId and description, the same fields an AdminIndex collects into. Running this
	 * while an AdminIndex is open clears those values.
	 */
	public void start_IndexShortDescription() {
		indexId = "";
		description = "";
	}

	public void end_IndexShortDescription() {
		indexShortDescription = new IndexShortDescription(indexId, description);

	}

	public void addIndexShortDescription() {
		serverIndexList.addIndexShortDescription(indexShortDescription);
	}

	public void createIndexServer() {
		indexServer = new IndexServer();
	}

	/**
	 * Creates a default location, an empty index list and a return with code 0. An index server
	 * element without its own status then still carries code 0.
	 */
	public void start_IndexServer() {
		indexServerLocation = new com.torberel.trex.core.util.Location();
		indexList = new ArrayList();
		trexReturn = new TrexReturn(0);
	}

	public void end_IndexServer() {
		indexServer = new IndexServer(this.indexServerLocation, this.indexList, this.trexReturn);

	}

	public void start_TMEPath() {
		dataPath = "";
		backupPath = "";
	}

	/**
	 * tmEngineName is not reset by start_TMEPath. The path result uses the last engine name set,
	 * or "" after a start_AdminIndex.
	 */
	public void end_TMEPath() {
		getPathReturn = new GetPathReturn(tmEngineName, dataPath, backupPath);
	}

	public TrexReturn getReturn() {
		// Returns code 0 when no TrexReturn was ended and setReturnInSettings has not run.
		if (ret == null) return new TrexReturn(0);
		return ret;

	}

	public void storeErrorCodeForException() {
		TrexReturn ret = null;
		// Builds the same result as end_TrexReturnForException, but from whatever code and text
		// are present, without resetting them first.
		ret = TrexReturn.createExternalError(returnCode, returnText);
		this.returnForException = ret;
	}

	public TrexReturn getExceptionReturn() {
		return this.returnForException;
	}

	public void initSettings() {
		m_settings = new TrexSettings();
	}

	public void setValueOfSetting(String value) {
		m_value = value;
	}

	public void setKeyOfSetting(String key) {
		m_key = key;
	}

	public void setDataPath(String dP) {
		dataPath = dP;
	}

	public void setBackupPath(String bP) {
		backupPath = bP;
	}

	public void setTNodeName(String name) {
		// Needs m_tnodecurrent, which start_TNodeResult sets. Before that it is null and this call
		// throws NullPointerException.
		m_tnodecurrent.setName(name);
	}

	public void setTNodeValue(String value) {
		m_tnodecurrent.setValue(value);
	}

	/**
	 * Ends the child list of a node: the node is current again.
	 */
	public void end_TNode() {
		m_tnodecurrent = m_tnodeparents.pop();
	}

	/**
	 * Starts the child list of the current node, which the children are added to.
	 */
	public void start_TNodeList() {
		m_tnodeparents.push(m_tnodecurrent);
	}

	/**
	 * getTopologyResult returns m_tnode. Between this call and addTNodeToResult, the result is
	 * therefore this empty node.
	 */
	public void start_TNode() {
		m_tnode = new TNode();
		m_tnodename = "";
		m_tnodevalue = "";
		m_tnodelist = new ArrayList();
	}

	/**
	 * Example trace: start_TNodeResult makes the root current. start_TNodeList pushes the root.
	 * setCurrenTNode adds child A under the root. setTNodeName names A. start_TNodeList pushes A,
	 * and setCurrenTNode adds B under A. The first end_TNode makes A current again, and the second
	 * makes the root current. Clearing the stack drops parents left from an earlier, unfinished
	 * tree.
	 */
	public void start_TNodeResult() {
		m_tnoderesult = new TNode();
		m_tnodecurrent = m_tnoderesult;
		m_tnodeparents.clear();
	}

	public void end_TNodeResult() {

	}

	/**
	 * Starts a child of the node whose child list is being read, and makes it current.
	 */
	public void setCurrenTNode() {
		m_tnodecurrent = new TNode();
		// With an empty stack, peek returns null and this throws NullPointerException. A child can
		// only be created inside a child list opened by start_TNodeList.
		m_tnodeparents.peek().add(m_tnodecurrent);
	}

	public void addTNode() {
		m_tnodelist.add(new TNode());
	}

	/**
	 * The tree read since start_TNodeResult becomes the topology result.
	 */
	public void addTNodeToResult() {
		m_tnode = m_tnoderesult;
	}

	public void setTNodeResultName(String name) {
		m_tnoderesult.setName(name);
	}

	public void setTNodeResultValue(String value) {
		m_tnoderesult.setValue(value);
	}

	/**
	 * m_key and m_value are not cleared between settings. A setting with no value element
	 * therefore stores the previous setting's value under its key.
	 */
	public void addKeyAndValueOfSetting() {
		if (m_key != null) {
			m_settings.set(m_key, m_value);
		}
	}

	public void start_indexLaiso() {
		m_indexLaiso = null;
		laiso = "";
		indexId = "";
	}

	/**
	 * After this call m_laisoList is null until start_LAISOList runs.
	 * add_indexedLanguagesLaisoToIndexedLanguagesLaisoList then passes null for an index that had
	 * no language list.
	 */
	public void start_indexedLanguagesLaiso() {
		indexId = "";
		laiso = "";
		m_laisoList = null;
	}

	public void add_indexedLanguagesLaisoToIndexedLanguagesLaisoList() {
		// Needs start_indexedLanguagesLaisoList to have created the list.
		m_indexedLanguagesLaisoList.addIndexedLanguagesLaiso(indexId, m_laisoList);
	}

	public void end_indexLaiso() {
		m_indexLaiso = new IndexLaiso(indexId, laiso);
	}

	public void start_IndexLaisoList() {
		m_indexLaisoList = new IndexLaisoList();
	}

	public void start_indexedLanguagesLaisoList() {
		m_indexedLanguagesLaisoList = new IndexedLanguagesLaisoList();
	}

	public void addIndexLaisoToIndexLaisoList() {
		// Adds the pair built by end_indexLaiso. If only start_indexLaiso ran, the value added is
		// null.
		m_indexLaisoList.addIndexLaiso(m_indexLaiso);
	}

	public void start_AddIndex() {
		m_indexName = "";
		m_indexServer = "";
	}

	public void start_PhysicalIndexList() {
		m_physicalIndexList = new ArrayList();
	}

	public void addToPhysicalIndexList() {
		// Uses the name and server set since start_AddIndex and adds them straight to adminIndex.
		adminIndex.addPhysicalIndexList(m_indexName, m_indexServer);
	}

	public void start_LanguageIndexList() {
		m_languageIndexList = new ArrayList();
	}

	public void addToLanguageIndexList() {
		adminIndex.addLanguageIndexList(m_indexName, m_indexServer);
	}

	public void setIndexName(String name) {
		m_indexName = name;
	}

	public void setIndexServer(String server) {
		m_indexServer = server;
	}

	public void setReturnInSettings() {
		// If no return was read, a code-0 return is created and kept in ret. A later getReturn
		// then returns this same object.
		if (ret == null) {
			ret = new TrexReturn(0);
		}
		m_settings.setErrorCode(ret);
	}

	public TrexSettings getSettings() {
		return m_settings;
	}

	public ServerInfoList getShowServersResult() {
		return m_serverInfoList;
	}

	protected StringVec getValidMimeTypesResult() {
		return m_validMimeTypes;
	}

	public IndexedLanguagesResult getIndexedLanguagesResult() {
		return m_indexedLanguagesResult;
	}

	public TNode getTopologyResult() {
		return m_tnode;
	}

	public void setMultiLangDocs(String m) {
		// Only "NO" in any case gives false. Any other value, including "" or "maybe", gives true.
		if (m.equalsIgnoreCase("NO"))
			multiLangDocs = false;
		else
			multiLangDocs = true;
	}

	public void setModifyIndexReplicationId(String id_) {
		m_modifyIndexReplicationId = id_;
	}

	public String getModifyIndexReplicationId() {
		return m_modifyIndexReplicationId;

	}

	public void setUseExternalKey(String uEK) {
		// Writes straight to adminIndex instead of a scratch field. A later start_AdminIndex or
		// createAdminIndex replaces adminIndex and drops the value. The methods from here down to
		// setPropertyUnitConvIndexInAdminIndex work the same way.
		if (uEK.equalsIgnoreCase("YES"))
			adminIndex.setUseExternalKey(true);
		else
			adminIndex.setUseExternalKey(false);
	}

	public void setFastPreprocessing(String fpp) {
		if (fpp.equalsIgnoreCase("YES"))
			adminIndex.setFastPreprocessing(true);
		else
			adminIndex.setFastPreprocessing(false);
	}

	public void addKeyAttribute(String keyAttr) {
		adminIndex.addKeyAttribute(keyAttr);
	}

	public void addExtension(String ext) {
		adminIndex.addExtension(ext);
	}

	protected void add_JoinIndexToAdminIndex(IndexName indexName, byte joinIndexType, long expectedIndexSize) {
		adminIndex.addJoinIndex(new JoinPhysicalIndex(indexName, joinIndexType, expectedIndexSize));
	}

	protected void add_JoinCondToAdminIndex(String joinName_, String indexId1_, String attributeName1_, String indexId2_, String attributeName2_, String constraints_, int joinType_, int order_) {
		adminIndex.addStaticJoinCondition(new JoinCondition(joinName_, indexId1_, attributeName1_, indexId2_, attributeName2_, constraints_, joinType_, order_));
	}

	protected void setDefaultViewInAdminIndex(String defaultView) {
		adminIndex.setDefaultView(defaultView);
	}

	protected void add_AttributeMappingToAdminIndex(String indexId, String attributeName, String newAttributeName) {
		adminIndex.addAttributeMapping(new AttributeMapping(indexId, attributeName, newAttributeName));
	}

	protected void add_ViewAttributeToAdminIndex(String _objectName, String _indexId, String _attributeName, String _joinPathName, String _viewName, String _objectType) {
		adminIndex.addViewAttribute(new ViewAttribute(_objectName, _indexId, _attributeName, _joinPathName, _viewName, _objectType));
	}

	protected void add_ViewAttributeToAdminIndex(String _objectName, String _indexId, String _attributeName, String _joinPathName, String _viewName, String _objectType, String language, String description) {
		adminIndex.addViewAttribute(new ViewAttribute(_objectName, _indexId, _attributeName, _joinPathName, _viewName, _objectType, language, description));
	}

	protected void add_SemanticRelationToAdminIndex(String _relationName, String _joinPathName, String _viewName, String _relationType) {
		adminIndex.addSemanticRelation(new SemanticRelation(_relationName, _joinPathName, _viewName, _relationType));
	}

	protected void add_BOViewToAdminIndex(String _viewName, String _anchorTable) {
		adminIndex.addBusinessObjectView(new BusinessObjectView(_viewName, _anchorTable));
	}

	protected void add_JoinPathToAdminIndex(String joinPathName, StringVec joinList, String constraints) {
		adminIndex.addJoinpath(new JoinPath(joinPathName, joinList, constraints));
	}

	protected void add_KeyFigureToAdminIndex(String name, int defaultAggregationType) {
		adminIndex.addKeyFigure(new KeyFigure(name, defaultAggregationType));
	}

	protected void add_KeyFigureToAdminIndex(String name, int defaultAggregationType, String description) {
		adminIndex.addKeyFigure(new KeyFigure(name, defaultAggregationType, description));
	}

	protected void add_IndexAliasToAdminIndex(String indexId, String aliasName) {
		adminIndex.addIndexAlias(new IndexAlias(indexId, aliasName));
	}

	protected void addFreeStyleSearchObjectToAdminIndex(String fssAttr) {
		this.adminIndex.addFreeStyleSearchAttribute(fssAttr);
	}

	protected void addFreeStyleSearchObjectToAdminIndex(PropWeight pW) {
		this.adminIndex.addFreeStyleSearchAttribute(pW.getName(), pW.getWeight());
	}
	
	protected void addConstraintToAdminIndex(int type, String name, String location, String indexId, String attrName, String op, String value, String indexLanguage){
		// indexLanguage is passed to JoinConstraint as the fifth argument, ahead of attrName, op
		// and value, so the call order differs from this method's parameter order.
		JoinConstraint jc= new JoinConstraint(type, name, location,indexId,indexLanguage,attrName,op,value);
		adminIndex.addConstraint(jc);
		
	}

	/**
	 * Calls run in this order: start_IndexAttrList, then for each index start_IndexAttr and
	 * setIndexIDInAttr4Index, then for each attribute start_DA, the name and type setters and
	 * add_DA2Attr4Index, and finally add_attr4Index2List.
	 */
	protected void start_IndexAttrList() {
		_attr4IndexList = new Attr4IndexList();
	}

	protected void add_attr4Index2List() {
		_attr4IndexList.addAttr4Index(_attr4Index);
	}

	protected void start_IndexAttr() {
		_attr4Index = new Attr4Index();
	}

	protected void setIndexIDInAttr4Index(String indexId) {
		_attr4Index.setIndexID(indexId);
	}

	protected void add_DA2Attr4Index() {
		_attr4Index.addAttributeDefinition(_attrDef);
	}

	protected void start_DA() {
		_attrDef = new AttributeDefinition();
	}

	protected void setNameInAttrDef(String name) {
		_attrDef.setName(name);

	}

	protected void setTypeInAttrDef(String type) {
		_attrDef.setType(type);
	}

	protected void start_IndexExistsInfoListState() {
		_indexExistsInfoList = new ArrayList<IndexExistsInfo>();

	}

	protected void start_IndexExistsInfoState() {
		_indexExistsInfo = new IndexExistsInfo();
		_hp = new com.torberel.trex.core.util.Location();
		_status = new TrexReturn();

	}

	protected void addIndexExistsInfo2IndexExistsInfoList() {
		_indexExistsInfoList.add(_indexExistsInfo);

	}

	protected void setIndexIDInIndexExistsInfo(String param) {
		_indexExistsInfo.setIndexName(param);
	}

	protected void end_IndexExistsInfoState() {
		// Attaches the _hp and _status objects that start_IndexExistsInfoState created for this
		// entry, after the host, port and status setters have filled them.
		_indexExistsInfo.setHostAndPort(_hp);
		_indexExistsInfo.setStatus(_status);

	}

	protected void setHostInHP(String param) {
		_hp.setHost(param);

	}

	protected void setPortInHP(String param) {
		// A bad port falls back to 0. For example, "30015" gives 30015, while "30015x" gives 0 and
		// logs an error.
		Integer iPort = parseInt(param);
		_hp.setPort(iPort.intValue());
	}

	protected void setCodeAndMsgInStatus(String code, String msg) {
		// A non-numeric code becomes 0, and the message is stored unchanged.
		Integer iCode = parseInt(code);
		_status.setCodeAndMessageDirectly(iCode.intValue(), msg);
	}

	protected void setResponseString(String response) {
		this._response = response;

	}

	protected void startRangeAttr() {
		// A range attribute is read by startRangeAttr, then the name, low, high and operator
		// setters, then addRangeAttrInAdminIndex.
		_rangeAttr = new RangeAttr();
	}

	protected void addRangeAttrInAdminIndex() {
		adminIndex.addRangeAttr(_rangeAttr);
	}

	protected void setNameInRangeAttr(String name) {
		_rangeAttr.setName(name);

	}

	protected void setLowInRangeAttr(String low) {
		_rangeAttr.setLow(low);

	}

	protected void setHighInRangeAtrr(String high) {
		_rangeAttr.setHigh(high);
	}

	protected void setOperatorInRangeAttr(String op) {
		_rangeAttr.setOperator(op);

	}

	protected void addPropertyObjectKey2AdminIndex(String key) {
		adminIndex.addPropertyObjectKey(key);
	}

	protected void setPropertyPropertyNameInAdminIndex(String name) {
		adminIndex.setPropertyPropertyName(name);
	}

	protected void setPropertyValueNameInAdminIndex(String name) {
		adminIndex.setPropertyValueName(name);
	}

	protected void setPropertyUnitConvIndexInAdminIndex(String index) {
		adminIndex.setPropertyUnitConversionIndex(index);
	}

	// returns 0 if param is not a valid number
	private Integer parseInt(String param) {
		// ret starts at 0, so the catch path returns 0. For example, "42" gives 42 and "x" gives
		// 0. A null param also ends in the catch, because Integer.parseInt throws
		// NumberFormatException for null.
		Integer ret = null;
		int intValue = 0;
		ret = new Integer(intValue);
		try {
			intValue = Integer.parseInt(param);
		} catch (NumberFormatException e) {
			log.errorT("exception in parseInt: " + param + "exception: " + e.toString());
			return ret;
		}
		ret = new Integer(intValue);
		return ret;
	}

	protected float parseFloat(String param, float defaultVal, String methodName) {
		// For example, "2.5" gives 2.5, while "n/a" keeps defaultVal and logs the value, the
		// caller's name and the call stack. A null param makes Float.parseFloat throw
		// NullPointerException, which this catch does not handle.
		float ret = defaultVal;
		try {
			ret = Float.parseFloat(param);
		} catch (NumberFormatException e) {
			log.errorT("exception in parseFloat: " + param + " in method: " + methodName + ", explicitely set it to: " + String.valueOf(ret) + ", exception: " + e.toString() + ", " + TrexException.extractCallstack(e));
		}
		return ret;
	}

	/**
	 * Null until end_TrexReturn or setReturnInSettings sets it. getReturn substitutes a code-0
	 * return while it is null.
	 */
	private TrexReturn ret;

}
