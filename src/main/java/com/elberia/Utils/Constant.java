/*
 * Keeps app-wide mutable static values shared across classes, such as the preference file name
 * UTIL reads and the logged-in id.
 */
package com.elberia.Utils;

public class Constant {
    public static String preferenceName = "MyNotification";
    public static String logInDasId = null;
    public static String SERVER_KEY = "key=YOUR_SERVER_KEY";
    public static String CONTENT_TYPE = "application/json";
    public static String TOPIC = "/topics/WLGN";


    public static String getLogInDasId() {
        return logInDasId;
    }

    public static void setLogInDasId(String logInDasId) {
        Constant.logInDasId = logInDasId;
    }


    /**
     * These are compile-time constants, so they can be used from this non-static inner class
     * without an instance.
     */
    public class General {
        public static final String PUSH_NOTIFICATION = "push_notification";
        public static final int VERTICAL_ITEM_SPACE = 24;
    }
}
