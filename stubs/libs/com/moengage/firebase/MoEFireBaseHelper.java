// Stand-in for the MoEngage Firebase module (MoEFireBaseHelper), which no registry serves.
// Keeps the token listeners; passPushToken stores the token and hands it to every listener.
// A passPushToken call made from inside a listener (the app's listener does that) only stores
// the token and is not dispatched again, so it cannot recurse. Nothing is sent to a server.
package com.moengage.firebase;

import android.content.Context;

import com.moengage.pushbase.listener.TokenAvailableListener;
import com.moengage.pushbase.model.Token;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class MoEFireBaseHelper {

    private static final MoEFireBaseHelper INSTANCE = new MoEFireBaseHelper();

    private final List<TokenAvailableListener> tokenListeners = new CopyOnWriteArrayList<>();
    private final ThreadLocal<Boolean> dispatching = new ThreadLocal<>();
    private volatile String pushToken;

    private MoEFireBaseHelper() {
    }

    public static MoEFireBaseHelper getInstance() {
        return INSTANCE;
    }

    public void addTokenListener(TokenAvailableListener listener) {
        if (listener != null) {
            tokenListeners.add(listener);
        }
    }

    public void passPushToken(Context context, String token) {
        pushToken = token;
        if (Boolean.TRUE.equals(dispatching.get())) {
            return;
        }
        dispatching.set(Boolean.TRUE);
        try {
            Token value = new Token(token);
            for (TokenAvailableListener listener : tokenListeners) {
                listener.onTokenAvailable(value);
            }
        } finally {
            dispatching.remove();
        }
    }

    /** The token last passed to passPushToken, or null. */
    public String getPushToken() {
        return pushToken;
    }
}
