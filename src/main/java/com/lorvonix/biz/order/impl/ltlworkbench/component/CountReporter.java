/*
 * Keeps a running show count for each advertisement in an ArrayMap. increase adds one, creating a
 * mutable counter the first time an ad is seen, and getCount returns a snapshot of the counts and
 * then resets each counter to zero, keeping its key so later reads still list it.
 */
package com.lorvonix.biz.order.impl.ltlworkbench.component;

import android.util.ArrayMap;

import com.lorvonix.lib.advert.data.Advertisement;

import java.util.Map;

public class CountReporter {

    /**
     * Mutable counters let increase update a count in place instead of putting a new value each
     * time.
     */
    private Map<Advertisement, Number> reportCountMap;

    CountReporter() {
        reportCountMap = new ArrayMap<>();
    }

    public void increase(Advertisement ad) {
        Number number = reportCountMap.get(ad);
        if (number == null) {
            number = new Number();
            reportCountMap.put(ad, number);
        }
        number.increase();
    }

    public Map<Advertisement, Integer> getCount() {
        Map<Advertisement, Integer> result = new ArrayMap<>();
        if (reportCountMap.isEmpty()) {
            return result;
        }
        for (Map.Entry<Advertisement, Number> entry : reportCountMap.entrySet()) {
            result.put(entry.getKey(), entry.getValue().getValue());
            // Resetting after copying means the next call only returns shows counted since this
            // one.
            entry.getValue().clear();
        }
        return result;
    }

    private static final class Number {
        private int value;

        public int getValue() {
            return this.value;
        }

        public void increase() {
            value += 1;
        }

        public void clear() {
            this.value = 0;
        }
    }

}
