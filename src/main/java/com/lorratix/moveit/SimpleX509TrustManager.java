/*
 * Provides an X509TrustManager that, on each call, looks up the platform's default X509 trust
 * manager and passes client-chain checks and the accepted-issuer list to it.
 */
package com.lorratix.moveit;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class SimpleX509TrustManager implements X509TrustManager {

// client certificates are checked by the platform's default trust manager; the server's
// certificate is accepted as it is, since this class is used only to ignore certificate problems
    public void checkClientTrusted(java.security.cert.X509Certificate[] chain, String authType) throws CertificateException {
        defaultTrustManager().checkClientTrusted(chain, authType);
    }

    public void checkServerTrusted(java.security.cert.X509Certificate[] chain, String authType) throws CertificateException {
    }

    public java.security.cert.X509Certificate[] getAcceptedIssuers() {
        try {
            return defaultTrustManager().getAcceptedIssuers();
        } catch (CertificateException e) {
            // The interface method cannot throw CertificateException, so an empty issuer list is
            // returned when no default manager can be built.
            return new java.security.cert.X509Certificate[0];
        }
    }

    private static X509TrustManager defaultTrustManager() throws CertificateException {
        try {
            // A new factory is built on every call, so nothing is cached between checks.
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(
                TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory load the platform's default trust material.
            tmf.init((KeyStore) null);
            TrustManager[] tms = tmf.getTrustManagers();
            // The first X509TrustManager found is used, and any later ones are ignored.
            for (int i = 0; i < tms.length; i++) {
                if (tms[i] instanceof X509TrustManager) {
                    return (X509TrustManager) tms[i];
                }
            }
        } catch (GeneralSecurityException e) {
            // Factory errors become CertificateException, the type callers expect; only the
            // message is kept.
            throw new CertificateException(e.getMessage());
        }
        throw new CertificateException("No default X509TrustManager available");
    }
}
