package com.torberel.trex.core;

import java.util.Comparator;

/**
 * Class implementing the comparator interface for the Result-Elements of Text Mining
 * communication.<br>
 * It is used to sort the ResultElements by descending rank value.<br>
 */
class ResultElementComparator implements Comparator {

    /**
     * Method comparing two Result-Elements according to their rank values.
     */
    public int compare(Object ob1, Object ob2) {
        // Both arguments must be ResultElement; anything else throws ClassCastException.
        ResultElement r1 = (ResultElement) ob1;
        ResultElement r2 = (ResultElement) ob2;
        float rank1 = r1.getRankValue();
        float rank2 = r2.getRankValue();
        // Equal ranks give 0, and the higher rank sorts first, so 0.9 comes before 0.5. NaN is
        // neither equal nor greater, so it always returns 1, which breaks the comparator contract.
        if (rank1 == rank2) {
            return 0;
        } else if (rank1 > rank2) {
            return -1;
        } else {
            return 1;
        }
    }
}
