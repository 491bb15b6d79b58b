/*
 * Stores named string settings in a name-sorted map and logs each removed name in a second sorted
 * map for later walking. Each map has a stored cursor: getFirst resets it and returns the first
 * key, getNext advances it, and both return null once the keys run out, or for getNext before any
 * getFirst. An error code slot is written by subclasses or package code.
 */
package com.torberel.trex.core.admin;

import com.torberel.trex.TrexReturn;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.SortedMap;
import java.util.TreeMap;

public class TrexSettings{

	private SortedMap m_map = null;
	private SortedMap m_mapForRemoval = null;
	private Iterator m_it = null;
	private Iterator m_itForRemoval = null;

	private TrexReturn m_ret = null;

   public TrexSettings() {
	  m_map = new TreeMap();
   	m_mapForRemoval = new TreeMap();
   }

   public void set(String name, String value) {
   	m_map.put(name, value);
   }

   public void remove(String name) {
   	m_map.remove(name);
   	// A later set of the same name does not clear this record.
   	m_mapForRemoval.put(name, (String)null);
   }


   public String getValue(String name){
   	return (String) m_map.get(name);
   }


   public int count(){
   	return m_map.size();
   }

   public String getFirstKey(){
   	Set set = m_map.entrySet();
   	// Changing m_map between this and getNextKey makes the TreeMap iterator throw
   	// ConcurrentModificationException.
   	m_it = set.iterator();
   	if (m_it.hasNext()) {
        Map.Entry me = (Map.Entry)m_it.next();
        return (String)me.getKey();
      }
      return null;
   }


   public String getNextKey(){
   	if (m_it != null) {
   		   if (m_it.hasNext()) {
   		           Map.Entry me = (Map.Entry)m_it.next();
   			       return (String)me.getKey();
   		   }
   	}
   	return null;
   }

   protected String getFirstKeyForRemoval(){
   	Set set = m_mapForRemoval.entrySet();
   	m_itForRemoval = set.iterator();
   	if (m_itForRemoval.hasNext()) {
        Map.Entry me = (Map.Entry)m_itForRemoval.next();
        return (String)me.getKey();
      }
      return null;
   }


   protected String getNextKeyForRemoval(){
   	if (m_itForRemoval != null) {
   		   if (m_itForRemoval.hasNext()) {
   		           Map.Entry me = (Map.Entry)m_itForRemoval.next();
   			       return (String)me.getKey();
   		   }
   	}
   	return null;
   }

   public TrexReturn getErrorCode(){
   	return m_ret;
   }


   protected void setErrorCode(TrexReturn ret){
   	m_ret = ret;
   }




}
