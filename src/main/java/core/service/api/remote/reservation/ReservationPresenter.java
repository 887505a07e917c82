package core.service.api.remote.reservation;

/**
 * Presenter of the reservation payment detail. The screen creates it but loads through
 * ReservationApi directly.
 */
public class ReservationPresenter {
}
