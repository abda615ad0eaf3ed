/*
 * Holds one row of a read-message table, keyed by message id and user id, with the time the
 * message was read. It converts that row to and from Android database types. The cursor
 * constructor reads a row back by column name, and getContentValues builds the values used to
 * write it.
 */
package com.lorvonix.biz.cargomatch.common.list.bookmark;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;

public class MessageReadRecord {

    public static final String TABLE_NAME = "MessageReadRecord";
    public static final String COLUMN_MESSAGE_ID = "_message_id";
    public static final String COLUMN_USER_ID = "_user_id";
    public static final String COLUMN_READ_TIME = "_read_time";

    /**
     * The composite primary key lets one user have at most one row per message, so a REPLACE write
     * of the same pair overwrites the old read time rather than adding a row.
     */
    public static final String SQL_CREATE_TABLE = " CREATE TABLE IF NOT EXISTS " +
            TABLE_NAME + "(" +
            COLUMN_MESSAGE_ID + " INTEGER," +
            COLUMN_USER_ID + " INTEGER," +
            COLUMN_READ_TIME + " INTEGER, " +
            "primary key (" + COLUMN_MESSAGE_ID + "," + COLUMN_USER_ID + "))";

    public static final String CONTENT_TYPE = ContentResolver.CURSOR_DIR_BASE_TYPE + "/" + MessageReadRecord.class.getName();
    public static final String CONTENT_ITEM_TYPE = ContentResolver.CURSOR_ITEM_BASE_TYPE + "/" + MessageReadRecord.class.getName();

    private long msgId;

    private long userId;

    private long readTime;

    public MessageReadRecord(long msgId, long userId, long readTime) {
        this.msgId = msgId;
        this.userId = userId;
        this.readTime = readTime;
    }

    /**
     * Columns are looked up by name, so the cursor's projection must include all three columns.
     */
    public MessageReadRecord(Cursor cursor) {
        msgId = cursor.getLong(cursor.getColumnIndex(COLUMN_MESSAGE_ID));
        userId = cursor.getLong(cursor.getColumnIndex(COLUMN_USER_ID));
        readTime = cursor.getLong(cursor.getColumnIndex(COLUMN_READ_TIME));
    }

    public long getMsgId() {
        return msgId;
    }

    public void setMsgId(long msgId) {
        this.msgId = msgId;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public long getReadTime() {
        return readTime;
    }

    public void setReadTime(long readTime) {
        this.readTime = readTime;
    }

    /**
     * The keys are the table's column names, so this map can be passed straight to an insert or
     * replace on TABLE_NAME.
     */
    public ContentValues getContentValues() {
        ContentValues values = new ContentValues();
        values.put(COLUMN_MESSAGE_ID, msgId);
        values.put(COLUMN_USER_ID, userId);
        values.put(COLUMN_READ_TIME, readTime);
        return values;
    }
}
