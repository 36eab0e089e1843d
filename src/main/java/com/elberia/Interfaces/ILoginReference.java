/*
 * Declares two login calls that return Observables: one takes an id and an authorization value,
 * the other posts a credentials body.
 */
package com.elberia.Interfaces;

import com.elberia.Model.LoginDataObject;
import com.elberia.Model.LoginResponse;

import rx.Observable;

public interface ILoginReference {
    public Observable<LoginResponse> loginData(String dasId, String authorization);
    public Observable<String> authenticateUser(String contenttype,LoginDataObject body);
}
