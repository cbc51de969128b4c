// Stand-in for Firebase's DefaultHeartBeatController (com.google.firebase.heartbeatinfo; Firebase
// is not served): keeps what it was built with and records nothing.
package heartbeat;

import android.content.Context;

import java.util.Set;

public final class FirebaseContextImpl {
    public final Context context;
    public final String persistenceKey;
    public final Set<ContextProvider> consumers;
    public final Object userAgentProvider;

    public FirebaseContextImpl(Context context, String persistenceKey, Set<ContextProvider> consumers, Object userAgentProvider) {
        this.context = context;
        this.persistenceKey = persistenceKey;
        this.consumers = consumers;
        this.userAgentProvider = userAgentProvider;
    }
}
