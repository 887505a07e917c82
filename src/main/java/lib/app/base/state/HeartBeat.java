/*
 * Holds the heartbeat sequence as a single shared static; volatile makes a newly written value
 * visible to other threads at once.
 */
package lib.app.base.state;

/**
 * State of the heartbeat the app sends while a user is signed in: the sequence number of the next
 * beat (0 starts a new series, e.g. after the login was dropped).
 */
public class HeartBeat {

    public static volatile int heartBeatSeq;
}
