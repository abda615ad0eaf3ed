// Stand-in for the maker's network library type
// com.lorvonix.lib.commonbusiness.ymmbase.network.data.YmmObservables: a Call as an RxJava Observable
// of its answer, sent on the I/O scheduler (see YmmBizObserver).
package com.lorvonix.lib.commonbusiness.ymmbase.network.data;

import com.lorvonix.lib.network.core.Call;
import com.lorvonix.lib.network.core.Response;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

public final class YmmObservables {
    private YmmObservables() {
    }

    public static <T> Observable<Response<T>> of(final Call<T> call) {
        return Observable.<Response<T>>create(emitter -> {
            emitter.setCancellable(call::cancel);
            Response<T> response = call.execute();
            emitter.onNext(response);
            emitter.onComplete();
        }).subscribeOn(Schedulers.io());
    }
}
