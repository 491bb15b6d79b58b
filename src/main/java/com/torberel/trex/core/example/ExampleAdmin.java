/*
 * Shows, one static method per operation, how to drive the admin API: each method gets an
 * AdminManager or CreateIndexManager from TrexFactory, sets parameters on it, calls one action and
 * prints the result to standard output. Setters such as setIndexId, addIndexId, addLoadIndex or
 * setExtensionName run first, and the action calls that follow take few or no arguments. Results
 * are read either through java.util iterators or through first/next cursor methods that are walked
 * until null comes back or, in some places, by a count. Errors reach the caller as TrexException,
 * except in getActiveHttpServers, which catches and prints them; main runs only showIndex.
 */
package com.torberel.trex.core.example;

import com.torberel.trex.TrexException;
import com.torberel.trex.TrexReturn;
import com.torberel.trex.TrexVersion;
import com.torberel.trex.core.AttributeDefinition;
import com.torberel.trex.core.AttributeMapping;
import com.torberel.trex.core.BusinessObjectView;
import com.torberel.trex.core.CreateIndexManager;
import com.torberel.trex.core.IndexAlias;
import com.torberel.trex.core.JoinCondition;
import com.torberel.trex.core.JoinConstraint;
import com.torberel.trex.core.JoinPath;
import com.torberel.trex.core.JoinPhysicalIndex;
import com.torberel.trex.core.KeyFigure;
import com.torberel.trex.core.PropWeight;
import com.torberel.trex.core.RangeAttr;
import com.torberel.trex.core.SemanticRelation;
import com.torberel.trex.core.TrexFactory;
import com.torberel.trex.core.ViewAttribute;
import com.torberel.trex.core.admin.AddIndex;
import com.torberel.trex.core.admin.AdminIndex;
import com.torberel.trex.core.admin.AdminManager;
import com.torberel.trex.core.admin.Attr4Index;
import com.torberel.trex.core.admin.Attr4IndexList;
import com.torberel.trex.core.admin.IndexExistsInfo;
import com.torberel.trex.core.admin.IndexShortDescription;
import com.torberel.trex.core.admin.IndexedLanguagesLaiso;
import com.torberel.trex.core.admin.IndexedLanguagesLaisoList;
import com.torberel.trex.core.admin.IndexedLanguagesResult;
import com.torberel.trex.core.admin.LanguageIndexInfo;
import com.torberel.trex.core.admin.ServerIndexList;
import com.torberel.trex.core.admin.ServerInfo;
import com.torberel.trex.core.admin.ServerInfoList;
import com.torberel.trex.core.admin.TaxonomyInfo;
import com.torberel.trex.core.util.HttpServerURL;
import com.torberel.trex.core.util.Location;
import com.torberel.trex.core.util.LocationList;
import com.torberel.trex.util.string.StringVec;

import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * This class demonstrates the usage of the AdminManager Java API
 */

public class ExampleAdmin  {
  
  
 /**
  * Queues three index ids with addIndexId, then one indexExists call returns a list of
  * IndexExistsInfo. Each entry prints its index name, its host and port, and its status code with
  * message. The ids have to be added before indexExists, which takes no arguments.
  */
 private static void indexExists() throws TrexException {
    AdminManager admin = TrexFactory.getAdminManager();
    admin.addIndexId("raptor");
    admin.addIndexId("ak_aw");
    admin.addIndexId("DoesNotExist");
    ArrayList<IndexExistsInfo> res = admin.indexExists();
    int counter = 0;
    Iterator<IndexExistsInfo> it = res.iterator();
    while (it.hasNext()) {
      IndexExistsInfo iei = it.next();
      TrexReturn status = iei.getStatus();
      // Post-increment numbers the output from zero, so the first line starts with [0] and the
      // third with [2].
      System.out.print("[" +counter++ + "] ");
      // getHostAndPort is called twice per entry, once for the host and once for the port, and
      // must return a non-null value for either call to work.
      System.out.println( iei.getIndexName() +", Host " + iei.getHostAndPort().getHost() + ":" + iei.getHostAndPort().getPort() + ", status: " + status.getCode() + "= " + status.getMsg());
    }
    
    System.out.println("------IndexExistsInfo: finished");
  }

  /**
   * Prints the size of the returned StringVec and then each entry behind its zero-based index and
   * a tab; an empty result prints only the header with 0.
   */
  public static void getValidMimeTypes() throws TrexException
  {
    AdminManager admin = TrexFactory.getAdminManager();
    StringVec resultVec = admin.getValidMimeTypes();
    int anz = resultVec.size();
    System.out.println("getValidMimeTypes: " + anz + " ---------------");
    for(int i=0; i<anz; i++) {
      System.out.println("[" + i + "]\t" + resultVec.get(i));
    }
  }


  /**
   * Queues two load entries with addLoadIndex and then calls preloadIndex, which takes no
   * arguments, so the entries must be queued first.
   */
  public static void preloadIndex() throws TrexException {
    AdminManager adm = TrexFactory.getAdminManager();
    adm.addLoadIndex("dpa","","*",true);
    adm.addLoadIndex("dpa3","DE","displayname_as_string", false);
    adm.preloadIndex();
    System.out.println("after preloadIndex");
  }
  
  /**
   * Queues the same two entries as preloadIndex, so running both methods loads and then unloads
   * the same set; unloadIndex likewise takes no arguments.
   */
  public static void unloadIndex() throws TrexException {
    AdminManager adm = TrexFactory.getAdminManager();
    adm.addLoadIndex("dpa","","*",true);
    adm.addLoadIndex("dpa3","DE","displayname_as_string",false);
    adm.unloadIndex();
    System.out.println("after unloadIndex");
  }
  
  
  
  /**
   * Walks the ServerInfoList returned for the fixed type argument 6 and prints one line per
   * server; apart from that argument it matches showServers(int).
   */
  public static void showServers() throws TrexException {
    AdminManager adm = TrexFactory.getAdminManager();
    ServerInfoList sil = adm.showServers(6,false);
    sil.countServerInfos();
    // The list is read as a cursor: getFirstServerInfo starts it, getNextServerInfo advances it,
    // and the loop ends when null comes back.
    ServerInfo si=sil.getFirstServerInfo();
    int iCounter = 0;
    StringBuffer temp = null;
    
    while(si!=null){
      // A fresh buffer per server keeps each printed line limited to that one server.
      temp = new StringBuffer();
      
      Location loc=si.getServerLocation();
      
      temp.append("Server[" + iCounter + "]: ServerType= " + si.getServerType() + " (" + si.getServerTypeAsString() + "), isActive= " + si.getIsActive());
      // Location and URL are optional parts of the line; each is appended only when not null, so a
      // server without a URL prints no URL field.
      if (loc != null) {
        temp.append(", Location= " + loc.getHost() + ":" + loc.getPort());
      }
      String url = si.getURL();
      if (url != null) {
        temp.append(", URL= " + url);
      }
      
      temp.append(", Group= " + si.getGroup());
     
      
      Integer pid = si.getFirstPID();
      temp.append(", PIDs= [");
      boolean firstTime = true;
      // PIDs come from a second cursor on the ServerInfo itself, getFirstPID then getNextPID until
      // null; a server with no PIDs prints PIDs= [].
      for(;pid!=null;){
        boolean showAll = true;
        if (showAll != false) {
          firstTime = true;
          temp.append( pid);
          firstTime = false;
        } else {
          temp.append(", " + pid);
        }
        pid = si.getNextPID();
      }
      temp.append("]");
      System.out.println(temp);
      
      si=sil.getNextServerInfo();
      // iCounter labels the lines from Server[0] upwards in cursor order.
      iCounter++;
    }
    
  }
  
  /**
   * Same listing as showServers() but for the server type the caller passes; the second argument
   * stays false.
   */
  public static void showServers(int serverType) throws TrexException {
    AdminManager adm = TrexFactory.getAdminManager();
    ServerInfoList sil = adm.showServers(serverType,false);
    sil.countServerInfos();
    ServerInfo si=sil.getFirstServerInfo();
    int iCounter = 0;
    StringBuffer temp = null;
    while(si!=null){
      temp = new StringBuffer();
      
      Location loc=si.getServerLocation();
      
      temp.append("Server[" + iCounter + "]: ServerType= " + si.getServerType() + " (" + si.getServerTypeAsString() + "), isActive= " + si.getIsActive());
      if (loc != null) {
        temp.append(", Location= " + loc.getHost() + ":" + loc.getPort());
      }
      String url = si.getURL();
      if (url != null) {
        temp.append(", URL= " + url);
      }
      
      temp.append(", Group= " + si.getGroup());
      
      
      // Same PID cursor as above; a null from getFirstPID leaves the brackets empty.
      Integer pid = si.getFirstPID();
      temp.append(", PIDs= [");
      boolean firstTime = true;
      for(;pid!=null;){
        boolean showAll = true;
        if (showAll != false) {
          firstTime = true;
          temp.append( pid);
          firstTime = false;
        } else {
          temp.append(", " + pid);
        }
        pid = si.getNextPID();
      }
      temp.append("]");
      System.out.println(temp);
      
      si=sil.getNextServerInfo();
      iCounter++;
    }
    
  }
  
  
  /**
   * Unlike the other examples this method declares no checked exception: a TrexException, and
   * after it any other Exception, is caught and printed, so a failed lookup only produces a
   * message.
   */
  public static void getActiveHttpServers() {
    AdminManager adm = TrexFactory.getAdminManager();
    ArrayList resArr=null;
    try {
      // If getActiveHttpServers throws, control jumps straight to a catch block, so the loop over
      // the still-null resArr is never reached.
      resArr = adm.getActiveHttpServers();
      System.out.println("getActiveHttpServer() finished");
      String activeHttpServer = null;
      int i=0;
      // The raw ArrayList is printed element by element through string concatenation, so each
      // element's toString decides the output.
      for (Iterator it = resArr.iterator(); it.hasNext();) {
        System.out.println("active HttpServer "+it.next());
      }
    } catch(TrexException trEx){
      System.out.println("getActiveHttpServer() exception caught: "+trEx.toString());
    } catch(Exception ex) {
      System.out.println("getActiveHttpServer() exception caught: "+ex.toString());
    }
  }
 
  /**
   * Imports an index through CreateIndexManager rather than AdminManager: the id and import path
   * are set, then createIndex builds the index from that path. The id and the path match those
   * used in exportIndex, so exportIndex followed by importIndex covers the same index.
   */
  public static void importIndex() throws TrexException {
    CreateIndexManager ci = TrexFactory.getCreateIndexManager();
    ci.setIndexId("dpa_dev_04");
    ci.setImportPath("backup");
    ci.setDirectUseFlag(false);
    ci.setImportWritableFlag(true);
    // All four setters must run before createIndex, which takes no arguments.
    ci.createIndex();
    System.out.println("index successfully imported");
  }
  
  
  
  /**
   * Selects the index with setIndexId and passes the target path straight to exportIndex; the
   * success line is printed only if no TrexException was thrown.
   */
  public static void exportIndex() throws TrexException {
    AdminManager adm = TrexFactory.getAdminManager();
    adm.setIndexId("dpa_dev_04");
    adm.exportIndex("backup");
    System.out.println("index successfully backuped");
  }
  
  /**
   * Only issues the request; any result is not read or printed.
   */
  public static void showQueueServer() throws TrexException {
    AdminManager adm = TrexFactory.getAdminManager();
    adm.showQueueServer();
  }
  
  /**
   * Reads only the first location of the returned LocationList, calling getFirstServerLocation
   * once for the host and again for the port; other entries are not printed.
   */
  public static void showIndexServer() throws TrexException {
    AdminManager adm = TrexFactory.getAdminManager();
    LocationList l = adm.showIndexServer();
    System.out.println("Index Server Host" + l.getFirstServerLocation().getHost());
    System.out.println("Index Server Port: " + l.getFirstServerLocation().getPort());
    
  }
  
  
  public static void showHttpServer() throws TrexException {
    AdminManager adm = TrexFactory.getAdminManager();
    
    /* get all http server */
    ArrayList l = adm.showHttpServer();
    
    // First pass prints each element's string form; the second pass below reports URL and active
    // state per server.
    for (Iterator it = l.iterator(); it.hasNext();) {
      System.out.println(it.next());
    }
    
    ServerInfo sl = null;
    String slStatus;
    for (int i = 0; i < l.size(); i++) {
      // The cast needs every element of the list to be a ServerInfo, or it throws
      // ClassCastException.
      sl = (ServerInfo) l.get(i);
      // getIsActive is mapped to the words active or inactive for the output.
      slStatus = sl.getIsActive() ? "active" : "inactive";
      System.out.println("http server: " + sl.getURL() + " is " + slStatus);
    }
    
  }
  
  
  /**
   * Reads the ServerIndexList by count: pass 0 fetches with getFirstIndexShortDescription and each
   * later pass with getNextIndexShortDescription, so count and cursor have to agree.
   */
  public static void getAllIndices() throws TrexException {
    AdminManager admin = TrexFactory.getAdminManager();
    ServerIndexList l = admin.getAllIndices();
    IndexShortDescription is = null;
    // countIndexes is evaluated on every pass; with a count of 3 the cursor is started once and
    // advanced twice, and a count of 0 prints nothing.
    for (int i = 0 ; i<l.countIndexes() ; i++) {
      if (i==0) {
        is = l.getFirstIndexShortDescription();
      }  else {
        is=l.getNextIndexShortDescription();
      }
      System.out.println("===================================");
      System.out.println("IndexID: " + is.getIndexId());
      System.out.println("Description: " + is.getDescription());
      System.out.println("===================================");
    }
  }
  
  
  /**
   * Fetches the AdminIndex of one index with showIndex and prints it section by section: flags,
   * languages, taxonomies, document attributes, parts, key attributes, extensions, delta settings,
   * per-language statistics and the join, view and property metadata. The later getters read from
   * the returned object; most sections walk a first/next cursor on it, so each section starts with
   * its getFirst call.
   */
  public static void showIndex(String indexName) throws TrexException {
    
    TaxonomyInfo at=null;
    AdminManager admin = TrexFactory.getAdminManager();
    admin.setIndexId(indexName);
    long startTime = 0, endTime = 0;
    // startTime is assigned inside the concatenation, so the printed value and the stored one are
    // the same millisecond reading.
    System.out.println("-------------- before call: "+ String.valueOf(startTime=System.currentTimeMillis())); 

    AdminIndex i = admin.showIndex();
    // delta is endTime minus startTime in milliseconds; readings of 1000 and 1250 print 250, the
    // time spent in showIndex.
    System.out.println("-------------- finished ShowIndex: end: "+ String.valueOf(endTime=System.currentTimeMillis()) + " , delta= "+ String.valueOf(endTime - startTime)); 

    System.out.println("Index Id: " + i.getIndexId());
    System.out.println("UseQueueServerFlag: " + i.getUseQueueServerFlag());
    System.out.println("IsSearchable: " + i.getIsSearchable());
    System.out.println("IsWritable: " + i.getIsWritable());
    System.out.println("IsAutoReplication: " + i.getIsAutoReplication());
    System.out.println("keepContent: " + i.getKeepContent());
    System.out.println("preCalculatedFeatures: " + i.getPrecalculatedFeatures());
    System.out.println("docsChangeLanguage: " + i.getDocsChangeLanguage());
    System.out.println("insertOnlyMode: " + i.getInsertOnlyMode());
    System.out.println("AutoCreateLanguages: " + i.getAutoCreateLanguages());
    
    // Languages use count plus cursor: pass 0 calls getFirstLanguage and later passes
    // getNextLanguage, so with 2 languages the cursor is advanced exactly once.
    for(int j=0;j<i.countLanguages();j++) {
      if(j==0) {
        System.out.println("Laiso: " + i.getFirstLanguage());
      }  else {
        System.out.println("Laiso: " + i.getNextLanguage());
      }
    }
    
    // Taxonomies follow the same count-plus-cursor pattern; both branches print the same two
    // fields and differ only in starting or advancing the cursor.
    for(int j=0; j<i.countTaxonomyInfos();j++) {
      if(j==0) {
        at = i.getFirstTaxonomyInfo();
        System.out.println("Tax - Name: " + at.getTaxonomyName());
        System.out.println("Tax - Laiso: " + at.getLanguage());
      } else {
        at = i.getNextTaxonomyInfo();
        System.out.println("Tax - Name: " + at.getTaxonomyName());
        System.out.println("Tax - Laiso: " + at.getLanguage());
      }
    }
    
    System.out.println("Description: " + i.getDescription());
    AttributeDefinition ad;
    // Document attributes are walked with getFirst and getNext until null, with no count involved.
    for (ad = i.getFirstDocumentAttribute(); ad != null; ad=i.getNextDocumentAttribute()) {
      System.out.println("attr name: " + ad.getName() + ", type= "  + ad.getType());
    }
    
    System.out.println("IndexType :" + i.getIndexType());
    System.out.println("LogicalIndexType :" + i.getLogicalIndexType());
    
    // Language and physical part lists are printed only when their count is non-zero, with the
    // count shown before the parts.
    if(i.countLanguageIndexList() != 0) {
      System.out.println("LanguageIndexList count: " + i.countLanguageIndexList());
      for (AddIndex ai=i.getFirstLanguagePart(); ai!=null; ai=i.getNextLanguagePart()) {
        System.out.println("LanguageParts: IndexName=" + ai.getIndexName() + " IndexServer=" + ai.getIndexServer());
      }
    }
    if(i.countPhysicalIndexList() != 0) {
      System.out.println("PhysicalIndexList count: " + i.countPhysicalIndexList());
      for (AddIndex ai=i.getFirstPhysicalPart(); ai!=null; ai=i.getNextPhysicalPart()) {
        System.out.println("PhysicalParts: IndexName=" + ai.getIndexName() + " IndexServer=" + ai.getIndexServer());
      }
    }
    
    
    System.out.println("useExternalKey : " + i.getUseExternalKey());
    System.out.println("fastPreprocessing: " + i.getFastPreprocessing());
    System.out.println("count key attribute : " + i.countKeyAttributes());
    // Key attributes, and extensions below, are printed only when their count is above zero, each
    // walked until the cursor returns null.
    if (i.countKeyAttributes()>0) {
      for (String kA = i.getFirstKeyAttribute();kA!=null;kA = i.getNextKeyAttribute()) {
        System.out.println("KeyAttribute: " + kA);
      }
    }
    
    System.out.println("count extensions : " + i.countExtensions());
    if (i.countExtensions()>0) {
      for (String kA=i.getFirstExtension();kA!=null;kA=i.getNextExtension()) {
        System.out.println("Extension: " +  kA);
      }
    }
    
    // The delta index size comes back as a String and is printed as is, without parsing.
    String strSizeForDeltaIndex = i.getSizeForDeltaIndex();
    System.out.println("size for delta index : " + strSizeForDeltaIndex);

    // Both temporary-delta flags are booleans mapped to YES or NO.
    System.out.println("useTemporaryDeltaIndexes:   "+ (i.getUseTemporaryDeltaIndexes()?"YES":"NO"));
    System.out.println("useFastUpdateWithTempDelta: "+ (i.getUseFastUpdateWithTempDelta()?"YES":"NO"));

    System.out.println("number of docs in index: " + i.getDocCounter());
    LanguageIndexInfo LII;
    // One block per language index info in cursor order, grouping document counters, disc sizes,
    // delta disc sizes, memory sizes and the two timestamps of that language.
    for (LII = i.getFirstLanguageIndexInfo();LII != null; LII=i.getNextLanguageIndexInfo()) {
      System.out.println("--------------  LanguageIndexInfo  ---------------");
      System.out.println("language : " + LII.getLanguage());
      System.out.println("indexed docs : " + LII.getIndexedDocs());
      System.out.println("deleted docs : " + LII.getDeletedDocs());
      System.out.println("updated docs : " + LII.getUpdatedDocs());
      System.out.println("optimized docs : " + LII.getOptimizedDocs());
      System.out.println("invalidated docs : " + LII.getInvalidatedDocs());
      System.out.println("docs in delta index: " + LII.getDeltaIndexDocs());
      System.out.println("search terms: " + LII.getSETerms());
      
      System.out.println("----- disc size ----");
      System.out.println("SE disc size : " + LII.getSEDiscSize());
      System.out.println("AE disc size : " + LII.getAEDiscSize());
      System.out.println("TM disc size : " + LII.getTMDiscSize());
      
      System.out.println("----- delta disc size ----");
      System.out.println("SE delta disc size : " + LII.getDeltaSEDiscSize());
      System.out.println("AE delta disc size : " + LII.getDeltaAEDiscSize());
      System.out.println("TM delta disc size : " + LII.getDeltaTMDiscSize());
      
      System.out.println("----- mem size ----");
      System.out.println("SE mem size : " + LII.getSEMemSize());
      System.out.println("AE mem size : " + LII.getAEMemSize());
      System.out.println("TM mem size : " + LII.getTMMemSize());
      
      System.out.println("----- timestamps ----");
      System.out.println("last optimize: " + LII.getLastOptimize());
      System.out.println("last indexing: " + LII.getLastIndexing());
      
      
    }

    // Range attributes come through a java.util.Iterator instead of a first/next cursor; each
    // prints its name, the low and high bounds in brackets and its operator.
    Iterator<RangeAttr> itRA = i.getIterator4RangeAttr();
    System.out.println("----- RangeAttributes -----------");
    while (itRA.hasNext()) {
      RangeAttr ra = itRA.next();
      System.out.println("\t" + ra.getName() + ": [" + ra.getLow() + ", " + ra.getHigh() + "], operator= " + ra.getOperator() );
    }

    // Join indices are numbered from 1 and their fields are read directly; _indexName must be
    // non-null for its getters to be called.
    JoinPhysicalIndex jpi = i.getFirstJoinIndex();
    int counter = 1;
    System.out.println("----- JoinIndices -----------");
    for (; jpi != null; jpi = i.getNextJoinIndex()) {
      System.out.println(counter + ". JoinIndex: " + jpi._indexName.getIndexId() + " " + jpi._indexName.getLanguage() + " joinIndexType: " + jpi._joinIndexType + " expectedSize: " + jpi._expectedIndexSize);
      counter++;
    }
    
    
    // counter is reset to 1 so numbering restarts; each condition prints as joinName idx1.attr1 =
    // idx2.attr2 followed by constraints, join type and order.
    JoinCondition jc = i.getFirstStaticJoinCondition();
    counter = 1;
    System.out.println("----- StaticJoinConditions -----------");
    for (; jc != null; jc = i.getNextStaticJoinCondition()) {
      System.out.println(counter + ". JoinCondition: " + jc.joinName + " " + jc.indexId1 + "." + jc.attributeName1 + " = " + jc.indexId2 + "." + jc.attributeName2 + " constraints: " + jc.constraints + ", joinType: " + jc.joinType + ", order: " + jc.order);
      counter++;
    }
    
    AttributeMapping am = i.getFirstAttributeMapping();
    counter = 1;
    System.out.println("----- depracted AttributeMappings -----------");
    // Each mapping prints as index.attribute --> new attribute name.
    for (; am != null; am = i.getNextAttributeMapping()) {
      System.out.println(counter + ". AttributeMapping: " + am.indexId + "." + am.attributeName + " --> " + am.newAttributeName);
      counter++;
    }
    
    // Each view attribute is written with several print calls and finished by println, so all of
    // its fields land on one line.
    ViewAttribute va = i.getFirstViewAttribute();
    counter = 1;
    System.out.println("----- ViewAttributes -----------");
    for (; va != null; va = i.getNextViewAttribute()) {
      System.out.print(counter + ". ViewAttribute: objectName= " + va.objectName + ", indexId: " + va.indexId);
      System.out.print(", attrName: " + va.attributeName + ", joinPathName: " + va.joinPathName);
      System.out.print(", viewName: " + va.viewName + ", ObjectType: " + va.objectType);
      
      System.out.println(", language: " + va.getLanguage() + ", description: " + va.getDescription());
      counter++;
    }
    
    System.out.println("----- DefaultView -----------");
    System.out.println("defaultView: " + i.getDefaultView());
    
    // Relation name and join path go out with print, view name and type with println, giving one
    // line per relation.
    SemanticRelation sr = i.getFirstSemanticRelation();
    counter = 1;
    System.out.println("----- SemanticRelations -----------");
    for (; sr != null; sr = i.getNextSemanticRelation()) {
      System.out.print(counter + ". SemanticRelation: relationName:" + sr.relationName + ", joinPathName: " + sr.joinPathName);
      System.out.println( ", viewName: " + sr.viewName + ", relationType: " + sr.relationType);
      counter++;
    }

    BusinessObjectView bov = i.getFirstBusinessObjectView();
    counter = 1;
    System.out.println("----- BusinessObjectViews -----------");
    for (; bov != null; bov = i.getNextBusinessObjectView()) {
      System.out.println(counter + ". BOView: viewName: " + bov.viewName + ", anchorTable: " + bov.anchorTable);
      counter++;
    }
    
    // Each join path prints its joinList inside brackets; the separator is written before every
    // element except index 0, so entries a, b and c print as [ a, b, c ].
    JoinPath jp = i.getFirstJoinPath();
    counter = 1;
    System.out.println("----- JoinPaths -----------");
    for (; jp != null; jp = i.getNextJoinPath()) {
      System.out.print(counter + ". JoinPath: joinPathName: " + jp.joinPathName + "= ");
      StringVec sVec = jp.joinList;
      int vecSize = sVec.size();
      System.out.print("[ ");
      for (int idx=0; idx<vecSize; idx++) {
        if (idx!=0) System.out.print(", ");
        System.out.print(sVec.get(idx));
      }
      System.out.print(" ]");
      System.out.println(", constraints= " + jp.constraints);
      counter++;
    }

    // Key figures are numbered from 1 with name, default aggregation type and description.
    KeyFigure kf = i.getFirstKeyFigure();
    counter = 1;
    System.out.println("----- KeyFigures -----------");
    for (; kf != null; kf = i.getNextKeyFigure()) {
      System.out.println(counter + ". KeyFigure: name: " + kf.name + ", defaultAggregationType: " + kf.defaultAggregationType + ", description:" + kf.getDescription() );
      counter++;
    }

    // IndexAlias numbering restarts at 0, unlike the sections above that start at 1.
    IndexAlias ia = i.getFirstIndexAlias();
    counter = 0;
    System.out.println("----- IndexAlias -----------");
    for (; ia != null; ia = i.getNextIndexAlias()) {
      System.out.println(counter + ". IndexAlias: indexId: " + ia.indexId + ", aliasName: " + ia.aliasName);
      counter++;
    }
    
    JoinConstraint jcs;
    counter=0;
    System.out.println("----- JoinConstraint -----------");
    for (jcs = i.getFirstConstraint(); jcs != null; jcs = i.getNextConstraint()) {
      // The language part is added only when getIndexLanguage is non-null, so a constraint prints
      // either as idx.attr.lang op value or as idx.attr op value.
      System.out.println(counter + ". JoinConstraint: Name: " + jcs.getName() + ", Type: " + jcs.getType() + ", location: " + jcs.getLocation() + ", constraint: " + jcs.getIndexId() + "." + jcs.getAttrName() + (jcs.getIndexLanguage() != null ? "." + jcs.getIndexLanguage() : "") + " " + jcs.getOperator() + " " + jcs.getValue() );
      counter++;
    }
    

   System.out.println("-------- Google like search attributes (FreeStyleSearchAttributes) --------");
   // The count is printed first, then the iterator yields each attribute with its weight, numbered
   // from 0.
   System.out.println("number of attr: " + i.countDefaultFSSearchAttributes());
   Iterator<PropWeight> itPW = i.getIterator4DefaultFSSearchAttributes();
   counter = 0;
   while (itPW.hasNext()) {
     PropWeight pW = itPW.next();
     System.out.println(counter + ". freestyleSearchAttribute= " + pW.getName() + ", weight= " + pW.getWeight() );
     counter++;
   }
  
   Iterator<String> itStr = i.getIterator4PropertyObjectKeys();
   System.out.print("PropertyObjectKeyList: [");
   while (itStr.hasNext()) {
     String name = itStr.next();
     // The separator is printed only when another key follows, so keys a and b print as [a, b] and
     // an empty iterator prints [].
     if (itStr.hasNext()) System.out.print(name + ", ");
     else System.out.print(name);
   }
   System.out.println("]");
   
   System.out.println("PropertyPropertyName: " + i.getPropertyPropertyName());
   System.out.println("PropertyValueName: " + i.getPropertyValueName());
   System.out.println("PropertyUnitConversionIndex: " + i.getPropertyUnitConversionIndex());
   
  
  }
  
  /**
   * Sets the index server location by host and port before getSettings; the result of getSettings
   * is not read.
   */
  public static void getSettings() throws TrexException {
    AdminManager admin = TrexFactory.getAdminManager();
    admin.setIndexServerLocation("trex-index.example",8351);
    admin.getSettings();
  }
  
  
  /**
   * Sets the attribute definition and the index id on the manager, then defineAttribute, which
   * takes no arguments, applies them.
   */
  public static void defineIndexAttribute() throws TrexException {
    AdminManager admin = TrexFactory.getAdminManager();
    admin.setDocumentAttribute("neuesAttr2","STRING",true);
    admin.setIndexId("dpa");
    admin.defineAttribute();
  }
  
  public static void getQueueServerVersion() throws TrexException {
    AdminManager admin = TrexFactory.getAdminManager();
  }
  
  
  /**
   * Queries one specific server: a Location with host and port is built and passed to
   * getTREXVersionInfo, where getTREXVersion uses the no-argument overload.
   */
  public static void getTREXServerVersion() throws TrexException {
    AdminManager admin = TrexFactory.getAdminManager();
    Location location;
    TrexVersion version;
    location = new Location();
    location.setHost("trex-server.example");
    location.setPort(30501);
    version  = admin.getTREXVersionInfo(location);
    System.out.println("TREX Server : " + location.getHost() + ":" + location.getPort());
    System.out.println("TREXVersion : " + version.getTREXVersion() + " BuildNr: " + version.getBuildNr() + " BuildTime " + version.getBuildTime());
    System.out.println("Major Version: " + version.getMajorVersion() + ", Minor Version: " + version.getMinorVersion() + ", SupportPackage: " + version.getSupportPackageVersion());
    // getNeededTREXVersion is called on the class, not on the returned version object, so it does
    // not take the queried server as input.
    System.out.println("needed version of TREX: " + TrexVersion.getNeededTREXVersion());
    System.out.println("-----------------------------");
    
  }

  /**
   * Asks every HTTP server listed by showHttpServer for its version: each entry's URL string is
   * turned into a java.net.URL by HttpServerURL.getURL and passed to the URL overload of
   * getTREXVersionInfo.
   */
  public static void getHTTPServerVersions() throws TrexException {
    AdminManager admin = TrexFactory.getAdminManager();
    ArrayList ll = admin.showHttpServer();
    for (int i=0; i<ll.size(); i++) {
    
    String strURL = "";
    ServerInfo servInfo = null;
    URL urlHTTPServer = null;
    
      // The cast needs each list element to be a ServerInfo.
      servInfo = (ServerInfo)ll.get(i);
      
      //convert the server URL string to a URL
      urlHTTPServer = HttpServerURL.getURL(servInfo.getURL());
      
      // java.net.URL.getPort returns -1 when the URL has no explicit port, so -1 is what prints in
      // that case.
      System.out.println("HTTP Server : " + urlHTTPServer.getHost() + ":" + urlHTTPServer.getPort() + " Protocol: " + urlHTTPServer.getProtocol());
      
      TrexVersion version  = admin.getTREXVersionInfo(urlHTTPServer);
      
      System.out.println("TREXVersion : " + version.getTREXVersion() + " BuildNr: " + version.getBuildNr() + " BuildTime " + version.getBuildTime());
      System.out.println("Major Version: " + version.getMajorVersion() + ", Minor Version: " + version.getMinorVersion() + ", SupportPackage: " + version.getSupportPackageVersion());
      System.out.println("needed version of TREX: " + TrexVersion.getNeededTREXVersion());
      System.out.println("-----------------------------");
    }
    

  }
  
  /**
   * The no-argument overload leaves the choice of server to the manager; the output lines match
   * the two per-server variants.
   */
  public static void getTREXVersion() throws TrexException {
    AdminManager admin = TrexFactory.getAdminManager();
    TrexVersion version  = admin.getTREXVersionInfo();
    System.out.println("TREXVersion : " + version.getTREXVersion() + " BuildNr: " + version.getBuildNr() + " BuildTime " + version.getBuildTime());
    System.out.println("Major Version: " + version.getMajorVersion() + ", Minor Version: " + version.getMinorVersion() + ", SupportPackage: " + version.getSupportPackageVersion());
    System.out.println("needed version of TREX: " + TrexVersion.getNeededTREXVersion());
    System.out.println("-----------------------------");
  }
  
  public static void deleteIndex(String indexName) throws TrexException{
    AdminManager admin = TrexFactory.getAdminManager();
    // A null indexName is replaced by a fixed id, so deleteIndex is always called with some id and
    // the printed name is the one used.
    if(indexName != null) {
      admin.setIndexId(indexName);
    } else {
      indexName = new String("bla");
    }
    
    admin.setIndexId(indexName);
    admin.deleteIndex();
    System.out.println("index deleteted " + indexName);
    
  }
  
  
  /**
   * Addresses the index through an HTTPS server given as protocol, host, port and path, and
   * supplies key store and trust store paths with setSSLData; every setting goes onto the manager
   * before createIndex.
   */
  public static void createIndex() throws TrexException{
    CreateIndexManager c= TrexFactory.getCreateIndexManager();
    c.setIndexId ("bs-1", "https","trex-http.example",444,"/TRexHTTPServer/Trexhttpserver.dll");
    c.useQueueServer(true);
    c.setSearchEngine("DRFUZZY");
    c.setMiningFlag(true);
    c.setSSLData("F:/crypto/keystore", "F:/crypto/truststore");
    c.createIndex();
  } 
  
  public static void modifyIndexReplication() throws TrexException{
    AdminManager admin = TrexFactory.getAdminManager();
    admin.addIndexId("dpa");
    // The index id is added to the manager's list and the two arguments go straight to
    // modifyIndexReplication; the returned String is only printed.
    String id=admin.modifyIndexReplication(2,false);
    System.out.println( "ModifyIndexReplication id: " + id);
  }
  
  
  /**
   * Selects the index, then sets one named property to the given value; the echo line appears only
   * after the call returns without an exception.
   */
  public static void setIndexProperty(String indexId, String name, String value) throws TrexException {
    AdminManager admin = TrexFactory.getAdminManager();
    admin.setIndexId(indexId);
    admin.setIndexProperty(name,value);
    System.out.println("setIndexProperty: index: " + indexId +  " name: " + name + ", value: " + value);
  }
  
  
  /**
   * Index, extension name and position are all set on the manager before activatePythonExtension,
   * which takes no arguments.
   */
  public static void activatePythonExtension(String indexName, String extName, String extPos) throws TrexException {
    AdminManager admin = TrexFactory.getAdminManager();
    admin.setIndexId(indexName);
    admin.setExtensionName(extName);
    admin.setExtensionPosition(extPos);
    admin.activatePythonExtension();
    System.out.println("activated Python Extension indexId: " + indexName + ", extName: " + extName + ", extPosition: " + extPos);
  }
  
  
  /**
   * Deactivation sets only the index and the extension name; no position is given.
   */
  public static void deactivatePythonExtension(String indexName,String extName) throws TrexException{
    AdminManager admin = TrexFactory.getAdminManager();
    admin.setIndexId(indexName);
    admin.setExtensionName(extName);
    admin.deactivatePythonExtension();
    System.out.println("deactivated PythonExtension index: " + indexName + ", extName: " + extName);
  }
  
  public static void deleteJoinIndex() throws TrexException{
    AdminManager admin = TrexFactory.getAdminManager();
    admin.setIndexId("tj_one_rel_idxj");
    // Both follow flags are set before deleteIndex so they apply to this delete of the fixed index
    // id.
    admin.setFollowParts(true);
    admin.setFollowSharedParts(true);
    admin.deleteIndex();
  }
  
  /**
   * Fetches attribute definitions for several index ids in one getAttr4Indexes call and times it.
   * The result holds one Attr4Index per entry, each with its own iterator of AttributeDefinition,
   * printed as a header per index followed by its attributes.
   */
  protected static void getAttr4Indexes() throws TrexException{
    AdminManager admin = TrexFactory.getAdminManager();
    admin.setUseDBProc(true);
    admin.addIndexId("dpa");
    admin.addIndexId("dpa_german");
    admin.addIndexId("at_sponsored_links_pwdf2306_52200");
    admin.setAllowCaching();
    admin.addIndexId("doesNotExist");
    admin.addIndexId("doesNotExist2");
    Attr4IndexList attr4IndexList = null;
    long startTime = 0, endTime = 0;

    System.out.println("-------------- before call: "+ String.valueOf(startTime=System.currentTimeMillis())); 
    attr4IndexList = admin.getAttr4Indexes();
    // delta is the elapsed milliseconds of getAttr4Indexes, taken from the two currentTimeMillis
    // readings around it.
    System.out.println("-------------- finished getAttr4Indexes: end: "+ String.valueOf(endTime=System.currentTimeMillis()) + " , delta= "+ String.valueOf(endTime - startTime)); 

    Iterator<Attr4Index> it = attr4IndexList.getIterator4AttrDef();
    while (it.hasNext())
    {
      Attr4Index attr4Index = it.next();
      System.out.println("----------- " + attr4Index.getIndexID() + " ---------");
      // Inner iterator per index; an index with no attributes prints only its header line.
      Iterator<AttributeDefinition> itAttrDef = attr4Index.getIterator4AttrDef();
      while (itAttrDef.hasNext()) {
        AttributeDefinition attrDef = itAttrDef.next();
        System.out.println("Attr: " + attrDef.getName() + ", type = " + attrDef.getType());
      }
    }
  }
  

  /**
   * Requests the indexed languages of three indices in one call and prints them two ways: per
   * index from getIndexLaisoList, and as one flat list from getLaisoList.
   */
  protected static void getIndexedLanguages() throws TrexException{
    AdminManager admin = TrexFactory.getAdminManager();
    admin.setUseDBProc(true);
    admin.addIndexId("dpa");
    admin.addIndexId("dpa_german");
    admin.addIndexId("at_sponsored_links_pwdf2306_52200");
    admin.setAllowCaching();
    IndexedLanguagesResult il = null;
    long startTime = 0, endTime = 0;
    System.out.println("-------------- before call: "+ String.valueOf(startTime=System.currentTimeMillis())); 
    il = admin.getIndexedLanguages();
    System.out.println("-------------- finished getIndexedLanguages: end: "+ String.valueOf(endTime=System.currentTimeMillis()) + " , delta= "+ String.valueOf(endTime - startTime)); 

    IndexedLanguagesLaisoList illl = il.getIndexLaisoList();
    // Outer cursor over the indices, ending when getNextIndexLaiso returns null.
    for (IndexedLanguagesLaiso ill=illl.getFirstIndexLaiso(); ill!=null; ill=illl.getNextIndexLaiso()) {
      System.out.println("--------- index = " + ill.getIndexId());
      String laiso = ill.getFirstLaiso();
      System.out.print("languages = [");
      // The cursor is advanced before the separator is printed, so a comma appears only when
      // another language follows: en and de print as [en, de].
      while (laiso!=null)
      {
        System.out.print(laiso);
        laiso=ill.getNextLaiso();
        if (laiso!=null) System.out.print(", ");
      }
      System.out.println("]");
    }
    
    boolean bFirstTime = true;
    ArrayList laisoList = il.getLaisoList();
    String laiso;
    System.out.print("languages = [");
    // Same separator rule as the per-index loop, here decided by it.hasNext; each element is cast
    // to String.
    for (Iterator it = laisoList.iterator(); it.hasNext();) {
      laiso=(String)it.next();
      if (it.hasNext()) {
        System.out.print(laiso + ", ");
      } else {
        System.out.print(laiso);
      }
    }
    System.out.println("]");
    
  }
  
  
 /**
  * Selects the index and merges its delta index; nothing is printed.
  */
 protected static void mergeDeltaIndex(String indexId) throws TrexException{
   AdminManager am = TrexFactory.getAdminManager(); 
   am.setIndexId(indexId);                                             
   am.mergeDeltaIndex() ;                                              
 }


 /**
  * Sets a fixed text with setTicket and then calls updateTicket for the given index.
  */
 protected static void updateTicket(String indexId) throws TrexException{
   AdminManager am = TrexFactory.getAdminManager(); 
   am.setIndexId(indexId);     
   am.setTicket("What ever you want");
   am.updateTicket();                                              
 }
 
 /**
  * partitionSpec is passed through unchanged to splitIndex; the message prints only after the call
  * returns.
  */
 protected static void splitIndex(String indexId, String partitionSpec) throws TrexException{
   AdminManager am = TrexFactory.getAdminManager(); 
   am.setIndexId(indexId);     
   am.splitIndex(partitionSpec);                                             
   System.out.println("splitIndex done, indexId =" + indexId + ", partString= " + partitionSpec);
  
 }
  
  
  
  /**
   * Runs showIndex on one fixed index nrLoops times; at 1 it runs once, and raising it repeats the
   * call so the timing lines in showIndex can be compared across runs.
   */
  public static void main(String[] args) throws TrexException {
    
    int nrLoops = 1;
    
    for (int lauf =0; lauf < nrLoops; lauf++) {
    showIndex("range_attribute_test");
    }
     System.out.println("finished: end: ");

  }
}
