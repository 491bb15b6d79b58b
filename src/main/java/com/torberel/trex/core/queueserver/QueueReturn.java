package com.torberel.trex.core.queueserver;

import com.torberel.trex.TrexReturn;

/**
 * Pairs an id with the return value of the operation on it. The setters are protected, so code
 * outside the package and its subclasses can only read these values.
 */
public class QueueReturn {
    private String id;
    private com.torberel.trex.TrexReturn trexReturn;

    /**
     * Constructor of the class.
     */
    public QueueReturn(){this.id="";
        this.trexReturn=new TrexReturn(0);
    };

    /**
     * Constructor of the class.
     *
     * @param id The id.
     * @param trexReturn The return value.
     */
    public QueueReturn(String id,com.torberel.trex.TrexReturn trexReturn){
        this.id=id;
        this.trexReturn=trexReturn;
    };

    /**
     * Gets the id attribute of the QueueReturn object
     *
     * @return The id value
     */
    public String getId(){
        return id;
    };

    /**
     * Sets the id attribute of the QueueReturn object
     *
     * @param id The new id value
     */
    protected void setId(String id){
        this.id=id;
    };

    /**
     * Gets the trexReturn attribute of the QueueReturn object
     *
     * @return The trexReturn value
     */
    public com.torberel.trex.TrexReturn getTrexReturn(){
        return trexReturn;
    };

    /**
     * Sets the trexReturn attribute of the QueueReturn object
     *
     * @param trexReturn The new trexReturn value
     */
    protected void setTrexReturn(com.torberel.trex.TrexReturn trexReturn){
        this.trexReturn=trexReturn;
    };
}
