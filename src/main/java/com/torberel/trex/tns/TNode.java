package com.torberel.trex.tns;

import com.sap.tc.logging.Location;
import com.torberel.trex.TrexException;
import com.torberel.trex.core.net.BufferedInput;
import com.torberel.trex.core.net.BufferedOutput;
import com.torberel.trex.core.net.SAP_STRING;
import com.torberel.trex.core.net.SAP_UINT;
import com.torberel.trex.core.net.Serializable;
import com.torberel.trex.core.net.StreamTypeException;
import com.torberel.trex.core.net.UIntValueException;

import java.io.IOException;

/**
 * This class is for building general node structures
 * Its purpose is to hold node name and a list of nodes and be able to insert new nodes.
 * Each node may have several child nodes, so the number of levels is limited by the recoursion
 * level only.
 */
public class TNode implements Serializable, java.io.Serializable {

	/**
	 * Fixed serialVersionUID keeps Java serialization of TNode trees compatible as long as the
	 * field layout below stays readable.
	 */
	private static final long serialVersionUID = -5731987605391311319L;

	private String name;
	private String value;
	private int flags;
	private NodeList nodes;

	private NodeList parents;

	/**
	 * The logger is looked up under Transferable's class name, so TNode output appears in the same
	 * log location as Transferable.
	 */
	private static Location log = Location.getLocation(Transferable.class.getName());


	/**
     * constructor TNode
     */
	public TNode() {
		// Every constructor creates the child list bound to this node, so getNodes and
		// getNodeCount never see a null list.
		nodes = new NodeList(this);
		flags = 0;
		// Empty name and value make toString print the bare name with no "=" part.
		name = "";
		value = "";
	}


	/**
	 * constructor TNode
     * @param theName  name of the node
	 */
	public TNode(String theName) {
		nodes = new NodeList(this);
		flags = 0;
		name = theName;
		value ="";
	}


	    /**
	 * constructor TNode
         * @param theName  name of the node
         * @param theValue value of the node
         * @param flags flags of the node
     */
	    public TNode(String theName, String theValue, int flags) {
		nodes = new NodeList(this);
		name = theName;
		this.flags = flags;
		value = theValue;
	}


		/**
     * method add
         * @param anode TNode to add
         */
	public void add(TNode anode) {
		nodes.add(anode);
	}


		/**
     * method add
         * @param name  name of the node
         * @param value value of the node
         * @param flags flags of the node
         */
	public void add(String name, String value, int flags) {
		nodes.add(new TNode(name, value, flags));
	}


		/**
     * method getName
     *
     * @return String
         */
	public String getName() {
		return name;
	}


		/**
     * method getValue
     *
     * @return String
         */
	public String getValue() {
		return value;
	}


	/**
    * returns the flags
    * @return Flags int
    */
	public int getFlags() {
		return flags;
	}


		/**
     * method setName
     *
	 * @param theName  name of the node
         */
	public void setName(String theName) {
		name = theName;
	}


		/**
     * method setValue
     *
	 * @param theValue value of the node
	 */
	public void setValue(String theValue) {
		value = theValue;
	}


    /**
	 * method setNameValue
     *
	 * @param theName  name of the node
	 * @param theValue value of the node
	 */
	public void setNameValue(String theName, String theValue) {
		name = theName;
		value = theValue;
	}


	/**
    * sets the flags of the node
    *
    * @param flags the flags
    */
	public void setFlags(int flags) {
		this.flags = flags;
	}


		/**
     * method getNodes
     *
     * @return NodeList
         */
	public NodeList getNodes() {
		return nodes;
	}


		/**
     * method getNodeCount
     *
     * @return int
         */
	public int getNodeCount() {
		return nodes.size();
	}


		/**
     * method getNode
     *
	 * @param index index of the node, which is returned
     * @return TNode
         */
	public TNode getNode(int index) {
		return (TNode)nodes.get(index);
	}


		/**
     * method setContainer
     *
	 * @param container container of the node
	 */
	public void setContainer(NodeList container) {
		parents = container;
	}


		/**
     * serializes the transferable object into an output stream
         */
	public boolean serialize(BufferedOutput theDestination) {

		try
      {
        // Wire order is name, value, flags, child count, then each child in the same layout, depth
        // first; deserialize reads exactly this order.
        theDestination.write(new SAP_STRING(name));
        log.debugT("Wrote to NS NodeParams Name: " + name);

		theDestination.write(new SAP_STRING(value));
        log.debugT("Wrote to NS NodeParams Value: " + value);

		// If flags cannot be held in a SAP_UINT, 0 is written in their place so the slot is still
		// filled.
		SAP_UINT fl = null;
        try{
    		fl = new SAP_UINT(flags);
        } catch (UIntValueException e1) {
          log.infoT("Casting flags to SAP_UINT. Continuing setting flags=0");
          try{
        	  fl = new SAP_UINT(0L);
          } catch (UIntValueException e2) {
              log.infoT("Casting flags to 0 failed. this is impossible.");
          }
        }
        theDestination.write(fl);
        log.debugT("Wrote to NS NodeParams Value: " + flags);

        try
        {
          theDestination.write(new SAP_UINT(getNodeCount()));
        }
        catch(UIntValueException e)
        {
          log.debugT("Writing getNodeCount = " + getNodeCount() + " to theDestination fails: " +
          		e.toString());
        }
        // The first child that fails stops the walk; whatever was already written stays in the
        // destination.
        for (int i = 0; i < getNodeCount(); i++)
        {
          if (!getNode(i).serialize(theDestination))
          {
            return false;
          }
        }
      }
      catch(IOException e)
      {
        log.errorT("writing tnode parameters to nameserver. " +e.getMessage()
					+ TrexException.extractCallstack(e));
        return false;
      }
		return true;
	}


		/**
     * deserializes the transferable object into an input stream
         */
	public boolean deserialize( BufferedInput theSource)
    {

		// One holder of each type is reused for every read, so each value is taken out before the
		// next read overwrites it.
		SAP_STRING text = new SAP_STRING();
		SAP_UINT number = new SAP_UINT();

		boolean ret = true;

		try
      {
        theSource.read(text);
        name = text.getValue();

		theSource.read(text);
		value = text.getValue();

        theSource.read(number);
        // The unsigned value is narrowed to int, so values above the int range wrap.
        flags = (int)number.getValue();

        theSource.read(number);
        long size = number.getValue();

        for (int i = 0;i < size;i++)
        {
          // Each child is read into a fresh node, so recursion depth equals the depth of the tree
          // on the wire.
          TNode node = new TNode();
          if (!node.deserialize(theSource))
          {
            // Only the children are dropped on failure; name, value and flags already read remain
            // set.
            nodes.clear();
            return false;
          }
          nodes.add(node);
        }
      }
      catch (UIntValueException ste)
      {
      	nodes.clear();
      	ret = false;
      }
      catch (StreamTypeException ste)
      {
      	nodes.clear();
      	ret = false;
      }
      catch (IOException e)
      {
      	nodes.clear();
      	ret = false;
      }
		return ret;
	}


    	/**
     * translates the object to a string
     *
	 * @return the object as a comma separated string
         */
	public String toString() {
		// Example: ROOT with leaf children n1, n2, n3 prints "ROOT[3](n1,n2,n3)"; a child with
		// value v prints "n1=v".
		String sSize = "";
		if(nodes.size()>0){
			 sSize = "["+nodes.size()+"]";
		}


		String result = "";
		// A null value takes the second branch and prints "name=null".
		if(value!=null && value.equals("")){
		    result += this.name+sSize;
		}else{
            result += this.name+"="+this.value+sSize;
            }
		if (nodes.size()>0) {
			result += "(";
			for (int i = 0; i < nodes.size(); i++) {
				// String concatenation calls the child's toString, so the whole subtree is printed
				// recursively.
				result += nodes.get(i);
				if (i < nodes.size()-1) {
					result += ",";
				}
			}
			result += ")";
		}
		return result;
	}


  /**
   * main method
   *
   * @param args arguments passed
   */
  public static void main(String[] args)
  {
    TNode root = new TNode("ROOT");
    TNode n1 = new TNode("n1");
    TNode n2 = new TNode("n2");
    TNode n3 = new TNode("n3");
    root.add(n1);
    root.add(n2);
    root.add(n3);
    System.out.println(root);
    log.debugT("testing main of TNode: "+root.toString());
  }

}
