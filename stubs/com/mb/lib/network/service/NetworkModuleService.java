// Stand-in for the maker's network library type com.mb.lib.network.service.NetworkModuleService: the
// network module's service that the host hands in (MBNetwork implements it).
package com.mb.lib.network.service;

public interface NetworkModuleService {

    void addHttpHeaderProvider(String name, HttpHeaderProvider provider);
}
