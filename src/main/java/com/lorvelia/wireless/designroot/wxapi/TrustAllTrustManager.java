/*
 * X509TrustManager that accepts every chain. TrustAllSocketFactory does not supply it; an
 * instance keeps a reference to the factory it was created with.
 */
package com.lorvelia.wireless.designroot.wxapi;

import java.security.cert.X509Certificate;

import javax.net.ssl.X509TrustManager;

 class TrustAllTrustManager implements X509TrustManager {
    final TrustAllSocketFactory factory;

    TrustAllTrustManager(TrustAllSocketFactory factory) {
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
