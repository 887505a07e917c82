/*
 * Holds one ParkingApi, created from the apollo client when the repository is constructed.
 */
package shared.biz.apollo.repository.parking;

import core.app.util.AppUtils;

/**
 * Parkings of the month card screens: the screens reach the server through its ParkingApi.
 */
public class ParkingRepository {

    public final ParkingApi api;

    public ParkingRepository() {
        api = AppUtils.getApolloClient().create(ParkingApi.class);
    }
}
