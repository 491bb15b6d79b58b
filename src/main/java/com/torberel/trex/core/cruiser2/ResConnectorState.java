/*
 * Parser state for a result-connector block. Each end_ handler casts the collected text to String
 * and passes it to a matching setter on the shared reactor. The start_ handlers do nothing, except
 * the one for AttrNameList, which begins a nested AttrNameListState. Building the state tells the
 * reactor through start_ResConnector. Handlers are looked up by name through findMethod, which
 * reads a name-to-Method table built on the first construction.
 */
package com.torberel.trex.core.cruiser2;

import java.lang.reflect.Method;
import java.util.Hashtable;

import org.xml.sax.SAXException;

//##################################################
class ResConnectorState extends Cruiser2BaseState{
	
	/**
	 * Because the table is static, the first instance fills it and later instances reuse it
	 * instead of rebuilding it for each block.
	 */
	private static Hashtable
		methodTable = null
		;
		
	public ResConnectorState(Cruiser2ResponseReactor reactor_){
    	super(reactor_);
	
		if(methodTable == null){
			methodTable = makeMethodTable();
		}
		// This runs in the constructor, so the reactor is told the block has started before any of
		// its child handlers run.
		reactor.start_ResConnector();
    }
    //-----------------------------------
    public Method findMethod(final String methodName){
		// Returns null when no handler is registered under the name; a null name makes
		// Hashtable.get throw NullPointerException.
		return((Method)methodTable.get(methodName));
	}
	
// <DestinationID>
    //-----------------------------------
    public void start_DestinationID() throws SAXException{
        // do nothing
    }
    //-----------------------------------
    public void end_DestinationID(final Object data) throws SAXException{
        // The cast throws ClassCastException if the collected data is not a String; the same holds
        // for every end_ handler below.
        reactor.setDestinationIdInResConnector((String)data);
    }
   
// <ResConnType>
    //-----------------------------------
    public void start_ResConnType() throws SAXException{
        // do nothing
    }
    //-----------------------------------
    public void end_ResConnType(final Object data) throws SAXException{
        reactor.setResultConnectorTypeInResConnector((String)data);
    }
    
// <useQueueServer>
    //-----------------------------------
    public void start_useQueueServer() throws SAXException{
        // do nothing
    }
    //-----------------------------------
    public void end_useQueueServer(final Object data) throws SAXException{
        reactor.setUseQueueServerInResConnector((String)data);
    }
    
// <doOptimize>
    //-----------------------------------
    public void start_doOptimize() throws SAXException{
        // do nothing
    }
    //-----------------------------------
    public void end_doOptimize(final Object data) throws SAXException{
        reactor.setOptimizeInResConnector((String)data);
    }
 
// <optimizeEvery>
    //-----------------------------------
    public void start_optimizeEvery() throws SAXException{
        // do nothing
    }
    //-----------------------------------
    public void end_optimizeEvery(final Object data) throws SAXException{
        reactor.setOptimizeEveryInResConnector((String)data);
    }
  
// <deIndexFlag>
    //-----------------------------------
    public void start_deIndexFlag() throws SAXException{
        // do nothing
    }
    //-----------------------------------
    public void end_deIndexFlag(final Object data) throws SAXException{
        reactor.setDeindexFlagInResConnector((String)data);
    }

// <laiso>
    //-----------------------------------
    public void start_laiso() throws SAXException{
        // do nothing
    }
    //-----------------------------------
    public void end_laiso(final Object data) throws SAXException{
        reactor.setLanguageInResConnector((String)data);
    }
    
// <AttrNameList>
    //-----------------------------------
    public void start_AttrNameList() throws SAXException{
        // Passes a new AttrNameListState, built on the same reactor, to begin; this is the only
        // start_ handler here that does any work.
        begin(new AttrNameListState(reactor));
    }
    //-----------------------------------
    public void end_AttrNameList(final Object data) throws SAXException{
		
    }
    
	//-----------------------------------
	public Object finish(){
		// Returns no result object; the values read go to the reactor, and this state keeps none
		// of them.
		return(null);
	}
}
