package com.elberia.Model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * A received push message, stored by OrmLite and sent to the list as an Intent extra.
 */
@DatabaseTable(tableName = "notification")
public class Notification implements Serializable {

    @DatabaseField(generatedId = true, columnName = "notificationId")
    private int notificationId;
    @DatabaseField
    private String senderName;
    @DatabaseField
    private String title;
    @DatabaseField
    private String message;
    @DatabaseField(columnName = "timestamp")
    private long timestamp;

    /**
     * For OrmLite, which fills the fields itself.
     */
    Notification() {
    }

    public Notification(String senderName, String title, String message) {
        this.senderName = senderName;
        this.title = title;
        this.message = message;
    }

    public int getNotificationId() {
        return notificationId;
    }

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
