/*
 * Command-line client demo that drives an indexing and search server through managers obtained
 * from TrexFactory. Every helper except the highlighted-content one switches its manager to the
 * DB-procedure path with setUseDBProc(true) before sending a request. main repeatedly times one
 * call, getAllIndices, and prints the elapsed milliseconds. The other static helpers cover index
 * administration, queue-server control, search and highlighted content; each configures a manager,
 * issues one request and walks the reply. Replies are read through stateful first/next cursors, so
 * every listing must call the matching getFirst accessor before any getNext accessor.
 */
package com.torberel.trex.core.example;

import com.torberel.trex.TrexException;
import com.torberel.trex.TrexVersion;
import com.torberel.trex.core.AttributeDistribution;
import com.torberel.trex.core.AttributeDistributionOverview;
import com.torberel.trex.core.AttributeDistributionRange;
import com.torberel.trex.core.AttributeDistributionValue;
import com.torberel.trex.core.AttributeMapping;
import com.torberel.trex.core.BusinessObjectView;
import com.torberel.trex.core.ContentManager;
import com.torberel.trex.core.CreateIndexManager;
import com.torberel.trex.core.DocAttribute;
import com.torberel.trex.core.HitPositions;
import com.torberel.trex.core.IndexAlias;
import com.torberel.trex.core.IndexDocument;
import com.torberel.trex.core.IndexName;
import com.torberel.trex.core.JoinCondition;
import com.torberel.trex.core.JoinConstraint;
import com.torberel.trex.core.JoinPath;
import com.torberel.trex.core.JoinPhysicalIndex;
import com.torberel.trex.core.KeyFigure;
import com.torberel.trex.core.Positions4Term;
import com.torberel.trex.core.QueryEntry;
import com.torberel.trex.core.QueryTermInfo;
import com.torberel.trex.core.ResultDocument;
import com.torberel.trex.core.SearchManager;
import com.torberel.trex.core.SearchResult;
import com.torberel.trex.core.SemanticRelation;
import com.torberel.trex.core.TrexFactory;
import com.torberel.trex.core.TrexTrace;
import com.torberel.trex.core.ViewAttribute;
import com.torberel.trex.core.admin.AddIndex;
import com.torberel.trex.core.admin.AdminIndex;
import com.torberel.trex.core.admin.AdminManager;
import com.torberel.trex.core.admin.IndexShortDescription;
import com.torberel.trex.core.admin.LanguageIndexInfo;
import com.torberel.trex.core.admin.ServerIndexList;
import com.torberel.trex.core.admin.TaxonomyInfo;
import com.torberel.trex.core.queueserver.DocStateReturn;
import com.torberel.trex.core.queueserver.GetDocumentsReturn;
import com.torberel.trex.core.queueserver.GetEntriesReturn;
import com.torberel.trex.core.queueserver.QueueDocReturn;
import com.torberel.trex.core.queueserver.QueueEntryChoice;
import com.torberel.trex.core.queueserver.QueueList;
import com.torberel.trex.core.queueserver.QueueParameter;
import com.torberel.trex.core.queueserver.QueueParameters;
import com.torberel.trex.core.queueserver.QueueReturn;
import com.torberel.trex.core.queueserver.QueueServerManager;
import com.torberel.trex.core.queueserver.QueueStateList;
import com.torberel.trex.core.queueserver.QueueStateReturn;
import com.torberel.trex.util.string.StringVec;

import java.util.Iterator;

/**
 * Holds only static helpers with no shared fields; each method builds its own manager, so calls
 * are independent of one another apart from what the server keeps.
 */
public class Example4MaxDB {
	
	
	/**
	 * Measures the round trip of getAllIndices in a loop; failures are printed and do not end the
	 * loop.
	 */
	public static void main(String[] args) {
		String indexId = "maxDB_index";
		String namespace = null;
		// The loop counter starts at 1 and runs while below maxLoops, so a value of 10 gives nine
		// timed calls (lauf = 1..9).
		int maxLoops = 10;
		
		for(int lauf=1;lauf<maxLoops;lauf++){
		// The try sits inside the loop, so a TrexException in one iteration is reported and the
		// next iteration still runs.
		try {
			long endTime = 0;
			long startTime = 0;
			// startTime is assigned inside the concatenation, so the timestamp is taken before the
			// call; the measured delta therefore also includes printing this line.
			System.out.println("-------------- before call: "+String.valueOf(startTime = System.currentTimeMillis()));
			getAllIndices(namespace);
			// endTime is assigned the same way, and the delta is plain subtraction: e.g. start
			// 1000 and end 1250 prints "delta= 250" milliseconds.
			System.out.println("-------------- call finished end: "+String.valueOf(endTime = System.currentTimeMillis())+" , delta= "+String.valueOf(endTime-startTime));
		} catch (TrexException ex) {
			// Prints the exception text directly followed by the call stack the exception carries,
			// with no separator between them.
			System.out.println(ex.toString() + ex.extractCallstack());
		}
	}
	}

	/**
	 * Creates the index named by indexId; the id must be set on the manager before createIndex,
	 * because the manager carries it as state rather than as an argument.
	 */
	private static void createIndex(String indexId) throws TrexException{
	      
	      
	      CreateIndexManager ci = TrexFactory.getCreateIndexManager();
	      // Every helper except getHighlightedContent sets this flag before any request, so all of
	      // their requests take the same DB-procedure path.
	      ci.setUseDBProc(true);
	      ci.setIndexId(indexId);
	      ci.createIndex();
	      System.out.println("creating index done: " + indexId);
	      
	}

	/**
	 * Deletes the index through AdminManager; as in createIndex, the id is set on the manager
	 * before the action call that uses it.
	 */
	private static void deleteIndex(String indexName) throws TrexException{
		
		
		AdminManager admin = TrexFactory.getAdminManager();
		admin.setUseDBProc(true);
		admin.setIndexId(indexName);
		admin.deleteIndex();
		System.out.println("index deleteted " + indexName);
	  
	}

	/**
	 * Same setup as deleteIndex, but issues clearIndex on the configured index instead of
	 * deleteIndex.
	 */
	private static void clearIndex(String indexName) throws TrexException{
	  
		AdminManager admin = TrexFactory.getAdminManager();
		admin.setUseDBProc(true);
		admin.setIndexId(indexName);
		admin.clearIndex();
		System.out.println("index deleteted " + indexName);

	}

	/**
	 * Fetches the full AdminIndex description of one index and prints every section of it.
	 * Sections are walked in two styles: count-driven loops where index 0 calls getFirst and later
	 * indexes call getNext, and loops that run until the getNext accessor returns null.
	 */
	private static void showIndex(String indexName) throws TrexException{
	
		// Declared outside the loop and reused for every taxonomy entry.
		TaxonomyInfo at = null;
		
		AdminManager admin = TrexFactory.getAdminManager();
		admin.setUseDBProc(true);
		admin.setIndexId(indexName);
		// One showIndex call returns the whole description; all later output is read locally from
		// this AdminIndex object.
		AdminIndex i = admin.showIndex();
		System.out.println("Index Id: " + i.getIndexId());
		System.out.println("UseQueueServerFlag: "+i.getUseQueueServerFlag());
		System.out.println("IsSearchable: " + i.getIsSearchable());
		System.out.println("IsWritable: " + i.getIsWritable());
		System.out.println("keepContent: " + i.getKeepContent());
		System.out.println("docsChangeLanguage: " + i.getDocsChangeLanguage());
		System.out.println("AutoCreateLanguages: " + i.getAutoCreateLanguages());
		
		// Count-driven cursor: j == 0 resets the language cursor with getFirstLanguage, and each
		// later pass advances it, so with 3 languages the calls are first, next, next.
		for (int j=0; j<i.countLanguages(); j++){
			if (j==0) {
				System.out.println("Laiso: " + i.getFirstLanguage());
			}
			else {
				System.out.println("Laiso: " + i.getNextLanguage());
			}
		}
		
		// The same count-driven pattern for taxonomy infos; both branches print the same fields
		// and differ only in which cursor call fetches the entry.
		for (int j=0; j<i.countTaxonomyInfos(); j++){
			if (j==0) {
			at = i.getFirstTaxonomyInfo();
			System.out.println("Tax - Name: "+ at.getTaxonomyName());
			System.out.println("Tax - Laiso: " + at.getLanguage());
			}
			else{
			at = i.getNextTaxonomyInfo();
			System.out.println("Tax - Name: "+ at.getTaxonomyName());
			System.out.println("Tax - Laiso: " + at.getLanguage());
			}
		}
		System.out.println("Description: " + i.getDescription());
		// The same pattern again for document attributes; only each attribute's name is printed.
		for (int g=0; g<i.countDocumentAttribute();g++){
			if (g==0) {
				System.out.println("doc name: " + i.getFirstDocumentAttribute().getName());
			}
			else {
				System.out.println("doc name: " + i.getNextDocumentAttribute().getName());
			}
		}
		System.out.println("IndexType :" + i.getIndexType());
		System.out.println("LogicalIndexType :" + i.getLogicalIndexType());
		// The count check only decides whether the header is printed; the while loop itself stops
		// when getNextLanguagePart returns null.
		if (i.countLanguageIndexList() != 0) {
			System.out.println("LanguageIndexList count: " + i.countLanguageIndexList());
			AddIndex ai = i.getFirstLanguagePart();
			while (ai != null) {
				System.out.println("LanguageParts: IndexName=" + ai.getIndexName() + " IndexServer=" + ai.getIndexServer());
				ai = i.getNextLanguagePart();
			}
		}
		// Physical parts are walked exactly like the language parts above, using their own
		// first/next cursor.
		if (i.countPhysicalIndexList() != 0) {
			System.out.println("PhysicalIndexList count: " + i.countPhysicalIndexList());
			AddIndex ai = i.getFirstPhysicalPart();
			while (ai != null) {
				System.out.println("PhysicalParts: IndexName=" + ai.getIndexName() + " IndexServer=" + ai.getIndexServer());
				ai = i.getNextPhysicalPart();
			}
		}
		System.out.println("useExternalKey : "+i.getUseExternalKey());
		System.out.println("fastPreprocessing: "+i.getFastPreprocessing());
		
		System.out.println("count key attribute : "+i.countKeyAttributes());		
		// The for loop uses the key-attribute cursor directly and stops at the first null, so the
		// count only guards entry into the loop.
		if(i.countKeyAttributes() > 0){
			for(String kA = i.getFirstKeyAttribute();kA != null;kA = i.getNextKeyAttribute()){
		
				System.out.println("KeyAttribute: "+kA);		
			}
		}
		System.out.println("count extensions : "+i.countExtensions());		
		if(i.countExtensions() > 0){
			for(String kA = i.getFirstExtension();kA != null;kA = i.getNextExtension()){
		
				System.out.println("Extension: "+kA);		
			}
		}
		// The delta-index size comes back as a String and is printed without being parsed.
		String strSizeForDeltaIndex = i.getSizeForDeltaIndex();
		System.out.println("size for delta index : "+strSizeForDeltaIndex);		
		// Boolean settings are rendered as YES or NO instead of true or false.
		System.out.println("useTemporaryDeltaIndexes:   "+(i.getUseTemporaryDeltaIndexes()?"YES":"NO"));
		System.out.println("useFastUpdateWithTempDelta: "+(i.getUseFastUpdateWithTempDelta()?"YES":"NO"));
		System.out.println("number of docs in index: " + i.getDocCounter());
	
		// One block of statistics per language part: document counters, disc and memory sizes for
		// the SE, AE and TM parts, delta disc sizes, and the last optimize and indexing times.
		for (LanguageIndexInfo LII = i.getFirstLanguageIndexInfo(); LII != null; LII = i.getNextLanguageIndexInfo())
		{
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
		
		// Join indexes expose public fields (_indexName, _joinIndexType, _expectedIndexSize) that
		// are read directly; the counter numbers entries from 1.
		JoinPhysicalIndex jpi = i.getFirstJoinIndex();
		int counter = 1;
		System.out.println("----- JoinIndices -----------");
		
		while(jpi  != null){
			System.out.println(counter + ". JoinIndex: "
				+ jpi._indexName.getIndexId() + " "
				+ jpi._indexName.getLanguage() + " "
				+ "joinIndexType: " + jpi._joinIndexType + " "
				+ "expectedSize: " + jpi._expectedIndexSize);
			jpi = i.getNextJoinIndex();
			counter += 1;
		}

	
		// Each static join condition prints as "index1.attr1 = index2.attr2" followed by its
		// constraints, join type and order; counter is reset to 1 for this section.
		JoinCondition jc = i.getFirstStaticJoinCondition();
		counter = 1;
		System.out.println("----- StaticJoinConditions -----------");
		while(jc != null){
			System.out.println(counter + ". JoinCondition: "
				+ jc.joinName + " "
				+ jc.indexId1 + "." + jc.attributeName1 + " = "
				+ jc.indexId2 + "." + jc.attributeName2 + " "
				+ "constraints: " + jc.constraints + ", "
				+ "joinType: " + jc.joinType + ", "
				+ "order: " + jc.order);
			jc = i.getNextStaticJoinCondition();
			counter += 1;
		}
					
		// Mappings print as "index.attribute --> newAttributeName".
		AttributeMapping am = i.getFirstAttributeMapping();
		counter = 1;
		System.out.println("----- AttributeMappings -----------");
		while(am != null){
			System.out.println(counter + ". AttributeMapping: "
				+ am.indexId + "." + am.attributeName + " --> " + am.newAttributeName);
			am = i.getNextAttributeMapping();
			counter += 1;
		}
	
					
		// One view attribute is spread over three print calls; only the final println ends its
		// output line.
		ViewAttribute va = i.getFirstViewAttribute();
		counter = 1;
		System.out.println("----- ViewAttributes -----------");
		while(va != null){
			System.out.print(counter + ". ViewAttribute: objectName= " + va.objectName + ", "
				+ "indexId: " + va.indexId);
			System.out.print(", attrName: " + va.attributeName + ", "
				+ "joinPathName: " + va.joinPathName);
			System.out.println(", viewName: " + va.viewName + ", "
				+ "ObjectType: " + va.objectType);
			va = i.getNextViewAttribute();
			counter += 1;
		}	
	
	
		System.out.println("----- DefaultView -----------");
		System.out.println("defaultView: " + i.getDefaultView());
	
	
		// Semantic relations use the same split print pattern, ending the line with the relation
		// type.
		SemanticRelation sr = i.getFirstSemanticRelation();
		counter = 1;
		System.out.println("----- SemanticRelations -----------");
		while(sr != null){
			System.out.print(counter + ". SemanticRelation: " + "relationName:" + sr.relationName + ", "
				+ "joinPathName: " + sr.joinPathName);
			System.out.println(", viewName: " + sr.viewName + ", "
				+ "relationType: " + sr.relationType);
			sr = i.getNextSemanticRelation();
			counter += 1;
		}
	
	
		// Business object views print their view name and anchor table only.
		BusinessObjectView bov = i.getFirstBusinessObjectView();
		counter = 1;
		System.out.println("----- BusinessObjectViews -----------");
		while(bov != null){
			System.out.println(counter + ". BOView: "
				+ "viewName: " + bov.viewName + ", "
				+ "anchorTable: " + bov.anchorTable);
			bov = i.getNextBusinessObjectView();
			counter += 1;
		}
	
	
		// Join paths print their joinList as a bracketed list: a separator goes before every
		// element except the first, so elements A and B print as "[ A, B ]", and an empty list
		// prints "[  ]".
		JoinPath jp = i.getFirstJoinPath();
		counter = 1;
		System.out.println("----- JoinPaths -----------");
		while(jp != null){
			System.out.print(counter + ". JoinPath: " + "joinPathName: " + jp.joinPathName + "= ");
			StringVec sVec = jp.joinList;
			int vecSize = sVec.size();
			System.out.print("[ ");
			for (int idx=0; idx<vecSize; idx++)
			{
				if (idx != 0)
					System.out.print(", ");
				System.out.print(sVec.get(idx));
			}
			System.out.print(" ]");
			System.out.println(", constraints= " + jp.constraints);
			jp = i.getNextJoinPath();
			counter += 1;
		}
	
	
		// Key figures print their name and default aggregation type.
		KeyFigure kf = i.getFirstKeyFigure();
		counter = 1;
		System.out.println("----- KeyFigures -----------");
		while(kf != null){
			System.out.println(counter + ". KeyFigure: "
				+ "name: " + kf.name + ", "
				+ "defaultAggregationType: " + kf.defaultAggregationType);
			kf = i.getNextKeyFigure();
			counter += 1;
		}
	
	
		// Numbering here starts at 0, unlike the sections above that start at 1; this also applies
		// to the sections below.
		IndexAlias ia = i.getFirstIndexAlias();
		counter = 0;
		System.out.println("----- IndexAlias -----------");
		while(ia != null){
			System.out.println(counter + ". IndexAlias: "
				+ "indexId: " + ia.indexId + ", "
				+ "aliasName: " + ia.aliasName);
			ia = i.getNextIndexAlias();
			counter += 1;
		}

		// Join constraints print as "indexId.attrName[.language] operator value".
		JoinConstraint jcs = i.getFirstConstraint();
		counter = 0;
		System.out.println("----- JoinConstraint -----------");
		while (jcs != null)
		{
			// The language suffix is added only when getIndexLanguage is non-null, so output reads
			// e.g. "idx.attr = v" without a language and "idx.attr.EN = v" with one.
			System.out.println(counter + ". JoinConstraint: "
				+ "Name: "+jcs.getName()+", "
				+"Type: "+jcs.getType()+", "
				+"location: "+jcs.getLocation()+", "
				+"constraint: "+jcs.getIndexId()+"."
				+jcs.getAttrName()+(jcs.getIndexLanguage() !=null ? "."+jcs.getIndexLanguage():"")
				+" "+jcs.getOperator()+" "+jcs.getValue());
			jcs = i.getNextConstraint();
			counter += 1;
		}
	
		// Lists the default free-style search attributes: the count comes first, then a
		// null-terminated walk over the same list.
		System.out.println("-------- Google like search attributes (FreeStyleSearchAttributes) --------");
		System.out.println("number of attr: " + i.countDefaultFSSearchAttributes());
		String fssAttr = i.getFirstDefaultFSSearchAttribute();
		counter = 0;
		while(fssAttr != null){
			System.out.println(counter + ". freestyleSearchAttribute= " + fssAttr);
			fssAttr = i.getNextDefaultFSSearchAttribute();
			counter += 1;
		}
	}

	/**
	 * Lists all indexes of the namespace with their id and description; main passes null here, and
	 * how the server treats that is up to AdminManager.
	 */
	private static void getAllIndices(String namespace) throws TrexException{
	      
	      
		AdminManager admin = TrexFactory.getAdminManager();
		admin.setUseDBProc(true);
		// Unlike the other admin helpers, no index id is set; the namespace is passed to the call
		// instead.
		ServerIndexList l = admin.getAllIndices(namespace);
		IndexShortDescription is = null;
		
		// Count-driven cursor: iteration 0 fetches the first description and every later one
		// advances; when the count is 0, nothing is printed.
		for(int i = 0; i < l.countIndexes();i++){
		   if(i == 0){
			   is = l.getFirstIndexShortDescription();
		   }else{
			   is = l.getNextIndexShortDescription();
		   }
		   System.out.println("===================================");
		   System.out.println("IndexID: "+is.getIndexId());
		   System.out.println("Description: "+is.getDescription());
		   System.out.println("===================================");
		 }
	}

	/**
	 * Sets one named property on the index; the id is held by the manager while name and value go
	 * as arguments to the call.
	 */
	private static void setIndexProperty(String indexId, String name, String value) throws TrexException{
	      
	      
		AdminManager admin = TrexFactory.getAdminManager();
		admin.setUseDBProc(true);
		admin.setIndexId(indexId);
	    admin.setIndexProperty(name, value);
		System.out.println("setIndexProperty: index: " + indexId + " name: " + name + ", value: " + value);
	}

	/**
	 * Prints the server's version information, then a required version read through a static
	 * TrexVersion accessor rather than from the reply object.
	 */
	private static void getTREXVersion() throws TrexException{
	      
	      
		AdminManager admin = TrexFactory.getAdminManager();
		admin.setUseDBProc(true);
	    // A single call returns the server's version string, build number, build time and the
	    // major, minor and support-package numbers printed below.
	    TrexVersion version = admin.getTREXVersionInfo();
		System.out.println("TREXVersion : "+version.getTREXVersion()
		    +" BuildNr: "+version.getBuildNr()+" BuildTime "+version.getBuildTime());
		
		System.out.println("Major Version: "+version.getMajorVersion()+", "
		   +"Minor Version: "+version.getMinorVersion()+", "+
		   "SupportPackage: "+version.getSupportPackageVersion());
		
		System.out.println("needed version of TREX: "+TrexVersion.getNeededTREXVersion());
		
		System.out.println("-----------------------------");

	}

	/**
	 * Reports queue state for one index, followed by the document-state summary of each queue.
	 */
	private static void getQueues(String indexId) throws TrexException{
	      
		QueueStateList l = null;
		
		QueueServerManager qs = TrexFactory.getQueueServerManager();
		qs.setUseDBProc(true);
		// Queue-state queries register the index with addIndexId, not setIndexId as used by
		// getEntries and getDocuments.
		qs.addIndexId(indexId);
		
		l = qs.getQueuesByIndexId();
		
		// Count-driven cursor over queue states; r is declared inside the loop and is set by one
		// of the two branches on each pass.
		for(int i = 0; i < l.countQueueStateReturns();i++){
			
		    QueueStateReturn r;
		    if(i == 0){
		    	r = l.getFirstQStateReturn();
		    }else{
		    	r = l.getNextQStateReturn();
		    }
		    System.out.println("=============================================");
		    System.out.println("Index ID: "+r.getIndexId());
			System.out.println("Queue State: "+r.getQueueState());
			System.out.println("TimeStamp: "+r.getSince());
			System.out.println("lastQueueing: "+r.getLastQueueing());
			// Each queue reply carries its own return code and message, so a failure for one queue
			// shows here instead of raising an exception.
			System.out.println("Error Code: "+r.getTrexReturn().getCode());
			System.out.println("Error Message: "+r.getTrexReturn().getMsg());

			
			// Walks the per-state document counts of this queue until the cursor returns null.
			for(DocStateReturn dsr = r.getFirstDocStateReturn(); dsr != null;dsr = r.getNextDocStateReturn() ){
				int iState = dsr.getDocState();
				// States 5, 3 and 1 get the descriptive label written in their case; any other
				// state prints only its number. print is used, so the DocSum below completes the
				// same line.
				switch(iState){
				    case 5: {System.out.print("DocState: "+iState+" (synchronize FAILED)");break;}
				    case 3: {System.out.print("DocState: "+iState+" (transmit FAILED)");break;}
				    case 1: {System.out.print("DocState: "+iState+" (preprocessing FAILED)");break;}
					default: System.out.print("DocState: "+dsr.getDocState());break;
				}
				System.out.println(",  DocSum: "+dsr.getDocSum());
				
				
			}
		}
		System.out.println("=============================================");
	}

	/**
	 * Fetches queue entries of one index filtered by a QueueEntryChoice.
	 */
	private static void getEntries(String indexId) throws TrexException{
	      
		QueueServerManager qs = TrexFactory.getQueueServerManager();
		qs.setUseDBProc(true);
		qs.setIndexId(indexId);
		// The filter asks for document state 6 and at most 300 results; it must be attached with
		// setQueueEntryChoice before getEntries, which reads it from the manager.
		QueueEntryChoice q = new QueueEntryChoice();
		q.setDocumentState(6);
		q.setMaxResults(300);
		qs.setQueueEntryChoice(q);
		GetEntriesReturn g = qs.getEntries();
		System.out.println("============================================");
		System.out.println("Index ID: "+g.getIndexId());
		System.out.println("No of Docs: "+g.getNoOfDocs());
		// The loop calls getFirstQDocReturn again when i is 0, so the cursor restarts at the first
		// entry regardless of this earlier call.
		QueueDocReturn qd = g.getFirstQDocReturn();
		for(int i = 0;i <  g.countQDocReturn();i++){
			if(i == 0){
				qd = g.getFirstQDocReturn();
			}else{
			   qd = g.getNextQDocReturn();
			}
		   // Prints each queued entry's id, action, state, retry count and return code.
		   System.out.println("Doc ID: "+qd.getDocId());
		   System.out.println("Doc Action: "+qd.getQDocAction());
		   System.out.println("Doc State: "+qd.getQDocState());
		   System.out.println("Doc RetryCount: "+qd.getRetryCount());
		   System.out.println("Return Code: "+qd.getTrexReturn().getCode());
		}
		System.out.println("============================================");
	}

	/**
	 * Fetches the queued documents for the three given keys, capped at 3 results, and prints each
	 * document's properties and attributes.
	 */
	private static void getDocuments(String indexId) throws TrexException{
	      
		QueueServerManager qs = TrexFactory.getQueueServerManager();
		qs.setUseDBProc(true);
		qs.setIndexId(indexId);
		QueueEntryChoice q = new QueueEntryChoice();
		// Keys are added one by one to the same choice object; with three keys and a maximum of 3,
		// every requested key can be returned.
		q.addDocumentKey("1");
		q.addDocumentKey("2");
		q.addDocumentKey("3");
		q.setMaxResults(3);
		qs.setQueueEntryChoice(q);
		GetDocumentsReturn g = qs.getDocuments();
		System.out.println("============================================");
		System.out.println("Index ID: "+g.getIndexId());
		System.out.println("No of Docs: "+g.getNoOfDocs());
		IndexDocument iDoc = g.getFirstDocument();
		// Count-driven cursor over the returned documents; the number printed in the header is the
		// zero-based loop index.
		for(int i = 0;i <  g.countQDocReturn();i++){
			if(i == 0){
				iDoc = g.getFirstDocument();
			}else{
			   iDoc = g.getNextDocument();
			}
			System.out.println("------- "+i+".Dokument ----------------------------");
			System.out.println("Doc key: "+iDoc.getDocumentKey());
			System.out.println("Doc Action: "+iDoc.getDocumentAction());
			System.out.println("Doc laiso: "+iDoc.getDocumentLanguage());
			System.out.println("Doc Url: "+iDoc.getUrl());
			System.out.println("Doc Type: "+iDoc.getDocumentType());
			System.out.println("Doc MimeType: "+iDoc.getMimeType());
			System.out.println("Doc classificationRelevant: "+iDoc.getClassificationRelevant());
			System.out.println("Doc seachrelevant: "+iDoc.getSearchRelevant());
			System.out.println("Doc skipTextMining: "+iDoc.getSkipTextMiningFlag());
		
			// The attribute cursor belongs to each IndexDocument, so it restarts for every
			// document.
			for(DocAttribute attr = iDoc.getFirstDocumentAttribute();attr != null;attr = iDoc.getNextDocumentAttribute()){
				System.out.print("    attribute "+attr.getAttributeName());
				System.out.print(" "+attr.getValue1()+" ");
				System.out.println(attr.getAttributeType());
			}
		}
		System.out.println("============================================");
	}

	/**
	 * Flushes the queue of one index and prints the outcome.
	 */
	private static void flushQueue(String indexId) throws TrexException{
	      
		QueueServerManager q = TrexFactory.getQueueServerManager();
		q.setUseDBProc(true);
		q.addIndexId(indexId);
		QueueList r = q.flushQueues();
		System.out.println("=================================================");
		// Only the first QueueReturn of the list is read; further entries are not printed.
		System.out.println("Index ID: "+r.getFirstQueueReturn().getId());
		System.out.println("Return Code: "+r.getFirstQueueReturn().getTrexReturn().getCode());
		System.out.println("Return Msg: "+r.getFirstQueueReturn().getTrexReturn().getMsg());		
		System.out.println("=================================================");
	}

	/**
	 * Prints the queue-server settings for the registered index: trace level, bulk sizes, retry
	 * limit, schedule, merge and replication times.
	 */
	private static void getQueueParameter(String indexID) throws TrexException{
		QueueServerManager qs = TrexFactory.getQueueServerManager();
		qs.setUseDBProc(true);
		qs.addIndexId(indexID);
		QueueParameters qps = qs.getQueueParameter();
		QueueParameter qp = null;
		// Count-driven cursor: index 0 calls getFirstParameter and later indexes call
		// getNextParameter, so qp is set before it is first used.
		for(int i = 0;i < qps.countParameters();i++){
			if(i == 0){
				qp  = qps.getFirstParameter();
			}else{
				qp = qps.getNextParameter();
			}
			System.out.println("Index ID: "+qp.getIndexId());
			System.out.println("Error Code: "+qp.getTrexReturn().getCode());
			System.out.println("Error Message: "+qp.getTrexReturn().getMsg()); 	
			System.out.println("Trace Level: "+qp.getTraceLevel());
			System.out.println("Index Bulk Size: "+qp.getIndexBulkSize());
			System.out.println("Optimize Bulk Size: "+qp.getOptimizeBulkSize());
			System.out.println("Max Retry Count: "+qp.getMaxRetryCount());
			System.out.println("Schedule Type: "+qp.getScheduleType());
			System.out.println("Schedule Time: "+qp.getScheduleTime());
			System.out.println("Schedule Max Docs: "+qp.getScheduleMaxDocs());
			System.out.println("MergeTime: "+qp.getMergeTime());
			System.out.println("ReplicationTime: "+qp.getReplicationTime());
			System.out.println("ReplicateAfterOptimize: "+(qp.getReplicateAfterOptimize()?"YES":"NO"));
		}
	}

	/**
	 * Updates the queue schedule of one index. No index id is set on the manager; it travels
	 * inside the QueueParameter object instead.
	 */
	private static void setQueueParameter(String indexId) throws TrexException{
	    QueueServerManager qs = TrexFactory.getQueueServerManager();
        qs.setUseDBProc(true);
	    QueueParameter qp = new QueueParameter();
	    qp.setIndexId(indexId);
	    // The schedule time string is passed to the server as-is; along with the maximum of 500
	    // documents and replicate-after-optimize, it is sent in the setQueueParameter call below.
	    qp.setScheduleTime("All-0:10");
	    qp.setScheduleMaxDocs(500);
	    qp.setReplicateAfterOptimize(true);
	    qs.setQueueParameter(qp);
	}

	/**
	 * Suspends the queues of the registered index and prints one block per QueueReturn until the
	 * cursor returns null.
	 */
	private static void suspendQueues(String indexId) throws TrexException{
	    QueueServerManager q = TrexFactory.getQueueServerManager();
        q.setUseDBProc(true);
	    q.addIndexId(indexId);
	    QueueList r = q.suspendQueues();
	    for (QueueReturn qr = r.getFirstQueueReturn(); qr != null; qr = r.getNextQueueReturn())
	    {
	    	System.out.println("=================================================");
	    	System.out.println("Index ID: "+qr.getId());
	    	System.out.println("Return Code: "+qr.getTrexReturn().getCode());
	    	System.out.println("Return Msg: "+qr.getTrexReturn().getMsg());		
	    }
	}

	/**
	 * Mirror of suspendQueues: the same setup and output, but it calls activateQueues.
	 */
	private static void activateQueues(String indexId) throws TrexException{
	    QueueServerManager q = TrexFactory.getQueueServerManager();
        q.setUseDBProc(true);
	    q.addIndexId(indexId);
	    QueueList r = q.activateQueues();
	    for (QueueReturn qr = r.getFirstQueueReturn(); qr != null; qr = r.getNextQueueReturn())
	    {
	    	System.out.println("=================================================");
	    	System.out.println("Index ID: "+qr.getId());
	    	System.out.println("Return Code: "+qr.getTrexReturn().getCode());
			System.out.println("Return Msg: "+qr.getTrexReturn().getMsg());		
	    }	
	}

	/**
	 * Resets failed queue entries of the index and prints the id of each returned queue.
	 */
	private static void resetFailed(String indexId) throws TrexException{
		QueueServerManager qs = TrexFactory.getQueueServerManager();
		qs.setUseDBProc(true);
		qs.setIndexId(indexId);
		QueueList ql = qs.resetFailedEntriesByQueues(0);
		// Count-driven cursor over the returned queues, with getFirst at i == 0 and getNext
		// afterwards.
		for(int i = 0;i < ql.countQueueReturns();i++){
			if(i == 0){
				System.out.println("Index ID: "+ql.getFirstQueueReturn().getId());
			}else{
				System.out.println("Index ID: "+ql.getNextQueueReturn().getId());
			}
		}
	}

	/**
	 * Deletes queue entries matching a state filter and an error-code filter; both are placed on
	 * the manager before deleteEntries reads them.
	 */
	private static void deleteEntries(String indexId) throws TrexException{
		QueueServerManager qs = TrexFactory.getQueueServerManager();
		qs.setUseDBProc(true);
		qs.setIndexId(indexId);
		QueueEntryChoice q = new QueueEntryChoice();
		q.setDocumentState(5);
		qs.setQueueEntryChoice(q);
		// The error code is passed boxed as an Integer object.
		qs.addErrorCode(new Integer(0));
		QueueList ql = qs.deleteEntries();
		System.out.println("=============================================");
		System.out.println("Index ID: "+ql.getIndexId());
		// Prints id, return code and message for each affected queue, one value per line.
		for(QueueReturn qRet = ql.getFirstQueueReturn();qRet != null;qRet = ql.getNextQueueReturn()){
		    System.out.println(""+qRet.getId());
		    System.out.println(""+qRet.getTrexReturn().getCode());
		    System.out.println(""+qRet.getTrexReturn().getMsg());
		}
	}

	/**
	 * Runs a search over one index and prints hits, administered links, attribute distributions,
	 * adapted query entries and traces.
	 */
	private static void search(String indexId) throws TrexException{
	
		SearchManager search = TrexFactory.getSearchManager();
		search.setUseDBProc(true);
		search.addIndexId(indexId,"");
		// Requests the result window from hit 1 to hit 5; the requested attributes below limit
		// which attributes come back with each hit.
		search.setResultFromTo(1, 5);
		search.addRequestedAttribute("folder");
		search.addRequestedAttribute("docname");
		search.addRequestedAttribute("size");
		search.addRequestedAttribute("mbsize");
		search.addRequestedAttribute("createdate");
		search.addRequestedAttribute("createtime");
		// The query is a flat sequence of rows forming an infix expression: "(", Bill, OR,
		// Hillsary, ")", AND, Clinton, i.e. (Bill OR Hillsary) AND Clinton. Rows are kept in add
		// order, so reordering the addQueryEntry calls changes the query.
		QueryEntry entry = new QueryEntry();
		entry.setRowType("(");
		search.addQueryEntry(entry);
		entry = new QueryEntry();
		entry.setValue("Bill","","EQ");
		entry.setRowType("TERM");
		// Each TERM row is given the same term action byte; the parenthesis and operator rows are
		// left without one.
		entry.setTermAction((byte) 69);
		search.addQueryEntry(entry);
		entry = new QueryEntry();
		entry.setValue("OR","","EQ");
		entry.setRowType("OPERATOR");
		search.addQueryEntry(entry);
		entry = new QueryEntry();
		entry.setValue("Hillsary","","EQ");
		entry.setRowType("TERM");
		entry.setTermAction((byte) 69);
		search.addQueryEntry(entry);
		entry = new QueryEntry();
		entry.setRowType(")");
		search.addQueryEntry(entry);
		entry = new QueryEntry();
		entry.setValue("AND","","EQ");
		entry.setRowType("OPERATOR");
		search.addQueryEntry(entry);
		entry = new QueryEntry();
		entry.setValue("Clinton","","EQ");
		entry.setRowType("TERM");
		entry.setTermAction((byte) 69);
		search.addQueryEntry(entry);
			
		// Request flags must be set before search(), which sends them along with the query.
		search.setRequestFlag(SearchManager.TREX_SEARCH_REQUEST_DIDYOUMEAN, true);
		search.setRequestFlag(SearchManager.TREX_SEARCH_REQUEST_CONTENTSNIPPETS, true);
		SearchResult result = search.search();
		// A server-side error comes back inside the result; it is printed first, and the loops
		// below still run on whatever the result contains.
		System.out.println("Errorcode: "+result.getLastError().getCode()+" "+result.getLastError().getMsg());
		System.out.println("Number of Hits: "+ result.size());
		System.out.println("Number of all hits in Index: "+ result.getNoOfAllHitsInIndex());
		System.out.println("Index size: "+ result.getIndexSize());
		
		System.out.println("Result Documents:");
		 
		// The cursor is positioned before the loop and advanced at the end of each pass;
		// result.size() sets the number of passes.
		ResultDocument doc = result.getFirstResultDocument();
		
		for(int i = 0;i < result.size();i++){
			System.out.println("Document Status: "+doc.getDocumentStatus());
			System.out.println(" Document Key: "+doc.getDocumentKey());
			System.out.println(" Rank value: "+doc.getRankValue());
			System.out.println(" found in index : "+doc.getIndexId().getIndexName()
				+ " language : "+doc.getIndexId().getLanguage());
			// The content string is printed under the snippets label, to go with the
			// content-snippets flag requested above.
			System.out.println(" snippets : "+doc.getContentString());
			DocAttribute attr = doc.getFirstDocumentAttribute();
			while (attr != null)
			{
				String attrName = null;
				IndexName myIndexName = null;
				// Only the returned string is used; myIndexName remains null in this method, since
				// Java passes the reference by value and the call cannot reassign the local
				// variable.
				attrName = attr.getIndexAndAttr(myIndexName);
				System.out.print("    Test attribute "+attrName);
				System.out.print("    attribute "+attr.getAttributeName());
				System.out.print(" "+attr.getValue1()+" ");
				System.out.println(attr.getAttributeType());
				attr = doc.getNextDocumentAttribute();
			}
			
			doc = result.getNextResultDocument();
		}
		   
		System.out.println("Administered Links:");
		
		
		// Administered result documents have their own first/next cursor, separate from the hit
		// list, and are walked until null.
		doc = result.getFirstAdministeredResultDocument();	
		
		while(doc != null){
		       	System.out.println("  Document Key: "+doc.getDocumentKey());
				    
				   	DocAttribute attr = doc.getFirstDocumentAttribute();
					while(attr != null){
					   System.out.print("    attribute "+attr.getAttributeName());
					   System.out.print(" "+attr.getValue1()+" ");
					   System.out.println(attr.getAttributeType());
				       attr = doc.getNextDocumentAttribute();
				   }
		       doc = result.getNextAdministeredResultDocument();
		}	
			 
		
		System.out.println("Attribute Distribution ");
		
		
		// For each distributed attribute, it prints the value/hit-count pairs, then the ranges,
		// then a separator line.
		AttributeDistribution ad = result.getFirstAttributeDistribution();
		
		while(ad != null){
			System.out.println("AttributeName: "+ad.getAttributeName());
					
			AttributeDistributionValue adv = ad.getFirstAttributeDistributionValue();	
			while(adv != null){
				System.out.println("  Value: "+adv.getValue()+", Hits: "+String.valueOf(adv.getNumberOfHits()));
				adv = ad.getNextAttributeDistributionValue();	
			}
			System.out.println("  Ranges ---------");
			
			AttributeDistributionRange adr = ad.getFirstAttributeDistributionRange();
			while (adr  != null){
				// Each range is written with print only, so several ranges run together on one
				// line until the separator println ends it.
				System.out.print  ("  From: "+adr.getGroupNameFrom()+", To:   "+adr.getGroupNameTo());
				System.out.print(", DistinctValues: "+String.valueOf(adr.getNumberOfDistinctValues())
					+", Docs: "+String.valueOf(adr.getNumberOfDocumentsInThisRange()));

				adr = ad.getNextAttributeDistributionRange();
			}		
			System.out.println("---------------------");
		
			ad = result.getNextAttributeDistribution();
		}
	
		System.out.println("Attribute Distribution Overview:");

		// The overview lists one entry per attribute with its discrimination value, distinct-value
		// count and document count.
		for (AttributeDistributionOverview ado = result.getFirstAttributeDistributionOverview();
			ado != null;
			ado = result.getNextAttributeDistributionOverview())
		{
			System.out.println("  Attribute name: "+ado.getAttributeName());
			System.out.println("  Discrimination value:   "+ado.getDiscriminationValue());
			System.out.println("  DistinctValues: "+String.valueOf(ado.getNumberOfDistinctValues()));
			System.out.println("  Docs: "+String.valueOf(ado.getNumberOfDocumentsWithThisAttribute()));
		}
		
		// Adapted query entries are the query rows as the result returns them; each is printed
		// with all fields, followed by its term infos.
		QueryEntry qe = result.getFirstAdaptedQueryEntry();
		System.out.println("AdaptedQueryEntries");
			
		while(qe !=null){
				System.out.println("Location(Name) : "+qe.getLocation());
				System.out.println("Value1         : "+qe.getValue1());
				System.out.println("Value2         : "+qe.getValue2());
				System.out.println("RowType(QType) : "+qe.getRowType());
				System.out.println("Operator       : "+qe.getOperator());
				System.out.println("ContentType    : "+qe.getContentType());
				System.out.println("TermAction     : "+qe.getTermAction());
				System.out.println("TermWeight     : "+qe.getTermWeight());
				System.out.println("SearchTermFlags: "+qe.getSearchTermFlags());
				System.out.println("FuzzySimilarity: "+qe.getFuzzySimilarity());
				
				// The term-info cursor belongs to each QueryEntry and is walked until null; each
				// info shows the actual term position, the term, its rank and whether it changed.
				for (QueryTermInfo qti = qe.getFirstTermInfo(); qti != null; qti = qe.getNextTermInfo())
				{
					System.out.print("QueryTermInfo: ");
					System.out.print("ActualTermPos: "+qti.getActualTerm());
					System.out.print(", Term: "+qti.getTerm());
					System.out.print(", Rank: "+qti.getRank());
					System.out.println(", TermChanged: "+qti.getTermChanged());
				}				
				System.out.println("------  AdaptedQuery  -----------------------------");
				qe = result.getNextAdaptedQueryEntry();
		}

		// Prints every trace entry the result carries, showing its type and content.
		for (TrexTrace trace = result.getFirstTrexTrace(); trace != null; trace = result.getNextTrexTrace())
		{
			System.out.println("--------------------  Tracing  -----------------------");
			System.out.println(" TraceType: " + trace.getTraceType()+", "+trace.getTraceContent());
		}	
	}

 	// demo how to use ContentManager.getHighlightedContent
 	private static void getHighlightedContent(String indexId) throws TrexException {

 	    // No setUseDBProc call is made on this manager, unlike the helpers above.
 	    ContentManager cMan = TrexFactory.getContentManager();
 		cMan.setIndexId(indexId);

 		// Describes the document to highlight by key, document type byte and language; this object
 		// is what addDocument registers with the manager.
 		ResultDocument doc = new ResultDocument();
		doc.setDocumentKey("/dpa/Boulevard/onl19_1_2406_0624105234.htm");
		doc.setDocumentType((byte) 7);
        doc.setDocumentLanguage("DE");
		cMan.addDocument(doc);

		// The highlight term is a single TERM row with no parentheses or operators.
		QueryEntry qe = new QueryEntry();
		qe.setValue("Pavarotti", "", "EQ");
		qe.setRowType("TERM");
		
		cMan.addQueryEntry(qe);
		
		// Reassigning the local variable does not touch the object already passed to addDocument;
		// results come back from the manager's own cursor below.
		doc = new ResultDocument();

		// The return value is not used; the highlighted documents and hit positions are read from
		// the manager after this call.
		cMan.getHighlightedContent();
		
		ResultDocument resDoc = cMan.getFirstDocument();
		// Walks the returned documents until null, printing status, key, highlighted content and
		// attributes.
		for(;resDoc != null;resDoc = cMan.getNextDocument()){
			System.out.println("Document Status: "+resDoc.getDocumentStatus());
			System.out.println(" Document Key: "+resDoc.getDocumentKey());
			System.out.println(" Content: "+resDoc.getContentString());
			System.out.println("-----------------------------------------------------------");
			DocAttribute attr = resDoc.getFirstDocumentAttribute();
			while (attr != null)
			{
				System.out.print("    attribute "+attr.getAttributeName());
				System.out.print(" "+attr.getValue1()+" ");
				System.out.println(attr.getAttributeType());
				attr = resDoc.getNextDocumentAttribute();
			}
		}
		

		// Hit positions nest three levels: one HitPositions per document, one Positions4Term per
		// search term, and a Long position list for each term.
		for (Iterator<HitPositions> itHitPos = cMan.getIterator4HitPositions();
			itHitPos.hasNext();)
		{
			HitPositions hiPos = itHitPos.next();
			System.out.println("-----------------------------------------------------------");
			System.out.println("doc = "+hiPos.getDocKey());
				
			for (Iterator<Positions4Term> itPos4Term = hiPos.getIterator4Positions4Term();
				itPos4Term.hasNext();)
			{
				Positions4Term posTerm = itPos4Term.next();
				System.out.println("------- searchTerm = "+posTerm.getSearchTerm()+" ----------");
				Iterator<Long> itPos = posTerm.getIterator4Positions();
				System.out.print("term found at positions: [");
		 		// Every position is followed by ", ", so positions 3 and 17 print as "[3, 17, ]",
		 		// and a term with no positions prints "[]".
		 		while (itPos.hasNext())
				{
					Long pos = itPos.next();	
					System.out.print(pos +", ");
				}
				System.out.println("]");
			}
		}	
	}
}
