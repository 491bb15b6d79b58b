/*
 * Serializable value holder for one constraint of a join index: its type, name, location, index id
 * and language, attribute, operator and value. The type is meant to be one of the three
 * CONSTRAINT_TYPE constants, and the join index manager builds one of these per addConstraint
 * call.
 */
package com.torberel.trex.core;

import java.io.Serializable;

public class JoinConstraint implements Serializable {

	/**
	 * Fixed so that serialized instances stay readable; changing it makes previously serialized
	 * data fail to deserialize.
	 */
	private static final long serialVersionUID = -6052505042757175097L;
	
	public static final int CONSTRAINT_TYPE_INDEX = 0;
    public static final int CONSTRAINT_TYPE_JOINCONDITION = 1;
    public static final int CONSTRAINT_TYPE_JOINPATH = 2;
	
    /**
     * Defaults to 0, which equals CONSTRAINT_TYPE_INDEX, so an instance made with the no-argument
     * constructor counts as an index constraint.
     */
    protected int _type = 0;
    protected String  _name;
    protected String  _location;
    protected String  _indexId;
    protected String  _indexLanguage;
    protected String  _attrName;
    protected String  _operator;
    protected String  _value;
    
    public JoinConstraint() {}
    
    /**
     * The copy constructor. Creates a new instance of this class
     * which is a copy of the given object.
     *
     * @param old this object will be a copy of the given old object
     */

    public JoinConstraint(JoinConstraint old) 
    {
        // A null old leaves this copy with type 0 and all strings null.
        if (old != null) {
            // Locking old keeps out, during the copy, only code that also synchronizes on that
            // instance.
            synchronized (old) {

                _type = old._type;
                _name = old._name;
                _location = old._location;
                _indexId = old._indexId;
                _indexLanguage = old._indexLanguage;
                _attrName = old._attrName;
                _operator = old._operator;
                _value = old._value;
            }
        }
    }

    /**
     * Parameter order differs from addConstraint in the join index manager, which takes name
     * before type and language last and reorders its arguments when calling here.
     */
    public JoinConstraint (int type, String name, String location, String indexId, String indexLanguage, String attrName, String operator, String value)
    {
        _type           = type;
        _name           = name;
        _location       = location;
        _indexId        = indexId;
        _indexLanguage  = indexLanguage;
        _attrName       = attrName;
        _operator       = operator;
        _value		= value;
    }
    
    public int getType () 
    {
        return _type;
    }

    /**
     * Any int is accepted; nothing checks it against the three constants.
     */
    public void setType ( int type ) {
        _type = type;    
    }

    public String getName ()
    {
        return _name;
    }

    public void setName ( String name ) 
    {
        _name = name;
    }

    public String getLocation ()
    {
        return _location;
    }

    public void setLocation ( String location )
    {
        _location = location;    
    }

    public String getIndexId ()
    {
        return _indexId;
    }

    public void setIndexId ( String indexId )
    {
        _indexId = indexId;
    }

    public String getIndexLanguage ()
    {
        return _indexLanguage;    
    }

    public void setIndexLanguage ( String indexLanguage ) 
    {
        _indexLanguage = indexLanguage;
    }

    public String getAttrName ()
    {
        return _attrName;
    }

    public void setAttrName ( String attrName )
    {
        _attrName = attrName;
    }

    public String getOperator ()
    {
        return _operator;
    }

    public void setOperator ( String operator )
    {
        _operator = operator;
    }

    public String getValue ()
    {
        return _value;
    }

    public void setValue ( String value )
    {
        _value = value;
    }
        
}
