// Stand-in for the maker's network library type com.lorvonix.lib.network.core.Call: a request that a
// Retrofit service interface returns. YmmCallAdapterFactory makes it over Retrofit and OkHttp.
package com.lorvonix.lib.network.core;

import java.io.IOException;

public interface Call<T> {

    /** Sends the request and answers the callback on the main thread. */
    void enqueue(Callback<? super T> callback);

    /**
     * As enqueue(callback), bound to the life of an owner (a Context, a Fragment or a WeakReference to
     * one, or null for none): the answer is dropped once the owner's screen is finishing or gone.
     */
    void enqueue(Object owner, Callback<? super T> callback);

    /** Sends the request on the calling thread. */
    Response<T> execute() throws IOException;

    void cancel();

    boolean isCanceled();

    Request request();
}
