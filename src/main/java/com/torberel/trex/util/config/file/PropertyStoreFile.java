/*
 * Loads a key/value configuration from a properties file, by default trexjavaclient.properties,
 * and writes every change back to that file. The file's directory is either supplied by the caller
 * or found by searching near the place this class was loaded from and then along java.class.path.
 * The file is read once, in the constructor, into an in-memory Properties map whose keys are flat
 * strings of the form base.key, so reads and writes take a base and a key and join them with a
 * dot. Each setter or removal changes the map under the instance lock and then calls store(),
 * which snapshots the map and rewrites the whole file.
 */
package com.torberel.trex.util.config.file;

import com.sap.tc.logging.Location;
import com.torberel.trex.TrexException;
import com.torberel.trex.util.config.IPropertyStore;
import com.torberel.trex.util.string.StrUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Properties;
import java.util.StringTokenizer;

/**
 * <p>Title: properties   </p>
 * <p>Description: read  properties file  </p>
 */
public class PropertyStoreFile implements IPropertyStore
{
    private static Location log = Location.getLocation(PropertyStoreFile.class.getName());

    /**
     * Both getInstance variants use this file name; only the directory differs between them.
     */
    private static String FILENAME = "trexjavaclient.properties";

    private String m_configName = null;
    private File m_configFile = null;
    private String m_path = null;
    private String m_absConfigPath = null;
    private Properties m_properties = null;
    private String _externalFilePath = null;


    private PropertyStoreFile(String configName) throws TrexException
    {
        // Looks for the directory holding configName, starting from the jar or class file this
        // class was loaded from; see findConfigurationFilePath.
        m_path = findConfigurationFilePath(
                getClassPath(getClass()), configName);
        m_configName = configName;
        // If the search returned null, File(null, name) is just the bare name, resolved against
        // the working directory; when the file is not there, readConfiguration throws.
        m_configFile = new java.io.File(m_path, m_configName);
        m_absConfigPath = m_configFile.getAbsolutePath();
        m_properties = readConfiguration(m_configFile);
        log.infoT("loaded config file: " + m_configFile.getAbsolutePath());

    }

    private PropertyStoreFile(String configName, String externalFilePath) throws TrexException
    {
        // The caller's directory is used as is, with no search, so a wrong directory surfaces as
        // TrexException 7211 from readConfiguration.
        m_path = externalFilePath;
        m_configName = configName;
        m_configFile = new java.io.File(m_path, m_configName);
        m_absConfigPath = m_configFile.getAbsolutePath();
        m_properties = readConfiguration(m_configFile);

        log.infoT("loaded config file: " + m_configFile.getAbsolutePath());

    }

    /**
     * Each call builds a new instance and re-reads the file; the class lock only serializes
     * construction and does not make instances shared.
     */
    public static PropertyStoreFile getInstance() throws TrexException
    {
        synchronized (PropertyStoreFile.class)
        {
            return new PropertyStoreFile(FILENAME);
        }

    }
    public static PropertyStoreFile getInstance(String externalFilePath) throws TrexException
    {
        synchronized (PropertyStoreFile.class)
        {
            return new PropertyStoreFile(FILENAME, externalFilePath);
        }

    }


    /**
     * Returns null when base.key is absent.
     */
    public String getProperty(String base, String key) throws TrexException
    {
        return m_properties.getProperty(base + "." + key);
    }

    /**
     * Scans a copy taken under the lock, so setters running at the same time change the original
     * map, not the one being scanned. Keys under base lose their prefix, and a key equal to base
     * itself maps to the empty key: with base db, db.url becomes url, db becomes "", and dbx.url
     * is skipped.
     */
    public Properties getProperties(String base) throws TrexException
    {
        Properties propClone = null;
        synchronized (this)
        {
            propClone = (Properties)m_properties.clone();
        }
        Properties p = new Properties();
        String prefix = base + ".";
        for (Enumeration keys = propClone.propertyNames(); keys.hasMoreElements(); )
        {
            String key = (String)keys.nextElement();
            if (key.startsWith(prefix))
            {
                p.put(key.substring(prefix.length()), propClone.get(key));
            }
            else if (key.equals(base))
            {
                p.put("", propClone.get(key));
            }
        }

        return p;
    }

    public Properties getProperties() throws TrexException
    {
        Properties p = null;
        synchronized (this)
        {
            p = (Properties)m_properties.clone();
        }
        return p;
    }


    /**
     * The map change and the full file rewrite happen inside one lock, so every call rewrites the
     * file; configClass is not used.
     */
    public void setProperty(String configClass, String base, String key, String value) throws TrexException
    {
        synchronized (this)
        {
            m_properties.setProperty(base + "." + key, value);
            store();
        }
    }

    /**
     * Each key of props is stored as base.key, and the file is written once for the whole batch
     * rather than once per key.
     */
    public void setProperties(String configClass, String base, Properties props) throws TrexException
    {
        synchronized (this)
        {
            for (Enumeration keys = props.propertyNames(); keys.hasMoreElements(); )
            {
                String key = (String)keys.nextElement();
                m_properties.setProperty(base + "." + key, props.getProperty(key));
            }
            store();
        }
    }

    /**
     * Removes every key that starts with base plus a dot, while a key equal to base itself is
     * kept. The file is rewritten only when at least one key was removed.
     */
    public void removeConfigurable(String base) throws TrexException
    {
        synchronized (this)
        {
            boolean changed = false;
            for (Enumeration keys = m_properties.propertyNames(); keys.hasMoreElements(); )
            {
                String key = (String)keys.nextElement();
                if (key.startsWith(base + '.'))
                {
                    m_properties.remove(key);
                    changed = true;
                }
            }
            if (changed)
            {
                store();
            }
        }
    }

    /**
     * Always throws, so callers copy values through getProperties() instead.
     */
    public Object clone() throws CloneNotSupportedException
    {
        throw new CloneNotSupportedException();
    }

    public String[] listConfigurables(String configClass) throws TrexException
    {
        throw new UnsupportedOperationException("Method listConfigurables() not yet implemented.");
    }


    /**
     * Takes a snapshot of the map under the lock and copies every entry into a fresh
     * ConfigCollection root. It then hands the root to PropertiesFile, which writes to
     * m_absConfigPath. The setters call this while already holding the lock, which is reentrant,
     * so the snapshot includes their change.
     */
    private void store()
    {
        Properties propClone = null;
        log.debugT("Start writing property file '" + getPath() + "'");

        synchronized (this)
        {
            propClone = (Properties)m_properties.clone();
        }
        ConfigCollection root = new ConfigCollection(null);
        Iterator iter = propClone.keySet().iterator();
        while (iter.hasNext())
        {
            String key = iter.next().toString();
            String value = propClone.getProperty(key);
            root.putProperty(key, value);
        }

        PropertiesFile propFile = new PropertiesFile(m_absConfigPath);
        propFile.write(root);

        log.debugT("Finished writing property file '" + getPath() + "'");

    }

    /**
     * Returns where this class was loaded from, or null on any exception, such as a missing
     * resource or a null class loader. For
     * jar:file:/opt/app/lib/trex.jar!/com/torberel/trex/util/config/file/PropertyStoreFile.class,
     * 9 characters are cut from the front, and the resource name plus the two characters !/ from
     * the end, giving /opt/app/lib/trex.jar. A file: URL keeps the full path to the .class file.
     */
    private static String getClassPath(Class cls)
    {
        try
        {
            ClassLoader cl = cls.getClassLoader();
            String rsrc = cls.getName().replace('.', '/') + ".class";
            java.net.URL rurl = cl.getResource(rsrc);
            String url = (rurl).toString();
            if (url.startsWith("jar:file:"))
            {
                return url.substring(9, url.length() - rsrc.length() - 2);
            }
            if (url.startsWith("file:"))
            {
                return url.substring(5);
            }
        }
        catch (Exception e)
        {

        }

        return null;
    }


    /**
     * Any failure, including a missing file, is wrapped as TrexException 7211 carrying the
     * absolute path.
     */
    private static Properties readConfiguration(java.io.File configFile) throws TrexException
    {
        Properties props = new java.util.Properties();

        try
        {
            java.io.InputStream input =
                    new java.io.FileInputStream(configFile);
            props.load(input);
            input.close();
        }
        catch (Exception e)
        {
            throw new TrexException(7211,
                    configFile.getAbsolutePath(),
                    e);
        }
        return props;
    }


    /**
     * Tries, in this order: the parent of the class location (the jar's directory, or the package
     * directory of a .class file), then the same directory with %20 turned into spaces, then each
     * java.class.path entry and that entry's parent. Returns the first directory that contains
     * confFile, or null.
     */
    private static String findConfigurationFilePath(String classpath, String confFile)
    {
        boolean found = false;
        String path = classpath;
        java.lang.String file = null;

        if (path != null)
        {
            String dir = new java.io.File(path).getParent();
            found = new java.io.File(dir, confFile).exists();
            if (found)
            {
                return dir;
            }

	        // replace %20 by blank
	        System.out.println("PropertyStoreFile before unescaping: dir: " + dir + " confFile : " + confFile);
            // Class URLs encode spaces as %20, which File.exists does not decode, so the path is
            // retried with them replaced.
            dir = StrUtil.replace(dir, "%20", " ", true);
            found = new java.io.File(dir, confFile).exists();

			System.out.println("PropertyStoreFile after unescaping: dir: " + dir + " confFile : " + confFile + " found:" + found);
            if (found)
            {
                return dir;
            }
        }

        java.util.StringTokenizer paths = new java.util.StringTokenizer(
                        System.getProperty("java.class.path"),
                        System.getProperty("path.separator"));
        confFile = System.getProperty("file.separator") + confFile;
        while (!found && paths.hasMoreTokens())
        {
            path = paths.nextToken();
            found = new java.io.File(path, confFile).exists();
            if (found)
              {
	              System.out.println("PropertyStoreFile found: path: " + path + " confFile : " + confFile );
                  return path;
              }

            // An entry such as lib/trex.jar is also checked one level up, in lib.
            path = new java.io.File(path).getParent();
            found = new java.io.File(path, confFile).exists();
            System.out.println("PropertyStoreFile: path(one up): " + path + " confFile : " + confFile );
            if (found)
              {
                  return path;
              }

        }
        return null;

    }

    private String getPath()
    {
        return m_configFile.getAbsolutePath();
    }
}
