/*
 * Checks that the list screen shows rows stored beforehand, highest timestamp first, and that a
 * broadcast notification appears above them. The rows are stored with a helper that is released
 * before the activity starts. The activity is driven to destroy at the end, so its receiver and
 * its helper are given back.
 */
package com.elberia;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.elberia.Model.Notification;
import com.elberia.database.DatabaseHelper;
import com.elberia.database.DatabaseService;
import com.j256.ormlite.android.apptools.OpenHelperManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ListNotificationTest {

    private static Notification notification(String title, long timestamp) {
        Notification notification = new Notification("Ann", title, "About " + title);
        notification.setTimestamp(timestamp);
        return notification;
    }

    /**
     * Builds a fresh row through the adapter, with convertView null, and joins its two lines with
     * a slash, e.g. "second/About second".
     */
    private static String row(ListView list, int position) {
        View row = list.getAdapter().getView(position, null, list);
        return ((TextView) row.findViewById(android.R.id.text1)).getText() + "/"
                + ((TextView) row.findViewById(android.R.id.text2)).getText();
    }

    @Test
    public void showsStoredNewestFirstAndAReceivedOneOnTop() {
        DatabaseService service = new DatabaseService();
        DatabaseHelper helper = service.getHelper(null, RuntimeEnvironment.getApplication());
        service.createNotification(notification("first", 100L), helper, null);
        service.createNotification(notification("second", 200L), helper, null);
        OpenHelperManager.releaseHelper();
        // setup() runs create, start and resume, so onResume has already loaded both rows:
        // timestamp 200 before 100.
        ActivityController<ListNotification> controller = Robolectric.buildActivity(ListNotification.class).setup();
        ListView list = controller.get().findViewById(R.id.notificationList);
        assertEquals(2, list.getCount());
        assertEquals("second/About second", row(list, 0));
        assertEquals("first/About first", row(list, 1));

        Intent push = new Intent("push_notification").putExtra("notification", notification("third", 300L));
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).sendBroadcast(push);
        // LocalBroadcastManager delivers through the main looper, so the row appears only after
        // the looper is idled.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, list.getCount());
        assertEquals("third/About third", row(list, 0));
        controller.pause().stop().destroy();
    }
}
