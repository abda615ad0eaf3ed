/*
 * Reads and writes message read records through a single instance that is created when the class
 * loads, using the application context from ContextUtil. Records are written with replace. Reads
 * return the ids of messages a user read within the last three days, and the delete removes the
 * current account's rows at or before that same cutoff.
 */
package com.lorvonix.standard_list.utils.bookmark;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.lorvonix.lib.account.AccountService;
import com.lorvonix.lib.commonbusiness.ymmbase.util.CleanUtils;
import com.lorvonix.lib.commonbusiness.ymmbase.util.ContextUtil;
import com.lorvonix.lib.componentcore.ApiManager;

import java.util.Calendar;
import java.util.HashSet;

public class MessageReadRecordDao {

    private static MessageReadRecordDao mInstance = new MessageReadRecordDao();
    private MessageReadRecordHelper dbHelper;

    private MessageReadRecordDao() {
        dbHelper = new MessageReadRecordHelper(ContextUtil.get());
    }

    public static MessageReadRecordDao getInstance() {
        return mInstance;
    }

    /**
     * SQLite replace is INSERT OR REPLACE, so an existing row with the same message and user ids
     * is overwritten with the new read time.
     */
    public void insertRecord(Context cxt, MessageReadRecord record) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        db.replace(MessageReadRecord.TABLE_NAME, null, record.getContentValues());
    }

    public HashSet<Long> queryRecentReadRecord(Context cxt, long userId) {
        // 最近3天的阅读记录
        Calendar calendar = Calendar.getInstance();
        // The cutoff is the current time minus three days, e.g. day 10 at 12:00 gives day 7 at
        // 12:00. The query keeps read times strictly after it, while deleteOldReadRecord removes
        // those at or before it, so the two split the rows with no overlap.
        calendar.add(Calendar.DAY_OF_YEAR, -3);
        HashSet<Long> result = new HashSet<>();
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor cs = null;
        // If the query or the read loop throws, the exception is discarded and the ids gathered so
        // far are returned. The cursor is closed in finally either way.
        try {
            cs = db.query(MessageReadRecord.TABLE_NAME, new String[]{"_message_id"},
                    "_user_id=? AND _read_time>?", new String[]{"" + userId, "" + calendar.getTimeInMillis()},
                    null, null, null);
            // With no matching rows the loop is skipped and an empty set is returned, never null.
            if (cs != null && cs.getCount() > 0) {
                while (cs.moveToNext()) {
                    result.add(cs.getLong(cs.getColumnIndex("_message_id")));
                }
            }
        } catch (Exception it) {

        } finally {
            CleanUtils.closeCursor(cs);
        }
        return result;
    }

    /**
     * Returns the number of deleted rows. Only rows of the user currently returned by
     * AccountService are affected; other users' rows stay.
     */
    public int deleteOldReadRecord() {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_YEAR, -3);
        return db.delete(MessageReadRecord.TABLE_NAME, "_user_id=? AND _read_time<=?"
                , new String[]{"" + ApiManager.getImpl(AccountService.class).getUserId(),
                        "" + calendar.getTimeInMillis()});
    }

}
