/*
 * Splits the images parameter into a list of addresses and opens ViewBigPicActivity at the given
 * position, with the component moved into the plugin package.
 */
package com.lorvonix.biz.cargo.impl.common.intent;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.lorvonix.biz.cargo.impl.PluginUtil;
import com.lorvonix.biz.cargo.impl.consignor.cargo.ui.ViewBigPicActivity;
import com.lorvonix.lib.commonbusiness.ymmbase.util.Numbers;
import com.lorvonix.lib.scheme.SchemeParser;

import java.util.ArrayList;
import java.util.Arrays;

public class ViewPictureParser implements SchemeParser {

    public static final String KEY_IAMGES = "images";
    public static final String KEY_POS = "position";

    @Override
    public Intent parse(Context context, Uri originUri) {
        // Read with parseIntegerSafely and passed on without a bounds check against the list size.
        int pos = Numbers.parseIntegerSafely(originUri.getQueryParameter(KEY_POS));
        String images = originUri.getQueryParameter(KEY_IAMGES);
        ArrayList<String> imgArr;
        if(!TextUtils.isEmpty(images)) {
            // 图片地址以半角分号分隔
            String[] imgs = images.split(";");
            // String.split drops trailing empty strings but keeps inner ones, so "a.jpg;b.jpg;"
            // gives 2 entries and "a.jpg;;b.jpg" gives 3 with an empty middle one. The result is
            // copied into a new ArrayList because Arrays.asList is fixed-size.
            imgArr = new ArrayList<String>(Arrays.asList(imgs));
        }else{
            // With no images an empty list is still passed, never null.
            imgArr = new ArrayList<>();
        }
        return replacePackage(ViewBigPicActivity.buildIntent(context, imgArr, pos));
    }

    private static Intent replacePackage(Intent intent) {
        ComponentName oldCn = intent.getComponent();
        if (null == oldCn) {
            return intent;
        }
        intent.setComponent(new ComponentName(PluginUtil.getPackageName(), oldCn.getClassName()));
        return intent;
    }
}
