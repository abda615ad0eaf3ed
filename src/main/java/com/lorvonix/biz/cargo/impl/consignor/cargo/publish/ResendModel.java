/*
 * Keeps the most recent DetailCargo in a static AsyncSubject. fetch swaps in a new subject that
 * already holds the cargo and has completed. model returns the current subject, so a later
 * subscriber gets that cargo and then completion.
 */
package com.lorvonix.biz.cargo.impl.consignor.cargo.publish;

import com.lorvonix.biz.cargo.impl.consignor.cargo.offshelve.data.DetailCargo;

import io.reactivex.Observable;
import io.reactivex.subjects.AsyncSubject;
import io.reactivex.subjects.Subject;

public class ResendModel {

    private static Subject<DetailCargo> subject = AsyncSubject.create();

    /**
     * A null cargo keeps the previous subject. Anyone who subscribed before a fetch stays on the
     * old subject and never sees the new cargo.
     */
    public static void fetch(DetailCargo cargo) {
        if (cargo != null) {
            subject = AsyncSubject.create();
            subject.onNext(cargo);
            subject.onComplete();
        }
    }

    public static Observable<DetailCargo> model() {
        return subject;
    }

}
