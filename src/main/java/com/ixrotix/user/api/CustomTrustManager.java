/*
 * Builds trust managers from one X.509 certificate read from a stream, so TLS connections that use
 * them accept server chains anchored at that certificate rather than at the system store.
 */
package com.ixrotix.user.api;

import java.io.InputStream;
import java.security.KeyStore;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;

public class CustomTrustManager {
    public static TrustManager[] getTrustManagers(InputStream certificateInputStream) throws Exception {
        CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");
        X509Certificate certificate = (X509Certificate) certificateFactory.generateCertificate(certificateInputStream);

        KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
        // Loading with null creates an empty keystore, and entries cannot be set before load. The
        // stream is not closed here.
        keyStore.load(null, null);
        keyStore.setCertificateEntry("my_certificate", certificate);

        TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        trustManagerFactory.init(keyStore);

        return trustManagerFactory.getTrustManagers();
    }
}
