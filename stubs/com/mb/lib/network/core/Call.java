// Stand-in for the maker's network library type com.mb.lib.network.core.Call: the same request as
// com.lorvonix.lib.network.core.Call under the library's newer package; execute() gives this package's
// Response.
package com.mb.lib.network.core;

import java.io.IOException;

public interface Call<T> extends com.lorvonix.lib.network.core.Call<T> {

    @Override
    Response<T> execute() throws IOException;
}
