/*
 * Keeps Location objects in a list with a single read cursor: getFirstServerLocation rewinds it to
 * the start and getNextServerLocation walks forward, returning null past the end.
 */
package com.torberel.trex.core.util;

import java.util.ArrayList;

/**
 * Convenience class holding a list of Location objects in memory.
 *
 */
public class LocationList {

    private int returnIndex;
    private ArrayList serverList;
    
    public LocationList() {
        returnIndex = 0;
        serverList  = new ArrayList();
    }
    
    public LocationList(ArrayList serverList) {
        // The given list is kept by reference, and returnIndex starts at its default of zero.
        this.serverList  = serverList;
    }
    
    public void addLocationToServerLocationList(Location serverLocation) {
        serverList.add(serverLocation);
    }
    
    public Location getFirstServerLocation() {
        returnIndex = 0;

        return getNextServerLocation();
    }
    
    public Location getNextServerLocation() {
        
        // Once the cursor passes the last entry, each call returns null until
        // getFirstServerLocation resets it.
        if(returnIndex < serverList.size()) {
            return (Location)serverList.get(returnIndex++);
        } else {
            return null;
        }
    }
    
    /**
     * Counts every entry, whatever the cursor position.
     */
    public int countServerLocation() {
        return serverList.size();
    }
}
