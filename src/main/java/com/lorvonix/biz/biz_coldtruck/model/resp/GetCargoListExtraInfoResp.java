package com.lorvonix.biz.biz_coldtruck.model.resp;

import com.google.gson.JsonObject;
import com.lorvonix.biz.biz_coldtruck.helper.MemberLevel;
import com.mb.lib.network.response.BaseResponse;

/**
 * What the cold-truck cargo list shows besides its cargo: the page version, the destination reset,
 * the member level, the dialogs for inactive drivers and the floating guide.
 */
public class GetCargoListExtraInfoResp extends BaseResponse {

    public ColdExt coldExt;

    public IntentReport intentReport;

    public MemberLevel memberShipLevel;

    /**
     * 冷运专用-司机召回弹窗
     */
    public JsonObject coldDriverRecall;

    /**
     * 冷运专用-新手任务弹窗
     */
    public JsonObject coldDriverNewbieTask;

    public FloatWindow coldFloatWindowVo;

    private boolean isABShowNewList;

    private boolean versionDialogNeedShow;

    /**
     * Whether the user may switch between the old and the new list.
     */
    public boolean isABShowNewList() {
        return isABShowNewList;
    }

    public boolean isVersionDialogNeedShow() {
        return versionDialogNeedShow;
    }

    public static class ColdExt {
        public boolean resetEndCityEnable;

        public int resetEndCityMinutes;

        /**
         * The list version the server picks: 1 is the new list.
         */
        public int newPage;
    }

    public static class IntentReport {
        public String autoOpenSchema;
    }

    public static class FloatWindow {
        private boolean isShowFloatWindowSwitch;

        public int floatWindowPopMaxCount;

        public String iconUrl;

        public String url;

        /**
         * "driver" for the driver's guide.
         */
        public String dataBurialPoint;

        public boolean isShowFloatWindowSwitch() {
            return isShowFloatWindowSwitch;
        }
    }
}
