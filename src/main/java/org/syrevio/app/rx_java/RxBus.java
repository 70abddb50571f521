/*
 * Routes events between parts of the app by integer key. publish pushes an event into that key's
 * subject, which getSubject creates on first use. subscribe attaches a main-thread observer to the
 * subject and files its Disposable under the owner object, so unregister can cancel all of one
 * owner's subscriptions at once. Both maps are static and shared, and each access to them happens
 * under the class lock.
 */
package org.syrevio.app.rx_java;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

import java.util.HashMap;
import java.util.Map;

/**
 * Events by integer key. A subscriber gets the events published after it subscribed, on the main
 * thread, until its owner is unregistered.
 */
public class RxBus {
    private static final Map<Integer, Subject<Object>> subjects = new HashMap<>();
    private static final Map<Object, CompositeDisposable> subscriptions = new HashMap<>();

    private static synchronized Subject<Object> getSubject(int key) {
        Subject<Object> subject = subjects.get(key);
        if (subject == null) {
            // toSerialized is needed because publish calls onNext outside the lock, possibly from
            // several threads at once.
            subject = PublishSubject.create().toSerialized();
            subjects.put(key, subject);
        }
        return subject;
    }

    public static void publish(int key, Object event) {
        getSubject(key).onNext(event);
    }

    public static synchronized void subscribe(int key, Object owner, Consumer<Object> action) {
        CompositeDisposable disposables = subscriptions.get(owner);
        if (disposables == null) {
            disposables = new CompositeDisposable();
            subscriptions.put(owner, disposables);
        }
        // observeOn makes action run on the main thread even when publish is called from a
        // background thread.
        disposables.add(getSubject(key).observeOn(AndroidSchedulers.mainThread()).subscribe(action));
    }

    public static synchronized void unregister(Object owner) {
        // The mapping is removed, so a second unregister does nothing, and a later subscribe by
        // the same owner starts a fresh CompositeDisposable.
        CompositeDisposable disposables = subscriptions.remove(owner);
        if (disposables != null) {
            disposables.dispose();
        }
    }
}
