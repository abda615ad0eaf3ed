/*
 * Holds the frequency rules of one ad position, filled from JSON through IGsonBean. Each rule
 * pairs a count limit with a time slot written as two HH:mm times joined by a dash. isTimeOut
 * counts the display records whose time of day falls inside the slot, using isInterval, and
 * reports true once that count reaches the limit.
 */
package com.lorvonix.biz.advertisement.frequency;

import android.text.TextUtils;

import com.lorvonix.biz.advertisement.Utils;
import com.lorvonix.lib.commonbusiness.ymmbase.restful.bean.IGsonBean;

import java.text.ParseException;
import java.util.Date;
import java.util.List;

/**
 * @Description: 广告位频次模型
 */
public class PositionFrequency implements IGsonBean {

    public List<PositionFrequencyRule> getPositionFrequencyItems() {
        return positionFrequencyItems;
    }

    public void setPositionFrequencyItems(List<PositionFrequencyRule> positionFrequencyItems) {
        this.positionFrequencyItems = positionFrequencyItems;
    }

    /**
     * 频次规则列表
     */
    private List<PositionFrequencyRule> positionFrequencyItems;
    /**
     * 广告位code
     */
    private int positionCode;

    public int getPositionCode() {
        return positionCode;
    }

    public void setPositionCode(int positionCode) {
        this.positionCode = positionCode;
    }

    /**
     * 频次规则
     */
    public final static class PositionFrequencyRule implements IGsonBean {
        /**
         * 频次数
         */
        private int positionFrequency;
        /**
         * 频次时间段
         */
        private String timeSlot;

        public int getPositionFrequency() {
            return positionFrequency;
        }

        public void setPositionFrequency(int positionFrequency) {
            this.positionFrequency = positionFrequency;
        }

        public String getTimeSlot() {
            return timeSlot;
        }

        public void setTimeSlot(String timeSlot) {
            this.timeSlot = timeSlot;
        }

        /**
         * 判断是否在频次时间内
         */
        public boolean isInterval(Date time) {
            // An empty slot, a null time, a slot without exactly one dash, or an unparsable bound
            // all give false.
            if (TextUtils.isEmpty(timeSlot) || time == null)
                return false;
            String[] split = timeSlot.split("-");
            if (split.length != 2)
                return false;
            try {
                Date now = Utils.convertToHHss(time);
                Date start = Utils.DATA_FORMAT.parse(split[0]);
                Date end = Utils.DATA_FORMAT.parse(split[1]);
                // Both bounds are strict and seconds are already dropped: for "08:00-12:00", 10:30
                // is inside, while 08:00 and 12:00 are not.
                if (now.before(end)) {
                    if (now.after(start)) {
                        return true;
                    }
                    return false;
                }
                return false;
            } catch (ParseException e) {
                return false;
            }
        }

        /**
         * 判断是否满足频次要求
         * @param dates 频次记录列表
         * @return true 表示不需要展示该广告，false 表示需要展示
         */
        public boolean isTimeOut(List<Date> dates) {
            // Example: with a limit of 3 and slot 08:00-12:00, records at 09:00, 10:00, 11:00 and
            // 14:00 give a count of 3, so the result is true; a limit of 0 returns true even for
            // an empty list.
            int count = 0;
            for (Date date : dates) {
                if (isInterval(date)) {
                    count++;
                }
            }
            if (count >= positionFrequency) {
                return true;
            } else {
                return false;
            }
        }
    }
}
