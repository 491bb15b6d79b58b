package com.torberel.trex.core;

import java.io.Serializable;

/**
 * Object for storing a single ResultElement for a Textmining request.
 * The structure of a ResultElement corresponds with the structure of a term in the XML-Text-Mining response.
 * The following 3 data sections are stored in the object representing a ResultElement:
 * <ul>
 * <li> the name of the element text
 * <li> the rank value
 * <li> the classification type
 * </ul>
 */
public class ResultElement implements Serializable {

    /**
     * Fields keep their defaults (null, 0.0f, 0) until the parser sets them through the protected
     * setters.
     */
    private String name = null;
    private float rankValue = 0.0f;
    /**
     * No setter call is shown in the parsing states, so this may remain 0.
     */
    private byte classificationType = 0;

    /**
     * Returns the name of the resultelement.<br>
     *
     * @return String object containing the name of the result
     */
    public String getName() {
        return name;
    }

    /**
     * Returns the classification type of the resultelement.<br>
     *
     * @return byte value containing the classification type
     */
    public byte getClassificationType() {
        return classificationType;
    }

    /**
     * Returns the rank value of the resultelement.<br>
     *
     * @return float value containing the rank value of the resultelement
     */
    public float getRankValue() {
        return rankValue;
    }

    protected void setName(String newName) {
        this.name = newName;
    }

    protected void setClassificationType(byte newType) {
        this.classificationType = newType;
    }

    /**
     * Sorting by ResultElementComparator relies on this value.
     */
    protected void setRankValue(float newRankValue) {
        this.rankValue = newRankValue;
    }

}
