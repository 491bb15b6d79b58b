/*
 * Handles the children of a startupInformation element during SAX parsing, turning child elements
 * into calls on the shared Cruiser2ResponseReactor. Simple children have an empty start_ method
 * and an end_ method that casts the element's text to String and passes it to a reactor setter.
 * List-like children hand control to a dedicated nested state through begin, and that nested state
 * works with the same reactor. Construction must come before every handler, because the
 * constructor announces the element to the reactor and builds the shared name-to-method table that
 * findMethod reads.
 */
package com.torberel.trex.core.cruiser2;

import java.lang.reflect.Method;
import java.util.Hashtable;

import org.xml.sax.SAXException;

/**
 * <p>Titel: startupInformationState</p>
 * <p>Description: State for parsing the startupInformation tag and the dialog between cruiser and connector</p>
 */

class startupInformationState extends Cruiser2BaseState {
  /**
   * Shared by every startupInformationState instance, so the lookup table is built once for the
   * class rather than once per parsed element; it starts as null and is filled by the first
   * constructor call.
   */
  private static Hashtable methodTable = null;

  public startupInformationState(Cruiser2ResponseReactor reactor) {
      super(reactor);
      // The null check means only the first construction calls makeMethodTable; later instances
      // reuse the same table.
      if (methodTable == null) {
        methodTable = makeMethodTable();
      }
      // Runs after the table exists and before the parser can reach any start_ or end_ handler of
      // this instance, so the reactor has been told a startupInformation element is open before
      // any setter below is called.
      reactor.start_startupInformation();
  }

/**
 * Resolves a handler by name from the shared table; Hashtable.get returns null for a name with no
 * entry, and the cast accepts null, so an unknown name yields null here rather than an exception.
 */
public Method findMethod(String name) {
    return (Method)methodTable.get(name);
}

  /*
    ---------------------------------------------------------------
    Start and end methods. These methods are called per method-name.
    If you add a new element with the same name as a method below
    to your DTD, the parser will invoke the corresponding method
    respecitvely (start_<name> or end_<name>) and send the data.
    ---------------------------------------------------------------
  */

  public void start_cruiseState() throws SAXException {
  }

  /**
   * The (String) cast throws ClassCastException if the value passed for the element is anything
   * other than a String, while a null value passes the cast and reaches the reactor unchanged;
   * every end_ method here that forwards text behaves the same way.
   */
  public void end_cruiseState(Object o) throws SAXException {
    reactor.setCruiseStateInStartupInfo((String)o);
  }

  public void start_ResConnector() throws SAXException {
    // Hands the element's children to a ResConnectorState built on the same reactor, so whatever
    // it records goes into the reactor this state is also filling.
    begin(new ResConnectorState(reactor));
  }

  /**
   * Runs only after the nested ResConnectorState has handled the children, so this add call sees
   * the values fed to the reactor in between; calling it from start_ResConnector instead would add
   * the connector before any of them were set.
   */
  public void end_ResConnector(Object o) throws SAXException {
    reactor.addResConnector2StartupInfo();
  }

  public void start_maxDepth() throws SAXException {
  }

  public void end_maxDepth(Object o) throws SAXException {
    // The text is forwarded unparsed: a maxDepth of 5 reaches the reactor as the string "5", and
    // no number conversion or range check happens in this class.
    reactor.setMaxDepthInStartupInfo((String)o);
  }

  public void start_dontIndexDirs() throws SAXException {
  }

  public void end_dontIndexDirs(Object o) throws SAXException {
    reactor.setDontIndexDirs((String)o);
  }

  public void start_regularExpressionList() throws SAXException {
    begin(new regularExpressionListState(reactor));
  }

  /**
   * Nothing to do at the end tag, because the nested regularExpressionListState receives the
   * children and no add call follows, unlike end_ResConnector.
   */
  public void end_regularExpressionList(Object o) throws SAXException {
  }

  public void start_fileExtensionList() throws SAXException {
    begin(new fileExtensionListState(reactor));
  }

  public void end_fileExtensionList(Object o) throws SAXException {
  }

  public void start_negFileExtensionList() throws SAXException {
    begin(new negFileExtensionListState(reactor));
  }

  public void end_negFileExtensionList(Object o) throws SAXException {
  }

  public void start_excludeDirList() throws SAXException {
    begin(new excludeDirListState(reactor));
  }

  public void end_excludeDirList(Object o) throws SAXException {
  }

  public void start_seedUrlInfoList() throws SAXException {
    begin(new seedUrlInfoListState(reactor));
  }

  public void end_seedUrlInfoList(Object o) throws SAXException {
  }

  public void start_runMode() throws SAXException {
  }

  public void end_runMode(Object o) throws SAXException {
    reactor.setRunModeInStartupInfo((String)o);
  }

  public void start_retryCount() throws SAXException {
  }

  public void end_retryCount(Object o) throws SAXException {
    reactor.setRetryCountInStartupInfo((String)o);
  }

  public void start_preProcessorExtensionList() throws SAXException {
    begin(new preProcessorExtensionListState(reactor));
  }

  public void end_preProcessorExtensionList(Object o) throws SAXException {
  }

  public void start_preProPoolSize() throws SAXException {
  }

  public void end_preProPoolSize(Object o) throws SAXException {
    reactor.setPreProPoolSizeInStartupInfo((String)o);
  }

  public void start_hostInformationList() throws SAXException {
    begin(new hostInformationListState(reactor));
  }

  public void end_hostInformationList(Object o) throws SAXException {
  }

  public void start_crawlingPeriod() throws SAXException {
  }

  public void end_crawlingPeriod(Object o) throws SAXException {
    reactor.setCrawlingPeriodInStartupInfo((String)o);
  }

  public void start_useRobotsRule() throws SAXException {
  }

  public void end_useRobotsRule(Object o) throws SAXException {
    reactor.setUseRobotsRuleInStartupInfo((String)o);
  }

  public void start_allowServerHops() throws SAXException {
  }

  public void end_allowServerHops(Object o) throws SAXException {
   reactor.setAllowServerHopsInStartupInfo((String)o);
  }

  public void start_crawlingAlgorithm() throws SAXException {
  }

  public void end_crawlingAlgorithm(Object o) throws SAXException {
   reactor.setCrawlingAlgorithmInStartupInfo((String)o);
  }
  public void start_DocKeyConvList() throws SAXException {
    begin(new DocKeyConvListState(reactor));
  }

  public void end_DocKeyConvList(Object o) throws SAXException {
  }
  public void start_NormalizationMode() throws SAXException {
  }

  public void end_NormalizationMode(Object o) throws SAXException {
   reactor.setNormalizationModeInStartupInfo((String)o);
  }
  public void start_ScheduleTime() throws SAXException {
  }

  public void end_ScheduleTime(Object o) throws SAXException {
   reactor.setScheduleTimeInStartupInfo((String)o);
  }

  public void start_MinDocSize() throws SAXException {
  }

  public void end_MinDocSize(Object o) throws SAXException {
   reactor.setMinDocSizeInStartupInfo((String)o);
  }
  
  public void start_MaxDocSize() throws SAXException {
  }

  public void end_MaxDocSize(Object o) throws SAXException {
   reactor.setMaxDocSizeInStartupInfo((String)o);
  }
  public void start_cruiseExtensionList() throws SAXException {
    begin(new cruiseExtensionListState(reactor));
  }

  public void end_cruiseExtensionList(Object o) throws SAXException {
  }

  public void start_creationTime() throws SAXException {
  }

  public void end_creationTime(Object o) throws SAXException {
   reactor.setCreationTimeInStartupInfo((String)o);
  }

  public void start_updateTime() throws SAXException {
  }

  public void end_updateTime(Object o) throws SAXException {
   reactor.setUpdateTimeInStartupInfo((String)o);
  }

  public void start_resetParameters() throws SAXException {
  }

  public void end_resetParameters(Object o) throws SAXException {
    reactor.setResetParametersInStartupInformation((String)o);
  }

  public void start_UserAgent() throws SAXException {
  }

  public void end_UserAgent(Object o) throws SAXException {
	reactor.setUserAgentInStartupInformation((String)o);
  }
  
  public void start_AccessDelay() throws SAXException {
  }

  public void end_AccessDelay(Object o) throws SAXException {
	reactor.setAccessDelayInStartupInformation((String)o);
  }
  public void start_isMultiLanguageIndex() throws SAXException {
  }

  public void end_isMultiLanguageIndex(Object o) throws SAXException {
	reactor.setIsMultiLanguageIndexInStartupInformation((String)o);
  }
  
  public void start_pythonCommandArgs() throws SAXException {
  }

  public void end_pythonCommandArgs(Object o) throws SAXException {
	reactor.setPythonCommandArgs((String)o);
  }

  public void start_createSuspendedFlag() throws SAXException {
  }

  public void end_createSuspendedFlag(Object o) throws SAXException {
	reactor.setCreateSuspendedInStartupInformation((String)o);
  }
  
  public void start_extractAccessRights() throws SAXException {
  }
  
  public void end_extractAccessRights(Object o) throws SAXException {
  reactor.setExtractAccessRightsInStartupInformation((String)o);
  }

  public void start_useFreeStyleContainer() throws SAXException {
  }
  
  public void end_useFreeStyleContainer(Object o) throws SAXException {
  reactor.setUseFreeStyleContainerInStartupInformation((String)o);
  }

  public void start_useRaptorAttributes() throws SAXException {
  }
  
  public void end_useRaptorAttributes(Object o) throws SAXException {
  reactor.setUseRaptorAttributesInStartupInformation((String)o);
  }

  public void start_UrlPrefixMapList() throws SAXException {
	// Follows the same delegation pattern as the other lists: the nested UrlPrefixMapListState
	// gets this state's reactor.
	begin(new UrlPrefixMapListState(reactor));	
  }

  public void end_UrlPrefixMapList(Object o) throws SAXException {
  }
  
  public void start_alwaysTryGet() throws SAXException {
  }

  public void end_alwaysTryGet(Object o) throws SAXException {
	reactor.setAlwaysTryGetInStartupInformation((String)o);
  }
  
  public void start_alwaysUseGet() throws SAXException {
  }

  public void end_alwaysUseGet(Object o) throws SAXException {
	reactor.setAlwaysUseGetInStartupInformation((String)o);
  }
  
  public void start_extractFolderLevel() throws SAXException {
  }

  public void end_extractFolderLevel(Object o) throws SAXException {
	reactor.setExtractFolderLevelsInStartupInformation((String)o);
  }

  public void start_posServerList() throws SAXException {
	begin(new posServerListState(reactor));	
  }

  public void end_posServerList(Object o) throws SAXException {
  }

  public void start_extractPredefinedAttr() throws SAXException {
  }
  
  public void end_extractPredefinedAttr(Object o) throws SAXException {
  reactor.setExtractPredefinedAttrInStartupInformation((String)o);
  }

  public void start_extractAllAttr() throws SAXException {
  }

  public void end_extractAllAttr(Object o) throws SAXException {
	reactor.setExtractAllAttrInStartupInformation((String)o);
  }
    /*
    ---------------------------------------------------------------
    Finish method: Is called if this state is finished (this will
    be at the end tag of this state)
    ---------------------------------------------------------------
  */

  public Object finish() {
    // Returns null because results travel through reactor setters rather than back to an enclosing
    // state; nothing is added to a list here, in contrast to urlInfoState.finish, which calls
    // addURLInfoToList.
    return null;
  }



}
