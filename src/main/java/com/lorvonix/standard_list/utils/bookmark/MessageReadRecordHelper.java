/*
 * Opens the SQLite database "logistics_cargo.db" at schema version 6 and creates the
 * MessageReadRecord table when the database is first created. clearAllTables drops that table and
 * recreates it empty.
 */
package com.lorvonix.standard_list.utils.bookmark;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class MessageReadRecordHelper extends SQLiteOpenHelper {
    private static final int DB_VERSION = 6;
    private Context ctx;
    private static String DB_NAME = "logistics_cargo.db";

    public MessageReadRecordHelper(Context ctx) {
        super(ctx, DB_NAME, null, DB_VERSION);
        this.ctx = ctx;
    }

    /**
     * Uses its own helper instance and closes it afterwards. onCreate is run again right after the
     * drop so that the table exists, empty, for later callers.
     */
    public static void clearAllTables(Context ctx) {
        MessageReadRecordHelper helper = new MessageReadRecordHelper(ctx);
        SQLiteDatabase db = helper.getWritableDatabase();
        db.execSQL("DROP TABLE IF EXISTS " + MessageReadRecord.TABLE_NAME);
        helper.onCreate(db);
        helper.close();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(MessageReadRecord.SQL_CREATE_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    /**
     * The empty override replaces SQLiteOpenHelper's default onDowngrade, which throws when the
     * stored version is higher than DB_VERSION.
     */
    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

}
