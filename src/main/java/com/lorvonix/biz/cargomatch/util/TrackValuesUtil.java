/*
 * Builds and reads the "refer_spm" tracking value that is carried between screens. A sender wraps
 * an spm in a Bundle under "amh-refer-spm" with getReferSpmBundle. The receiver turns that Bundle,
 * or an Activity's intent read through ReferUtil, into a one-entry map keyed "refer_spm". Both map
 * builders return null, not an empty map, when they find no value.
 */
package com.lorvonix.biz.cargomatch.util;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.lib.tracker.service.pub.ReferUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 埋点统一处理
 */
public class TrackValuesUtil {

    /**
     * A null bundle returns null, the same result as a missing key.
     */
    public static final String getString(Bundle bundle, String key) {
        AppMethodBeat.i(238508);
        if (bundle != null) {
            String value = bundle.getString(key);
            AppMethodBeat.o(238508);
            return value;
        }
        AppMethodBeat.o(238508);
        return null;
    }

    public static Map<String, ?> getReferSpmMap(Bundle bundle) {
        AppMethodBeat.i(238509);
        String value = getString(bundle, "amh-refer-spm");
        // A null or empty value returns null, so callers must null-check before merging the map
        // into other tracking data.
        if (TextUtils.isEmpty(value)){
            AppMethodBeat.o(238509);
            return null;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("refer_spm", value);
        AppMethodBeat.o(238509);
        return map;
    }

    public static String getReferSpm(Activity activity) {
        AppMethodBeat.i(238510);
        // A null activity returns null without calling ReferUtil.
        if (activity == null){
            AppMethodBeat.o(238510);
            return null;
        }
        String spm = ReferUtil.getSpm(activity.getIntent());
        AppMethodBeat.o(238510);
        return spm;
    }

    public static Map<String, ?> getReferSpmMap(Activity activity) {
        AppMethodBeat.i(238511);
        String spm = getReferSpm(activity);
        if (TextUtils.isEmpty(spm)){
            AppMethodBeat.o(238511);
            return null;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("refer_spm", spm);
        AppMethodBeat.o(238511);
        return map;
    }

    public static Bundle getReferSpmBundle(String spm) {
        AppMethodBeat.i(238512);
        Bundle bundle = new Bundle();
        // This is the key getReferSpmMap(Bundle) reads, so the two methods round-trip. A null spm
        // is stored, but getReferSpmMap then treats it as empty and returns null.
        bundle.putString("amh-refer-spm", spm);
        AppMethodBeat.o(238512);
        return bundle;
    }

}
