// Stand-in for the maker's network library type
// com.lorvonix.lib.commonbusiness.ymmbase.network.call.YmmCallAdapterFactory: the Retrofit call adapter
// that gives the library's Call (com.lorvonix.lib.network.core.Call and com.mb.lib.network.core.Call)
// for a service method, over Retrofit's own call.
package com.lorvonix.lib.commonbusiness.ymmbase.network.call;

import com.lorvonix.lib.network.core.RealCall;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import retrofit2.CallAdapter;
import retrofit2.Retrofit;

public class YmmCallAdapterFactory extends CallAdapter.Factory {

    @Override
    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        Class<?> rawType = getRawType(returnType);
        if (rawType != com.lorvonix.lib.network.core.Call.class && rawType != com.mb.lib.network.core.Call.class) {
            return null;
        }
        if (!(returnType instanceof ParameterizedType)) {
            throw new IllegalArgumentException("Call return type must be parameterized as Call<Foo>");
        }
        final Type responseType = getParameterUpperBound(0, (ParameterizedType) returnType);
        return new CallAdapter<Object, Object>() {
            @Override
            public Type responseType() {
                return responseType;
            }

            @Override
            public Object adapt(retrofit2.Call<Object> call) {
                return new RealCall<>(call);
            }
        };
    }
}
