/*
 * One shared object records whether push registration succeeded and which token push is bound to;
 * volatile fields let other threads see writes without locking.
 */
package core.sdk.push.state;

/**
 * State of the vendor push registration: whether the device is registered and the account token
 * push is currently bound to.
 */
public class PushState {

    private static PushState instance;

    public volatile boolean registered;

    /** The access token push was last bound with; empty when unbound. */
    public volatile String token;

    public static synchronized PushState getInstance() {
        if (instance == null) {
            instance = new PushState();
        }
        return instance;
    }
}
