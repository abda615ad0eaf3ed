// Stand-in for the maker's network library's request of a Call: it holds the OkHttp request sent.
package com.lorvonix.lib.network.core;

public class Request {
    private final okhttp3.Request request;

    public Request(okhttp3.Request request) {
        this.request = request;
    }

    public okhttp3.Request getRequest() {
        return request;
    }
}
