package com.torberel.trex.util.config.file;

import java.util.Collection;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * Tree of properties: a dotted key "a.b.c" is stored as property "c" of the collection "b", a
 * child of the collection "a".
 */
class ConfigCollection
{
    private String m_name;
    /**
     * TreeMap keeps names sorted, which gives the order of getPropertyNames and getChildren.
     */
    private Map m_properties = new TreeMap();
    private Map m_children = new TreeMap();

    /**
     * @param name name of the collection; null for the root.
     */
    ConfigCollection(String name)
    {
        m_name = name;
    }

    String getName()
    {
        return m_name;
    }

    /**
     * Stores the value under the dotted key, creating the child collections on the way.
     */
    void putProperty(String key, String value)
    {
        // Splits at the first dot and recurses on the rest. For "a.b.c", child "a" gets "b.c", its
        // child "b" stores property "c". A null key throws NullPointerException.
        int dot = key.indexOf('.');
        if (dot < 0)
        {
            // A repeated key overwrites the earlier value. One name can be both a property and a
            // child, for example "a" and "a.b".
            m_properties.put(key, value);
            return;
        }
        String childName = key.substring(0, dot);
        ConfigCollection child = (ConfigCollection)m_children.get(childName);
        if (child == null)
        {
            child = new ConfigCollection(childName);
            m_children.put(childName, child);
        }
        child.putProperty(key.substring(dot + 1), value);
    }

    String getProperty(String name)
    {
        return (String)m_properties.get(name);
    }

    /** Names of the properties of this collection itself, in order. */
    Set getPropertyNames()
    {
        // A live view of the map: later putProperty calls show in it.
        return m_properties.keySet();
    }

    /** The child collections, in the order of their names. */
    Collection getChildren()
    {
        return m_children.values();
    }
}
