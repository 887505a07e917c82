package app.biz.car.model;

/**
 * Holder of a car screen's loader. The car detail screen keeps a field of this type but loads
 * through its services directly.
 */
public class DataLoader {
}
