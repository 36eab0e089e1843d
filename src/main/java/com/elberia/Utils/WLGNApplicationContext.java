/*
 * Exposes the running Application as a static Context; onCreate stores the real instance, so
 * callers should use the getter only after onCreate has run.
 */
package com.elberia.Utils;

import android.app.Application;

public class WLGNApplicationContext extends Application {
    private static WLGNApplicationContext wlgnApplicationContext = new WLGNApplicationContext();

    public static WLGNApplicationContext getWLGNApplicationContext(){
        return wlgnApplicationContext;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        wlgnApplicationContext = (WLGNApplicationContext) getApplicationContext();
    }
}
