/*
 * Process-wide bill event source. The singleton builds an inner Observable whose create callback
 * stores its emitter, and that Observable delivers on the Android main thread. getEmitter returns
 * the stored emitter, which stays null until something subscribes to the inner Observable.
 */
package com.peltavik.shifu.bus.BillBus;

import io.reactivex.Emitter;
import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class BillBus extends Observable {
    private static volatile BillBus instance = null;
    private Observable billBus;
    private Emitter emitter;

    public BillBus() {
        billBus = Observable.create((emitter) -> {
            this.emitter = emitter;
        }).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Double-checked locking, where the volatile field makes the fully built instance visible to
     * other threads.
     */
    public static BillBus getInstance() {
        if (instance == null) {
            synchronized (BillBus.class) {
                if (instance == null) {
                    instance = new BillBus();
                }
            }
        }
        return instance;
    }

    public Emitter getEmitter() {
        return emitter;
    }

    @Override
    protected void subscribeActual(Observer observer) {
        new NotifyBillDisposable(observer).onDispose();
    }
}
