package com.torberel.trex.core;

import java.io.Serializable;

/**
 * 
 * Class RangeAttr Contains range conditions of a where condition.
 * Forms pieces like
 * (name LT 20 AND name GT 10)
 */
public class RangeAttr implements Serializable {
    
    /**
     * Must stay fixed so serialized ranges remain readable after changes to this class.
     */
    private static final long serialVersionUID = -7144585895817467142L;
    
    /**
     * Name of an Attribute.
     */
    private String _name = "";

    /**
     * Low border of the range.
     */
    private String _low = "";

    /**
     * High border of the range.
     */
    private String _high = "";

    /**
     * For what kind of logical operation?
     */
    private String _op = "";

    /**
     * Empty constructor.
     */
    public RangeAttr() {
        super();
    }

    /**
     * Constructor.
     * @param name
     *            -Name of an attribute.
     * @param low
     *            - Low border of range.
     * @param high
     *            - High border of range.
     * @param operator
     *            - Logical operator.
     */
    public RangeAttr(String name, String low, String high, String operator) {
        // Values are stored as given; null arguments replace the empty-string defaults.
        _name = name;
        _low = low;
        _high = high;
        _op = operator;
    }

    /**
     * Copy Constructor
     * @param old -
     *            RangeAttr object to be copied. Only if that object is not null.
     */
    public RangeAttr(RangeAttr old) {
        // A null source leaves all four fields as empty strings.
        if (old != null) {
            // Locking the source only matters against code that also locks it; the setters here
            // are unsynchronized.
            synchronized (old) {
                _name = old._name;
                _low = old._low;
                _high = old._high;
                _op = old._op;
            }
        }
    }

    /**
     * 
     * @param name
     *            Name of an Attribute.
     */
    public void setName(String name) {
        // No checks are made; low, high and operator are kept as independent strings.
        _name = name;
    }

    /**
     * 
     * Returns the name of the attribute.
     * 
     * @return - Name of the attribute
     */
    public String getName() {
        return _name;
    }

    /**
     * 
     * @param low
     *            Sets the low border of the Range.
     */
    public void setLow(String low) {
        _low = low;
    }

    /**
     * 
     * @return Returns the low border of the range.
     */
    public String getLow() {
        return _low;
    }

    /**
     * 
     * @param high
     *            - Sets the high border of the range.
     */
    public void setHigh(String high) {
        _high = high;
    }

    /**
     * 
     * @return Returns the high border of the range.
     */
    public String getHigh() {
        return _high;
    }

    /**
     * 
     * @param operator -
     *            Sets the logical operator of the range.
     */
    public void setOperator(String operator) {
        _op = operator;
    }

    /**
     * 
     * @return Returns the logical operator of the range.
     */
    public String getOperator() {
        return _op;
    }
}
