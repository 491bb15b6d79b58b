package com.torberel.trex.core.admin;

import java.util.ArrayList;

/**
 * TREX administration API class : AdminIndexTaxonomyList
 * supervises the TREX taxonomies used
 */
public class AdminIndexTaxonomyList implements java.io.Serializable {
    
    private static final long serialVersionUID = -7650352293981026052L;

    /**
     * A cursor into the list, shared by every caller of getFirst/getNext, so only one iteration at
     * a time is possible.
     */
    private int m_taxonomy_index = 0;
    
    private ArrayList m_taxonomy_Vector;

    /**
    * Constructs an object of type AdminIndexTaxonomyList
    */
    public AdminIndexTaxonomyList() {
        
        m_taxonomy_Vector = new ArrayList();
    }
    
    /**
    * Constructs an object of type AdminIndexTaxonomyList
    */
    public AdminIndexTaxonomyList(ArrayList taxonomyVector) {
        
        // The given list is kept as is; a null list makes later calls throw NullPointerException.
        m_taxonomy_Vector = taxonomyVector;
    }
    
    /**
    * returns the first defined taxonomy
    * @return First defined taxonomy
    */
    public AdminTaxonomy getFirstTaxonomy(){
        // Resets the cursor; on an empty list this returns null.
        m_taxonomy_index = 0;
        return getNextTaxonomy();
    }
    
    /**
    * returns the next defined taxonomy
    * @return Next defined taxonomy
    */
    public AdminTaxonomy getNextTaxonomy(){
        // Returns null once past the end, for example after 3 calls on a 2-item list. The cursor
        // only moves forward while items remain.
        if (m_taxonomy_index < m_taxonomy_Vector.size())
            return (AdminTaxonomy)m_taxonomy_Vector.get(m_taxonomy_index++);
        else
            return null;
    }
    
    /**
    * add a taxonomy to the List
    * @param newTaxonomy - taxonomy to be added
    */
    public void addTaxonomy(AdminTaxonomy newTaxonomy){
        m_taxonomy_Vector.add(newTaxonomy);
    }

    /**
    * add a taxonomy to the List
    * @param tnTopologyName - name of the taxonomy to be added
    * @param tnLaiso - taxonomy language
    */
    public void addTaxonomy(String tnTopologyName, String tnLaiso){
        m_taxonomy_Vector.add(new AdminTaxonomy(tnTopologyName, tnLaiso));
    }
    
    /**
    * counts the number of taxonomies
    * @return number of taxonomies
    */
    public int countTaxonomyList(){
        return m_taxonomy_Vector.size();
    }

}
