package com.elberia.database;

import android.content.Context;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.elberia.Model.Notification;

import java.sql.SQLException;
import java.util.List;

public class DatabaseService {

    /**
     * Returns the given helper unchanged when it is non-null, otherwise obtains one from
     * OpenHelperManager; callers must keep the returned value, since reassigning the parameter
     * does not reach them.
     */
    public DatabaseHelper getHelper(DatabaseHelper helper, Context context) {
        if (helper == null) {
            helper = OpenHelperManager.getHelper(context, DatabaseHelper.class);
        }
        return helper;
    }

    /**
     * DatabaseService.java - return List Of Notification
     * <p/>
     * <p/>
     * This will call from activity, to get list
     * Of Notification.
     *
     * @param helper
     * @param context
     * @return
     */
    public List<Notification> getListNotification(DatabaseHelper helper, Context context) {

        helper = new DatabaseService().getHelper(helper, context);

        List<Notification> listOfNotification = null;

        try {
            Dao<Notification, Integer> notificationDao = helper.getNotificationDao();
            // Sorted on the "timestamp" column descending, so the newest notification comes first.
            listOfNotification = notificationDao.queryBuilder().orderBy("timestamp", false).query();
        } catch (SQLException e) {
            e.printStackTrace();
        }

        // On SQLException this is null rather than an empty list, so callers must check for null.
        return listOfNotification;
    }

    /** Returns false when the row could not be stored, so callers know it was lost. */
    public boolean createNotification(Notification notification, DatabaseHelper helper, Context context) {

        helper = new DatabaseService().getHelper(helper, context);

        try {

            Dao<Notification, Integer> notificationDao = helper.getNotificationDao();
            return notificationDao.create(notification) == 1;

        } catch (SQLException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * DatabaseService.java - delete single Notification
     * <p/>
     * <p/>
     * This method delete a Notification object
     * from table based on notification id.
     *
     * @param helper
     * @param context
     * @param messageId
     */
    public void deleteNotification(DatabaseHelper helper, Context context, long messageId) {
        helper = new DatabaseService().getHelper(helper, context);

        try {
            DeleteBuilder<Notification, Integer> deleteBuilder = helper.getNotificationDao().deleteBuilder();
            // Matches on the "notificationId" column, not the DAO's Integer key; every row with
            // that id is removed.
            deleteBuilder.where().eq("notificationId", messageId);
            deleteBuilder.delete();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }
}
