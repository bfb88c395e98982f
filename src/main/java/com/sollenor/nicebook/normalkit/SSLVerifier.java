/*
 * Supplies the parts an HTTPS client needs. These are the platform default hostname verifier, the
 * first X509 trust manager from the platform default trust store, and a socket factory built on
 * that trust manager. getSSLScoketFactory calls getTrustManager, so both use the same system
 * certificate check.
 */
package com.sollenor.nicebook.normalkit;

import java.security.KeyStore;
import java.security.SecureRandom;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class SSLVerifier {

    public static HostnameVerifier getHostNameVerifier() {
        return HttpsURLConnection.getDefaultHostnameVerifier();
    }

    public static SSLSocketFactory getSSLScoketFactory() {
        try {
            SSLContext sslContext = SSLContext.getInstance("SSL");
            sslContext.init(null, new TrustManager[] {getTrustManager()}, new SecureRandom());
            return sslContext.getSocketFactory();
        }
        catch (Exception e) {
            // Failures while building the context are rethrown unchecked, so callers get an
            // exception rather than a null factory.
            throw new RuntimeException(e);
        }
    }

    public static X509TrustManager getTrustManager() {
        X509TrustManager manager = null;
        try {
            // 使用系统默认的证书校验
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory use the system's default certificate store.
            factory.init((KeyStore) null);
            for (TrustManager trustManager : factory.getTrustManagers()) {
                if (trustManager instanceof X509TrustManager) {
                    manager = (X509TrustManager) trustManager;
                    break;
                }
            }
        }
        catch (Exception e) {

        }
        // Stays null when no X509 manager is found or when the lookup throws.
        return manager;
    }
}
