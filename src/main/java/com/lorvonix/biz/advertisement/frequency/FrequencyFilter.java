/*
 * Singleton filter that hands the ad list to AdvertisementFrequencyManager.checkFrequency and
 * wraps whatever survives together with a status code.
 */
package com.lorvonix.biz.advertisement.frequency;

import android.util.Pair;

import com.lorvonix.biz.advertisement.Advertisement;
import com.lorvonix.biz.advertisement.IAdDataFilter;

import java.util.List;

/**
 * @Description: 频次过滤器
 */
public class FrequencyFilter implements IAdDataFilter {
    private FrequencyFilter() {
    }

    public static FrequencyFilter getInstance() {
        return FrequencyFilter.Holder.INSTANCE;
    }

    /**
     * The holder class defers creating the instance until the first getInstance call.
     */
    private static final class Holder {
        private static final FrequencyFilter INSTANCE = new FrequencyFilter();
    }

    @Override
    public Pair<Integer, List<Advertisement>> filter(List<Advertisement> data) {
        List<Advertisement> datas = AdvertisementFrequencyManager.getInstance().checkFrequency(data);

        // -1 marks an empty result and 1 marks at least one remaining ad; the list itself is
        // returned in both cases.
        if (datas.isEmpty()) {//如果过滤结果为空，则直接返回
            return new Pair<>(-1, datas);
        } else {
            return new Pair<>(1, datas);
        }
    }
}
