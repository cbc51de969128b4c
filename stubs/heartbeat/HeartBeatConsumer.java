// Stand-in for Firebase's HeartBeatConsumer (com.google.firebase.heartbeatinfo; Firebase is not
// served): a library that wants heartbeats recorded.
package heartbeat;

public interface HeartBeatConsumer {
}
