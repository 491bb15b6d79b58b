/*
 * Holds a named, weighted thesaurus relation together with the roles added to it, kept in
 * insertion order.
 */
package com.torberel.trex.core;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Represents a thesaurus relation.
 *
 */
class ThesaurusRelation implements Serializable
{
    private static final long serialVersionUID = -2206621714027722607L;
    
    private String      m_relationName;
    private float       m_weight;
    
    /**
     * getRoles returns this list itself, not a copy, so callers see later additions and can change
     * it.
     */
    private List        m_roles = new ArrayList();

    public ThesaurusRelation(String relationName, float weight)
    {
        m_relationName = relationName;
        m_weight = weight;
    }

    /**
     * Each call appends, with no check for null or duplicate roles.
     */
    public void addRole(ThesaurusRole role){
        m_roles.add(role);
    }

    protected String getName()
    {
        return m_relationName;
    }

    protected float getWeight()
    {
        return m_weight;
    }
    
    protected List getRoles(){
        return m_roles;
    }
    
}
