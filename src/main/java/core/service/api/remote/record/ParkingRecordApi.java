/*
 * Declares the detail lookup: the record id fills the path segment, and the reply is mapped to one
 * ParkingRecord emitted by an Observable.
 */
package core.service.api.remote.record;

import core.service.api.model.ParkingRecord;
import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Path;

/**
 * One parking record with its photos.
 */
public interface ParkingRecordApi {

    @GET("parking_records/{id}")
    Observable<ParkingRecord> getRecordDetail(@Path("id") String recordId);
}
