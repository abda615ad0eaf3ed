/*
 * Holds one quoting record from the server and derives from it the quote state and a countdown
 * label. The status checks compare quoteStatus with the STATUS codes, and markFrozen moves an item
 * to waiting. getTimeLeftStr fills timeLeftStr through convertTimeMillisToStr. That method gets
 * the remaining millis until endTime from initTimeLeft and formats them with
 * parseMillisecondToTime. Both the millis and the text are cached in public fields after their
 * first computation.
 */
package com.lorvonix.biz.order.impl.driver.model.net.response;

import android.text.TextUtils;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.lib.commonbusiness.ymmbase.restful.bean.IGsonBean;

public class QuotingItem implements IGsonBean {
    private static final int MAX_SECONDS = 60000;
    public static final int STATUS_CANNCEL = 20;
    public static final int STATUS_FAKE_OUT = 30;
    public static final int STATUS_MODIFY = 0;
    public static final int STATUS_OUT = 40;
    public static final int STATUS_WAITING = 10;
    public String brand;
    public String cargoDetailRoute;
    public long cargoId;
    public String cargoInfo;
    public long createTime;
    public long endTime;
    public String enterpriseFlag;
    public String enterpriseLogo;
    public String enterpriseName;
    public String enterpriseVerify;
    public SimpleButtonInfo grabOrderButton;
    public String lowestQuoteAmountDesc;
    public SimpleButtonInfo modifyPriceButton;
    public SimpleButtonInfo outButton;
    public String portrait;
    public String quoteAmountDesc;
    /**
     * canQuoting, isCanceled, isFrozen and isOut read this field, and markFrozen writes it.
     */
    public int quoteStatus;
    public String quoteStatusDesc;
    public String route;
    public long startTime;
    public String timeLeftStr = "";
    public String truckInfo;
    public SimpleButtonInfo waitResultButton;
    public boolean grabOrderButtonEnabled = true;
    /**
     * -1 means not yet computed; initTimeLeft replaces it with the clamped remaining millis.
     */
    public long timeLeftInt = -1;

    private static final int MILLISECOND_IN_ONE_SECOND = 1000;
    private static final int SECONDS_IN_ONE_MINUTE = 60;
    private static final String INVALID_TIME = "??:??";

    public boolean canQuoting() {
        return this.quoteStatus == 0;
    }

    public boolean isCanceled() {
        return 20 == this.quoteStatus;
    }

    /**
     * Both waiting (10) and canceled (20) count as frozen.
     */
    public boolean isFrozen() {
        return 10 == this.quoteStatus || 20 == this.quoteStatus;
    }

    public boolean isOut() {
        return 40 == this.quoteStatus;
    }

    public void markFrozen() {
        this.quoteStatus = 10;
    }

    public String getTimeLeftStr() {
        AppMethodBeat.i(205942);
        convertTimeMillisToStr(false);
        String timeLeftStr = this.timeLeftStr;
        AppMethodBeat.o(205942);
        return timeLeftStr;
    }

    /**
     * Without force, the text is computed only while it is empty. With force, the text is rebuilt
     * from initTimeLeft's cached millis, so it changes only if timeLeftInt was modified or reset
     * to -1 in between.
     */
    public void convertTimeMillisToStr(boolean force) {
        AppMethodBeat.i(205943);
        if (force || TextUtils.isEmpty(this.timeLeftStr)) {
            initTimeLeft();
            this.timeLeftStr = parseMillisecondToTime(this.timeLeftInt);
        }
        AppMethodBeat.o(205943);
    }

    /**
     * Computes endTime minus the current time once and clamps a past deadline to 0; later calls
     * return the cached value even as time passes.
     */
    public long initTimeLeft() {
        AppMethodBeat.i(205944);
        if (this.timeLeftInt != -1) {
            long timeLeftInt = this.timeLeftInt;
            AppMethodBeat.o(205944);
            return timeLeftInt;
        }
        long currentMillis = System.currentTimeMillis();
        long endTime = this.endTime;
        this.timeLeftInt = endTime - currentMillis;
        if (this.timeLeftInt < 0) {
            this.timeLeftInt = 0;
        }
        long timeLeftInt = this.timeLeftInt;
        AppMethodBeat.o(205944);
        return timeLeftInt;
    }

    /**
     * Formats the time as MM:SS with two-digit padding. For example, 125000 ms is 125 s and gives
     * "02:05", while 45000 ms gives "00:45". Zero or negative input gives "00:00", and 60000
     * seconds or more gives "??:??". Minutes above 99 print without padding, so 6000 s gives
     * "100:00".
     */
    public String parseMillisecondToTime(long timeLeftMillis) {
        AppMethodBeat.i(205945);
        if (timeLeftMillis <= 0) {
            AppMethodBeat.o(205945);
            return "00:00";
        }
        // Integer division drops the sub-second remainder, so 999 ms becomes 0 s and formats as
        // "00:00".
        long timeLeftSeconds = timeLeftMillis / 1000;
        long seconds = timeLeftSeconds % 60;
        String secondsStr = seconds < 10 ? "0" + seconds : String.valueOf(seconds);
        if (timeLeftSeconds < 60) {
            String timeLeftStr = "00:" + secondsStr;
            AppMethodBeat.o(205945);
            return timeLeftStr;
        }
        long timeLeftMinutes = timeLeftSeconds / 60;
        String minutesStr = timeLeftMinutes < 10 ? "0" + timeLeftMinutes : String.valueOf(timeLeftMinutes);
        if (timeLeftSeconds < 60000) {
            String timeLeftStr = minutesStr + ":" + secondsStr;
            AppMethodBeat.o(205945);
            return timeLeftStr;
        }
        AppMethodBeat.o(205945);
        return "??:??";
    }

    /**
     * Equality depends on createTime alone, so two items with the same creation time are equal
     * whatever their other fields hold.
     */
    @Override
    public boolean equals(Object o) {
        return (o instanceof QuotingItem) && ((QuotingItem) o).createTime == this.createTime;
    }
}
