/*
 * Shows the launcher screen, types and clicks as -Dtype asks, then polls the main looper until
 * that screen starts another activity or shows a toast. Only when an activity was started and
 * -Dpush is set does it show that activity, pass the pushes to the manifest's messaging service
 * and print the screen again. The login goes to whatever server the client is set to, for instance
 * one named by -Delberia.loginUrl.
 */
package com.elberia;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * Starts the app in its host here, Robolectric, as Android would: the application, then the
 * manifest's launcher activity. Not a test: the default test run leaves it out. As a user would,
 * it types the words of -Dtype into the screen's fields and taps its button; as the push service
 * would, it hands each "sender|title|message" of -Dpush (split on ';') to the app's messaging
 * service. It prints each screen that shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void start() throws Exception {
        Activity screen = show(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName()));
        // Without -Dtype the split yields one empty word, so the first field is cleared and
        // counted as typed. With "d100 secret", the first two fields in layout order get d100 and
        // secret.
        String[] words = System.getProperty("type", "").split(" ");
        int typed = 0;
        for (TextView view : views(screen.getWindow().getDecorView(), new ArrayList<>())) {
            if (view instanceof EditText && typed < words.length) {
                view.setText(words[typed++]);
            } else if (view instanceof Button && typed > 0) {
                view.performClick();
            }
        }
        // Waits at most 100 rounds of 100 ms. No io hook is set here, so the reply arrives on
        // another thread, and runOnUiThread posts to the main looper, which runs only when idled.
        for (int i = 0; i < 100 && shadowOf(screen).peekNextStartedActivity() == null && ShadowToast.shownToastCount() == 0; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        if (ShadowToast.shownToastCount() > 0) {
            System.out.println("Toast: " + ShadowToast.getTextOfLatestToast());
        }
        Intent next = shadowOf(screen).getNextStartedActivity();
        if (next == null || System.getProperty("push") == null) {
            return;
        }
        screen = show(next);
        Intent messaging = new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.getPackageName());
        // The class is found through the MESSAGING_EVENT action in the manifest, so no class of
        // the app is named here.
        Class<?> service = Class.forName(app.getPackageManager().resolveService(messaging, 0).serviceInfo.name);
        FirebaseMessagingService receiver = Robolectric.buildService(service.asSubclass(FirebaseMessagingService.class)).create().get();
        for (String push : System.getProperty("push").split(";")) {
            // The limit of 3 keeps any further '|' inside the message. An entry with fewer than
            // two '|' fails on the array read.
            String[] parts = push.split("\\|", 3);
            Bundle data = new Bundle();
            data.putString("senderName", parts[0]);
            data.putString("title", parts[1]);
            data.putString("message", parts[2]);
            data.putLong("google.sent_time", System.currentTimeMillis());
            receiver.onMessageReceived(new RemoteMessage(data));
        }
        shadowOf(Looper.getMainLooper()).idle();
        show(screen);
    }

    private Activity show(Intent intent) throws Exception {
        String name = app.getPackageManager().resolveActivity(intent, 0).activityInfo.name;
        return show(Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), intent).setup().get());
    }

    private static Activity show(Activity activity) {
        System.out.println("== " + activity.getClass().getSimpleName());
        for (TextView view : views(activity.getWindow().getDecorView(), new ArrayList<>())) {
            // An empty view prints its hint in brackets, or "[null]" when it has none.
            System.out.println("  " + (view.getText().length() > 0 ? view.getText() : "[" + view.getHint() + "]"));
        }
        return activity;
    }

    /** The text views that a screen shows, in order. */
    private static List<TextView> views(View view, List<TextView> out) {
        // Walks depth first, with children in index order. Visibility is not checked, so hidden
        // views are listed too.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                views(((ViewGroup) view).getChildAt(i), out);
            }
        } else if (view instanceof TextView) {
            out.add((TextView) view);
        }
        return out;
    }
}
