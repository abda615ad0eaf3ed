// Stand-in for the maker's network library type
// com.lorvonix.lib.commonbusiness.ymmbase.network.callback.IErrorHandler: the default handling of a
// failed request (true when it was handled).
package com.lorvonix.lib.commonbusiness.ymmbase.network.callback;

public interface IErrorHandler {

    boolean handle(ErrorInfo errorInfo);
}
