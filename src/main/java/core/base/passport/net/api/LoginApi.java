/*
 * Form-encoded passport endpoints on the base URL of the Retrofit that creates them. Two pairs of
 * methods post to the same path, so callers may use either name in each pair.
 */
package core.base.passport.net.api;

import core.base.passport.model.CaptchaResult;
import core.base.passport.model.LoginResult;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.Response;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;

/**
 * The passport: SMS codes and OAuth tokens. The client header is the Base64 of the client id.
 */
public interface LoginApi {

    /** Sends an SMS code to the form's mobile; the answer holds the serial number of the code. */
    @FormUrlEncoded
    @POST("passport/captchas")
    Observable<Response<CaptchaResult>> getCaptcha(@Header("Client-Id") String client, @FieldMap Map<String, String> params);

    /**
     * Same request as getCaptcha under another name; the form must hold the mobile, and the header
     * carries the Base64 client id.
     */
    @FormUrlEncoded
    @POST("passport/captchas")
    Observable<Response<CaptchaResult>> sendCaptcha(@Header("Client-Id") String client, @FieldMap Map<String, String> params);

    /** Asks for tokens; the grant_type field says with what (SMS code, UU token, refresh token). */
    @FormUrlEncoded
    @POST("oauth/token")
    Observable<Response<LoginResult>> login(@FieldMap Map<String, String> params);

    /**
     * Same endpoint as login; the caller must put the SMS-code grant_type, the code and the
     * captcha serie in the form.
     */
    @FormUrlEncoded
    @POST("oauth/token")
    Observable<Response<LoginResult>> loginByCaptcha(@FieldMap Map<String, String> params);
}
