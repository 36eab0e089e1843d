/*
 * Serves both login calls of ILoginReference by creating a WLGNService from BaseClient's Retrofit
 * and passing the arguments on unchanged.
 */
package com.elberia.client;

import android.content.Context;

import com.elberia.Interfaces.ILoginReference;
import com.elberia.Model.LoginDataObject;
import com.elberia.Model.LoginResponse;
import com.elberia.services.WLGNService;

import rx.Observable;

public class LoginClient extends BaseClient implements ILoginReference {
    private WLGNService apiService;


    public LoginClient(Context context, String baseURL) {
        super(context, baseURL);
    }

    @Override
    public Observable<LoginResponse> loginData(String dasId, String authorization) {
        // Each call builds its own service and replaces apiService, so no state carries over
        // between calls.
        apiService = buildRetrofit().create(WLGNService.class);
        return apiService.getUserAuthentication(dasId, authorization);
    }

    @Override
    public Observable<String> authenticateUser(String contenttype, LoginDataObject body) {
        // The body is sent as JSON, with the dasId and dasPassword keys taken from
        // LoginDataObject.
        apiService = buildRetrofit().create(WLGNService.class);
        return apiService.postUserAuthenticate(contenttype, body);
    }


}
