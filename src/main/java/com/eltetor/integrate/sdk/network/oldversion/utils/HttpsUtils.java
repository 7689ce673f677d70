/*
 * Builds a TLS SSLContext that trusts either the platform's default store or a key store holding
 * only the given X.509 certificates. It can also add a client key from a BKS store. The first
 * X509TrustManager the factory produces is kept and returned with the socket factory, so both
 * apply the same trust decision.
 */
package com.eltetor.integrate.sdk.network.oldversion.utils;

import java.io.IOException;
import java.io.InputStream;
import java.security.KeyStore;
import java.security.cert.CertificateFactory;

import javax.net.ssl.KeyManager;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * Https 证书工具：用给定的证书(及可选的 bks 客户端证书)构造 SSLSocketFactory
 */
public class HttpsUtils {

    /**
     * Pairs the socket factory with the trust manager it was built from.
     */
    public static class SSLParams {
        public SSLSocketFactory sSLSocketFactory;
        public X509TrustManager trustManager;
    }

    /**
     * @param certificates 信任的服务端证书，null 时使用系统默认校验
     * @param bksFile      客户端证书(bks)，可为 null
     * @param password     客户端证书密码
     */
    public static SSLParams getSslSocketFactory(InputStream[] certificates, InputStream bksFile, String password) {
        SSLParams sslParams = new SSLParams();
        try {
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            if (certificates == null) {
                // A null key store makes the factory use the system's default trusted roots.
                trustManagerFactory.init((KeyStore) null);
            } else {
                CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");
                KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
                // load(null) creates an empty in-memory store, and entries cannot be added until
                // this has run.
                keyStore.load(null);
                int index = 0;
                for (InputStream certificate : certificates) {
                    if (certificate == null) {
                        continue;
                    }
                    // Aliases run 0, 1, 2 and so on, counting only non-null streams. Each stream
                    // is read, then closed, and any close error is ignored.
                    keyStore.setCertificateEntry(Integer.toString(index++), certificateFactory.generateCertificate(certificate));
                    try {
                        certificate.close();
                    } catch (IOException e) {
                    }
                }
                // A non-null but empty array leaves this store with no entries, unlike a null
                // array.
                trustManagerFactory.init(keyStore);
            }
            X509TrustManager trustManager = null;
            for (TrustManager tm : trustManagerFactory.getTrustManagers()) {
                if (tm instanceof X509TrustManager) {
                    trustManager = (X509TrustManager) tm;
                    break;
                }
            }
            KeyManager[] keyManagers = null;
            // Client authentication is set up only when both the BKS stream and the password are
            // given. The same password unlocks both the store and the key, and bksFile is not
            // closed here.
            if (bksFile != null && password != null) {
                KeyStore clientKeyStore = KeyStore.getInstance("BKS");
                clientKeyStore.load(bksFile, password.toCharArray());
                KeyManagerFactory keyManagerFactory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
                keyManagerFactory.init(clientKeyStore, password.toCharArray());
                keyManagers = keyManagerFactory.getKeyManagers();
            }
            SSLContext sslContext = SSLContext.getInstance("TLS");
            sslContext.init(keyManagers, new TrustManager[]{trustManager}, null);
            sslParams.sSLSocketFactory = sslContext.getSocketFactory();
            sslParams.trustManager = trustManager;
            return sslParams;
        } catch (Exception e) {
            // Any failure, such as a malformed certificate or a wrong password, surfaces as
            // AssertionError, which is an Error that catch (Exception) blocks do not catch.
            throw new AssertionError(e);
        }
    }
}
