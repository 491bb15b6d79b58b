package com.torberel.trex.core;

/**
 * stores information about a search index:
 * <br>Index ID</br>
 * <br>Index Server Name</br>
 *
 */
class IndexList {
    public String indexId;
    public String indexservername;

    /**
     * Both values are stored as given; null is allowed.
     */
    public IndexList(String indexId, String indexservername) {
        this.indexId = indexId;
        this.indexservername = indexservername;
    }

    public String getIndexId() {
        return indexId;
    }

    public String getIndexServerName() {
        return indexservername;
    }
}
