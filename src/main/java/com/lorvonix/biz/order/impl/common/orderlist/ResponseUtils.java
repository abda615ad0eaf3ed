/*
 * Each converter returns null for null input. Otherwise it serializes the input with a fresh Gson
 * and parses the JSON into the target class. Fields therefore match by their JSON name: ones the
 * target lacks are dropped, and ones the source lacks stay at their defaults. Converting back and
 * forth keeps only the fields both classes share.
 */
package com.lorvonix.biz.order.impl.common.orderlist;

import com.google.gson.Gson;
import com.lorvonix.lib.commonbusiness.merge.bean.data.ButtonData;
import com.lorvonix.lib.commonbusiness.merge.bean.data.DlgData;

/**
 * 通过 json 在通用数据模型与扩展数据模型之间转换
 */
public class ResponseUtils {

    public static ExpandButtonData changeButtonDataToExpand(ButtonData buttonData){
        if (buttonData == null) {
            return null;
        }
        String json = new Gson().toJson(buttonData);
        ExpandButtonData expandButtonData = new Gson().fromJson(json, ExpandButtonData.class);

        return expandButtonData;
    }

    /**
     * Reverse of the method above; any extra fields of ExpandButtonData are lost in the result.
     */
    public static ButtonData changeExpandButtonDataToButtonData(ExpandButtonData expandButtonData){
        if (expandButtonData == null) {
            return null;
        }
        String json = new Gson().toJson(expandButtonData);
        ButtonData buttonData = new Gson().fromJson(json, ButtonData.class);
        return buttonData;
    }

    /**
     * Same JSON round trip, taking the common dialog model to the extended one.
     */
    public static ExpandDlgData changeDlgDataToExpandDlgData(DlgData dlgData){
        if (dlgData == null) {
            return null;
        }
        String json = new Gson().toJson(dlgData);
        ExpandDlgData expandDlgData = new Gson().fromJson(json, ExpandDlgData.class);
        return expandDlgData;
    }

    /**
     * Reverse of the method above; it produces the same result as
     * ExpandTradeWaybillResp.expandDlgDataToDlgData for the same input.
     */
    public static DlgData changeExpandDlgDataToDlgData(ExpandDlgData expandDlgData){
        if (expandDlgData == null) {
            return null;
        }
        String json = new Gson().toJson(expandDlgData);
        DlgData dlgData = new Gson().fromJson(json, DlgData.class);
        return dlgData;
    }
}
