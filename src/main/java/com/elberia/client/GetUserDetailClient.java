/*
 * Fetches user details through the WLGNService endpoint, using the Retrofit setup from BaseClient.
 */
package com.elberia.client;

import android.content.Context;

import com.elberia.Interfaces.IGetUserDetails;
import com.elberia.Model.UserDetailsResponse;
import com.elberia.services.WLGNService;

import rx.Observable;

public class GetUserDetailClient extends BaseClient implements IGetUserDetails{
    private WLGNService apiService;


    public GetUserDetailClient(Context context, String baseURL) {
        super(context, baseURL);
    }

    @Override
    public Observable<UserDetailsResponse> userData(String dasId) {
        // A fresh service is created on each call and overwrites the field; the request runs only
        // once the Observable is subscribed.
        apiService = buildRetrofit().create(WLGNService.class);
        return apiService.getUserDetails(dasId);
    }
}
