/*
 * Hosts a DaVinci template view inside a FrameLayout. createView loads the template through the
 * DavinciService obtained from ApiManager; on success it keeps the view model and adds the loaded
 * view at full width and wrap-content height. bindView pushes JSON data into that view model, so
 * it only has an effect after a successful createView. Subclasses customize this flow through
 * three hooks: onViewPrepared after a load, placeHolderView for the view shown when loading fails,
 * and onViewBound after each bind.
 */
package com.lorvonix.biz.cargomatch.ui.list.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.google.gson.JsonObject;
import com.lorvonix.lib.commonbusiness.ymmbase.util.JsonUtil;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.log.statistics.Ymmlog;

import io.manbang.davinci.service.DavinciService;
import io.manbang.davinci.service.engine.IViewModel;
import io.manbang.davinci.service.load.ILoadResult;

/**
 * 承载DaVinci模板视图的容器View
 */
public class DaVinciWrapperView extends FrameLayout {
    private static final String TAG = DaVinciWrapperView.class.getSimpleName();
    protected Context context;
    protected IViewModel viewModel;
    private boolean success;

    private String module;
    private String template;

    public DaVinciWrapperView(Context context) {
        this(context, null);
    }

    public DaVinciWrapperView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DaVinciWrapperView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    public void createView(String module, String template) {
        if (TextUtils.isEmpty(module) || TextUtils.isEmpty(template)) {
            Ymmlog.w(TAG, "daVinci View参数校验失败...");
            return;
        }

        this.module = module;
        this.template = template;

        // Module and template are stored before loading, so they stay set even when the load
        // fails.
        ILoadResult iLoadResult = ApiManager.getImpl(DavinciService.class).loadView(context, module, template);
        success = iLoadResult.isSuccess();
        if (success) {
            viewModel = iLoadResult.getViewModel();
            addView(iLoadResult.getView(), -1, -2);
            onViewPrepared();
        } else {
            onViewError();
        }
    }

    /**
     * Null data, or a missing view model because createView was not called or failed, makes this a
     * no-op and skips onViewBound.
     */
    public void bindView(JsonObject data) {
        if (data != null && viewModel != null) {
            viewModel.update(data);
            onViewBound(data);
        }
    }

    public void bindView(String data) {
        if (!TextUtils.isEmpty(data)) {
            // A null result from parsing is ignored by the null check in the JsonObject overload.
            JsonObject dataJson = JsonUtil.fromJson(data, JsonObject.class);
            bindView(dataJson);
        }
    }

    /**
     * Adds nothing unless a subclass overrides placeHolderView to return a view.
     */
    public void onViewError() {
        View view = placeHolderView();
        if (view != null) {
            addView(view, -1, -2);
        }
    }

    public View findView(String componentId) {
        return viewModel != null ? viewModel.findViewByComponentId(componentId) : null;
    }

    protected void onViewPrepared() {
    }

    protected View placeHolderView() {
        return null;
    }

    protected void onViewBound(JsonObject data) {
    }
}
