/*
 * Checks where a tap on a posted notification leads, before and after a dasId is saved in
 * preferences.
 */
package com.elberia.Utils;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.elberia.ListNotification;
import com.elberia.LoginActivity;
import com.elberia.Model.Notification;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NotificationsUtilsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private String tapOpens() {
        NotificationsUtils.displayNewTweetsNotification(new Notification("Ann", "Hi", "There"), true, true);
        // The notification is looked up under id 42 in Robolectric's NotificationManager shadow,
        // and it must ask for the default vibration.
        android.app.Notification posted = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(42);
        assertEquals(android.app.Notification.DEFAULT_VIBRATE, posted.defaults);
        Intent[] intents = shadowOf(posted.contentIntent).getSavedIntents();
        // The last saved intent of the PendingIntent is the activity that a tap opens.
        return intents[intents.length - 1].getComponent().getClassName();
    }

    @Test
    public void tapOpensLoginUntilADasIdIsStored() {
        assertEquals(0, UTIL.getLastTimeStamp(app));
        assertEquals(LoginActivity.class.getName(), tapOpens());
        // Saving a dasId with time 5 switches the target from LoginActivity to ListNotification.
        UTIL.saveDataInPref(app, "d100", 5L);
        assertEquals(5L, UTIL.getLastTimeStamp(app));
        assertEquals(ListNotification.class.getName(), tapOpens());
    }
}
