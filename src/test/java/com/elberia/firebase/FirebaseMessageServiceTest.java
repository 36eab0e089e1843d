/*
 * Feeds RemoteMessages to the app's FirebaseMessageService under Robolectric and checks three
 * effects. These are a stored row, a local "push_notification" broadcast carrying the
 * Notification, and a system notification with id 42, posted only when the app is in the
 * background.
 */
package com.elberia.firebase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;

import com.elberia.Model.Notification;
import com.elberia.Utils.WLGNApplicationContext;
import com.elberia.database.DatabaseService;
import com.google.firebase.messaging.RemoteMessage;
import com.j256.ormlite.android.apptools.OpenHelperManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FirebaseMessageServiceTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final List<Notification> broadcasts = new ArrayList<>();
    /**
     * create() runs the service's onCreate once for each test instance, and tearDown destroys it.
     */
    private final ServiceController<FirebaseMessageService> service = Robolectric.buildService(FirebaseMessageService.class).create();

    @After
    public void tearDown() {
        service.destroy();
    }

    @Before
    public void listen() {
        // The receiver collects each broadcast Notification in order, received in the same way
        // ListNotification receives it.
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                broadcasts.add((Notification) intent.getSerializableExtra("notification"));
            }
        }, new IntentFilter("push_notification"));
    }

    private void receive(String... titleAndMessage) {
        Bundle bundle = new Bundle();
        // With no arguments only the sent time is set, which gives a message with no data keys.
        if (titleAndMessage.length > 0) {
            bundle.putString("senderName", "Ann");
            bundle.putString("title", titleAndMessage[0]);
            bundle.putString("message", titleAndMessage[1]);
        }
        bundle.putLong("google.sent_time", 1000L);
        service.get().onMessageReceived(new RemoteMessage(bundle));
        // Local broadcasts are delivered on the main looper, so idling it lets them reach the
        // receiver before the asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Reads with a null helper and then calls releaseHelper, the same OpenHelperManager pairing
     * that the other tests use.
     */
    private List<Notification> stored() {
        List<Notification> stored = new DatabaseService().getListNotification(null, app);
        OpenHelperManager.releaseHelper();
        return stored;
    }

    private android.app.Notification posted() {
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(42);
    }

    @Test
    public void dataMessageInBackgroundIsStoredBroadcastAndPosted() {
        // An empty process list makes Helper.isAppIsInBackground return true, so the service posts
        // the system notification.
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.emptyList());
        receive("Hello", "World");
        assertEquals("Hello", stored().get(0).getTitle());
        assertEquals("World", broadcasts.get(0).getMessage());
        assertSame(app, WLGNApplicationContext.getWLGNApplicationContext());
        assertEquals("Hello", posted().extras.getCharSequence(android.app.Notification.EXTRA_TITLE).toString());
        assertEquals("World", posted().extras.getCharSequence(android.app.Notification.EXTRA_TEXT).toString());
    }

    @Test
    public void foregroundPostsNothingAndEmptyMessageStoresNothing() {
        // This test keeps Robolectric's default process list and expects it to count as
        // foreground, so nothing is posted.
        receive();
        assertEquals(0, stored().size());
        receive("Hello", "World");
        // Only one broadcast after two messages shows that the empty message was neither stored
        // nor broadcast.
        assertEquals(1, broadcasts.size());
        assertNull(posted());
    }
}
