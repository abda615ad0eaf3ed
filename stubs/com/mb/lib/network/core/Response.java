// Stand-in for the maker's network library type com.mb.lib.network.core.Response: the same HTTP answer
// as com.lorvonix.lib.network.core.Response under the library's newer package.
package com.mb.lib.network.core;

public class Response<T> extends com.lorvonix.lib.network.core.Response<T> {

    public Response(retrofit2.Response<T> response) {
        super(response);
    }
}
