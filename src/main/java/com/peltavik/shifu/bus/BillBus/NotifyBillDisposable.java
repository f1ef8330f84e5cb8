/*
 * Main-thread disposable that holds an observer. Its onDispose hook is empty, so disposing does
 * nothing extra.
 */
package com.peltavik.shifu.bus.BillBus;

import io.reactivex.Observer;
import io.reactivex.android.MainThreadDisposable;

public class NotifyBillDisposable extends MainThreadDisposable{
    private final Observer<? super Object> observer;

    public NotifyBillDisposable(Observer<? super Object> observer) {
        this.observer = observer;
    }

    @Override
    protected void onDispose() {
    }
}
