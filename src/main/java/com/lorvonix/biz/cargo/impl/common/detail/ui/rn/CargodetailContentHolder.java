/*
 * Hosts one externally built content view inside a FrameLayout that serves as the list row. The
 * Context/parent constructor creates the frame itself and records the parent. setData stores the
 * bean and passes it to renderItem. On the first bind, renderItem attaches the bean's content
 * view. On later binds it only resizes the already attached child to the bean's height.
 */
package com.lorvonix.biz.cargo.impl.common.detail.ui.rn;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lorvonix.biz.cargo.impl.common.detail.ui.bean.CargoDetailRNBean;
import com.lorvonix.lib.commonbusiness.ymmbase.framework.list.RecyclerViewHolder;
import com.lorvonix.lib.commonbusiness.ymmbase.util.DeviceUtils;

public class CargodetailContentHolder extends RecyclerViewHolder implements View.OnClickListener {
    private static final String TAG = "CargodetailContentHolde";
    private Context mContext;
    private FrameLayout mContainerFl;
    private CargoDetailRNBean cargoDetailRNBean;
    private ViewGroup parentView;

    /**
     * The parent is only kept for getParentView. The new frame is not added to it here, because
     * the list attaches the holder's view itself.
     */
    public CargodetailContentHolder(Context context, ViewGroup parent) {
        this(new FrameLayout(context), context);
        parentView = parent;

    }

    public CargodetailContentHolder(FrameLayout containView, Context context) {
        super(containView);
        this.mContext = context;
        this.mContainerFl = containView;
    }

    @Override
    public void setData(Object data) {
        setData((CargoDetailRNBean) data);
    }

    public void setData(CargoDetailRNBean data) {
        super.setData(data);
        this.cargoDetailRNBean = data;
        renderItem(cargoDetailRNBean);
    }

    /**
     * If the bean has no content view, nothing changes and any child from an earlier bind stays.
     * Otherwise the frame's child count chooses between the first attach and a resize.
     */
    private void renderItem(CargoDetailRNBean data) {
        if (data.getContentView() == null) {
            return;
        }
        if (mContainerFl.getChildCount() == 0) {
            // 内容 View 只能有一个父容器，先从原父容器中移除
            if (data.getContentView().getParent() != null){
                ((ViewGroup)data.getContentView().getParent()).removeAllViews();
            }
            // The width is the full device screen width, not the frame's measured width. The
            // height comes from the bean.
            mContainerFl.addView(data.getContentView(), DeviceUtils.getScreenWidth(mContext), data.getHeight());
        } else {
            // On rebind, the existing child at index 0 is kept even if the bean now holds a
            // different view. Only its height follows the bean.
            ViewGroup.LayoutParams layoutParams = mContainerFl.getChildAt(0).getLayoutParams();
            layoutParams.height = data.getHeight();
            // The params are reassigned through setLayoutParams so that a new layout pass is
            // requested for the changed height.
            mContainerFl.getChildAt(0).setLayoutParams(layoutParams);
        }
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Returns the last bean passed to setData, or null before the first bind.
     */
    public CargoDetailRNBean getData() {
        return cargoDetailRNBean;
    }

    public ViewGroup getParentView() {
        return parentView;
    }
}
