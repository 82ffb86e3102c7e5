/*
 * Routes QmsEvent objects between lifecycle owners over LiveEventBus channels named by strings:
 * one shared channel under DEFAULT_KEY, and others named by EventKey. Each accept method attaches
 * a lifecycle-bound observer that passes every delivered event to a Receiver, and the sticky forms
 * also receive the latest event already on the channel. The send*Main methods set the value and
 * must run on the main thread, while the send*Back methods post it and may run on any thread.
 */
package com.privezo.nms.event;

import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.orhanobut.logger.Logger;

public class QmsBus {

    public static final String DEFAULT_KEY = "key_default";

    /**
     * One eagerly created instance returned by getDefault; it has no fields of its own, because
     * every channel lives inside LiveEventBus.
     */
    private static QmsBus bus = new QmsBus();

    public static QmsBus getDefault() {
        return bus;
    }

    // 公共一个key 的事件分发
    public void acceptDefaultEvent(LifecycleOwner owner, final Receiver receiver) {
        LiveEventBus.get().with(DEFAULT_KEY, QmsEvent.class)
                .observe(owner, new Observer<QmsEvent>() {
                    @Override
                    public void onChanged(@Nullable QmsEvent event) {
                        // Only a ClassCastException from the receiver, such as one from casting
                        // the payload to the wrong type, is logged and swallowed; any other
                        // exception is not caught here.
                        try {
                            receiver.onReceive(event);
                        } catch (ClassCastException e) {
                            Logger.e("onReceive: ClassCastException:" + e.getMessage());
                        }
                    }
                });
    }

    public void acceptDefaultEventSticky(LifecycleOwner owner, final Receiver receiver) {
        LiveEventBus.get().with(DEFAULT_KEY, QmsEvent.class)
                .observeSticky(owner, new Observer<QmsEvent>() {
                    @Override
                    public void onChanged(@Nullable QmsEvent event) {
                        try {
                            receiver.onReceive(event);
                        } catch (ClassCastException e) {
                            Logger.e(e, "onReceive: ClassCastException");
                        }
                    }
                });
    }

    public void acceptEvent(EventKey key, LifecycleOwner owner, final Receiver receiver) {
        // The channel is found by the key's string, so two EventKey objects holding equal strings
        // share one channel.
        LiveEventBus.get().with(key.getKey(), QmsEvent.class)
                .observe(owner, new Observer<QmsEvent>() {
                    @Override
                    public void onChanged(@Nullable QmsEvent event) {
                        try {
                            receiver.onReceive(event);
                        } catch (ClassCastException e) {
                            Logger.e(e, "onReceive: ClassCastException");
                        }
                    }
                });
    }

    public void acceptEventSticky(EventKey key, LifecycleOwner owner, final Receiver receiver) {
        LiveEventBus.get().with(key.getKey(), QmsEvent.class)
                .observeSticky(owner, new Observer<QmsEvent>() {
                    @Override
                    public void onChanged(@Nullable QmsEvent event) {
                        try {
                            receiver.onReceive(event);
                        } catch (ClassCastException e) {
                            Logger.e(e, "onReceive: ClassCastException");
                        }
                    }
                });
    }

    /**
     * 使用此方法只能在主线程发送消息，
     * 说明：SET只能在主线程中调用,postValue不仅可以在子线程中调用，
     * 还可以在主线程中调用,IllegalStateException：Cannot invoke setValue on a background thread
     */
    public void sendDefaultEventMain(QmsEvent event) {
        LiveEventBus.get().with(DEFAULT_KEY).setValue(event);
    }

    public void sendEventMain(EventKey key, QmsEvent event) {
        // Unlike sendDefaultEventMain, a call from a background thread is logged here instead of
        // thrown, and the event is not delivered.
        try {
            LiveEventBus.get().with(key.getKey()).setValue(event);
        } catch (IllegalStateException e) {
            Logger.e(e, " IllegalStateException：Cannot invoke setValue on a background thread");
        }
    }

    /**
     * 使用此方法,不仅可以在子线程的消息发送，也可以在主线程中发送
     */
    public void sendDefaultEventBack(QmsEvent event) {
        LiveEventBus.get().with(DEFAULT_KEY).postValue(event);
    }

    public void sendEventBack(EventKey key, QmsEvent event) {
        LiveEventBus.get().with(key.getKey()).postValue(event);
    }

    /**
     * Holds a channel name, and generateKey makes a key from any string. Because setKey changes
     * the name in place, later sends and accepts through a changed key, constants included, use
     * the new channel, while observers attached earlier stay on the old one.
     */
    public static class EventKey {
        public final static EventKey KEY1 = generateKey("key_key1");
        public final static EventKey KEY2 = generateKey("key_key2");
        public final static EventKey KEY3 = generateKey("key_key3");
        public final static EventKey KEY4 = generateKey("key_key4");

        private String key;

        public static EventKey generateKey(String keyStr) {
            return new EventKey(keyStr);
        }

        private EventKey() {

        }

        private EventKey(String key) {
            this.key = key;
        }

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }
    }

    /**
     * T only types the event's payload. The bus registers observers for the raw QmsEvent type, so
     * a mismatched payload shows up as the ClassCastException that the accept methods catch.
     */
    public interface Receiver<T> {
        void onReceive(QmsEvent<T> event);
    }

}
