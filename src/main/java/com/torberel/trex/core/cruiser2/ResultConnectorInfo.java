/*
 * Plain holder for result-connector settings: a destination id, an integer connector type, flags
 * for the queue server, optimizing and deindexing, an optimize interval, a language and an ordered
 * list of document attribute names. Fields start at their defaults and are replaced through the
 * six-argument constructor or the setters. The copy constructor duplicates another instance,
 * including a fresh attribute list. No setter checks its argument.
 */
package com.torberel.trex.core.cruiser2;

import java.util.ArrayList;
import java.util.Iterator;

public class ResultConnectorInfo{

    /**
     * Codes stored in _resConnType; setResultConnectorType accepts any int, so values outside 0 to
     * 2 are stored unchanged.
     */
    public static final int
        RES_CONN_TYPE_DESTINATION_TREX = 0,
        RES_CONN_TYPE_DESTINATION_FILE = 1,
        RES_CONN_TYPE_DESTINATION_DUMMY = 2;
   
    //  Member variables
    //#####################################
    private String                  _destinationID = null;
    /**
     * Defaults to code 0 until it is changed.
     */
    private int                     _resConnType = RES_CONN_TYPE_DESTINATION_TREX;
    private boolean                 _deindex = false;
    private boolean                 _optimize = false;
    /**
     * Stored as given with no range check, so zero or negative values pass through.
     */
    private int                     _optimizeEvery = 1;
    private boolean                 _useQueueServer = true;
    private String                  _language = null;
    /**
     * Keeps insertion order and allows duplicates; it is never null, because it is created here
     * and never reassigned.
     */
    private ArrayList<String> _docAttrNames = new ArrayList<>();
    //-----------------------------------
    
    //  Constructors
    //#####################################
    public ResultConnectorInfo(){
    }
    //-----------------------------------
    public ResultConnectorInfo(ResultConnectorInfo old){
        // A null source leaves every field at its default, just as the no-argument constructor
        // does.
        if(old != null){
            // Holding the source's monitor during the copy only keeps out other code that also
            // synchronizes on that same instance.
            synchronized(old){
                _destinationID = old.getDestinationId();
                _resConnType = old.getResultConnectorType();
                _useQueueServer = old.getUseQueueServer();
                _optimize = old.getOptimize();
                _optimizeEvery = old.getOptimizeEvery();
                _deindex = old.getDeindexFlag();
                _language = old.getLanguage();
                
                // Each name is added to this object's own list, so later additions to either
                // object do not appear in the other; only the String elements are shared.
                Iterator<String> it = old.getIterator4AttrNames();
                while(it.hasNext()){
                	addAttrName(it.next());
                }
            }
        }
    }
    //-----------------------------------
    public ResultConnectorInfo(final String destinationID,
                               final int resConnType,
                               final boolean useQueueServer,
                               final boolean optimize,
                               final int optimizeEvery,
                               final boolean deindex
    ){
        // The language stays null and the attribute list stays empty, since only the six given
        // fields are set.
        _destinationID = destinationID;
        _resConnType = resConnType;
        _useQueueServer = useQueueServer;
        _optimize = optimize;
        _optimizeEvery = optimizeEvery;
        _deindex = deindex;        
    }
    //-----------------------------------
    public void setDestinationId(final String destinationID){
        _destinationID = destinationID;
    }
    //-----------------------------------
    public String getDestinationId(){
        return(_destinationID);
    }
    //-----------------------------------
    public void setResultConnectorType(final int resConnType){
        _resConnType = resConnType;
    }
    //-----------------------------------
    public int getResultConnectorType(){
        return(_resConnType);
    }
    //-----------------------------------
    public void setDeindexFlag(final boolean deindex){
        _deindex = deindex;
    }
    //-----------------------------------
    public boolean getDeindexFlag(){
        return(_deindex);
    }
    //-----------------------------------
    public void setOptimize(final boolean optimize){
        _optimize = optimize;
    }
    //-----------------------------------
    public boolean getOptimize(){
        return(_optimize);
    }
    //-----------------------------------
    public void setOptimizeEvery(final int optimizeEvery){
        _optimizeEvery = optimizeEvery;
    }
    //-----------------------------------
    public int getOptimizeEvery(){
        return(_optimizeEvery);
    }
    //-----------------------------------
    public void setUseQueueServer(final boolean useQueueServer){
        _useQueueServer = useQueueServer;
    }
    //-----------------------------------
    public boolean getUseQueueServer(){
        return(_useQueueServer);
    }
    //-----------------------------------
    public void setLanguage(final String language){
        _language = language;
    }
    //-----------------------------------
    public String getLanguage(){
        return(_language);
    }
    //-----------------------------------
    public void addAttrName(final String attrName){
        // No null or duplicate check, so adding the same name twice makes it appear twice when
        // iterated.
        _docAttrNames.add(attrName);
    }
    //-----------------------------------
    public Iterator<String> getIterator4AttrNames(){
        // The iterator walks the live internal list: its remove() deletes from this object, and
        // calling addAttrName during iteration makes ArrayList's fail-fast next() throw
        // ConcurrentModificationException.
        return(_docAttrNames.iterator());
    }

}
