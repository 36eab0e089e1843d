/*
 * Sends a push message through WLGNService and passes the authorization value, content type and
 * PushMessage body on unchanged.
 */
package com.elberia.client;

import android.content.Context;

import com.elberia.Interfaces.IPushMessageReference;
import com.elberia.Model.PushMessage;
import com.elberia.Model.PushMessageResponse;
import com.elberia.services.WLGNService;

import rx.Observable;

public class PushMessageClient extends BaseClient implements IPushMessageReference {
    private WLGNService apiService;


    public PushMessageClient(Context context, String baseURL) {
        super(context, baseURL);
    }

    @Override
    public Observable<PushMessageResponse> pushMessage(String authorization,String contentType,PushMessage pushMessageObj) {
        // Retrofit is rebuilt on each call; nothing is sent until the returned Observable is
        // subscribed, and failures arrive through onError.
        apiService = buildRetrofit().create(WLGNService.class);
        return apiService.pushNotification(authorization,contentType,pushMessageObj);
    }
}
