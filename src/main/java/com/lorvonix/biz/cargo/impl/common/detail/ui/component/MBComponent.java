package com.lorvonix.biz.cargo.impl.common.detail.ui.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.lorvonix.biz.cargo.impl.common.detail.ui.CargoDetailActivity;
import com.lorvonix.biz.cargo.impl.common.detail.ui.bean.ExtraInfoBean;
import com.lorvonix.biz.cargo.impl.common.detail.ui.bean.IMBComponentBean;
import com.lorvonix.biz.cargo.impl.common.detail.ui.extension.IRefer;
import com.lorvonix.biz.cargo.impl.common.detail.ui.helper.DetailLogger;
import com.lorvonix.biz.cargo.impl.common.detail.ui.helper.biz.CargoDetailBaseHelper;
import com.lorvonix.lib.commonbusiness.ymmbase.statistics.builder.CommonLogBuilder;
import com.lorvonix.lib.util.DensityUtil;

/**
 * Base view of a cargo detail component. The constructor puts in the view of getLayoutView (by
 * default the layout of getLayoutId), then calls initView; bindData fills it from the bean.
 */
public class MBComponent<T extends IMBComponentBean> extends LinearLayout {
    protected Context mContext;

    public MBComponent(Context context) {
        this(context, null);
    }

    public MBComponent(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        setOrientation(VERTICAL);
        View view = getLayoutView();
        if (view != null) {
            addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        initView();
    }

    /**
     * 0 means the component has no layout of its own.
     */
    protected int getLayoutId() {
        return 0;
    }

    protected View getLayoutView() {
        int layoutId = getLayoutId();
        return layoutId == 0 ? null : LayoutInflater.from(mContext).inflate(layoutId, this, false);
    }

    /**
     * Runs from the constructor once the layout is in place, to look up the child views.
     */
    public void initView() {
    }

    public void bindData(T bean) {
    }

    @SuppressWarnings("unchecked")
    public void bindData(Object o) {
        bindData((T) o);
    }

    /**
     * The detail page's extra info, or null outside a detail page.
     */
    public ExtraInfoBean getExtraInfo() {
        return mContext instanceof IRefer ? ((IRefer) mContext).getExtraInfo() : null;
    }

    public CommonLogBuilder getLogger() {
        return DetailLogger.get(mContext);
    }

    /**
     * A log builder of the named page, for components that the detail pages of other businesses
     * show.
     */
    public CommonLogBuilder getLogger(String pageName) {
        return DetailLogger.get(mContext, pageName);
    }

    protected int dp2px(int dp) {
        return DensityUtil.dip2px(mContext, dp);
    }

    /**
     * The cargo detail page's helper of the class; null outside that page or when it has none.
     */
    public <H extends CargoDetailBaseHelper> H getCargoHelper(Class<H> cls) {
        if (mContext instanceof CargoDetailActivity && ((CargoDetailActivity) mContext).cargoDetailHelperManager != null) {
            return ((CargoDetailActivity) mContext).cargoDetailHelperManager.getHelper(cls);
        }
        return null;
    }
}
