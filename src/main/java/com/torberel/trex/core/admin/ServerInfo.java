/*
 * Serializable description of one server. It holds host and port, URL, an active flag, a type code
 * from the SERVER_TYPE_ constants, an optional group, and a list of process IDs read through a
 * rewindable cursor. Type, group and PID list have protected setters, so only this package and
 * subclasses fill them, while setURL is public. clear() resets every field, including the PID
 * cursor.
 */
package com.torberel.trex.core.admin;

import com.torberel.trex.core.util.Location;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ServerInfo implements Serializable {
    private static final long serialVersionUID = 6143744301571531862L;// Server types

    public static final int SERVER_TYPE_UNKNOWN = -1;

    public static final int SERVER_TYPE_INDEX_SERVER = 0;

    public static final int SERVER_TYPE_QUEUE_SERVER = 1;

    public static final int SERVER_TYPE_PREPROCESSOR = 2;

    public static final int SERVER_TYPE_HTTP_SERVER = 3;

    public static final int SERVER_TYPE_NAME_SERVER = 4;

    public static final int SERVER_TYPE_RFC_SERVER = 5;

    public static final int SERVER_TYPE_ALL_SERVERS = 6;

    public static final int SERVER_TYPE_CRUISER = 7;

    public static final int SERVER_TYPE_R3SCHEDULER = 8;

    // Texts for the possible server types
    private static final String STYPE_UNKNOWN = "unknown";

    private static final String STYPE_INDEX_SERVER = "indexserver";

    private static final String STYPE_QUEUE_SERVER = "queueserver";

    private static final String STYPE_PREPROCESSOR = "preprocessor";

    private static final String STYPE_HTTP_SERVER = "httpserver";

    private static final String STYPE_NAME_SERVER = "nameserver";

    private static final String STYPE_RFC_SERVER = "rfcserver";

    private static final String STYPE_ALL_SERVERS = "all servers";

    private static final String STYPE_CRUISER = "cruiser";

    private static final String STYPE_R3SCHEDULER = "R3scheduler";

    /**
     * hostname of the indexservers host
     */
    private String m_host;

    /**
     * port on wich the indexserver is ready for putting jobs into the queue
     */
    private int m_port;

    /**
     * server's URL
     */
    private String m_URL;

    /**
     * is true, if the server is active
     * is false, otherwise
     */
    private boolean m_bIsActive;
    
    /**
     * the type of the server, one of the SERVER_TYPE_... constants
     */
    private int m_serverType;

    /**
     * the servergroup
     */
    private String m_group = null;

    /**
     * the list of pids
     */
    private List m_pids = new ArrayList();

    /**
     * Cursor into m_pids for getFirstPID and getNextPID. setPIDList replaces the list but leaves
     * this index unchanged, so getFirstPID is needed to start a walk from the first PID.
     */
    private int m_pidsIndex = 0;

    /**
     * Only host, port and the active flag are set here: the URL stays null and the type stays 0,
     * which is SERVER_TYPE_INDEX_SERVER, until a setter or clear() changes them.
     */
    public ServerInfo(String host, int port, boolean isActive) {
	m_host = host;
	m_port = port;
	m_bIsActive = isActive;
    }

    public void clear() {
	// A cleared instance has an empty URL, active set to true and type SERVER_TYPE_UNKNOWN. The
	// PID list is replaced, not emptied, so a list handed in through setPIDList is left as it was.
	m_host = "";
	m_port = 0;
	m_URL = "";
	m_bIsActive = true;
        m_serverType = SERVER_TYPE_UNKNOWN;
	m_group = null;
	m_pids = new ArrayList();
	m_pidsIndex = 0;
    }

    public Location getServerLocation() {
	// Builds a new Location from the current host and port on each call.
	return new Location(m_host, m_port);
    }

    public String getURL() {
	return m_URL;
    }

    public boolean getIsActive() {
	return m_bIsActive;
    }

    public int getServerType() {
        return m_serverType;
    }

    protected void setServerType(int serverType) {
        m_serverType = serverType;
    }
    
    public String getServerTypeAsString() {
        // Example: type 2 gives "preprocessor", while -1 or any other code without a case falls to
        // the default and gives "unknown".
        switch(m_serverType) {
            case SERVER_TYPE_INDEX_SERVER :
                return STYPE_INDEX_SERVER;
            case SERVER_TYPE_QUEUE_SERVER :
                return STYPE_QUEUE_SERVER;
            case SERVER_TYPE_PREPROCESSOR :
                return STYPE_PREPROCESSOR;
            case SERVER_TYPE_HTTP_SERVER :
                return STYPE_HTTP_SERVER;
            case SERVER_TYPE_NAME_SERVER :
                return STYPE_NAME_SERVER;
            case SERVER_TYPE_RFC_SERVER :
                return STYPE_RFC_SERVER;
            case SERVER_TYPE_CRUISER :
                return STYPE_CRUISER;
            case SERVER_TYPE_R3SCHEDULER:
                return STYPE_R3SCHEDULER;
            default :
                return STYPE_UNKNOWN;
        }
    }
    
    public void setURL(String url) {
	m_URL = url;
    }

    protected void setGroup(String group) {
	m_group = group;
    }

    public String getGroup() {
	return m_group;
    }

    protected void addPID(Integer pid) {
	m_pids.add(pid);
    }

    protected void setPIDList(ArrayList pids) {
	m_pids = pids;
    }

    public Integer getFirstPID() {
	m_pidsIndex = 0;
	return getNextPID();
    }

    public Integer getNextPID() {
	if (m_pidsIndex < m_pids.size()) {
	    // Same cursor rule as the server lists: after the last PID each call returns null and the
	    // cursor stops moving.
	    return (Integer) m_pids.get(m_pidsIndex++);
	} else {
	    return null;
	}
    }
    
}
