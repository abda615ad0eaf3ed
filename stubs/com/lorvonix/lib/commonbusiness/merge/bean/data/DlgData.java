// Stand-in for the maker's bean com.lorvonix.lib.commonbusiness.merge.bean.data.DlgData: a dialog that the
// back end describes: texts, buttons and how it may be closed.
package com.lorvonix.lib.commonbusiness.merge.bean.data;

import android.view.Gravity;

import com.lorvonix.lib.commonbusiness.ymmbase.restful.bean.IGsonBean;

import java.util.List;

public class DlgData implements IGsonBean {
    /** An address that is opened instead of the dialog, when given. */
    public String url;
    private String topIconUrl;
    private String title;
    private String message;
    private List<ButtonData> buttons;
    private int style;
    /** 1 shows the close mark. */
    private int showCloseButton;
    /** 1 makes the dialog impossible to cancel. */
    private int cancelable;
    /** 1 centre, 2 right, anything else left. */
    private int messageGravity;
    private String checkBoxMessage;
    private int checkBoxChecked;

    public String getTopIconUrl() {
        return topIconUrl;
    }

    public void setTopIconUrl(String topIconUrl) {
        this.topIconUrl = topIconUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<ButtonData> getButtons() {
        return buttons;
    }

    public void setButtons(List<ButtonData> buttons) {
        this.buttons = buttons;
    }

    public int getStyle() {
        return style;
    }

    public void setStyle(int style) {
        this.style = style;
    }

    public void setShowCloseButton(int showCloseButton) {
        this.showCloseButton = showCloseButton;
    }

    public boolean isShowClose() {
        return showCloseButton == 1;
    }

    public int getCancelable() {
        return cancelable;
    }

    public void setCancelable(int cancelable) {
        this.cancelable = cancelable;
    }

    public boolean isCancelable() {
        return cancelable != 1;
    }

    public void setMessageGravity(int messageGravity) {
        this.messageGravity = messageGravity;
    }

    public int getAndroidMessageGravity() {
        return messageGravity == 1 ? Gravity.CENTER : messageGravity == 2 ? Gravity.RIGHT : Gravity.LEFT;
    }

    public String getCheckBoxMessage() {
        return checkBoxMessage;
    }

    public void setCheckBoxMessage(String checkBoxMessage) {
        this.checkBoxMessage = checkBoxMessage;
    }

    public int getCheckBoxChecked() {
        return checkBoxChecked;
    }

    public void setCheckBoxChecked(int checkBoxChecked) {
        this.checkBoxChecked = checkBoxChecked;
    }
}
