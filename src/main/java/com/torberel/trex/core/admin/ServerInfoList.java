/*
 * Serializable list of ServerInfo objects read through one shared cursor. getFirstServerInfo
 * rewinds it to 0, getNextServerInfo returns the entry there and advances, and null marks the end.
 */
package com.torberel.trex.core.admin;

import java.io.Serializable;
import java.util.ArrayList;

public class ServerInfoList implements Serializable {
    private static final long serialVersionUID = -1912987911785655358L;
    private ArrayList m_indexServerInfos;

    /**
     * add does not reset this cursor, so entries appended after a walk has ended are reached by
     * further getNextServerInfo calls.
     */
    private int m_indexServerInfoIndex = 0;

    public ServerInfoList() {
	m_indexServerInfos = new ArrayList();
    }

    public ServerInfo getFirstServerInfo() {
	m_indexServerInfoIndex = 0;
	return getNextServerInfo();
    }

    public ServerInfo getNextServerInfo() {
	if (m_indexServerInfoIndex < m_indexServerInfos.size()) {
	    return (ServerInfo) m_indexServerInfos.get(m_indexServerInfoIndex++);
	} else {
	    return null;
	}
    }

    public int countServerInfos() {
	return m_indexServerInfos.size();
    }

    public void add(ServerInfo si) {
	m_indexServerInfos.add(si);
    }
    
}
