/*
 * Keeps lists of pushed cargo, short-distance cargo and push ids in one key-value file, each
 * stored as a JSON array under its own key. One eagerly created instance shares one lock. Each
 * writer reads its whole list, edits it and writes it back while holding that lock, so concurrent
 * writers don't overwrite each other's changes. Readers of new-cargo records keep only those newer
 * than an age window given in hours, optionally of one type. When the new-cargo key is empty, they
 * take ids from an older cargo store and persist them. A configured size caps the new-cargo and
 * short-cargo lists.
 */
package com.mb.cargomatch.biz.search.subscribe.manager.storage;

import android.text.TextUtils;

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

public class SubscribeStorageManager
{
    /**
     * Type codes stored on new-cargo records; getNewCargos and getNewCargoIds filter on them, and
     * a negative filter selects every type.
     */
    public static final int TYPE_PUSH = 1;
    public static final int TYPE_RECOMMENDED = 2;
    public static final int TYPE_GRAB_CARD = 3;
    public static final int TYPE_FREE_CHARGE = 4;

    /**
     * Built when the class loads, so the constructor reads the configured cap once, and this
     * instance keeps that value from then on.
     */
    private static SubscribeStorageManager sInstance = new SubscribeStorageManager();

    /**
     * All three lists share this file and are kept apart only by the keys below.
     */
    private String                         FILE                  = "bridge_storage";
    private String                         NEW_CARGO_KEY         = "kKey_UserDefault_PushCargoIdWithTimestamp";
    private String                         SHORT_CARGO_KEY       = "YMMShortDistanceSendMsgToListenOrderPageNoti";
    private String                         NEW_CARGO_PUSH_ID_KEY = "KKEY_NEW_CARGO_PUSH_ID";

    /**
     * Guards every read-modify-write of the stored lists; being reentrant, a holder can lock it
     * again without blocking.
     */
    private Lock                           mLock                 = new ReentrantLock();
    /**
     * Cap for the new-cargo and short-cargo lists; addNewCargo trims from the tail (oldest),
     * addShortCargo from the head (oldest).
     */
    private int                            mMaxStorageSize       = 150;

    private SubscribeStorageManager()
    {
        ConfigCenterService configCenterService = ApiManager.getImpl(ConfigCenterService.class);
        if ( configCenterService != null )
        {
            // Overrides the default only when the config service exists; 150 is passed as the
            // fallback value.
            mMaxStorageSize = configCenterService.getConfig("cargo", "notification_log_count", 150);
        }
    }

    public static SubscribeStorageManager getInstance()
    {
        return sInstance;
    }

    public int getMaxStorageSize()
    {
        return mMaxStorageSize;
    }

    /**
     * 读取对应 Type 的 PushId
     *
     * @param pushType
     *            对应的 Type
     */
    public String getPushId(String pushType)
    {
        // Stored as a JSON string array of "type_id" entries with the newest first, so the first
        // match is the latest id for that type.
        String pushData = KVStoreHelper.getString(FILE, NEW_CARGO_PUSH_ID_KEY);

        if ( !TextUtils.isEmpty(pushData) )
        {
            String[] strings = JsonUtils.fromJson(pushData, String[].class);

            if ( strings != null && strings.length > 0 )
            {
                for ( int i = 0; i < strings.length; i++ )
                {
                    // Matching on the type plus the underscore keeps type "1" from matching an
                    // entry such as "12_900".
                    if ( strings[i].startsWith(pushType + "_") )
                    {
                        // For example, "1_345" yields "345".
                        return strings[i].split("_")[1];
                    }
                }
            }
        }

        // "0" is returned when nothing is stored or no entry has this type.
        return "0";
    }

    /**
     * 保存对应 Type 的 PushId
     *
     * @param pushType
     *            对应的 Type
     * @param pushId
     *            该 type 对应的最新 PushId
     */
    public void savePushId(String pushType, String pushId)
    {
        mLock.lock();

        try
        {
            // The new entry goes first, which is the order getPushId relies on to find the newest.
            String pushData = pushType + "_" + pushId;
            List<String> pushDatas = new LinkedList<>();
            pushDatas.add(pushData);

            String oldPushData = KVStoreHelper.getString(FILE, NEW_CARGO_PUSH_ID_KEY);

            if ( !TextUtils.isEmpty(oldPushData) )
            {
                String[] strings = JsonUtils.fromJson(oldPushData, String[].class);

                if ( strings != null && strings.length > 0 )
                {
                    // keep at most 10 of the older records
                    int length = Math.min(10, strings.length);
                    for ( int i = 0; i < length; i++ )
                        pushDatas.add(strings[i]);
                }
            }

            // For example, with 12 stored entries the saved array is the new one plus the first 10
            // old ones, 11 in all; older entries of the same type stay but are shadowed.
            KVStoreHelper.save(FILE,
                    NEW_CARGO_PUSH_ID_KEY,
                    JsonUtils.toJson(pushDatas));
        }
        catch (Exception ex)
        {
            // Failures are only printed; if the exception comes before the save, the stored value
            // stays as it was.
            ex.printStackTrace();
        }
        finally
        {
            mLock.unlock();
        }
    }

    /**
     * 取有效期内最新的 2 条推送货源记录
     */
    public List<Long> getNewCargoIds()
    {
        List<Long> cargoIds = new ArrayList<>();
        // Pushed-cargo type with the configured expiry, read through the locked reader.
        List<Long> newCargoIds = getNewCargoIds(TYPE_PUSH, CargoDynamicConfigDataSource.getInstance()
                                                                                       .getPushCargoExpireTime());
        if ( CollectionUtil.isNotEmpty(newCargoIds) )
        {
            // get only first 2 push cargo ids
            cargoIds.add(newCargoIds.get(0));
            // Returns one id when only one is valid, and an empty list when none are.
            if ( newCargoIds.size() > 1 )
                cargoIds.add(newCargoIds.get(1));
        }

        return cargoIds;
    }

    /**
     * add new cargo info to storage
     */
    public void addNewCargo(long cargoId, long expId, int type, String orderSource)
    {
        mLock.lock();
        try
        {
            String oldCargoIds = KVStoreHelper.getString(FILE, NEW_CARGO_KEY);
            List<NewCargoStorageEntity> cargoIdsList = new LinkedList<>();
            if ( !TextUtils.isEmpty(oldCargoIds) )
            {
                NewCargoStorageEntity[] strings = JsonUtils.fromJson(oldCargoIds, NewCargoStorageEntity[].class);
                if ( strings != null && strings.length > 0 )
                {
                    // Copied into a LinkedList because Arrays.asList gives a fixed-size list that
                    // can't take the removals below.
                    cargoIdsList.addAll(Arrays.asList(strings));
                }
            }

            // remove the old one
            for ( int i = 0; i < cargoIdsList.size(); i++ )
            {
                // Only the first record with this id is dropped, so adding an existing id moves it
                // to the front with the new values.
                if ( cargoIdsList.get(i)
                                 .getCargoId() == cargoId )
                {
                    cargoIdsList.remove(i);
                    break;
                }
            }

            // Newest record sits at index 0.
            cargoIdsList.add(0, new NewCargoStorageEntity(cargoId, type, expId, orderSource));

            // For example, with a cap of 150, a list of 150 plus the new record is 151, so the
            // last, oldest record is dropped.
            while ( cargoIdsList.size() > mMaxStorageSize )
            {
                cargoIdsList.remove(cargoIdsList.size() - 1);
            }

            KVStoreHelper.save(FILE, NEW_CARGO_KEY, JsonUtils.toJson(cargoIdsList));
        }
        catch ( Exception ex )
        {
            ex.printStackTrace();
        }
        finally
        {
            mLock.unlock();
        }
    }

    /**
     * 短途货源添加，最大不能超过 mMaxStorageSize
     */
    public void addShortCargo(long cargoId, long expId)
    {
        mLock.lock();
        try
        {
            String oldCargoIds = KVStoreHelper.getString(FILE, SHORT_CARGO_KEY);
            List<ShortCargoStorageEntity> cargoIdsList = new LinkedList<>();

            if ( !TextUtils.isEmpty(oldCargoIds) )
            {
                ShortCargoStorageEntity[] strings = JsonUtils.fromJson(oldCargoIds, ShortCargoStorageEntity[].class);

                if ( strings != null && strings.length > 0 )
                {
                    cargoIdsList.addAll(Arrays.asList(strings));
                }
            }

            for ( int i = 0; i < cargoIdsList.size(); i++ )
            {
                if ( cargoIdsList.get(i)
                                 .getCargoId() == cargoId )
                {
                    // A duplicate id leaves storage unchanged; the finally block still releases
                    // the lock.
                    return;
                }
            }

            // Appended at the end with type 1, so the oldest records sit at the front and trimming
            // removes index 0.
            cargoIdsList.add(new ShortCargoStorageEntity(cargoId, 1, expId));
            while ( cargoIdsList.size() > mMaxStorageSize )
                cargoIdsList.remove(0);

            KVStoreHelper.save(FILE, SHORT_CARGO_KEY, JsonUtils.toJson(cargoIdsList));
        }
        catch ( Exception ex )
        {
            ex.printStackTrace();
        }
        finally
        {
            mLock.unlock();
        }

    }

    /**
     * 取短途货源
     */
    public List<Long> getShortCargoIds()
    {
        // Ids come back in stored order, oldest first.
        List<Long> shortCargoIdsList = new LinkedList<>();

        mLock.lock();
        try
        {
            String oldCargoIds = KVStoreHelper.getString(FILE, SHORT_CARGO_KEY);
            if ( !TextUtils.isEmpty(oldCargoIds) )
            {
                ShortCargoStorageEntity[] strings = JsonUtils.fromJson(oldCargoIds, ShortCargoStorageEntity[].class);
                if ( strings != null )
                {
                    for ( ShortCargoStorageEntity string : strings )
                    {
                        shortCargoIdsList.add(string.getCargoId());
                    }
                }
            }
        }
        catch ( Exception ex )
        {
            // Any parse or storage failure yields an empty list.
            return new ArrayList<>();
        }
        finally
        {
            mLock.unlock();
        }

        return shortCargoIdsList;
    }

    /**
     * 取新货的全部信息
     *
     * @param type
     *            如果为-1，返回全部
     */
    public List<NewCargoStorageEntity> getNewCargos(int type, int expiredTime)
    {
        mLock.lock();
        try
        {
            // 定义最早的货源时间
            long earlyTime = AdjustTime.get() - expiredTime * 60 * 60 * 1000;

            List<NewCargoStorageEntity> retList = new LinkedList<>();
            String oldCargoIds = KVStoreHelper.getString(FILE, NEW_CARGO_KEY);

            // 兼容公共基础组件货源记录数据
            if ( TextUtils.isEmpty(oldCargoIds) )
            {
                // This path also writes the legacy ids into the new key and applies no type
                // filter.
                retList.addAll(getNewCargosFromOldStorage(expiredTime));
            }
            else
            {
                NewCargoStorageEntity[] strings = JsonUtils.fromJson(oldCargoIds, NewCargoStorageEntity[].class);
                if ( strings != null )
                {
                    for ( NewCargoStorageEntity string : strings )
                    {
                        // 过滤掉以前的货源和类型不一样的的货源
                        if ( string.getTimestamp() <= earlyTime || (type >= 0 && string.getType() != type) )
                            continue;

                        retList.add(string);
                    }
                }
            }

            return retList;
        }
        catch ( Exception ex )
        {
            // Any failure yields an empty list.
            return new ArrayList<>();
        }
        finally
        {
            mLock.unlock();
        }
    }

    /**
     * 取新货的货源 ID
     *
     * @param type
     *            如果为-1，返回全部
     */
    public List<Long> getNewCargoIds(int type, int expiredTime)
    {
        // Same filtering as getNewCargos, but returns only the ids.
        mLock.lock();
        try
        {
            // 定义最早的货源时间
            long earlyTime = AdjustTime.get() - expiredTime * 60 * 60 * 1000;

            List<Long> retList = new LinkedList<>();
            String oldCargoIds = KVStoreHelper.getString(FILE, NEW_CARGO_KEY);

            // 兼容公共基础组件货源记录数据
            if ( TextUtils.isEmpty(oldCargoIds) )
            {
                // The legacy path ignores the type filter.
                List<NewCargoStorageEntity> cargoList = getNewCargosFromOldStorage(expiredTime);
                if ( cargoList != null )
                {
                    for ( NewCargoStorageEntity cargo : cargoList )
                    {
                        retList.add(cargo.getCargoId());
                    }
                }
            }
            else
            {
                NewCargoStorageEntity[] strings = JsonUtils.fromJson(oldCargoIds, NewCargoStorageEntity[].class);
                if ( strings != null )
                {
                    for ( NewCargoStorageEntity string : strings )
                    {
                        // 过滤掉以前的货源和类型不一样的的货源
                        if ( string.getTimestamp() <= earlyTime || (type >= 0 && string.getType() != type) )
                            continue;

                        // Ids keep the stored order, newest first.
                        retList.add(string.getCargoId());
                    }
                }
            }
            return retList;
        }
        catch ( Exception ex )
        {
            return new ArrayList<>();
        }
        finally
        {
            mLock.unlock();
        }
    }

    /**
     * 兼容公共基础组件的货源记录，处理以前组件的数据
     */
    private List<NewCargoStorageEntity> getNewCargosFromOldStorage(int expiredTime)
    {
        // Runs only from the locked readers and relies on their lock. Migrated entries are typed 1
        // and stamped with the current time, so later reads keep them for the whole window.
        List<Long> cargoIdsList = CargoStorage.INSTANCE.getListByDeadTime(expiredTime);
        // Each legacy id is inserted at index 0, so the result reverses the legacy list's order.
        List<NewCargoStorageEntity> newCargoList = new LinkedList<>();
        long now = AdjustTime.get();
        if ( !cargoIdsList.isEmpty() )
        {
            for ( Long cargoId : cargoIdsList )
            {
                newCargoList.add(0, new NewCargoStorageEntity(cargoId, 1, now, ""));
            }
            // Saved only when there are legacy ids; otherwise the key stays empty and the next
            // read checks the legacy store again.
            KVStoreHelper.save(FILE, NEW_CARGO_KEY, JsonUtils.toJson(newCargoList));
        }
        return newCargoList;
    }

}
