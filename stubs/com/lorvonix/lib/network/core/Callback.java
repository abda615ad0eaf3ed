// Stand-in for the maker's network library type com.lorvonix.lib.network.core.Callback: the answer of
// an enqueued Call, on the main thread.
package com.lorvonix.lib.network.core;

public interface Callback<T> {

    /** Any HTTP answer, successful or not. */
    void onResponse(Call<T> call, Response<T> response);

    /** No HTTP answer: the request could not be sent, the answer could not be read, or it was cancelled. */
    void onFailure(Call<T> call, Throwable t);
}
