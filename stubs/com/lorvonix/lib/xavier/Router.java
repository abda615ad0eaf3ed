/*
 * Stand-in for the host's router library: a router answers a request by setting the response's
 * Intent or a redirect.
 */
package com.lorvonix.lib.xavier;

public interface Router {
    void route(RouterRequest request, RouterResponse response);
}
