package com.torberel.trex.core;

import java.io.Serializable;

public class KeyFigure implements Serializable {

    private static final long serialVersionUID = -7312962135427140492L;

    public String 	name 		= null;
    public int    	defaultAggregationType = 0;
    
    /**
     * The type and returnType fields have no accessors and are only carried over by the copy
     * constructor.
     */
    private String  type		= "STRING";
    private int     returnType	= 0;
    
    /**
     * Aggregation types are bit flags (1, 2, 4, 8, 16), so they can be OR-combined. For example,
     * SUM|MAX gives 9. AGG_NONE is 0.
     */
    public final static int AGG_TYPE_AGG_NONE = 0; // No aggregation possible
    public final static int AGG_TYPE_SUM      = 1; // Calculation of the sum is possible
    public final static int AGG_TYPE_COUNT    = 2; // Calculation of the count is possible
    public final static int AGG_TYPE_MIN      = 4; // Calculation of the minimum value is possible
    public final static int AGG_TYPE_MAX      = 8; // Calculation of the maximum value is possible
    public final static int AGG_TYPE_AVG      = 16;// Calculation of the average value is possible

    /**
     * The CT_ values are sequential codes, not flags, so they must not be combined.
     */
    public final static int CT_UNSPECIFIED = 0; // undefined value type
    public final static int CT_INT         = 1; // integer values
    public final static int CT_STRING      = 2; // string values
    public final static int CT_DATE        = 3; // date values
    public final static int CT_TIME        = 4; // time values
    public final static int CT_FLOAT       = 5; // float values
    public final static int CT_FIXED       = 6; // fixed values
    public final static int CT_TEXT        = 7; // language dependant text
 
    public String 	description = null;

    public KeyFigure() {}

    /**
     * The copy constructor. Creates a new instance of this class
     * which is a copy of the given object.
     *
     * @param old this object will be a copy of the given old object
     */

    public KeyFigure(KeyFigure old) 
    {
        // A null source leaves the default values. Locking on the source gives a consistent
        // snapshot of all five fields.
        if (old != null) {
            synchronized (old) {

                this.name                   = old.name;
                this.defaultAggregationType = old.defaultAggregationType;
                this.type					= old.type;
                this.returnType				= old.returnType;
                this.description		= old.description;
            }
        }
    }

    /**
     * The type and returnType fields keep their defaults, "STRING" and 0.
     */
    public KeyFigure(String name_, int defaultAggregationType_)
    {
        name 		= name_;
        defaultAggregationType 	= defaultAggregationType_;
        description		= null;
    }

    public KeyFigure(String name_, 
                     int defaultAggregationType_,
                     String description_) 
    {
        name 		= name_;
        defaultAggregationType 	= defaultAggregationType_;
        description		= description_;
    }

    public void setName(String name_)
    {
        name = name_;
    }

    public String getName()
    {
        return name;
    }

    public void setDefaultAggregationType(int defaultAggregationType_)
    {
        defaultAggregationType = defaultAggregationType_;
    }

    public int getDefaultAggregationType()
    {
        return defaultAggregationType;
    }


    public void setDescription(String description_)
    {
        description = description_;
    }

    public String getDescription()
    {
        return description;
    }

}
