/*
 * Names a join path and holds an ordered list of strings in a StringVec, plus an optional
 * constraints string, as a serializable value object with public fields, a copy constructor, and
 * getters and setters.
 */
package com.torberel.trex.core;

import com.torberel.trex.util.string.StringVec;

import java.io.Serializable;

public class JoinPath implements Serializable{

	/**
	 * Fixed serialization version; changing it breaks deserialization of instances written under
	 * this value.
	 */
	private static final long serialVersionUID = -5644477148674976238L;

	public String joinPathName=null;
	/**
	 * Starts as a new, non-null StringVec, so a default instance already has a list to add to.
	 */
	public StringVec joinList= new StringVec();
	public String constraints=null;

    public JoinPath() {
    }

    /**
	 * Copy Constructor
	 *
	 * @param old is the instance where the values comes from
	 */
    public JoinPath(JoinPath old) {
        // A null argument leaves the defaults. Otherwise old is copied under its lock, and the
        // copy gets a new StringVec object built from old's list rather than old's reference.
        if (old != null) {
            synchronized (old) {
                this.joinPathName = old.joinPathName;
                this.joinList = new StringVec(old.joinList);
                this.constraints=old.constraints;
            }

        }
    }

    /**
     * Stores the given list reference as is, so changes made through the caller's reference show
     * in this path, and a null list stays null.
     */
    public JoinPath(String joinPathName_,StringVec joinList_, String constraints_) {
        joinPathName=joinPathName_;
        joinList=joinList_;
        constraints=constraints_;
    }


    ////////////////////////////////////////////////////
    // Setter and getter methods.
    ////////////////////////////////////////////////////

    public void setJoinPathName(String joinPathName_) {
        joinPathName = joinPathName_;
    }
    public String   getJoinPathName() {
        return joinPathName;
    }

    /**
     * Shares the caller's list reference just as the three-argument constructor does.
     */
    public void setJoinList(StringVec  joinList_) {
        joinList = joinList_;
    }
    public StringVec    getJoinList() {
        return joinList;
    }

    public void setConstraints(String constraints_) {
        constraints = constraints_;
    }

    public String   getConstraints() {
        return constraints;
    }
}
