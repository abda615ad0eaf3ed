/*
 * Creates and caches a DaVinciWrapperView on the first getView call, then loads a template given
 * as two path segments. Subclasses can override createView and empty hooks for loading, attach,
 * detach and read state. bindHolder stores the owning holder, so getData can return that holder's
 * data.
 */
package com.mb.cargomatch.common.ui.components.list.viewholder.delegate;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.JsonObject;
import com.mb.cargomatch.common.list.list.model.SubscribeMessage;
import com.lorvonix.biz.cargomatch.ui.list.view.DaVinciWrapperView;
import com.mb.cargomatch.common.ui.components.list.viewholder.DaVinciCommonHolder;

import java.io.File;

public class DaVinciHolderDelegator<T extends DaVinciWrapperView> {
    protected T daVinciWrapperView;
    protected DaVinciCommonHolder holder;
    protected Context context;
    protected String template;

    public DaVinciHolderDelegator(Context context, String template) {
        this.context = context;
        this.template = template;
    }

    /**
     * The view is built once and cached for later calls. An empty template puts it in the error
     * state instead of loading.
     */
    public View getView() {
        if (daVinciWrapperView == null) {
            daVinciWrapperView = createView();
            if (!TextUtils.isEmpty(template) && daVinciWrapperView != null) {
                daVinciWrapperView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
                // The template needs at least two segments split by File.separator. For example,
                // "cargo/card" loads "cargo" and "card".
                String[] paths = template.split(File.separator);
                onBeforeLoad();
                daVinciWrapperView.createView(paths[0], paths[1]);
                onAfterLoaded();
            } else if (daVinciWrapperView != null) {
                daVinciWrapperView.onViewError();
            }
        }
        return daVinciWrapperView;
    }

    @SuppressWarnings("unchecked")
    protected T createView() {
        return (T) new DaVinciWrapperView(context);
    }

    /**
     * Ignored until getView has created the view.
     */
    public void bindData(JsonObject jsonObject) {
        if (daVinciWrapperView != null) {
            daVinciWrapperView.bindView(jsonObject);
        }
    }

    public void bindHolder(DaVinciCommonHolder holder) {
        this.holder = holder;
    }

    public void attachedToWindow() {

    }

    public void detachedFromWindow() {

    }

    protected void onBeforeLoad() {

    }

    protected void onAfterLoaded() {

    }

    public void setRead() {

    }

    public void setUnread() {

    }

    /**
     * Returns null until bindHolder has run.
     */
    public SubscribeMessage getData() {
        return holder != null ? holder.getData() : null;
    }
}
