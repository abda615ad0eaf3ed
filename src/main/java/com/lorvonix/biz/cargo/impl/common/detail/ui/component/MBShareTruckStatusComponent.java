/*
 * Shows a status row with an optional left logo, a title, a distance and an optional right icon,
 * all taken from the bound bean's moduleData. Title and distance are rendered as HTML and share
 * one parsed text color. When the bean is a top_info module flagged for asynchronous distance, the
 * distance text is replaced later. The replacement comes either from the value the hosting context
 * (an ILoadingDistance) already holds at bind time, or from a LoadingDistanceEvent on the default
 * EventBus whose pageId matches the context's IRefer unique id. EventBus registration follows
 * window attach and detach, so events only arrive while the view is attached.
 */
package com.lorvonix.biz.cargo.impl.common.detail.ui.component;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargo.impl.common.detail.ui.bean.IMBComponentBean;
import com.lorvonix.biz.cargo.impl.common.detail.ui.bean.LoadingDistanceEvent;
import com.lorvonix.biz.cargo.impl.common.detail.ui.bean.MBShareTruckStatusComponentBean;
import com.lorvonix.biz.cargo.impl.common.detail.ui.bean.resp.QueryDistanceInfo;
import com.lorvonix.biz.cargo.impl.common.detail.ui.extension.ILoadingDistance;
import com.lorvonix.biz.cargo.impl.common.detail.ui.extension.IRefer;
import com.lorvonix.lib.loader.ImageLoader;
import com.lorvonix.lib.log.statistics.Ymmlog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MBShareTruckStatusComponent extends MBComponent {
    /**
     * Last bound bean, kept so onLoadingDistanceGetter can re-check the async condition when an
     * event arrives; null until bindData runs.
     */
    private MBShareTruckStatusComponentBean mData;
    private static final String TAG = "MBShareTruckStatusCompo";

    public MBShareTruckStatusComponent(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_detail_component_share_truck_state;
    }

    private View llContainer;
    private ImageView imgLeftIcon;
    private TextView tvLeft;
    private ImageView imgRightIcon;
    private TextView tvRight;

    @Override
    public void initView() {
        super.initView();
        // bindData uses these views without null checks, so they must be looked up before any
        // bind.
        llContainer = findViewById(R.id.ll_container);
        imgLeftIcon = findViewById(R.id.img_left_icon);
        tvLeft = findViewById(R.id.tv_left);
        imgRightIcon = findViewById(R.id.img_right_icon);
        tvRight = findViewById(R.id.tv_right);
    }

    @Override
    public void bindData(IMBComponentBean bean) {
        // A bean of any other type throws ClassCastException here; null passes the cast and is
        // handled by the typed overload.
        bindData((MBShareTruckStatusComponentBean) bean);
    }

    @Override
    public void bindData(Object o) {
        bindData((MBShareTruckStatusComponentBean) o);
    }

    public void bindData(MBShareTruckStatusComponentBean mData) {
        super.bindData(mData);
        // Stored before the null check, so binding null also switches off later event updates.
        this.mData = mData;

        // Returns without touching the views, so they keep whatever the previous bind showed.
        if (mData == null || mData.moduleData == null) {
            return;
        }

        //业务logo
        if (!TextUtils.isEmpty(mData.moduleData.bizLogo)) {
            imgLeftIcon.setVisibility(VISIBLE);
            ImageLoader.with(mContext).load(mData.moduleData.bizLogo).into(imgLeftIcon);
        } else {
            imgLeftIcon.setVisibility(GONE);
        }

        //icon
        if (!TextUtils.isEmpty(mData.moduleData.icon)) {
            imgRightIcon.setVisibility(VISIBLE);
            ImageLoader.with(mContext).load(mData.moduleData.icon).into(imgRightIcon);
        } else {
            imgRightIcon.setVisibility(GONE);
        }

        //标题
        textViewAddHtml(tvLeft, mData.moduleData.title);

        //距离
        textViewAddHtml(tvRight, mData.moduleData.distance);

        //标题和距离使用同一套颜色
        if (!TextUtils.isEmpty(mData.moduleData.color)) {
            // Color.parseColor throws IllegalArgumentException on an unrecognised string, and the
            // first call fails before either view changes, so both keep their previous colors.
            try {
                tvLeft.setTextColor(Color.parseColor(mData.moduleData.color));
                tvRight.setTextColor(Color.parseColor(mData.moduleData.color));
            } catch (Exception e) {
                e.printStackTrace();
                Ymmlog.e(TAG, "颜色解析错误");
            }
        }

        // 已异步获取到的装货距离
        if (isAsynAcquireDistance(mData) && mContext instanceof ILoadingDistance) {
            ILoadingDistance reload = (ILoadingDistance) mContext;
            QueryDistanceInfo loadingDistance = reload.getLoadingDistance();
            if (loadingDistance != null) {
                updateLoadingDistanceUI(loadingDistance);
            }
        }
    }

    private void updateLoadingDistanceUI(QueryDistanceInfo loadingDistance) {
        // tvRight is null if initView has not run yet.
        if (tvRight != null && loadingDistance != null) {
            // An empty loadDistance hides the right text rather than clearing it.
            textViewAddHtml(tvRight, loadingDistance.loadDistance);
        }
    }

    @Subscribe
    public void onLoadingDistanceGetter(LoadingDistanceEvent event) {
        if (!isAsynAcquireDistance(mData)) {
            return;
        }
        if (mContext instanceof IRefer) {
            IRefer mContext = (IRefer) this.mContext;
            // Only events for this page are applied, so a distance fetched for another detail page
            // cannot overwrite this one; a context that is not an IRefer ignores all events.
            if (TextUtils.equals(event.pageId, mContext.getUniqueId())) {
                updateLoadingDistanceUI(event.info);
            }
        }
    }

    /**
     * 是否异步获取距离，且为 top_info 模块
     */
    public boolean isAsynAcquireDistance(MBShareTruckStatusComponentBean bean) {
        // True only when moduleData exists, its asynAcquireDistance flag is set and bizModuleName
        // equals SHARE_TRUCK_TOP_INFO; any other module keeps its static distance.
        if (bean == null || bean.moduleData == null) {
            return false;
        }
        if (!bean.moduleData.asynAcquireDistance) {
            return false;
        }
        if (!MBShareTruckStatusComponentBean.SHARE_TRUCK_TOP_INFO.equals(bean.bizModuleName)) {
            return false;
        }
        return true;
    }

    /**
     * Hides the view on null or empty text; otherwise it shows the text parsed as HTML, so markup
     * such as color tags takes effect.
     */
    protected void textViewAddHtml(TextView textView, String s) {
        if (textView == null) {
            return;
        }

        if (!TextUtils.isEmpty(s)) {
            textView.setVisibility(VISIBLE);
            textView.setText(Html.fromHtml(s));
        } else {
            textView.setVisibility(GONE);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Paired with register in onAttachedToWindow, so a detached view stops receiving events
        // and the bus stops holding it.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        EventBus.getDefault().register(this);
    }
}
