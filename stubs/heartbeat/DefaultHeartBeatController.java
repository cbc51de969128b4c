// Stand-in for Firebase's DefaultHeartBeatController (com.google.firebase.heartbeatinfo; Firebase
// is not served): keeps what it was built with and records nothing.
package heartbeat;

import android.content.Context;

import java.util.Set;

public final class DefaultHeartBeatController {
    public final Context context;
    public final String persistenceKey;
    public final Set<HeartBeatConsumer> consumers;
    public final Object userAgentProvider;

    public DefaultHeartBeatController(Context context, String persistenceKey, Set<HeartBeatConsumer> consumers, Object userAgentProvider) {
        this.context = context;
        this.persistenceKey = persistenceKey;
        this.consumers = consumers;
        this.userAgentProvider = userAgentProvider;
    }
}
