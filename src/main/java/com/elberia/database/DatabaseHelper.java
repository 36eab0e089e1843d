/*
 * Opens the SQLite file notification.db at version 1, builds its one table from Notification's
 * OrmLite annotations, and hands out the DAO for that table.
 */
package com.elberia.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.elberia.Model.Notification;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;

/**
 * Opens the app's database and creates the notification table; obtained through OpenHelperManager.
 */
public class DatabaseHelper extends OrmLiteSqliteOpenHelper {
    private static final String DATABASE_NAME = "notification.db";
    /**
     * Raising this makes SQLite call onUpgrade, which changes nothing, so an existing table keeps
     * its old columns.
     */
    private static final int DATABASE_VERSION = 1;

    public DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
        // Runs only when the database file is first created. Wrapping the SQLException makes a
        // failed create throw, instead of leaving a database with no table.
        try {
            TableUtils.createTable(connectionSource, Notification.class);
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * There is one version of the schema, so there is nothing to upgrade.
     */
    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
    }

    public Dao<Notification, Integer> getNotificationDao() throws SQLException {
        return getDao(Notification.class);
    }
}
