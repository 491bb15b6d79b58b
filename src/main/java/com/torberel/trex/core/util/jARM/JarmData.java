/*
 * Builds JARM and SAT tracing request headers for an outgoing call, either set on an
 * HttpURLConnection or appended as text lines to a StringBuffer. Both setJarmHeaderData overloads
 * first let the passport's trace flag replace the caller's SAT switch. They then call setMembers
 * to fill the string fields from the passport, the caller principal, the current thread and the
 * clock, and finally emit each non-null field under its header name. The constructor's passport is
 * consumed by the first setMembers call, so later calls on the same instance cannot read it again.
 */
package com.torberel.trex.core.util.jARM;

import com.sap.engine.interfaces.security.SecurityThreadContext;
import com.sap.jdsr.writer.DsrIPassport;
import com.sap.tc.logging.Location;
import com.torberel.trex.core.base64.BASE64Encoder;

import java.net.HttpURLConnection;
import java.security.Principal;

public class JarmData {

  private static Location log = Location.getLocation(JarmData.class.getName());

	/**
	 * While non-null this supplies the user id, the SAT trace flag and the encoded passport bytes;
	 * setMembers sets it to null in its finally block.
	 */
	private DsrIPassport myPassport = null;

	/**
	 * None of these header values is reset between calls, so a user or passport found by an
	 * earlier call is emitted again by later calls on the same instance.
	 */
	private String	m_strSession			= null;
	private String	m_strUser					= null;
	private String	m_strApplication	= null;
	private String	m_strThreadName		= null;
	private String	m_strCurrentTime	= null;
	private String	m_strJarmIsActive	= null;
    private String  m_strSATIsActive  = null;
    private String  m_strPassport  = null;
  private String 	m_strVersion      = null;
  private String  m_strRequestTimeStamp      = null;
  private String  m_strRequestName      = null;
    
	/**
	 * Header names shared by both overloads; the passport is sent under SAP-PASSPORT rather than a
	 * Jarm-prefixed name.
	 */
	private static final String	constJarmIsActive			= "JarmIsActive";
  private static final String	constSATIsActive			= "SATIsActive";
	private static final String	constJarmSession			= "JarmSession";
	private static final String	constJarmUser					= "JarmUser";
	private static final String	constJarmApplication	= "JarmApplication";
	private static final String	constJarmThreadName		= "JarmThreadName";
	private static final String	constJarmCurrentTime	= "JarmCurrentTime";
  private static final String  constJarmPassport = "SAP-PASSPORT";
  private static final String  constJ2eeVersion = "J2eeVersion";
  private static final String  constJarmRequestName = "JarmRequestName";
  private static final String  constJarmRequestTimeStamp = "JarmRequestTimeStamp";
    
	public JarmData(DsrIPassport pass){
		myPassport = pass;
	}
    
	/**
	 * Refreshes the flag, thread and time fields on every call, but reads the user and passport
	 * from the passport object only while it is still held.
	 */
	private void setMembers(boolean bJARMOn, boolean bSATOn){
        byte[] byteArrPassport = null;
        
        // Flags become the literal strings YES or NO, so the SAT field is non-null after any call.
        if (bJARMOn)
            m_strJarmIsActive = "YES";
        else
            m_strJarmIsActive = "NO";
        
        if (bSATOn)
          m_strSATIsActive = "YES";
        else
            m_strSATIsActive = "NO";
        
		m_strThreadName = Thread.currentThread().getName();
        
		long  currentTime = System.currentTimeMillis();
		// Milliseconds since the epoch as a decimal string, taken per call rather than once per
		// instance.
		m_strCurrentTime = String.valueOf(currentTime);
        
        if (myPassport != null) {
            m_strUser = myPassport.getUserId();
            log.debugT("PassPort: UserID = " + m_strUser );
        }
        
        // Falls back to the security context's caller principal when there is no passport or it
        // gave no user id; if that principal is also null the user header is left out.
        if (m_strUser == null) {
          Principal callerPrincipal = SecurityThreadContext.getCallerPrincipal();
          if (callerPrincipal != null) {
            m_strUser = callerPrincipal.getName();
          }
          log.debugT("callerPrincipal: UserID = " + m_strUser );
        }
       
    
        // An exception from getNetPassport is only logged, which leaves the passport header out;
        // the finally block still drops the passport either way.
        try {
          if (myPassport != null) {
            log.debugT("PassPort: UserID = " + myPassport.getUserId() );

            byteArrPassport = myPassport.getNetPassport();

            if (byteArrPassport == null) {
              log.infoT("NetPassport is null");
            }
          }
        }
        catch ( Exception e ) {
          log.infoT("Exception caught for DSRPassport: " , e.getMessage()  );
        }
        finally {
          // the passport is only used once
          myPassport = null;
        }

        // A null byte array, from a missing passport, a failure or a null NetPassport, leaves
        // m_strPassport unchanged.
        if (byteArrPassport != null) {
          BASE64Encoder base64 = new BASE64Encoder();
          
          m_strPassport = base64.encode(byteArrPassport);
        }
	}
	/**
	 * Sets the headers as request properties, so it must run before the connection is opened.
	 */
	public void setJarmHeaderData(HttpURLConnection connection, boolean bJARMOn, boolean bSATOn){
    	// Check if DSR switch is activated in SAT Trace Flags
    	if (myPassport != null)
    		bSATOn = myPassport.isSATSetInTraceFlag();

        // The SAT flag is read above before this call, because setMembers nulls the passport and a
        // later read would fall back to the caller's value.
        setMembers(bJARMOn, bSATOn);
        
    	if (m_strSATIsActive != null) 
    	{
    		connection.setRequestProperty(constSATIsActive, m_strSATIsActive);
    		log.debugT(constSATIsActive + ": " + m_strSATIsActive);
    	}
    
    // Every header except SATIsActive depends on the JARM switch; with it off only SATIsActive is
    // set.
    if (bJARMOn) {
      if (m_strSession != null) {
        connection.setRequestProperty(constJarmSession, m_strSession);
        log.debugT(constJarmSession + ": " + m_strSession);
      }
      if (m_strUser != null) {
        connection.setRequestProperty(constJarmUser, m_strUser);
        log.debugT(constJarmUser + ": " + m_strUser);
      }
      if (m_strApplication != null) {
        connection.setRequestProperty(constJarmApplication, m_strApplication);
        log.debugT(constJarmApplication + ": " + m_strApplication);
      }
      if (m_strThreadName != null) {
        connection.setRequestProperty(constJarmThreadName, m_strThreadName);
        log.debugT(constJarmThreadName + ": " + m_strThreadName);
      }
      if (m_strCurrentTime != null) {
        connection.setRequestProperty(constJarmCurrentTime, m_strCurrentTime);
        log.debugT(constJarmCurrentTime + ": " + m_strCurrentTime);
      }
      if (m_strPassport != null) {
        connection.setRequestProperty(constJarmPassport, m_strPassport);
        log.debugT(constJarmPassport + ": " + m_strPassport);
      }
      if (m_strVersion != null) {
        connection.setRequestProperty(constJ2eeVersion, m_strVersion);
        log.debugT(constJ2eeVersion + ": " + m_strVersion);
      }
      if (m_strRequestName != null) {
        connection.setRequestProperty(constJarmRequestName, m_strRequestName);
        log.debugT(constJarmRequestName + ": " + m_strRequestName);
      }
      if (m_strRequestTimeStamp != null) {
        connection.setRequestProperty(constJarmRequestTimeStamp, m_strRequestTimeStamp);
        log.debugT(constJarmRequestTimeStamp + ": " + m_strRequestTimeStamp);
      }
    }

    }
	/**
	 * Same sequence as the connection overload, but writes each header as a "name: value" line
	 * ending in CRLF onto the caller's buffer.
	 */
	public void setJarmHeaderData(StringBuffer header, boolean bJARMOn, boolean bSATOn){
		// Check if DSR switch is activated in SAT Trace Flags
    if (myPassport != null)
			bSATOn = myPassport.isSATSetInTraceFlag();

		setMembers(bJARMOn, bSATOn);
        
		if (m_strSATIsActive != null) 
		{
			header.append(constSATIsActive + ":" + m_strSATIsActive + "\r\n");
			log.debugT(constSATIsActive + ": " + m_strSATIsActive);
		}
        
    if (bJARMOn) {
      if (m_strSession != null) {
        header.append(constJarmSession + ": " + m_strSession + "\r\n");
        log.debugT(constJarmSession + ": " + m_strSession);
      }
      if (m_strUser != null) {
        header.append(constJarmUser + ": " + m_strUser + "\r\n");
        log.debugT(constJarmUser + ": " + m_strUser);
      }
      if (m_strApplication != null) {
        header.append(constJarmApplication + ": " + m_strApplication + "\r\n");
        log.debugT(constJarmApplication + ": " + m_strApplication);
      }
      if (m_strThreadName != null) {
        header.append(constJarmThreadName + ": " + m_strThreadName + "\r\n");
        log.debugT(constJarmThreadName + ": " + m_strThreadName);
      }
      if (m_strCurrentTime != null) {
        header.append(constJarmCurrentTime + ": " + m_strCurrentTime + "\r\n");
        log.debugT(constJarmCurrentTime + ": " + m_strCurrentTime);
      }
      if (m_strPassport != null) {
        header.append(constJarmPassport + ": " + m_strPassport + "\r\n");
        log.debugT(constJarmPassport + ": " + m_strPassport);
      }
      if (m_strVersion != null) {
        header.append(constJ2eeVersion + ": " + m_strVersion + "\r\n");
        log.debugT(constJ2eeVersion + ": " + m_strVersion);
      }
      if (m_strRequestName != null) {
        header.append(constJarmRequestName + ": " + m_strRequestName + "\r\n");
        log.debugT(constJarmRequestName + ": " + m_strRequestName);
      }
      if (m_strRequestTimeStamp != null) {
        header.append(constJarmRequestTimeStamp + ": " + m_strRequestTimeStamp + "\r\n");
        log.debugT(constJarmRequestTimeStamp + ": " + m_strRequestTimeStamp);
      }
    }
    
  }

}
