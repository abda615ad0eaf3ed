// Stand-in for the maker's network library type com.mb.lib.network.service.HttpHeaderProvider: gives a
// header for each request, or null for none.
package com.mb.lib.network.service;

public interface HttpHeaderProvider {

    HttpHeader createHeader();
}
