package com.torberel.trex.core;

import java.io.Serializable;

/**
 * Represents an thesaurus role.
 *
 */
class ThesaurusRole implements Serializable
{
    private static final long serialVersionUID = 4950696564076858542L;
    
    /**
     * Both fields are set only in the constructor, so a role cannot change after construction.
     */
    private String     m_roleName;
    private float      m_weight;

    /**
     * construct an immutable role with a weight.
     *
     * @param roleName role
     * @param weight weight for this role
     * @see #getName
     * @see #getWeight
     */
    public ThesaurusRole(String roleName, float weight)
    {
        m_roleName = roleName;
        m_weight = weight;
    }

    /**
     * returns the name of this role.
     *
     * @return name of the role
     */
    protected String getName()
    {
        return m_roleName;
    }

    /**
     * returns the weight for this role.
     *
     * @return weight for this role
     */
    protected float getWeight()
    {
        return m_weight;
    }

}
