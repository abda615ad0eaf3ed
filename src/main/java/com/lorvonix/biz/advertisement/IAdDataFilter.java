package com.lorvonix.biz.advertisement;

import android.util.Pair;

import java.util.List;

/**
 * Filters loaded ads, giving the new code and the ads that pass.
 */
public interface IAdDataFilter {

    Pair<Integer, List<Advertisement>> filter(List<Advertisement> data);
}
