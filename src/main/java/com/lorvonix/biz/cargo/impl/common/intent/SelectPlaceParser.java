/*
 * Picks one of four place-selection activities from the link's parameters and returns its Intent
 * with the component moved into the plugin package. The theme value chooses between the
 * full-screen page and a dialog. In the dialog case, isspecialline and then a flag from
 * SelectPlaceHelper choose among three dialog activities. Each call is reported to
 * OnlineMonitorHelper before anything is parsed.
 */
package com.lorvonix.biz.cargo.impl.common.intent;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.lorvonix.biz.cargo.impl.PluginUtil;
import com.lorvonix.biz.cargo.impl.common.citychooser.activity.SelectPlaceActivity;
import com.lorvonix.biz.cargo.impl.common.citychooser.activity.SelectPlaceDialogActivity;
import com.lorvonix.biz.cargo.impl.common.citychooser.activity.SelectPlaceDialogV2Activity;
import com.lorvonix.biz.cargo.impl.common.citychooser.activity.SelectPlaceHelper;
import com.lorvonix.biz.cargo.impl.common.citychooser.activity.SelectPlaceSpecialLineDialogActivity;
import com.lorvonix.biz.cargomatch.util.OnlineMonitorHelper;
import com.lorvonix.lib.commonbusiness.ymmbase.util.Numbers;
import com.lorvonix.lib.scheme.SchemeParser;

public class SelectPlaceParser implements SchemeParser {

    public static final String KEY_THEME = "theme";
    public static final String KEY_TYPE = "type";
    public static final String KEY_CODE = "code";
    public static final String KEY_WITH_COUNTRY ="country";
    private static final String KEY_TRACE_ID = "traceId";
    private static final String KEY_SPECIAL_LINE="isspecialline";
    private static final String KEY_REFER_NAME = "referName";
    private static final String KEY_EDITABLE_CARGO = "isEditableCargo";

    @Override
    public Intent parse(Context context, Uri originUri) {
        // Runs on every call, including calls whose parameters later fail to parse.
        OnlineMonitorHelper.INSTANCE.monitorDropedBusiness("SelectPlaceParser");
        int theme = Numbers.parseIntegerSafely(originUri.getQueryParameter(KEY_THEME));
        int type = Numbers.parseIntegerSafely(originUri.getQueryParameter(KEY_TYPE));
        // code is read with -1 as the second argument, while theme, type and isEditableCargo use
        // the one-argument form.
        int code = Numbers.parseIntegerSafely(originUri.getQueryParameter(KEY_CODE), -1);
        // Read with 1 as the second argument. Later only withCountry>0 matters, so country=2 and
        // country=1 both pass true and country=0 passes false.
        int withCountry = Numbers.parseIntegerSafely(originUri.getQueryParameter(KEY_WITH_COUNTRY),1);
        String traceId = originUri.getQueryParameter(KEY_TRACE_ID);
        String referName = originUri.getQueryParameter(KEY_REFER_NAME);
        int editableCargo = Numbers.parseIntegerSafely(originUri.getQueryParameter(KEY_EDITABLE_CARGO));
        // Boolean.parseBoolean yields true only for the text true in any letter case; a missing
        // value, or another value such as 1, yields false.
        boolean isSpecialLine= Boolean.parseBoolean(originUri.getQueryParameter(KEY_SPECIAL_LINE));
        Intent intent;
        // theme=0 opens the full page. There, type=0 means the start place and any other type
        // means the end place, so type=1 gives endIntent. withCountry, traceId, referName and
        // editableCargo are not passed on this path.
        if (theme == 0) {
            intent = type == 0 ? SelectPlaceActivity.startIntent(context, code, false)
                    : SelectPlaceActivity.endIntent(context, code, false);
        } else {
            if(isSpecialLine){
                // The two trailing empty strings are fixed arguments of this call, not values
                // taken from the link.
                intent=SelectPlaceSpecialLineDialogActivity.intent(context, type,code,withCountry>0,traceId,
                        referName,editableCargo,"","");
            }else{
                // This flag is consulted only when isspecialline is not true.
                if(SelectPlaceHelper.getInstance().isShowV2CityChoice()){
                    intent = SelectPlaceDialogV2Activity.intent(context, type, code,withCountry>0,traceId,referName,editableCargo);
                }else{
                    intent = SelectPlaceDialogActivity.intent(context, type, code,withCountry>0,traceId,referName,editableCargo);
                }
            }

        }
        return replacePackage(intent);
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
