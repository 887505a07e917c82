/*
 * Plain mutable pair; a millis of 0 must not be treated as a real date.
 */
package lib.app.ui.wallet.date;

/**
 * One choice of the ID end-date picker: its label ("5年", "长期有效") and the end date it stands
 * for (0 for no end date).
 */
public class DateOption {
    public String label;
    public long millis;
}
