/*
 * Process-wide login status code; volatile, so a write on one thread is seen by reads on others.
 */
package core.app.account.state;

/**
 * The login state of the account: 0 logged out, 1 online, 2 logged in but offline.
 */
public class AccountState {

    public static volatile int status;
}
