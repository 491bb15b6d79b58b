/*
 * Orders IndexId objects first by mode, then by server host ignoring case and by port for the http
 * and https modes only, and finally by index name.
 */
package com.torberel.trex.core.util;

import com.torberel.trex.core.IndexId;

import java.util.Comparator;

 /** compare method to sort index id objects according to their server url.
 *
 */
public class IndexIdComparator implements Comparator {

    public IndexIdComparator(){}

    public int compare(Object o1, Object o2){

        IndexId i1 = (IndexId) o1;
        IndexId i2 = (IndexId) o2;

        String mode1 = i1.getMode();
        String mode2 = i2.getMode();

        // Modes compare case-sensitively, so "http" sorts before "https" because it is a prefix of
        // it.
        if (mode1.compareTo(mode2) != 0){
            return (mode1.compareTo(mode2));
        }else  if (mode1.equals("http") || mode1.equals("https")) {
            String server1 = i1.getHttpServerUrl().getHost();
            String server2 = i2.getHttpServerUrl().getHost();
            int port1 = i1.getHttpServerUrl().getPort();
            int port2 = i2.getHttpServerUrl().getPort();
            if (server1.compareToIgnoreCase(server2) != 0){
                return (server1.compareToIgnoreCase(server2));
            }else if (port1 != port2){
                // Only the sign matters, e.g. ports 80 and 8080 give -8000, so the port 80 entry
                // sorts first.
                return (port1 - port2);
            }            
        }
        
        // Reached when modes match and, for http or https, host and port match too.
        String indexId1 = i1.getIndexName();
        String indexId2 = i2.getIndexName();
        return (indexId1.compareTo(indexId2));
    }
}
