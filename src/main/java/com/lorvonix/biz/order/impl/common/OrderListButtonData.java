/*
 * Models one order-list button on top of ExpandButtonData, adding JSON-read fields such as toast
 * text, frozen state, border color and the receipt flag. Besides a copy constructor from a plain
 * ExpandButtonData, it can build a button's look from two flags. The text is wrapped in an HTML
 * font tag and the background and border colors are set to match, and setButtonStyle reuses the
 * same rule.
 */
package com.lorvonix.biz.order.impl.common;

import android.graphics.Color;

import com.google.gson.annotations.SerializedName;
import com.mb.lib.network.response.IGsonBean;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.order.impl.common.orderlist.ExpandButtonData;
import com.lorvonix.biz.order.impl.common.orderlist.ExpandDlgData;

public class OrderListButtonData extends ExpandButtonData implements IGsonBean {

    /**
     * Boxed so that a missing JSON value stays null; needUploadReceipt() reads null as false.
     */
    @SerializedName("needUploadReceipt")
    public Boolean needUploadReceipt;

    private String buttonIcon;

    public String popNoticeDesc;

    public ActionData actionData;

    public String toastText;
    public boolean isFrozen;
    // 边框颜色
    public String borderColor;
    public String bubbleElementId;

    public String remindEnableGPSText;

    /**
     * Boxed, so null stands for no value; this class only stores and returns it.
     */
    private Integer backOperation;

    public static class ActionData implements IGsonBean {
        public long triggerId;
    }
    /**
     * Any exception from Color.parseColor, such as one for an unrecognised string, yields
     * Color.TRANSPARENT instead of failing.
     */
    public int getParsedColor(String color) {
        AppMethodBeat.i(200616);
        int parsedColor;
        try {
            parsedColor = Color.parseColor(color);
        } catch (Exception ignored) {
            parsedColor = Color.TRANSPARENT;
        }
        AppMethodBeat.o(200616);
        return parsedColor;
    }

    public OrderListButtonData() {
    }

    /**
     * Copies only the text, type, dialog data, action and background color; this class's own
     * fields keep their defaults, so borderColor stays null.
     */
    public OrderListButtonData(ExpandButtonData button) {
        AppMethodBeat.i(200617);
        setText(button.getText());
        setType(button.getType());
        setDialogData(button.getDialogData());
        setAction(button.getAction());
        setBackgroundColor(button.getBackgroundColor());
        AppMethodBeat.o(200617);
    }

    /**
     * @param highlighted 橙色(true)蓝色(false)
     * @param solid       背景Solid、文字白色(true). 背景白色、文字彩色(false)
     * @param buttonText  文字内容
     * @param type        类型
     * @param action      按钮动作
     * @param toastText   toast文案
     * @param isFrozen    是否冻结
     */
    public OrderListButtonData(boolean highlighted, boolean solid,
                               String buttonText, int type, String action,
                               String toastText, boolean isFrozen, String popNoticeDesc,
                               ExpandDlgData dialogData) {
        AppMethodBeat.i(200618);
        this.toastText = toastText;
        this.isFrozen = isFrozen;
        this.popNoticeDesc = popNoticeDesc;
        // The border color follows highlighted in both branches. For example, highlighted true and
        // solid false with the text Pay wrap Pay in a font tag colored #FA871E, set a #FFFFFF
        // background and set the border to #FA871E.
        if (solid) { // 背景 Solid, 字体 White
            setText("<font color=\"#FFFFFF\">" + buttonText + "</font>");
            setBackgroundColor(highlighted ? "#FA871E" : "#4FA0FB");
            this.borderColor = highlighted ? "#FA871E" : "#4FA0FB";
        } else { // 背景 White, 字体 highlighted?ORANGE:BLUE
            setText((highlighted ? "<font color=\"#FA871E\">" : "<font color=\"#4FA0FB\">")
                    + buttonText + "</font>");
            setBackgroundColor("#FFFFFF");
            this.borderColor = highlighted ? "#FA871E" : "#4FA0FB";
        }
        setAction(action);
        setType(type);
        setDialogData(dialogData);
        AppMethodBeat.o(200618);
    }

    // 按当前文字重新设置按钮样式
    public void setButtonStyle(boolean highlighted, boolean solid) {
        AppMethodBeat.i(200619);
        if (solid) { // 背景 Solid, 字体 White
            setText("<font color=\"#FFFFFF\">" + getText() + "</font>");
            setBackgroundColor(highlighted ? "#FA871E" : "#4FA0FB");
            this.borderColor = highlighted ? "#FA871E" : "#4FA0FB";
        } else { // 背景 White, 字体 highlighted?ORANGE:BLUE
            setText((highlighted ? "<font color=\"#FA871E\">" : "<font color=\"#4FA0FB\">")
                    + getText() + "</font>");
            setBackgroundColor("#FFFFFF");
            this.borderColor = highlighted ? "#FA871E" : "#4FA0FB";
        }
        AppMethodBeat.o(200619);
    }

    /**
     * A missing value is treated as false.
     */
    public boolean needUploadReceipt() {
        AppMethodBeat.i(200620);
        boolean result = needUploadReceipt !=null ? needUploadReceipt : false;
        AppMethodBeat.o(200620);
        return result;
    }

    public String getButtonIcon() {

        return buttonIcon;
    }

    public void setButtonIcon(String buttonIcon) {
        this.buttonIcon = buttonIcon;
    }

    public Integer getBackOperation() {
        return this.backOperation;
    }

    public void setBackOperation(Integer backOperation) {
        this.backOperation = backOperation;
    }
}
