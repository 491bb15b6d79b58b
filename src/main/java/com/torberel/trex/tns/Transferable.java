/*
 * Packs a named request or response for the name server into the core net stream format and reads
 * it back. A header of method name, error code and message comes first. Five keyed sections follow
 * in fixed order: strings, unsigned ints, booleans, TNode trees and string lists, each written as
 * an unsigned count and then its entries. deserialize reads them in that exact order, so the two
 * methods must change together. The add methods fill the five Hashtables that serialize walks, and
 * deserialize empties and refills them. Write failures mostly surface as TrexException 7702, while
 * read failures yield false.
 */
package com.torberel.trex.tns;

import com.sap.tc.logging.Location;
import com.torberel.trex.TrexException;
import com.torberel.trex.core.net.BufferedInput;
import com.torberel.trex.core.net.BufferedOutput;
import com.torberel.trex.core.net.SAP_BOOL;
import com.torberel.trex.core.net.SAP_INT;
import com.torberel.trex.core.net.SAP_STRING;
import com.torberel.trex.core.net.SAP_UINT;
import com.torberel.trex.core.net.Serializable;
import com.torberel.trex.core.net.StreamTypeException;
import com.torberel.trex.core.net.UIntValueException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * This is the main class for data transfer between Nameserver classes and trex IndexServer.
 * It defines internal format of data with serialize and deserialize functions
 * to write it to output streams ans read it from the same.
 *
 * Each transferable class consists of a header, which holds the request name, 
 * a return code, an error message string and a list of parameters.
 * This list is divided into parts, each to hold a value of a special type as one of string,
 *  SAP_UINT, SAP_BOOL or TNode, which can construct a general nodes structure.
 */
public class Transferable implements Serializable {

	private String m_sMethod;
  /**
   * Sent as a signed SAP_INT, unlike the unsigned counts and int parameters; apart from
   * construction, only deserialize changes it.
   */
  private int m_errorCode;
  private String m_sMessage;

  /**
   * One table per wire section, keyed by parameter name, holding String, Integer, Boolean, TNode
   * and ArrayList of String values to match the casts in serialize. A Hashtable keeps each key
   * once, so adding a name again replaces the earlier value in that section.
   */
  private Hashtable m_StringParams, m_IntParams, m_BoolParams, m_StringVectorParams, m_NodeParams;

  /**
   * Shared by all instances, and TNode logs to the same location.
   */
  private static Location log = Location.getLocation(Transferable.class.getName());
	
  /**
   * Creates new empty Transferable object with given reuest name 
   *
   * @param method request name
   */
	public Transferable(String method) {
		// Message and error code start empty and zero and all five tables start empty, so a fresh
		// object serializes as the header followed by five zero counts.
		m_sMethod = method;													
		m_sMessage = "";
		m_errorCode = 0;
		m_StringParams = new Hashtable();
		m_IntParams = new Hashtable();
		m_BoolParams = new Hashtable();
		m_StringVectorParams = new Hashtable();
		m_NodeParams = new Hashtable();
	}

  /**
   * returns method name
   *
   * @return method name
   */
  public String getMethod() {
		return m_sMethod;
	}
	

	/**
     * serializes the transferable object into an output stream
     * @param theDestination BufferedOutput to which transferable is written
     * @exception TrexException  if io-exceptions occur in serialization 
     * @return <code>true</code> serialize sucnceed, <code>false</code> serialize failed
 	 */
	public synchronized boolean serialize(BufferedOutput theDestination) throws TrexException{
		TNode node = new TNode();
		try
		  {
			// The header order of method, error code and message must match the first three reads
			// in deserialize.
			theDestination.write(new SAP_STRING(m_sMethod));
			log.debugT("Request to NS: written method: "+m_sMethod);
		  }
	    catch(IOException ex)
    	  {
			log.errorT("writing method " + m_sMethod + " to Nameserver: " + ex.getMessage());
			throw new TrexException(7702, ex.getMessage(), ex);
      	  }
		
    	try
    	  {
			theDestination.write(new SAP_INT(m_errorCode));
			log.debugT("Request to NS: written m_errorCode: "+m_errorCode);
		  }
    	catch(IOException ex)
    	  {
			log.errorT("writing errorcode " + m_errorCode + " to Nameserver: " +ex.getMessage());
			throw new TrexException(7702, ex.getMessage(), ex);
      	  }
	
		try
  		  {
			theDestination.write(new SAP_STRING(m_sMessage));
			log.debugT("Request to NS: written message: "+m_sMessage);
		  }
	    catch(IOException ex)
		  {          
			log.errorT("writing message " + m_sMessage + " to Nameserver: " +  ex.getMessage());
			throw new TrexException(7702, ex.getMessage(), ex);
      	  }
    	
    	try
    	  {  
       		// Every section begins with its entry count so the reader knows how many pairs follow.
       		// A count that the SAP_UINT constructor rejects raises UIntValueException, which
       		// becomes the same TrexException 7702 as a write failure.
       		theDestination.write( new SAP_UINT(m_StringParams.size()) );   		
			log.debugT("Request to NS: written StringParams size: "+ m_StringParams.size());
      	  }
      	catch(IOException ex)
      	  {
          	log.errorT("writing " + m_StringParams.size() +" to Nameserver: " + ex.getMessage());
          	throw new TrexException(7702, ex.getMessage(), ex);
      	  }
      	catch(UIntValueException ex)
      	  {
          	log.errorT("converting StringParams size "+ m_StringParams.size() +": "+ ex.getMessage());
          	throw new TrexException(7702, ex.getMessage(), ex);
      	  }
      	// Hashtable enumeration order is not defined, so pairs go out in no fixed order; the
      	// reader stores them by key again, so order does not matter. Each pair is written as the
      	// key and then the value, both as SAP_STRING.
      	Enumeration stringKeys = m_StringParams.keys();
      	while( stringKeys.hasMoreElements() )
      	  {
    	    String sKey = (String)stringKeys.nextElement();
	        String sValue = (String)m_StringParams.get(sKey);
        	try
        	  {
	          	theDestination.write( new SAP_STRING(sKey) );              
				log.debugT("Request to NS: written StringParams Name: "+sKey);
          	  }
        	catch(IOException ex)
        	  {
          		log.errorT("writing StringParams key " + sKey +" to Nameserver: " + ex.getMessage());
          		throw new TrexException(7702, ex.getMessage(), ex);
        	  }
	        try
        	  {  
          		theDestination.write( new SAP_STRING( sValue ) );   
				log.debugT("Request to NS: written StringParams Value: "+sValue);
        	  }
        	catch(IOException ex)
	          {
    	       	log.errorT("writing StringParams value "+ sValue +" to Nameserver: " +  ex.getMessage());
      	    	throw new TrexException(7702, ex.getMessage(), ex);
        	  }
      	  } 
		
      	try{
	        theDestination.write( new SAP_UINT(m_IntParams.size()) );
	    	log.debugT("Request to NS: written IntParams size: "+ m_IntParams.size());
	    }
	    catch(UIntValueException ex)
    	  {
      		log.errorT("converting IntParams size "+ m_IntParams.size() +": " + ex.getMessage());
      		throw new TrexException (7702, ex.getMessage(), ex);
      	  }
	    catch(IOException ex)
		  {
      		log.errorT("writing IntParams size " + m_IntParams.size() +" to Nameserver: " + ex.getMessage());
      		throw new TrexException (7702, ex.getMessage(), ex);
      	  }
		
		Enumeration intKeys = m_IntParams.keys();
    	while( intKeys.hasMoreElements() )
   		  {
     		String sKey = (String)intKeys.nextElement();
     		// A value that is not an Integer is logged, and 0 is sent in its place instead of
     		// aborting the request.
     		int iValue = 0;
     		try{
     		iValue = ((Integer)m_IntParams.get(sKey)).intValue();
     		} catch(Exception ex){
     			log.errorT("value not int : "+ 
     						ex.getMessage()+
     						". Therefore set to '0'");
     		}
	    	try
    	      {
          		theDestination.write( new SAP_STRING(sKey) );  
				log.debugT("Request to NS: written IntParams Name: "+sKey);
        	  }
        	catch(IOException ex)
	          {
    	        log.errorT("writing IntParams key " + sKey + " to Nameserver: " + ex.getMessage());
      	        throw new TrexException (7702, ex.getMessage(), ex);
    	      }
        	try
    	      {  
       			// Int parameters are sent as SAP_UINT. If the constructor rejects the value, the
       			// whole serialize fails with TrexException 7702.
       			theDestination.write( new SAP_UINT( iValue ) );  
				log.debugT("Request to NS: written IntParams Value: "+iValue); 
      	      }
			catch(UIntValueException ex) 
			  {
				log.errorT(ex.getMessage());
				throw new TrexException (7702, ex.getMessage(), ex);
			  }
	        catch(IOException ex)
    	      {
        		log.errorT("writing IntParams value"+ iValue+ " to Nameserver: " + ex.getMessage());
        		throw new TrexException (7702, ex.getMessage(), ex);
      	      }
      	  } 

      	try
      	  {  
    	    // A rejected bool count makes serialize return false instead of throwing, so callers
    	    // must check both the result and the exception.
    	    theDestination.write( new SAP_UINT(m_BoolParams.size()) );   
			log.debugT("Request to NS: written BoolParams size: "+m_BoolParams.size());
      	  }
		catch(UIntValueException ex)
		  {
			log.errorT(ex.getMessage());
			return false;
		  }	
      	catch(IOException ex)
	      {
    	    log.errorT("writing BoolParams size " + m_BoolParams.size()+ " to Nameserver: " + ex.getMessage());
        	throw new TrexException (7702, ex.getMessage(), ex);
      	  }
      	Enumeration boolKeys = m_BoolParams.keys();
      	while( boolKeys.hasMoreElements() )
  		  {
     		String sKey = (String)boolKeys.nextElement();
     		// A value that is not a Boolean is logged and sent as false.
     		boolean bValue = false;
			try{
     			bValue = ((Boolean)m_BoolParams.get(sKey)).booleanValue();
			} catch(Exception ex)	
				{
					log.errorT(ex.getMessage());
					
				}
     		try
    	      {
          		theDestination.write( new SAP_STRING(sKey) );              
	      		log.debugT("Request to NS: written BoolParams Name: "+sKey);
        	  }
        	catch(IOException ex)
    	      {
	            log.errorT("writing BoolParams key " + sKey + " to Nameserver: " + ex.getMessage());
          		throw new TrexException (7702, ex.getMessage(), ex);
        	  }
    	    try
	          {  
       			theDestination.write( new SAP_BOOL(bValue) );    	
				log.debugT("Request to NS: written BoolParams Name: "+bValue);
      	      }
	        catch(IOException ex)
    	      {
        	   log.errorT("writing BoolParams value"+bValue+" to Nameserver: " + ex.getMessage());
        	   throw new TrexException (7702, ex.getMessage(), ex);
      	      }
      	  } 
      	try
    	  {  
    	   theDestination.write( new SAP_UINT(m_NodeParams.size()) );  
		   log.debugT("Request to NS: written NodeParams size: "+m_NodeParams.size());
      	  }
        catch(IOException ex)
    	  {
	        log.errorT("writing NodeParams size " + m_NodeParams.size()+ " to Nameserver: " +  ex.getMessage());
        	throw new TrexException (7702, ex.getMessage(), ex);
      	  } 
		catch(UIntValueException ex)
		  {
			  log.errorT(ex.getMessage());
		  }

      	// Each node entry is its key string followed by the TNode's own recursive encoding: name,
      	// value, flags, child count, then each child. A false from the node stops serialize with
      	// false, leaving the stream partly written.
      	Enumeration nodeKeys = m_NodeParams.keys();
      	while( nodeKeys.hasMoreElements() )
        {
          String sKey = (String)nodeKeys.nextElement();
          node = (TNode)m_NodeParams.get(sKey);
          try
            {
              theDestination.write( new SAP_STRING(sKey) );
            } catch (IOException ex)
              {
				  log.errorT(ex.getMessage());
              }
        	  boolean ret = node.serialize(theDestination);
        	  if (!ret) return false;
        	} 
		try 
		  {
          // String list section: a count of lists, then for each list its key, its element count
          // and each element as SAP_STRING.
          theDestination.write( new SAP_UINT(m_StringVectorParams.size()) );
          log.debugT("Request to NS: written NodeParams size: "+m_NodeParams.size());
          }
		catch(IOException ex)
		  {
		  log.errorT("writing StringVectorParams size " + m_StringVectorParams.size()+ " to Nameserver: " 
				+  ex.getMessage());
		  throw new TrexException (7702, ex.getMessage(), ex);
		  } 
		catch(UIntValueException ex)
		  {
			log.errorT(ex.getMessage());
		  }
		  
		Enumeration vectorKeys = m_StringVectorParams.keys(); 
		while( vectorKeys.hasMoreElements() )
		  {
			//writes key of StringVector
		  	String sKeyi = (String)vectorKeys.nextElement();
			try
			  {
                theDestination.write( new SAP_STRING(sKeyi) );
				log.debugT ("Request to NS: written StringVectorParam Key: "+sKeyi); 
		 	  } 
			catch (IOException ex)
			  {
			  	log.errorT("writing StringVectorParams Key" +sKeyi+" to Nameserver: "+ex.getMessage());
				throw new TrexException (7702, ex.getMessage(), ex);
          	  } 	  
			
			//writes values of StringVectors  
     		ArrayList sVector = (ArrayList)m_StringVectorParams.get(sKeyi);			
			try
			  {
			  	theDestination.write( new SAP_UINT(sVector.size()) ); 
			    
			  }
			catch(UIntValueException e4)
			{
				log.errorT(e4.getMessage()+". "+sVector.size()); 
			}
			catch(IOException ex)
			  {
			  	log.errorT("writing sVector size " + sVector.size()+ " to Nameserver: " + ex.getMessage());
				throw new TrexException (7702, ex.getMessage(), ex);
          	  } 		
					
			for (int i=0;i<sVector.size();i++)
			  {			
				// Every list element must be a String, because anything else makes this cast throw
				// ClassCastException out of serialize.
				String s = (String)sVector.get(i);
				try
				  {
					theDestination.write( new SAP_STRING(s) );
				 }
				catch(IOException ex)
				  {
					log.errorT("writing sVector size " + sVector.size()+ " to Nameserver: " + ex.getMessage());
					throw new TrexException (7702, ex.getMessage(), ex);
				  }
			  }//end-for
		  }//end-while
      // Reached once every section has been handed to the output stream.
      return true;
	}

/**
 * deserializes the transferable object into an input stream
 * @param theSource source input stream for transferable serialization
 * @exception TrexException  if io-exceptions occur in serialization 
 * @return <code>true</code> deserialize sucnceed, <code>false</code> deserialize failed
 */
	public synchronized boolean deserialize( BufferedInput theSource)
      throws TrexException
    {

		// The tables are emptied before reading, so a failed read returns false with only the
		// entries read so far. m_errorCode is not reset here and keeps its old value until its own
		// read succeeds.
		m_sMethod = "";
  		m_sMessage = "";
  		m_StringParams.clear();
  		m_IntParams.clear();
  		m_BoolParams.clear();
  		m_NodeParams.clear();
  		m_StringVectorParams.clear();
			
  		// These holders are reused for every read, and each value is copied out with getValue
  		// before the next read overwrites it.
  		SAP_STRING strDummy = new SAP_STRING();
  		SAP_INT intDummy = new SAP_INT();
  		SAP_UINT uintDummy = new SAP_UINT();
  		SAP_BOOL boolDummy = new SAP_BOOL();
  		boolean ret = true;

      	try
      	  {
			theSource.read(strDummy);  
        	m_sMethod = strDummy.getValue(); 
			log.debugT("Response from NS: read method: " + m_sMethod);
	
			theSource.read(intDummy); 
        	m_errorCode = intDummy.getValue();
			log.debugT("Response from NS: read errorcode: " + m_errorCode);
        
			theSource.read(strDummy);      
        	m_sMessage = strDummy.getValue();
			log.debugT("Response from NS: read message: " + m_sMessage);
									
	        //read the string parameters
			try
    		  {
        	   // If the count cannot be read as unsigned, a fresh SAP_UINT replaces the holder,
        	   // and the loop runs for that object's value instead of failing.
        	   theSource.read( uintDummy );
			  }
			catch ( UIntValueException ste)
			  {
				 uintDummy = new SAP_UINT(); 
			  }	
      		// The unsigned count is cast to int; for example, a count of 2147483648 becomes
      		// -2147483648, and the loop below then does not run.
      		int size = (int)uintDummy.getValue();
			log.debugT("Response from NS: read m_StringParams size: " + size);
      
	        for (int i = 0; i < size; i++)
    	      {
        	    theSource.read(strDummy); 
				String key = strDummy.getValue();	
				log.debugT("Response from NS: read m_StringParams key: " + key);
	            theSource.read(strDummy); 
                String strValue = strDummy.getValue();
				log.debugT("Response from NS: read m_StringParams value: " + strValue);
				// If a key appears twice in the stream, only its last value is kept.
				m_StringParams.put(key, strValue); 
	      	  }

	    
	        //read the integer parameters
      		size = 0;
      		String key = "";          
      		int intValue = 0;
			
    		try
    		  {
        	    theSource.read( uintDummy );
    		  }
			
			catch ( UIntValueException ste)
			  {
				 uintDummy = new SAP_UINT();
				 
			  }
			
      		size = (int)uintDummy.getValue();
      		log.debugT("Response from NS: read m_IntParams size: " + size);
      
      		for (int i = 0; i < size; i++)
        	  {
            	theSource.read(strDummy); 
            	key = strDummy.getValue();

				try
			  	  {
					theSource.read(uintDummy);
			      }
				catch(UIntValueException e)
			  	  {
				    log.errorT("caught exception in reading m_IntParams["+i+"] : "+e.toString()
							+" -> set Value to 0");
				    uintDummy=new SAP_UINT();
			      }
            
            	// Values above Integer.MAX_VALUE wrap on this cast; for example, 4294967295 is
            	// stored as -1.
            	intValue = (int)uintDummy.getValue();
				m_IntParams.put(key, new Integer(intValue));  
        	  }	
	
	      
	        //read the bool parameters
        	try
    		  {
        	    theSource.read( uintDummy );
      		  }
		    catch ( UIntValueException ste)
			  {
				 uintDummy = new SAP_UINT();
			  }

	     	size = (int)uintDummy.getValue();
      		for (int i = 0; i < size; i++)
        	  {
            	theSource.read(strDummy); 
            	key = strDummy.getValue();

            	// Each bool entry is a key string followed by a SAP_BOOL, mirroring serialize.
            	theSource.read(boolDummy);
            	intValue = (int)uintDummy.getValue();
            	boolean boolValue = boolDummy.getValue();
				m_BoolParams.put(key, new Boolean(boolValue));   
			
         	  }

    	
        	//read node parameters
    		key = "";
    		String name = "";
    		String strValue = "";
    		size = 0;
    		int flags = 0;
	   
    		try
			  {
    		   theSource.read( uintDummy );
			  }
		
    		catch ( UIntValueException ste)
			  {
				 uintDummy = new SAP_UINT();
			  }
	      
      		size = (int)uintDummy.getValue();

    	
      		// Each node is decoded by TNode.deserialize, which reads its name, value, flags, child
      		// count and children in that order, recursing into each child.
      		for (int i = 0; i < size; i++)
        	  {
          		theSource.read(strDummy); 
          		key = strDummy.getValue();
     		    TNode node = new TNode();
     		    node.deserialize(theSource);
     		    m_NodeParams.put(key, node);
        	  }
    		key = "";
    		strValue = "";
    		size = 0;
	   		int size2 = 0;
    		ArrayList sVector = new ArrayList();

			try
			  {
				uintDummy.setValue(0L); //this is just in case serialize wrote nothing
        		theSource.read( uintDummy );
			  }
			catch ( UIntValueException e)
			  {
				log.errorT("caught in deserialize (reading size of m_StringVectorParams) "
					 +e.toString()+TrexException.extractCallstack(e));
			 	
			  }
      					
	   		size = (int)uintDummy.getValue();
    		// Each list is read as its key, then its element count, then that many strings. An
    		// unreadable element count ends deserialize with false, and the lists read so far stay
    		// in place.
    		for (int i = 0; i < size; i++)
        	  {
        		theSource.read(strDummy);
				key = strDummy.getValue();
				sVector = new ArrayList();
                try{
				  theSource.read(uintDummy);
                } catch (UIntValueException e1) { return false; }
				size2 = (int)uintDummy.getValue();
		
				for (int j =0;j<size2;j++)
				  {
					theSource.read(strDummy);
					strValue = strDummy.getValue();
					sVector.add(strValue);
				  }//end-for			   	
		    
				m_StringVectorParams.put(key,sVector);

   	      }//end-for
   	} 
    catch(IOException ex)
      {
    	// A stream or type error anywhere above ends deserialize with false rather than a
    	// TrexException, and entries already read stay in the tables.
    	log.errorT("IOException while reading data from Nameserver: " + ex.getMessage());
		return false;
      }//end-catch
    catch(StreamTypeException ex2)
      {
    	log.errorT("StreamTypeException while reading data from Nameserver: " + ex2.getMessage());
		return false;
      }//end-catch
		return ret;
    }//end-deserialize
	
	

  /**
   * add a string
   *
   * @param name name of the string
   * @param value value of the string
   */
public void add(String name, String value)
	{
		// Stores the value under the name in the string section only, so other sections may reuse
		// the same name. Hashtable rejects nulls, so a null name or value throws
		// NullPointerException.
		m_StringParams.put(name, value);
	}
	
  /**
   * add an integer
   *
   * @param name name of the string
   * @param value value of the string
   */
public void add(String name, int value)
	{
		// The int is boxed as an Integer, the type serialize casts back to before writing it as
		// SAP_UINT.
		m_IntParams.put(name, new Integer(value));
	}
	
  /**
   * add a boolean
   *
   * @param name name of the boolean
   * @param value value of the boolean
   */
public void add(String name, boolean value)
	{
		m_BoolParams.put(name, new Boolean(value));
	}


  /**
   * add a vector
   *
   * @param name name of the vector
   * @param list value of the vector
   */
public void add(String name, ArrayList list)
  {
	  // The list is stored as given and not copied, so later changes to it are what serialize
	  // sends. Its elements must be Strings.
	  m_StringVectorParams.put(name, list);
  }

  
  /**
   * add a tnode
   *
   * @param name name of the tnode
   * @param node tNode
   */
public void add(String name, TNode node)
	{
		// The node is stored by reference, and serialize writes its whole subtree.
		m_NodeParams.put(name, node);
	}
	
	
    /**
     * method getTNode
     *
     * @param name
     * @return TNode
     */
public TNode getTNode(String name)
	{
		// Returns null when no node was stored or read under that name.
		return (TNode)m_NodeParams.get(name);
	}


	/**
     * method getStringVectorParams
     *
     * @return Hashtable
     */
public Hashtable getStringVectorParams()
  {
	  // Returns the live table, so a caller's changes take effect on the next serialize and are
	  // wiped by the next deserialize.
	  return m_StringVectorParams;
  }

public Hashtable getStringParams()
{
	// Also the live table, with the same effect on serialize and deserialize.
	return m_StringParams;
}
}//end class Transferable
