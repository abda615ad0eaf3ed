/*
 * Keeps two per-day counters in the default MMKV store, one under the virtual-number key and one
 * under the normal-call key, each stored as a parcelled VirtualNumberStoreBean. The getters return
 * today's count and zero it when the stored day differs. The add methods increment the count on
 * the same day, and otherwise restart it at 0 with today's date. A day is the yyyy-MM-dd text of
 * AdjustTime.get() in the device's default time zone, compared as a string.
 */
package com.lorvonix.biz.cargo.impl.mht.state.call;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.tencent.mmkv.MMKV;
import com.lorvonix.lib.commonbusiness.ymmbase.util.AdjustTime;

import java.text.SimpleDateFormat;

/**
 * 虚拟号弹窗的一些埋点和其他信息的存储帮组类
 */
public class VirtualNumberStoreHelper {

    public static final String KEY_VIRTUAL_NUMBER_STORE_MSG = "VirtualNumberStoreHelperMsg";
    public static final String KEY_NORMAL_CALL_STORE_MSG = "NormalCallStoreHelperMsg";

    public static int getTodayVirtualNumberDialogOpenTime(){
        AppMethodBeat.i(229642);
        MMKV mmkv = MMKV.defaultMMKV();
        // A missing entry decodes as null and is replaced by a fresh bean with no date, which
        // never counts as today.
        VirtualNumberStoreBean storeBean =  mmkv.decodeParcelable(KEY_VIRTUAL_NUMBER_STORE_MSG,VirtualNumberStoreBean.class);
        if (storeBean == null){
            storeBean = new VirtualNumberStoreBean();
        }
        long currentTime = AdjustTime.get();
        if (storeBean.isSameDay(currentTime)){
           int result = storeBean.dayCount;
           AppMethodBeat.o(229642);
            return result;
        }else {
            // Writes only when there is a count to zero. The stored date stays as it was, so the
            // count keeps reading 0 until an add call records today's date.
            if (storeBean.dayCount != 0){
                storeBean.dayCount = 0;
                mmkv.encode(KEY_VIRTUAL_NUMBER_STORE_MSG,storeBean);
            }
            int result = storeBean.dayCount;
            AppMethodBeat.o(229642);
            return result;
        }

    }


    public static void addCallCount(){
        AppMethodBeat.i(229643);
        MMKV mmkv = MMKV.defaultMMKV();
        VirtualNumberStoreBean storeBean =  mmkv.decodeParcelable(KEY_VIRTUAL_NUMBER_STORE_MSG,VirtualNumberStoreBean.class);
        if (storeBean == null){
            storeBean = new VirtualNumberStoreBean();
        }
        long currentTime = AdjustTime.get();
        // Example: with nothing stored, the first call fails isSameDay, sets dayCount to 0 and
        // stores today's date. A second call that day raises the count to 1, and
        // getTodayVirtualNumberDialogOpenTime then returns 1.
        if (storeBean.isSameDay(currentTime)){
            storeBean.dayCount++;
        }else {
            storeBean.dayCount = 0;
            storeBean.setLastOpenTime(AdjustTime.get());
        }
        mmkv.encode(KEY_VIRTUAL_NUMBER_STORE_MSG,storeBean);
        AppMethodBeat.o(229643);

    }

    /**
     * Same logic as getTodayVirtualNumberDialogOpenTime but on the normal-call key, so the two
     * counters never affect each other.
     */
    public static int getTodayNormalCallDialogOpenTime(){
        AppMethodBeat.i(229644);
        MMKV mmkv = MMKV.defaultMMKV();
        VirtualNumberStoreBean storeBean =  mmkv.decodeParcelable(KEY_NORMAL_CALL_STORE_MSG,VirtualNumberStoreBean.class);
        if (storeBean == null){
            storeBean = new VirtualNumberStoreBean();
        }
        long currentTime = AdjustTime.get();
        if (storeBean.isSameDay(currentTime)){
            int result = storeBean.dayCount;
            AppMethodBeat.o(229644);
            return result;
        }else {
            if (storeBean.dayCount != 0){
                storeBean.dayCount = 0;
                mmkv.encode(KEY_NORMAL_CALL_STORE_MSG,storeBean);
            }
            int result = storeBean.dayCount;
            AppMethodBeat.o(229644);
            return result;
        }

    }


    /**
     * Mirrors addCallCount for the normal-call key, including the restart at 0 on a new day.
     */
    public static void addNormalCallCount(){
        AppMethodBeat.i(229645);
        MMKV mmkv = MMKV.defaultMMKV();
        VirtualNumberStoreBean storeBean =  mmkv.decodeParcelable(KEY_NORMAL_CALL_STORE_MSG,VirtualNumberStoreBean.class);
        if (storeBean == null){
            storeBean = new VirtualNumberStoreBean();
        }
        long currentTime = AdjustTime.get();
        if (storeBean.isSameDay(currentTime)){
            storeBean.dayCount++;
        }else {
            storeBean.dayCount = 0;
            storeBean.setLastOpenTime(AdjustTime.get());
        }
        mmkv.encode(KEY_NORMAL_CALL_STORE_MSG,storeBean);
        AppMethodBeat.o(229645);
    }



    /**
     * Stored form of one counter: the count for a day plus the date text that day belongs to.
     */
    public static class VirtualNumberStoreBean implements Parcelable {
        public int dayCount;
        public int totalCount;
        public String lastOpenTime;

        /**
         * Pattern used by both setLastOpenTime and isSameDay, and the two must agree for stored
         * and current dates to compare equal. It is a public mutable static, so changing it
         * affects every bean, including those already stored.
         */
        public static String timeFormat = "yyyy-MM-dd";


        public static final Creator<VirtualNumberStoreBean> CREATOR = new Creator<VirtualNumberStoreBean>() {
            @Override
            public VirtualNumberStoreBean createFromParcel(Parcel in) {
                AppMethodBeat.i(229636);
                VirtualNumberStoreBean virtualNumberStoreBean = new VirtualNumberStoreBean(in);
                AppMethodBeat.o(229636);
                return virtualNumberStoreBean;
            }

            @Override
            public VirtualNumberStoreBean[] newArray(int size) {
                AppMethodBeat.i(229635);
                VirtualNumberStoreBean[] virtualNumberStoreBeans = new VirtualNumberStoreBean[size];
                AppMethodBeat.o(229635);
                return virtualNumberStoreBeans;
            }
        };

        public VirtualNumberStoreBean(){

        }
        /**
         * Reads the fields in the same order that writeToParcel writes them: dayCount, totalCount,
         * lastOpenTime. Changing one order without the other would misread the bytes already
         * stored in MMKV.
         */
        protected VirtualNumberStoreBean(Parcel in) {
            AppMethodBeat.i(229637);
            dayCount = in.readInt();
            totalCount = in.readInt();
            lastOpenTime = in.readString();
            AppMethodBeat.o(229637);
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            AppMethodBeat.i(229638);
            dest.writeInt(dayCount);
            dest.writeInt(totalCount);
            dest.writeString(lastOpenTime);
            AppMethodBeat.o(229638);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Builds a new SimpleDateFormat on each call, and format takes the long as epoch
         * milliseconds in the default time zone.
         */
        public void setLastOpenTime(long currentTime){
            AppMethodBeat.i(229639);
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(timeFormat);
            lastOpenTime = simpleDateFormat.format(currentTime);
            AppMethodBeat.o(229639);
        }

        public boolean isSameDay(long currentTime){
            AppMethodBeat.i(229640);
            // No stored date means not today, which sends callers down their reset path.
            if (TextUtils.isEmpty(lastOpenTime)){
                AppMethodBeat.o(229640);
                return false;
            }
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(timeFormat);
            // Only the formatted day text is compared. Two times early and late on the same local
            // day match, while two times a minute apart across midnight do not.
            boolean result = lastOpenTime.equals(simpleDateFormat.format(currentTime));
            AppMethodBeat.o(229640);
            return result;
        }

    }

}
