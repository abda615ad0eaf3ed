/*
 * View holder for LineGuideReport rows. It replaces the view it is given with a new screen-wide
 * container and passes loading and rendering to LineGuideReportHelper. The template load starts
 * once when the holder is built, and each bind stores the item and forwards it to the helper.
 */
package com.lorvonix.biz.cargomatch.ui.list.viewholder;

import android.view.View;

import com.lorvonix.biz.cargomatch.model.list.LineGuideReport;
import com.lorvonix.lib.commonbusiness.ymmbase.framework.list.RecyclerViewHolder;

public class LineGuideReportHolder extends RecyclerViewHolder<LineGuideReport> {
    private LineGuideReport mItem;
    private LineGuideReportHelper mHelp;
    private String mPageName;

    public LineGuideReportHolder(View containerView, String pageName) {
        // containerView only provides a Context. The holder's itemView is the newly created empty
        // container.
        super(LineGuideReportHelper.createEmptyContainer(containerView.getContext()));
        mPageName = pageName;
        init();
    }

    private void init() {
        mHelp = new LineGuideReportHelper(itemView.getContext(), itemView, mPageName);
        mHelp.initViewDataAsync();
    }

    @Override
    public LineGuideReport getData() {
        return mItem;
    }



    @Override
    public void setData(LineGuideReport item) {
        this.mItem = item;
        mHelp.setData(item);
    }
}
