/*
 * Shows the stored notifications as two-line rows, title over message, and keeps them in step with
 * the database and with pushes. onCreate builds the adapter and gets the database helper. onResume
 * refills the adapter and starts listening for the push broadcast, and onPause stops listening.
 * onDestroy gives the helper back. A broadcast sent while the screen is paused is not received, so
 * that row appears only if the message was stored.
 */
package com.elberia;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.elberia.Model.Notification;
import com.elberia.Utils.Constant;
import com.elberia.database.DatabaseHelper;
import com.elberia.database.DatabaseService;
import com.j256.ormlite.android.apptools.OpenHelperManager;

import java.util.List;

/**
 * Lists the stored notifications, newest first, and puts each newly received one on top.
 */
public class ListNotification extends Activity {
    private DatabaseHelper databaseHelper;
    private ArrayAdapter<Notification> adapter;

    private final BroadcastReceiver pushReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Position 0 puts the new row above the reloaded ones. The extra must hold a
            // Notification under the key "notification", as the sender puts it.
            adapter.insert((Notification) intent.getSerializableExtra("notification"), 0);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_notification);
        databaseHelper = new DatabaseService().getHelper(null, this);
        // Because text1 is named, ArrayAdapter first fills that view with each item's toString().
        // getView below overwrites it with the title, and sets text2, the second line of
        // simple_list_item_2, to the message.
        adapter = new ArrayAdapter<Notification>(this, android.R.layout.simple_list_item_2, android.R.id.text1) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                ((TextView) view.findViewById(android.R.id.text1)).setText(getItem(position).getTitle());
                ((TextView) view.findViewById(android.R.id.text2)).setText(getItem(position).getMessage());
                return view;
            }
        };
        ((ListView) findViewById(R.id.notificationList)).setAdapter(adapter);
    }

    /**
     * Reloads the list, since messages may have been stored while the screen was hidden.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Clearing first keeps the rows from doubling on each resume. The rows then come in
        // whatever order getListNotification returns.
        adapter.clear();
        List<Notification> notifications = new DatabaseService().getListNotification(databaseHelper, this);
        // A null result leaves the list empty, since addAll would throw on null.
        if (notifications != null) {
            adapter.addAll(notifications);
        }
        LocalBroadcastManager.getInstance(this).registerReceiver(pushReceiver,
                new IntentFilter(Constant.General.PUSH_NOTIFICATION));
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Balances the registration in onResume, so the adapter is changed only while the screen
        // is in front.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(pushReceiver);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // OpenHelperManager counts the helper's users and closes it when the count falls to zero.
        // This gives back the use that goes with the helper obtained in onCreate.
        OpenHelperManager.releaseHelper();
    }
}
