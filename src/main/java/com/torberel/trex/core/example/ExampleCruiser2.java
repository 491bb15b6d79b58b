/*
 * Drives a crawl-job ("cruise") manager obtained from TrexFactory through its whole life cycle as
 * a console example: create, read back, update, suspend, resume, delete, list, query statistics
 * and URL details, reset failed URLs, and import or export. Every public method fetches the
 * manager, most also call setUseDBProc(true), then make one manager call and print the result to
 * standard output. The create and update methods first fill a StartupInformation2 with a
 * ResultConnectorInfo, host credentials, filters, seed URLs and crawl limits, then pass it to the
 * manager in a single call. A TrexException is caught in each method, written to the shared logger
 * and to standard output, and the method then still prints its "done" line, so that line does not
 * mean success. main creates a cruise from the fullest configuration and then reads it back.
 */
package com.torberel.trex.core.example;

import com.sap.tc.logging.Location;
import com.torberel.trex.TrexException;
import com.torberel.trex.core.DocAttribute;
import com.torberel.trex.core.TrexFactory;
import com.torberel.trex.core.cruiser2.CruiseStatistic;
import com.torberel.trex.core.cruiser2.Cruiser2Manager;
import com.torberel.trex.core.cruiser2.DocKeyConvert;
import com.torberel.trex.core.cruiser2.DocumentInfos;
import com.torberel.trex.core.cruiser2.ErrorStatistics;
import com.torberel.trex.core.cruiser2.HostInfo2;
import com.torberel.trex.core.cruiser2.PreprocessorExtension;
import com.torberel.trex.core.cruiser2.ResultConnectorInfo;
import com.torberel.trex.core.cruiser2.StartupInformation2;
import com.torberel.trex.core.cruiser2.URLInfo;
import com.torberel.trex.core.cruiser2.URLInfoList;
import com.torberel.trex.util.string.StringVec;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Holds only static methods; the logger below is the only shared state.
 */
public class ExampleCruiser2
{
	/**
	 * Every caught TrexException is written here at error level, with its call stack appended.
	 * Entries are filed under the manager class's name, not this class's.
	 */
	private static Location log = Location.getLocation(Cruiser2Manager.class.getName());
	
	/**
	 * Walks the host list of si2 and prints one bracketed line per host with path, user, password
	 * and domain, framed by the title and an end marker that repeats it. An empty host list prints
	 * only those two lines. It is called right after hosts are added, so it shows what the startup
	 * info holds before anything is sent.
	 */
	private static void printHosts(String title, StartupInformation2	si2){
		System.out.println (title);
		Iterator<HostInfo2> it = si2.getIterator4HostInfoList();
		HostInfo2 hi2 = null;
		while ( it.hasNext()){
			hi2 = it.next();
			System.out.println ("<"+hi2.getPath()+", "+hi2.getUserName()+", "+hi2.getPassWord()+", domain = "+hi2.getDomain()+">");
		}
		System.out.println ("---- end "+title);
	}
	
	/**
	 * Fetches the stored configuration of the named cruise and prints every field. Scalar settings
	 * come first, then each list under its own header: result connectors, exclude dirs, positive
	 * servers, positive and negative file extensions, preprocessor extensions, regular
	 * expressions, hosts, seed URLs with their attributes, key conversions and URL prefix
	 * mappings. If the fetch throws, si2 stays null and nothing is printed beyond the error.
	 */
	public static void getCruiseInformation(String cruiseName){
		Cruiser2Manager cruiser2  = TrexFactory.getCruiser2Manager();
        // The read methods switch this flag on before their request, just as the create-test,
        // update and delete paths do.
        cruiser2.setUseDBProc(true);
		StartupInformation2 si2 = null;
		try{
			si2 = cruiser2.getCruiseInformation(cruiseName);
		}
		catch( TrexException trexEx ){
           log.errorT ("caught exception when trying to get cruiseinformation: " +
					trexEx.toString() + (trexEx.extractCallstack()));
		   System.out.println ("caught exception when trying to get cruiseinformation: " +
				   trexEx.toString() + (trexEx.extractCallstack()));
		}
		
		ResultConnectorInfo resConnInfo = null;
		// Guards every print below. A failed fetch leaves si2 null, and without this check the
		// first getter would throw a NullPointerException.
		if ( si2 != null){
			System.out.println ("CruiseState: "+ si2.getCruiseState());
			Iterator<ResultConnectorInfo> itResCon = si2.getIterator4ResultConnectorInfos();
			int countResCon = 0;
			while (itResCon.hasNext()){
			    resConnInfo = itResCon.next();
			    // Post-increment numbers the connectors from zero, so a single connector prints as
			    // "ResulConnector = 0".
			    System.out.println ("---- ResulConnector = "+ (countResCon++));
				System.out.println ("DestinationId: "+ resConnInfo.getDestinationId());
				System.out.println ("ResultConnectorType: "+ resConnInfo.getResultConnectorType());
				System.out.println ("DeindexFlag: "+ resConnInfo.getDeindexFlag());
				System.out.println ("Optimize: "+ resConnInfo.getOptimize());
				System.out.println ("OptimizeEvery: "+ resConnInfo.getOptimizeEvery());
				System.out.println ("ResultConnectorType: "+ resConnInfo.getResultConnectorType());
				System.out.println ("UseQueueServer: "+ resConnInfo.getUseQueueServer());
				System.out.println ("---- /ResulConnector ");
			}
			System.out.println ("RunMode: "+si2.getRunMode());
			System.out.println ("createSuspended: "+ si2.getCreateSuspended());
			System.out.println ("MaxDepth: "+ si2.getMaxDepth());
			System.out.println ("PreprocessorPoolSize: "+si2.getPreProPoolSize());
			System.out.println ("RetryCount: "+si2.getRetryCount());
			System.out.println ("crawlingAlgorithm: "+si2.getCrawlingAlgorithm());
			System.out.println ("DontIndexDirs: "+si2.getDontIndexDirs());
			System.out.println ("RetryCount: "+si2.getRetryCount());
			System.out.println ("useRobotsRule: "+si2.getUseRobotsRule());
			System.out.println ("normalizationMode: "+si2.getNormalizationMode());
			System.out.println ("ScheduleTime: "+si2.getScheduleTime());
			System.out.println ("minDocSize: "+si2.getMinDocSize());
			System.out.println ("maxDocSize: "+si2.getMaxDocSize());
			System.out.println ("alwaysTryGet: "+si2.getAlwaysTryGet());
			System.out.println ("alwaysUseGet: "+si2.getAlwaysUseGet());
			System.out.println ("extractFolderLevels: "+ si2.getExtractFolderLevels());
			System.out.println ("extractPredefinedAttributes: "+si2.getExtractPredefinedAttributes());
			System.out.println ("extractAllAttributes: "+ si2.getExtractAllAttributes());
			// The one String iterator variable is reused for several lists in turn. Each list is
			// read to exhaustion before the next getIterator4 call replaces it, and an empty list
			// prints only its header.
			Iterator<String> it = si2.getIterator4ExcludeDirs();
			System.out.println("----ExcludeDirs: ");
			if (it.hasNext()){
				String exclDir =null;
				while(it.hasNext()){
					exclDir = it.next();
					System.out.println("exclDir:"+exclDir);
				}
			}
			
			it = si2.getIterator4PosServer();
			System.out.println("----posServers: ");
			if (it.hasNext()){
				String posServer =null;
				while(it.hasNext()){
					posServer = it.next();
					System.out.println("posServer:"+posServer);
				}
			}
			
			System.out.println("---- pos FileExtensions: ");
			it = si2.getIterator4PosFileExtensions();
			if(it.hasNext()){
				String fileExt = null;
				while(it.hasNext()){
					fileExt = it.next();
					System.out.println("fileExt :"+fileExt);
				}
			}
			
			System.out.println("---- neg FileExtensions: ");
			it = si2.getIterator4NegFileExtensions();
			if(it.hasNext()){
				String fileExt = null;
				while(it.hasNext()){
					fileExt = it.next();
					System.out.println("neg fileExt :"+fileExt);
				}
			}
			
			System.out.println("---- PreprocessorExtension: ");
			Iterator<PreprocessorExtension> itPPE = null;
			itPPE = si2.getIterator4PreprocessorExtensions();
			// Each entry prints as its name together with its position string, which is the same
			// pair the create methods pass in.
			if (itPPE.hasNext()){
				PreprocessorExtension preproExt = null;
				while( itPPE.hasNext()){
					preproExt = itPPE.next();
					System.out.println("preproExt:"+preproExt.getExtensionName()+", pos: "+preproExt.getExtensionPosition());
				}
			}
			
			System.out.println("---- regular expressions: ");
			it = si2.getIterator4RegularExpressions();
			if(it.hasNext()){
				String regex = null;
				while(it.hasNext()){
					regex = it.next();
					System.out.println("regular Expression :"+regex);
				}
			}
			
			System.out.println("---- HostInformations: ");
			Iterator<HostInfo2>itHI2 = null;
			itHI2 = si2.getIterator4HostInfoList();
			// Unlike the other lists, the host iterator is null-checked. A null here prints only
			// the header.
			if (itHI2 != null){
				HostInfo2 hostInfo = null;
				while(itHI2.hasNext()){
					hostInfo = itHI2.next();
					System.out.println ("-- hostInfo");
					// Prints the password and the form-login fields as stored, so this output
					// shows whatever credentials the cruise holds.
					System.out.println ("Path: "+hostInfo.getPath()+
							", User= "+hostInfo.getUserName()+
							", domain= "+hostInfo.getDomain()+
							", PassWord= "+hostInfo.getPassWord() +
							", formBasedString= "+ hostInfo.getFormBasedString()+
							", formBasedLoginUrl= "+hostInfo.getFormBasedLoginUrl());
				}
			}
			
			System.out.println("---- SeedURLs: ");
			Iterator<DocumentInfos> itDI = null;
			itDI = si2.getIterator4SeedURLs();
			// Each seed URL has a nested attribute list. Name, first value, type and both
			// relevance flags are printed for every attribute.
			if(itDI.hasNext()){
				DocumentInfos seedUrl = null;
				while(itDI.hasNext()){
					seedUrl = itDI.next();
					System.out.println("--seedUrl");
					System.out.println("url: "+seedUrl.getSeedURL());
					System.out.println("language: "+seedUrl.getLanguage());
					System.out.println("reposType: "+seedUrl.getRepositoryType());
					Iterator<DocAttribute>itAttr = seedUrl.getIterator4DocAttributes();
					if (itAttr.hasNext()){
						DocAttribute docAttr = null;
						while (itAttr.hasNext()){
							docAttr = itAttr.next();
							System.out.println("docAttrName= "+docAttr.getAttributeName()+
									", value1= "+docAttr.getValue1()+
									", type= "+docAttr.getAttributeType()+
									", TMrelevant= "+docAttr.isTextMiningRelevant()+
									", classifRelevant= "+docAttr.isClassificationAttribute());
						}
					}
				}
			}
			
			System.out.println("----------- DocKeyConvertList: ");
			Iterator<DocKeyConvert>itDKC = null;
			itDKC = si2.getIterator4DocKeyConvert();
			if(itDKC.hasNext()){
				DocKeyConvert dkConv = null;
				while(itDKC.hasNext()){
					dkConv = itDKC.next();
					System.out.println("docKeyConvert: from: "+dkConv.getFrom()+ ", to: "+dkConv.getTo());
				}
			}
			
			System.out.println("UserAgent= "+ si2.getUserAgent());
			System.out.println("AccessDelay= "+ si2.getAccessDelay());
			
			System.out.println("-----------UrlPrefixMapList (UrlPrefixMap*)>");
			Iterator<DocKeyConvert>itUPM = null;
			// Prefix mappings come back as DocKeyConvert objects, so they are read with the same
			// getFrom/getTo pair used for key conversions.
			itUPM = si2.getIterator4UrlPrefixMapping();
			if(itUPM.hasNext()){
				DocKeyConvert upm = null;
				while(itUPM.hasNext()){
					upm = itUPM.next();
					System.out.println("urlPrefixMapping: from: "+upm.getFrom()+", to: "+upm.getTo());
				}
			}
		}
	}
	
	/**
	 * Builds the fullest configuration in the file: two hosts, one of them with form-based login,
	 * filters, two seed URLs with attributes, two preprocessor extensions, two key conversions and
	 * two prefix mappings. It then creates the cruise under cruiseName. getCruiseInformation
	 * prints every field set here, which makes the two a matching write/read pair.
	 */
	public static void createCruiseFunctionalTest (String cruiseName){
		Cruiser2Manager cruiser2 = TrexFactory.getCruiser2Manager();
        cruiser2.setUseDBProc(true);
		StartupInformation2 si2 = new StartupInformation2();
		si2.setRunMode(0);
		si2.setIsMultiLanguageIndex(true);	
		
		// resultconnector information
		ResultConnectorInfo resConnInfo = new ResultConnectorInfo();
		resConnInfo = new ResultConnectorInfo();
		// The destination id is the cruise name itself, so each cruise created here writes into an
		// index of the same name.
		resConnInfo.setDestinationId(cruiseName); // which index name should be used
		resConnInfo.setUseQueueServer(false); // use fiq server
		resConnInfo.setOptimize(true);
		resConnInfo.setOptimizeEvery(1000);
		resConnInfo.setDeindexFlag(false); // de-index: deindex
		// old index when
		// creating new index
		resConnInfo.setResultConnectorType(0);
		// Unlike the other builders, this one also sets a connector language.
		resConnInfo.setLanguage("EN");
		si2.setResultConnector(resConnInfo);
		
		// The path is a UNC share. Java escaping turns "\\\\host1.example\\public" into
		// \\host1.example\public.
		HostInfo2 hi2 = new HostInfo2 ( "\\\\host1.example\\public", "user" , "<password>");
		hi2.setDomain("SAP_ALL");
		hi2.setFormBasedLoginUrl ("https://wiki.example/login.action");
		// The form string is a URL-encoded request body that holds %USER% and %PASSWORD% tokens in
		// place of literal credentials. It is paired with the login URL set just above.
		hi2.setFormBasedString("os_username=%USER%&os_password=%PASSWORD%&login=Log+In&os_destination=%2Fhomepage.action");
		si2.addHostInfo(hi2);
		// The second host uses only the three-argument constructor, with no domain and no form
		// login. That makes two entries, which the printHosts title expects.
		hi2 = new HostInfo2("\\host4.example","testuser","<password>");
		si2.addHostInfo(hi2);
		printHosts("---- HostList with 2 entry ---------", si2);
		
		si2.setExtractFolderLevels (true);
		si2.setExtractAllAttributes(true);
		si2.setExtractPredefinedAttributes(true);
		// Positive servers, excluded dirs, positive and negative file extensions, and regular
		// expressions are each kept as separate string lists. They come back through separate
		// iterators in getCruiseInformation.
		si2.addPosServer("server1.example");
		si2.addPosServer("search.example");
		si2.addExcludeDir("test");
		si2.addExcludeDir("test1");
		si2.addPosFileExtension("html");
		si2.addPosFileExtension("htm");
		si2.addPosFileExtension("ppt");
		si2.addNegFileExtension("jpg");
		si2.addRegularExpression("http://host1.example:1080/_TREX_TEST/_AK/");
		si2.addRegularExpression("teamshare");
		
		// The first seed is an HTTP URL with language DE and repository type 1.
		DocumentInfos docInfo = new DocumentInfos();
		docInfo.setSeedURL("http://host1.example:1080/_TREX_TEST/_AK/");
		docInfo.setLanguage("DE");
		docInfo.setRepositoryType(1);
		// The three-argument addAttribute takes name, value and type in that order. The second
		// attribute is built as a full DocAttribute so that it can also carry the classification
		// and text-mining flags.
		docInfo.addAttribute("ak_TEXT", "blafasel", "TEXT");
		DocAttribute docAttr = new DocAttribute();
		docAttr.setAttributeName("ak_STRING");
		docAttr.setValue1("it works");
		docAttr.setClassificationRelevant(true);
		docAttr.setTextMiningRelevant (true);
		docAttr.setAttributeType("STRING");
		docInfo.addAttribute(docAttr);
		si2.addSeedURL(docInfo);
		
		// The second seed is the same UNC share as the first host, with repository type 2. Its
		// DATE attribute value is given as text in year-month-day hour:minute:second form.
		docInfo = new DocumentInfos();
		docInfo.setSeedURL("\\\\host1.example\\public");
		docInfo.setLanguage("EN");
		docInfo.setRepositoryType(2);
		docInfo.addAttribute("my_date","2006-04-03 10:40:23", "DATE");
		si2.addSeedURL(docInfo);
		
		// Extensions can be added either as two strings (name, position) or as a prebuilt
		// PreprocessorExtension; both forms are used here.
		si2.addPreprocessorExtension("python:dc", "when:beforeLEXICON");
		PreprocessorExtension preExt = new PreprocessorExtension ("python:dcx", "when:beforeLEXICON");
		si2.addPreprocessorExtension(preExt);
		
		si2.setCrawlingAlgorithm(1);
		si2.setDontIndexDirs(false);
		si2.setMaxDepth(10);
		si2.setPreProPoolSize(2);
		si2.setRetryCount(5);
		si2.setUseRobotsRule(true);
		
		si2.setScheduleTime("All-12:00");
		// The size bounds are longs. 10000000000 is above Integer.MAX_VALUE (2147483647), so the L
		// suffix is required for this literal to compile.
		si2.setMinDocSize(0L);
		si2.setMaxDocSize(10000000000L);
		// Key conversions can likewise be added as a from/to string pair or as a DocKeyConvert.
		// Both entries here map different HTTP prefixes onto the same share.
		si2.addDocKeyConversion("http://host3.example:1080/TREX","\\\\host4.example\\TREX");
		
		DocKeyConvert dkConv = new DocKeyConvert("http://host5.example:80/TREX","\\\\host4.example\\TREX");
		si2.addDocKeyConversion(dkConv);
		si2.setAccessDelay(3L);
		si2.setUserAgent("Raptor");
		si2.setAlwaysUseGet(true);
		
		si2.addUrlPrefixMapping("http://host6.example:56900", "http://host7.example:59600");
		si2.addUrlPrefixMapping("http://host8.example:56900", "http://host9.example:59600");
		// The whole configuration is sent in one createCruise call. No part of it reaches the
		// manager before this line.
		try{
			cruiser2.createCruise(cruiseName, si2);
		}		
		catch( TrexException trexEx ){
			log.errorT ("caught exception when creating cruise: " +
					trexEx.toString() + (trexEx.extractCallstack()));
			System.out.println ("caught exception when creating cruise: " +
					trexEx.toString() + (trexEx.extractCallstack()));
		}
		System.out.println("creating cruise done");
	}
	
	/**
	 * Builds a smaller configuration: one file-share seed with a language attribute, ten negative
	 * extensions, two host filters and one excluded URL. This method does not call setUseDBProc
	 * before creating.
	 */
	public static void createCruise (String cruiseName){
		Cruiser2Manager cruiser2 = TrexFactory.getCruiser2Manager();
		StartupInformation2 si2 = new StartupInformation2();
		si2.setRunMode(0);		
		
		// resultconnector information
		ResultConnectorInfo resConnInfo = new ResultConnectorInfo();
		resConnInfo.setDestinationId(cruiseName); // which index name should be used
		// This builder turns on the queue server and deindexing and turns off optimizing, the
		// reverse of the functional-test settings.
		resConnInfo.setUseQueueServer(true); // use fiq server
		resConnInfo.setOptimize(false);
		resConnInfo.setOptimizeEvery(1000);
		resConnInfo.setDeindexFlag(true); // de-index: deindex
		// old index when
		// creating new index
		resConnInfo.setResultConnectorType(0);
		si2.setResultConnector(resConnInfo);
		
		// Ten negative extensions are added one per call; each call adds a single extension.
		si2.addNegFileExtension("jpg");
		si2.addNegFileExtension("ico");
		si2.addNegFileExtension("mpeg");
		si2.addNegFileExtension("zip");
		si2.addNegFileExtension("jar");
		si2.addNegFileExtension("par");
		si2.addNegFileExtension("sda");
		si2.addNegFileExtension("ear");
		si2.addNegFileExtension("war");
		si2.addNegFileExtension("java");
		
		si2.addRegularExpression("host2.example");
		si2.addRegularExpression("host1.example");
		// This exclude entry is a full HTTP URL, while the seed URL is a file share.
		si2.addExcludeDir("http://host1.example:1080/_TREX_TEST/AK/");
		
		DocumentInfos docInfo = new DocumentInfos();
		docInfo.setSeedURL("\\\\host2.example\\efs");
		docInfo.setLanguage("DE");
		docInfo.setRepositoryType(2);
		docInfo.addAttribute("laiso", "DE", "TEXT");
		si2.addSeedURL(docInfo);
		
		si2.setCrawlingAlgorithm(0);
		si2.setDontIndexDirs(true);
		si2.setMaxDepth(5);
		si2.setPreProPoolSize(3);
		si2.setRetryCount(2);
		si2.setUseRobotsRule(true);
		// Access-rights extraction is requested here. getUrlsInfos later prints per-URL allowed
		// and denied permission strings.
		si2.setExtractAccessRights(true);
		
		try{
			cruiser2.createCruise(cruiseName, si2);
		}
		catch( TrexException trexEx ){
			log.errorT ("caught exception when creating cruise: " +
					trexEx.toString() + (trexEx.extractCallstack()));
			System.out.println ("caught exception when creating cruise: " +
					trexEx.toString() + (trexEx.extractCallstack()));
		}
		System.out.println("creating cruise done");
	}
	
	/**
	 * Builds an HTTP crawl of a wiki host. Credentials are set through setters on one host, a long
	 * list of URL fragments is excluded, a single seed page is used, the robots rule is off, and
	 * the maximum document size is 20000000.
	 */
	public static void createCruiseTrexWiki(String cruiseName){
		Cruiser2Manager cruiser2 = TrexFactory.getCruiser2Manager();
		StartupInformation2 si2 = new StartupInformation2();
		si2.setRunMode(0);		
		
		// resultconnector information
		ResultConnectorInfo resConnInfo = new ResultConnectorInfo();
		resConnInfo.setDestinationId(cruiseName); // which index name should be used
		resConnInfo.setUseQueueServer(true); // use fiq server
		resConnInfo.setOptimize(false);
		resConnInfo.setOptimizeEvery(1000);
		resConnInfo.setDeindexFlag(true); // de-index: deindex
		// old index when
		// creating new index
		resConnInfo.setResultConnectorType(0);
		si2.setResultConnector(resConnInfo);
		// Here the host is built with the no-argument constructor and then filled by setters, as
		// an alternative to the three-argument constructor.
		HostInfo2 hi = new HostInfo2();
		hi.setDomain("SAP_ALL");
		hi.setUserName("crawleruser");
		hi.setPassWord("<password>");
		hi.setPath("http://wikihost.example:1080/");
		si2.addHostInfo(hi);
		
		si2.addNegFileExtension("jpg");
		si2.addNegFileExtension("ico");
		si2.addNegFileExtension("mpeg");
		si2.addNegFileExtension("zip");
		si2.addNegFileExtension("jar");
		si2.addNegFileExtension("par");
		si2.addNegFileExtension("sda");
		si2.addNegFileExtension("ear");
		si2.addNegFileExtension("war");
		si2.addNegFileExtension("java");
		
		si2.addRegularExpression("wikihost");
		// The exclude entries in this method are URL query and path fragments rather than
		// directory names.
		si2.addExcludeDir("action=edit");
		si2.addExcludeDir("action=history");
		si2.addExcludeDir("special:");
		si2.addExcludeDir("Image:");
		si2.addExcludeDir("printable=yes"); 
		si2.addExcludeDir("&oldid");

		
		si2.addExcludeDir("/twiki/bin/register");
		si2.addExcludeDir("/twiki/bin/attach");
		si2.addExcludeDir("/twiki/bin/statistics");
		si2.addExcludeDir("/twiki/bin/viewsource");
		si2.addExcludeDir("/twiki/bin/userlist");
		si2.addExcludeDir("/twiki/bin/viewfile");
		si2.addExcludeDir("/twiki/bin/oops");
		si2.addExcludeDir("/twiki/bin/search");
		si2.addExcludeDir("/twiki/bin/rdiff");
		si2.addExcludeDir("/sdt/docs/dms/makelogs/");
		si2.addExcludeDir("/twiki/bin/view/Test/");
		si2.addExcludeDir("/qap/");
		// This entry and the next hold two comma-separated patterns in one string, and each is
		// added through a single addExcludeDir call.
		si2.addExcludeDir("/ADMIN,/twiki/bin/rename");
		si2.addExcludeDir("skin=print,rev=");
		
		DocumentInfos docInfo = new DocumentInfos();
		docInfo.setSeedURL("http://wikihost.example:1080/wiki/index.php/Special:Allpages");
		docInfo.setLanguage("");
		docInfo.setRepositoryType(1);
		docInfo.addAttribute("owner", "TREX", "TEXT");
		si2.addSeedURL(docInfo);
		si2.setExtractAccessRights(true);
		
		si2.setCrawlingAlgorithm(0);
		si2.setDontIndexDirs(false);
		si2.setMaxDepth(5);
		si2.setPreProPoolSize(3);
		si2.setRetryCount(2);
		// This is the only builder that turns the robots rule off.
		si2.setUseRobotsRule(false);
		si2.setMaxDocSize(20000000L);
		
		// A single prefix mapping pairs another host prefix with the wiki host prefix.
		si2.addUrlPrefixMapping("http://host10.example","http://wikihost.example");
		try{
			cruiser2.createCruise(cruiseName, si2);
		}
		catch( TrexException trexEx ){
			log.errorT ("caught exception when creating cruise: " +
					trexEx.toString() + (trexEx.extractCallstack()));
			System.out.println ("caught exception when creating cruise: " +
					trexEx.toString() + (trexEx.extractCallstack()));
		}
		System.out.println("creating cruise done");
	}
	
	
	
	/**
	 * Deletes the named cruise. The closing line prints even when deletion threw.
	 */
	public static void deleteCruise(String cruiseName){
		Cruiser2Manager cruiser2  = TrexFactory.getCruiser2Manager();
        cruiser2.setUseDBProc(true);
		try{
			cruiser2.deleteCruise(cruiseName);
		}
		catch( TrexException trexEx ){
			log.errorT ("caught exception when deleting cruise: " +
					trexEx.toString() + (trexEx.extractCallstack()));
			System.out.println ("caught exception when deleting cruise: " +
					trexEx.toString() + (trexEx.extractCallstack()));
		}
		System.out.println("delete cruise done: "+cruiseName);
	}
	
	/**
	 * Suspends the named cruise. It has the same structure as resumeCruise, which is its
	 * counterpart.
	 */
	public static void suspendCruise(String cruiseName){
		Cruiser2Manager cruiser2  = TrexFactory.getCruiser2Manager();
        cruiser2.setUseDBProc(true);
		try{
			cruiser2.suspendCruise(cruiseName);
		}
		catch( TrexException trexEx ){
			log.errorT ("caught exception when suspend cruise: " +
					trexEx.toString() + (trexEx.extractCallstack()));
			System.out.println ("caught exception when suspend cruise: " +
					trexEx.toString() + (trexEx.extractCallstack()));
		}
		System.out.println("suspend done: "+cruiseName);
	}
	
	/**
	 * Resumes a cruise. It pairs with suspendCruise, and the "resume done" line prints whether or
	 * not the call succeeded.
	 */
	public static void resumeCruise(String cruiseName){
		Cruiser2Manager cruiser2  = TrexFactory.getCruiser2Manager();
        cruiser2.setUseDBProc(true);
		try{
			cruiser2.resumeCruise(cruiseName);
		}
		catch( TrexException trexEx ){
			log.errorT ("caught exception when resume cruise: " +
					trexEx.toString() + (trexEx.extractCallstack()));
			System.out.println ("caught exception when resume cruise: " +
					trexEx.toString() + (trexEx.extractCallstack()));
		}
		System.out.println("resume done: "+cruiseName);
	}
	
	/**
	 * Lists the cruise names for a namespace. If the call throws, vecCruises stays null and only
	 * the "done" line prints.
	 */
	public static void listCruises(String namespace){
		Cruiser2Manager cruiser2  = TrexFactory.getCruiser2Manager();
        cruiser2.setUseDBProc(true);
		ArrayList<String> vecCruises = null;
		try{
			vecCruises = cruiser2.listCruises(namespace);
		}
		catch( TrexException trexEx ){
			log.errorT ("caught exception while listCruises " +
					trexEx.toString() + (trexEx.extractCallstack()));
			System.out.println ("caught exception while listCruises : " +
					trexEx.toString() + (trexEx.extractCallstack()));
		}
		System.out.println("listCruises done: namespace= "+ namespace);
		if ( vecCruises!= null){
			int iSize = vecCruises.size();
			// Names are numbered from zero, so the first prints as "0.) name".
			for (int iCount = 0; iCount < iSize; iCount++){
				System.out.println(iCount+".) "+vecCruises.get(iCount));
			}
		}
	}
	
	/**
	 * Sends a second, sparser StartupInformation2 for an existing cruise. It carries run mode 7, a
	 * connector that optimizes every 1000 and uses the queue server, and a preprocessor pool size
	 * of 1. No other fields are set on it.
	 */
	public static void updateCruise(String cruiseName){
		Cruiser2Manager cruiser2  = TrexFactory.getCruiser2Manager();
        cruiser2.setUseDBProc(true);
		StartupInformation2 si2 = new StartupInformation2();
		si2.setRunMode(7);
		ResultConnectorInfo resConnInfo = new ResultConnectorInfo();
		resConnInfo.setDestinationId(cruiseName); // which index name should be used
		resConnInfo.setUseQueueServer(true); // use fiq server
		resConnInfo.setOptimize(true);
		resConnInfo.setOptimizeEvery(1000);
		resConnInfo.setDeindexFlag(false); // de-index: deindex
		resConnInfo.setResultConnectorType(0);
		si2.setResultConnector(resConnInfo);
		
		si2.setPreProPoolSize(1);
		
		try{
			cruiser2.updateCruise(cruiseName, si2);
		}
		catch( TrexException trexEx ){
			log.errorT ("caught exception when updating cruise: " +
					trexEx.toString() + (trexEx.extractCallstack()));
			System.out.println ("caught exception when updating cruise: " +
					trexEx.toString() + (trexEx.extractCallstack()));
		}
		System.out.println("update cruise done: "+cruiseName);		
	}
	
	
	/**
	 * Queries per-URL details of a cruise and prints each URLInfo: addresses, dates, parent and
	 * seed, retry and robots data, status flags, depth, error code, attributes and permission
	 * strings.
	 */
	public static void getUrlsInfos(String cruiseName){
		Cruiser2Manager cruiser2  = TrexFactory.getCruiser2Manager();
        cruiser2.setUseDBProc(true);
		int status = 0;
		status = 1;
		// The request sends status 1, start offset 0, maxCount 0, an empty error-code list and a
		// null URL list. All of these go straight to getUrlsInfos unchanged.
		int from = 0;
		int maxCount = 0;
		StringVec urls=null;
		ArrayList<Integer> errCodes = new ArrayList<Integer>();
		URLInfoList urlInfoList = null;
		try{
		urlInfoList = cruiser2.getUrlsInfos(cruiseName, status, errCodes, from,	maxCount, urls);
		}
		catch (TrexException trexEx){
			log.errorT ("caught exception while getUrlsInfos " +
					trexEx.toString() + (trexEx.extractCallstack()));
			System.out.println ("caught exception while getUrlsInfos : " +
					trexEx.toString() + (trexEx.extractCallstack()));
		}
		System.out.println("getUrlsInfos done: cruiseName= "+cruiseName);
		// The counter starts at 1, so records print as "1. URLInfo", "2. URLInfo" and so on,
		// unlike the zero-based listCruises.
		int iCounter = 1;
		if ( urlInfoList != null){
			Iterator<URLInfo> it = urlInfoList.getIterator();
			URLInfo urlInfo = null;
			while(it.hasNext()){
				System.out.println("----------"+(iCounter++)+". URLInfo");
				urlInfo = it.next();
				System.out.println("url="+urlInfo.getURL());
				System.out.println("normalizedUrl="+urlInfo.getNormalizedURL());
				System.out.println("language= "+urlInfo.getLanguage()+
						", lastModified= "+urlInfo.getLastModifiedDate()+
						", lastVisited="+ urlInfo.getLastVisitedDate());
				System.out.println("Parent  = "+urlInfo.getParentUrl());
				System.out.println("SeedURL = "+urlInfo.getSeedUrl());
				System.out.println("RetryCount= "+urlInfo.getRetryCount()+
						", RobotsRule= "+urlInfo.getRobotsRule());
				System.out.println("isDirectory= "+urlInfo.getUrlIsDirectory()+
						", isStored= "+urlInfo.getUrlIsStoredNew()+
						", isDeleted= "+urlInfo.getUrlIsDeleted()+
						", isProtected= "+urlInfo.getUrlIsProtected()+
						", statusFlag= "+urlInfo.getUrlStatusFlag()+
						", depth= "+urlInfo.getDepth());
				System.out.println("ErrorCode= "+ urlInfo.getErrorCode());
				// Each URL has its own attribute list. An empty list prints nothing between the
				// error code and the permission lines.
				Iterator<DocAttribute> itAttr = urlInfo.getIterator4DocAttrList();
				DocAttribute docAttr = null;
				while (itAttr.hasNext()){
					docAttr = itAttr.next();
					System.out.println("--- DocAttr ---");
					System.out.println("name= "+docAttr.getAttributeName()+", value= "+docAttr.getValue1()+ ", type = "+
							docAttr.getAttributeType()+", classifRelevant = "+docAttr.isClassificationAttribute()+", TMRelevant = "+
							docAttr.isTextMiningRelevant());
				}
				// The allowed and denied permission strings are printed as returned. They are
				// filled for cruises built with access-rights extraction on.
				System.out.println("allowedPermissionsString= "+urlInfo.getAllowedPermissionString());
				System.out.println("deniedPermissionsString = "+urlInfo.getDeniedPermissionString());
			}
		}
	}
	
	/**
	 * Prints the per-cruise counters: state, error count, and the URLs still to be visited, being
	 * visited and already visited. If the call fails, stat stays null and only the "done" line
	 * prints.
	 */
	public static void getCruiseStatistics(String cruiseName){
		Cruiser2Manager cruiser2  = TrexFactory.getCruiser2Manager();
        cruiser2.setUseDBProc(true);
		
		CruiseStatistic stat = null;
		try{
			stat = cruiser2.getCruiseStatistics(cruiseName);
		}catch (TrexException trexEx){
			log.errorT ("caught exception during getCruiseStatistics: " +
					trexEx.toString() + (trexEx.extractCallstack()));
			System.out.println ("caught exception during getCruiseStatistics: " +
					trexEx.toString() + (trexEx.extractCallstack()));
		}
		System.out.println("-----getCruiseStatistics done: "+cruiseName);
		if ( stat != null ){
			System.out.println ("cruiseState= "+ stat.getCruiseState());
			System.out.println ("errorCount= "+ stat.getErrorCount());
			System.out.println ("urls tobeVisited= "+ stat.getToBeVisitedURLs());
			System.out.println ("urls currently being visited = "+ stat.getCurrentlyBeingVisitedURLs());
			System.out.println ("urls already visited= "+ stat.getAlreadyVisitedURLs());
		}
	}
	
	/**
	 * Prints the fuller statistics record: start and finish times, state, a long error count, and
	 * totals for all, pending, visited, stored, new, deleted, updated and recently visited URLs.
	 */
	public static void getGlobalStatistics(String cruiseName){
		Cruiser2Manager cruiser2  = TrexFactory.getCruiser2Manager();
        cruiser2.setUseDBProc(true);
		
		CruiseStatistic stat = null;
		try{
			stat = cruiser2.getGlobalStatistics(cruiseName);
		}catch (TrexException trexEx){
			log.errorT ("caught exception during getGlobalStatistics: " +
					trexEx.toString() + (trexEx.extractCallstack()));
			System.out.println ("caught exception during getGlobalStatistics: " +
					trexEx.toString() + (trexEx.extractCallstack()));
		}
		System.out.println("-----getGlobalStatistics done: "+cruiseName);
		if ( stat != null ){
			System.out.println ("StartTime= "+ stat.getStartTime());
			System.out.println ("FinishTime= "+ stat.getFinishTime());
			// The state is shown both as its number and as the text returned by the static
			// StartupInformation2.getCruiseStateAsString for that number.
			System.out.println ("cruiseState= "+ stat.getCruiseState() +" ("+StartupInformation2.getCruiseStateAsString(stat.getCruiseState())+")");
			System.out.println ("errorCount(long)= "+ stat.getErrorCountLong());
			System.out.println ("all Urls count= "+ stat.getAllURLsCount());
			System.out.println ("urls tobeVisited= "+ stat.getToBeVisitedCount());
			System.out.println ("urls already visited= "+ stat.getVisitedCount());
			System.out.println ("urls stored/indexed= "+ stat.getStoredCount());
			System.out.println ("new indexed files= "+ stat.getNewIndexedCount());
			System.out.println ("recently deleted files= "+ stat.getNewDeletedCount());
			System.out.println ("recently updated files= "+ stat.getNewUpdatedCount());
			System.out.println ("recently visited files= "+ stat.getNewVisitedCount());
		}
	}
	
	/**
	 * Prints one line per error code with its count and message. Null after a failure prints only
	 * the "done" line.
	 */
	public static void getErrorStatistics(String cruiseName){
		Cruiser2Manager cruiser2  = TrexFactory.getCruiser2Manager();
        cruiser2.setUseDBProc(true);
		ArrayList<ErrorStatistics>vecStat = null;
		try{
			vecStat = cruiser2.getErrorStatistics(cruiseName);
		}catch (TrexException trexEx){
			log.errorT ("caught exception during getErrorStatistics: " +
					trexEx.toString() + (trexEx.extractCallstack()));
			System.out.println ("caught exception during getErrorStatistics: " +
					trexEx.toString() + (trexEx.extractCallstack()));
		}
		System.out.println("-----getErrorStatistics done: "+cruiseName);
		if (vecStat != null){
			Iterator<ErrorStatistics>it = vecStat.iterator();
			ErrorStatistics errStat = null;
				while (it.hasNext()){
				errStat = it.next(); 
				System.out.println ("errCode="+errStat.getErrorCode()+", cnt= "+errStat.getErrorCount()+
						", errMsg="+errStat.getErrorMsg());
				}
			
		}
	}
	
	/**
	 * Passes reset flag -1 and a null URL list to the manager unchanged. What the manager does
	 * with these values is not decided here.
	 */
	public static void resetFailedUrlsStates (String cruiseName){
		Cruiser2Manager cruiser2  = TrexFactory.getCruiser2Manager();
        cruiser2.setUseDBProc(true);
		int resetAllFlag = -1;
		StringVec urls = null;
		try{
			cruiser2.resetFailedUrlsStates(cruiseName, resetAllFlag, urls);
		}catch (TrexException trexEx){
			log.errorT ("caught exception while resetFailedUrlsStates " +
					trexEx.toString() + (trexEx.extractCallstack()));
			System.out.println ("caught exception while resetFailedUrlsStates : " +
					trexEx.toString() + (trexEx.extractCallstack()));
		}
		System.out.println("resetFailedUrlsStates done: cruiseName= "+cruiseName);
	}
	
	/**
	 * Imports a cruise from the given path, passing the force flag through unchanged. Neither
	 * import nor export calls setUseDBProc first.
	 */
	public static void importCruise (String cruiseName, String path, boolean forceFlag ) {
		Cruiser2Manager cruiser2  = TrexFactory.getCruiser2Manager();
		try{
			cruiser2.importCruise(cruiseName, path,	forceFlag);
		}catch (TrexException trexEx){
			log.errorT ("caught exception while importCruise " +
					trexEx.toString() + (trexEx.extractCallstack()));
			System.out.println ("caught exception while importCruise : " +
					trexEx.toString() + (trexEx.extractCallstack()));
		}
		System.out.println("importCruise done: cruiseName= "+cruiseName+", path= "+path);
	}
	
	/**
	 * Exports the named cruise to the given path, passing the force flag through unchanged. It is
	 * the counterpart of importCruise.
	 */
	public static void exportCruise (String cruiseName, String path, boolean forceFlag ) {
		Cruiser2Manager cruiser2  = TrexFactory.getCruiser2Manager();
		try{
			cruiser2.exportCruise(cruiseName, path,	forceFlag);
		}catch (TrexException trexEx){
			log.errorT ("caught exception while exportCruise " +
					trexEx.toString() + (trexEx.extractCallstack()));
			System.out.println ("caught exception while exportCruise : " +
					trexEx.toString() + (trexEx.extractCallstack()));
		}
		System.out.println("exportCruise done: cruiseName= "+cruiseName+", path= "+path);
	}
	/**
	 * Creates the test cruise and then reads it back under the same name. The readback runs after
	 * creation, so it reports the configuration just sent; if creation threw, the readback still
	 * runs and prints whatever the manager returns or its exception.
	 */
	public static void main(String[] args)
	{
		String cruiseName = "ak_first_cruise";
		String namespace = null;

		createCruiseFunctionalTest(cruiseName);
		getCruiseInformation (cruiseName);
	}
	
}
