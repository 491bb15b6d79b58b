package com.torberel.trex.core.admin;

import com.torberel.trex.TrexException;
import com.torberel.trex.TrexVersion;
import com.torberel.trex.core.ConcatAttribute;
import com.torberel.trex.core.util.LocationList;
import com.torberel.trex.tns.TNode;
import com.torberel.trex.util.string.StringVec;
import com.torberel.trex.util.xmlwriter.XMLWriter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;

import org.xml.sax.SAXException;

/**
 * Implementation of Admin that sends XML admin requests over HTTP
 * <p>
 */
class HttpAdmin extends AbstractAdmin {
    /**
     * This holds the settings last passed to setSettings; formatSetSettingsRequest reads it.
     */
    private TrexSettings m_settings = null;
    /**
     * These hold the arguments of the last executeCommand call; formatExecuteCommand reads them.
     */
    private String _host;
    private String _path;
    private String _cmd;
    /**
     * This holds the concat attribute of the last defineConcatAttr call; formatDefineConcatAttr
     * reads it.
     */
    private ConcatAttribute _ccAttr=null;

    /**
     * request to delete index
     * <p>
     */
    @Override
    public void deleteIndex() throws TrexException {
        DeleteIndexRequest request = new DeleteIndexRequest();
        request.setIndexUser(m_indexUser);
        request.setSSLData(m_keystore,m_truststore);
        request.setHttpAdmin(this);
        // This is the dispatch used by most requests here. With httpserverManuallySet false, run()
        // picks the target on its own; otherwise the request goes to m_httpserverurl.
        if(!httpserverManuallySet)
            request.run();
        else
            request.run(m_httpserverurl);
    }

    /*
     *  format of delete index request:
     *  <AdminRequest>
     *       <DeleteIndex>
     *              <IndexID> </IndexID>
     *              <IndexServerLocation> (optional)
     *                   <Host> </Host>
     *                   <Port> </Port>
     *              </IndexServerLocation>
     *              <LAISO> </LAISO>   (optional)
     *              <followParts> </followParts>
     *              <followSharedParts> </followSharedParts>
     *      </DeleteIndex>
     *  </AdminRequest>
     */

    public void formatDeleteIndexRequest(XMLWriter w) throws SAXException, IOException {
        // start, header
        w.startDocument();
        w.startElement("AdminRequest",2);

        // method name
        w.startElement("DeleteIndex");
        // index id
        w.dataElement("IndexID", indexId);
        // index server location
        if (indexServerLocation != null) {
            w.startElement("IndexServerLocation");
            w.dataElement("Host", indexServerLocation.getHost());
            // The port is sent as its decimal string, so 30005 becomes "30005".
            w.dataElement("Port", String.valueOf(indexServerLocation.getPort()));
            w.endElement("IndexServerLocation");
        }
        // laiso
        if (language != null) w.dataElement("LAISO", language);

        // followParts and followSharedParts are always sent, as YES or NO, so neither depends on a
        // server side default.
        if(_followParts){
            w.dataElement("followParts", "YES");
        }else{
            w.dataElement("followParts", "NO");
        }

        if(_followSharedParts){
            w.dataElement("followSharedParts", "YES");
        }else{
            w.dataElement("followSharedParts", "NO");
        }

        // method end
        w.endElement("DeleteIndex");
        // End tags close in reverse order of opening, and endDocument comes last, after
        // AdminRequest is closed.
        w.endElement("AdminRequest");
        w.endDocument();
    }

    /**
     * request to backup index
     * <p>
     */
    @Override
    public void backupIndex() throws TrexException {
        // Unlike delete and clear, this passes no index user or SSL data to the request.
        BackupIndexRequest request = new BackupIndexRequest();
        request.setHttpAdmin(this);
        if(!httpserverManuallySet)
            request.run();
        else
            request.run(m_httpserverurl);
    }

    /*
     * format of backup index request
     * <AdminRequest>
     *    <BackupIndex>
     *      <IndexID> </IndexID>
     *      <LAISO> </LAISO>       (optional)
     *    </BackupIndex>
     * </AdminRequest>
     */
    public void formatBackupIndexRequest(XMLWriter w) throws SAXException, IOException {
        // start, header
        w.startDocument();
        w.startElement("AdminRequest",2);

        // method name
        w.startElement("BackupIndex");
        // index id
        w.dataElement("IndexID", indexId);
        // laiso
        if (language != null) w.dataElement("LAISO", language);

        // method end
        w.endElement("BackupIndex");
        w.endElement("AdminRequest");
        w.endDocument();
    }

    /**
     * request to clear index
     * <p>
     */
    @Override
    public void clearIndex() throws TrexException {
        ClearIndexRequest request = new ClearIndexRequest();
        request.setIndexUser(m_indexUser);
        request.setSSLData(m_keystore,m_truststore);
        request.setHttpAdmin(this);
        if(!httpserverManuallySet)
            request.run();
        else
            request.run(m_httpserverurl);
    }

    /*
     * format of ClearIndex request
     * <AdminRequest>
     *    <ClearIndex>
     *      <IndexID> </IndexID>
     *      <LAISO> </LAISO>        (optional)
     *      <clearDefinitions> </clearDefinitions>  (optional)
     *    </ClearIndex>
     * </AdminRequest>
     */
    public void formatClearIndexRequest(XMLWriter w) throws SAXException, IOException {
        // start, header
        w.startDocument();
        // clearDefinitions is sent, as YES, only when m_cleardefinitions is true. A false value
        // leaves the element out instead of sending NO.
        w.startElement("AdminRequest",2);

        // method name
        w.startElement("ClearIndex");
        // index id
        w.dataElement("IndexID", indexId);
        // laiso
        if (language != null) w.dataElement("LAISO", language);
        // clear definitions
        if(m_cleardefinitions) w.dataElement("clearDefinitions", "YES");

        // method end
        w.endElement("ClearIndex");
        w.endElement("AdminRequest");
        w.endDocument();
    }

    /**
     * request to restore index
     * <p>
     */
    @Override
    public void restoreIndex() throws TrexException {
        RestoreIndexRequest request = new RestoreIndexRequest();
        request.setHttpAdmin(this);
        // This request always uses run() without a URL, even when httpserverManuallySet is true.
        request.run();
    }

    /*
     * format of restore index request
     * <AdminRequest>
     *    <RestoreIndex>
     *      <IndexID> </IndexID>
     *      <LAISO> </LAISO>     (optional)
     *    </RestoreIndex>
     * </AdminRequest>
     */
    public void formatRestoreIndexRequest(XMLWriter w) throws SAXException, IOException {
        // start, header
        w.startDocument();
        w.startElement("AdminRequest",2);

        // method name
        w.startElement("RestoreIndex");
        // index id
        w.dataElement("IndexID", indexId);
        // laiso
        if (language != null) w.dataElement("LAISO", language);

        // method end
        w.endElement("RestoreIndex");
        w.endElement("AdminRequest");
        w.endDocument();
    }

    /**
     * request to move index
     * <p>
     */
    @Override
    public void moveIndex(String destination) throws TrexException {
        MoveIndexRequest request = new MoveIndexRequest();
        request.setHttpAdmin(this);
        if(!httpserverManuallySet)
            request.run();
        else
            request.run(m_httpserverurl);
    }

    /*
     * format of move index request
     * <AdminRequest>
     *    <MoveIndex>
     *      <IndexID> </IndexID>
     *      <LAISO> </LAISO>       (optional)
     *    </MoveIndex>
     * </AdminRequest>
     */
    public void formatMoveIndexRequest(XMLWriter w) throws SAXException, IOException {
        // start, header
        w.startDocument();
        w.startElement("AdminRequest",2);

        // method name
        w.startElement("MoveIndex");
        // index id
        w.dataElement("IndexID", indexId);
        // laiso
        if (language != null) w.dataElement("LAISO", language);

        // method end
        w.endElement("MoveIndex");
        w.endElement("AdminRequest");
        w.endDocument();

        throw new UnsupportedOperationException("Method formatMoveIndex() not yet implemented.");
    }

    /**
     * request to copy index
     * <p>
     */
    @Override
    public void copyIndex(String destination) throws TrexException {
        CopyIndexRequest request = new CopyIndexRequest();
        request.setHttpAdmin(this);
        if(!httpserverManuallySet)
            request.run();
        else
            request.run(m_httpserverurl);
    }

    /*
     * format of copy index request
     * <AdminRequest>
     *    <CopyIndex>
     *      <IndexID> </IndexID>
     *      <LAISO> </LAISO>       (optional)
     *    </CopyIndex>
     * </AdminRequest>
     */
    public void formatCopyIndexRequest(XMLWriter w) throws SAXException, IOException {
        // start, header
        w.startDocument();
        w.startElement("AdminRequest",2);

        // method name
        w.startElement("CopyIndex");
        // index id
        w.dataElement("IndexID", indexId);
        // laiso
        if (language != null) w.dataElement("LAISO", language);

        // method end
        w.endElement("CopyIndex");
        w.endElement("AdminRequest");
        w.endDocument();

        throw new UnsupportedOperationException("Method formatCopyIndex() not yet implemented.");
    }

    /**
     * request to show index
     * <p>
     */
    @Override
    public AdminIndex showIndex() throws TrexException {
        ShowIndexRequest request = new ShowIndexRequest();
        request.setHttpAdmin(this);
        request.setSSLData(m_keystore,m_truststore);
        if(!httpserverManuallySet)
            request.run();
        else
            request.run(m_httpserverurl);
        // The parser holds the reply only once run() has returned, so the result is read after it.
        return request.getParser().showIndex();
    }

    /*
     * format of show index request
     * <AdminRequest>
     *    <ShowIndex>
     *      <IndexID> </IndexID>
     *      <IndexServerLocation> (optional)
     *            <Host> </Host>
     *            <Port> </Port>
     *      </IndexServerLocation>
     *    </ShowIndex>
     * </AdminRequest>
     */
    public void formatShowIndexRequest(XMLWriter w) throws SAXException, IOException {
        // start, header
        w.startDocument();
        w.startElement("AdminRequest",27);

        // method name
        w.startElement("ShowIndex");
        // index id
        w.dataElement("IndexID", indexId);
        // index server location
        if (indexServerLocation != null) {
            w.startElement("IndexServerLocation");
            w.dataElement("Host", indexServerLocation.getHost());
            w.dataElement("Port", String.valueOf(indexServerLocation.getPort()));
            w.endElement("IndexServerLocation");
        }

        // method end
        w.endElement("ShowIndex");
        w.endElement("AdminRequest");
        w.endDocument();
    }

    /**
     * request to get all indices
     * <p>
     */
    @Override
    public ServerIndexList getAllIndices() throws TrexException {
        GetAllIndicesRequest request = new GetAllIndicesRequest();
        request.setHttpAdmin(this);
        request.setSSLData(m_keystore,m_truststore);
        // This always runs against the default target; m_httpserverurl is not consulted.
        request.run();
        return request.getParser().getAllIndices();
    }

    /*
     * format of get all indices request
     * <AdminRequest>
     *    <GetAllIndices>
     *      <IndexServerLocation> (optional)
     *            <Host> </Host>
     *            <Port> </Port>
     *      </IndexServerLocation>
     *      <NameSpace> </NameSpace>  (optional)
     *    </GetAllIndices>
     * </AdminRequest>
     */
    public void formatGetAllIndicesRequest(XMLWriter w) throws SAXException, IOException {
        // start, header
        w.startDocument();
        w.startElement("AdminRequest",2);

        // method name
        w.startElement("GetAllIndices");
        // index server location
        if (indexServerLocation != null) {
            w.startElement("IndexServerLocation");
            w.dataElement("Host", indexServerLocation.getHost());
            w.dataElement("Port", String.valueOf(indexServerLocation.getPort()));
            w.endElement("IndexServerLocation");
        }
        // name space
        if (nameSpace != null) w.dataElement("NameSpace", nameSpace);

        // method end
        w.endElement("GetAllIndices");
        w.endElement("AdminRequest");
        w.endDocument();
    }

    /*
     * format of get path request
     * <AdminRequest>
     *       <GetPath>
     *              <IndexServerLocation>
     *                   <Host> </Host>
     *                   <Port> </Port>
     *              </IndexServerLocation>
     *              <TMEngineName> </TMEngineName>
     *      </GetPath>
     *  </AdminRequest>
     */
    public void formatGetPathRequest(XMLWriter w) throws SAXException, IOException {
        // start, header
        w.startDocument();
        w.startElement("AdminRequest",2);

        // method name
        w.startElement("GetPath");
        // index server location
	    w.startElement("IndexServerLocation");
    	// indexServerLocation must be set for GetPath, because it is dereferenced without a check.
    	// The optional handling used by other requests does not apply here.
    	w.dataElement("Host", indexServerLocation.getHost());
        w.dataElement("Port", String.valueOf(indexServerLocation.getPort()));
        w.endElement("IndexServerLocation");
        // TMEngineName
        w.dataElement("TMEngineName",tmEngineName);


        // method end
        w.endElement("GetPath");
        w.endElement("AdminRequest");
        w.endDocument();
    }

    /**
     * request to get path for text mining engine data and backup
     * <p>
     */
    @Override
    public GetPathReturn getPath() throws TrexException {
        GetPathRequest request = new GetPathRequest();
        request.setHttpAdmin(this);
        request.setSSLData(m_keystore,m_truststore);
        if(!httpserverManuallySet)
            request.run();
        else
            request.run(m_httpserverurl);
        return request.getParser().getPath();
    }

    /*
     * format of get index server version request
     *<AdminRequest>
     *   <GetVersion>
     *        <IndexServerLocation>
     *             <Host> </Host>
     *             <Port> </Port>
     *        </IndexServerLocation>
     *   </GetVersion>
     *</AdminRequest>
     */
    public void formatGetIndexServerVersionRequest(XMLWriter w) throws SAXException, IOException {
        // start, header
        w.startDocument();
        w.startElement("AdminRequest",2);

        // method name
        w.startElement("GetVersion");
        // index server location
        w.startElement("IndexServerLocation");
        // The index server version request needs indexServerLocation set. It is read without a
        // null check.
        w.dataElement("Host", indexServerLocation.getHost());
        w.dataElement("Port", String.valueOf(indexServerLocation.getPort()));
        w.endElement("IndexServerLocation");

        // method end
        w.endElement("GetVersion");
        w.endElement("AdminRequest");
        w.endDocument();
    }

    /**
     * request to get the index server version
     * </p>
     */
    @Override
    public IndexServerVersionReturn getIndexServerVersion() throws TrexException {
        GetIndexServerVersionRequest request = new GetIndexServerVersionRequest();
        request.setHttpAdmin(this);
        request.setSSLData(m_keystore,m_truststore);
        if(!httpserverManuallySet)
            request.run();
        else
            request.run(m_httpserverurl);
        return request.getParser().getIndexServerVersion();
    }

    /*
     * format of get queue server version request
     *<AdminRequest>
     *   <GetVersion>
     *        <QueueServerLocation>
     *             <Host> </Host>
     *             <Port> </Port>
     *        </QueueServerLocation>
     *   </GetVersion>
     *</AdminRequest>
     */
    public void formatGetQueueServerVersionRequest(XMLWriter w) throws SAXException, IOException {
        // start, header
        w.startDocument();
        w.startElement("AdminRequest",2);

        // method name
        w.startElement("GetVersion");
        // queue server location
        w.startElement("QueueServerLocation");
        // queueServerLocation must be set, because it is read without a null check.
        w.dataElement("Host", queueServerLocation.getHost());
        w.dataElement("Port", String.valueOf(queueServerLocation.getPort()));
        w.endElement("QueueServerLocation");

        // method end
        w.endElement("GetVersion");
        w.endElement("AdminRequest");
        w.endDocument();
    }

    /**
     * format the following request:
	 * <AdminRequest>    (server location set)
	 *	 <GetTREXVersion>
	 *	 <Location>
	 *      <Host> </Host>
	 *      <Port> </Port>
     *   </Location>
     *   </GetTREXVersion>
	 * </AdminRequest>
	 * or:
	 * <AdminRequest>    (no server location)
	 *	 <GetTREXVersion>
	 *   <HTTPServerFlag> </HTTPServerFlag>
     *   </GetTREXVersion>
	 * </AdminRequest>
     */
    public void formatGetTREXVersionRequest(XMLWriter w) throws SAXException, IOException {
        // start, header
        w.startDocument();
        w.startElement("AdminRequest",0);

        // method name
        w.startElement("GetTREXVersion");
        // Exactly one of the two children is sent. With a server location the request carries
        // Location; without one it carries an empty HTTPServerFlag element.
        if (serverLocation != null) {
            w.startElement("Location");
            w.dataElement("Host", serverLocation.getHost());
            w.dataElement("Port", String.valueOf(serverLocation.getPort()));
            w.endElement("Location");
        } else w.dataElement("HTTPServerFlag","");

        // method end
        w.endElement("GetTREXVersion");
        w.endElement("AdminRequest");
        w.endDocument();
    }

    /**
     * request to get the version of the used queue server
     * <p>
     */
    @Override
    public String getQueueServerVersion() throws TrexException {
        GetQueueServerVersionRequest request = new GetQueueServerVersionRequest();
        request.setHttpAdmin(this);
        request.setSSLData(m_keystore,m_truststore);
        if(!httpserverManuallySet)
            request.run();
        else
            request.run(m_httpserverurl);
        return request.getParser().getQueueServerVersion();
    }

    /*
     * format of get http server version request
     *<AdminRequest>
     *   <GetVersion>
     *        <HTTPServerLocation>
     *             <Host> </Host>
     *             <Port> </Port>
     *        </HTTPServerLocation>
     *   </GetVersion>
     *</AdminRequest>
     */
    public void formatGetHttpServerVersionRequest(XMLWriter w) throws SAXException, IOException {
        // start, header
        w.startDocument();
        w.startElement("AdminRequest",6);

        // method name
        w.startElement("GetVersion");
        // http server location
        w.startElement("HTTPServerLocation");
        // HTTPServerLocation is always written. When no location is set it goes out empty instead
        // of being left out.
        if (httpServerLocation != null) {
            w.dataElement("Host", httpServerLocation.getHost());
            w.dataElement("Port", String.valueOf(httpServerLocation.getPort()));
        }
        w.endElement("HTTPServerLocation");

        // method end
        w.endElement("GetVersion");
        w.endElement("AdminRequest");
        w.endDocument();
    }

    /**
     * request to get the version of the used http server
     * <p>
     */
    @Override
    public String getHttpServerVersion() throws TrexException {
        GetHttpServerVersionRequest request = new GetHttpServerVersionRequest();
        request.setHttpAdmin(this);
        request.setSSLData(m_keystore,m_truststore);
        if(!httpserverManuallySet)
            request.run();
        else
            request.run(m_httpserverurl);
        return request.getParser().getHttpServerVersion();
    }

    /**
     * request to get the version of the used http server
     * <p>
     */
    @Override
    public TrexVersion getHttpServerVersion2() throws TrexException {
        GetHttpServerVersionRequest request = new GetHttpServerVersionRequest();
        request.setHttpAdmin(this);
        request.setSSLData(m_keystore,m_truststore);
        if(!httpserverManuallySet)
            request.run();
        else
            request.run(m_httpserverurl);
        return request.getParser().getHttpServerVersion2();
    }

    /**
     * request to get the version info and build date and time of the trex server
     * Throws TrexException
     * @param   bForHTTPServer - not evaluated here
     * @return TrexVersion
     */
    @Override
    public TrexVersion getTREXVersionInfo(boolean bForHTTPServer) throws TrexException {
        GetTREXVersionRequest request = new GetTREXVersionRequest();
        request.setHttpAdmin(this);
        request.setSSLData(m_keystore,m_truststore);
        // bForHTTPServer plays no part, and run() is called without a URL in every case. The
        // request body depends only on serverLocation.
        request.run();
        return request.getParser().getTREXVersionRequest();
    }

    /*
     * format of show index server call
     *<AdminRequest>
     *   <ShowIndexServer>
     *   </ShowIndexServer>
     *</AdminRequest>
     */
    public void formatShowIndexServerRequest(XMLWriter w) throws SAXException, IOException {
        // start, header
        w.startDocument();
        w.startElement("AdminRequest",2);

        // method name
        w.startElement("ShowIndexServer");

        // method end
        w.endElement("ShowIndexServer");
        w.endElement("AdminRequest");
        w.endDocument();
    }

    /*
     * request to show index server
     * <p>
     * Throws TrexException
     * @return   a list of the index servers configured for TREX
     */
    @Override
    public LocationList showIndexServer() throws TrexException {
        ShowIndexServerRequest request = new ShowIndexServerRequest();
        request.setHttpAdmin(this);
        request.setSSLData(m_keystore,m_truststore);
        // This always runs against the default target, whatever httpserverManuallySet holds.
        request.run();
        return request.getParser().showIndexServer();
    }

    /*
     * format of show queue server call
     *<AdminRequest>
     *   <ShowQueueServer>
     *   </ShowQueueServer>
     *</AdminRequest>
     */
    public void formatShowQueueServerRequest(XMLWriter w) throws SAXException, IOException {
        // start, header
        w.startDocument();
        w.startElement("AdminRequest",2);

        // method name
        w.startElement("ShowQueueServer");

        // method end
        w.endElement("ShowQueueServer");
        w.endElement("AdminRequest");
        w.endDocument();
    }

    /*
     * request to show queue server
     * <p>
     * Throws TrexException
     * @return   a list of the queue servers configured for TREX
     */
    @Override
    public LocationList showQueueServer() throws TrexException {
        ShowQueueServerRequest request = new ShowQueueServerRequest();
        request.setHttpAdmin(this);
        request.setSSLData(m_keystore,m_truststore);
        // Like showIndexServer, this never uses m_httpserverurl.
        request.run();
        return request.getParser().showQueueServer();
    }

    /*
     * format of set path request
     * <AdminRequest>
     *       <SetPath>
     *              <IndexServerLocation>
     *                   <Host> </Host>
     *                   <Port> </Port>
     *              </IndexServerLocation>
     *              <TMEngineName> </TMEngineName>
     *              <TMEnginePath>
     *                    <DataPath> </DataPath>      (optional)
     *                    <BackupPath> </BackupPath>  (optional)
     *              </TMEnginePath>
     *      </SetPath>
     *  </AdminRequest>
     */
    public void formatSetPathRequest(XMLWriter w) throws SAXException, IOException {
        // start, header
        w.startDocument();
        w.startElement("AdminRequest",2);

        // method name
        w.startElement("SetPath");

        // index server location
        w.startElement("IndexServerLocation");
        // indexServerLocation is read here without a null check, so this request needs it set.
        // TMEngineName is written even when it is null.
        w.dataElement("Host", indexServerLocation.getHost());
        w.dataElement("Port", String.valueOf(indexServerLocation.getPort()));
        w.endElement("IndexServerLocation");

        // tm engine name
        w.dataElement("TMEngineName",tmEngineName);

        // tm engine path
        w.startElement("TMEnginePath");
        // A null or empty path counts as unset, and its element is left out. TMEnginePath itself
        // is always written, so when neither path is given it goes out as an empty element.
        if (tmEngineDataPath!=null && !tmEngineDataPath.equals(""))
        w.dataElement("DataPath",tmEngineDataPath);
        if (tmEngineBackupPath!=null && !tmEngineBackupPath.equals(""))
        w.dataElement("BackupPath",tmEngineBackupPath);
        w.endElement("TMEnginePath");


        // method end
        w.endElement("SetPath");
        w.endElement("AdminRequest");
        w.endDocument();
    }

    /**
     * request to set path (data displacement); note that setPath usually is used without parameter
     * <p>
     */
    @Override
    public void setPath() throws TrexException {
        SetPathRequest request = new SetPathRequest();
        request.setSSLData(m_keystore,m_truststore);
        request.setHttpAdmin(this);
        if(!httpserverManuallySet)
          request.run();
        else
          request.run(m_httpserverurl);
    }

    /**
     * request to get information about installed servers
     * <p>
     */
     @Override
     public ServerInfoList showServers() throws TrexException{
        ShowServersRequest request = new ShowServersRequest();
        request.setHttpAdmin(this);
        request.setSSLData(m_keystore,m_truststore);
        if(!httpserverManuallySet)
          request.run();
        else
          request.run(m_httpserverurl);
        // The result comes from the parser's reactor field rather than a getter on the parser. The
        // same holds for the mime type, settings, languages, topology, attribute and existence
        // results.
        return request.getParser().reactor.getShowServersResult();
     }

    /*
     * format of show servers request
     * <AdminRequest>
     *    <ShowServers>
     *       <ServerType> </ServerType>
     *				 <isActive> </isActive>       (optional)
     *    </ShowServers>
     * </AdminRequest>
     */
    public void formatShowServersRequest(XMLWriter w) throws SAXException, IOException {
      // start, header
      w.startDocument();
      // ServerType is sent as the decimal string of serverType. isActive is only sent, as NO, when
      // the flag is false, so a request for active servers leaves it out.
      w.startElement("AdminRequest",19);

      // method name
      w.startElement("ShowServers");
      // server type
      w.dataElement("ServerType", String.valueOf(serverType));
      // is active
      if(!isActive) w.dataElement("isActive", "NO");

      // method end
      w.endElement("ShowServers");
      w.endElement("AdminRequest");
      w.endDocument();
    }

    /**
     * request to get the valid mime types
     * <p>
     * Returns list of mime types
     */
     @Override
     public StringVec getValidMimeTypes() throws TrexException{
        GetValidMimeTypesRequest request = new GetValidMimeTypesRequest();
        request.setHttpAdmin(this);
        request.setSSLData(m_keystore,m_truststore);
        if(!httpserverManuallySet)
          request.run();
        else
          request.run(m_httpserverurl);
        return request.getParser().reactor.getValidMimeTypesResult();
     }

    /*
     * format of get valid mime types request
     * <AdminRequest>
     *    <GetValidMimeTypes/>
     * </AdminRequest>
     */
    public void formatGetValidMimeTypesRequest(XMLWriter w) throws SAXException, IOException {
      // start, header
      w.startDocument();
      w.startElement("AdminRequest");

      // method name
      w.startElement("GetValidMimeTypes");
      w.endElement("GetValidMimeTypes");
      w.endElement("AdminRequest");
      w.endDocument();
    }

    /**
     * request to get the server settings
     * <p>
     * Returns the settings
     */
     @Override
     public TrexSettings getSettings() throws TrexException{
        GetSettingsRequest request = new GetSettingsRequest();
        request.setHttpAdmin(this);
        request.setSSLData(m_keystore,m_truststore);
        if(!httpserverManuallySet)
          request.run();
        else
          request.run(m_httpserverurl);
        return request.getParser().reactor.getSettings();
     }

    /*
     * format of get properties request
     * <AdminRequest>
     *    <GetProperties>
     *       <IndexDef>   (optional)
     *         <Host> </Host>
     *         <Port> </Port>
     *      </IndexDef>
     *    </GetProperties>
     * </AdminRequest>
     */
    public void formatGetSettingsRequest(XMLWriter w) throws SAXException, IOException {
      // start, header
      w.startDocument();
      w.startElement("AdminRequest",2);

      // method name
      w.startElement("GetProperties");
      // index definition
      if (indexServerLocation != null) {
        w.startElement("IndexDef");
        w.dataElement("Host", indexServerLocation.getHost());
        w.dataElement("Port", String.valueOf(indexServerLocation.getPort()));
        w.endElement("IndexDef");}

      // method end
      w.endElement("GetProperties");
      w.endElement("AdminRequest");
      w.endDocument();
    }

    /**
     * request to set the given server settings
     * <p>
     */
     @Override
     public void setSettings(TrexSettings settings) throws TrexException{
        // This is stored before the request is built and run because formatSetSettingsRequest
        // reads m_settings rather than taking the settings as an argument. A null value makes the
        // first key lookup fail while the request is being formatted. The field keeps the value
        // after the call returns.
        m_settings = settings;
        SetSettingsRequest request = new SetSettingsRequest();
        request.setHttpAdmin(this);
        request.setSSLData(m_keystore,m_truststore);
        if(!httpserverManuallySet)
          request.run();
        else
          request.run(m_httpserverurl);
     }

    /*
     * format of set properties request
     * <AdminRequest>
     *    <SetProperties>
     *       <IndexDef>   (optional)
     *         <Host> </Host>
     *         <Port> </Port>
     *      </IndexDef>
     *      <Property>
     *       <Key> </Key>
     *       <Value> </Value>
     *      </Property>
     *      <Property>
     *       ...
     *      </Property>
     *      ...
     *    </SetProperties>
     * </AdminRequest>
     */
    public void formatSetSettingsRequest(XMLWriter w) throws SAXException, IOException {
      // start, header
      w.startDocument();
      w.startElement("AdminRequest",2);

      // method name
      w.startElement("SetProperties");
      // index definition
      if (indexServerLocation != null) {
        w.startElement("IndexDef");
        w.dataElement("Host", indexServerLocation.getHost());
        w.dataElement("Port", String.valueOf(indexServerLocation.getPort()));
        w.endElement("IndexDef");}
      // "key/value" list
      String key = m_settings.getFirstKey();
      // The settings are walked with their own key cursor: getFirstKey restarts it and getNextKey
      // advances it until null. Each key to set is written as one Property holding both Key and
      // Value, in the order the cursor returns them. m_settings must be non-null when this runs,
      // which is why setSettings stores it before it starts the request.
      while (key != null)
      {
        w.startElement("Property");
        w.dataElement("Key", key);
        w.dataElement("Value", m_settings.getValue(key));
        key = m_settings.getNextKey();
        w.endElement("Property");
      }
      // keys to remove are sent without a value
      key = m_settings.getFirstKeyForRemoval();
      // A second pass, over the keys marked for removal, uses a separate cursor. Each one goes out
      // as a Property with a Key and no Value element, which is the only difference from the pass
      // above. If no keys are marked, no Property elements follow the ones already written.
      while (key != null)
      {
        w.startElement("Property");
        w.dataElement("Key", key);
        key = m_settings.getNextKeyForRemoval();
        w.endElement("Property");
      }

      // method end
      w.endElement("SetProperties");
      w.endElement("AdminRequest");
      w.endDocument();
    }

  /**
   * replicates one or more trex indexes from master(default) to slave servers
   * Trex administration call: replicateIndices
   * Throws TrexException
   *
   */
  @Override
  public void replicateIndices() throws TrexException {
    ReplicateIndicesRequest repliReq = new ReplicateIndicesRequest();
    repliReq.setHttpAdmin(this);
    repliReq.setSSLData(m_keystore,m_truststore);
    if(!httpserverManuallySet)
        repliReq.run();
    else
        repliReq.run(m_httpserverurl);

  }

 /**
   * delete all indexes replicated from Master to this server
   * Trex administration call: deleteReplicatedIndices
   * Throws TrexException
   *
   */
  @Override
  public void deleteReplicatedIndices() throws TrexException {
    DeleteReplicatedIndicesRequest delRepliIndReq = new DeleteReplicatedIndicesRequest();
    delRepliIndReq.setHttpAdmin(this);
    delRepliIndReq.setSSLData(m_keystore,m_truststore);
    if(!httpserverManuallySet)
        delRepliIndReq.run();
    else
        delRepliIndReq.run(m_httpserverurl);

  }

  /*
   * format of replicate indices request
   * <AdminRequest>
   *   <ReplicateIndices>
   *      <LogicalIndex> </LogicalIndex>    (optional)
   *      <IndexLAISOList>                  (optional)
   *         <IndexLAISO>
   *         <IndexID> </IndexID>
   *         <LAISO> </LAISO>
   *         </IndexLAISO>
   *         <IndexLAISO>
   *         </IndexLAISO>
   *         ...
   *      </IndexLAISOList>
   *   </ReplicateIndices>
   * </AdminRequest>
   */
  public void formatReplicateIndicesRequest(XMLWriter w) throws SAXException, IOException {
    IndexLaiso il = null;
    // start, header
    w.startDocument();
    // LogicalIndex is left out when it is null or an empty string, so an empty value never reaches
    // the server as an element.
    w.startElement("AdminRequest",2);

    // method name
    w.startElement("ReplicateIndices");
    // logical index
    if (logicalIndex != null && !logicalIndex.equals("")) w.dataElement("LogicalIndex", logicalIndex);
    // index/laiso list
    if (indexLaisoList != null && indexLaisoList.countIndexLaisoList() != 0)
    {
      // The whole IndexLAISOList element is left out when the list is null or empty. The delete
      // request below writes it in every case.
      w.startElement("IndexLAISOList");
      for (int j = 0; j < indexLaisoList.countIndexLaisoList(); j++)
      {
        w.startElement("IndexLAISO");
        // The first pass calls getFirstIndexLaiso, which restarts the list's own cursor. Later
        // passes call getNextIndexLaiso, so a list of three entries is read as first, next, next.
        // The count is read again on every pass, so the list must not change while this loop runs.
        if (j == 0) il = indexLaisoList.getFirstIndexLaiso();
        else il = indexLaisoList.getNextIndexLaiso();
        w.dataElement("IndexID", il.getIndexId());
        w.dataElement("LAISO", il.getLaiso());
        w.endElement("IndexLAISO");
      }
      w.endElement("IndexLAISOList");
    }
    // method end
    w.endElement("ReplicateIndices");
    w.endElement("AdminRequest");
    w.endDocument();
  }

  /*
   * format of delete replicated indices request
   * <AdminRequest>
   *   <DeleteReplicatedIndices>
   *      <IndexLAISOList>
   *         <IndexLAISO>
   *         <IndexID> </IndexID>
   *         <LAISO> </LAISO>
   *         </IndexLAISO>
   *         <IndexLAISO>
   *         </IndexLAISO>
   *         ...
   *      </IndexLAISOList>
   *   </DeleteReplicatedIndices>
   * </AdminRequest>
   */
  public void formatDeleteReplicatedIndicesRequest(XMLWriter w) throws SAXException, IOException {
    // start, header
    w.startDocument();
    w.startElement("AdminRequest");

    // method name
    w.startElement("DeleteReplicatedIndices");
    // index/laiso list
    w.startElement("IndexLAISOList");
    // indexLaisoList is read here without a null check, so it must be set for this request. An
    // empty list still produces an empty IndexLAISOList element. The first pass restarts the list
    // cursor in the same way as in the replicate request.
    for (int i = 0; i < indexLaisoList.countIndexLaisoList(); i++)
    {
      IndexLaiso il;
      if (i == 0) il = indexLaisoList.getFirstIndexLaiso();
      else il = indexLaisoList.getNextIndexLaiso();
      w.startElement("IndexLAISO");
      w.dataElement("IndexID", il.getIndexId());
      w.dataElement("LAISO", il.getLaiso());
      w.endElement("IndexLAISO");
    }
    w.endElement("IndexLAISOList");
    // method end
    w.endElement("DeleteReplicatedIndices");
    w.endElement("AdminRequest");
    w.endDocument();
  }


  /*
   * format of defineIndexAttribute request
   * <AdminRequest>
   *	 <DefineIndexAttribute>
   *		<IndexID> </IndexID>
   *		<DocAttribute>
   *			<Name> </Name>
   *			<Type> </Type>
   *			<TextMiningFlag> </TextMiningFlag>
   *			<DefaultWeight> </DefaultWeight>   (optional)
   *			<Group> </Group>                   (optional)
   *			<ImplementationFlags> </ImplementationFlags> (optional)
   *			<ImplementationParams> </ImplementationParams> (optional)
   *		</DocAttribute>
   *	 </DefineIndexAttribute>
   * </AdminRequest>
   */
  public void formatDefineAttributeRequest(XMLWriter w) throws SAXException, IOException {
    // start, header
    w.startDocument();
    w.startElement("AdminRequest");

    // method name
    w.startElement("DefineIndexAttribute");
    w.dataElement("IndexID", indexId);
    // Inside DocAttribute, Name, Type and TextMiningFlag are always written. DefaultWeight and
    // ImplementationFlags are left out when they equal -1, and Group and ImplementationParams are
    // left out when they are null. So a weight of 0 is sent, while -1 is not. attributeDefinition
    // must be non-null.
    w.startElement("DocAttribute");

    // document attribute name
    w.dataElement("Name", attributeDefinition.getName());
    // document attribute type
    w.dataElement("Type", attributeDefinition.getType());
    // is the attribute text mining relevant
    if (attributeDefinition.getTextMiningRelevant())
      w.dataElement("TextMiningFlag", "YES");
    else
      w.dataElement("TextMiningFlag", "NO");
    // what is the default weight of the attribute
    if (attributeDefinition.getDefaultWeight() != -1)
      w.dataElement("DefaultWeight", String.valueOf(attributeDefinition.getDefaultWeight()));
    // is the attribute in a group with other attributes?
    if (attributeDefinition.getGroup() != null)
      w.dataElement("Group", attributeDefinition.getGroup());
    // what implementation flags is used
    if (attributeDefinition.getImplementationFlags() != -1)
      w.dataElement("ImplementationFlags", String.valueOf(attributeDefinition.getImplementationFlags()));
    // what implementation parameters is used?
    if (attributeDefinition.getImplementationParameters() != null)
      w.dataElement("ImplementationParams", attributeDefinition.getImplementationParameters());

    w.endElement("DocAttribute");
    w.endElement("DefineIndexAttribute");
    w.endElement("AdminRequest");
    w.endDocument();
  }


  /**
   * define an attribute for an index
   *
   * Throws TrexException
   */
  @Override
  public void defineAttribute() throws TrexException {
    DefineAttributeRequest req = new DefineAttributeRequest();
    req.setHttpAdmin(this);
    req.setSSLData(m_keystore, m_truststore);
    if(!httpserverManuallySet)
        req.run();
    else
        req.run(m_httpserverurl);
  }

  /**
   * Delete an index attribute
   *
   * Throws TrexException
   */
  @Override
  public void deleteIndexAttribute() throws TrexException {
    DeleteIndexAttributeRequest req = new DeleteIndexAttributeRequest();
    req.setHttpAdmin(this);
    req.setSSLData(m_keystore, m_truststore);
    if(!httpserverManuallySet)
        req.run();
    else
        req.run(m_httpserverurl);
  }


/*
   * format of deleteIndexAttribute request
   * <AdminRequest>
   *     <DeleteIndexAttribute>
   *          <IndexID> </IndexID>
   *          <Name> </Name>
   *     </DeleteIndexAttribute>
    </AdminRequest>
   */
  public void formatDeleteIndexAttribute(XMLWriter w) throws SAXException, IOException {

    w.startDocument();
    w.startElement("AdminRequest");
    w.startElement("DeleteIndexAttribute");
    w.dataElement("IndexID",indexId);
    // Name comes from m_docAttributeName, which has to hold the attribute name when
    // deleteIndexAttribute runs the request.
    w.dataElement("Name",m_docAttributeName);
    w.endElement("DeleteIndexAttribute");
    w.endElement("AdminRequest");
    w.endDocument();
  }

  /**
   * get indexed languages for attributes on all or on some sequencial indices given.
   * Throws TrexException
   * @return  list containing index-atribute-language information
   */
  @Override
  public IndexedLanguagesResult getIndexedLanguages() throws TrexException {
		GetIndexedLanguagesRequest getIndexedLanguagesRequest = new GetIndexedLanguagesRequest();
	getIndexedLanguagesRequest.setHttpAdmin(this);
		getIndexedLanguagesRequest.setSSLData(m_keystore, m_truststore);
	if(!httpserverManuallySet)
        	getIndexedLanguagesRequest.run();
	else
        	getIndexedLanguagesRequest.run(m_httpserverurl);
		return getIndexedLanguagesRequest.getParser().reactor.getIndexedLanguagesResult();
  }

   /*
   * format of GetIndexedLanguages request
   * <AdminRequest>
   *   <GetIndexedLanguages>
   *     <IndexIDList>
   *        <IndexID> </IndexID>
   *         ...
   *     </IndexIDList>
   *   </GetIndexedLanguages>
   * </AdminRequest>
   */
  public void formatGetIndexedLanguages(XMLWriter w) throws SAXException, IOException {
    // start, header
    w.startDocument();
    w.startElement("AdminRequest");
    // method name
    w.startElement("GetIndexedLanguages");
    w.startElement("IndexIDList" );
    // A null list still produces an empty IndexIDList element, so the request always has the same
    // shape. Entries are cast to String, so any other type fails here.
    if(indexIdList != null) {
	  for(int i=0;i<indexIdList.size();i++) {
		String nextVal = (String)indexIdList.get(i);
    w.dataElement("IndexID" , nextVal);
	  }
	}

    w.endElement("IndexIDList" );
    w.endElement("GetIndexedLanguages");
    w.endElement("AdminRequest");
    w.endDocument();
  }

	/* TNS
	 * format of get topology request
	 * <AdminRequest>
	 *   <GetTopology>
	 *     <Path> </Path>
	 *   </GetTopology>
	 * </AdminRequest>
     */
    public void formatGetTopology(XMLWriter w) throws SAXException, IOException {
        w.startDocument();
        w.startElement("AdminRequest");
        w.startElement("GetTopology");
			w.dataElement("Path" , m_topologypath);
	    w.endElement("GetTopology");
        w.endElement("AdminRequest");
        w.endDocument();
	}

	/**
     * TNS
     * get index topology
     * Throws TrexException
     * @return      server topology
     */
    @Override
    public TNode getTopology() throws TrexException {
        GetTopologyRequest getTopLRequest = new GetTopologyRequest();
        getTopLRequest.setHttpAdmin(this);
        getTopLRequest.setSSLData(m_keystore, m_truststore);
        // call http admin request
        if ( m_httpserverurl != null)
        	getTopLRequest.run(m_httpserverurl);
        else
        	getTopLRequest.run();
        return getTopLRequest.getParser().reactor.getTopologyResult();
    }

	/**
     * Format SetIndexProperty request
     *
     */
    public void formatSetIndexProperty(XMLWriter w) throws SAXException, IOException {
        // start, header
        w.startDocument();
        w.startElement("AdminRequest");
        // method name
        w.startElement("SetIndexProperty");
        w.dataElement("IndexID", indexId);
        // Name and Value are always written, taken from m_propertyName and m_propertyValue.
        w.dataElement("Name", m_propertyName);
        w.dataElement("Value", m_propertyValue);

        w.endElement("SetIndexProperty" );
        w.endElement("AdminRequest");
        w.endDocument();
  }
    /**
     * Set index property
     * Throws TrexException
     */
    @Override
    public void setIndexProperty() throws TrexException{
        SetIndexPropertyRequest req = new SetIndexPropertyRequest();
        req.setHttpAdmin(this);
        req.setSSLData(m_keystore, m_truststore);
        // call http admin request
        if ( m_httpserverurl != null)
        	req.run(m_httpserverurl);
        else
        	req.run();
    }

   /**
     * Format modifyIndexReplication
     *
     */
    public void formatModifyIndexReplicationRequest(XMLWriter w) throws SAXException, IOException {
        // start, header
        w.startDocument();
        w.startElement("AdminRequest");
        // method name
        w.startElement("modifyIndexReplication");

			  w.startElement("IndexIDList" );
			  // The same handling as in formatGetIndexedLanguages: a null list gives an empty
			  // IndexIDList element, and entries must be Strings.
			  if(indexIdList != null) {
				for(int i=0;i<indexIdList.size();i++) {
					String nextVal = (String)indexIdList.get(i);
					w.dataElement("IndexID" , nextVal);
				}
			  }

			  w.endElement("IndexIDList" );

		// action is always sent as the decimal string of m_replicationAction, and sync is always
		// sent as YES or NO. Both come from fields that must be set before the request runs.
		w.dataElement("action", String.valueOf(m_replicationAction));
		if (m_sync)
			w.dataElement("sync", "YES");
		else
			w.dataElement("sync", "NO");
		w.endElement("modifyIndexReplication" );
		w.endElement("AdminRequest");
		w.endDocument();
	  }

	/**
	 * Modify replication properties of the indexes in the index id list on all related servers.
	 * The request is built from m_replicationAction and m_sync.
	 * @param action       replication action
     * @param sync         whether the execution is performed synchronously
     * @return the id returned by the server
     * Throws TrexException
     */
    @Override
    public String modifyIndexReplication(int action, boolean sync) throws TrexException{
        String ret = null;
        ModifyIndexReplicationRequest req = new ModifyIndexReplicationRequest();
        req.setHttpAdmin(this);
        req.setSSLData(m_keystore, m_truststore);
        // call http admin request
        if(!httpserverManuallySet)
        	req.run();
        else
        	req.run(m_httpserverurl);
        ret = req.getParser().getModifyIndexReplicationId();
        return ret;
    }

    /**
     * request to export the index to the given path
     * Throws TrexException
     */
    @Override
    public void exportIndex(String exportPath) throws TrexException {
        ExportIndexRequest request = new ExportIndexRequest();
        request.setHttpAdmin(this);
        request.setSSLData(m_keystore, m_truststore);
        // This is stored before run() because formatExportIndexRequest reads the exportPath field,
        // not the argument.
        this.exportPath = exportPath;
        if(!httpserverManuallySet)
            request.run();
        else
            request.run(m_httpserverurl);
    }

   /**
     * Format exportIndex
     *
     */
    public void formatExportIndexRequest(XMLWriter w) throws SAXException, IOException {
        // start, header
        w.startDocument();
        w.startElement("AdminRequest");
        // method name
        w.startElement("exportIndex");
		    w.dataElement("IndexID", indexId);
		    w.dataElement("exportPath", exportPath);
		    // exportForceFlag is always sent, as YES or NO.
		    if(exportForceFlag)
			    w.dataElement("exportForceFlag", "YES");
		    else
			    w.dataElement("exportForceFlag", "NO");
		
        
		    w.endElement("exportIndex");
		    w.endElement("AdminRequest");
		    w.endDocument();
	  }

     /**
     * format of call activatePythonExtension;
     * uses m_extensionName and m_extensionPosition if set
     */
    public void formatActivatePythonExtensionRequest(XMLWriter w) throws SAXException, IOException {
        w.startDocument();
        w.startElement("AdminRequest");
        w.startElement("ActivatePythonExtension");
			  w.dataElement("IndexID", indexId);
            // IndexID is always sent. extensionName and extensionPosition are written only when
            // their fields are non-null.
            if ( m_extensionName != null){
                  w.dataElement("extensionName", m_extensionName);
            }
            if ( m_extensionPosition != null){
                  w.dataElement("extensionPosition", m_extensionPosition);
            }
	    w.endElement("ActivatePythonExtension" );
		  w.endElement("AdminRequest");
		    w.endDocument();
    }

	/**
     * set Python-Extension in PE-Chain.
     * Throws TrexException
	 * @param _extensionName    name of the extension
	 * @param _extensionPosition    position of the extension
     */
    @Override
    public void activatePythonExtension(String _extensionName, String _extensionPosition) throws TrexException{
        ActivatePythonExtension req = null;

        req = new ActivatePythonExtension();
        // Both fields are overwritten on every call, so a null argument clears a value left by an
        // earlier call. Null values are then left out of the request.
        m_extensionName = _extensionName;
        m_extensionPosition = _extensionPosition;

        req.setHttpAdmin(this);
        req.setSSLData(m_keystore, m_truststore);
        // call http admin request
        if(!httpserverManuallySet)
            req.run();
        else
            req.run(m_httpserverurl);
    }

   /**
     * format of call deactivatePythonExtension;
     * uses m_extensionName if set
     */
    public void formatDeactivatePythonExtensionRequest(XMLWriter w) throws SAXException, IOException {
        w.startDocument();
        w.startElement("AdminRequest");
        w.startElement("DeactivatePythonExtension");
			  w.dataElement("IndexID", indexId);
            if ( m_extensionName != null){
                  w.dataElement("extensionName", m_extensionName);
            }
		    w.endElement("DeactivatePythonExtension" );
		    w.endElement("AdminRequest");
		    w.endDocument();
    }

	/**
     * deactivate Python-Extension in PE-Chain.
     * Throws TrexException
	 * @param _extensionName    name of the extension
     */
    @Override
    public void deactivatePythonExtension(String _extensionName) throws TrexException{
        DeactivatePythonExtension req = null;

        req = new DeactivatePythonExtension();
        // The field is overwritten on every call. A null name leaves extensionName out of the
        // request.
        m_extensionName = _extensionName;

        req.setHttpAdmin(this);
        req.setSSLData(m_keystore, m_truststore);
        // call http admin request
        if(!httpserverManuallySet)
            req.run();
        else
            req.run(m_httpserverurl);
    }

	/**
    * format of call PreloadIndex
    */
    public void formatPreloadIndexRequest(XMLWriter w) throws SAXException, IOException {
        w.startDocument();
        w.startElement("AdminRequest");
        w.startElement("PreloadIndex");
        LoadIndex li = null;
        // _loadIndexList must be non-null, and every entry must be a LoadIndex. The size is read
        // once before the loop. An empty list yields an empty PreloadIndex element. TMIndexFlag is
        // sent as YES or NO.
        int iSize = _loadIndexList.size();
        for (int iLauf = 0; iLauf < iSize; iLauf++) {
            li = (LoadIndex) _loadIndexList.get(iLauf);
            w.startElement("LoadIndex");
			w.dataElement("IndexID", li.getIndexID());
		    w.dataElement("LAISO", li.getLanguage());
		    w.dataElement("AttrName", li.getAttrName());
		    w.dataElement("TMIndexFlag", li.getTMFlag()? "YES":"NO");
		    w.endElement("LoadIndex");
         }
        w.endElement("PreloadIndex" );
        w.endElement("AdminRequest");
        w.endDocument();
    }

    /**
     * Preloading index
     * Throws TrexException
     */
    @Override
    public void preloadIndex() throws TrexException {

    PreloadIndexRequest req = null;
    req = new PreloadIndexRequest();
    req.setHttpAdmin(this);

    if(!httpserverManuallySet)
         req.run();
    else
        req.run(m_httpserverurl);
    }

   	/**
    * format of call UnloadIndex
    */
    public void formatUnloadIndexRequest(XMLWriter w) throws SAXException, IOException {
        w.startDocument();
        w.startElement("AdminRequest");
        w.startElement("UnloadIndex");
        LoadIndex li = null;
        // This has the same layout as the preload request; only the wrapper element differs, so
        // changes to one belong in the other as well.
        int iSize = _loadIndexList.size();
        for (int iLauf = 0; iLauf < iSize; iLauf++) {
            li = (LoadIndex) _loadIndexList.get(iLauf);
            w.startElement("LoadIndex");
			w.dataElement("IndexID", li.getIndexID());
		    w.dataElement("LAISO", li.getLanguage());
		    w.dataElement("AttrName", li.getAttrName());
		    w.dataElement("TMIndexFlag", li.getTMFlag()? "YES":"NO");
		    w.endElement("LoadIndex");
         }
        w.endElement("UnloadIndex" );
        w.endElement("AdminRequest");
        w.endDocument();
    }


    /**
     * Unloading index
     *
     * Throws TrexException
     */
    @Override
    public void unloadIndex() throws TrexException {

    UnloadIndexRequest req = null;
    req = new UnloadIndexRequest();
    req.setHttpAdmin(this);

    if(!httpserverManuallySet)
         req.run();
    else
        req.run(m_httpserverurl);
    }

   /*
     * format of getAttr4Indexes request
     * <AdminRequest>
     *   <GetAttr4Indexes>
     *     <IndexIDList>
     *        <IndexID> </IndexID>
     *         ...
     *     </IndexIDList>
     *   </GetAttr4Indexes>
     * </AdminRequest>
     */
    public void formatgetAttr4Indexes(XMLWriter w) throws SAXException, IOException {
        w.startDocument();
        w.startElement("AdminRequest");
        w.startElement("GetAttr4Indexes");
		// indexIdList is dereferenced here without a null check, so it must be set before this
		// request runs. formatGetIndexedLanguages turns a null list into an empty element; this
		// method does not. Every entry must be a String, or the cast fails while the request is
		// being written.
		Iterator it = indexIdList.iterator();
		w.startElement("IndexIDList");
		while(it.hasNext()){
			w.dataElement("IndexID", (String)it.next());
		}
        w.endElement("IndexIDList" );
        w.endElement("GetAttr4Indexes");
        w.endElement("AdminRequest");
		    w.endDocument();
    }

    /**
     * Getting all search attributes for given indexids
     * @return   Attr4IndexList
     * @exception TrexException
     */
    @Override
    public Attr4IndexList getAttr4Indexes() throws TrexException {
    GetAttr4IndexesRequest req = null;
    req = new GetAttr4IndexesRequest();
    req.setHttpAdmin(this);

    //exec. Request
    if(!httpserverManuallySet)
         req.run();
    else
        req.run(m_httpserverurl);

		//get Result
		return req.getParser().reactor.getGetAttr4IndexesResult();

  } //getAttr4Indexes

  /*
     * format of IndexExists request
     * <AdminRequest>
     *   <IndexExists>
     *     <IndexIDList>
     *        <IndexID> </IndexID>
     *         ...
     *     </IndexIDList>
     *   </IndexExists>
     * </AdminRequest>
     */
    public void formatIndexExists(XMLWriter w) throws SAXException, IOException {
        w.startDocument();
        w.startElement("AdminRequest");
        w.startElement("IndexExists");
		// The same rules apply as for the attribute request: indexIdList must be non-null and must
		// hold only Strings. An empty list yields an empty IndexIDList element.
		Iterator it = indexIdList.iterator();
		w.startElement("IndexIDList");
		while(it.hasNext()){
			w.dataElement("IndexID", (String)it.next());
			}
        w.endElement("IndexIDList" );
        w.endElement("IndexExists");
        w.endElement("AdminRequest");
		    w.endDocument();
    }

    /**
     * Checks if indices exist
     * @return   IndexExists list
     * @exception TrexException
     */
    @Override
    public ArrayList<IndexExistsInfo> indexExists() throws TrexException {
    GetIndexExistsRequest req = null;
    req = new GetIndexExistsRequest();
    req.setHttpAdmin(this);

    //exec. Request
    if(!httpserverManuallySet)
         req.run();
    else
        req.run(m_httpserverurl);

		//get Result
		return req.getParser().reactor.getIndexExistsResult();

  } //indexExists

     /*
     * format of call mergeDeltaIndex
     * <AdminRequest>
     *    <mergeDeltaIndex>
     *      <IndexID> </IndexID>
     *      <LAISO> </LAISO>        (optional)
     *    </mergeDeltaIndex>
     * </AdminRequest>
     */
    public void formatMergeDeltaIndex(XMLWriter w) throws SAXException, IOException {
        // start, header
        w.startDocument();
        w.startElement("AdminRequest");

        // method name
        w.startElement("mergeDeltaIndex");
        // index id
        w.dataElement("IndexID", indexId);
        // laiso
        if (language != null) w.dataElement("LAISO", language);

        // method end
        w.endElement("mergeDeltaIndex");
        w.endElement("AdminRequest");
        w.endDocument();
    }


    /**
     * request to merge delta index
     * <p>
     */
    @Override
    public void mergeDeltaIndex() throws TrexException {
    MergeDeltaIndexRequest req = null;
    req = new MergeDeltaIndexRequest();
    req.setHttpAdmin(this);

    //exec. Request
    if(!httpserverManuallySet)
         req.run();
    else
        req.run(m_httpserverurl);

    } //mergeDelta

     /**
     * Update the index's ticket
     * @exception TrexException
     */
    @Override
    public void updateTicket() throws TrexException {
    UpdateTicketRequest req = null;
    req = new UpdateTicketRequest();
    req.setHttpAdmin(this);
    // set the expected ticket
    req.setTicket(m_ticket);
    //exec. Request
    if(!httpserverManuallySet)
         req.run();
    else
        req.run(m_httpserverurl);

    } //updateTicket

    /*
     * format of updateTicket call
     * <AdminRequest>
     *    <updateTicket>
     *      <IndexID> </IndexID>
     *    </updateTicket>
     * </AdminRequest>
     */
    public void formatUpdateTicket(XMLWriter w) throws SAXException, IOException {
        w.startDocument();
        w.startElement("AdminRequest");
        w.startElement("updateTicket");
        w.dataElement("IndexID", indexId);
        w.endElement("updateTicket");
        w.endElement("AdminRequest");
        w.endDocument();
    }

    /*
     * format of splitIndex call
     * <AdminRequest>
     *    <splitIndex>
     *      <IndexID> </IndexID>
     *      <PartitionSpec> (optional)
     *    </splitIndex>
     * </AdminRequest>
     */
    public void formatSplitIndex(XMLWriter w) throws SAXException, IOException {
        // start, header
        w.startDocument();
        w.startElement("AdminRequest");

        // method name
        w.startElement("splitIndex");
        // index id
        w.dataElement("IndexID", indexId);
        //parts
        if (_partitionSpec != null ){
          // PartitionSpec is written only when _partitionSpec is non-null. An empty string is
          // still sent.
          w.dataElement("PartitionSpec",_partitionSpec );
        }
        // method end
        w.endElement("splitIndex");
        w.endElement("AdminRequest");
        w.endDocument();
    }


    /**
     * Split index
     * @exception TrexException
     */
    @Override
    public void splitIndex() throws TrexException {
    SplitIndexRequest req = null;
    req = new SplitIndexRequest();
    req.setHttpAdmin(this);
    //exec. Request
    if(!httpserverManuallySet)
         req.run();
    else
        req.run(m_httpserverurl);

    } //splitIndex

    /*
     * format of defineConcatAttr call
     * <AdminRequest>
     *    <defineConcatAttribute>
     *      <IndexID> </IndexID>
     *      <ConcatAttr>
     *        <Name> </Name> --new Attr's name
	 *		  <CCAttr> </CCAttr> --Attr name to be concatenated
     *        <ConcatType> </ConcatType> --type
     *      </ConcatAttr>
     *    </defineConcatAttribute>
     *  </AdminRequest>
     */
    public void formatDefineConcatAttr(XMLWriter w) throws SAXException, IOException {
        // start, header
        w.startDocument();
        w.startElement("AdminRequest");

        // method name
        w.startElement("defineConcatAttribute");
        // index id
        w.dataElement("IndexID", indexId);
		//ConcatAttribute
        w.startElement("ConcatAttr");
		//Name
		w.dataElement("Name",_ccAttr.getName());
		//Attribute's name to be concatenated
		Iterator<String> it=_ccAttr.getIterator4ConcatAttrName();
		// One CCAttr element is written per name, in the order the attribute's iterator returns
		// them. ConcatType follows after the last one.
		while(it.hasNext()){
                w.dataElement("CCAttr",it.next());
		}
		w.dataElement("ConcatType",_ccAttr.getConcatType());

		// method end
        w.endElement("ConcatAttr");
        w.endElement("defineConcatAttribute");
        w.endElement("AdminRequest");
        w.endDocument();
    }

    /**
     * Define ConcatAttribute
     * @exception TrexException
     */
    @Override
    protected void defineConcatAttr(ConcatAttribute ccAttr) throws TrexException {
    DefineConcatAttrRequest req = null;
    req = new DefineConcatAttrRequest();
    req.setHttpAdmin(this);
    // This is assigned before run() because formatDefineConcatAttr reads _ccAttr. A null value
    // fails as soon as the name is written.
    _ccAttr=ccAttr;
    //exec. Request
    if(!httpserverManuallySet)
         req.run();
    else
        req.run(m_httpserverurl);

  } //defineConcatAttr


    /*
     * format of executeCommand call
     * <AdminRequest>
     *    <executeCommand>
     *      <host> </host>
     *      <filePath> </filePath>
     *      <cmd> </cmd>
     *    </executeCommand>
     * </AdminRequest>
     */
    public void formatExecuteCommand(XMLWriter w) throws SAXException, IOException {
        // start, header
        w.startDocument();
        w.startElement("AdminRequest");

        // method name
        w.startElement("executeCommand");
        // host, path and cmd
        w.dataElement("host",_host==null?"":_host);
        // A null host, path or command is sent as an empty element, so all three elements are
        // always present.
        w.dataElement("filePath",_path==null?"":_path );
        w.dataElement("cmd",_cmd==null?"":_cmd );

        // method end
        w.endElement("executeCommand");
        w.endElement("AdminRequest");
        w.endDocument();
    }

    /**
     * Execute the given command
     * @param host
     * @param path
     * @param cmd
     * @return the result string returned by the server
     * @exception TrexException
     */
  @Override
  protected String executeCommand(String host,String path,String cmd) throws TrexException {
    String response=null;
    ExecuteCommandRequest req = null;
    req = new ExecuteCommandRequest();
    req.setHttpAdmin(this);
    // The arguments go into fields before run() because formatExecuteCommand reads _host, _path
    // and _cmd rather than parameters. They keep their values after the call until the next
    // executeCommand.
    _host=host;
    _path=path;
    _cmd=cmd;
    //exec. Request
    if ( !httpserverManuallySet )
      req.run();
    else
      req.run(m_httpserverurl);

    //get the result
    response=req.getParser().getExecuteCommandResult();
    return response;
  }

  /* end class HttpAdmin ----------------------------------------------------- */
}
