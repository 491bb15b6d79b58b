/*
 * Holds configuration in memory only, filled through setProperties and read with the same base.key
 * scheme as the file-backed store; nothing is read from or written to disk.
 */
package com.torberel.trex.util.config.service;

import com.sap.tc.logging.Location;
import com.torberel.trex.TrexException;
import com.torberel.trex.util.config.IPropertyStore;

import java.util.Enumeration;
import java.util.Properties;

public class ServicePropertyStore implements IPropertyStore
{

  private Properties m_properties=null;
  private static Location log=Location.getLocation(ServicePropertyStore.class.getName());
  
  public ServicePropertyStore()
  {
   m_properties=new Properties();
  
  }
  
   public String getProperty(String base, String key) throws TrexException
   {
    return m_properties.getProperty(base+"."+key);
   }
   
   /**
    * Strips prefixes the same way as the file store: with base db, db.url becomes url and db
    * becomes the empty key.
    */
   public Properties getProperties(String base) throws TrexException
   { 
     Properties propClone = null;
     synchronized (this)
     {
            propClone = (Properties) m_properties.clone();
     }

        Properties p=new Properties();
        String prefix = base+".";
        for ( Enumeration keys=propClone.propertyNames(); keys.hasMoreElements(); ) {
          String key = (String)keys.nextElement();
          if (key.startsWith( prefix )) {
            p.put( key.substring( prefix.length() ), propClone.get( key ) );
          } else if (key.equals( base )) {
            p.put("", propClone.get(key));
          }
        }

        return p;
    }
    
   /**
    * Always logs and throws TrexException 7220, so single values cannot be set here.
    */
   public void setProperty(String configClass, String base, String key, String value) throws TrexException
   {
    log.errorT("Service Properties can only be set via Admin Gui in the Service.");
        throw new TrexException(7220);
   }    
   
   /**
    * The given object replaces the whole store as is. Neither base nor configClass is applied, so
    * its keys must already carry their base prefix to be found.
    */
   public void setProperties(String configClass, String base, Properties props) throws TrexException
   {
    //only set properties into memory
    m_properties=props;
   }
   
   public void removeConfigurable(String base) throws TrexException
   {
    // no implementation at the moment
   }
   
   public String[] listConfigurables(String configClass) throws TrexException
   {
    return null;
   }
  
  public Properties getProperties() throws TrexException
    {
        Properties p = null;
        synchronized (this)
        {
            p = (Properties)m_properties.clone() ;
        }

        return p;
    }

}
