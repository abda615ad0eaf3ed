/*
 * Stand-in for the host's router library: a filter sees a request before its router, and either
 * answers it or hands it down the chain.
 */
package com.lorvonix.lib.xavier;

public interface Filter {
    void doFilter(RouterRequest request, RouterResponse response, FilterChain chain);
}
