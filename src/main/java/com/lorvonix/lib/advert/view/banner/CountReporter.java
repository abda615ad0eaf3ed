/*
 * Keeps a per-advertisement count of how often each ad was selected and hands out snapshots that
 * reset the counts. The banner calls increase on each page selection and getCount on detach.
 */
package com.lorvonix.lib.advert.view.banner;

import android.util.ArrayMap;

import com.lorvonix.lib.advert.data.Advertisement;

import java.util.Map;

class CountReporter {
    /**
     * Keys match by the advertisement's equals and hashCode; values are mutable holders, so
     * increase needs no second put.
     */
    private Map<Advertisement,Number> reportCountMap;

    CountReporter(){
        reportCountMap = new ArrayMap<>();
    }


    public void increase(Advertisement advertisement){
        Number number = reportCountMap.get(advertisement);
        if (number==null){
            number=new Number();
            reportCountMap.put(advertisement,number);
        }
        number.increase();
    }

    public Map<Advertisement,Integer> getCount(){
        Map<Advertisement,Integer> result = new ArrayMap<>();

        if (reportCountMap.isEmpty()){
            return result;
        }
        for (Map.Entry<Advertisement, Number> entry : reportCountMap.entrySet()) {
            result.put(entry.getKey(),entry.getValue().getValue());
            // Counters drop to zero but keys stay, so later snapshots can hold zero entries, which
            // the banner skips.
            entry.getValue().clear();
        }
        return result;
    }

    private static final class Number{
        private int value;

        public int getValue() {
            return value;
        }

        public void increase(){
            value++;
        }

        public void clear() {
            this.value=0;
        }
    }
}
