package com.lorvonix.biz.cargo.impl.mht.util;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

/**
 * One shared one-shot timer on the main thread. Starting a timer does not stop the last one;
 * cancel() stops the one started last.
 */
public class RxTimer {
    private static Disposable sDisposable;

    public interface IRxNext {
        void doNext(long number);
    }

    /**
     * Calls next once, on the main thread, after the given milliseconds.
     */
    public static void timer(long milliSeconds, final IRxNext next) {
        Observable.timer(milliSeconds, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    private Disposable mDisposable;

                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposable = d;
                        sDisposable = d;
                    }

                    @Override
                    public void onNext(Long number) {
                        if (next != null) {
                            next.doNext(number);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        cancel();
                    }

                    @Override
                    public void onComplete() {
                        if (sDisposable == mDisposable) {
                            cancel();
                        }
                    }
                });
    }

    public static void cancel() {
        if (sDisposable != null && !sDisposable.isDisposed()) {
            sDisposable.dispose();
        }
    }
}
