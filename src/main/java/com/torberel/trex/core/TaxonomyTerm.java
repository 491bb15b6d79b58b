/*
 * Plain holder for one taxonomy term: an attribute, an operator, up to two values and a weight.
 * None of the setters check their input.
 */
package com.torberel.trex.core;

/**
 * Represents a taxonomy term
 */
public class TaxonomyTerm
{

    private String m_attribute;
    private String m_operator;
    private String m_value1;
    private String m_value2;
    /**
     * The weight stays 0 until setWeight is called, while the attribute, operator and both values
     * stay null until they are set.
     */
    private float m_weight = 0;

    public TaxonomyTerm()
    {
    }

    /**
     * returns attribute
     * @return attributename
     */
    public String getAttribute()
    {
        return m_attribute;
    }

    /**
     * set attribute
     * @param attribute attribute name
     */
    public void setAttribute(String attribute)
    {
        m_attribute = attribute;
    }

  /**
     * set operator
     * @param operator operator
     */
    public void setOperator(String operator)
    {
        m_operator = operator;
    }

  public String getOperator()
    {
        return m_operator;
    }

    public void setValue1(String value1)
    {
        m_value1 = value1;
    }

    public String getValue1()
    {
        return m_value1;
    }

    public void setValue2(String value2)
    {
        m_value2 = value2;
    }

    public String getValue2()
    {
        return m_value2;
    }

    public void setWeight(float weight)
    {
        m_weight = weight;
    }

    public float getWeight()
    {
        return m_weight;
    }
}
