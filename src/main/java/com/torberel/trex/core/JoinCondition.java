/*
 * Holds one join between two indexes as a serializable value object: a name, an index id and an
 * attribute name for each side, an optional constraints string, a join type, an order value and an
 * optional language per side. The constructors each set more of these fields and leave the rest at
 * their defaults. A copy constructor copies another instance while holding that instance's lock.
 * All fields are public, so the getters and setters are not the only way to read or change them.
 */
package com.torberel.trex.core;

import java.io.Serializable;

public class JoinCondition  implements Serializable{

	/**
	 * Fixed serialization version; changing it makes instances serialized under the current value
	 * fail to deserialize with an InvalidClassException.
	 */
	private static final long serialVersionUID = -3208281556239742621L;
/* **********  Join type constants  ********** */
    /* Normal Inner join */
    public final static int JOIN_TYPE_INNER_JOIN       = 0;
    /* Left Outer join */
    public final static int JOIN_TYPE_LEFT_OUTER_JOIN  = 1;
    /* Right Outer join */
    public final static int JOIN_TYPE_RIGHT_OUTER_JOIN = 2;
    /* Full outer join */
    public final static int JOIN_TYPE_FULL_OUTER_JOIN  = 3;

    /**
     * Side 1 of the join is indexId1 with attributeName1, and side 2 is indexId2 with
     * attributeName2; lang1 and lang2 follow the same numbering.
     */
    public String joinName;
    public String indexId1;
    public String attributeName1;
    public String indexId2;
    public String attributeName2;
    /**
     * Null means no constraints were supplied; nothing in this class parses or checks the string.
     */
    public String constraints = null;
    /**
     * The default 0 equals JOIN_TYPE_INNER_JOIN, so an instance built without a join type is an
     * inner join. Only four constants are defined, but any int can be stored here.
     */
    public int joinType = 0;
    // max number of hits for foreign index search (0 - all hits)
    public int order = 0;
    // language of column 1
    public String lang1 = null;
    // language of column 2
    public String lang2 = null;

    /**
     * Leaves every String field null, joinType as inner join and order at 0; callers then fill it
     * through setters or the public fields.
     */
    public JoinCondition() {
    }

    /**
     * With a null argument the result matches the no-argument constructor. Otherwise all ten
     * fields are read while synchronized on old, so a thread that also locks old while changing it
     * cannot leave this copy with a mix of earlier and later values. The Strings are immutable, so
     * sharing their references is enough.
     */
    public JoinCondition(JoinCondition old) {
        if (old != null) {
            synchronized (old) {
                this.joinName = old.joinName;
                this.indexId1 = old.indexId1;
                this.attributeName1 = old.attributeName1;
                this.indexId2 = old.indexId2;
                this.attributeName2 = old.attributeName2;
                this.constraints = old.constraints;
                this.joinType = old.joinType;
                this.order = old.order;
                this.lang1 = old.lang1;
                this.lang2 = old.lang2;
            }

        }
    }

    /**
     * joinType stays 0 (inner join), order stays 0 and both languages stay null.
     */
    public JoinCondition(String joinName_,String indexId1_,String attributeName1_,String indexId2_,String attributeName2_,String constraints_) {
        joinName = joinName_;
        indexId1 = indexId1_;
        attributeName1 = attributeName1_;
        indexId2 = indexId2_;
        attributeName2 = attributeName2_;
        constraints = constraints_;
    }

    /**
     * Adds the join type; order stays 0 and both languages stay null.
     */
    public JoinCondition(String joinName_,String indexId1_,String attributeName1_,String indexId2_,String attributeName2_,String constraints_,int joinType_) {
        joinName = joinName_;
        indexId1 = indexId1_;
        attributeName1 = attributeName1_;
        indexId2 = indexId2_;
        attributeName2 = attributeName2_;
        constraints = constraints_;
        joinType = joinType_;
    }

    public JoinCondition(String joinName_,String indexId1_,String attributeName1_,String indexId2_,String attributeName2_,String constraints_,int joinType_,int order_) {
        joinName = joinName_;
        indexId1 = indexId1_;
        attributeName1 = attributeName1_;
        indexId2 = indexId2_;
        attributeName2 = attributeName2_;
        constraints = constraints_;
        joinType = joinType_;
        order = order_;
    }

    /**
     * The only constructor that sets every field, including the two languages.
     */
    public JoinCondition(String joinName_,String indexId1_,String attributeName1_,String indexId2_,String attributeName2_,String constraints_,int joinType_,int order_,String lang1_,String lang2_) {
        joinName = joinName_;
        indexId1 = indexId1_;
        attributeName1 = attributeName1_;
        indexId2 = indexId2_;
        attributeName2 = attributeName2_;
        constraints = constraints_;
        joinType = joinType_;
        order = order_;
        lang1 = lang1_;
        lang2 = lang2_;
    }

    ////////////////////////////////////////////////////
    // Setter and getter methods.
    ////////////////////////////////////////////////////

    public void setJoinName(String joinName_) {
        joinName = joinName_;
    }

    public String   getJoinName() {
        return joinName;
    }

    public void setIndexId1(String indexId1_) {
        indexId1 = indexId1_;
    }

    public String   getIndexId1() {
        return indexId1;
    }

    public void setAttributeName1(String attributeName1_) {
        attributeName1 = attributeName1_;
    }

    public String   getAttributeName1() {
        return attributeName1;
    }

    public void setIndexId2(String indexId2_) {
        indexId2 = indexId2_;
    }

    public String   getIndexId2() {
        return indexId2;
    }

    public void setAttributeName2(String attributeName2_) {
        attributeName2 = attributeName2_;
    }

    public String   getAttributeName2() {
        return attributeName2;
    }

    public void setConstraints(String constraints_) {
        constraints = constraints_;
    }

    public String   getConstraints() {
        return constraints;
    }

    /**
     * No range check: a value outside 0 to 3 is stored as given.
     */
    public void setJoinType(int joinType_) {
        joinType = joinType_;
    }

    public int   getJoinType() {
        return joinType;
    }

    /**
     * Not checked either; per the field comment, 0 means all hits are kept.
     */
    public void setOrder(int order_) {
        order = order_;
    }

    public int   getOrder() {
        return order;
    }

    public void setLang1(String lang1_) {
        lang1 = lang1_;
    }

    public String   getLang1() {
        return lang1;
    }

    public void setLang2(String lang2_) {
        lang2 = lang2_;
    }

    public String   getLang2() {
        return lang2;
    }

}
