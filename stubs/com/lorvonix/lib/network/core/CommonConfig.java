// Stand-in for the maker's network library type com.lorvonix.lib.network.core.CommonConfig: the
// Retrofit setup that ServiceManager creates services from. The default one sends JSON (Gson) through
// OkHttp to the base URL of the setting BASE_URL_PROPERTY (a Java system property; a run or test
// points it at a local server), and gives the library's Call through YmmCallAdapterFactory.
package com.lorvonix.lib.network.core;

import com.lorvonix.lib.commonbusiness.ymmbase.network.call.YmmCallAdapterFactory;
import com.mb.lib.network.service.HttpHeader;
import com.mb.lib.network.service.HttpHeaderProvider;
import com.mb.lib.network.service.MBNetwork;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class CommonConfig {
    public static final String BASE_URL_PROPERTY = "network.baseUrl";
    private static final String DEFAULT_BASE_URL = "http://localhost/";

    /** One client for every service: it adds the headers of the registered header providers. */
    static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .addInterceptor(chain -> {
                okhttp3.Request.Builder builder = chain.request().newBuilder();
                for (HttpHeaderProvider provider : MBNetwork.headerProviders()) {
                    HttpHeader header = provider.createHeader();
                    if (header != null) {
                        builder.header(header.getName(), header.getValue());
                    }
                }
                return chain.proceed(builder.build());
            })
            .build();

    private Retrofit.Builder retrofitBuilder;

    protected CommonConfig(Retrofit.Builder retrofitBuilder) {
        this.retrofitBuilder = retrofitBuilder;
    }

    public static CommonConfig getDefault() {
        return new CommonConfig(defaultBuilder());
    }

    protected static Retrofit.Builder defaultBuilder() {
        return new Retrofit.Builder()
                .baseUrl(System.getProperty(BASE_URL_PROPERTY, DEFAULT_BASE_URL))
                .client(CLIENT)
                .addCallAdapterFactory(new YmmCallAdapterFactory())
                .addConverterFactory(GsonConverterFactory.create());
    }

    /** A copy that can be changed without changing this one. */
    public CommonConfig newConfig() {
        return new CommonConfig(copyBuilder());
    }

    protected Retrofit.Builder copyBuilder() {
        return retrofitBuilder.build().newBuilder();
    }

    public Retrofit.Builder retrofitBuilder() {
        return retrofitBuilder;
    }

    public void setRetrofitBuilder(Retrofit.Builder retrofitBuilder) {
        this.retrofitBuilder = retrofitBuilder;
    }
}
