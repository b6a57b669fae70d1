package com.huawei.agconnect.https;

import java.util.List;
import java.util.Map;

/**
 * A request to the service: the hosts to try in order, the headers, and the @Expose body fields of
 * the subclass.
 */
public abstract class Request {
    protected List<String> hosts;

    public void setHosts(List<String> hosts) {
        this.hosts = hosts;
    }

    abstract Map<String, String> getHeaders();

    abstract List<String> getUrls();
}
