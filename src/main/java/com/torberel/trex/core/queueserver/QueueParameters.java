package com.torberel.trex.core.queueserver;

import java.util.ArrayList;

/**
 * List of QueueParameter objects with one shared read cursor, so two callers walking the list at
 * the same time move each other's position.
 */
public class QueueParameters {
    private ArrayList parameterVector;
    private int parameter_Index = 0;

    /**
     * Constructor of the class.
     */
    public QueueParameters() {
        parameterVector = new ArrayList();
    }

    /**
     * Constructor of the class.
     *
     * @param queueParameters The list of queue parameters.
     */
    public QueueParameters(ArrayList queueParameters) {
        // Keeps the given list as it is, so later changes through either reference show up in
        // both. Passing null makes every other method throw.
        parameterVector = queueParameters;
    }

    /**
     * Gets the first parameter object.
     *
     * @return The first parameter object.
     */
    public QueueParameter getFirstParameter() {
        // Rewinds the cursor, so a second walk starts again from the first entry.
        parameter_Index = 0;
        return getNextParameter();
    }

    /**
     * Gets the next parameter object.
     *
     * @return The next parameter object, or null if there is none.
     */
    public QueueParameter getNextParameter() {

        if (parameter_Index < parameterVector.size()) {
            // Items are cast on the way out, so adding anything that is not a QueueParameter fails
            // here and not when it is added.
            return (QueueParameter)parameterVector.get(parameter_Index++);
        }
        // Also returned for an empty list, and for every call after the end until
        // getFirstParameter resets the cursor.
        return null;
    }

    /**
     * Adds a queue parameter.
     *
     * @param queueParameter The queueParameter object to add.
     */
    public void addQueueParameter(QueueParameter queueParameter) {
        parameterVector.add(queueParameter);
    }

    /**
     * Counts the parameter objects.
     *
     * @return The number of the parameter objects.
     */
    public int countParameters() {
        return parameterVector.size();
    }
}
