package app.biz.car.data.record;

import core.service.api.remote.record.ParkingRecordRepo;

/**
 * A car's parking records by month, paged by the next-page link: the parking records repository
 * under the name the car screens use.
 */
public class CarRecordRepository extends ParkingRecordRepo {
}
