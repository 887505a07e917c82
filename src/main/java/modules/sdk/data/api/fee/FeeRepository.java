package modules.sdk.data.api.fee;

/**
 * Holder of the arrears fee data of a detail screen. The screen creates it but loads through
 * FeeService directly.
 */
public class FeeRepository {
}
