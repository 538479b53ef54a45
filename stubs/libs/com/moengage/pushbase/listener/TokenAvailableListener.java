// Stand-in for the MoEngage push SDK (pushbase listener), which no registry serves.
// Called by MoEFireBaseHelper.passPushToken with the passed token.
package com.moengage.pushbase.listener;

import com.moengage.pushbase.model.Token;

public interface TokenAvailableListener {
    void onTokenAvailable(Token token);
}
