/*
 * Rotates short-distance cargo adverts in a floating window by posting AdvertRefreshEvent on the
 * default EventBus. One shared instance holds the advert list, the rotation index and two
 * timestamps. Callers set the intervals with updateShowPeriod and the on/off switch with
 * showAdvertOrNot. They ask needToUpdateAdvertiseList whether a new list is due, then call
 * updateAdvertiseList with a new list, or with null or an empty list to advance the rotation. The
 * flag updateAdvertiseList reads is set only by needToUpdateAdvertiseList.
 */
package com.lorvonix.biz.cargomatch.common.driver.broadcast;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargomatch.common.list.list.model.ShortDistanceCargoListAdvert;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class NearByCargoFloatingWindowManager {
    private static NearByCargoFloatingWindowManager sInstance;
    private static final String TAG = "FloatingWindowManager";

    /**
     * Both timestamps start at 0, so the first list check and the first rotation are due at once.
     */
    private long mLastAdvertiseListUpdateMillionSec = 0;
    private long mLastAdvertiseRefreshTimeMillionSec = 0;
    /**
     * Intervals are in seconds and are multiplied by 1000 when compared with millisecond times.
     */
    private int mAdvertisementSwitchSec = 0;
    private int mAdvertisementListUpdateSec = 0;
    private boolean mShowAdvert = false;
    private boolean mReadyToUpdateAdvertList = false;

    private List<ShortDistanceCargoListAdvert> mAdverts;
    private int mCurAdvertIndex = 0;

    static {
        AppMethodBeat.i(232998);
        sInstance = new NearByCargoFloatingWindowManager();
        AppMethodBeat.o(232998);
    }

    private NearByCargoFloatingWindowManager() {
    }

    public static NearByCargoFloatingWindowManager getInstance(){
        return sInstance;
    }

    public void updateShowPeriod(int advertShowInterval, int advertUpdateInterval) {
        mAdvertisementListUpdateSec = advertUpdateInterval;
        mAdvertisementSwitchSec = advertShowInterval;
    }

    public void showAdvertOrNot(boolean mShowAdvert) {
        this.mShowAdvert = mShowAdvert;
    }

    public boolean needToUpdateAdvertiseList(){
        AppMethodBeat.i(232995);
        if (!mShowAdvert) {
            AppMethodBeat.o(232995);
            return false;
        }
        // For example, with a 300 s update interval and the last list 200 s ago, 200000 < 300000
        // gives false. The result is kept for updateAdvertiseList.
        mReadyToUpdateAdvertList = Math.abs(System.currentTimeMillis()-mLastAdvertiseListUpdateMillionSec)>=mAdvertisementListUpdateSec*1000;

        AppMethodBeat.o(232995);
        return mReadyToUpdateAdvertList;
    }

    public void resetOrder() {
        // Zeroing the refresh time makes the next rotation due at once, starting from the first
        // advert.
        mLastAdvertiseRefreshTimeMillionSec = 0;
        mCurAdvertIndex = 0;
    }

    public void updateAdvertiseList(List<ShortDistanceCargoListAdvert> advertList){
        AppMethodBeat.i(232996);

        if (!mShowAdvert) {
            AppMethodBeat.o(232996);
            return;
        }

        long currTime = System.currentTimeMillis();
        //updateAdvertiseList
        if (advertList!=null && advertList.size()>0 ){
            mAdverts = advertList;
            // The first advert is shown now, so rotation continues from index 1; with one advert,
            // 1 % 1 gives 0.
            mCurAdvertIndex = 1 % advertList.size();
            refreshAdvert(advertList.get(0));
            mLastAdvertiseListUpdateMillionSec = currTime;
            mLastAdvertiseRefreshTimeMillionSec = currTime;
            AppMethodBeat.o(232996);
            return;
        }


        //2.更新浮窗
        //距上次刷新超过切换间隔才轮换到下一条广告
        if (mReadyToUpdateAdvertList || mAdverts == null || mAdverts.size() == 0 ){
            // A null advert is posted when a new list is due or when no adverts are held.
            refreshAdvert(null);
        }else{
            // For example, with three adverts, index 1, a 5 s switch and 6 s elapsed, advert 1 is
            // posted and the index moves to 2, then wraps to 0.
            if (Math.abs(currTime - mLastAdvertiseRefreshTimeMillionSec)>mAdvertisementSwitchSec*1000){
                refreshAdvert(mAdverts.get(mCurAdvertIndex));
                mCurAdvertIndex = (mCurAdvertIndex + 1) % mAdverts.size();
                mLastAdvertiseRefreshTimeMillionSec = currTime;
            }
        }
        AppMethodBeat.o(232996);
    }

    private void refreshAdvert(ShortDistanceCargoListAdvert advert){
        AppMethodBeat.i(232997);
        EventBus.getDefault().post(new AdvertRefreshEvent(advert));
        AppMethodBeat.o(232997);
    }

    /**
     * Carries the advert to show, which is null when none is held or a new list is due.
     */
    public static class AdvertRefreshEvent{
        public ShortDistanceCargoListAdvert advert;

        public AdvertRefreshEvent(ShortDistanceCargoListAdvert advert) {
            this.advert = advert;
        }

    }
}
