package com.elberia.firebase;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;
import com.elberia.Model.Notification;
import com.elberia.Utils.Constant;
import com.elberia.Utils.Helper;
import com.elberia.Utils.NotificationsUtils;
import com.elberia.database.DatabaseHelper;
import com.elberia.database.DatabaseService;

import java.sql.SQLException;

/**
 * FirebaseMessageService.java
 * <p/>
 * <p/>
 * This service call when Notification Message
 * received from API. This is always on, and get message.
 */

public class FirebaseMessageService extends FirebaseMessagingService {
    /**
     * Kept so onDestroy can release it; stays null until the first data message arrives.
     */
    private DatabaseHelper databaseHelper = null;

    /**
     * This method call automatically if any
     * Notification message receive.
     *
     * @param remoteMessage
     */

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);

        if (remoteMessage == null)
            return;

        Notification notification = null;
        //this get message for foreground.
        if (remoteMessage.getData().size() != 0) {
            try {
                notification = new Notification(remoteMessage.getData().get("senderName"),
                        remoteMessage.getData().get("title"), remoteMessage.getData().get("message"));
                // Sent time from Firebase in milliseconds since the epoch; it becomes the value
                // the notification list is sorted on.
                notification.setTimestamp(remoteMessage.getSentTime());

            } catch (Exception e) {
                e.printStackTrace();
            }

            // Reuses the helper kept from an earlier message in this service instance, so
            // OpenHelperManager is asked once per instance.
            databaseHelper = new DatabaseService().getHelper(databaseHelper,FirebaseMessageService.this);
            try {
                Dao<Notification, Integer> notificationDao = databaseHelper.getNotificationDao();
                notificationDao.create(notification);

            } catch (SQLException e) {
                e.printStackTrace();
            }

            // push the notification to the UI to show it in list
            Intent pushNotification = new Intent(Constant.General.PUSH_NOTIFICATION);
            // Receivers of the "push_notification" action read the object under the key
            // "notification".
            pushNotification.putExtra("notification", notification);
            // Local broadcast stays inside this app's process and is sent whether the app is in
            // the foreground or background.
            LocalBroadcastManager.getInstance(FirebaseMessageService.this).sendBroadcast(pushNotification);

            // after saving it to the DB, check if the app is in background, then push it as notification to the top bar
            if (Helper.isAppIsInBackground(FirebaseMessageService.this)) {
                // app is in background. show the message in notification try
                NotificationsUtils.displayNewTweetsNotification(notification, true, true);
            }
        }

    }

    /**
     * This method call when service callback method and
     * destroy, to release the database instance for not create
     * dead lock.
     */

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Released only when a helper was obtained, so every getHelper is matched by exactly one
        // releaseHelper in OpenHelperManager's usage count.
        if (databaseHelper != null) {
            OpenHelperManager.releaseHelper();
            databaseHelper = null;
        }
    }
}
