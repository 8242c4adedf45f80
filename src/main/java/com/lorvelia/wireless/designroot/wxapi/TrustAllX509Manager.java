/*
 * X509TrustManager that TrustAllSslSocketFactory supplies when it builds its SSLContext. Each
 * factory creates one instance, which keeps a reference to that factory.
 */
package com.lorvelia.wireless.designroot.wxapi;

import java.security.cert.X509Certificate;

import javax.net.ssl.X509TrustManager;

class TrustAllX509Manager implements X509TrustManager {
    final TrustAllSslSocketFactory factory;

    TrustAllX509Manager(TrustAllSslSocketFactory factory) {
        this.factory = factory;
    }

    public X509Certificate[] getAcceptedIssuers() {
        return null;
    }

    public void checkClientTrusted(X509Certificate[] chain, String authType) {
    }

    public void checkServerTrusted(X509Certificate[] chain, String authType) {
    }
}
