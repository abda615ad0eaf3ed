/*
 * Shows a React Native benefit block inside one list row, collapsing it when the bound bean has no
 * driver right. The constructor does the heavy work once per holder: it obtains an RN view from
 * IRNService for the given Activity, adds it to the frame container at full screen width and loads
 * the "cargomatch" module's "benefitblockview" component. setData only switches the container
 * height and the tail view, so rebinding never reloads the RN content.
 */
package com.lorvonix.biz.cargomatch.biz.subscribe.impl.holder;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.bean.SubscribeLineAddDriverRightBean;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.model.SubscribeModel;
import com.lorvonix.lib.commonbusiness.ymmbase.framework.list.RecyclerViewHolder;
import com.lorvonix.lib.commonbusiness.ymmbase.util.DeviceUtils;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.log.statistics.Ymmlog;
import com.lorvonix.lib.rnservice.IRNService;
import com.lorvonix.lib.rnservice.model.IRNView;

/**
 * 司机权益
 */
public class SubscribeLineDriverRightHolder extends RecyclerViewHolder implements View.OnClickListener {

    private Context mContext;
    private Activity mActivity;
    private FrameLayout mContainerFl;
    private View mViewTail;
    private SubscribeLineAddDriverRightBean mData;
    private SubscribeModel subscribeModel;

    public SubscribeLineDriverRightHolder(ViewGroup parent, Activity activity) {
        this(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_subscribe_add_driver_right, parent, false), activity);
    }

    public SubscribeLineDriverRightHolder(View itemView, Activity activity) {
        super(itemView);
        this.subscribeModel = new SubscribeModel();

        mActivity = activity;
        mContext = itemView.getContext();
        mViewTail = itemView.findViewById(R.id.view_tail);
        mContainerFl = itemView.findViewById(R.id.fl_rn_container);
        //加载RN
        if (mActivity != null && ApiManager.getImpl(IRNService.class) != null) {
            IRNView mRNView;
            mRNView = ApiManager.getImpl(IRNService.class).getRNView(mActivity);
            // The child-count check keeps the container holding at most one RN view.
            if (mContainerFl.getChildCount() == 0 && mRNView != null) {
                // Width is the screen width in pixels and height wraps the RN content.
                mContainerFl.addView((View) mRNView, DeviceUtils.getScreenWidth(mContext), ViewGroup.LayoutParams.WRAP_CONTENT);
                mRNView.load("cargomatch", "benefitblockview", null);
            }

        }
    }

    @Override
    public void setData(Object data) {
        setData((SubscribeLineAddDriverRightBean) data);
    }

    public void setData(SubscribeLineAddDriverRightBean data) {
        // The base class receives the bean before it is stored locally.
        super.setData(data);
        mData = data;
        LinearLayout.LayoutParams containViewParams = (LinearLayout.LayoutParams) mContainerFl.getLayoutParams();
        // A null bean or one without a driver right collapses the container to height 0 instead of
        // hiding it, so the RN view stays attached and loaded.
        if (data != null && data.isHasDriverRight()) {
            containViewParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            mViewTail.setVisibility(View.VISIBLE);
        } else {
            mViewTail.setVisibility(View.GONE);
            containViewParams.height = 0;
        }
        // Setting the params again makes the height change take effect in layout.
        mContainerFl.setLayoutParams(containViewParams);
    }

    @Override
    public SubscribeLineAddDriverRightBean getData() {
        return getDriverRightBean();
    }

    public SubscribeLineAddDriverRightBean getDriverRightBean() {
        return mData;
    }

    /**
     * Only logs the clicked view.
     */
    @Override
    public void onClick(View v) {
        Ymmlog.d("subscribeFragment_click", "SubscribeLineDriverRightHolder v:" + v);
    }
}
