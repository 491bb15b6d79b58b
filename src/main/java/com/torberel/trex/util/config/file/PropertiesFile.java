/*
 * Reads and writes a Java properties file as a ConfigCollection tree. read loads the file through
 * java.util.Properties and passes every key/value pair to a new root collection. write flattens a
 * collection back into dotted "key = value" lines in a ".new" file, then rotates up to three
 * ".bak." copies and renames the new file into place. writeCollection recurses through nested
 * collections, building each key from the names of its parents. I/O failures are logged rather
 * than thrown, so callers may get an empty or partial collection, or find the original file left
 * in place.
 */
package com.torberel.trex.util.config.file;

import com.sap.tc.logging.Location;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Iterator;
import java.util.Properties;

/**
 * Low-level access to the Properties Files
 */
public class PropertiesFile 
{
    private static Location log = Location.getLocation(PropertiesFile.class.getName());
    /**
     * Path of the properties file, used both for reading and as the base name for the temporary
     * and backup files.
     */
    String m_filename;

    public PropertiesFile(String filename)
    {
        m_filename = filename;
    }
    public String getFilename()
    {
        return m_filename;
    }
    
    /**
     * Read ALL the properties and return a ConfigCollection that is a TREE
     * of the dotted properties.
     */
    public ConfigCollection read()
    {
        Properties props = new Properties();
        FileInputStream fis = null;

        try
        {
            // If the file is missing or unreadable, the exception is logged and an empty root
            // collection is returned instead of failing.
            fis = new FileInputStream(m_filename);
            props.load(fis);
        }
        catch (IOException ie)
        {
            log.errorT("Caught IOException in read(): " + ie);
        }
        finally
        {
           try { if (fis != null) fis.close(); }
           catch (Exception ioe) 
           {
               log.errorT("caught exception when trying to close file: " + m_filename + ", ex= " + ioe.toString());
           }
    
        }

        ConfigCollection cc = new ConfigCollection(null);
        //put properties from property file into config collection.
        Iterator it = props.keySet().iterator();
        // Properties is hash-based, so keys reach the collection in no particular file order.
        for(; it.hasNext();)
        {
            String key = it.next().toString();
            String value = props.getProperty(key);
            cc.putProperty(key, value);
        }
        return cc;
    }
    
    /**
     * Write the properties to the file
     */
    public void write(ConfigCollection cc)
    {
        String tmpFile = m_filename + ".new";
        // The trailing dot lets a number be appended, giving names such as "app.properties.bak.1".
        String bakFile = m_filename + ".bak.";


        PrintWriter pw = null;
        try
        {
            pw = new PrintWriter(new OutputStreamWriter(new FileOutputStream(tmpFile), "ISO-8859-1"));
            // write back out all top-level names
            Iterator it = cc.getPropertyNames().iterator();
            for (; it.hasNext() ; )
            {
                String s = (String)it.next();
                String value = cc.getProperty(s);
                StringBuffer sb = new StringBuffer();
                int i;
                int p = 0;
                // Each backslash is doubled so that Properties.load reads back the original value,
                // e.g. C:\dir is written as C:\\dir; no other characters are escaped, and a null
                // value would throw NullPointerException here.
                while ((i = value.indexOf("\\",p)) >= 0)
                {
                    sb.append(value.substring(p,i));
                    sb.append("\\\\");
                    p=i+1;
                }
                sb.append(value.substring(p));
                pw.println(s + " = " + sb.toString());
            }

            // write out all top level collections
            it = cc.getChildren().iterator();
            for (; it.hasNext() ; )
            {
                ConfigCollection cc1 = (ConfigCollection)it.next();
                pw.println("");
                pw.println("###########################################################");
                pw.println("# " + cc1.getName());
                pw.println("###########################################################");
                pw.println("");
                writeCollection(pw, cc1.getName(), cc1);
            }

            pw.flush();
            pw.close();
            // PrintWriter swallows I/O errors, so checkError is the only way to find a failed
            // write before the original file is replaced.
            if (pw.checkError())
            {
                throw new IOException("error writing file: " + tmpFile);
            }

            //shift backup copies
            File bakfile3 = new File(bakFile + "3");
            if (bakfile3.exists())
            {
                bakfile3.delete();
            }
            File bakfile2 = new File(bakFile + "2");
            if (bakfile2.exists())
            {
                bakfile2.renameTo(bakfile3);
            }
            File bakfile1 = new File(bakFile + "1");
            if (bakfile1.exists())
            {
                bakfile1.renameTo(bakfile2);
            }
            File origfile = new File(m_filename);
            if (origfile.exists())
            {
                origfile.renameTo(bakfile1);
            }
            File newfile = new File(tmpFile);
            // The new file is renamed into place only after the original has been moved to bak.1.
            if (newfile.exists())
            {
                newfile.renameTo(origfile);
            }
        }
        catch (IOException ie)
        {
            if (pw != null)
                pw.close();
            log.errorT("Caught IOException in write(): " + ie);
        }
    }
    
    /** Write out a config collection **/
    void writeCollection(PrintWriter pw,
                         String prepend,
                         ConfigCollection cc) throws IOException
    {
        Iterator it = cc.getPropertyNames().iterator();
        for (; it.hasNext() ; )
        {
            String s = (String)it.next();
            String value = cc.getProperty(s);
            StringBuffer sb = new StringBuffer();
            int i;
            int p = 0;
            while ((i = value.indexOf("\\",p)) >= 0)
            {
                sb.append(value.substring(p,i));
                sb.append("\\\\");
                p=i+1;
            }
            sb.append(value.substring(p));
            // Keys carry the full path, e.g. property "size" in child "pool" of top-level "db" is
            // written as "db.pool.size".
            pw.println(prepend + "." + s + " = " + sb.toString());
        }

        it = cc.getChildren().iterator();
        for (; it.hasNext() ; )
        {
            ConfigCollection cc1 = (ConfigCollection)it.next();
            writeCollection(pw, prepend + "." + cc1.getName(), cc1);
        }
    }
}
