/*
 * Keeps recent cargo and push records as JSON arrays under three keys of one key-value file, all
 * reached through an eagerly created singleton. New-cargo entries (id, type, timestamp, track
 * info) are kept newest first, each id once, capped at a size taken from the config center.
 * Short-distance entries are appended oldest first and duplicate ids are dropped. Push IDs are
 * stored as "prefix_id" strings. Each read-modify-write, and every read except getPushId, holds
 * one ReentrantLock. Readers filter new cargo by an hour window and a type. When the new-cargo key
 * is empty, they rebuild it from CargoStorage.
 */
package com.lorvonix.biz.cargomatch.biz.subscribe.manager.storage;

import android.text.TextUtils;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.mb.cargomatch.old.datasource.CargoDynamicConfigDataSource;
import com.lorvonix.biz.configcenter.service.ConfigCenterService;
import com.lorvonix.biz.notification.history.CargoStorage;
import com.lorvonix.lib.commonbusiness.ymmbase.util.AdjustTime;
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.kv.KVStoreHelper;
import com.lorvonix.lib.util.JsonUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class SubscribeStorageManager {
    /**
     * Type codes stored in each new-cargo entry; readers treat a negative type as matching every
     * code.
     */
    public static final int TYPE_PUSH = 1;
    public static final int TYPE_RECOMMENDED = 2;
    public static final int TYPE_GRAB_CARD = 3;
    public static final int TYPE_FREE_CHARGE = 4;
    private static SubscribeStorageManager sInstance;

    static {
        AppMethodBeat.i(232692);
        // Built once at class load, so the config-center cap is read only one time per process.
        sInstance = new SubscribeStorageManager();
        AppMethodBeat.o(232692);
    }

    private String FILE = "bridge_storage";
    private String NEW_CARGO_KEY = "kKey_UserDefault_PushCargoIdWithTimestamp";
    private String SHORT_CARGO_KEY = "YMMShortDistanceSendMsgToListenOrderPageNoti";
    private String NEW_CARGO_PUSH_ID_KEY = "KKEY_NEW_CARGO_PUSH_ID";
    /**
     * Serialises the read, modify and save steps so two writers cannot each load the same array
     * and overwrite the other's change.
     */
    private Lock mLock = new ReentrantLock();

    private int mMaxStorageSize = 150;

    private SubscribeStorageManager() {
        AppMethodBeat.i(232682);
        ConfigCenterService service = ApiManager.getImpl(ConfigCenterService.class);
        if (service != null) {
            // Falls back to 150 when the config service is absent; the result caps both cargo
            // lists.
            mMaxStorageSize = service.getConfig("cargo", "notification_log_count", 150);
        }
        AppMethodBeat.o(232682);
    }

    public static SubscribeStorageManager getInstance() {
        return sInstance;
    }

    public int getMaxStorageSize() {
        return mMaxStorageSize;
    }

    /**
     * Scans newest first, because savePushId puts the latest entry at index 0, so the most recent
     * id for the prefix wins; for example prefix "a" with stored "a_123" returns "123", and "0" is
     * returned when nothing matches.
     */
    public String getPushId(String prefix) {
        AppMethodBeat.i(232683);
        String storage = KVStoreHelper.getString(FILE, NEW_CARGO_PUSH_ID_KEY);
        if (!TextUtils.isEmpty(storage)) {
            String[] pushIds = JsonUtils.fromJson(storage, String[].class);
            if (pushIds != null && pushIds.length > 0) {
                for (int i = 0; i < pushIds.length; i++) {
                    String info = pushIds[i];
                    if (info.startsWith(prefix + "_")) {
                        // Takes the text between the first and second underscore, so any later
                        // underscore truncates the returned id.
                        String pushId = info.split("_")[1];
                        AppMethodBeat.o(232683);
                        return pushId;
                    }
                }
            }
        }
        AppMethodBeat.o(232683);
        return "0";
    }

    /**
     * Saves the new entry first, then at most 10 older ones, so the array holds up to 11: saving
     * into 11 stored entries keeps the new one plus the first 10 and drops the oldest.
     */
    public void savePushId(String prefix, String pushId) {
        AppMethodBeat.i(232684);
        mLock.lock();
        try {
            String pushIdStr = prefix + "_" + pushId;
            List<String> pushIdList = new LinkedList<String>();
            pushIdList.add(pushIdStr);
            //将最近10条已经推送的订阅条件ID保存起来
            String storage = KVStoreHelper.getString(FILE, NEW_CARGO_PUSH_ID_KEY);
            if (!TextUtils.isEmpty(storage)) {
                String[] pushIds = JsonUtils.fromJson(storage, String[].class);
                if (pushIds != null && pushIds.length > 0) {
                    int maxCount = Math.min(10, pushIds.length);
                    for (int i = 0; i < maxCount; i++) {
                        pushIdList.add(pushIds[i]);
                    }
                }
            }
            String data = JsonUtils.toJson(pushIdList);
            KVStoreHelper.save(FILE, NEW_CARGO_PUSH_ID_KEY, data);
        } catch (Exception ex) {
            //忽略该异常
            ex.printStackTrace();
        } finally {
            mLock.unlock();
            AppMethodBeat.o(232684);
        }
    }

    /**
     * Returns at most the two newest push-type ids still inside the expiry window from dynamic
     * config.
     */
    public List<Long> getNewCargoIds() {
        AppMethodBeat.i(232685);
        //1.获取两条新货源Id
        List<Long> cargoIds = new ArrayList<>();
        //获取新推送货源的有效时长
        int pushCargoReserveTime = CargoDynamicConfigDataSource.getInstance().getPushCargoExpireTime();
        //2.将最近两条新的Id加入到推送Id列表中
        List<Long> newCargoIds = SubscribeStorageManager.getInstance().getNewCargoIds(SubscribeStorageManager.TYPE_PUSH, pushCargoReserveTime);
        if (CollectionUtil.isNotEmpty(newCargoIds)) {
            cargoIds.add(newCargoIds.get(0));
            if (newCargoIds.size() > 1) {
                cargoIds.add(newCargoIds.get(1));
            }
        }
        AppMethodBeat.o(232685);
        return cargoIds;
    }

    /**
     * Moves a re-added id to the front with its new type, timestamp and track info, then trims
     * from the tail; with a cap of 150, adding to 150 stored entries drops the oldest.
     */
    public void addNewCargo(long cargoId, long timestamp, int type, String trackInfo) {
        AppMethodBeat.i(232686);
        mLock.lock();
        try {
            String storage = KVStoreHelper.getString(FILE, NEW_CARGO_KEY);
            List<NewCargoStorageEntity> cargoList = new LinkedList<NewCargoStorageEntity>();
            if (!TextUtils.isEmpty(storage)) {
                NewCargoStorageEntity[] data = JsonUtils.fromJson(storage, NewCargoStorageEntity[].class);
                if (data != null && data.length > 0) {
                    cargoList.addAll(Arrays.asList(data));
                }
            }

            //保证货源的唯一性
            for (int i = 0; i < cargoList.size(); i++) {
                if (cargoList.get(i).getCargoId() == cargoId) {
                    cargoList.remove(i);
                    // Stopping at the first match is enough because this method never stores an id
                    // twice.
                    break;
                }
            }

            //将最新存入的数据放在最前面
            NewCargoStorageEntity newCargo = new NewCargoStorageEntity(cargoId, type, timestamp, trackInfo);
            cargoList.add(0, newCargo);

            //存储指定数量的货源
            while (cargoList.size() > mMaxStorageSize) {
                cargoList.remove(cargoList.size() - 1);
            }

            String data = JsonUtils.toJson(cargoList);
            KVStoreHelper.save(FILE, NEW_CARGO_KEY, data);
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            mLock.unlock();
            AppMethodBeat.o(232686);
        }
    }

    /**
     * Returning inside try still runs finally, so a duplicate id leaves storage unchanged and
     * still unlocks.
     */
    public void addShortCargo(long cargoId, long timestamp) {
        AppMethodBeat.i(232687);
        mLock.lock();
        try {
            String storage = KVStoreHelper.getString(FILE, SHORT_CARGO_KEY);
            List<ShortCargoStorageEntity> cargoList = new LinkedList<>();
            if (!TextUtils.isEmpty(storage)) {
                ShortCargoStorageEntity[] data = JsonUtils.fromJson(storage, ShortCargoStorageEntity[].class);
                if (data != null && data.length > 0) {
                    cargoList.addAll(Arrays.asList(data));
                }
            }

            //存在相同的cargoId，则不保存
            for (int i = 0; i < cargoList.size(); i++) {
                if (cargoList.get(i).getCargoId() == cargoId) {
                    return;
                }
            }

            //将最新存入的数据放在最后面
            cargoList.add(new ShortCargoStorageEntity(cargoId, TYPE_PUSH, timestamp));

            //存储指定数量的货源
            while (cargoList.size() > mMaxStorageSize) {
                // New entries go at the end, so trimming from index 0 drops the oldest; the type
                // is always TYPE_PUSH.
                cargoList.remove(0);
            }

            String data = JsonUtils.toJson(cargoList);
            KVStoreHelper.save(FILE, SHORT_CARGO_KEY, data);
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            mLock.unlock();
            AppMethodBeat.o(232687);
        }
    }

    /**
     * Ids come back in stored order, oldest first; an empty key or a failed parse gives an empty
     * list.
     */
    public List<Long> getShortCargoIds() {
        AppMethodBeat.i(232688);
        List<Long> cargoIds = new LinkedList<Long>();
        mLock.lock();
        try {
            String storage = KVStoreHelper.getString(FILE, SHORT_CARGO_KEY);
            if (TextUtils.isEmpty(storage)) {
                return cargoIds;
            }
            ShortCargoStorageEntity[] data = JsonUtils.fromJson(storage, ShortCargoStorageEntity[].class);
            if (data != null) {
                for (ShortCargoStorageEntity entity : data) {
                    cargoIds.add(entity.getCargoId());
                }
            }
        } catch (Exception ex) {
            //ignore
            return new ArrayList<Long>();
        } finally {
            mLock.unlock();
            AppMethodBeat.o(232688);
        }
        return cargoIds;
    }

    public List<NewCargoStorageEntity> getNewCargos(int type, int expireHour) {
        AppMethodBeat.i(232689);
        mLock.lock();
        try {
            // Keeps entries strictly newer than now minus the window; for expireHour 24 the window
            // is 86,400,000 ms.
            long deadLine = AdjustTime.get() - expireHour * 60 * 60 * 1000;
            //获取expireHour小时内新增的货源
            List<NewCargoStorageEntity> cargoList = new LinkedList<>();
            String storage = KVStoreHelper.getString(FILE, NEW_CARGO_KEY);
            if (TextUtils.isEmpty(storage)) {
                //尝试从老存储数据中，获取新货信息
                cargoList.addAll(getNewCargosFromOldStorage(expireHour));
                return cargoList;
            }
            NewCargoStorageEntity[] data = JsonUtils.fromJson(storage, NewCargoStorageEntity[].class);
            if (data != null) {
                for (NewCargoStorageEntity entity : data) {
                    if (entity.getTimestamp() > deadLine) {
                        if (type < 0 || entity.getType() == type) {
                            cargoList.add(entity);
                        }
                    }
                }
            }
            return cargoList;
        } catch (Exception ex) {
            //ignore
            return new ArrayList<NewCargoStorageEntity>();
        } finally {
            mLock.unlock();
            AppMethodBeat.o(232689);
        }
    }

    /**
     * Same window and type filter as getNewCargos, but yields only the cargo ids, newest first.
     */
    public List<Long> getNewCargoIds(int type, int expireHour) {
        AppMethodBeat.i(232690);
        mLock.lock();
        try {
            long deadLine = AdjustTime.get() - expireHour * 60 * 60 * 1000;
            //获取expireHour小时内新增的货源
            List<Long> cargoIds = new LinkedList<Long>();
            String storage = KVStoreHelper.getString(FILE, NEW_CARGO_KEY);
            if (TextUtils.isEmpty(storage)) {
                //尝试从老存储数据中，获取新货信息
                List<NewCargoStorageEntity> cargoList = getNewCargosFromOldStorage(expireHour);
                if (cargoList != null) {
                    for (NewCargoStorageEntity entity : cargoList) {
                        cargoIds.add(entity.getCargoId());
                    }
                }
                return cargoIds;
            }
            NewCargoStorageEntity[] data = JsonUtils.fromJson(storage, NewCargoStorageEntity[].class);
            if (data != null) {
                for (NewCargoStorageEntity entity : data) {
                    if (entity.getTimestamp() > deadLine) {
                        if (type < 0 || entity.getType() == type) {
                            cargoIds.add(entity.getCargoId());
                        }
                    }
                }
            }
            return cargoIds;
        } catch (Exception ex) {
            //ignore
            return new ArrayList<Long>();
        } finally {
            mLock.unlock();
            AppMethodBeat.o(232690);
        }
    }

    /**
     * 尝试从老存储数据中，获取新货信息
     */
    private List<NewCargoStorageEntity> getNewCargosFromOldStorage(int expireHour) {
        AppMethodBeat.i(232691);
        // Asks CargoStorage for ids within the window, then writes them under the new-cargo key so
        // later reads skip the migration.
        List<Long> historyIdList = CargoStorage.INSTANCE.getListByDeadTime(expireHour);
        List<NewCargoStorageEntity> cargoList = new LinkedList<>();
        // Each migrated entry is stamped with the current time, so later reads keep it for the
        // whole expiry window.
        long currentTimestamp = AdjustTime.get();
        if (!historyIdList.isEmpty()) {
            for (Long cargoId : historyIdList) {
                NewCargoStorageEntity newCargo = new NewCargoStorageEntity(cargoId, SubscribeStorageManager.TYPE_PUSH, currentTimestamp, "");
                // Inserting at index 0 reverses the order of the history list.
                cargoList.add(0, newCargo);
            }
            // Saves only when something was found, so an empty history leaves the key empty and
            // the migration runs again on the next read.
            String data = JsonUtils.toJson(cargoList);
            KVStoreHelper.save(FILE, NEW_CARGO_KEY, data);
        }
        AppMethodBeat.o(232691);
        return cargoList;
    }
}
