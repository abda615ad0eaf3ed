/*
 * Stores and reads the local record of cargo calls, backed by the GoodsCallLog table of
 * CargoPluginConsignorDatabaseHelper. Every save first reports the call through CallLogBiz. The
 * four-argument save with caching on also writes a row and refreshes the last-communication time.
 * The GoodsCallLog overload only refreshes that time, and caching off does neither. Reads filter
 * by call time and owner, or by cargo id, and return rows newest first, each built through
 * GoodsCallLog's cursor constructor. One shared instance holds the helper, which opens the
 * database on the first read or write.
 */
package com.lorvonix.biz.cargomatch.common.driver.db.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil;
import com.lorvonix.biz.cargomatch.common.driver.calllog.CallLogBiz;
import com.lorvonix.biz.cargomatch.common.driver.calllog.GoodsCallLog;
import com.lorvonix.biz.cargomatch.common.driver.calllog.HistoryListSceneRequest;
import com.lorvonix.biz.cargomatch.common.driver.db.dbhelper.CargoPluginConsignorDatabaseHelper;
import com.lorvonix.biz.cargomatch.common.list.list.model.SubscribeMessage;
import com.lorvonix.lib.account.AccountService;
import com.lorvonix.lib.commonbusiness.ymmbase.util.AdjustTime;
import com.lorvonix.lib.commonbusiness.ymmbase.util.CleanUtils;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.pulgin.cargo.common.biz.lib.history.MyHistoryLastUseUtil;

import java.util.ArrayList;
import java.util.List;

public class GoodsCallLogDao {
    /**
     * Created eagerly when the class loads, so the plugin context is read at that moment and the
     * helper keeps it for every later call.
     */
    private static final GoodsCallLogDao INSTANCE = new GoodsCallLogDao();
    private CargoPluginConsignorDatabaseHelper dbHelper;

    private GoodsCallLogDao() {
        dbHelper = new CargoPluginConsignorDatabaseHelper(PluginCargoContextUtil.get());
    }

    public static GoodsCallLogDao getInstance() {
        return INSTANCE;
    }


    /**
     * Same as the four-argument save with caching off: only the call-history record is made, and
     * nothing is written to the local table.
     */
    public void saveToCallLog(Context context, SubscribeMessage subscribeMessage, String contactNumber) {
        saveToCallLog(context, subscribeMessage, contactNumber, false);
    }


    public void saveToCallLog(Context context, SubscribeMessage subscribeMessage, String contactNumber, boolean localCacheEnable) {

        // 记录通话历史
        CallLogBiz.addCallHistoryLog(context, subscribeMessage.getId(), HistoryListSceneRequest.CALL_HISTORY);

        // With caching on, the cargo fields are copied into a GoodsCallLog stamped with the
        // current account as owner and the current system time as call time. With caching off, the
        // method stops after the call-history record.
        if (localCacheEnable) {
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            GoodsCallLog goodsCallLog = new GoodsCallLog();
            goodsCallLog.setAuthFlag(subscribeMessage.getAvatarAuthenticate());
            goodsCallLog.setContactName(subscribeMessage.getContact());
            goodsCallLog.setStart(subscribeMessage.getStart());
            goodsCallLog.setEnd(subscribeMessage.getEnd());
            goodsCallLog.setGoods_picture(subscribeMessage.getPicture());
            goodsCallLog.setId(subscribeMessage.getId());
            goodsCallLog.setTruckLengthSet(subscribeMessage.getTruckLengthSet());
            goodsCallLog.setTruckTypeSet(subscribeMessage.getTruckTypeSet());
            goodsCallLog.setWeight(subscribeMessage.getTruckWeight());
            goodsCallLog.setUpdateTime(subscribeMessage.getUpdateTime());
            goodsCallLog.setUserId(subscribeMessage.getUserId());
            goodsCallLog.setVolume(subscribeMessage.getCargoCapacity());
            goodsCallLog.setFreightUnit(subscribeMessage.getFreightUnit());
            goodsCallLog.setConveyFee(subscribeMessage.getCharges());
            goodsCallLog.setOwnerId(ApiManager.getImpl(AccountService.class).getUserIdAsLong());
            goodsCallLog.setCallTime(System.currentTimeMillis());
            goodsCallLog.setDealCount(subscribeMessage.getOwnerDealCount());
            goodsCallLog.setMessageCount(subscribeMessage.getOwnerPostCount());
            goodsCallLog.setDepositStatus(subscribeMessage.getDepositStatus());
            goodsCallLog.setCargoName(subscribeMessage.getCargoName());
            goodsCallLog.setContactNumber(contactNumber);
            goodsCallLog.setVirtualContactCargo(subscribeMessage.isVirtualContactCargo() ? 1 : 0);
            goodsCallLog.setOccupyTruckLength(subscribeMessage.getOccupyTruckLength());

            // replace rather than insert: a row that clashes on the primary key (_id, _owner_id)
            // is deleted and the new one inserted. Calling the same cargo again under the same
            // account therefore leaves one row with the newer call time instead of failing.
            db.replace("GoodsCallLog", null, goodsCallLog.getContentValues());

            // 更新最后沟通时间
            MyHistoryLastUseUtil.saveLastCallTime(AdjustTime.get());
        }
    }

    /**
     * For callers that already hold a GoodsCallLog: it reports the call and refreshes the
     * last-communication time but writes no local row.
     */
    public void saveToCallLog(Context context, GoodsCallLog goodsCallLog) {
        CallLogBiz.addCallHistoryLog(context, goodsCallLog.getId(), HistoryListSceneRequest.CALL_HISTORY);
        // 更新最后沟通时间
        MyHistoryLastUseUtil.saveLastCallTime(AdjustTime.get());
    }

    /**
     * Changes only the columns present in contentValues, for every row with this _id. Since the
     * key also includes _owner_id, rows of several accounts can change at once.
     */
    public void updateCallLogById(ContentValues contentValues, String id) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        db.update("GoodsCallLog", contentValues, "_id=?",
                new String[]{id});
    }

    /**
     * Deletes rows of all owners whose call time is strictly earlier than gtCallTime; for example,
     * 1000 removes a row at 999 and keeps one at 1000.
     */
    public void delCallLogGtTime(long gtCallTime) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        db.delete("GoodsCallLog", "_call_time < ?",
                new String[]{"" + gtCallTime});
    }

    /**
     * Returns the current account's rows called strictly after callTime, newest first. Any
     * exception is caught, so the caller gets the rows read so far, possibly an empty list, and
     * never null. The cursor is closed in every case.
     */
    public List<GoodsCallLog> queryCallLog(long callTime) {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        List<GoodsCallLog> desGoodsCallLogList = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = db.query("GoodsCallLog", null,
                    "_call_time > ? AND _owner_id=?",
                    new String[]{"" + callTime, "" + ApiManager.getImpl(AccountService.class).getUserIdAsLong()}, null,
                    null, "_call_time DESC");
            if (cursor != null && cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    GoodsCallLog goodsCallLog = new GoodsCallLog(cursor);
                    desGoodsCallLogList.add(goodsCallLog);
                }
            }
        } catch (Exception e) {
        } finally {
            CleanUtils.closeCursor(cursor);
        }
        return desGoodsCallLogList;
    }

    /**
     * Matches the cargo id across all owners, so an id cached under two accounts yields two
     * entries; errors give the rows read so far.
     */
    public List<GoodsCallLog> queryCallLogById(long id) {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        List<GoodsCallLog> desGoodsCallLogList = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = db.query("GoodsCallLog", null,
                    "_id=?", new String[]{"" + id}, null, null,
                    "_call_time DESC");
            if (cursor != null && cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    GoodsCallLog goodsCallLog = new GoodsCallLog(cursor);
                    desGoodsCallLogList.add(goodsCallLog);
                }
            }
        } catch (Exception e) {
        } finally {
            CleanUtils.closeCursor(cursor);
        }
        return desGoodsCallLogList;
    }

    /**
     * @param callTime 查询时间
     * @return 列表
     */
    public List<GoodsCallLog> queryCallLogByGtTimeId(long callTime, String ownerId) {
        // Like queryCallLog, but the owner id is passed in as a string instead of read from the
        // account service.
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        List<GoodsCallLog> desGoodsCallLogList = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = db.query("GoodsCallLog", null,
                    "_call_time > ? AND _owner_id=?",
                    new String[]{"" + callTime, "" + ownerId}, null, null,
                    "_call_time DESC");
            if (cursor != null && cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    GoodsCallLog goodsCallLog = new GoodsCallLog(cursor);
                    desGoodsCallLogList.add(goodsCallLog);
                }
            }
        } catch (Exception e) {
        } finally {
            CleanUtils.closeCursor(cursor);
        }
        return desGoodsCallLogList;
    }
}
