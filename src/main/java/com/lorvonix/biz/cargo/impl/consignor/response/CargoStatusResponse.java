/*
 * Gson-mapped response for a cargo status query that adds a status string, a skipPop flag, an
 * optional notice dialog and several private fields to JsonResult. canPubishCargo decides
 * publishability from skipPop alone, and the nested DialogData extends DlgData with a scene tag
 * and a list of typed buttons.
 */
package com.lorvonix.biz.cargo.impl.consignor.response;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.lorvonix.lib.commonbusiness.merge.bean.data.ButtonData;
import com.lorvonix.lib.commonbusiness.merge.bean.data.DlgData;
import com.lorvonix.lib.commonbusiness.ymmbase.restful.bean.IGsonBean;
import com.lorvonix.lib.commonbusiness.ymmbase.restful.bean.JsonResult;

import java.util.List;

/**
 * 货源状态返回
 */
public class CargoStatusResponse extends JsonResult {

    @SerializedName("status")
    public String status = "";

    /**
     * Has no SerializedName, so Gson matches it by the field name "skipPop".
     */
    public int skipPop;

    @SerializedName("cargoNotifyItem")
    public DialogData cargoNotifyItem;

    @SerializedName("localInvisibleDescription")
    private String localInvisibleDescription;

    @SerializedName("addressDetailType")
    private Integer addressDetailType;

    @SerializedName("cargoDescription")
    private String cargoDescription;

    @SerializedName("designateDriverButton")
    private int designateDriverButton;

    private List<String> protectedPlace;
    private String remainingNumberTip;
    private boolean isProtectedPlaceCheck;

    /**
     * 是否能发单
     */
    public boolean canPubishCargo() {
        // Only exactly 1 gives true; a missing field (default 0) or any other number gives false.
        return skipPop == 1;
    }

    public String getRemainingNumberTip() {
        return remainingNumberTip;
    }

    /**
     * Notice dialog payload; notifyScene selects the kind of dialog and newButtons carries buttons
     * that each have an integer buttonId.
     */
    public static class DialogData extends DlgData implements IGsonBean {

        public static class BuyoutButtonData extends ButtonData implements IGsonBean {
            public static final int CONTINUE = 101;

            public static final int TO_DEAL = 102;

            public int buttonId;
        }

        /**
         * Both scene strings contain "member", so isMemberDialog returns true for either of them.
         */
        public static final String SCENE_EXPIRED_MEMBER = "member-service_android_member_expired";
        public static final String SCENE_NOT_MEMBER = "member-service_android_not_member";

        public String notifyScene;

        public List<BuyoutButtonData> newButtons;

        public boolean isMemberDialog() {
            boolean ret = false;
            // A null or empty scene counts as non-member; otherwise the substring "member"
            // anywhere in the scene is enough to match.
            if (!TextUtils.isEmpty(notifyScene) && notifyScene.contains("member")) { //会员弹窗
                ret = true;
            }
            return ret;
        }

    }

}
