// Stand-in for the maker's widget library class com.lorvonix.lib.widget.loading.MBLottieLoadingConfig: how
// the tree's MBLottieLoading shows: its animation file, size and text. Unset values keep the defaults.
package com.lorvonix.lib.widget.loading;

public class MBLottieLoadingConfig {
    public String animAssetFile;
    public int loadingWidth;
    public int loadingHeight;
    public String text;
    public Integer textColor;
    public float textSize;
    public Integer textTopMargin;
}
