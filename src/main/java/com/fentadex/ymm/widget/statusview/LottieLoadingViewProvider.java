package com.fentadex.ymm.widget.statusview;

/**
 * The loading status of a list page, shown as LoadingViewProvider shows it.
 */
public class LottieLoadingViewProvider extends LoadingViewProvider {
}
