/*
 * Shows short toasts, and reads and writes the saved id and timestamp in the private preference
 * file named by Constant.
 */
package com.elberia.Utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Toast;

public class UTIL {
    public static void showShortToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    /**
     * timestamp must not be null, because putLong unboxes it; commit writes synchronously before
     * it returns.
     */
    public static void saveDataInPref(Context context,String dasId,Long timestamp){
        SharedPreferences sharedpreferences = context.getSharedPreferences(Constant.preferenceName,
                Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = sharedpreferences.edit();

        editor.putString("DasId", dasId);
        editor.putLong("timestamp", timestamp);
        editor.commit();
    }
    public static String getDasId(Context context){
        SharedPreferences sharedpreferences = context.getSharedPreferences(Constant.preferenceName,
                Context.MODE_PRIVATE);

        // Returns null when no id was saved, which NotificationsUtils treats as logged out.
        return sharedpreferences.getString("DasId",null);
    }
    public static long getLastTimeStamp(Context context){
        SharedPreferences sharedpreferences = context.getSharedPreferences(Constant.preferenceName,
                Context.MODE_PRIVATE);

        // Returns 0 when nothing has been saved yet.
        return sharedpreferences.getLong("timestamp",0);
    }
}
