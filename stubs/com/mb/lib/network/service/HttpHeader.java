// Stand-in for the maker's network library type com.mb.lib.network.service.HttpHeader: one header that
// a HttpHeaderProvider adds to every request.
package com.mb.lib.network.service;

public class HttpHeader {
    private final String name;
    private final String value;

    public HttpHeader(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
