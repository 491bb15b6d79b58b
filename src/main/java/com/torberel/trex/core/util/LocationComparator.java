/*
 * Orders Location objects by host name ignoring case, then by port number.
 */
package com.torberel.trex.core.util;

import java.util.Comparator;

 /** compare method to sort locations according to their host and port.
 *
 */
public class LocationComparator implements Comparator {

    public LocationComparator(){         
    }

    public int compare(Object object1, Object object2){

        Location loc0 = (Location) object1;
        Location loc1 = (Location) object2;

        String host0 = loc0.getHost();
        String host1 = loc1.getHost();
        int port0 = loc0.getPort();
        int port1 = loc1.getPort();

        // "Alpha" and "alpha" count as equal here, so their ports decide the order.
        if (host0.compareToIgnoreCase(host1) != 0){
            return host0.compareToIgnoreCase(host1);
        }else{
            // Only the sign matters, e.g. ports 443 and 80 give 363, so the port 80 location sorts
            // first.
            return (port0 - port1);    
        }        
    }

}
