package shared.pay.net.api.wallet;

/** The SMS screens' handle on the wallet calls; the calls themselves are WalletService's. */
public class WalletApi {
}
