package com.torberel.trex.core;

import java.io.Serializable;

/**
 * <CODE>IndexAlias</CODE> maps an alias name to an index id.
 *
 */
public class IndexAlias implements Serializable {

    /**
     * Fixed serial version so serialized instances stay compatible while the fields are unchanged.
     */
    private static final long serialVersionUID = -1123166893874373520L;
    public String indexId = null;
    public String aliasName = null;

    /**
     * Constructs an empty IndexAlias.
     */
    public IndexAlias() {
    }

    /**
     * copy constructor
     *
     * @param old the alias to copy, may be null
     */
    public IndexAlias(IndexAlias old) {
        if (old != null) {
            // Locks on the source so both fields are read as one consistent pair.
            synchronized (old) {
                indexId = old.indexId;
                aliasName = old.aliasName;
            }
        }
    }

    /**
     * Constructs an IndexAlias...
     *
     * @param indexId_   The index id
     * @param aliasName_ The alias name
     */
    public IndexAlias(String indexId_, String aliasName_) {
        indexId = indexId_;
        aliasName = aliasName_;
    }


    public void setIndexId(String indexId_) {
        indexId = indexId_;
    }

    public String getIndexId() {
        return indexId;
    }

    public void setAliasName(String aliasName_) {
        aliasName = aliasName_;
    }

    public String getAliasName() {
        return aliasName;
    }
}
