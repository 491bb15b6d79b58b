/*
 * Gathers the fields of a cruiser response into result objects, one string value at a time: cruise
 * statistics, a list of cruise names, a startup-information tree, a URL-info list and error
 * statistics. The startup tree holds nested connector, conversion, seed URL, attribute,
 * preprocessor and host entries. Nested objects share a cycle: a start method creates the object
 * in a field, setters fill it from text, and an add or set method hands it to its parent. Most of
 * these fields begin null, so their start call must come first. Numeric text goes through the
 * private parse helpers, which fall back to zero and record an error return on bad input. The get
 * and list methods at the end return the built objects.
 */
package com.torberel.trex.core.cruiser2;

import com.sap.tc.logging.Location;
import com.torberel.trex.TrexReturn;
import com.torberel.trex.core.DocAttribute;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

public class Cruiser2ResponseReactor {

    /**
     * Shared logger for the class; parse and decode failures are written here with errorT rather
     * than thrown to the caller.
     */
    private static Location         log                          = Location.getLocation(Cruiser2ResponseReactor.class.getName());

    /**
     * Error return set when a number fails to parse or when a setErrorCodeForException method
     * runs. Each new one replaces the last, so only the latest survives; it stays null until then.
     */
    private TrexReturn              _returnForException          = null;

    /**
     * Filled from text by setReturnCode. It is 0 until a parsable value arrives and keeps its old
     * value when a later text fails to parse.
     */
    private int                     _returnCode;
    /**
     * Paired with _returnCode by the no-argument setErrorCodeForException.
     */
    private String                  _errorText;
    /**
     * Null until start_CruiseStatistics runs; each set...InCruiseStatistic method writes into it,
     * so that start call must come first.
     */
    private CruiseStatistic         _cruiseStat                  = null;
    /**
     * Grows through addErr2ErrorStatistics; nothing in this class reassigns it, so it collects
     * entries for the whole life of the reactor.
     */
    private ArrayList<ErrorStatistics>      _errorStatisticsList         = new ArrayList<ErrorStatistics>();
    /**
     * Starts as an empty list, so names can be added even if start_listCruises never runs; that
     * method swaps in a fresh list.
     */
    private ArrayList<String>               _cruiseList                  = new ArrayList<String>();
    /**
     * Root of the startup tree. It is null until start_startupInformation, and the startup setters
     * and add methods dereference it.
     */
    private StartupInformation2     _startupInfo                 = null;
    /**
     * Connector being filled; created by start_ResConnector and handed to the startup info by
     * setResConnectorInStartupInfo or addResConnector2StartupInfo.
     */
    private ResultConnectorInfo     _resConnector                = null;
    /**
     * Seed URL entry being filled; start_SeedUrlInfo creates it and addSeedUrlInfoToStartupInfo
     * attaches it.
     */
    private DocumentInfos           _seedUrl                     = null;
    /**
     * Attribute being filled, shared by two paths: addAttributeToSeedUrl attaches it to the seed
     * URL and addDocAttr2URLInfo to the URL entry.
     */
    private DocAttribute            _docAttr                     = null;
    private PreprocessorExtension   _preproExt                   = null;
    /**
     * Host entry being filled. User name, password, form string and login URL arrive base64
     * encoded and are decoded before they are stored.
     */
    private HostInfo2               _hostInfo                    = null;
    /**
     * Created here and never replaced, so URL entries can be collected before any start call.
     */
    private URLInfoList             _urlInfoList                 = new URLInfoList();
    /**
     * Created up front, so URL setters work even before start_urlInfo, which begins a fresh entry.
     */
    private URLInfo                 _urlInfo                     = new URLInfo();
    /**
     * _docKeyConv and _urlPrefixMap are both DocKeyConvert objects but kept in separate fields, so
     * a key conversion and a URL prefix mapping can be filled without touching each other.
     */
    private DocKeyConvert           _docKeyConv                  = null;
    private DocKeyConvert           _urlPrefixMap                = null;
    /**
     * Error entry being filled; start_Err creates it.
     */
    private ErrorStatistics         _errStatistics               = null;

    /**
     * @return The return code for a TrexCruiser_Exception
     */
    protected TrexReturn getExceptionReturn(){
        return _returnForException;
    }

    /**
     * Stores the given return as it is, replacing any earlier one.
     */
    protected void setErrorCodeForException(TrexReturn ret){
        _returnForException = ret;
    }

    protected void setErrorCodeForException(int returnCode, String errorText){
        // Wraps the code and text as an external error through TrexReturn.createExternalError.
        TrexReturn ret = TrexReturn.createExternalError(returnCode,errorText);
        _returnForException = ret;
    }

    protected void setErrorCodeForException(){
        // Uses the values left by setReturnCode and setErrorText, so those should run first. If
        // neither ran, the error carries code 0 and a null text.
        TrexReturn ret = TrexReturn.createExternalError(_returnCode,_errorText);
        _returnForException = ret;
    }

    /**
     * For "42", _returnCode becomes 42. For "4x" or null, the failure is logged and the previous
     * code stays in place.
     */
    protected void setReturnCode(String code){
        try {
            _returnCode = Integer.parseInt(code);
        } catch (NumberFormatException e){
            log.errorT("exception in setReturnCode: " + code + "exception: " + e.toString());
        }
    }

    protected void setErrorText(String eText){
        _errorText = eText;
    }

    /**
     * Converts text to an Integer with 0 as fallback. "12" gives 12. "12a", null, or "3000000000"
     * (beyond int range) log the failure, record TrexReturn code 7260 with the offending text via
     * setErrorCodeForException, and give 0. Callers therefore never see an exception, only a zero
     * plus the recorded error.
     */
    private Integer parseInt(String param){
        Integer ret = null;
        int intValue = 0; // default value 
        // The fallback object is built before parsing so the catch block can return it directly.
        ret = new Integer(intValue);
        try {
            intValue = Integer.parseInt(param);
        } catch (NumberFormatException e){
            log.errorT("exception in parseInt: " + param + "exception: " + e.toString());
            TrexReturn ex = new TrexReturn(7260,param);
            setErrorCodeForException(ex);
            return ret;
        }
        ret = new Integer(intValue);
        return ret;
    }

    /**
     * Same scheme as parseInt for long values: "1500" gives 1500, while "15x" or null records
     * error 7260 with that text and gives 0.
     */
    private Long parseLong(String param){
        Long ret = null;
        long value = 0 ; // default value
        ret = new Long(value);
        try {
            value = Long.parseLong(param);
        } catch (NumberFormatException e){
            log.errorT("exception in parseLong: " + param + "exception: " + e.toString());
            TrexReturn ex = new TrexReturn(7260,param);
            setErrorCodeForException(ex);
            return ret;
        }

        ret = new Long(value);
        return ret;
    }


    /**
     * Replaces any earlier statistics object, so values from a previous response do not carry
     * over.
     */
    protected void start_CruiseStatistics(){
        _cruiseStat = new CruiseStatistic(); 
    }

    protected void setStartTimeInCruiseStatistic(String param){
        _cruiseStat.setStartTime(param);
    }

    protected void setFinishTimeInCruiseStatistic(String param){
        _cruiseStat.setFinishTime(param);
    }

    protected void setAlreadyVisitedURLsInCruiseStatistic(String param){
        // Unboxed with longValue; a bad number arrives here as 0 and leaves error 7260 recorded.
        _cruiseStat.setAlreadyVisitedURLs(parseLong(param).longValue());
    }

    protected void setCurrentlyBeingVisitedURLsInCruiseStatistic(String param){
        _cruiseStat.setCurrentlyBeingVisitedURLs(parseInt(param));
    }

    protected void setToBeVisitedURLsInCruiseStatistic(String param){
        _cruiseStat.setToBeVisitedURLs(parseLong(param).longValue());
    }

    protected void setAllURLSCountInCruiseStatistic(String param){
        _cruiseStat.setAllURLsCount(parseLong(param));    
    }

    protected void setStoredCountInCruiseStatistic(String param){
        _cruiseStat.setStoredCount(parseLong(param));
    }

    protected void setErrorCountInCruiseStatistic(String param){
        _cruiseStat.setErrorCount(parseLong(param).longValue());
    }

    protected void setCruiseStateInCruiseStatistic(String param){
        _cruiseStat.setCruiseState(parseInt(param));
    }

    protected void setNewIndexedInCruiseStatistic(String param) {
        _cruiseStat.setNewIndexedCount(parseLong(param));
    }

    protected void setNewDeletedCountInCruiseStatistic(String param){
        _cruiseStat.setNewDeletedCount(parseLong(param));
    }

    protected void setNewUpdatedCountInCruiseStatistic(String param){
        _cruiseStat.setNewUpdatedCount(parseLong(param));
    }

    protected void setNewVisitedCountInCruiseStatistic(String param){
        _cruiseStat.setNewVisitedCount(parseLong(param));
    }


    /**
     * Drops the names gathered so far and starts an empty list.
     */
    protected void start_listCruises (){
        _cruiseList = new ArrayList<String>();
    }

    /**
     * Names are kept in arrival order, duplicates included.
     */
    protected void addCruiseName2CruiseList(String param){
        _cruiseList.add(param);
    }


    /**
     * Starts a new startup tree; the start calls for its children create only the child, not a new
     * tree.
     */
    protected void start_startupInformation(){
        _startupInfo = new StartupInformation2();
    }

    protected void setCruiseStateInStartupInfo(String param){
        _startupInfo.setCruiseState(this.parseInt(param));
    }

    protected void start_ResConnector(){
        _resConnector = new ResultConnectorInfo();
    }

    /**
     * Passes the current connector with setResultConnector, whereas addResConnector2StartupInfo
     * passes the same _resConnector with addResultConnector.
     */
    protected void setResConnectorInStartupInfo(){
        _startupInfo.setResultConnector(_resConnector);
    }

    protected void addResConnector2StartupInfo(){
        _startupInfo.addResultConnector(_resConnector);
    }

    protected void setDestinationIdInResConnector(String param){
        _resConnector.setDestinationId(param);
    }

    protected void setUseQueueServerInResConnector(String param){
        // Flag text is read as a number. Any value above zero, such as "1" or "5", means true.
        // "0", negative numbers and unparsable text mean false; unparsable text also records error
        // 7260 because it parses to 0.
        if (parseInt(param)>0){
            _resConnector.setUseQueueServer(true);
        } else {
            _resConnector.setUseQueueServer(false);
        }
    }

    protected void setResultConnectorTypeInResConnector(String param){
        _resConnector.setResultConnectorType(parseInt(param));
    }

    protected void setOptimizeEveryInResConnector(String param){
        _resConnector.setOptimizeEvery(parseInt(param));
    }

    protected void setOptimizeInResConnector(String param){
        // Same rule as the queue-server flag: above zero is true.
        if (parseInt(param)>0){
            _resConnector.setOptimize(true);
        } else {
            _resConnector.setOptimize(false);
        }
    }

    protected void setDeindexFlagInResConnector(String param){
        // Same rule: above zero is true.
        if (parseInt(param)>0){
            _resConnector.setDeindexFlag(true);
        } else {
            _resConnector.setDeindexFlag(false);
        }
    }

    protected void setLanguageInResConnector(String param){
        _resConnector.setLanguage(param);
    }

    protected void addAttrName2ResConnector(String param){
        _resConnector.addAttrName(param);
    }

    protected void setMaxDepthInStartupInfo(String param){
        _startupInfo.setMaxDepth(parseInt(param));
    }

    protected void setDontIndexDirs(String param){
        // Same rule: above zero is true, while 0, negative or unparsable text is false.
        if (parseInt(param)>0){
            _startupInfo.setDontIndexDirs(true);
        } else {
            _startupInfo.setDontIndexDirs(false);
        }
    }

    protected void setRunModeInStartupInfo(String param){
        _startupInfo.setRunMode(parseInt(param));
    }

    protected void setRetryCountInStartupInfo(String param){
        _startupInfo.setRetryCount(parseInt(param));
    }

    protected void setPreProPoolSizeInStartupInfo(String param){
        _startupInfo.setPreProPoolSize(parseInt(param));
    }

    protected void setCrawlingPeriodInStartupInfo(String param){
        // value is ignored
    }

    protected void setUseRobotsRuleInStartupInfo(String param){
        // Same rule: above zero is true.
        if (parseInt(param)>0){
            _startupInfo.setUseRobotsRule(true);
        } else {
            _startupInfo.setUseRobotsRule(false);
        }
    }

    protected void setAllowServerHopsInStartupInfo(String param){
        // Same rule: above zero is true.
        if (parseInt(param)>0){
            _startupInfo.setAllowServerHops(true);
        } else {
            _startupInfo.setAllowServerHops(false);
        }
    }

    protected void setCrawlingAlgorithmInStartupInfo(String param){
        _startupInfo.setCrawlingAlgorithm(parseInt(param));
    }

    protected void setCreationTimeInStartupInfo(String param){
        _startupInfo.setCreationTime(param);
    }

    protected void setUpdateTimeInStartupInfo(String param){
        _startupInfo.setUpdateTime(param);
    }

    /**
     * Starts a new key conversion. setFromInDocKeyConv and setToInDocKeyConv fill it, then
     * addDocKeyConvToStartupInfo attaches it.
     */
    protected void startDocKeyConv(){
        _docKeyConv = new DocKeyConvert();
    }

    protected void setFromInDocKeyConv(String param){
        _docKeyConv.setFrom(param);
    }

    protected void setToInDocKeyConv(String param){
        _docKeyConv.setTo(param);
    }

    protected void addDocKeyConvToStartupInfo(){
        _startupInfo.addDocKeyConversion(_docKeyConv);
    }

    /**
     * Same cycle as the key conversion, kept in _urlPrefixMap and attached with
     * addUrlPrefixMapping.
     */
    protected void startUrlPrefixMap(){
        _urlPrefixMap = new DocKeyConvert();
    }

    protected void setFromInUrlPrefixMap(String param){
        _urlPrefixMap.setFrom(param);
    }

    protected void setToInUrlPrefixMap(String param){
        _urlPrefixMap.setTo(param);
    }

    protected void addUrlPrefixMapToStartupInfo(){
        _startupInfo.addUrlPrefixMapping(_urlPrefixMap);
    }

    protected void addRegExToStartupInfo(String param){
        _startupInfo.addRegularExpression(param);
    }

    protected void addPosFileExtToStartupInfo (String param){
        _startupInfo.addPosFileExtension(param);
    }

    protected void addNegFileExtToStartupInfo(String param){
        _startupInfo.addNegFileExtension(param);
    }

    protected void addExcludeDirToStartupInfo(String param){
        _startupInfo.addExcludeDir(param);
    }

    /**
     * A seed URL gathers its attributes through start_documentAttribute and addAttributeToSeedUrl
     * before addSeedUrlInfoToStartupInfo attaches it.
     */
    protected void start_SeedUrlInfo(){
        _seedUrl = new DocumentInfos();
    }

    protected void addSeedUrlInfoToStartupInfo(){
        _startupInfo.addSeedURL(_seedUrl);
    }

    protected void setLanguageInSeedUrl(String param){
        _seedUrl.setLanguage(param);
    }

    protected void setRespositoryTypeInSeedUrl(String param){
        _seedUrl.setRepositoryType(parseInt(param));
    }

    protected void setSeedUrlInSeedUrl(String param){
        _seedUrl.setSeedURL(param);
    }

    /**
     * The attribute created here is the one both addAttributeToSeedUrl and addDocAttr2URLInfo
     * attach, so it must be started again for each new attribute.
     */
    protected void start_documentAttribute(){
        _docAttr = new DocAttribute();
    }

    protected void addAttributeToSeedUrl(){
        _seedUrl.addAttribute(_docAttr);
    }

    protected void setAttributeNameInDocAttribute(String param){
        _docAttr.setAttributeName(param);
    }

    protected void setValue1InDocAttribute(String param){
        _docAttr.setValue1(param);
    }

    protected void setAttrTypeInDocAttribute(String param){
        _docAttr.setAttributeType(param);
    }

    protected void setClassifRelevantInDocAttribute(String param){
        // Only the word yes counts as true, in any letter case: "Yes" or "YES" give true, while
        // "1" or "no" give false.
        _docAttr.setClassificationRelevant(param.equalsIgnoreCase("yes"));
    }

    protected void setTextMiningRelevantInDocAttribute(String param){
        // Same yes rule as the classification flag.
        _docAttr.setTextMiningRelevant(param.equalsIgnoreCase("yes"));
    }

    protected void start_preProcessorExtension(){
        _preproExt = new PreprocessorExtension();
    }

    protected void addPreproExtToStartupInfo(){
        _startupInfo.addPreprocessorExtension(_preproExt);
    }

    protected void setExtensioNameInPreproExt(String param){
        _preproExt.setExtensionName(param);
    }

    protected void setExtensionPosInPreproExt(String param){
        _preproExt.setExtensionPosition(param);
    }

    protected void start_hostInformation(){
        _hostInfo = new HostInfo2();
    }

    protected void addHostInfoToStartupInfo(){
        _startupInfo.addHostInfo(_hostInfo);
    }

    protected void addCruiseExtensionToStartupInfo(String ext){
        _startupInfo.addCruiseExtension(ext);
    }

    protected void setPathInHostInfo(String param){
        _hostInfo.setPath(param);
    }

    protected void setPassWordInHostInfo(String param){
        // The value arrives base64 encoded; it is decoded to bytes and read as UTF-8, so the host
        // entry holds the plain string.
        com.torberel.trex.core.base64.BASE64Decoder decoder = new com.torberel.trex.core.base64.BASE64Decoder();
        byte[] tempByteVec = decoder.decodeBuffer(param);
        try{
            // If the UTF-8 charset were unavailable, the error is logged and the password stays
            // unset.
            _hostInfo.setPassWord(new String(tempByteVec, "UTF-8"));
        } catch (UnsupportedEncodingException ex) {
            log.errorT("caught unsupportedEncodingException: in setting Password" + ex.toString() + ", " + ex.getStackTrace());
        }
    }

    protected void setUserNameInHostInfo(String param){
        // Decoded the same way as the password.
        com.torberel.trex.core.base64.BASE64Decoder decoder = new com.torberel.trex.core.base64.BASE64Decoder();
        byte[] tempByteVec = decoder.decodeBuffer(param);
        try{
            _hostInfo.setUserName(new String(tempByteVec, "UTF-8"));
        } catch (UnsupportedEncodingException ex) {
            log.errorT("caught unsupportedEncodingException: in setting UserName" + ex.toString() + ", " + ex.getStackTrace());
        }
    }

    protected void setDomainInHostInfo(String param){
        _hostInfo.setDomain(param);
    }

    protected void setFormBasedStringInHostInfo(String param) {
        // Decoded from base64 and read as UTF-8, like the credentials.
        com.torberel.trex.core.base64.BASE64Decoder decoder = new com.torberel.trex.core.base64.BASE64Decoder();
        byte[] tempByteVec = decoder.decodeBuffer(param);
        try{
            _hostInfo.setFormBasedString(new String(tempByteVec, "UTF-8"));
        } catch (UnsupportedEncodingException ex) {
            log.errorT("caught unsupportedEncodingException: in setting setFormBasedString" + ex.toString() + ", " + ex.getStackTrace());
        }
       
    }

    protected void setFormBasedLoginUrlInHostInfo(String param) {
        // Decoded from base64 and read as UTF-8, like the credentials.
        com.torberel.trex.core.base64.BASE64Decoder decoder = new com.torberel.trex.core.base64.BASE64Decoder();
        byte[] tempByteVec = decoder.decodeBuffer(param);
        try{
            _hostInfo.setFormBasedLoginUrl(new String(tempByteVec, "UTF-8"));
        } catch (UnsupportedEncodingException ex) {
            log.errorT("caught unsupportedEncodingException: in setting setFormBasedLoginUrl" + ex.toString() + ", " + ex.getStackTrace());
        }
    }

    protected void start_urlInfo(){
        // Begins a new URL entry so the following setters fill it instead of the one last handed
        // to addURLInfoToList.
        _urlInfo = new URLInfo();
    }

    protected void addURLInfoToList(){
        _urlInfoList.addURLInfo(_urlInfo);
    }

    protected void setURLInURLInfo(String param){
        _urlInfo.setURL(param);
    }

    protected void setNormalizedUrlInURLInfo(String param){
        _urlInfo.setNormalizedUrl(param);
    }

    protected void setParentUrlInURLInfo(String param){
        _urlInfo.setParentUrl(param);
    }

    protected void setDepthInURLInfo(String param){
        _urlInfo.setDepth(parseInt(param));
    }

    protected void setErrorCodeInURLInfo(String param){
        _urlInfo.setErrorCode(parseInt(param));
    }

    protected void setLanguageInURLInfo(String param){
        _urlInfo.setLanguage(param);
    }

    protected void setLastModifiedDateInURLInfo(String param){
        _urlInfo.setLastModifiedDate(param);
    }

    protected void setLastVisitedDateINURLInfo(String param){
        _urlInfo.setLastVisitedDate(param);
    }

    protected void setRetryCountInURLInfo(String param){
        _urlInfo.setRetryCount(parseInt(param));
    }

    protected void setRobotsRuleInURLInfo(String param){
        _urlInfo.setRobotsRule(param);
    }

    protected void setSeedUrlInURLInfo(String param){
        _urlInfo.setSeedUrl(param);
    }

    protected void setDirectoryFlagInURLInfo(String param){
        // The directory flag is passed on as the parsed number, not turned into a boolean.
        _urlInfo.setUrlIsDirectory(parseInt(param));
    }

    protected void setAllowedPermissionStringInURLInfo(String param){
        _urlInfo.setAllowedPermissionString(param);
    }

    protected void setDeniedPermissionStringInURLInfo(String param){
        _urlInfo.setDeniedPermissionString(param);
    }

    protected void setStatusFlagInURLInfo(String param){
        _urlInfo.setUrlStatusFlag(parseInt(param));
    }

    protected void addDocAttr2URLInfo(){
        // Attaches whatever _docAttr holds now. That may be the attribute last built for a seed
        // URL unless start_documentAttribute ran again.
        _urlInfo.addDocAttr(_docAttr);
    }

    protected void setNormalizationModeInStartupInfo(String param){
        _startupInfo.setNormalizationMode(parseInt(param));
    }

    protected void setScheduleTimeInStartupInfo(String param){
        _startupInfo.setScheduleTime(param);
    }

    protected void setMinDocSizeInStartupInfo(String param){
        // Sizes are parsed as long; a bad value becomes 0 and records error 7260.
        _startupInfo.setMinDocSize(parseLong(param));
    }

    protected void setMaxDocSizeInStartupInfo(String param){
        _startupInfo.setMaxDocSize(parseLong(param));
    }

    protected void setResetParametersInStartupInformation(String param){
        _startupInfo.setResetParameters(parseLong(param));
    }

    protected void setUserAgentInStartupInformation(String param){
        _startupInfo.setUserAgent(param);
    }

    protected void setAccessDelayInStartupInformation(String param){
        _startupInfo.setAccessDelay(parseLong(param));
    }

    protected void setIsMultiLanguageIndexInStartupInformation(String isMultiLanguage){
        // This flag and the ones after it check for null first. A missing value gives false
        // without logging or recording error 7260. A present value counts as true from 1 upward,
        // so "1" and "3" give true and "0" gives false.
        if (isMultiLanguage != null){
            if (parseInt(isMultiLanguage)>=1){
                _startupInfo.setIsMultiLanguageIndex(true);
            } else {
                _startupInfo.setIsMultiLanguageIndex(false);
            }
        } else {
            _startupInfo.setIsMultiLanguageIndex(false); // default value
        }
    }

    protected void setPythonCommandArgs(String param){
        _startupInfo.setPythonCommandArgs(param);
    }

    protected void setCreateSuspendedInStartupInformation(String isSuspended){
        // Same rule as the multi-language flag: null or below 1 gives false.
        if (isSuspended != null){
            if (parseInt(isSuspended)>=1){
                _startupInfo.setCreateSuspended(true);
            } else {
                _startupInfo.setCreateSuspended(false);
            }
        } else {
            _startupInfo.setCreateSuspended(false); // default value
        }        
    }

    protected void setExtractAccessRightsInStartupInformation(String shouldExtract){
        // Same null and from-1 rule as the flags above.
        if (shouldExtract != null){
            if (parseInt(shouldExtract)>=1){
                _startupInfo.setExtractAccessRights(true);
            } else {
                _startupInfo.setExtractAccessRights(false);
            }
        } else {
            _startupInfo.setExtractAccessRights(false); // default value
        }        
    }

    protected void setUseFreeStyleContainerInStartupInformation(String useFS){
        // Same null and from-1 rule.
        if (useFS != null){
            if (parseInt(useFS)>=1){
                _startupInfo.setUseFreeStyleContainer(true);
            } else {
                _startupInfo.setUseFreeStyleContainer(false);
            }
        } else {
            _startupInfo.setUseFreeStyleContainer(false); // default value
        }
    }

    protected void setUseRaptorAttributesInStartupInformation(String useRaptorAttributes){
        // Same null and from-1 rule.
        if (useRaptorAttributes != null){
            if (parseInt(useRaptorAttributes)>=1){
                _startupInfo.setUseRaptorAttributes(true);
            } else {
                _startupInfo.setUseRaptorAttributes(false);
            }
        } else {
            _startupInfo.setUseRaptorAttributes(false); // default value
        }
    }

    protected void setAlwaysTryGetInStartupInformation(String flag) {
        // Same null and from-1 rule.
        if (flag != null){
            if (parseInt(flag)>=1){
                _startupInfo.setAlwaysTryGet(true);
            } else {
                _startupInfo.setAlwaysTryGet(false);
            }
        } else {
            _startupInfo.setAlwaysTryGet(false); // default value
        }
    }

    protected void setAlwaysUseGetInStartupInformation(String flag) {
        // Same null and from-1 rule.
        if (flag != null){
            if (parseInt(flag)>=1){
                _startupInfo.setAlwaysUseGet(true);
            } else {
                _startupInfo.setAlwaysUseGet(false);
            }
        } else {
            _startupInfo.setAlwaysUseGet(false); // default value
        }
    }

    protected void setExtractFolderLevelsInStartupInformation(String flag) {
        // Same null and from-1 rule.
        if (flag != null){
            if (parseInt(flag)>=1){
                _startupInfo.setExtractFolderLevels(true);
            } else {
                _startupInfo.setExtractFolderLevels(false);
            }
        } else {
            _startupInfo.setExtractFolderLevels(false); // default value
        }        
    }

    protected void addPosServer2StartupInformation(String posServer) {
        _startupInfo.addPosServer(posServer);
    }

    protected void setExtractPredefinedAttrInStartupInformation(String flag) {
        // Same null and from-1 rule.
        if (flag != null){
            if (parseInt(flag)>=1){
                _startupInfo.setExtractPredefinedAttributes(true);
            } else {
                _startupInfo.setExtractPredefinedAttributes(false);
            }
        } else {
            _startupInfo.setExtractPredefinedAttributes(false); // default value
        }
    }

    protected void setExtractAllAttrInStartupInformation(String flag) {
        // Same null and from-1 rule.
        if (flag != null){
            if (parseInt(flag)>=1){
                _startupInfo.setExtractAllAttributes(true);
            } else {
                _startupInfo.setExtractAllAttributes(false);
            }
        } else {
            _startupInfo.setExtractAllAttributes(false); // default value
        }
    }

    /**
     * Starts a new error entry; its setters must follow, because the field begins null.
     */
    protected void start_Err() {
        _errStatistics = new ErrorStatistics();
    }

    protected void setErrCodeInErrStatistics(String param) {
        _errStatistics.setErrorCode(parseInt(param));
    }

    protected void setErrTextInErrStatistics(String param) {
        _errStatistics.setErrorMsg(param);
    }

    protected void setCountInErrStatistics(String param) {
        _errStatistics.setErrorCount(parseLong(param));
    }

    protected void addErr2ErrorStatistics() {
        // Stores a new ErrorStatistics built from the current entry rather than the entry object
        // itself; start_Err begins the next one.
        _errorStatisticsList.add(new ErrorStatistics(_errStatistics));
    }

    protected CruiseStatistic getCruiseStatisticsResponse() {
        // Returns the internal object itself; it is null if start_CruiseStatistics never ran.
        return _cruiseStat;
    }

    protected ArrayList<ErrorStatistics> getErrorStatisticsResponse() {
        // Returns the live list field, not a snapshot.
        return _errorStatisticsList;
    }

    protected ArrayList<String> listCruisesResponse() {
        return _cruiseList;
    }

    protected StartupInformation2 getCruiseInformationResponse() {
        // Null if start_startupInformation never ran; otherwise this is the tree the startup
        // callbacks filled.
        return _startupInfo;
    }

    protected URLInfoList getUrlsInfosResponse() {
        return _urlInfoList;
    }

}
