/*
 * A JDBC Driver registered with DriverManager when the class loads. In this stub, connect only
 * probes host and port with a 2-second socket connect and closes that socket, and each execute of
 * CALL TREX_INOUT makes one HTTP POST to /trex. A real database driver keeps a session to the
 * database instead. Connection, DatabaseMetaData and CallableStatement are dynamic proxies whose
 * handlers switch on the method name.
 */
package com.sap.dbtech.jdbc;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.DriverPropertyInfo;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.sql.rowset.serial.SerialBlob;

/**
 * Stand-in for outside code: the JDBC driver of the database whose procedure TREX_INOUT the
 * client calls (DB-procedure transport). It has no database: a connection to
 * jdbc:sapdb://host:port/... is one to the stand-in server's HTTP part at host:port, and the call
 * CALL TREX_INOUT(?, ?, ?) posts the request XML of parameter 2, with the header lines of
 * parameter 1 as HTTP headers, and gives the XML answer back as the Blob of parameter 3. Only what
 * the client calls is there; anything else throws SQLFeatureNotSupportedException.
 */
public class DriverSapDB implements Driver {

  private static final Pattern URL_FORM = Pattern.compile("jdbc:sapdb://([^:/]+):(\\d+)/.*");

  static {
    try {
      DriverManager.registerDriver(new DriverSapDB());
    } catch (SQLException ex) {
      throw new ExceptionInInitializerError(ex);
    }
  }

  public boolean acceptsURL(String url) {
    return url != null && URL_FORM.matcher(url).matches();
  }

  /** Connects if the server at host and port answers; null for a URL of another driver. */
  public Connection connect(String url, Properties info) throws SQLException {
    if (!acceptsURL(url))
      return null;
    Matcher m = URL_FORM.matcher(url);
    m.matches();
    String host = m.group(1);
    int port = Integer.parseInt(m.group(2));
    try (Socket s = new Socket()) {
      s.connect(new InetSocketAddress(host, port), 2000);
    } catch (IOException ex) {
      throw new SQLException("cannot connect to " + host + ":" + port, ex);
    }
    boolean[] closed = {false};
    return proxy(Connection.class, (p, method, args) -> {
      switch (method.getName()) {
        case "prepareCall": return call(host, port, (String) args[0]);
        case "getMetaData": return proxy(DatabaseMetaData.class, (q, md, a) -> {
          if (md.getName().equals("getURL"))
            return url;
          throw new SQLFeatureNotSupportedException(md.getName());
        });
        case "close": closed[0] = true; return null;
        case "isClosed": return closed[0];
        default: throw new SQLFeatureNotSupportedException(method.getName());
      }
    });
  }

  /** CALL TREX_INOUT(?, ?, ?): header lines and request in, answer out as parameter 3. */
  private static CallableStatement call(String host, int port, String sql) throws SQLException {
    if (!sql.startsWith("CALL TREX_INOUT"))
      throw new SQLFeatureNotSupportedException(sql);
    Map<Integer, byte[]> in = new HashMap<>();
    byte[][] out = {null};
    return proxy(CallableStatement.class, (p, method, args) -> {
      switch (method.getName()) {
        case "setBinaryStream":
          in.put((Integer) args[0], ((InputStream) args[1]).readAllBytes());
          return null;
        case "execute":
          out[0] = post(host, port, new String(in.getOrDefault(1, new byte[0]), StandardCharsets.UTF_8), in.get(2));
          return true;
        case "getBlob":
          return new SerialBlob(out[0]);
        case "close":
          return null;
        default:
          throw new SQLFeatureNotSupportedException(method.getName());
      }
    });
  }

  private static byte[] post(String host, int port, String header, byte[] request) throws SQLException {
    try {
      HttpURLConnection con = (HttpURLConnection) new URL("http", host, port, "/trex").openConnection();
      con.setDoOutput(true);
      for (String line : header.split("\r\n")) {
        int colon = line.indexOf(':');
        if (colon > 0)
          con.setRequestProperty(line.substring(0, colon), line.substring(colon + 1));
      }
      try (OutputStream os = con.getOutputStream()) {
        os.write(request);
      }
      if (con.getResponseCode() != 200)
        throw new SQLException("TREX_INOUT failed: HTTP status " + con.getResponseCode());
      try (InputStream is = con.getInputStream()) {
        ByteArrayOutputStream answer = new ByteArrayOutputStream();
        is.transferTo(answer);
        return answer.toByteArray();
      }
    } catch (IOException ex) {
      throw new SQLException("TREX_INOUT failed", ex);
    }
  }

  @SuppressWarnings("unchecked")
  private static <T> T proxy(Class<T> type, InvocationHandler handler) {
    return (T) Proxy.newProxyInstance(DriverSapDB.class.getClassLoader(), new Class<?>[] {type}, (p, method, args) -> {
      if (method.getName().equals("toString"))
        return type.getSimpleName() + " of the driver stand-in";
      if (method.getName().equals("hashCode"))
        return System.identityHashCode(p);
      if (method.getName().equals("equals"))
        return p == args[0];
      return handler.invoke(p, method, args);
    });
  }

  public DriverPropertyInfo[] getPropertyInfo(String url, Properties info) {
    return new DriverPropertyInfo[0];
  }

  public int getMajorVersion() {
    return 1;
  }

  public int getMinorVersion() {
    return 0;
  }

  public boolean jdbcCompliant() {
    return false;
  }

  public Logger getParentLogger() throws SQLFeatureNotSupportedException {
    throw new SQLFeatureNotSupportedException("getParentLogger");
  }
}
