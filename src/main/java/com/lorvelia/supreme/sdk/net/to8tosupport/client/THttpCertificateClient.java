/*
 * Builds one shared OkHttpClient for the SDK. defaultBuilder configures a builder once and keeps
 * it in a static field. defaultClient builds the client from that builder once and then returns
 * the same instance. The builder uses TDns, fixed timeouts, a 10 MiB disk cache, a socket factory
 * whose trust manager checks server chains against a certificate read from the app assets, and a
 * fixed stack of interceptors. The optional parts (event listener factory, environment
 * interceptor, extra interceptor) are read from the TSDKSupport that TSDKHttpEngine returns, and
 * only at the first builder call.
 */
package com.lorvelia.supreme.sdk.net.to8tosupport.client;

import android.content.Context;

import com.lorvelia.supreme.sdk.net.TSDKHttpEngine;
import com.lorvelia.supreme.sdk.net.TSDKSupport;
import com.lorvelia.supreme.sdk.net.cache.interceptor.PostCacheInterceptor;
import com.lorvelia.supreme.sdk.net.to8tosupport.TDns;
import com.lorvelia.supreme.sdk.net.to8tosupport.interceptor.BasicParamsInterceptor;
import com.lorvelia.supreme.sdk.net.to8tosupport.interceptor.HostChangeInterceptor;
import com.lorvelia.supreme.sdk.net.to8tosupport.interceptor.TRetryInterceptor;

import java.io.IOException;
import java.io.InputStream;
import java.security.GeneralSecurityException;
import java.security.InvalidKeyException;
import java.security.PublicKey;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.SecureRandom;
import java.security.SignatureException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateExpiredException;
import java.security.cert.CertificateFactory;
import java.security.cert.CertificateNotYetValidException;
import java.security.cert.X509Certificate;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class THttpCertificateClient {

    /**
     * All three timeouts are in seconds, applied below with TimeUnit.SECONDS: 20 s to connect, 60
     * s each to read and write.
     */
    private static final int CONNECT_TIMEOUT = 20;
    private static final int WRITE_TIMEOUT = 60;
    private static final int READ_TIMEOUT = 60;

    /**
     * Shared client, built from okHttpBuilder by defaultClient and then reused for every caller.
     */
    private static OkHttpClient okHttpClient;
    /**
     * Cached builder. Once it is set, later defaultBuilder calls return it unchanged, so the
     * Context from the first call alone sets the cache directory and the asset certificate.
     */
    private static OkHttpClient.Builder okHttpBuilder;

    /**
     * Double-checked creation. The outer null test skips the lock once the client exists, and the
     * inner test under the class lock stops two racing threads from both building it.
     */
    public static OkHttpClient defaultClient(Context mContext) {
        if (null == okHttpClient) {
            synchronized (THttpCertificateClient.class) {
                if (okHttpClient == null) {
                    OkHttpClient.Builder builder = defaultBuilder(mContext);
                    okHttpClient = builder.build();
                }
            }
        }
        return okHttpClient;
    }

    /**
     * Returns the same builder object every time, so a caller that changes it changes the one
     * shared builder. Callers that need a variant can build from it without touching okHttpClient.
     */
    public static OkHttpClient.Builder defaultBuilder(Context mContext) {
        if (okHttpBuilder == null) {
            BasicParamsInterceptor basicParamsInterceptor = new BasicParamsInterceptor.Builder().
                    addHeadParams("User-Agent", TSDKHttpEngine.getTSDKSupport().getUserAgent()).
                    addHeadParams("referer", "https://vendor.example")
                    .build();
            TSDKSupport tSDKSupport = TSDKHttpEngine.getTSDKSupport();
            // 指定缓存路径,缓存大小
            int cacheSize = 10 * 1024 * 1024;
            Cache cache = new Cache(mContext.getCacheDir(), cacheSize);
            okHttpBuilder = new OkHttpClient.Builder()
                    .dns(new TDns())
                    .connectTimeout(CONNECT_TIMEOUT, TimeUnit.SECONDS)
                    .readTimeout(READ_TIMEOUT, TimeUnit.SECONDS)
                    .writeTimeout(WRITE_TIMEOUT, TimeUnit.SECONDS)
                    .retryOnConnectionFailure(true)
                    .sslSocketFactory(createSSLSocketFactory(mContext))
                    .hostnameVerifier(HttpsURLConnection.getDefaultHostnameVerifier())
                    .cache(cache);
                    // The event listener factory is optional. OkHttp's default listener stays in
                    // place when the support object supplies none.
                    if (tSDKSupport.getEventListenerFactory() != null) {
                        okHttpBuilder.eventListenerFactory(tSDKSupport.getEventListenerFactory());
                    }
            // Added only in debug builds and before every other interceptor, so it sees and can
            // rewrite each request first.
            if (TSDKHttpEngine.getTSDKSupport().isAppDebug() && tSDKSupport.getEnvironmentInterceptor() != null) {
                okHttpBuilder.addInterceptor(tSDKSupport.getEnvironmentInterceptor());
            }
            // Application interceptors run in the order they are added: retry, offline cache, host
            // change, basic params, post cache, then the support interceptor. Because the retry
            // sits outside the rest, each repeat runs them all again. NetCacheInterceptor is a
            // network interceptor, so it runs only for requests that get past the cache, and its
            // rewritten headers are what the cache stores. Offline, a GET with no cached copy gets
            // OkHttp's 504 reply, and the retry interceptor repeats it 5 more times.
            okHttpBuilder.addInterceptor(new TRetryInterceptor(5))
                    .addInterceptor(OfflineCacheInterceptor)
                    .addNetworkInterceptor(NetCacheInterceptor)
                    .addInterceptor(new HostChangeInterceptor())
                    .addInterceptor(basicParamsInterceptor)
                    .addInterceptor(new PostCacheInterceptor(mContext));

            // Added last of the application interceptors, so it sees the request after the host
            // has been replaced and the common headers added.
            if (tSDKSupport.getNetWorkInterceptor() != null) {
                okHttpBuilder.addInterceptor(tSDKSupport.getNetWorkInterceptor());
            }
        }
        return okHttpBuilder;
    }

    /**
     * Reads the X.509 certificate from the asset to8to.cer and builds a socket factory whose only
     * trust manager checks server chains against it. If any step throws, the trace is printed and
     * null is returned.
     */
    private static SSLSocketFactory createSSLSocketFactory(final Context context) {
        SSLSocketFactory ssfFactory = null;
        try {
            X509Certificate mCertificate;
            // Try-with-resources closes the asset stream even when certificate parsing throws.
            try (InputStream mInputStream = context.getAssets().open("to8to.cer")) {
                mCertificate = (X509Certificate) CertificateFactory.getInstance("X.509").generateCertificate(mInputStream);
            }
            SSLContext sContext = SSLContext.getInstance("SSL");
            // Null key managers mean no client certificate is offered, and the single
            // TrustAllCerts instance decides on every server chain.
            sContext.init(null, new TrustManager[]{new TrustAllCerts(mCertificate)}, new SecureRandom());
            ssfFactory = sContext.getSocketFactory();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ssfFactory;
    }

    /**
     * Holds the certificate loaded from the assets and accepts a server chain only if the walk in
     * checkServerTrusted reaches a certificate that equals it or is signed by its key.
     */
    private static class TrustAllCerts implements X509TrustManager {
        private Certificate serverCer;

        public TrustAllCerts(Certificate cer) {
            this.serverCer = cer;
        }

        @Override
        public void checkServerTrusted(X509Certificate[] x509Certificates, String authType) {
            if (x509Certificates == null) {
                throw new IllegalArgumentException("check server x509Certificates is null");
            }

            if (x509Certificates.length == 0) {
                throw new IllegalArgumentException("check server x509Certificates is empty");
            }
            for (int i = 0; i < x509Certificates.length; i++) {
                X509Certificate certificate = x509Certificates[i];
                try {
                    certificate.checkValidity();
                    if (certificate.equals(serverCer) || isSignedBy(certificate, serverCer.getPublicKey())) {
                        return;
                    }
                    if (i + 1 < x509Certificates.length) {
                        certificate.verify(x509Certificates[i + 1].getPublicKey());
                    }
                } catch (GeneralSecurityException e) {
                    throw new IllegalArgumentException("check server x509Certificates failed", e);
                }
            }
            throw new IllegalArgumentException("check server x509Certificates is not trusted");
        }

        /**
         * Any failure during verify, such as a wrong signature, an unsuitable key or a provider
         * error, counts as not signed, so the caller can go on to the chain-link check.
         */
        private static boolean isSignedBy(X509Certificate certificate, PublicKey key) {
            try {
                certificate.verify(key);
                return true;
            } catch (Exception e) {
                return false;
            }
        }

        @Override
        public void checkClientTrusted(X509Certificate[] x509Certificates, String authType) {

        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            return new X509Certificate[0];
        }
    }

    private static final Interceptor NetCacheInterceptor = new Interceptor() {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Response response = chain.proceed(chain.request());
            return response.newBuilder()
                    .header("Cache-Control", "public, max-age=" + 0)
                    .removeHeader("Pragma")
                    .build();
        }
    };

    /**
     * When the support object reports no connection, a GET is forced to only-if-cached with
     * max-stale 60*60*24*28 = 2,419,200 seconds (28 days), so a cached copy up to 28 days stale is
     * served. Other methods, and any request made while online, pass unchanged.
     */
    private static final Interceptor OfflineCacheInterceptor = new Interceptor() {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            if (!TSDKHttpEngine.getTSDKSupport().onNetWorIsConnected() && "GET".equals(request.method())) {
                request = request.newBuilder()
                        .header("Cache-Control", "public, only-if-cached, max-stale=" + 60 * 60 * 24 * 28)
                        .build();
            }
            return chain.proceed(request);
        }
    };

}
