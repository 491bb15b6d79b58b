/*
 * Sends one XML request to a search server and hands the reply to a subclass. Subclasses write the
 * request in formatRequest, read the reply in parseResponse, and may override getReturn to have
 * its code checked. run() picks a transport. One is a stored-procedure call over a pooled JDBC
 * connection. The other is run(URL, boolean) into run_it, which does an HTTP(S) POST or, for a
 * "trex" URL, passes the request to run_trex over a pooled Request. All paths share the instance
 * fields pass, bSecondTry and the timing fields. Ticket, user, SSL data, namespace and transport
 * choice must be set before run is called.
 */
package com.torberel.trex.core.util;

import com.sap.engine.services.dsr.trex.ClientPassportManager;
import com.sap.jdsr.writer.DsrIPassport;
import com.sap.tc.logging.Location;
import com.torberel.trex.TrexException;
import com.torberel.trex.TrexReturn;
import com.torberel.trex.core.TrexConfigManager;
import com.torberel.trex.core.TrexFactory;
import com.torberel.trex.core.maxDB.DBProcPoolManager;
import com.torberel.trex.core.net.BufferedInput;
import com.torberel.trex.core.net.BufferedOutput;
import com.torberel.trex.core.net.Request;
import com.torberel.trex.core.net.RequestPoolManager;
import com.torberel.trex.core.net.SAP_STRING;
import com.torberel.trex.core.net.StreamTypeException;
import com.torberel.trex.core.util.jARM.JarmData;
import com.torberel.trex.core.util.jARM.TREXIMonitor;
import com.torberel.trex.tns.TNSClient;
import com.torberel.trex.util.xmlwriter.XMLWriter;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.ProtocolException;
import java.net.URL;
import java.net.UnknownHostException;
import java.sql.Blob;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.Locale;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * Subclasses supply formatRequest and parseResponse. getReturn returns null here, so the
 * return-code checks at the end of each transport are skipped unless a subclass overrides it.
 */
public abstract class HttpRequest {
    /**
     * Sent as the MYSAPSSO2 cookie, either as an HTTP request property or as a header line in the
     * framed and stored-procedure paths. While null, no cookie is sent.
     */
    private String m_ticket = null;
    private String m_indexUser = null;
    /**
     * m_keystore and m_truststore are used only when an https URL is opened while the config says
     * the client was started by a service.
     */
    private String m_keystore = null;
    private String m_truststore = null;
    /**
     * getServerUrl uses this name-server client to look up the HTTP server. run(URL, boolean)
     * clears its cache before a retry so that the lookup is made again.
     */
    private TNSClient client = new TNSClient();

    /**
     * Decides whether run() uses run_dbProc or the URL-based path. It is set only through
     * setUseDBProv.
     */
    private boolean m_useDBProc = false;

    /**
     * Passed to the name-server client at the start of every getServerUrl lookup, so a change
     * takes effect at the next lookup.
     */
    private String _nameSpace = null;

    private static Location log = Location.getLocation(HttpRequest.class.getName());
    private static Location logXmlSrv = Location.getLocation(HttpRequest.class.getName() + ".XmlSrv");

    /**
     * Used for the request writer, for decoding buffered responses and for re-encoding the streams
     * that are logged or truncated.
     */
    private static final String _encoding = "UTF-8";
    /**
     * Substring matched against exception text. It decides whether run(URL, boolean) retries after
     * a parse error and whether run_it tries a second, truncated parse.
     */
    private static final String ignoreThisSAXExMsg = "XMLParser: No data allowed here";

    /**
     * The four timing fields are updated only by run(). Calling run(URL) directly leaves them
     * unchanged. _trexKernelTime changes only through setTREXKernelTimeFromResponse.
     */
    private long _clientTimeStart = 0;
    private long _clientTimeStop = 0;
    private long _clientTime = 0;
    private long _trexKernelTime = 0;

    private boolean getUseDBProc() {
        return m_useDBProc;
    }

    /**
     * Only setter for m_useDBProc. It must be called before run() for the stored-procedure path to
     * be chosen.
     */
    protected void setUseDBProv(boolean useDBProc) {
        m_useDBProc = useDBProc;
    }

    /**
     * Static, so it is shared by every instance. Each run method copies it into a local first,
     * which means an unregister during a call does not change the manager that call reports to.
     */
    static private ClientPassportManager myDsrPassportManager;

    /**
     * Replaces any manager already registered. Requests started afterwards report to m.
     */
    public static void registerClientPassportManager(ClientPassportManager m) {
        myDsrPassportManager = m;
    }

    public static void unregisterClientPassportManager() {
        myDsrPassportManager = null;
    }

    /**
     * Set to true only by run(URL, boolean) after a parse failure whose message contains
     * ignoreThisSAXExMsg. While true, run_it buffers the whole response so that a second,
     * truncated parse is possible.
     */
    private boolean bSecondTry = false;
    /**
     * Passport returned by trexCallStarted. cpmTrexCallFinished reports only while it is non-null.
     * JarmData also reads it when building monitoring headers, so it must be set before headers
     * are written.
     */
    private DsrIPassport pass = null;

    /**
     * Passes useManualHttp=true, so the given URL is used as is and no name-server lookup is made
     * before the first attempt.
     */
    public void run(URL url) throws TrexException {
        run(url, true);
    }

    /**
     * Timed entry point. The client time measured here includes waits for a pooled connection and
     * any retry made by run(URL, boolean).
     */
    public void run() throws TrexException {
        try {
            startClientTime();
            if (getUseDBProc()) {
                ClientPassportManager cpm = myDsrPassportManager;
                try {
                    // run_dbProc already reports the finish and clears pass in its own finally.
                    // The extra cpmTrexCallFinished here therefore sees pass as null and reports
                    // nothing a second time.
                    run_dbProc(cpm);
                    cpmTrexCallFinished(cpm);
                    pass = null;
                }

                catch (TrexException ex) {
                    cpmTrexCallFinished(cpm);
                    pass = null;
                    log.errorT("caught exception when doing dbProc call: " + ex.toString() + ex.extractCallstack());
                    throw ex;
                }
            } else {
                // A null URL is allowed because useManualHttp=false makes run_it fetch the URL
                // from the name server.
                run(null, false);
            }
        } finally {
            // Runs on failure as well, so the client time and kernel time are logged for failed
            // requests too.
            stopClientTime();
            log.infoT("request: " + getRequestName() + ", client time=" + getClientTime() + "[ms]" + ", kernelTime = "
                    + getTREXKernelTime() + " [ms]");
        }
    }

    /**
     * Writes three SAP_STRING frames in this order: an empty command, the XML body, then the
     * header lines. It then ends and flushes the request. Any write failure becomes a
     * TrexException with code 7262 that carries the URL.
     */
    private void sendRequestToTREXXmlServer(String xmlRequest, URL url, Request aRequest) throws TrexException {
        BufferedOutput reqOut = aRequest.out();
        if (reqOut == null) {
            logXmlSrv.errorT("BufferedOutput is null, how can this be?");
            throw new TrexException(7262, url.toString());
        }

        try {
            String command = ""; // no command for Xml request
            // need to build header;
            StringBuffer header = new StringBuffer();
            // Fills the header with "Name:value\r\n" lines for the ticket, user, monitoring data
            // and credentials.
            getHeaderVariablesAsStringBuffer(header);
            reqOut.write(new SAP_STRING(command));
            reqOut.write(new SAP_STRING(xmlRequest));
            reqOut.write(new SAP_STRING(header.toString()));
        } catch (IOException ioEx) {
            throw new TrexException(7262, url.toString(), ioEx);
        }

        // When end or flush fails, the request is closed explicitly so that a half-written stream
        // is not reused. Whether or not that close succeeds, the exception thrown carries the
        // original IOException as its cause.
        try {
            reqOut.end();
            reqOut.flush();
        } catch (IOException ioEx) {
            logXmlSrv.errorT("caught ioException when trying to close request: "
                    + TrexException.extractCallstack(ioEx));
            try {
                aRequest.close(); // explicit close
            } catch (Exception ex) {
                logXmlSrv.errorT("caught exception when trying to close request: "
                        + TrexException.extractCallstack(ex));
                throw new TrexException(7262, url.toString(), ioEx);
            }
            throw new TrexException(7262, url.toString(), ioEx);
        }
    }

    /**
     * Takes the whole response as an in-memory stream, logs a copy when debug is on, and parses it
     * with the encoding fixed to UTF-8. Failures while obtaining the stream give code 7266.
     * Failures while parsing give code 7260.
     */
    private void readResponseFromTREXXmlServer(Request aRequest) throws TrexException {
        BufferedInput resIn = aRequest.in();
        InputStream in = null;
        InputSource is = null;

        int errorCode = 7266;
        try {
            in = resIn.getByteArrayInputStream();
            if (log.beDebug()) {
                in = logResponse("XMLResponse: ", in);
            }
        } catch (IOException ex) {
            // The detail string built here is "409" (400 + 9). It is the same for both kinds of
            // stream failure.
            throw new TrexException(errorCode, String.valueOf(400 + 9), ex);
        } catch (StreamTypeException stEx) {
            throw new TrexException(errorCode, String.valueOf(400 + 9), stEx);
        }

        try {
            is = new InputSource(in);
            // The encoding is set explicitly on this path. The HTTP and stored-procedure paths
            // leave it to the parser.
            is.setEncoding(_encoding);
            parseResponse(is); // parse is in methods like Documents.
        } catch (IOException ioEx) {
            throw new TrexException(7260, ioEx.toString(), ioEx);
        } catch (StreamTypeException stEx) {
            throw new TrexException(7260, stEx.toString(), stEx);
        } catch (Exception ex) {
            throw new TrexException(7260, ex.toString(), ex);
        }
    }

    /**
     * Handles URLs with the "trex" protocol. It gets a fresh or pooled Request, opens it or reuses
     * it, sends the framed XML, reads the reply, and returns an open Request to the pool.
     */
    private void run_trex(URL url) throws TrexException {
        int errorCode = 0;

        // Method name written when a new request is opened and when a pooled one is reused.
        String path = "request.v1";
        errorCode = 7262;
        if (url == null) {
            throw new TrexException(7264, "");
        }
        // When the config manager cannot be obtained, the defaults remain in effect: a read
        // timeout of 0 and pooling switched on.
        int iTimeout = 0;
        boolean usePool = true;
        try {
            TrexConfigManager trexConfig = TrexFactory.getTrexConfigManager();
            iTimeout = trexConfig.getReadTimeout();
            usePool = trexConfig.getUsePooling();
        } catch (TrexException ex2) {
        }

        // try to communicate with TREX Xml Server directly
        Request aRequest = null;
        // Fetched even when pooling is off, because the error handling below calls
        // removePooledRequest on it either way.
        RequestPoolManager poolMgr = RequestPoolManager.getInstance();
        if (!usePool) {
            aRequest = new Request(iTimeout);
        }

        else {
            try {
                // Pooled requests are keyed by host and port. A failure from the pool is rethrown
                // as code 7262 with the URL.
                aRequest = poolMgr.getPooledRequest(url.getHost(), url.getPort(), iTimeout);
            } catch (TrexException trEx) {
                log.errorT("using RequestPooling, caught: " + trEx.extractCallstack());
                throw new TrexException(7262, url.toString(), trEx);
            }
        }

        if (aRequest == null) {
            throw new TrexException(7262, url.toString());
        }

        // The XML is formatted once, before any network work, and written as the body frame.
        String xmlRequest = getRequestAsString();
        try {
            // A pooled request may already be connected. In that case only the method is written,
            // which saves reopening the socket.
            if (aRequest.isOpen()) {
                aRequest.writeMethod(path);
                logXmlSrv.debugT("reuse of request");
            } else {
                // Open a TrexRequest on this host and port
                aRequest.open(path, url.getHost(), url.getPort());
            }
        } catch (UnknownHostException ex) {
            throw new TrexException(7262, url.toString(), ex);
        } catch (IOException ioEx) {
            throw new TrexException(7262, url.toString(), ioEx);
        }

        try {
            // A send failure removes the request from the pool, only when pooling is on, and is
            // wrapped as code 7262. The outer catch then removes it again without checking
            // usePool.
            try {
                sendRequestToTREXXmlServer(xmlRequest, url, aRequest);
            } catch (TrexException trex) {
                if (usePool) {
                    poolMgr.removePooledRequest(url.getHost(), url.getPort(), aRequest);
                }
                throw new TrexException(7262, url.toString(), trex);
            }
            readResponseFromTREXXmlServer(aRequest);
        } catch (TrexException trEx) {
            // Read and parse failures also drop this request from the pool, so the next call does
            // not reuse its connection.
            poolMgr.removePooledRequest(url.getHost(), url.getPort(), aRequest);
            throw trEx;
        } catch (Exception ex1) {
            throw new TrexException(7260, ex1.toString(), ex1);
        }

        finally {
            // A non-pooled request is closed here. Close errors are logged and not rethrown.
            try {
                if (!usePool) {
                    aRequest.close();
                }
            }

            catch (StreamTypeException stEx) {
                logXmlSrv.errorT("caught StreamTypeException when trying to close request",
                        TrexException.extractCallstack(stEx));
            }

            catch (IOException ioEx) {
                logXmlSrv.errorT("caught IOException when trying to close request",
                        TrexException.extractCallstack(ioEx));
            }

            // A request that is still open at this point is put back into the pool under its host
            // and port.
            if (aRequest.isOpen()) {
                poolMgr.putPooledRequest(url.getHost(), url.getPort(), aRequest);
            }

            // Because this check is in finally, a return code other than 0 or 1 throws here and
            // takes the place of any exception already propagating.
            TrexReturn ret = getReturn();
            if (ret != null) {
                // if return code is not NOT_IMPLEMENTED throw exception
                if (ret.getCode() != 0 && ret.getCode() != 1)
                    throw new TrexException(ret);
            }
        }
    }

    /**
     * Waits for a pooled JDBC connection, calls the stored procedure TREX_INOUT with the header
     * bytes and the request bytes, reads the result blob and parses it. The statement, the
     * connection and the passport report are always released in finally.
     */
    protected void run_dbProc(ClientPassportManager cpm) throws TrexException {
        DBProcPoolManager dbPoolMan = TrexFactory.getDBProcPoolManager();
        Connection connDBProc = null;

        // Up to 5 attempts, with a 1000 ms sleep after each one that fails, including the last. If
        // no connection is ever free, the wait is about 5000 ms before 7262 is thrown.
        int iMaxRetries = 5;
        int cnt = 0;
        int iSleepTime = 1 * 1000; // m_seconds;

        while (connDBProc == null && cnt < iMaxRetries) {
            cnt++;
            connDBProc = dbPoolMan.getConnection();
            if (connDBProc == null) {
                try {
                    log.debugT(cnt + ". try, currently no connection available going to sleep for " + iSleepTime
                            + " [ms]");
                    Thread.sleep(iSleepTime);
                } catch (InterruptedException e) {
                    // An interrupt is only logged. The loop goes on with its next attempt.
                    log.errorT("caught exception while waiting " + e.getMessage());
                }
            }
        }

        if (connDBProc == null) {
            log.debugT("no open connection available to dbproc server: " + dbPoolMan.buildConnectionName());
            throw new TrexException(7262, dbPoolMan.buildConnectionName());
        }

        CallableStatement stmt = null;
        // Records the stage a failure belongs to. It holds 7262 until the result blob has been
        // obtained and 7260 while the result is read and parsed.
        int errorCode = 0;
        InputStream in = null;
        byte[] sbAsByteArr = null;
        try {
            // if we got a connection try to send data

            if (connDBProc != null) {
                errorCode = 7262;
                if (cpm != null) {
                    // The passport is started with the connection name and the fixed tag
                    // "TREXWebServer" rather than getRequestName.
                    pass = cpm.trexCallStarted(dbPoolMan.buildConnectionName(), "TREXWebServer");
                }

                // Parameter 1 carries the header bytes, parameter 2 the request bytes, and
                // parameter 3 returns the reply as a Blob.
                stmt = connDBProc.prepareCall("CALL TREX_INOUT(?, ?, ?)");

                // need to build header;
                StringBuffer header = new StringBuffer();
                getHeaderVariablesAsStringBuffer(header);
                // The header is encoded as UTF-8 so that its length matches the byte count passed
                // to setBinaryStream.
                byte[] bA_header = header.toString().getBytes("UTF-8");
                ByteArrayInputStream bAIS_header = new ByteArrayInputStream(bA_header);
                stmt.setBinaryStream(1, bAIS_header, bA_header.length);
                sbAsByteArr = getRequestAsByteArr();
                ByteArrayInputStream ns = new ByteArrayInputStream(sbAsByteArr);
                stmt.setBinaryStream(2, ns, sbAsByteArr.length);
                // result is returned in the 3rd param
                stmt.execute();

                Blob b = null;
                b = stmt.getBlob(3);

                // From here on, SQL or IO failures are reported as parse-stage errors with code
                // 7260.
                errorCode = 7260;
                in = b.getBinaryStream();
                if (log.beDebug()) {
                    in = logResponse("XMLResponse from dbProc: ", in);
                }

                // No encoding is set on this InputSource, so the parser detects it from the data.
                InputSource is = new InputSource(in);
                parseResponse(is);
            }
        } catch (TrexException e) {
            // A TrexException from parseResponse or elsewhere is rethrown unchanged rather than
            // wrapped by the general catch below.
            throw e; // don't catch this again
        } catch (SQLException sqlEx) {
            log.errorT("caught exception when trying to contact trex via DBProc " + dbPoolMan.buildConnectionName()
                    + " ;" + sqlEx.toString() + ", " + TrexException.extractCallstack(sqlEx));
            throw new TrexException(errorCode, sqlEx.toString(), sqlEx);
        } catch (IOException ioEx) {
            log.errorT("caught exception when trying to contact trex via DBProc: "
                    + dbPoolMan.buildConnectionName() + " ;" + ioEx.toString() + ", "
                    + TrexException.extractCallstack(ioEx));
            throw new TrexException(errorCode, ioEx.toString(), ioEx);
        } catch (Exception ex) {
            log.errorT("caught exception when trying to contact trex via DBProc: " + dbPoolMan.buildConnectionName()
                    + " ;" + ex.toString() + ", " + TrexException.extractCallstack(ex));
            throw new TrexException(errorCode, ex.toString(), ex);
        } finally {
            // Statement close failures are logged at info and swallowed, so they cannot hide the
            // original exception.
            if (stmt != null) {
                try {
                    stmt.close();
                } catch (SQLException ex) {
                    log.infoT("caught SQLException while trying to close statement:  " + ex.getMessage());
                }
                stmt = null;
            }
            // Put back Connection into Pool
            if (connDBProc != null) {
                // The connection goes back to the pool on both success and failure. A leak here
                // would exhaust the pool the retry loop above waits on.
                dbPoolMan.putConnection(connDBProc);
                connDBProc = null;
            }

            cpmTrexCallFinished(cpm);
            cpm = null;
            pass = null;
        }

        // Runs only after a successful call. It accepts return codes 0 and 1 and throws for any
        // other code.
        TrexReturn ret = getReturn();
        if (ret != null) {
            // if return code is not NOT_IMPLEMENTED throw exception
            if (ret.getCode() != 0 && ret.getCode() != 1)
                throw new TrexException(ret);
        }
    } // run_dbProc(): end

    /**
     * Reports a finished call only when a manager was given and a passport is still held. Callers
     * set pass to null afterwards, so each started call is reported at most once. Exceptions from
     * the manager are logged and dropped.
     */
    protected void cpmTrexCallFinished(ClientPassportManager cpm) {
        if (cpm != null) {
            if (pass != null) {
                try {
                    cpm.trexCallFinished(0, 0);
                } catch (Exception unknownEx) {
                    log.errorT("ignore caught exception: " + extractCallstack(unknownEx));
                }
            }
        }
    }

    /**
     * Runs one attempt and retries once on codes 7262 and 7266, or on 7260 when the message
     * contains ignoreThisSAXExMsg. For example, a first failure with 7262 clears the name-server
     * cache, looks up a URL again and calls run_it a second time. A TrexException from that second
     * call leaves through this catch block and is not rewrapped by the catch(Exception) below.
     */
    public void run(URL url, boolean useManualHttp) throws TrexException {
        ClientPassportManager cpm = myDsrPassportManager;
        try {
            run_it(url, useManualHttp, cpm);
            cpmTrexCallFinished(cpm);
            pass = null;
        } catch (TrexException ex) {
            cpmTrexCallFinished(cpm);
            pass = null;

            if ((ex.getCode() == 7262) || (ex.getCode() == 7266)
                    || ((ex.getCode() == 7260) && (ex.getMsg().indexOf(ignoreThisSAXExMsg) != -1))) { // connection
                                                                                                // problem or
                                                                                                // exception happened
                                                                                                // during parsing,
                                                                                                // Try_again_with_new_url

                if (ex.getCode() != 7260) {
                    if (url != null) {
                        log.infoT("http server not reachable : " + url.toString());
                    } else {
                        log.infoT("http server not reachable");
                    }
                }

                else { // exception happened during parsing
                    log.errorT("exception happened (but try again):" + ex.toString());
                    bSecondTry = true;
                }

                // When the config cannot be read, retrying stays enabled by default.
                boolean useCacheHttpServer = true;
                try {
                    TrexConfigManager trexConfig = TrexFactory.getTrexConfigManager();
                    useCacheHttpServer = trexConfig.getCacheHttpServer();
                } catch (TrexException ex2) {
                    useCacheHttpServer = true; // default
                }

                if (useCacheHttpServer) {
                    client.clearHttpServerCache();
                    // When useManualHttp is false, run_it performs its own lookup and ignores this
                    // URL.
                    url = getServerUrl();
                    if (url != null) {
                        log.infoT("try again with new url" + url.toString());
                    }
                    try {
                        run_it(url, useManualHttp, cpm);
                    }
                    finally {
                        cpmTrexCallFinished(cpm);
                        pass = null;
                    }
                } else {
                    // With the server cache setting off, the first failure is rethrown unchanged
                    // and no retry is made.
                    throw ex;
                }
            } else {
                // different error from connection, rethrow
                throw ex;
            }
        }
        catch (Exception unknownEx) {
            // Anything other than a TrexException is reported as code 7206 with the exception's
            // text.
            log.errorT("caught exception: " + extractCallstack(unknownEx));
            throw new TrexException(7206, unknownEx.toString());
        }
        finally {
            cpm = null;
            pass = null;
        }
    }

    /**
     * Makes one attempt: it picks the URL, starts the passport, sends the "trex" protocol to
     * run_trex, and otherwise opens an HTTP(S) connection. It then POSTs the XML, checks for
     * status 200, parses the reply and decides on keep-alive. errorCode tracks the stage at which
     * a generic exception is mapped.
     */
    public void run_it(URL url, boolean useManualHttp, ClientPassportManager cpm) throws TrexException {
        TREXIMonitor monitor = new TREXIMonitor();

        // the following vars are out of try catch to allow to close them in all cases
        int errorCode = 0;
        // Stays false unless parsing succeeds and the server did not ask to close the connection.
        // The finally disconnects while it is false.
        boolean bKeepConnection = false;
        HttpURLConnection connection = null;
        OutputStreamWriter osw = null;
        InputStream in = null;
        StringBuffer tempSBuf = null; // used if partial response problems happen

        try {
            if (!useManualHttp) {
                // In automatic mode the url argument is replaced by the name-server lookup.
                url = getServerUrl();
            }

            String requestName = getRequestName();
            if (cpm != null) {
                // The passport is started before the protocol branch, so "trex" requests are
                // reported as well.
                pass = cpm.trexCallStarted(url.toExternalForm(), requestName);
            }

            if (url.getProtocol().equals("trex")) {
                // run_trex does its own return-code check. The return below skips the final check
                // of this method, though the finally still runs.
                run_trex(url);
                return;
            }

            boolean isStartedByService = true;
            try {
                TrexConfigManager confMgr = TrexFactory.getTrexConfigManager();
                // Defaults to true if the config manager fails, which keeps the SSL factory path
                // in use for https.
                isStartedByService = confMgr.getIsStartedByService();
            } catch (TrexException ex) {
                log.errorT("Problems with TrexConfigManager: " + ex.toString() + "callstack" + ex.extractCallstack());
            }
            // https only if started by service
            if (url.getProtocol().equals("https") && isStartedByService) {
                // A failure while obtaining the SSL factory falls into the general catch with 7282
                // and becomes a TrexException with code 7282.
                errorCode = 7282;
                // Not as usual but with SSL
                SSLConfigurationManager conf = SSLConfigurationManager.getInstance();
                HttpsConnectionFactory factory = conf.getHttpsConnectionFactory(m_keystore, m_truststore);
                errorCode = 7262;
                try {
                    connection = factory.getConnection(url);
                }

                catch (IOException ex) {
                    log.errorT("HttpServer: " + url.toString()
                            + " is down or not accessable. Read server from nameserver. ");
                    // Rethrown so that the outer catch wraps it as code 7262 with the URL, which
                    // run(URL, boolean) treats as retryable.
                    throw ex;
                }
            } else {
                errorCode = 7262;
                try {
                    connection = (HttpURLConnection) url.openConnection();
                }

                catch (IOException ex) {
                    log.errorT("HttpServer: " + url.toString()
                            + " is down or not accessable. Read server from nameserver. ");
                    throw ex;
                }
            }

            try {
                // Sets POST, the headers and the read timeout. getOutputStream then opens the
                // connection, so a failure at either step is reported as 7262.
                setParameter4HttpUrlConnection(connection, monitor, true, false);
                osw = new OutputStreamWriter(connection.getOutputStream(), _encoding); // _encoding ... UTF8
            }

            catch (Exception e) {
                if (osw != null) {
                    osw.close();
                    osw = null;
                }
                throw new TrexException(7262, url.toString(), e.getMessage(), e);
            }

            XMLWriter w = new XMLWriter();

            // For example, host idx with port 8351 gives ":idx:8351". A URL without an explicit
            // port gives a port of -1, which yields ":idx:-1".
            String strHostPort = ":" + url.getHost() + ":" + String.valueOf(url.getPort()); // for Jarm Monitor
            // data

            // try to get response code
            int iResponseCode = 409;
            try {
                monitor.startComponent("EP:KM:TREX:HTTP" + strHostPort);
                if (log.beDebug()) {
                    // traceXML calls formatRequest a second time just to log it, so in debug mode
                    // formatRequest must give the same output on repeated calls.
                    traceXML();
                }
                w.setOutput(osw);
                formatRequest(w);
                // Closing the writer flushes the body. getResponseCode then sends the request and
                // waits for the status.
                osw.close();

                if (log.beInfo()) {
                    logConnectionData(connection);
                }
                iResponseCode = connection.getResponseCode();

            } finally {
                // The write monitor is ended even on failure. A separate monitor is created later
                // for the parse phase.
                monitor.endComponent("EP:KM:TREX:HTTP" + strHostPort);
                monitor.endRequest();
                monitor = null;
            }

            errorCode = 7260; // from here on errors are parsing errors

            if (iResponseCode != java.net.HttpURLConnection.HTTP_OK) {
                log.errorT("Connection Response Code: " + connection.getResponseCode() + " "
                        + connection.getResponseMessage());
                // Any error body is drained before throwing, so the connection can be reused. The
                // numeric status becomes the message of the 7266 exception.
                clearInputStream(connection);
                throw new TrexException(7266, String.valueOf(connection.getResponseCode()));
            }

            in = connection.getInputStream();

            // making second parsing chance possible by copying input stream to a StringBuffer
            // before any parsing is done.
            if (bSecondTry == true) {
                // Reads the whole body into memory and re-encodes it, so that secondChance4Parsing
                // can parse the same text again after the stream is consumed.
                tempSBuf = getStringBufferFromInputStream(in);
                in = new ByteArrayInputStream(tempSBuf.toString().getBytes("UTF-8"));
            }

            if (log.beDebug()) { // in case of debug, the stream will be logged inside logResponse method
                // here the whole input stream will be used to filter partial response.
                // this can decrease the performance, therefore beDebug is necessesary.
                in = logResponse("XMLResponse: ", in);
            }

            InputSource is = new InputSource(in);
            if (is != null) {
                log.debugT("InputStream is has encoding: " + is.getEncoding());
            }

            monitor = new TREXIMonitor();
            try {
                monitor.startComponent("EP:KM:TREX:PARSE"); // end component in finally{}
                parseResponse(is); // parse is in methods like Documents.
            }

            catch (SAXException saxEx) { // second parse chance if this is a retry
                if ((bSecondTry == true) // 2nd try allowed
                        && (saxEx.getLocalizedMessage().indexOf(ignoreThisSAXExMsg) != -1)) {// known SAXPARSER msg
                    // TRY to get parsing done by truncating partial response
                    // up to 'HTTP/1.1 100 Continue'
                    secondChance4Parsing(tempSBuf);
                } else {
                    throw saxEx;
                }
            } finally { // add component monitor code to guarantee closed if exception or not
                monitor.endComponent("EP:KM:TREX:PARSE");
                monitor.endRequest();
                monitor = null;
            }

            // close inputstream and decide if keep alive or not
            if (in != null) {
                in.close();
                in = null;
            }

            // If the Connection header contains "close" in any letter case, the connection is
            // dropped. For example, " Close " is trimmed and lowercased to "close" and
            // disconnects. "Keep-Alive" or a missing header keeps the connection.
            String sKeepConn = connection.getHeaderField("Connection");
            log.debugT("Connection: " + sKeepConn);

            if ((sKeepConn != null) && (sKeepConn.trim().toLowerCase(Locale.ENGLISH).indexOf("close") != -1)) {
                bKeepConnection = false;
                log.debugT("connection will be closed");
                connection.disconnect();
            } else {
                bKeepConnection = true;
                log.debugT("connection will be kept alive");
            }
        }

        catch (TrexException e) {
            throw e; // don't catch this again
        } catch (Exception e) {
            log.errorT("caught exception: " + TrexException.extractCallstack(e));
            // if errorCode is Writer error then the error is 'connection'
            if (errorCode == 7262) {
                throw new TrexException(7262, url.toString(), e.getMessage(), e);
            }
            // in all other cases the error is in parsing
            else {
                throw new TrexException(errorCode, e.toString(), e);
            }
        }
        finally {
            // Releases the writer and the stream, drains any unread body, and disconnects unless
            // keep-alive was chosen. Close errors are only logged.
            tempSBuf = null;
            if (osw != null) {
                try {
                    osw.close();
                } catch (IOException ex) {
                    // catch exception if Tomcat or even server is not accessible
                    log.infoT("caught IOException while trying to close OutputStream:  " + ex.getMessage());
                }
                osw = null;
            }
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ex) {
                    // catch exception if Tomcat or even server is not accessible
                    log.infoT("caught IOException while trying to close InputStream:  " + ex.getMessage());
                }
                in = null;
            }
            if (connection != null) {
                clearInputStream(connection);
                if (!bKeepConnection) {
                    connection.disconnect();
                }
                connection = null;
            }
        }

        // Reached only when the attempt completed without an exception. It accepts return codes 0
        // and 1.
        TrexReturn ret = getReturn();
        if (ret != null) {
            // if return code is not NOT_IMPLEMENTED throw exception
            if (ret.getCode() != 0 && ret.getCode() != 1)
                throw new TrexException(ret);
        }
    }

    /**
     * Writes the request XML into w. A single run may call it several times (for tracing, framing
     * or the procedure call, and the POST), so it should not consume state.
     */
    public abstract void formatRequest(XMLWriter w) throws Exception;

    /**
     * Receives the reply. A SAXException whose message contains ignoreThisSAXExMsg can lead to a
     * second call on truncated text.
     */
    public abstract void parseResponse(InputSource inputSource) throws Exception;

    /**
     * Return TREX response return code.
     * 
     * @return TREX return status
     */
    public TrexReturn getReturn() {
        // Returning null turns off every return-code check in the transports.
        return null;
    }

    public void setTicket(String ticket) {
        m_ticket = ticket;
    }

    public void setIndexUser(String user) {
        m_indexUser = user;
    }

    /**
     * Only the https factory path reads these values.
     */
    public void setSSLData(String keystore, String truststore) {
        m_keystore = keystore;
        m_truststore = truststore;
    }

    /**
     * Reads the stream to its end in 64 KiB chunks and logs the text. It returns a fresh in-memory
     * UTF-8 stream because the original is exhausted.
     */
    private InputStream logResponse(String intro, InputStream in) throws IOException {
        StringBuffer sbuf = new StringBuffer();
        byte[] buf = new byte[64 * 1024];
        int read = 0;
        while ((read = in.read(buf)) != -1) {
            sbuf.append(new String(buf, 0, read, _encoding));
        }
        log.debugT(intro + sbuf);
        ByteArrayInputStream byteStream = new ByteArrayInputStream(sbuf.toString().getBytes(_encoding));
        return byteStream;
    }

    /**
     * getResponseCode here sends the request early. The later call in run_it returns the cached
     * status. Only proxy use is logged at info; the rest is logged at debug.
     */
    private void logConnectionData(HttpURLConnection connection) {
        if (connection.usingProxy()) {
            log.infoT("Proxy is used for TREX http connection");
        } else {
            log.debugT("No proxy is used for TREX http connection");
        }
        try {
            log.debugT("Connection response code:    " + connection.getResponseCode());
        } catch (IOException e) {
            log.debugT("Connection response code could not be read");
        }

        try {
            log.debugT("Connection response message: " + connection.getResponseMessage());
        } catch (IOException e) {
            log.debugT("Connection response message could not be read");
        }
        log.debugT("Date:                        " + connection.getDate());
        log.debugT("Last modified:               " + connection.getLastModified());
        log.debugT("Content length:              " + connection.getContentLength());
    }

    /**
     * Queries the name-server client repeatedly, without pausing, until it returns a non-empty
     * name or more than 500 ms have passed. One more query follows after the deadline, because
     * currentTime is updated after each check.
     */
    private URL getServerUrl() throws TrexException {
        boolean keepSearching = true;

        String serverName = "";
        java.util.Date date = new java.util.Date();
        long startTime = date.getTime();
        long currentTime = date.getTime();
        client.setNameSpace(_nameSpace);
        while (keepSearching) {
            serverName = client.getHttpServer();
            // loop until the server has been found
            if (((serverName != null) && (!serverName.equals(""))) || (currentTime > (startTime + (500)))) {
                keepSearching = false;
            }
            currentTime = System.currentTimeMillis();
        }
        if (serverName == null || serverName.equals("")) {
            // No server name within the time window gives error 7218.
            throw new TrexException(7218);
        } else {
            URL url = null;
            try {
                url = HttpServerURL.getURL(serverName);
            } catch (TrexException e) {
                // When the name cannot be turned into a URL, the error is only logged and null is
                // returned to the caller.
                log.errorT("MalformedURLException" + e.getMessage());
            }
            log.infoT("Http Server set by Name Server to " + serverName);
            return url;
        }
    }

    /**
     * Reads and discards the rest of the body so the connection can be reused. IO errors, such as
     * getInputStream failing on an error status, are logged at debug.
     */
    private void clearInputStream(HttpURLConnection connection) {
        // In case can't understand the response clear Input Stream
        // otherwise next connection may be terminated by Tomcat
        if (connection != null) {
            InputStream in = null;
            try {
                in = connection.getInputStream();
                byte[] buf = new byte[64 * 1024];
                int read = 0;
                // read into buffer until end of stream reached
                while ((read = in.read(buf)) != -1) {
                }
            } catch (IOException ex) {
                log.debugT("catched Exception while trying to clear InputStream:  " + ex.getMessage());
            }
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ex) {
                    // catch exception if Tomcat or even server is not accessible
                    log.debugT("catched Exception while trying to clear InputStream:  " + ex.getMessage());
                }
                in = null;
            }
        }
    }

    /**
     * Renders the full stack trace of throwable as text for the log calls in this class.
     */
    private static String extractCallstack(Throwable throwable) {
        java.io.StringWriter stringWriter = new java.io.StringWriter();
        throwable.printStackTrace(new java.io.PrintWriter(stringWriter));

        String stackTrace = new String(stringWriter.toString());
        stringWriter = null;

        return stackTrace;
    }

    /**
     * Formats the request into a string only to log its length and content. Formatting errors are
     * logged at debug and do not stop the request.
     */
    private void traceXML() {
        XMLWriter w = new XMLWriter();
        StringBuffer ret = null;
        java.io.StringWriter stringWriter = new java.io.StringWriter();
        w.setOutput(stringWriter);
        try {
            formatRequest(w);
        } catch (Exception e) {
            log.debugT("Cannot get search request as xml. Exception: " + e.getMessage());
        }
        ret = stringWriter.getBuffer();
        if (ret != null) {
            log.debugT("XML Request: " + ret.length() + " bytes sent: " + ret);
        }
        w = null;
    }

    /**
     * Formats the request and returns its UTF-8 bytes for the stored-procedure call. It returns
     * null if formatRequest throws.
     */
    private byte[] getRequestAsByteArr() {
        byte[] sbAsByteArr = null; // UTF8
        XMLWriter w = new XMLWriter();
        StringBuffer sb = null;
        java.io.StringWriter stringWriter = new java.io.StringWriter();
        if (w != null) {
            w.setOutput(stringWriter);
            // Try to format request.

            try {
                formatRequest(w);
            } catch (Exception e) { // fatal formatting error
                log.infoT("Cannot get request as xml. Exception: " + e.getMessage() + TrexException.extractCallstack(e));
                return null;
            }
            sb = stringWriter.getBuffer();
        }

        try {
            sbAsByteArr = sb.toString().getBytes(_encoding);
        } catch (UnsupportedEncodingException ex) {
            log.errorT("caught exception when trying to convert to " + _encoding + ": " + ex.toString() + ", "
                    + TrexException.extractCallstack(ex));
        }
        return (sbAsByteArr);
    }

    /**
     * Same formatting as getRequestAsByteArr, but returns the text for the framed protocol, or
     * null on a formatting failure.
     */
    private String getRequestAsString() {
        String retAsString = "";
        XMLWriter w = new XMLWriter();
        StringBuffer sb = null;
        java.io.StringWriter stringWriter = new java.io.StringWriter();
        if (w != null) {
            w.setOutput(stringWriter);
            // Try to format request.

            try {
                formatRequest(w);
            } catch (Exception e) { // fatal formatting error
                log.infoT("Cannot get request as xml. Exception: " + e.getMessage() + TrexException.extractCallstack(e));
                return null;
            }
            sb = stringWriter.getBuffer();
        }

        retAsString = sb.toString();
        return (retAsString);
    }

    /**
     * Strips the leftovers of an interim status line and parses the rest.
     * truncateStringBufferFromRubbish always returns a stream, so this returns true whenever
     * parseResponse completes.
     */
    private boolean secondChance4Parsing(StringBuffer sbuf) throws SAXException, IOException, Exception {
        log.debugT("XMLResponse: 2nd chance: ");

        InputStream in = truncateStringBufferFromRubbish(sbuf, "HTTP/1.1 100 Continue");
        if (in != null) {
            if (log.beDebug()) {
                in = logResponse("after truncating: ", in);
            }
            InputSource is = new InputSource(in);
            parseResponse(is);
            return true;
        }
        return false;
    }

    /**
     * Collects every byte before decoding them once as UTF-8, so multibyte characters are not
     * split between reads.
     */
    private StringBuffer getStringBufferFromInputStream(InputStream in) throws IOException {
        StringBuffer sbuf = new StringBuffer();
        byte[] buf = new byte[64 * 1024];
        ByteArrayInputStream byteStream = null;
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        int read = 0;

        while ((read = in.read(buf)) != -1) {
            bytes.write(buf, 0, read);
        }
        sbuf.append(new String(bytes.toByteArray(), _encoding));
        return sbuf;
    } // getStringBufferFromInputStream END

    /**
     * If the marker is found, it keeps the text from the next "<?" after it. Failing that, it
     * keeps everything up to and including the last '>' before the marker, and failing that,
     * everything before the marker. For example, "<a/>HTTP/1.1 100 Continue<?xml?><r/>" keeps
     * "<?xml?><r/>". Without the "<?" part, it keeps "<a/>". If the marker is missing, the whole
     * text is returned.
     */
    private InputStream truncateStringBufferFromRubbish(StringBuffer sbuf, String truncateThis) throws IOException {
        int len = truncateThis.length();
        ByteArrayInputStream byteStream = null;
        String tmp = sbuf.toString();
        sbuf = null;
        int iPos = tmp.indexOf(truncateThis);
        InputStream in = null;

        if (iPos != -1) {
            int iPosTruncateThis = iPos;
            log.debugT("found: " + truncateThis + "; at position <" + iPos + "> in response:  " + tmp);
            // take everything from the next XML declaration on
            iPos = tmp.indexOf("<?", iPos);
            if (iPos != -1) {
                byteStream = new ByteArrayInputStream(tmp.substring(iPos).getBytes(_encoding));
            } else {
                // no XML declaration was found, so take everything up to the closing tag being probably near
                iPos = tmp.lastIndexOf('>', iPosTruncateThis);
                if (iPos != -1) {
                    byteStream = new ByteArrayInputStream(tmp.substring(0, iPos + 1).getBytes(_encoding));
                } else {
                    log.infoT("no closing tag found before : " + truncateThis + " ??? How can this be!!!  Response: "
                            + tmp);
                    byteStream = new ByteArrayInputStream(tmp.substring(0, iPosTruncateThis).getBytes(_encoding));
                }
            }
            return byteStream;
        }

        log.debugT(truncateThis + "was not found; at position in response:  " + tmp);
        // need to get a stream anyway to setup xerces later
        byteStream = new ByteArrayInputStream(tmp.getBytes(_encoding));
        return byteStream;
    } // truncateStringBufferFromRubbish END

    /**
     * Prepares the POST: keep-alive, ticket cookie, user and credential headers, optional
     * monitoring headers and the read timeout. It must run before getOutputStream, because request
     * properties cannot be changed once the connection is opened.
     */
    private void setParameter4HttpUrlConnection(HttpURLConnection connection, TREXIMonitor monitor, boolean bMonitorOn,
            boolean bSATOn) throws ProtocolException {
        // connection data
        TrexConfigManager cfgMgr = null;
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Connection", "Keep-Alive");
        if (m_ticket != null) {
            connection.setRequestProperty("Cookie", "MYSAPSSO2=" + m_ticket);
            log.debugT("Ticket was set");
        }
        if (m_indexUser != null) {
            connection.setRequestProperty("TREXUser", m_indexUser);
            log.debugT("TREX user was set");
        }

        // These default to empty strings, so if the config manager is unavailable the credential
        // headers are still sent, with empty values. Only a null from the config leaves a header
        // out.
        String user = "";
        String pw = "";
        try {
            cfgMgr = TrexFactory.getTrexConfigManager();
        } catch (TrexException ex) {
            log.errorT("caught exception: " + ex.toString() + ", " + ex.extractCallstack());
        }

        if (cfgMgr != null) {
            user = cfgMgr.getDBProcUser();
            pw = cfgMgr.getDBProcPW();
        }

        if (user != null) {
            connection.setRequestProperty("TREX_User", user);
        }
        if (pw != null) {
            connection.setRequestProperty("TREX_PW", pw);
        }

        // if jarm data was provided set then fill header data
        if (bMonitorOn && monitor.getUseJarm()) {
            try {
                JarmData JarmDat = new JarmData(pass);
                JarmDat.setJarmHeaderData(connection, bMonitorOn, bSATOn);
            } catch (Exception e) {
                log.errorT(e.getMessage());
            }
        }

        int readTimeOut = 0;
        if (cfgMgr != null) {
            readTimeOut = cfgMgr.getReadTimeout();
        }

        // The timeout stays 0 when no config is available. For HttpURLConnection, 0 means reads
        // never time out.
        connection.setReadTimeout(readTimeOut); // default=0 -> infinite

        if (log.beDebug()) {
            log.debugT("set readTimeout to: " + connection.getReadTimeout() + " [ms]");
        }

    } // setParameter4HttpUrlConnection

    /**
     * Builds the same data as setParameter4HttpUrlConnection, but as text lines for the framed and
     * stored-procedure paths. For example, ticket "abc" adds "Cookie:MYSAPSSO2=abc\r\n". The order
     * is cookie, user, monitoring data, TREX_User, TREX_PW.
     */
    private void getHeaderVariablesAsStringBuffer(StringBuffer header) {
        if (m_ticket != null) {
            header.append("Cookie:MYSAPSSO2=" + m_ticket + "\r\n");
            log.debugT("Ticket was set");
        }
        if (m_indexUser != null) {
            header.append("TREXUser:" + m_indexUser + "\r\n");
            log.debugT("TREX user was set");
        }

        // if jarm data was provided set then fill header data
        TREXIMonitor monitor = new TREXIMonitor();
        if (monitor.getUseJarm()) {
            try {
                JarmData JarmDat = new JarmData(pass);
                JarmDat.setJarmHeaderData(header, true, false);
            } catch (Exception e) {
                log.errorT(e.getMessage());
            }
        }

        String user = "";
        String pw = "";
        try {
            TrexConfigManager cfgMgr = TrexFactory.getTrexConfigManager();
            user = cfgMgr.getDBProcUser();
            pw = cfgMgr.getDBProcPW();
        } catch (TrexException ex) {
            log.errorT("caught exception: " + ex.toString() + ", " + ex.extractCallstack());
        }

        if (user != null) {
            header.append("TREX_User:" + user + "\r\n");
        }
        if (pw != null) {
            header.append("TREX_PW:" + pw + "\r\n");
        }
    } // getHeaderVariablesAsStringBuffer();

    // ***********************************
    // nameSpace processing begin
    // ***********************************
    protected void setNameSpace(String nameSpace) {
        // Takes effect at the next getServerUrl call, which passes it to the name-server client.
        _nameSpace = nameSpace;
    }

    protected String getNameSpace() {
        return _nameSpace;
    }

    protected String getRequestName() {
        // The class's simple name is appended. For example, a subclass Search gives
        // "TREXWebServer/Search", and an anonymous subclass has an empty simple name, giving
        // "TREXWebServer/".
        return new String("TREXWebServer" + "/" + getClass().getSimpleName());
    }

    // ***********************************
    // nameSpace processing end
    // ***********************************

    // ***********************************
    // clientTime processing begin
    // ***********************************

    private void startClientTime() {
        // Setting the stop time equal to the start time keeps them consistent until stopClientTime
        // runs.
        _clientTimeStop = _clientTimeStart = System.currentTimeMillis();
    }

    private void stopClientTime() {
        _clientTimeStop = System.currentTimeMillis();
        // For example, a start of 1000 and a stop of 1250 give a client time of 250 ms.
        _clientTime = _clientTimeStop - _clientTimeStart;
    }

    /**
     * Zero until the first run() completes, and updated only by run().
     */
    protected long getClientTime() {
        return _clientTime;
    }

    protected void setTREXKernelTimeFromResponse(long kernelTime) {
        // Stores the value that run() logs as kernelTime. It keeps its last value until set again.
        _trexKernelTime = kernelTime;
        log.infoT("setTREXKernelTimeFromResponse= " + kernelTime + " [ms]");
    }

    protected long getTREXKernelTime() {
        return _trexKernelTime;
    }
    // ***********************************
    // clientTime processing end
    // ***********************************

}
