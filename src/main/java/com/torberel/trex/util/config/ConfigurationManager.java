/*
 * Loads configuration files into java.util.Properties, either from a given directory or by
 * searching near the caller class's code location and the class path, with the caller's class
 * loader as a fallback. Every load trims each value, substitutes one "<%name%>" placeholder per
 * value from an optional replacement table, and then merges the comma-separated files named by the
 * "include" property. Included files are read through the same pipeline, so their own includes are
 * merged first. Keys in an included file may be prefixed with "+" (append), "-" (remove entries or
 * the key) or "=" (set literally), and any other key simply overwrites the base value. The
 * String-based loadProperties overloads funnel through lowLoadProperties into the caller-based
 * reader, while loadPropertiesFromPath uses the File-based reader.
 */
package com.torberel.trex.util.config;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Properties;
import java.util.StringTokenizer;

/**
 * The ConfigurationManager class.
 */
public class ConfigurationManager {
    /**
     * An "include" element points to another configuration file. All properties
     * from the included file will be imported. If the included file contains
     * properties that already exist in the base file:<br>
     * The old value will be overwritten with the new value. In this special case
     * the name of a property can be prefixed with a "+":<br>
     * The property value of the included file is then added to the old value.
     */
    private static final String CONFIG_INCLUDE = "include";

    // Attributes
    private static ConfigurationManager s_configurationManager;

    // ******************************************************************************
    // Operations
    // ******************************************************************************

    public File getFile( String configurationName ) {

        return null;
    }

    public void clearAllProperties() {
    }

    public Properties loadProperties( String configurationName )
            throws Exception {
        // The cast is required. A bare null would match both the (String, Properties) and the
        // (Object, String) overloads, and the call would be ambiguous.
        return loadProperties( configurationName, (Properties) null );
    }

    public Properties loadProperties( Object caller, String configurationName )
            throws Exception {
        // A null replacement table means no "<%name%>" substitution takes place.
        return loadProperties( caller, configurationName, null );
    }

    public Properties loadProperties( String configurationName,
            Properties replaceStrings ) throws Exception {
        // Passing this as caller makes the lookup use the code location and class loader of
        // ConfigurationManager itself.
        return loadProperties( this, configurationName, replaceStrings );
    }

    public Properties loadProperties( Object caller, String configurationName,
            Properties replaceStrings ) throws Exception {
        Properties properties = null;
        // Any failure propagates to the caller. This includes a FileNotFoundException when neither
        // a file on disk nor a class-loader resource exists.
        properties = lowLoadProperties( caller, configurationName,
                replaceStrings );

        return properties;
    }

    public Properties loadPropertiesFromPath( String path,
            String configurationName ) throws Exception {
        return loadPropertiesFromPath( path, configurationName, null );
    }

    public Properties loadPropertiesFromPath( String path,
            String configurationName, Properties replaceStrings )
            throws Exception {
        // The name is resolved only against path, with no class-path search. If the file is
        // missing, the FileInputStream below throws FileNotFoundException.
        File configurationFile = new File( path, configurationName );
        Properties properties = new Properties();

        InputStream input = new FileInputStream( configurationFile );
        try {
            properties.load( input );
        } finally {
            input.close();
        }
        // The order matters. Trimming runs before substitution, and substitution runs before
        // imports, so the "include" value itself may contain a placeholder.
        properties = trimProperties( properties );
        if ( replaceStrings != null )
            replacePropertyStrings( properties, replaceStrings );
        // Includes are resolved against this file's parent directory, and missing ones are
        // skipped. Nested includes are then resolved against each included file's own directory.
        properties = importProperties( configurationFile, replaceStrings,
                properties );
        return properties;
    }

    /**
     * Internal lowLoadProperties.
     * 
     * @param caller
     *            object whose class is used to locate the file
     * @param configurationFile
     *            Filename
     * @return Properties
     */
    protected Properties lowLoadProperties( Object caller,
            String configurationFile, Properties replaceStrings )

    throws Exception {
        Properties properties = null;
        properties = readConfigurationFile( caller, configurationFile,
                replaceStrings );

        return properties;
    }

    /**
     * The result is used as the base directory for include names. A file built from a bare name
     * such as "app.properties" has no parent, so its includes are looked up under "/".
     */
    private String getParentDirectory( File file ) {
        File parentDirectoryFile;
        parentDirectoryFile = file.getParentFile();
        if ( parentDirectoryFile != null ) {
            return parentDirectoryFile.getAbsolutePath();
        }
        return "/";
    }

    /**
     * readConfigurationFile.
     * 
     * @param configurationFile
     *            complete filename with path
     * @return Properties
     */
    private Properties readConfigurationFile( File configurationFile,
            Properties replaceStrings ) throws Exception {
        // This reader is used for includes of path-based loads. It applies the same trim, replace
        // and import steps, so recursion continues down each chain of includes.
        Properties properties = new Properties();

        InputStream input = new FileInputStream( configurationFile );
        try {
            properties.load( input );
        } catch ( Exception e ) {
            // The exception is rethrown unchanged; the finally block still closes the stream
            // first.
            throw e;
        } finally {
            input.close();
        }
        properties = trimProperties( properties );
        if ( replaceStrings != null )
            replacePropertyStrings( properties, replaceStrings );
        properties = importProperties( configurationFile, replaceStrings,
                properties );
        return properties;
    }

    /**
     * readConfigurationFile.
     * 
     * @param caller
     *            object whose class is used to locate the file
     * @param configurationFile
     *            Filename
     * @return Properties
     */
    private Properties readConfigurationFile( Object caller,
            String configurationFile, Properties replaceStrings )
            throws Exception {
        // This is the caller-based reader used by every loadProperties overload and for their
        // includes.
        Properties properties = new Properties();
        // Liest configurationsfiles
        File file = new File( findConfigurationFilePath(
                getClassPath( caller.getClass() ), configurationFile ),
                configurationFile );

        InputStream input = null;
        // If findConfigurationFilePath returns null, the File is built from the bare name and so
        // is checked relative to the working directory. Only when that file is absent is the name
        // looked up as a class-loader resource, which also covers entries inside jars.
        if ( file.exists() ) {
            input = new FileInputStream( file );
        } else {
            // Try with Classloader including jars
            input = caller.getClass().getClassLoader().getResourceAsStream(
                    configurationFile );
        }
        // The input is null only when the class loader has no such resource. That case becomes the
        // FileNotFoundException below.
        if ( input != null ) {
            properties.load( input );
            properties = trimProperties( properties );
            if ( replaceStrings != null )
                replacePropertyStrings( properties, replaceStrings );
            // Each include name goes through the same class-path search rather than being taken
            // relative to this file's directory.
            properties = importProperties( caller, configurationFile,
                    replaceStrings, properties );
        } else {
            // The caller-based importProperties catches exactly this exception type to skip a
            // missing include. Other exceptions still propagate.
            throw new FileNotFoundException( "failed to load "
                    + configurationFile );
        }
        return properties;
    }

    /**
     * trimProperties.
     * 
     * @return Properties
     * @param properties
     *            Properties
     */
    private Properties trimProperties( Properties properties ) {
        // Iterates only the table's own keys, not defaults, and casts each key to String.
        // Replacing the value of an existing key adds no keys, so the enumeration stays valid.
        // Properties.load already drops leading whitespace from values, so trim mostly removes
        // trailing blanks.
        Enumeration keys = properties.keys();

        while ( keys.hasMoreElements() ) {
            String key = (String) keys.nextElement();
            properties.setProperty( key,
                    properties.getProperty( key ).trim() );
        }
        return properties;
    }

    /**
     * replacePropertyStrings.
     * 
     * @param properties
     *            Properties
     * @param replaceStrings
     *            values for the placeholders
     */
    private void replacePropertyStrings( Properties properties,
            Properties replaceStrings ) {
        // Only the first "<%" and the first "%>" in each value are examined, so at most one
        // placeholder per value is replaced.
        final String REPLACE_STRING_PREFIX = "<%";
        final String REPLACE_STRING_POSTFIX = "%>";
        Enumeration names = properties.propertyNames();
        while ( names.hasMoreElements() ) {
            String name = (String) names.nextElement();
            String value = properties.getProperty( name );
            int start = value.indexOf( REPLACE_STRING_PREFIX );
            int end = value.indexOf( REPLACE_STRING_POSTFIX );
            // Requires "%>" to appear after "<%" with at least one character between them. For
            // example, "<%%>" and "%>x<%" are left untouched.
            if ( start >= 0 && end >= 0
                    && end > start + REPLACE_STRING_PREFIX.length() ) {
                String placeHolder = value.substring( start
                        + REPLACE_STRING_PREFIX.length(), end ).trim();
                // A placeholder made only of blanks trims to "" and is ignored. For example,
                // "jdbc:<% host %>:1521" gives start 5, end 13, placeholder "host", before "jdbc:"
                // and after ":1521".
                if ( placeHolder.length() > 0 ) {
                    String before = value.substring( 0, start );
                    String after;
                    // When "%>" ends the value, end + 2 equals the length, so after is set to "".
                    if ( end + REPLACE_STRING_POSTFIX.length() < value.length() )
                        after = value.substring( end
                                + REPLACE_STRING_POSTFIX.length() );
                    else
                        after = "";
                    String replaceValue = replaceStrings
                            .getProperty( placeHolder );
                    // An unknown placeholder leaves the whole value unchanged, markers included.
                    // With host=db1 the example above becomes "jdbc:db1:1521".
                    if ( replaceValue != null ) {
                        properties.setProperty( name, before + replaceValue
                                + after );
                    }
                }
            }
        }
    }

    /**
     * Finds the supplied configuration file <i>confFile </i> on the <br>
     * classpath.
     * 
     * @param classpath
     * @param confFile
     * @return the path where the configuration file was found or null if it was
     *         not
     */
    private String findConfigurationFilePath( String classpath,
            String confFile ) {
        // Returns the directory that holds confFile, or null, which makes the caller fall back to
        // the working directory and then the class loader.
        boolean found = false;
        String path = classpath;
        String file = null;

        // First checks the directory containing the class's own location. For "/opt/lib/trex.jar"
        // that is "/opt/lib"; for a loose class file it is the class's package directory.
        if ( path != null ) {
            File pathFile = new File( path );
            String dir = pathFile.getParent();
            found = new File( dir, confFile ).exists();

            if ( found )
                return dir;
        }

        // Next tries each java.class.path entry in order and returns at the first match. The loop
        // ends only by returning or by running out of entries.
        StringTokenizer paths = new StringTokenizer( System
                .getProperty( "java.class.path" ), System
                .getProperty( "path.separator" ) );
        // The leading separator does no harm, because new File(parent, child) joins the two parts
        // with a single separator.
        confFile = System.getProperty( "file.separator" ) + confFile;
        while ( !found && paths.hasMoreTokens() ) {
            path = paths.nextToken();
            File cFile = new File( path );
            // A file entry, such as a jar, is searched in its parent directory. Any other entry is
            // treated as a directory and searched itself.
            if ( cFile.isFile() ) {
                File nFile = new File( cFile.getParent(), confFile );
                if ( nFile.exists() ) {
                    return cFile.getParent();
                }
            } else {
                File nFile = new File( cFile.getAbsolutePath(), confFile );
                if ( nFile.exists() ) {
                    return cFile.getAbsolutePath();
                }
            }
        }

        return null;
    }

    /**
     * Returns the <i>CLASSPATH </i> for a given class
     * 
     * @param aClass
     *            the class
     * @return the file based full qualified path of the given class or
     *         <code>null</code> if the path could not be determined
     */
    private String getClassPath( Class aClass ) {
        // Turns the URL of the class's own .class resource into a file-system path. Any failure,
        // including a null class loader for bootstrap classes, yields null.
        final String JAR_FILE_PREFIX = "jar:file:";
        final String FILE_PREFIX = "file:";
        try {

            // For this class the name is
            // "com/torberel/trex/util/config/ConfigurationManager.class".
            String className = aClass.getName().replace( '.', '/' )
                    + ".class";
            ClassLoader classLoader = aClass.getClassLoader();
            String url = classLoader.getResource( className ).toString();
            // For "jar:file:/opt/lib/trex.jar!/com/…/ConfigurationManager.class", the code cuts
            // the prefix and the class name plus 2 for "!/", which leaves "/opt/lib/trex.jar". A
            // "file:" URL yields the full path of the .class file, and other protocols yield null.
            if ( url.startsWith( JAR_FILE_PREFIX ) )
                return url.substring( JAR_FILE_PREFIX.length(), url.length()
                        - className.length() - 2 );
            else if ( url.startsWith( FILE_PREFIX ) )
                return url.substring( FILE_PREFIX.length() );
            else
                return null;
        } catch ( Exception e ) {
            return null;
        }
    }

    /**
     * importProperties.
     * 
     * @param configurationFile
     *            the file whose directory contains the included files
     * @param properties
     *            Filenames in Token are import and read
     * @return Properties
     */
    private Properties importProperties( File configurationFile,
            Properties replaceStrings, Properties properties )

    throws Exception {
        // get reads only the table itself, not defaults. An empty or absent "include" returns
        // properties unchanged.
        String includeFiles = (String) properties.get( CONFIG_INCLUDE );
        if ( includeFiles != null && includeFiles.length() > 0 ) {
            // Restlichen Tokens einlesen
            StringTokenizer tok = new StringTokenizer( includeFiles, "," );
            while ( tok.hasMoreTokens() ) {
                // Names are split on commas and trimmed. Files are merged in list order, so a
                // later include overrides an earlier one.
                String includeFilename = tok.nextToken().trim();

                File includeFile = new File( getParentDirectory( configurationFile ),
                        includeFilename );
                // A missing include file is skipped silently.
                if ( includeFile.exists() ) {
                    Properties includeProperties = readConfigurationFile(
                            includeFile, replaceStrings );
                    // Werte zusammensetzen
                    Enumeration includePropertiesEnum = includeProperties
                            .keys();
                    while ( includePropertiesEnum.hasMoreElements() ) {
                        String include = (String) includePropertiesEnum
                                .nextElement();

                        // A "+key" appends with a comma. For example, base "list=a,b" and include
                        // "+list=c" give "a,b,c", and with no base value the result is "c". The
                        // "+list" key itself is never stored.
                        if ( include.startsWith( "+" ) ) {
                            final String includeKey = include.substring( 1 );
                            StringBuffer newValue;

                            if ( properties.containsKey( includeKey ) ) {
                                newValue = new StringBuffer(
                                        (String) properties.get( includeKey ) );
                                newValue.append( "," );
                                newValue.append( includeProperties
                                        .get( include ) );
                            } else {
                                newValue = new StringBuffer(
                                        (String) includeProperties
                                                .get( include ) );
                            }
                            properties.setProperty( includeKey, newValue
                                    .toString() );
                        } else if ( include.startsWith( "-" ) ) {
                            // A "-key" acts only if the base has the key. An empty value removes
                            // the key entirely; otherwise the listed entries are dropped, so base
                            // "a,b,c" with "-list=b" gives "a,c".
                            final String includeKey = include.substring( 1 );

                            if ( properties.containsKey( includeKey ) ) {
                                final String includeValue = (String) includeProperties
                                        .get( include );

                                if ( includeValue == null
                                        || includeValue.trim().length() <= 0 ) {
                                    properties.remove( includeKey );
                                } else {
                                    StringBuffer newValue = new StringBuffer();
                                    // All values to be removed must be added to
                                    // includeTokens
                                    StringTokenizer includeTokenizer = new StringTokenizer(
                                            includeValue, "," );
                                    // Entries are compared after trimming, but kept entries are
                                    // appended as they stand. StringTokenizer skips empty entries,
                                    // so "a,,b" is rebuilt as "a,b".
                                    HashSet includeTokens = new HashSet();
                                    while ( includeTokenizer.hasMoreElements() ) {
                                        final String token = (String) includeTokenizer
                                                .nextElement();
                                        includeTokens.add( token.trim() );
                                    }

                                    final String oldValue = (String) properties
                                            .get( includeKey );
                                    StringTokenizer tokenizer = new StringTokenizer(
                                            oldValue, "," );
                                    boolean isFirstValue = true;

                                    while ( tokenizer.hasMoreElements() ) {
                                        final String token = (String) tokenizer
                                                .nextElement();

                                        // Values must not be added to new value
                                        if ( !includeTokens.contains( token
                                                .trim() ) ) {
                                            // The comma goes only between kept entries, so
                                            // removing the first entry leaves no leading comma.
                                            if ( !isFirstValue )
                                                newValue.append( ',' );
                                            newValue.append( token );
                                            isFirstValue = false;
                                        }
                                    }

                                    properties.setProperty( includeKey,
                                            newValue.toString() );
                                }
                            }
                        } else {
                            // a leading "=" is stripped from the property name
                            String includeValue = (String) includeProperties
                                    .get( include );
                            // Stripping "=" lets an included file set a key literally, such as
                            // "=+x" setting "+x", instead of triggering the append or remove
                            // rules.
                            if ( include.startsWith( "=" ) ) {
                                include = include.substring( 1 );
                            }
                            // The include file's own "include" key can overwrite the base's value
                            // here. The current loop is not affected, because it tokenized the
                            // original string.
                            properties.setProperty( include, includeValue );
                        }
                    }
                }
            }
            return properties;
        } else
            return properties;
    }

    /**
     * importProperties.
     * 
     * @param caller
     *            object whose class is used to locate the included files
     * @param configurationFile
     *            Filename
     * @param properties
     *            Filenames in Token are import and read
     * @return Properties
     */
    private Properties importProperties( Object caller,
            String configurationFile, Properties replaceStrings,
            Properties properties )

    throws Exception {
        // Follows the same merge rules as the File-based version. Each include, however, is
        // located through the caller's class path and class loader.
        String includeFiles = (String) properties.get( CONFIG_INCLUDE );
        if ( includeFiles != null && includeFiles.length() > 0 ) {
            // Restlichen Tokens einlesen
            StringTokenizer tok = new StringTokenizer( includeFiles, "," );
            while ( tok.hasMoreTokens() ) {
                String includeFilename = tok.nextToken().trim();

                // A missing include surfaces as FileNotFoundException from readConfigurationFile
                // and is swallowed, so only that include is skipped. Any other exception aborts
                // the load.
                try {
                    Properties includeProperties = readConfigurationFile( caller,
                            includeFilename, replaceStrings );
                    // Werte zusammensetzen
                    Enumeration includePropertiesEnum = includeProperties
                            .keys();
                    while ( includePropertiesEnum.hasMoreElements() ) {
                        String include = (String) includePropertiesEnum
                                .nextElement();
                        // "+key" appends with a comma, as in the File-based version.
                        if ( include.startsWith( "+" ) ) {
                            final String includeKey = include.substring( 1 );
                            StringBuffer newValue;

                            if ( properties.containsKey( includeKey ) ) {
                                newValue = new StringBuffer(
                                        (String) properties.get( includeKey ) );
                                newValue.append( "," );
                                newValue.append( includeProperties
                                        .get( include ) );
                            } else {
                                newValue = new StringBuffer(
                                        (String) includeProperties
                                                .get( include ) );
                            }
                            properties.setProperty( includeKey, newValue
                                    .toString() );
                        } else if ( include.startsWith( "-" ) ) {
                            // "-key" removes the listed entries or, when its value is empty, the
                            // whole key, as in the File-based version.
                            final String includeKey = include.substring( 1 );

                            if ( properties.containsKey( includeKey ) ) {
                                final String includeValue = (String) includeProperties
                                        .get( include );

                                if ( includeValue == null
                                        || includeValue.trim().length() <= 0 ) {
                                    properties.remove( includeKey );
                                } else {
                                    StringBuffer newValue = new StringBuffer();
                                    // All values to be removed must be added to
                                    // includeTokens
                                    StringTokenizer includeTokenizer = new StringTokenizer(
                                            includeValue, "," );
                                    HashSet includeTokens = new HashSet();
                                    while ( includeTokenizer.hasMoreElements() ) {
                                        final String token = (String) includeTokenizer
                                                .nextElement();
                                        includeTokens.add( token.trim() );
                                    }

                                    final String oldValue = (String) properties
                                            .get( includeKey );
                                    StringTokenizer tokenizer = new StringTokenizer(
                                            oldValue, "," );
                                    boolean isFirstValue = true;

                                    while ( tokenizer.hasMoreElements() ) {
                                        final String token = (String) tokenizer
                                                .nextElement();

                                        // Values must not be added to new value
                                        if ( !includeTokens.contains( token
                                                .trim() ) ) {
                                            if ( !isFirstValue )
                                                newValue.append( ',' );
                                            newValue.append( token );
                                            isFirstValue = false;
                                        }
                                    }

                                    properties.setProperty( includeKey,
                                            newValue.toString() );
                                }
                            }
                        } else {
                            // a leading "=" is stripped from the property name
                            String includeValue = (String) includeProperties
                                    .get( include );
                            if ( include.startsWith( "=" ) ) {
                                include = include.substring( 1 );
                            }
                            // Plain keys overwrite the base value, and a leading "=" is stripped
                            // first.
                            properties.setProperty( include, includeValue );
                        }
                    }
                } catch ( FileNotFoundException x ) {
                }
            }
            return properties;
        } else
            return properties;
    }

    /**
     * This is THE method to get the ConfigurationManager
     * 
     * @return ConfigurationManager
     */
    public static synchronized ConfigurationManager getInstance() {
        // Creates the instance lazily on first use. Because the method is synchronized, concurrent
        // first calls receive the same object.
        if ( s_configurationManager == null )
            s_configurationManager = new ConfigurationManager();
        return s_configurationManager;
    }

    /**
     * getSubProperties.
     * 
     * @param properties
     *            Properties
     * @param base
     *            name of the base property
     * @return Properties Returns Properties with base + "." denotes the extracted
     *         properties resp. "" if there is a property "base"
     */
    public static Properties getSubProperties( Properties properties,
            String base ) {
        // Null input yields null rather than an empty result.
        if ( properties == null )
            return null;
        Properties result = new Properties();

        // Iterates over a copy, so changes made to the source during the loop do not disturb the
        // enumeration.
        Properties propertiesClone = (Properties) properties.clone();
        // With base "db", the key "db=x" maps to "" and "db.url=u" maps to "url", while "dbx.y" is
        // skipped because it lacks the "db." prefix.
        final String prefix = base + ".";
        for ( Enumeration keys = propertiesClone.propertyNames(); keys
                .hasMoreElements(); ) {
            final String key = (String) keys.nextElement();
            if ( key.equals( base ) )
                result.put( "", propertiesClone.getProperty( key ) );
            else if ( key.startsWith( prefix ) )
                result.put(
                        key.substring( prefix.length() ), propertiesClone.getProperty( key ) );
        }

        return result;
    }
}
