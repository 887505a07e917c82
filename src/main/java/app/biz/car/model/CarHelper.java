package app.biz.car.model;

/**
 * Holder of a car screen's helpers. The car detail screen keeps a field of this type but reads
 * its car from the Car it is given.
 */
public class CarHelper {
}
