/*
 * Observer base that ignores onError and onComplete, leaving subclasses to supply onSubscribe and
 * onNext.
 */
package com.peltavik.shifu.bus;

import io.reactivex.Observer;

public abstract class PreObserver<T> implements Observer<T> {

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void onComplete() {

    }
}
