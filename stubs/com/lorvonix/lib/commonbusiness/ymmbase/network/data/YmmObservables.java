// Stand-in for the maker's network library type
// com.lorvonix.lib.commonbusiness.ymmbase.network.data.YmmObservables: a Call as an RxJava Observable
// of its answer body, sent on the I/O scheduler. An HTTP error ends it with HttpError.
package com.lorvonix.lib.commonbusiness.ymmbase.network.data;

import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.ErrorInfo;
import com.lorvonix.lib.network.core.Call;
import com.lorvonix.lib.network.core.Response;

import java.io.IOException;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

public final class YmmObservables {
    private YmmObservables() {
    }

    public static <T> Observable<T> of(final Call<T> call) {
        return Observable.<T>create(emitter -> {
            emitter.setCancellable(call::cancel);
            Response<T> response = call.execute();
            if (!response.isSuccessful()) {
                emitter.tryOnError(new HttpError(ErrorInfo.create(response)));
            } else {
                if (response.body() != null) {
                    emitter.onNext(response.body());
                }
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io());
    }

    /** The failure of an answer that came with an HTTP error. */
    public static class HttpError extends IOException {
        public final ErrorInfo errorInfo;

        HttpError(ErrorInfo errorInfo) {
            super(errorInfo.getMessage());
            this.errorInfo = errorInfo;
        }
    }
}
