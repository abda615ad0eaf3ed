// Stand-in for the maker's base library class
// com.lorvonix.lib.commonbusiness.ymmbase.exception.NetworkConnectionException: there is no network.
package com.lorvonix.lib.commonbusiness.ymmbase.exception;

import java.io.IOException;

public class NetworkConnectionException extends IOException {
    public NetworkConnectionException() {
        super("no network connection");
    }
}
