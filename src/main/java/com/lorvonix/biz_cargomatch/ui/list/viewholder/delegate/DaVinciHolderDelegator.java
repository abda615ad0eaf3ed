/*
 * Builds a DaVinciWrapperView once, from a template string, and caches it. It passes JSON render
 * data to that view and keeps a link back to the owning holder. The empty read, attach and load
 * methods are hooks for subclasses to override.
 */
package com.lorvonix.biz_cargomatch.ui.list.viewholder.delegate;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.JsonObject;
import com.lorvonix.biz.cargomatch.common.list.list.model.SubscribeMessage;
import com.lorvonix.biz.cargomatch.ui.list.view.DaVinciWrapperView;
import com.lorvonix.biz_cargomatch.ui.list.viewholder.DaVinciCommonHolder;

import java.io.File;

public class DaVinciHolderDelegator<T extends DaVinciWrapperView> {

    protected Context context;
    protected String template;
    protected T daVinciWrapperView;
    protected DaVinciCommonHolder holder;

    public DaVinciHolderDelegator(Context context, String template) {
        this.context = context;
        this.template = template;
    }

    public View getView() {
        if (daVinciWrapperView == null) {
            daVinciWrapperView = createView();

            // An empty template, or a null view from createView, skips loading. An empty template
            // with a view calls onViewError instead.
            if (!TextUtils.isEmpty(template) && daVinciWrapperView != null) {
                daVinciWrapperView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                // The template must contain the file separator. On a system using "/", "a/b" loads
                // createView("a", "b"), while a template without it leaves no strs[1] and throws
                // ArrayIndexOutOfBoundsException.
                String[] strs = template.split(File.separator);
                // The load hooks run only around this first creation, never on later getView
                // calls.
                onBeforeLoad();
                daVinciWrapperView.createView(strs[0], strs[1]);
                onAfterLoaded();
            } else if (daVinciWrapperView != null) {
                daVinciWrapperView.onViewError();
            }
        }
        return daVinciWrapperView;
    }

    /**
     * Subclasses override this to return their own wrapper type, because the cast to T is
     * unchecked.
     */
    protected T createView() {
        return (T) new DaVinciWrapperView(context);
    }

    public void bindData(JsonObject renderObject) {
        if (daVinciWrapperView != null) {
            daVinciWrapperView.bindView(renderObject);
        }
    }

    public void bindHolder(DaVinciCommonHolder holder) {
        this.holder = holder;
    }

    public SubscribeMessage getData() {
        // Returns null until bindHolder has run.
        return holder != null ? holder.getData() : null;
    }

    public void setRead() {

    }

    public void setUnread() {

    }

    public void attachedToWindow() {

    }

    public void detachedFromWindow() {

    }

    protected void onBeforeLoad() {

    }

    protected void onAfterLoaded() {

    }
}
