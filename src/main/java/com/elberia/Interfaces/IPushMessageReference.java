/*
 * Declares sending a push message with authorization and content-type values, delivered through an
 * Observable.
 */
package com.elberia.Interfaces;

import com.elberia.Model.PushMessage;
import com.elberia.Model.PushMessageResponse;

import rx.Observable;

public interface IPushMessageReference {
    public Observable<PushMessageResponse> pushMessage(String authorization,String contentType,PushMessage pushMessageObj);
}
