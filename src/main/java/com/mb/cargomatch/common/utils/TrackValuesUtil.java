/*
 * Reads referral values for tracking: a Bundle string lookup that returns null for a null bundle,
 * the spm taken from an activity's launch intent, and a new Bundle carrying an spm under one fixed
 * key.
 */
package com.mb.cargomatch.common.utils;

import android.app.Activity;
import android.os.Bundle;

import com.lorvonix.lib.tracker.service.pub.ReferUtil;

public class TrackValuesUtil {

    public static final String getString(Bundle bundle,String key){
        if(bundle !=null){
            return bundle.getString(key);
        }
        return  null;
    }

    public static String getReferSpm(Activity activity) {

        return activity == null ? null : ReferUtil.getSpm(activity.getIntent());
    }

    public static Bundle getReferSpmBundle(String spm) {
        Bundle bundle = new Bundle();
        bundle.putString("amh-refer-spm", spm);
        return bundle;
    }

}
