/*
 * Produces MMSSLParams, the socket factory and X509 trust manager pair that HttpRequest passes to
 * OkHttp's sslSocketFactory. The path, asset, raw-resource and File overloads each open one stream
 * per entry and pass the array to the InputStream[] overload. That overload hands the streams to
 * getSslSocketFactory in the oldversion.utils HttpsUtils and copies out its two fields. A null
 * array instead falls back to the platform's default trust store.
 */
package com.eltetor.integrate.sdk.network;

import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Resources;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.security.GeneralSecurityException;
import java.security.KeyStore;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * Https 请求的辅助类
 */

public class HttpsUtils {

    /**
     * 设置证书
     * 传 null 使用系统默认的证书校验
     *
     * @param certificates
     */
    public static MMSSLParams createSSLParams(InputStream[] certificates) {
        // Only a null array takes the default path; an empty array is still passed on to
        // getSslSocketFactory.
        if (certificates == null) {
            return createSSLParams();
        }
        // The streams go to getSslSocketFactory with null for its other two arguments, and only
        // its socket factory and trust manager are kept.
        com.eltetor.integrate.sdk.network.oldversion.utils.HttpsUtils.SSLParams params = com.eltetor.integrate.sdk.network.oldversion.utils.HttpsUtils.getSslSocketFactory(certificates, null, null);
        MMSSLParams sslParams = new MMSSLParams(params.sSLSocketFactory, params.trustManager);
        return sslParams;
    }


    /**
     * 设置证书
     * 使用系统默认的证书校验
     *
     */
    public static MMSSLParams createSSLParams() {
        try {
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory use the platform's default trusted certificates.
            trustManagerFactory.init((KeyStore) null);
            X509TrustManager trustManager = null;
            // The first X509TrustManager found is used, because OkHttp's sslSocketFactory takes
            // that type alongside the factory.
            for (TrustManager tm : trustManagerFactory.getTrustManagers()) {
                if (tm instanceof X509TrustManager) {
                    trustManager = (X509TrustManager) tm;
                    break;
                }
            }
            if (trustManager == null) {
                throw new IllegalStateException("No X509TrustManager available");
            }
            // The TLS context gets no key managers and the default random source, so it sets up
            // only the checking of the server's certificate.
            SSLContext sslContext = SSLContext.getInstance("TLS");
            sslContext.init(null, new TrustManager[]{trustManager}, null);
            return new MMSSLParams(sslContext.getSocketFactory(), trustManager);
        } catch (GeneralSecurityException e) {
            // Security failures are rethrown as an unchecked exception, so callers do not have to
            // handle a checked exception.
            throw new IllegalStateException(e);
        }
    }

    /**
     * 从文件路径读取证书
     *
     * @param certificatePaths 证书文件的路径
     */
    public static MMSSLParams createSSLParams(String[] certificatePaths) {
        InputStream[] certificates = new InputStream[certificatePaths.length];
        try {
            // If a file cannot be opened, the exception is printed and the loop stops, which
            // leaves that slot and all later ones null; the array is still passed on.
            for (int i = 0; i < certificatePaths.length; i++) {
                String certificatePath = certificatePaths[i];
                certificates[i] = new FileInputStream(certificatePath);
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        return createSSLParams(certificates);
    }


    /**
     * 从 asset 目录读取证书
     *
     * @param context
     * @param certificateNames 证书文件在 asset 目录下的文件名
     */
    public static MMSSLParams createSSLParams(Context context, String[] certificateNames) {
        InputStream[] certificates = new InputStream[certificateNames.length];
        try {
            AssetManager assetManager = context.getAssets();
            // An asset that fails to open ends the loop in the same way, and the later slots stay
            // null.
            for (int i = 0; i < certificateNames.length; i++) {
                String certificateName = certificateNames[i];
                certificates[i] = assetManager.open(certificateName);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return createSSLParams(certificates);
    }


    /**
     * 从 raw 资源读取证书
     *
     * @param context
     * @param certificateIds R.raw.cer 的 id
     */
    public static MMSSLParams createSSLParams(Context context, int[] certificateIds) {
        InputStream[] certificates = new InputStream[certificateIds.length];
        try {
            Resources resources = context.getResources();
            // A Resources.NotFoundException for an unknown id ends the loop in the same way, and
            // the partly filled array is passed on.
            for (int i = 0; i < certificateIds.length; i++) {
                int certificateId = certificateIds[i];
                certificates[i] = resources.openRawResource(certificateId);
            }
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }

        return createSSLParams(certificates);
    }

    /**
     * 从文件读取证书
     *
     * @param certificateFiles 证书文件
     */
    public static MMSSLParams createSSLParams(File[] certificateFiles) {
        InputStream[] certificates = new InputStream[certificateFiles.length];
        try {
            // A missing file stops the loop here too, and the remaining slots stay null.
            for (int i = 0; i < certificateFiles.length; i++) {
                File certificatePath = certificateFiles[i];
                certificates[i] = new FileInputStream(certificatePath);
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        return createSSLParams(certificates);
    }


    /**
     * Plain holder for the pair. Its constructor is protected, so code outside this package and
     * its subclasses gets instances from the createSSLParams methods.
     */
    public static class MMSSLParams {
        public SSLSocketFactory sslSocketFactory;
        public X509TrustManager trustManager;

        protected MMSSLParams(SSLSocketFactory sslSocketFactory, X509TrustManager trustManager) {
            this.sslSocketFactory = sslSocketFactory;
            this.trustManager = trustManager;
        }
    }
}
