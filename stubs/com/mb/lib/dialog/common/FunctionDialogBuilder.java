// Stand-in for the maker's dialog library builder that MBCommonDialogHelper.function() gives: a dialog
// of an image, a title, a text and buttons.
package com.mb.lib.dialog.common;

import android.widget.ImageView;

public class FunctionDialogBuilder extends MBDialogBuilder<FunctionDialogBuilder> {

    public FunctionDialogBuilder setImageRes(int imageRes) {
        this.imageRes = imageRes;
        return this;
    }

    public FunctionDialogBuilder setScaleType(ImageView.ScaleType scaleType) {
        this.scaleType = scaleType;
        return this;
    }
}
