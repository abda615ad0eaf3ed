// Stand-in for the maker's network library type com.mb.lib.network.core.CommonConfig: the same Retrofit
// setup as com.lorvonix.lib.network.core.CommonConfig under the library's newer package.
package com.mb.lib.network.core;

import retrofit2.Retrofit;

public class CommonConfig extends com.lorvonix.lib.network.core.CommonConfig {

    protected CommonConfig(Retrofit.Builder retrofitBuilder) {
        super(retrofitBuilder);
    }

    public static CommonConfig getDefault() {
        return new CommonConfig(defaultBuilder());
    }

    @Override
    public CommonConfig newConfig() {
        return new CommonConfig(copyBuilder());
    }
}
