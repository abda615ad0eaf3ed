/*
 * Holds display texts and input ranges for the route-share cargo page: toolbar labels, the route
 * address dialog, the empty-capacity report, the cargo-type label and the guide pages.
 * getDefaultData supplies the fallback that ExtraInfo uses when no such section is present.
 */
package com.lorvonix.biz.cargomatch.ui.filter.data.source.extra;

import com.tencent.matrix.trace.core.AppMethodBeat;

public class LtlShareGoddsListExtra {

    // 工具栏
    public String toolBarWeightCapacityFilterNoConfig; // 空仓筛选未填写时的文案
    public String toolBarSearchCargoPartiality; // 偏好筛选文案
    public String toolBarSearchCargoByVoiceToast; // 语音找货提示
    // 填写路线地址信息弹窗
    public String loadConfigTitleStart; // 出发地
    public String loadConfigTitleEnd; // 目的地
    public String loadConfigSubTitleStart; // 出发地副标题
    public String loadConfigSubTitleEnd; // 目的地副标题
    public String loadConfigBackgroundStart; // 出发地输入框提示
    public String loadConfigBackgroundEnd; // 目的地输入框提示
    public String loadConfigAddressConflictToast; // 地址与所选地区冲突提示
    public String loadConfigNoCoordinateToast; // 请选择详细地址
    public String loadConfigSubmitToast; // 正在为您匹配线路
    // 上报空仓
    public String emptyConfigWeightTitle; // 上报空仓（重量）
    public String emptyConfigWeightUnit; // 上报空仓单位（重量）
    public String emptyConfigCapacityUnit; // 上报空仓单位（体积）
    /**
     * The four range floats bound the weight and volume inputs; the defaults are 0 to 35 for
     * weight and 0 to 120 for volume, in the units given by emptyConfigWeightUnit and
     * emptyConfigCapacityUnit.
     */
    public float emptyConfigWeightRangeMin; // 上报空仓范围值（重量）
    public float emptyConfigWeightRangeMax; // 上报空仓范围值（重量）
    public float emptyConfigCapacityRangeMin; // 上报空仓范围值（体积）
    public float emptyConfigCapacityRangeMax; // 上报空仓范围值（体积）
    public String emptyConfigCapacityTitle; // 剩余体积（体积）
    public String emptyConfigCapacityBackground; // 上报空仓背景（体积）

    /**
     * The exceed toasts carry their range in the text itself, so changing a range value does not
     * update the message.
     */
    public String emptyConfigCapacityExceedToast; // 剩余体积超出范围toast
    public String emptyConfigWeightExceedToast;
    public String emptyConfigWeightBackground;
    public String emptyConfigLoadingTimeTitle; // 上报空仓装货时间
    public String emptyConfigWeightCapacityTitle;
    public String emptyConfigWeightCapacitySubTitle;
    // 接货物品
    public String cargoTypeText;
    // 第一页引导图标题
    public String mainGuidePage1Text;
    // 第二页引导图标题
    public String mainGuidePage2Text;
    // 插针上方引导文案
    public String loadAddressToolBarGuideText;

    /**
     * Builds a new instance on every call and assigns every field, so no default text is null; the
     * first guide text contains a line break.
     */
    public static LtlShareGoddsListExtra getDefaultData() {
        AppMethodBeat.i(237159);
        LtlShareGoddsListExtra data = new LtlShareGoddsListExtra();
        data.toolBarWeightCapacityFilterNoConfig = "空仓";
        data.toolBarSearchCargoPartiality = "偏好";
        data.toolBarSearchCargoByVoiceToast = "装卸货地行政区发生变更，请重新输入详细地址";
        data.loadConfigTitleStart = "出发地";
        data.loadConfigTitleEnd = "目的地";
        data.loadConfigSubTitleStart = "（填写详细地址，匹配该位置附近的装货货源）";
        data.loadConfigSubTitleEnd = "（填写详细地址，匹配该位置附近的卸货货源）";
        data.loadConfigBackgroundStart = "在这附近找货（选填）";
        data.loadConfigBackgroundEnd = "在这附近找货（选填）";
        data.loadConfigAddressConflictToast = "已根据填写内容自动为您变更所选地区";
        data.loadConfigNoCoordinateToast = "请从地址列表中选择详细地址";
        data.loadConfigSubmitToast = "正在为您匹配所填写线路中，沿途顺路可拼货源";
        data.emptyConfigWeightBackground = "（选填）";
        data.emptyConfigWeightTitle = "剩余载重";
        data.emptyConfigWeightUnit = "吨";
        // Default weight range is 0 to 35, in the unit set just above.
        data.emptyConfigWeightRangeMin = 0F;
        data.emptyConfigWeightRangeMax = 35F;
        data.emptyConfigCapacityExceedToast = "剩余体积超出填写范围，请填写0.1~120之间的数值";
        data.emptyConfigWeightExceedToast = "剩余重量超出填写范围，请填写0.1~35之间的数值";
        data.emptyConfigWeightCapacitySubTitle = "（写剩余载重和体积，帮您多拼多赚钱）";
        data.emptyConfigWeightCapacityTitle = "上报空仓";
        data.emptyConfigLoadingTimeTitle = "装货时间";
        data.emptyConfigCapacityBackground = "（选填）";
        data.emptyConfigCapacityTitle = "剩余体积";
        data.emptyConfigCapacityUnit = "立方米";
        // Default volume range is 0 to 120, the same upper bound quoted in the capacity exceed
        // toast.
        data.emptyConfigCapacityRangeMin = 0F;
        data.emptyConfigCapacityRangeMax = 120F;
        data.cargoTypeText = "不接货物";
        // 第一页引导图标题
        data.mainGuidePage1Text = "零担找货工具全新升级\n选择路线后，自动匹配沿途顺路货源";
        // 第二页引导图标题
        data.mainGuidePage2Text = "上报车辆空仓，帮您多拼多赚钱";
        // 插针上方引导文案
        data.loadAddressToolBarGuideText = "填写详细地址，匹配该位置附近的货源";
        // Closes the trace opened at entry, using the same id.
        AppMethodBeat.o(237159);
        return data;
    }
}
