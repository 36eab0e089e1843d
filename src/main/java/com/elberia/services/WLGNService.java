/*
 * Declares the app's HTTP calls as Retrofit endpoints that each return an RxJava Observable,
 * emitting when the call is subscribed to; relative paths resolve against whichever base URL the
 * client is built with.
 */
package com.elberia.services;

import com.elberia.Model.LoginDataObject;
import com.elberia.Model.LoginResponse;
import com.elberia.Model.PushMessage;
import com.elberia.Model.PushMessageResponse;
import com.elberia.Model.UserDetailsResponse;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;

import rx.Observable;

/**
 * Note : The interface that will handle all service requests for the app .
 */

public interface WLGNService {

    /**
     * The trailing slash matters: Retrofit resolves "send" against this to .../fcm/send, whereas
     * without it the fcm segment would be replaced.
     */
    String PUSH_URL = "https://fcm.googleapis.com/fcm/";
    @POST("send")
    Observable<PushMessageResponse> pushNotification(@Header("Authorization") String serverKey, @Header("Content-Type") String contentType,@Body PushMessage pushMessage);


    String BASE_URL = "https://api-one.example/rest/tech/";
    String NEW_BASE_URL = "https://api-two.example/das/";

    /**
     * The dasId argument fills the placeholder, so "abc" requests user/abc.
     */
    @GET("user/{dasId}")
    Observable<LoginResponse> getUserAuthentication(@Path("dasId") String dasId, @Header("Authorization") String authToken);

    @POST("authenticate")
    Observable<String> postUserAuthenticate(@Header("Content-Type") String contentType, @Body LoginDataObject loginDataObject);

    @GET("user/search/{dasId}")
    Observable<UserDetailsResponse> getUserDetails(@Path("dasId") String dasId);
}
