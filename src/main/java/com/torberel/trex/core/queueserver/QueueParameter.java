package com.torberel.trex.core.queueserver;

import com.torberel.trex.TrexReturn;

/**
 * Holds the settings of one queue for one index, together with the return value that goes with
 * them. Numeric settings default to -1 and string settings to an empty string, so -1 and "" mark a
 * value that was never given.
 */
public class QueueParameter {

    private String id;
    private TrexReturn trexReturn;
    private int scheduleMaxDocs;
    private int scheduleType;
    private int optimizeBulkSize;
    private int agingOKTime;
    private int traceLevel;
    private int indexBulkSize;
    private int maxRetryCount;
    private boolean initialMode;
    private int maxOKDocs;
    private long maxBytesForIndex;
    private String scheduleTime;
    private String mergeTime;
    private String replicationTime;
    private boolean replicateAfterOptimize;

    /**
     * Starts every setting at its unset value: -1 for numbers, "" for times, false for flags, and
     * a TrexReturn built from 0.
     */
    public QueueParameter() {
        id = "";
        trexReturn = new TrexReturn(0);
        traceLevel = -1;
        indexBulkSize = -1;
        optimizeBulkSize = -1;
        maxRetryCount = -1;
        scheduleType = -1;
        scheduleTime = "";
        scheduleMaxDocs = -1;
        agingOKTime = -1;
        maxOKDocs = -1;
        initialMode = false;
        maxBytesForIndex = -1;
        mergeTime = "";
        replicationTime = "";
        replicateAfterOptimize = false;
    }

    /**
     * Leaves maxBytesForIndex at -1, mergeTime and replicationTime at "" and
     * replicateAfterOptimize at false, because this overload takes none of them.
     */
    public QueueParameter(String id, TrexReturn trexReturn, int traceLevel,
            int indexBulkSize, int optimizeBulkSize, int maxRetryCount,
            int scheduleType, String scheduleTime, int scheduleMaxDocs,
            int agingOKTime, int maxOKDocs, boolean initialMode) {
        this.id = id;
        this.trexReturn = trexReturn;
        this.traceLevel = traceLevel;
        this.indexBulkSize = indexBulkSize;
        this.optimizeBulkSize = optimizeBulkSize;
        this.maxRetryCount = maxRetryCount;
        this.scheduleType = scheduleType;
        this.scheduleTime = scheduleTime;
        this.scheduleMaxDocs = scheduleMaxDocs;
        this.agingOKTime = agingOKTime;
        this.maxOKDocs = maxOKDocs;
        this.initialMode = initialMode;
        // Set by hand because the long field would otherwise default to 0, which is a real byte
        // limit and not the unset -1.
        this.maxBytesForIndex = -1;
        this.mergeTime = "";
        this.replicationTime = "";
        this.replicateAfterOptimize = false;
    }

    /**
     * This overload takes mergeTime and maxBytesForIndex but no agingOKTime or maxOKDocs, so
     * agingOKTime and maxOKDocs are set to the unset -1.
     */
    public QueueParameter(String id, TrexReturn trexReturn, int traceLevel,
            int indexBulkSize, int optimizeBulkSize, int maxRetryCount,
            int scheduleType, String scheduleTime, int scheduleMaxDocs,
            boolean initialMode, String mergeTime, long maxBytesForIndex) {
        this.id = id;
        this.trexReturn = trexReturn;
        this.traceLevel = traceLevel;
        this.indexBulkSize = indexBulkSize;
        this.optimizeBulkSize = optimizeBulkSize;
        this.maxRetryCount = maxRetryCount;
        this.scheduleType = scheduleType;
        this.scheduleTime = scheduleTime;
        this.scheduleMaxDocs = scheduleMaxDocs;
        // No maxOKDocs or agingOKTime parameter exists here, so both get the unset -1 rather
        // than the Java default of 0.
        this.maxOKDocs = -1;
        this.agingOKTime = -1;
        this.initialMode = initialMode;
        this.maxBytesForIndex = maxBytesForIndex;
        this.mergeTime = mergeTime;
        // Replication is not part of this overload, so replicationTime and replicateAfterOptimize
        // get their unset values.
        this.replicationTime = "";
        this.replicateAfterOptimize = false;
    }

    /**
     * Widest overload, and the only one that sets the replication settings. Like the previous one,
     * it sets agingOKTime and maxOKDocs to the unset -1.
     */
    public QueueParameter(String id, TrexReturn trexReturn, int traceLevel,
            int indexBulkSize, int optimizeBulkSize, int maxRetryCount,
            int scheduleType, String scheduleTime, int scheduleMaxDocs,
            boolean initialMode, String mergeTime, long maxBytesForIndex,
            String _replicationTime, boolean _replicateAfterOptimize) {
        this.id = id;
        this.trexReturn = trexReturn;
        this.traceLevel = traceLevel;
        this.indexBulkSize = indexBulkSize;
        this.optimizeBulkSize = optimizeBulkSize;
        this.maxRetryCount = maxRetryCount;
        this.scheduleType = scheduleType;
        this.scheduleTime = scheduleTime;
        this.scheduleMaxDocs = scheduleMaxDocs;
        // As in the previous overload, maxOKDocs and agingOKTime get the unset -1.
        this.maxOKDocs = -1;
        this.agingOKTime = -1;
        this.initialMode = initialMode;
        this.maxBytesForIndex = maxBytesForIndex;
        this.mergeTime = mergeTime;
        this.replicationTime = _replicationTime;
        this.replicateAfterOptimize = _replicateAfterOptimize;
    }

    /**
     * Gets the id attribute of the QueueParameter object
     *
     * @return The id value
     */
    public String getIndexId() {
        // The value is the id field; the getter name says index id, while QueueReturn calls its
        // own field plain id.
        return id;
    }

    /**
     * Sets the id attribute of the QueueParameter object
     *
     * @param id The new id value
     */
    public void setIndexId(String id) {
        this.id = id;
    }

    /**
     * Gets the trexReturn attribute of the QueueParameter object
     *
     * @return The trexReturn value
     */
    public TrexReturn getTrexReturn() {
        // No setter exists, so the return value can only be set through a constructor.
        return trexReturn;
    }

    /**
     * Gets the initialMode attribute of the QueueParameter object
     *
     * @return The initialMode value
     */
    public boolean getInitialMode() {
        return initialMode;
    }

    /**
     * Sets the initialMode attribute of the QueueParameter object
     *
     * @param initialMode The new initialMode value
     */
    public void setInitialMode(boolean initialMode) {
        this.initialMode = initialMode;
    }

    /**
     * Gets the traceLevel attribute of the QueueParameter object
     *
     * @return The traceLevel value
     */
    public int getTraceLevel() {
        return traceLevel;
    }

    /**
     * Sets the traceLevel attribute of the QueueParameter object
     *
     * @param traceLevel The new traceLevel value
     */
    public void setTraceLevel(int traceLevel) {
        this.traceLevel = traceLevel;
    }

    /**
     * Gets the indexBulkSize attribute of the QueueParameter object
     *
     * @return The indexBulkSize value
     */
    public int getIndexBulkSize() {
        return indexBulkSize;
    }

    /**
     * Sets the indexBulkSize attribute of the QueueParameter object
     *
     * @param indexBulkSize The new indexBulkSize value
     */
    public void setIndexBulkSize(int indexBulkSize) {
        this.indexBulkSize = indexBulkSize;
    }

    /**
     * Gets the optimizeBulkSize attribute of the QueueParameter object
     *
     * @return The optimizeBulkSize value
     */
    public int getOptimizeBulkSize() {
        return optimizeBulkSize;
    }

    /**
     * Sets the optimizeBulkSize attribute of the QueueParameter object
     *
     * @param optimizeBulkSize The new optimizeBulkSize value
     */
    public void setOptimizeBulkSize(int optimizeBulkSize) {
        this.optimizeBulkSize = optimizeBulkSize;
    }

    /**
     * Gets the maxRetryCount attribute of the QueueParameter object
     *
     * @return The maxRetryCount value
     */
    public int getMaxRetryCount() {
        return maxRetryCount;
    }

    /**
     * Sets the maxRetryCount attribute of the QueueParameter object
     *
     * @param maxRetryCount The new maxRetryCount value
     */
    public void setMaxRetryCount(int maxRetryCount) {
        this.maxRetryCount = maxRetryCount;
    }

    /**
     * Gets the scheduleType attribute of the QueueParameter object
     *
     * @return The scheduleType value
     */
    public int getScheduleType() {
        return scheduleType;
    }

    /**
     * Sets the scheduleType attribute of the QueueParameter object
     *
     * @param scheduleType The new scheduleType value
     */
    public void setScheduleType(int scheduleType) {
        this.scheduleType = scheduleType;
    }

    /**
     * Gets the scheduleTime attribute of the QueueParameter object
     *
     * @return The scheduleTime value
     */
    public String getScheduleTime() {
        return scheduleTime;
    }

    /**
     * Sets the scheduleTime attribute of the QueueParameter object
     *
     * @param scheduleTime The new scheduleTime value
     */
    public void setScheduleTime(String scheduleTime) {
        this.scheduleTime = scheduleTime;
    }

    /**
     * Gets the scheduleMaxDocs attribute of the QueueParameter object
     *
     * @return The scheduleMaxDocs value
     */
    public int getScheduleMaxDocs() {
        return scheduleMaxDocs;
    }

    /**
     * Sets the scheduleMaxDocs attribute of the QueueParameter object
     *
     * @param scheduleMaxDocs The new scheduleMaxDocs value
     */
    public void setScheduleMaxDocs(int scheduleMaxDocs) {
        this.scheduleMaxDocs = scheduleMaxDocs;
    }

    /**
     * Gets the agingOKTime attribute of the QueueParameter object
     *
     * @return The agingOKTime value
     */
    public int getAgingOKTime() {
        return agingOKTime;
    }

    /**
     * Sets the agingOKTime attribute of the QueueParameter object
     *
     * @param agingOKTime The new agingOKTime value
     */
    public void setAgingOKTime(int agingOKTime) {
        this.agingOKTime = agingOKTime;
    }

    /**
     * Gets the maxOKDocs attribute of the QueueParameter object
     *
     * @return The maxOKDocs value
     */
    public int getMaxOKDocs() {
        return maxOKDocs;
    }

    /**
     * Sets the maxOKDocs attribute of the QueueParameter object
     *
     * @param maxOKDocs The new maxOKDocs value
     */
    public void setMaxOKDocs(int maxOKDocs) {
        this.maxOKDocs = maxOKDocs;
    }

    /**
     * Gets the maxBytesForIndex attribute of the QueueParameter object
     *
     * @return The maxBytesForIndex value
     */
    public long getMaxBytesForIndex() {
        return maxBytesForIndex;
    }

    /**
     * Sets the maxBytesForIndex attribute of the QueueParameter object
     *
     * @param maxBytesForIndex The new maxBytesForIndex value
     */
    public void setMaxBytesForIndex(long maxBytesForIndex) {
        this.maxBytesForIndex = maxBytesForIndex;
    }

    /**
     * Gets the mergeTime attribute of the QueueParameter object
     *
     * @return The mergeTime value
     */
    public String getMergeTime() {
        return mergeTime;
    }

    /**
     * Sets the mergeTime attribute of the QueueParameter object
     *
     * @param mergeTime The new mergeTime value
     */
    public void setMergeTime(String mergeTime) {
        this.mergeTime = mergeTime;
    }

    /**
     * Gets the replicationTime attribute of the QueueParameter object
     *
     * @return The replicationTime value
     */
    public String getReplicationTime() {
        return replicationTime;
    }

    /**
     * Sets the replicationTime attribute of the QueueParameter object
     *
     * @param replicationTime The new replicationTime value
     */
    public void setReplicationTime(String replicationTime) {
        this.replicationTime = replicationTime;
    }

    /**
     * Gets the replicateAfterOptimize attribute of the QueueParameter object
     *
     * @return The replicateAfterOptimize value
     */
    public boolean getReplicateAfterOptimize() {
        return replicateAfterOptimize;
    }

    /**
     * Sets the replicateAfterOptimize attribute of the QueueParameter object
     *
     * @param mode The new replicateAfterOptimize value
     */
    public void setReplicateAfterOptimize(boolean mode) {
        this.replicateAfterOptimize = mode;
    }
}
