// Stand-in for the maker's bean com.lorvonix.lib.commonbusiness.merge.bean.data.ButtonData: a button of a
// dialog that the back end describes.
package com.lorvonix.lib.commonbusiness.merge.bean.data;

import com.lorvonix.lib.commonbusiness.ymmbase.restful.bean.IGsonBean;

public class ButtonData implements IGsonBean {
    public String text;
    public int type;
    public String action;
    public String backgroundColor;
    public String borderColor;
    public String toastText;
    /** A dialog (DlgData as JSON) that the button opens. */
    public String dialogData;

    public String getText() {
        return text;
    }

    public int getType() {
        return type;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }
}
