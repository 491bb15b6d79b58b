package com.sap.security.core.server.https;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.Socket;
import java.net.URL;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.KeyStoreException;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

/**
 * Stand-in for outside code: the HTTPS connection factory of the security library the client was
 * written against, handing on to javax.net.ssl. The key and trust stores are key store files of
 * the JDK's default type without password; a null name leaves the JDK's default.
 */
public class SecureConnectionFactory {

  private final SSLSocketFactory factory;

  public SecureConnectionFactory(String truststore, String keystore) throws IOException, KeyStoreException {
    try {
      KeyManagerFactory kmf = null;
      if (keystore != null) {
        kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(load(keystore), new char[0]);
      }
      TrustManagerFactory tmf = null;
      if (truststore != null) {
        tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        tmf.init(load(truststore));
      }
      SSLContext ctx = SSLContext.getInstance("TLS");
      ctx.init(kmf == null ? null : kmf.getKeyManagers(), tmf == null ? null : tmf.getTrustManagers(), null);
      factory = ctx.getSocketFactory();
    } catch (GeneralSecurityException ex) {
      throw new KeyStoreException(ex);
    }
  }

  private static KeyStore load(String file) throws IOException, GeneralSecurityException {
    KeyStore ks = KeyStore.getInstance(KeyStore.getDefaultType());
    try (InputStream in = new FileInputStream(file)) {
      ks.load(in, null);
    }
    return ks;
  }

  public HttpURLConnection createURLConnection(String url) throws IOException {
    HttpURLConnection con = (HttpURLConnection) new URL(url).openConnection();
    if (con instanceof HttpsURLConnection)
      ((HttpsURLConnection) con).setSSLSocketFactory(factory);
    return con;
  }

  public Socket createSocket(String host, int port) throws IOException {
    return factory.createSocket(host, port);
  }
}
