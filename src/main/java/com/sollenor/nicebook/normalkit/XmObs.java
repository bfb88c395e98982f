package com.sollenor.nicebook.normalkit;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * The app's own Observer base: subclasses give onNext and onError; onSubscribe and onComplete do
 * nothing unless overridden.
 */
public abstract class XmObs<T> implements Observer<T> {

    /**
     * The Disposable is not kept, so this class gives no way to dispose.
     */
    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onComplete() {
    }
}
