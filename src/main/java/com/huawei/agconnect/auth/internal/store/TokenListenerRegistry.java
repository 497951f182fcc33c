/*
 * One process-wide list of listeners. UserStore.saveUser with a state is the caller shown.
 * addIfAbsent keeps a listener from being registered twice. notify walks a snapshot of the
 * copy-on-write list, so listeners may add or remove themselves while being told. Calls run on the
 * notifying thread, and an exception from one listener stops the rest from hearing.
 */
package com.huawei.agconnect.auth.internal.store;

import com.huawei.agconnect.core.service.auth.OnTokenListener;
import com.huawei.agconnect.core.service.auth.TokenSnapshot;

import java.util.concurrent.CopyOnWriteArrayList;

/** The token listeners of the app, told of every sign-in, token change and sign-out. */
public class TokenListenerRegistry {
    private static final TokenListenerRegistry INSTANCE = new TokenListenerRegistry();

    private final CopyOnWriteArrayList<OnTokenListener> listeners = new CopyOnWriteArrayList<>();

    public static TokenListenerRegistry getInstance() {
        return INSTANCE;
    }

    public void addListener(OnTokenListener listener) {
        listeners.addIfAbsent(listener);
    }

    public void removeListener(OnTokenListener listener) {
        listeners.remove(listener);
    }

    public void notify(TokenSnapshot snapshot) {
        for (OnTokenListener listener : listeners) {
            listener.onChanged(snapshot);
        }
    }
}
