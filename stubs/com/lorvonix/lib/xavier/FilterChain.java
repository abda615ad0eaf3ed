/*
 * Stand-in for the host's router library: the rest of a router's filters, then the router itself.
 */
package com.lorvonix.lib.xavier;

public interface FilterChain {
    void doFilter(RouterRequest request, RouterResponse response);
}
