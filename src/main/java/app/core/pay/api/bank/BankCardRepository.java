package app.core.pay.api.bank;

/** The balance screens' handle on the bank; their card calls are CardRepository's. */
public class BankCardRepository {
}
