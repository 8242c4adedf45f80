/*
 * Resolves one fixed gateway host name to a hard-coded pair of IP literals and passes every other
 * host name to OkHttp's system resolver. THttpCertificateClient installs it as the DNS of the
 * shared client.
 */
package com.lorvelia.supreme.sdk.net.to8tosupport;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.Dns;

/**
 * 指定域名解析到固定的IP列表，其余域名走系统解析
 */
public class TDns implements Dns {
    @Override
    public List<InetAddress> lookup(String hostname) throws UnknownHostException {
        if (hostname.equals("gateway.vendor.example")) {
            List<InetAddress> mlist = new ArrayList<>();
            String[] backupDns = {"203.0.113.10", "203.0.113.11"};
            for (String s : backupDns) {
                // getAllByName only checks the format of an IP literal and does no network lookup,
                // so each entry adds one address and the list keeps array order.
                mlist.addAll(Arrays.asList(InetAddress.getAllByName(s)));
            }
            return mlist;
        } else {
            return Dns.SYSTEM.lookup(hostname);
        }
    }
}
