// Stand-in for the maker's network library type com.lorvonix.lib.network.core.Response: an HTTP answer
// with its body parsed by the service's converter (Gson). Hands on to Retrofit's Response.
package com.lorvonix.lib.network.core;

public class Response<T> {
    private final retrofit2.Response<T> response;

    public Response(retrofit2.Response<T> response) {
        this.response = response;
    }

    public T body() {
        return response.body();
    }

    public boolean isSuccessful() {
        return response.isSuccessful();
    }

    public int code() {
        return response.code();
    }

    public String message() {
        return response.message();
    }

    public retrofit2.Response<T> getRawResponse() {
        return response;
    }
}
