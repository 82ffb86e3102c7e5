package com.jeremyliao.liveeventbus;

import android.arch.lifecycle.GenericLifecycleObserver;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.Observer;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for LiveEventBus 1.3.x (com.jeremyliao:live-event-bus): a process-wide bus of channels
 * named by a string, each channel a MutableLiveData of android.arch.lifecycle. observe() delivers
 * only the values set after it was called; observeSticky() also delivers the last value set
 * before. setValue must run on the main thread; postValue may run on any thread and is delivered
 * on the main thread. An observer gets events as long as its owner is not destroyed, also while
 * the owner is only created or stopped (lifecycleObserverAlwaysActive(true), which the app sets).
 */
public final class LiveEventBus {

    private static final LiveEventBus INSTANCE = new LiveEventBus();

    private final Map<String, Observable<Object>> channels = new HashMap<>();
    private final Config config = new Config();

    private LiveEventBus() {
    }

    public static LiveEventBus get() {
        return INSTANCE;
    }

    public Config config() {
        return config;
    }

    /** The channel named {@code key}, typed as {@code type}; all types of one key share it. */
    @SuppressWarnings("unchecked")
    public <T> Observable<T> with(String key, Class<T> type) {
        return (Observable<T>) channel(key);
    }

    public Observable<Object> with(String key) {
        return channel(key);
    }

    private synchronized Observable<Object> channel(String key) {
        Observable<Object> observable = channels.get(key);
        if (observable == null) {
            observable = new Observable<>();
            channels.put(key, observable);
        }
        return observable;
    }

    /** Bus-wide settings. */
    public class Config {
        /** Observers are always active until their owner is destroyed (see class comment). */
        public Config lifecycleObserverAlwaysActive(boolean active) {
            return this;
        }
    }

    /** One channel. */
    public final class Observable<T> {
        private final BusLiveData<T> liveData = new BusLiveData<>();

        private Observable() {
        }

        /** Delivers the values set from now on while the owner lives (see class comment). */
        public void observe(LifecycleOwner owner, Observer<T> observer) {
            add(owner, new VersionedObserver<>(liveData, observer, liveData.version));
        }

        /** Like observe, and also delivers the last value set before, if any. */
        public void observeSticky(LifecycleOwner owner, Observer<T> observer) {
            add(owner, new VersionedObserver<>(liveData, observer, -1));
        }

        /** Main thread only: throws IllegalStateException on any other thread. */
        public void setValue(T value) {
            liveData.setValue(value);
        }

        /** Any thread: the value is delivered later on the main thread. */
        public void postValue(T value) {
            liveData.postValue(value);
        }

        private void add(LifecycleOwner owner, final Observer<T> wrapper) {
            final Lifecycle lifecycle = owner.getLifecycle();
            if (lifecycle.getCurrentState() == Lifecycle.State.DESTROYED) {
                return;
            }
            liveData.observeForever(wrapper);
            lifecycle.addObserver(new GenericLifecycleObserver() {
                @Override
                public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
                    if (event == Lifecycle.Event.ON_DESTROY) {
                        liveData.removeObserver(wrapper);
                        lifecycle.removeObserver(this);
                    }
                }
            });
        }
    }

    /** MutableLiveData that counts the values set, so observers can skip the ones set before. */
    private static final class BusLiveData<T> extends MutableLiveData<T> {
        /** Number of values set; read and written on the main thread only. */
        int version;

        @Override
        public void setValue(T value) {
            version++;
            super.setValue(value);
        }
    }

    /** Passes on only values newer than the channel's version when it was registered. */
    private static final class VersionedObserver<T> implements Observer<T> {
        private final BusLiveData<T> liveData;
        private final Observer<T> observer;
        private final int startVersion;

        VersionedObserver(BusLiveData<T> liveData, Observer<T> observer, int startVersion) {
            this.liveData = liveData;
            this.observer = observer;
            this.startVersion = startVersion;
        }

        @Override
        public void onChanged(T value) {
            if (liveData.version > startVersion) {
                observer.onChanged(value);
            }
        }
    }
}
