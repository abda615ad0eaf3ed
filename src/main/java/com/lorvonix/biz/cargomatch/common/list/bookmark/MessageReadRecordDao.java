/*
 * Stores and reads which messages a user has read, in a local SQLite table opened through one
 * database helper. A single instance, built when the class loads, owns the helper. insertRecord
 * writes a row, queryRecentReadRecord returns the ids of messages a user read in the last three
 * days, and deleteOldReadRecord removes the current account's rows that are three or more days
 * old. Both cutoffs are taken from the device clock at call time in epoch milliseconds, so stored
 * read times must use the same unit.
 */
package com.lorvonix.biz.cargomatch.common.list.bookmark;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil;
import com.lorvonix.biz.cargomatch.common.driver.db.dbhelper.CargoPluginConsignorDatabaseHelper;
import com.lorvonix.lib.account.AccountService;
import com.lorvonix.lib.commonbusiness.ymmbase.util.CleanUtils;
import com.lorvonix.lib.componentcore.ApiManager;

import java.util.Calendar;
import java.util.HashSet;

public class MessageReadRecordDao {

    /**
     * Created eagerly, so the helper is built from the plugin context on first use of the class.
     */
    private static MessageReadRecordDao mInstance = new MessageReadRecordDao();

    private CargoPluginConsignorDatabaseHelper dbHelper;

    private MessageReadRecordDao() {
        dbHelper = new CargoPluginConsignorDatabaseHelper(PluginCargoContextUtil.get());
    }

    public static MessageReadRecordDao getInstance() {
        return mInstance;
    }

    public void insertRecord(Context context, MessageReadRecord record) {

        SQLiteDatabase db = dbHelper.getWritableDatabase();

        // replace() means reading the same message again updates its read time instead of clashing
        // with the primary key.
        db.replace(MessageReadRecord.TABLE_NAME, null, record.getContentValues());
    }

    /**
     * 获取最近三天已阅读消息的记录
     */
    public HashSet<Long> queryRecentReadRecord(Context context, long userId) {

        // Example: called at noon on the 10th, the cutoff is noon on the 7th; only rows read
        // strictly after that moment are returned.
        Calendar recentTime = Calendar.getInstance();
        recentTime.add(Calendar.DAY_OF_YEAR, -3);

        HashSet<Long> readMsgIdSet = new HashSet<>();

        SQLiteDatabase db = dbHelper.getReadableDatabase();

        Cursor cursor = null;
        try {
            // Only the message id column is projected; both the user id and the cutoff are passed
            // as bound arguments.
            cursor = db.query(MessageReadRecord.TABLE_NAME,
                    new String[]{MessageReadRecord.COLUMN_MESSAGE_ID},
                    MessageReadRecord.COLUMN_USER_ID + "=? AND " + MessageReadRecord.COLUMN_READ_TIME + ">?",
                    new String[]{userId + "",
                            recentTime.getTimeInMillis() + ""},
                    null,
                    null,
                    null);
            // A null or empty cursor leaves the set empty; if anything throws, the ids added so
            // far are returned.
            if (cursor != null && cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    long id = cursor.getLong(cursor.getColumnIndex(MessageReadRecord.COLUMN_MESSAGE_ID));
                    readMsgIdSet.add(id);
                }
            }
        } catch (Exception e) {
        } finally {
            // Runs in finally, so the cursor is closed both after the loop and after an exception.
            CleanUtils.closeCursor(cursor);
        }
        return readMsgIdSet;
    }

    public int deleteOldReadRecord() {
        SQLiteDatabase db = dbHelper.getWritableDatabase();

        Calendar recentTime = Calendar.getInstance();
        recentTime.add(Calendar.DAY_OF_YEAR, -3);

        // The user comes from the logged-in account, not from a parameter, so only that account's
        // rows are pruned.
        long userId = ApiManager.getImpl(AccountService.class).getUserIdAsLong();
        // The <= cutoff is the complement of the > used in queryRecentReadRecord, so a row is
        // either recent or deletable for the same cutoff.
        int deletedCount = db.delete(MessageReadRecord.TABLE_NAME,
                MessageReadRecord.COLUMN_USER_ID + "=? AND " + MessageReadRecord.COLUMN_READ_TIME + "<=?",
                new String[]{userId + "",
                        recentTime.getTimeInMillis() + ""});

        // This is the number of rows removed; it is 0 when nothing was old enough.
        return deletedCount;
    }
}
