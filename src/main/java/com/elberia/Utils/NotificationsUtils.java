/*
 * Builds and posts a system notification from a Notification model, and chooses where a tap leads
 * by whether a DasId is saved. The Context comes from WLGNApplicationContext, so this should run
 * only after the application's onCreate. The tap target gets the model as an extra and sits on a
 * back stack built from LoginActivity's declared parents.
 */
package com.elberia.Utils;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.TaskStackBuilder;

import com.elberia.ListNotification;
import com.elberia.LoginActivity;
import com.elberia.Model.Notification;
import com.elberia.R;

public class NotificationsUtils {
    public static void displayNewTweetsNotification(Notification notificationobj, boolean vibrate, boolean playSound) {
        Context context = WLGNApplicationContext.getWLGNApplicationContext();
        // Create a Notification builder object through the NotificationCompat.Builder(Context) constructor. The builder holds all notification properties.
        NotificationCompat.Builder mBuilder =
                new NotificationCompat.Builder(context);
            mBuilder.setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(notificationobj.getTitle())
                .setContentText(notificationobj.getMessage())
                .setAutoCancel (true);
        Intent newIntent;
        // A saved id from UTIL means a logged-in user, so the tap opens the list; with none saved
        // it opens login.
        if (UTIL.getDasId(context)!=null){
            newIntent = new Intent(context, ListNotification.class);
        }else{
            newIntent= new Intent(context, LoginActivity.class);
        }
        // This overload takes the object only if Notification is Serializable or Parcelable; the
        // target reads it back under the key notification.
        newIntent.putExtra("notification",notificationobj);


        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
        // Adds the back stack
        stackBuilder.addParentStack(LoginActivity.class);
        // Adds the Intent to the top of the stack
        stackBuilder.addNextIntent(newIntent);
        // Gets a PendingIntent containing the entire back stack
        PendingIntent resultPendingIntent =
                stackBuilder.getPendingIntent(
                        0,
                        PendingIntent.FLAG_UPDATE_CURRENT
                );
        mBuilder.setContentIntent(resultPendingIntent);
        android.app.Notification notification = mBuilder.build();
        // Assigning defaults replaces any defaults the builder set, which leaves vibration as the
        // only default.
        if (vibrate) {
            notification.defaults = android.app.Notification.DEFAULT_VIBRATE;
        }

        if (playSound) {
            notification.sound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        }
        // Because the id is fixed, each new notification replaces the one still shown instead of
        // stacking.
        NotificationManager mNotifyMgr =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Passes the built notification to the NotificationManager
        mNotifyMgr.notify(42, notification);
    }
}
