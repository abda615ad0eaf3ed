/*
 * Row model for the SQLite table MessageReadRecord, which holds one row per message and user pair
 * together with the read time. An instance is built either from plain values or from a Cursor row,
 * and getContentValues maps it back to the column names for writes.
 */
package com.lorvonix.standard_list.utils.bookmark;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;

/**
 * description: 消息已读数据
 */

public class MessageReadRecord {

    public static final String TABLE_NAME = "MessageReadRecord";

    /**
     * Built from the class name, e.g. the cursor dir base type +
     * "/com.lorvonix.standard_list.utils.bookmark.MessageReadRecord".
     */
    public static final String CONTENT_TYPE = ContentResolver.CURSOR_DIR_BASE_TYPE + "/" + MessageReadRecord.class.getName();

    /**
     * Single-row MIME type, the counterpart of CONTENT_TYPE.
     */
    public static final String CONTENT_ITEM_TYPE = ContentResolver.CURSOR_ITEM_BASE_TYPE + "/" + MessageReadRecord.class.getName();

    /**
     * The composite primary key allows at most one row per message per user. Combined with
     * replace() in the DAO, reading a message again overwrites its read time rather than adding a
     * row.
     */
    public static final String SQL_CREATE_TABLE = " CREATE TABLE IF NOT EXISTS "+TABLE_NAME+"("+
            "_message_id INTEGER,"+
            "_user_id INTEGER,"+
            "_read_time INTEGER, "+
            "primary key (_message_id,_user_id))";

    // Column name used to store message id
    public static final String COLUMN_MESSAGE_ID = "_message_id";

    public static final String COLUMN_USER_ID = "_user_id";

    public static final String COLUMN_READ_TIME = "_read_time";

    private long msgId;

    private long userId;

    /**
     * The DAO compares this value with Calendar.getTimeInMillis(), so it is expected to be in
     * epoch milliseconds.
     */
    private long readTime;

    public MessageReadRecord(long msgId, long userId, long readTime) {
        this.msgId = msgId;
        this.userId = userId;
        this.readTime = readTime;
    }

    /**
     * The cursor must already be positioned on a row and must contain all three columns; columns
     * are looked up by name, not by position.
     */
    public MessageReadRecord(Cursor cursor) {
        this.msgId = cursor.getLong(cursor.getColumnIndex(COLUMN_MESSAGE_ID));
        this.userId = cursor.getLong(cursor.getColumnIndex(COLUMN_USER_ID));
        this.readTime = cursor.getLong(cursor.getColumnIndex(COLUMN_READ_TIME));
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
     * The keys match the table's columns, so the result can be passed straight to insert or
     * replace.
     */
    public ContentValues getContentValues() {
        ContentValues values = new ContentValues();
        values.put(COLUMN_MESSAGE_ID, msgId);
        values.put(COLUMN_USER_ID, userId);
        values.put(COLUMN_READ_TIME, readTime);
        return values;
    }

}
