// Stand-in for Alibaba HttpDNS's HttpDnsService: there is no HttpDNS server here, so no host has
// an answer (empty array) and callers fall back to the system's DNS.
package com.alibaba.sdk.android.httpdns;

public class HttpDnsService {

    public String[] getIpsByHostAsync(String host) {
        return new String[0];
    }
}
