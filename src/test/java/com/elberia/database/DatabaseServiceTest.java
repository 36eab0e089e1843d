/*
 * Stores two notifications and checks that the list comes back by timestamp, highest first. It
 * then checks that deleting by generated id removes only that row.
 */
package com.elberia.database;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.elberia.Model.Notification;
import com.j256.ormlite.android.apptools.OpenHelperManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DatabaseServiceTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final DatabaseService service = new DatabaseService();
    /**
     * JUnit makes a new instance for each test, so each test gets its helper here and gives it
     * back in tearDown.
     */
    private final DatabaseHelper helper = service.getHelper(null, app);

    @After
    public void tearDown() {
        OpenHelperManager.releaseHelper();
    }

    private void store(String title, long timestamp) {
        Notification notification = new Notification("Ann", title, "text");
        notification.setTimestamp(timestamp);
        service.createNotification(notification, helper, app);
    }

    @Test
    public void listsNewestFirstAndDeletesById() {
        store("old", 100L);
        store("new", 200L);
        List<Notification> listed = service.getListNotification(helper, app);
        assertEquals("new", listed.get(0).getTitle());
        assertEquals("old", listed.get(1).getTitle());

        // OrmLite generated this id on insert, because notificationId is a generated id; it is
        // read back from the listed row.
        service.deleteNotification(helper, app, listed.get(0).getNotificationId());
        listed = service.getListNotification(helper, app);
        assertEquals(1, listed.size());
        assertEquals("old", listed.get(0).getTitle());
    }
}
