/*
 * Sends cruise operations (create, update, delete, suspend, resume, statistics, listing, URL
 * queries, import and export) through request objects and writes their parameters as XML. Each
 * public operation copies its arguments into fields inherited from AbstractCruiser2, builds a
 * request object around this instance, and runs it either with no argument or with the URL given
 * through setHttpServer. The protected format methods write one XML document per operation from
 * those same fields, always as a Cruiser2Request element around an element named for the
 * operation. Query operations read their result from the request's parser after run returns, so
 * the fields have to be set before the request is built and run.
 */
package com.torberel.trex.core.cruiser2;

import com.torberel.trex.TrexException;
import com.torberel.trex.core.DocAttribute;
import com.torberel.trex.core.base64.BASE64Encoder;
import com.torberel.trex.core.util.HttpServerURL;
import com.torberel.trex.util.string.StringVec;
import com.torberel.trex.util.xmlwriter.XMLWriter;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * The per-call arguments live in inherited fields rather than being passed to the request, so a
 * call's values stay in place until the next call overwrites them. Fields a call does not set,
 * such as m_urls or _path, keep whatever an earlier call left there.
 */
public class HttpCruise2 extends AbstractCruiser2 {

	/**
	 * Chooses between the two run overloads in every operation. It starts false, so run() with no
	 * argument is used until setHttpServer is called.
	 */
	protected boolean m_httpserverManuallySet = false;
	/**
	 * Raw URL string as passed to setHttpServer. It is converted with HttpServerURL.getURL on
	 * every request rather than once here, so any conversion failure surfaces at request time.
	 */
	protected String m_httpserverurl;
	
	public HttpCruise2() {}

	/**
	 * After this call, every later operation on this instance runs against the given URL. Nothing
	 * in this class sets the flag back to false.
	 */
	public void setHttpServer(String url)
	{
		m_httpserverurl = url;
		m_httpserverManuallySet = true;
	}
	
	/**
	 * Stores the name and startup information first, because formatCreateCruise2Request reads both
	 * fields to build the cruiseName element and the whole startupInformation block.
	 */
	public void createCruise(String cruiseName, StartupInformation2 startupInformation) throws TrexException
	{
		this.m_startupInformation = startupInformation;
		this.m_cruiseName = cruiseName;
		HttpCreateCruise2Request request = new HttpCreateCruise2Request(this);
		// The same branch appears in every operation below: the manually set server URL wins
		// whenever setHttpServer has been called.
		if(!m_httpserverManuallySet)
			request.run();
		else
			request.run(HttpServerURL.getURL(m_httpserverurl));
			
	}
	
	/**
	 * Same flow as createCruise. The XML produced by formatUpdateCruise2Request differs only in
	 * the operation element name, updateCruise instead of createCruise.
	 */
	public void updateCruise(String cruiseName, StartupInformation2 startupInformation) throws TrexException
	{
		this.m_startupInformation = startupInformation;
		this.m_cruiseName = cruiseName;
		HttpUpdateCruise2Request request = new HttpUpdateCruise2Request(this);
		if(!m_httpserverManuallySet)
			request.run();
		else
			request.run(HttpServerURL.getURL(m_httpserverurl));
	}

  
    /**
     * Only the cruise name is sent. m_startupInformation is left as it was, because the delete
     * request body contains nothing but cruiseName.
     */
    public void deleteCruise(String cruiseName) throws TrexException
    {
    	this.m_cruiseName = cruiseName;
    	HttpDeleteCruise2Request request = new HttpDeleteCruise2Request(this);
    	if(!m_httpserverManuallySet)
			request.run();
		else
			request.run(HttpServerURL.getURL(m_httpserverurl));

    }
    
    public void suspendCruise(String cruiseName) throws TrexException
    {
    	this.m_cruiseName = cruiseName;
    	HttpSuspendCruise2Request request = new HttpSuspendCruise2Request(this);
    	if(!m_httpserverManuallySet)
			request.run();
		else
			request.run(HttpServerURL.getURL(m_httpserverurl));
    }
    
    public void resumeCruise(String cruiseName) throws TrexException
    {
    	this.m_cruiseName = cruiseName;
    	HttpResumeCruise2Request request = new HttpResumeCruise2Request(this);
    	if(!m_httpserverManuallySet)
			request.run();
		else
			request.run(HttpServerURL.getURL(m_httpserverurl));
    }
    
    /**
     * The parser is read only after run has returned, so the statistic reflects the response to
     * this request. If run throws TrexException, no parser access happens and the exception
     * propagates to the caller.
     */
    public CruiseStatistic getCruiseStatistics(String cruiseName) throws TrexException
    {
    	CruiseStatistic cs = null;
    	HttpGetCruiseStatisticsRequest request = null;
    	this.m_cruiseName = cruiseName;
    	request = new HttpGetCruiseStatisticsRequest(this);
    	if(!m_httpserverManuallySet)
			request.run();
		else
			request.run(HttpServerURL.getURL(m_httpserverurl));
    	cs = request.getParser().getCruiseStatisticResponse();
    	return cs;
    }
    
    /**
     * Although named global, it still stores and sends the cruise name, which
     * formatGetGlobalStatisticsRequest writes only when it is non-null.
     */
    public CruiseStatistic getGlobalStatistics(String cruiseName) throws TrexException
    {
    	CruiseStatistic gs = null;
    	HttpGetGlobalStatisticsRequest request = null;
    	this.m_cruiseName = cruiseName;
    	request = new HttpGetGlobalStatisticsRequest(this);
    	if(!m_httpserverManuallySet)
			request.run();
		else
			request.run(HttpServerURL.getURL(m_httpserverurl));
    	gs = request.getParser().getGlobalStatisticsResponse();
    	
        return gs;
    }
    
    /**
     * Returns whatever list the parser built from the response. This method adds no null or empty
     * handling of its own.
     */
    public ArrayList<ErrorStatistics> getErrorStatistics(String cruiseName) throws TrexException
    {
    	ArrayList<ErrorStatistics> errorStatisticsList = null;
    	HttpGetErrorStatisticsRequest request = null;
    	this.m_cruiseName = cruiseName;
    	request = new HttpGetErrorStatisticsRequest(this);
    	if(!m_httpserverManuallySet)
			request.run();
		else
			request.run(HttpServerURL.getURL(m_httpserverurl));
    	errorStatisticsList = request.getParser().getErrorStatisticsResponse();
    	return errorStatisticsList;
    }
    
    /**
     * Sets m_namespace rather than m_cruiseName. formatListCruisesRequest writes a namespace
     * element only when the value is non-null, so passing null asks without a namespace filter.
     */
    public ArrayList<String> listCruises(String namespace) throws TrexException
    {
    	ArrayList<String> result = null;
    	HttpListCruisesRequest request = null;
    	this.m_namespace = namespace;
    	request = new HttpListCruisesRequest(this);
    	if(!m_httpserverManuallySet)
			request.run();
		else
			request.run(HttpServerURL.getURL(m_httpserverurl));
    	result = request.getParser().listCruisesResponse();
    	return result;
    }
    
    public StartupInformation2 getCruiseInformation(String cruiseName) throws TrexException
    {
    	StartupInformation2 si = null;
    	HttpGetCruiseInformationRequest request = null;
    	this.m_cruiseName = cruiseName;
    	request = new HttpGetCruiseInformationRequest(this);
    	if(!m_httpserverManuallySet)
			request.run();
		else
			request.run(HttpServerURL.getURL(m_httpserverurl));
    	si = request.getParser().getCruiseInformationResponse();
    	return si;
    }
    
    /**
     * All six arguments go into fields before the request is built. A null errCodes or urls leaves
     * out errorCodeList or urlList entirely. status, from and maxCount are always sent; for
     * example, from 0 and maxCount 50 become startFrom 0 and maxCount 50.
     */
    public URLInfoList getUrlsInfos(String cruiseName, int status, ArrayList<Integer> errCodes, int from, int maxCount, StringVec urls) throws TrexException
    {
    	URLInfoList urlInfoList = null;
    	HttpGetUrlsInfosRequest request = null;
    	this.m_cruiseName = cruiseName;
    	this.m_status = status;
    	this.m_errCodes = errCodes;
    	this.m_from = from;
    	this.m_maxCount = maxCount;
    	this.m_urls = urls;
    	request = new HttpGetUrlsInfosRequest(this);
    	if(!m_httpserverManuallySet)
			request.run();
		else
			request.run(HttpServerURL.getURL(m_httpserverurl));
    	urlInfoList = request.getParser().getUrlsInfosResponse();
    	return urlInfoList;
    }
    
    /**
     * resetAllFlag is sent as its decimal string. urls is sent as urlList only when it is
     * non-null, which lets a caller pass null when only the flag matters.
     */
    public void resetFailedUrlsStates(String cruiseName, int resetAllFlag, StringVec urls) throws TrexException
    {
    	HttpResetFailedUrlsStatesRequest request = null;
    	this.m_cruiseName = cruiseName;
    	this.m_resetAllFlag = resetAllFlag;
    	this.m_urls = urls;
    	request = new HttpResetFailedUrlsStatesRequest(this);
    	if(!m_httpserverManuallySet)
			request.run();
		else
			request.run(HttpServerURL.getURL(m_httpserverurl));
    }
    
    /**
     * Protected, unlike the export counterpart, so only this class, subclasses or the same package
     * can start an import. The path and force flag are shared with exportCruise through _path and
     * _forceFlag.
     */
    protected void importCruise(String cruiseName, String path, boolean forceFlag) throws TrexException
    {
    	HttpImportCruiseRequest request = null;
    	this.m_cruiseName = cruiseName;
    	this._path = path;
    	this._forceFlag = forceFlag;
    	request = new HttpImportCruiseRequest(this);
    	if(!m_httpserverManuallySet)
			request.run();
		else
			request.run(HttpServerURL.getURL(m_httpserverurl));
    }
    
    public void exportCruise(String cruiseName, String path, boolean forceFlag) throws TrexException
    {
    	HttpExportCruiseRequest request = null;
    	this.m_cruiseName = cruiseName;
    	this._path = path;
    	this._forceFlag = forceFlag;
    	request = new HttpExportCruiseRequest(this);
    	if(!m_httpserverManuallySet)
			request.run();
		else
			request.run(HttpServerURL.getURL(m_httpserverurl));
    }
    
    /**
     * Writes nothing when the iterator is null or empty, so the hostInformationList wrapper never
     * appears without at least one hostInformation child. path is always written, as an empty
     * string when null. Every other child is optional. userName, passWd, formBasedString and
     * formBasedLoginUrl are written as BASE64Encoder output of their UTF-8 bytes, while domain
     * goes out as plain text.
     */
    private void formatHostInformationList(XMLWriter w) throws Exception
	    {
	    	HostInfo2 hostInformation = null;
	    	Iterator<HostInfo2> it = this.m_startupInformation.getIterator4HostInfoList();
	    	if(it != null)
	    	{
	    		if(it.hasNext())
	    		{
	    			w.startElement("hostInformationList");
	    			while(it.hasNext())
	    			{
	    				hostInformation = it.next();
	    				w.startElement("hostInformation");
	    				String path = hostInformation.getPath();
	    				w.dataElement("path", (path != null) ? path : "");
	    				// A new encoder is made for each host entry and shared by the four encoded
	    				// fields of that entry.
	    				BASE64Encoder encoder = new BASE64Encoder();
	    				String userName = hostInformation.getUserName();
	    				byte[] tempByteVec = null;
	    				if(userName != null)
	    				{
	    					// getBytes with a charset name can throw UnsupportedEncodingException,
	    					// which is one reason the method declares throws Exception.
	    					tempByteVec = userName.getBytes("UTF-8");
	    					w.dataElement("userName", encoder.encode(tempByteVec));
	    				}
	    				String passwd = hostInformation.getPassWord();
	    				if(passwd != null)
	    				{
	    					tempByteVec = passwd.getBytes("UTF-8");
	    					w.dataElement("passWd", encoder.encode(tempByteVec));
	    				}
	    				String domain = hostInformation.getDomain();
	    				if(hostInformation.getDomain() != null)
	    					w.dataElement("domain", domain);
	    				String fbString = hostInformation.getFormBasedString();
	    				if(fbString != null)
	    				{
	    					tempByteVec = fbString.getBytes("UTF-8");
	    					w.dataElement("formBasedString", encoder.encode(tempByteVec));
	    				}
	    				String fbUrl = hostInformation.getFormBasedLoginUrl();
	    				if(fbUrl != null)
	    				{
	    					tempByteVec = fbUrl.getBytes("UTF-8");
	    					w.dataElement("formBasedLoginUrl", encoder.encode(tempByteVec));
	    				}
	    				w.endElement("hostInformation");
	    			}
	    			w.endElement("hostInformationList");
	    		}
	    	}
	    }
	
	/**
	 * A null entry writes nothing at all, not even an empty seedUrlInfo. seedUrl and
	 * repositoryType are always present, seedUrl as an empty string when null. laiso is written
	 * only for a non-null language.
	 */
	private void formatSeedURL(XMLWriter w, DocumentInfos docInfos) throws Exception
    {
    	if(docInfos != null)
    	{
    		w.startElement("seedUrlInfo");
    		String help = docInfos.getSeedURL();
    		w.dataElement("seedUrl", (help != null) ? help : "");
    		w.dataElement("repositoryType", String.valueOf(docInfos.getRepositoryType()));
    		help = docInfos.getLanguage();
    		if(help != null)
    			w.dataElement("laiso", help);
    		// The iterator is used without a null check, so getIterator4DocAttributes has to
    		// return an iterator, possibly an empty one. An empty iterator leaves out
    		// DocumentAttributeList entirely.
    		Iterator<DocAttribute> it = docInfos.getIterator4DocAttributes();
    		if(it.hasNext())
    		{
    			w.startElement("DocumentAttributeList");
    			DocAttribute docAttr = null;
    			String attrName = null;
    			String attrValue = null;
    			String attrType = null;
    			boolean bClassifyFlag = false;
    			boolean bTMFlag = false;
    			while(it.hasNext())
    			{
    				docAttr = it.next();
    				// Each attribute always gets all five children, with nulls written as empty
    				// strings. The two flags use YES and NO here, unlike the 1 and 0 used for
    				// booleans elsewhere in this class.
    				w.startElement("DocumentAttribute");
    				attrName = docAttr.getAttributeName();
    				w.dataElement("attributeName", (attrName != null) ? attrName : "");
    				attrValue = docAttr.getValue1();
    				w.dataElement("value1", (attrValue != null) ? attrValue : "");
    				attrType = docAttr.getAttributeType();
    				w.dataElement("type", (attrType != null) ? attrType : "");
    				bClassifyFlag = docAttr.isClassificationAttribute();
    				w.dataElement("classifyFlag", (bClassifyFlag) ? "YES" : "NO");
    				bTMFlag = docAttr.isTextMiningRelevant();
    				w.dataElement("textMiningFlag", (bTMFlag) ? "YES" : "NO");
    				w.endElement("DocumentAttribute");
    			}
    			w.endElement("DocumentAttributeList");
	    	}
    		w.endElement("seedUrlInfo");
    	}
    }
    
    /**
     * Writes one ResConnector element per entry without any list wrapper. A null entry still
     * produces an empty ResConnector element, because the start and end calls sit outside the null
     * check.
     */
    private void formatResultConnector(XMLWriter w) throws Exception
    {
    	ResultConnectorInfo resCon2 = null;
    	Iterator<ResultConnectorInfo> it = m_startupInformation.getIterator4ResultConnectorInfos();
    	while(it.hasNext())
    	{
    		w.startElement("ResConnector");
    		resCon2 = it.next();
			if(resCon2 != null)
			{
				w.dataElement("DestinationID", (resCon2.getDestinationId() != null) ? resCon2.getDestinationId() : "");
				w.dataElement("ResConnType", String.valueOf(resCon2.getResultConnectorType()));
				// Booleans are written as 1 or 0. optimizeEvery and the connector type go out as
				// decimal strings through String.valueOf.
				w.dataElement("useQueueServer", (resCon2.getUseQueueServer()) ? "1" : "0");
				w.dataElement("doOptimize", (resCon2.getOptimize()) ? "1" : "0");
				w.dataElement("optimizeEvery", String.valueOf(resCon2.getOptimizeEvery()));
				w.dataElement("deIndexFlag", (resCon2.getDeindexFlag()) ? "1" : "0");
				if(resCon2.getLanguage() != null)
					w.dataElement("laiso", resCon2.getLanguage());
				// AttrNameList appears only when there is at least one attribute name. Each name
				// is written without a null check.
				Iterator<String> itAttr = resCon2.getIterator4AttrNames();
				if(itAttr.hasNext())
				{
					w.startElement("AttrNameList");
					while(itAttr.hasNext())
					{
						w.dataElement("AttrName",itAttr.next());
					}
					w.endElement("AttrNameList");
				}
			}
			w.endElement("ResConnector");
    	}
    }
    
    /**
     * Writes the startupInformation block in a fixed child order, and create and update share it.
     * Several values are left out when they hold a sentinel: crawlingAlgorithm when it is -1;
     * MinDocSize, MaxDocSize, resetParameters and AccessDelay when they are 0; ScheduleTime,
     * UserAgent and pythonCommandArgs when null. For example, a MinDocSize of 0 writes nothing,
     * while 4096 writes MinDocSize 4096.
     */
    private void formatStartupInformation(XMLWriter w) throws Exception
    {
    	w.startElement("startupInformation");
    	
    	formatResultConnector(w);
    	
    	// maxDepth and dontIndexDirs are always written, whatever their values.
    	w.dataElement("maxDepth", String.valueOf(m_startupInformation.getMaxDepth()));
    	w.dataElement("dontIndexDirs", (m_startupInformation.getDontIndexDirs()) ? "1" : "0");
    	// Each list in this method gets its wrapper element only when its iterator has at least
    	// one entry, and every getIterator4 call is used without a null check.
    	Iterator<String> it = m_startupInformation.getIterator4RegularExpressions();
    	String regularExpr = null;
    	if(it.hasNext())
    	{
    		w.startElement("regularExpressionList");
    		while(it.hasNext())
    		{
    			regularExpr = it.next();
    			w.dataElement("regularExpression", regularExpr);
    		}
    		w.endElement("regularExpressionList");
    	}
    	it = m_startupInformation.getIterator4PosFileExtensions();
    	String fileExtension = null;
    	if(it.hasNext())
    	{
    		w.startElement("fileExtensionList");
    		while(it.hasNext())
    		{
    			fileExtension = it.next();
    			w.dataElement("fileExtension", fileExtension);
    		}
    		w.endElement("fileExtensionList");
    	}
    	// Negative extensions reuse the fileExtension child name, so the parent element,
    	// fileExtensionList or negFileExtensionList, is the only thing that tells them apart.
    	it = m_startupInformation.getIterator4NegFileExtensions();
    	fileExtension = null;
    	if(it.hasNext())
    	{
    		w.startElement("negFileExtensionList");
    		while(it.hasNext())
    		{
    			fileExtension = it.next();
    			w.dataElement("fileExtension", fileExtension);
    		}
    		w.endElement("negFileExtensionList");
    	}
    	it = m_startupInformation.getIterator4ExcludeDirs();
    	String excludeDir = null;
    	if(it.hasNext())
    	{
    		w.startElement("excludeDirList");
    		while(it.hasNext())
    		{
    			excludeDir = it.next();
    			w.dataElement("excludeDir", excludeDir);
    		}
    		w.endElement("excludeDirList");
    	}
    	Iterator<DocumentInfos> itDocInfo = null;
    	itDocInfo = m_startupInformation.getIterator4SeedURLs();
    	// Each seed entry goes through formatSeedURL, which writes nothing for a null entry. If
    	// every entry is null, this leaves an empty seedUrlInfoList.
    	if(itDocInfo.hasNext())
    	{
    		w.startElement("seedUrlInfoList");
    		DocumentInfos seedURL = null;
    		while(itDocInfo.hasNext())
    		{
    			seedURL = itDocInfo.next();
    			formatSeedURL(w, seedURL);
    		}
    		w.endElement("seedUrlInfoList");
    	}
    	w.dataElement("runMode", String.valueOf(m_startupInformation.getRunMode()));
    	w.dataElement("retryCount", String.valueOf(m_startupInformation.getRetryCount()));
    	Iterator<PreprocessorExtension> itPPE = null;
    	itPPE = m_startupInformation.getIterator4PreprocessorExtensions();
    	if(itPPE.hasNext())
    	{
    		w.startElement("preProcessorExtensionList");
    		PreprocessorExtension extension = null;
    		while(itPPE.hasNext())
    		{
    			extension = itPPE.next();
    			// Null extensions are skipped rather than written as empty elements, so the list
    			// can end up with fewer children than entries, or with none at all.
    			if(extension != null)
    			{
    				w.startElement("preProcessorExtension");
    				w.dataElement("ExtName", (extension.getExtensionName() != null) ? extension.getExtensionName() : "");
    				w.dataElement("ExtPos", (extension.getExtensionPosition() != null) ? extension.getExtensionPosition() : "");
    				w.endElement("preProcessorExtension");
    			}
    		}
    		w.endElement("preProcessorExtensionList");
    	}
    	w.dataElement("preProPoolSize", String.valueOf(m_startupInformation.getPreProPoolSize()));
    	// Placed after preProPoolSize and before useRobotsRule, so the host list keeps that
    	// position in the document.
    	formatHostInformationList(w);
    	w.dataElement("useRobotsRule", (m_startupInformation.getUseRobotsRule()) ? "1" : "0");
    	w.dataElement("allowServerHops", (m_startupInformation.getAllowServerHops()) ? "1" : "0");
    	// -1 marks the crawling algorithm as unset, so the element is left out.
    	if(m_startupInformation.getCrawlingAlgorithm() != -1)
    	w.dataElement("crawlingAlgorithm", String.valueOf(m_startupInformation.getCrawlingAlgorithm()));
    	Iterator<DocKeyConvert> itDocKeyConv = m_startupInformation.getIterator4DocKeyConvert();
    	if(itDocKeyConv.hasNext())
    	{
    		w.startElement("DocKeyConvList");
    		while(itDocKeyConv.hasNext())
    		{
    			DocKeyConvert dkConv = itDocKeyConv.next();
    			w.startElement("DocKeyConv");
    			w.dataElement("ConvFrom", (dkConv.getFrom() != null) ? dkConv.getFrom() : "");
    			w.dataElement("ConvTo", (dkConv.getTo() != null) ? dkConv.getTo() : "");
    			w.endElement("DocKeyConv");
    		}
    		w.endElement("DocKeyConvList");
    		
    	}
    	if(m_startupInformation.getScheduleTime() != null)
    	w.dataElement("ScheduleTime", m_startupInformation.getScheduleTime());
    	if(m_startupInformation.getMinDocSize() != 0)
    	w.dataElement("MinDocSize", String.valueOf(m_startupInformation.getMinDocSize()));
    	if(m_startupInformation.getMaxDocSize() != 0)
    	w.dataElement("MaxDocSize", String.valueOf(m_startupInformation.getMaxDocSize()));
    	Iterator<String> itCruiseExt = m_startupInformation.getCruiseExtensions();
    	if(itCruiseExt.hasNext())
    	{
    		w.startElement("cruiseExtensionList");
    		while(itCruiseExt.hasNext())
    		{
    			String cruiseExt = itCruiseExt.next();
    			w.dataElement("cruiseExtension", (cruiseExt != null) ? cruiseExt : "");
    		}
    		w.endElement("cruiseExtensionList");
    	}
    	if(m_startupInformation.getResetParameters() != 0)
    	w.dataElement("resetParameters", String.valueOf(m_startupInformation.getResetParameters()));
    	if(m_startupInformation.getUserAgent() != null)
    	w.dataElement("UserAgent", m_startupInformation.getUserAgent());
    	if(m_startupInformation.getAccessDelay() != 0)
    	w.dataElement("AccessDelay", String.valueOf(m_startupInformation.getAccessDelay()));
    	// Unlike the 1 and 0 flags around it, isMultiLanguageIndex, extractFolderLevel,
    	// extractPredefinedAttr and extractAllAttr are written only when true, as 1, and are
    	// absent when false.
    	if(m_startupInformation.getIsMultiLanguageIndex())
    	w.dataElement("isMultiLanguageIndex", "1");
    	if(m_startupInformation.getPythonCommandArgs() != null)
    	w.dataElement("pythonCommandArgs", m_startupInformation.getPythonCommandArgs());
    	w.dataElement("createSuspendedFlag", (m_startupInformation.getCreateSuspended()) ? "1" : "0");
    	w.dataElement("extractAccessRights", (m_startupInformation.getExtractAccessRights()) ? "1" : "0");
    	w.dataElement("useFreeStyleContainer", (m_startupInformation.getUseFreeStyleContainer()) ? "1" : "0");
    	w.dataElement("useRaptorAttributes", (m_startupInformation.getUseRaptorAttributes()) ? "1" : "0");
    	// URL prefix mappings reuse the DocKeyConvert type and the ConvFrom and ConvTo child
    	// names, but sit under UrlPrefixMapList and UrlPrefixMap.
    	Iterator<DocKeyConvert> itUrlPrefixMap = m_startupInformation.getIterator4UrlPrefixMapping();
    	if(itUrlPrefixMap.hasNext())
    	{
    		w.startElement("UrlPrefixMapList");
    		while(itUrlPrefixMap.hasNext())
    		{
    			DocKeyConvert urlPrefixMap = itUrlPrefixMap.next();
    			w.startElement("UrlPrefixMap");
    			w.dataElement("ConvFrom", (urlPrefixMap.getFrom() != null) ? urlPrefixMap.getFrom() : "");
    			w.dataElement("ConvTo", (urlPrefixMap.getTo() != null) ? urlPrefixMap.getTo() : "");
    			w.endElement("UrlPrefixMap");
    		}
    		w.endElement("UrlPrefixMapList");
    		
    	}
    	w.dataElement("alwaysTryGet", (m_startupInformation.getAlwaysTryGet()) ? "1" : "0");
    	w.dataElement("alwaysUseGet", (m_startupInformation.getAlwaysUseGet()) ? "1" : "0");
    	if(m_startupInformation.getExtractFolderLevels())
    		w.dataElement("extractFolderLevel", "1");
    	Iterator<String> itPS = m_startupInformation.getIterator4PosServer();
    	if(itPS.hasNext())
    	{
    		w.startElement("posServerList");
    		while(itPS.hasNext())
    		{
    			String ps = itPS.next();
    			w.dataElement("posServer", (ps != null) ? ps : "");
    		}
    		w.endElement("posServerList");
    	}
		if(m_startupInformation.getExtractPredefinedAttributes())
			w.dataElement("extractPredefinedAttr", "1");
		if(m_startupInformation.getExtractAllAttributes())
			w.dataElement("extractAllAttr", "1");

    	w.endElement("startupInformation");
    }
    
    /**
     * Every format method follows the same frame: startDocument, Cruiser2Request, an element named
     * for the operation, the parameters, then the closing calls in reverse order and endDocument.
     * cruiseName is left out when null. Create also includes the full startupInformation block.
     */
    protected void formatCreateCruise2Request(XMLWriter w) throws Exception
    {
    	w.startDocument();
    	w.startElement("Cruiser2Request");
    	w.startElement("createCruise");
    	if(this.m_cruiseName != null)
    		w.dataElement("cruiseName",this.m_cruiseName);
    	formatStartupInformation(w);
    	
    	w.endElement("createCruise");
    	w.endElement("Cruiser2Request");
    	w.endDocument();
    }
    
    /**
     * Identical to formatCreateCruise2Request apart from the updateCruise element, so any change
     * to the startup block affects both operations.
     */
    protected void formatUpdateCruise2Request(XMLWriter w) throws Exception
    {
		w.startDocument();
    	w.startElement("Cruiser2Request");
    	w.startElement("updateCruise");
    	if(this.m_cruiseName != null)
    		w.dataElement("cruiseName",this.m_cruiseName);
    	formatStartupInformation(w);

    	w.endElement("updateCruise");
    	w.endElement("Cruiser2Request");
    	w.endDocument();
    }
   
    /**
     * Delete, suspend and resume each send only the optional cruiseName inside their operation
     * element.
     */
    protected void formatDeleteCruise2Request(XMLWriter w) throws Exception
    {
		w.startDocument();
    	w.startElement("Cruiser2Request");
    	w.startElement("deleteCruise");
    	if(this.m_cruiseName != null)
    		w.dataElement("cruiseName",this.m_cruiseName);
    	
    	w.endElement("deleteCruise");
    	w.endElement("Cruiser2Request");
    	w.endDocument();
    }
    
    protected void formatSuspendCruise2Request(XMLWriter w) throws Exception
    {
		w.startDocument();
    	w.startElement("Cruiser2Request");
    	w.startElement("suspendCruise");
    	if(this.m_cruiseName != null)
    		w.dataElement("cruiseName",this.m_cruiseName);
    	
    	w.endElement("suspendCruise");
    	w.endElement("Cruiser2Request");
    	w.endDocument();
    }
    
    protected void formatResumeCruise2Request(XMLWriter w) throws Exception
    {
		w.startDocument();
    	w.startElement("Cruiser2Request");
    	w.startElement("resumeCruise");
    	if(this.m_cruiseName != null)
    		w.dataElement("cruiseName",this.m_cruiseName);
    	
    	w.endElement("resumeCruise");
    	w.endElement("Cruiser2Request");
    	w.endDocument();
    }
    
    protected void formatGetCruiseStatisticsRequest(XMLWriter w) throws Exception
    {
    	w.startDocument();
    	w.startElement("Cruiser2Request");
    	w.startElement("getCruiseStatistics");
    	if(this.m_cruiseName != null)
    		w.dataElement("cruiseName",this.m_cruiseName);
    	
    	w.endElement("getCruiseStatistics");
    	w.endElement("Cruiser2Request");
    	w.endDocument();
    }
	
	/**
	 * Opens Cruiser2Request with the two-argument startElement overload, as do the error
	 * statistics, cruise information and URL info requests. The other requests use the
	 * one-argument form.
	 */
	protected void formatGetGlobalStatisticsRequest(XMLWriter w) throws Exception
	{
		w.startDocument();
		w.startElement("Cruiser2Request",12);
		w.startElement("getGlobalStatistics");
		if(this.m_cruiseName != null)
			w.dataElement("cruiseName",this.m_cruiseName);
			
		w.endElement("getGlobalStatistics");
		w.endElement("Cruiser2Request");
		w.endDocument();
	}
	
	protected void formatGetErrorStatisticsRequest(XMLWriter w) throws Exception
	{
		w.startDocument();
		w.startElement("Cruiser2Request",12);
		w.startElement("getErrorStatistics");
		if(this.m_cruiseName != null)
			w.dataElement("cruiseName",this.m_cruiseName);
			
		w.endElement("getErrorStatistics");
		w.endElement("Cruiser2Request");
		w.endDocument();
	}
	
    
    /**
     * Writes namespace from m_namespace instead of cruiseName, matching the field set by
     * listCruises.
     */
    protected void formatListCruisesRequest(XMLWriter w) throws Exception
    {
    	w.startDocument();
    	w.startElement("Cruiser2Request");
    	w.startElement("listCruises");
    	if(this.m_namespace != null)
			w.dataElement("namespace",this.m_namespace);
    	
    	w.endElement("listCruises");
    	w.endElement("Cruiser2Request");
    	w.endDocument();
    }
    
    protected void formatGetCruiseInformationRequest(XMLWriter w) throws Exception
    {
    	w.startDocument();
    	w.startElement("Cruiser2Request",22);
    	w.startElement("getCruiseInformation");
    	if(this.m_cruiseName != null)
    		w.dataElement("cruiseName",this.m_cruiseName);
    	
    	w.endElement("getCruiseInformation");
    	w.endElement("Cruiser2Request");
    	w.endDocument();
    }
    
    /**
     * urlStatus, startFrom and maxCount are always written as decimal strings. errorCodeList is
     * written whenever m_errCodes is non-null, so an empty list yields an empty errorCodeList
     * element rather than none.
     */
    protected void formatGetUrlsInfosRequest(XMLWriter w) throws Exception
    {
    	w.startDocument();
    	w.startElement("Cruiser2Request",18);
    	w.startElement("getUrlsInfos");
    	if(this.m_cruiseName != null)
    		w.dataElement("cruiseName",this.m_cruiseName);
    	w.dataElement("urlStatus", String.valueOf(this.m_status));
    	if(this.m_errCodes != null)
    	{
    		w.startElement("errorCodeList");
    		// Each Integer is unboxed through intValue, so the list must not contain null entries.
    		Iterator<Integer> it = this.m_errCodes.iterator();
    		while(it.hasNext())
    		{
    			Integer errCode = it.next();
    			w.dataElement("errorCode", String.valueOf(errCode.intValue()));
    		}
    		w.endElement("errorCodeList");
    	}
    	w.dataElement("startFrom", String.valueOf(this.m_from));
    	w.dataElement("maxCount", String.valueOf(this.m_maxCount));
    	// As with the error codes, a non-null but empty StringVec yields an empty urlList element.
    	// Each URL is written as an infoURL child in index order, from 0 to size minus 1.
    	if(this.m_urls != null)
    	{
    		w.startElement("urlList");
    		String url = null;
    		int iSize = this.m_urls.size();
    		for(int iLauf = 0; iLauf < iSize; iLauf++)
    		{
    			url = m_urls.get(iLauf);
    			w.dataElement("infoURL", url);
    		}
    		w.endElement("urlList");
    	}
    	w.endElement("getUrlsInfos");
    	w.endElement("Cruiser2Request");
    	w.endDocument();
    }
    
    /**
     * resetAllFlag is always written. The URL list follows the same rules as in
     * formatGetUrlsInfosRequest, using the same urlList and infoURL names.
     */
    protected void formatResetFailedUrlsStatesRequest(XMLWriter w) throws Exception
    {
    	w.startDocument();
    	w.startElement("Cruiser2Request");
    	w.startElement("resetFailedUrlsStates");
    	if(this.m_cruiseName != null)
    		w.dataElement("cruiseName",this.m_cruiseName);
    	w.dataElement("resetAllFlag", String.valueOf(this.m_resetAllFlag));
    	
    	if(this.m_urls != null)
    	{
    		w.startElement("urlList");
    		String url = null;
    		int iSize = this.m_urls.size();
    		for(int iLauf = 0; iLauf < iSize; iLauf++)
    		{
    			url = m_urls.get(iLauf);
    			w.dataElement("infoURL", url);
    		}
    		w.endElement("urlList");
    	}
    	
    	w.endElement("resetFailedUrlsStates");
    	w.endElement("Cruiser2Request");
    	w.endDocument();
    }
    
    /**
     * Named for an index but writes an importCruise element. path and forceFlag are always
     * present, with a null path written as an empty string and the flag as 1 or 0.
     */
    protected void formatImportIndexRequest(XMLWriter w) throws Exception
    {
    	w.startDocument();
    	w.startElement("Cruiser2Request");
    	w.startElement("importCruise");
    	if(this.m_cruiseName != null)
    		w.dataElement("cruiseName",this.m_cruiseName);
    	w.dataElement("path", (_path == null) ? "" : _path);
    	w.dataElement("forceFlag", (_forceFlag) ? "1" : "0");
    	
    	w.endElement("importCruise");
    	w.endElement("Cruiser2Request");
    	w.endDocument();
    }
    
    /**
     * Mirror of the import format with the exportCruise element, and it reads the same _path and
     * _forceFlag fields.
     */
    protected void formatExportIndexRequest(XMLWriter w) throws Exception
    {
    	w.startDocument();
    	w.startElement("Cruiser2Request");
    	w.startElement("exportCruise");
    	if(this.m_cruiseName != null)
    		w.dataElement("cruiseName",this.m_cruiseName);
    	w.dataElement("path", (_path == null) ? "" : _path);
    	w.dataElement("forceFlag", (_forceFlag) ? "1" : "0");
    	
    	w.endElement("exportCruise");
    	w.endElement("Cruiser2Request");
    	w.endDocument();
    }

}
