/*
 * Resolves host names for OkHttp through the HttpDNS service and falls back to the system resolver
 * when HttpDNS returns no addresses.
 */
package com.elrerex.android.schoolcoach.netutils;

import com.alibaba.sdk.android.httpdns.HttpDns;
import com.alibaba.sdk.android.httpdns.HttpDnsService;
import com.elrerex.android.schoolcoach.utils.SchoolCoachHelper;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Dns;

public class MyDns implements Dns {

    @Override
    public List<InetAddress> lookup(String hostname) throws UnknownHostException {
        //返回一个HttpDnsService实例对象
        HttpDnsService httpdns = HttpDns.getService(SchoolCoachHelper.getAppContext(), "YOUR_HTTPDNS_ACCOUNT_ID");
        String[] strIps = httpdns.getIpsByHostAsync(hostname);//异步
        List<InetAddress> inetAddressList;
        // A null or empty result sends the lookup to Dns.SYSTEM, so a host is still reachable when
        // HttpDNS has nothing for it.
        if (strIps != null && strIps.length > 0) {
            inetAddressList = new ArrayList<InetAddress>();
            for (int x = 0; x < strIps.length; x++) {
                String ip = strIps[x];

                // Each entry is an IP literal, so getByName parses it without a DNS query. A
                // malformed entry throws UnknownHostException out of lookup.
                inetAddressList.add(InetAddress.getByName(ip));
            }
        } else {
            inetAddressList = Dns.SYSTEM.lookup(hostname);
        }
        return inetAddressList;
    }

}
