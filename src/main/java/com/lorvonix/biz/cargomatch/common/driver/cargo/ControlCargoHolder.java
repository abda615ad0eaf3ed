/*
 * Shows one cargo entry as a card in a RecyclerView list and handles its exposure and tap. setData
 * stores the item, fills the truck and cargo text, shows or hides the image button, and then calls
 * setRead to apply the read or unread styling. onItemView logs an exposure event only while the
 * item's viewed flag is unset. onClick filters and debounces taps, logs the tap, and passes a
 * SubscribeMessage to ClickStrategy. Only when the strategy's callback reports action 10002 does
 * it open the cargo detail route and mark the item as read.
 */
package com.lorvonix.biz.cargomatch.common.driver.cargo;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.lorvonix.biz.cargo.impl.ConvertUtil;
import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargo.impl.consignor.cargo.bean.ControConsignorCargoInfo;
import com.lorvonix.biz.cargo.impl.util.TraceFromUtil;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.utils.SubscribeUtils;
import com.lorvonix.biz.cargomatch.common.driver.cargo.ui.ShadowDrawable;
import com.lorvonix.biz.cargomatch.common.list.list.ClickStrategy;
import com.lorvonix.biz.cargomatch.common.list.list.model.HitScenesEntity;
import com.lorvonix.biz.cargomatch.common.list.list.model.SubscribeMessage;
import com.lorvonix.biz.cargomatch.reporter.ItemReporter;
import com.lorvonix.biz.cargomatch.util.clickStrategy.ClickCallback;
import com.lorvonix.lib.common_service.AppInfoService;
import com.lorvonix.lib.commonbusiness.merge.utils.FastClickUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.framework.list.RecyclerViewHolder;
import com.lorvonix.lib.commonbusiness.ymmbase.report.list.OnItemViewObserver;
import com.lorvonix.lib.commonbusiness.ymmbase.util.ContextUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.YmmLogger;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.loader.ImageLoader;
import com.lorvonix.lib.log.statistics.Ymmlog;
import com.lorvonix.lib.tracker.service.pub.SpmUtil;
import com.lorvonix.lib.util.AdjustTime;
import com.lorvonix.lib.xavier.XRouter;

import java.lang.ref.WeakReference;

public class ControlCargoHolder extends RecyclerViewHolder implements View.OnClickListener, OnItemViewObserver {

    /**
     * The bound item, which is null until setData runs. setRead and jumpByUri dereference it
     * without checking, so they expect a non-null item.
     */
    private ControConsignorCargoInfo mData;
    private RelativeLayout mControRl;
    private TextView mAddressTv;
    private TextView mTruckTypeTv;
    private TextView mCargoTypeTv;
    private ImageView controGrabsIv;
    /**
     * Held weakly, so setting a reporter does not keep that reporter alive through this holder.
     */
    protected WeakReference<ItemReporter> reporter;


    @Override
    public Object getData() {
        return getCargoInfo();
    }

    /**
     * Casts and delegates to the typed setData. An argument of another type throws
     * ClassCastException. A null argument passes the cast and is only stored.
     */
    @Override
    public void setData(Object data) {
        setData(((ControConsignorCargoInfo) data));
    }

    public ControlCargoHolder(ViewGroup parent) {
        // Inflates with attachToRoot false, because the RecyclerView attaches the row itself.
        this(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_contro_info, parent, false));
    }

    public ControlCargoHolder(View view) {
        super(view);
        mControRl = view.findViewById(R.id.rl_root_contro);
        mAddressTv = view.findViewById(R.id.tv_address);
        mTruckTypeTv = view.findViewById(R.id.tv_truck_type);
        mCargoTypeTv = view.findViewById(R.id.tv_cargo_type);
        controGrabsIv = view.findViewById(R.id.iv_contro_grabs);
        mControRl.setOnClickListener(this);
        // Colours are parsed from hex strings and sizes are converted from dp, so the card's
        // shadow background scales with screen density.
        ShadowDrawable.setShadowDrawable(mControRl, Color.parseColor("#ffffff"), ConvertUtil.dp2px(4.0F), Color.parseColor("#12000000"), ConvertUtil.dp2px(8.0F), 0, 3);

    }

    public void setItemReporter(ItemReporter reporter) {
        this.reporter = new WeakReference<>(reporter);
    }

    @Override
    public void onClick(View v) {
        // Taps are dropped when nothing is bound, when the item is undercarriage, or when its
        // common-cargo flag is false.
        if (mData == null || mData.isUndercarriage() || !mData.isCommonCargoFlag()) {
            return;
        }
        // Debounces repeated taps, keyed by the clicked view's id.
        if (v != null && FastClickUtil.isFastDoubleClick(v.getId())) {
            return;
        }
        // The tap is logged before ClickStrategy decides, so it is recorded even when no
        // navigation follows.
        YmmLogger.commonLog().page("shipper_center_log").elementId("cargoid_click")
                .param("cargo_id", String.valueOf(mData.getId()))
                .param("pRec", mData.getPrec())
                .tap()
                .enqueue();
        if (mData == null) {
            return;
        }
        // The message carries only the cargo id and pRec, the latter wrapped in a HitScenesEntity.
        SubscribeMessage message = new SubscribeMessage();
        message.cargoId = mData.getId();
        HitScenesEntity hitScenesEntity = new HitScenesEntity();
        hitScenesEntity.pRec = mData.getPrec();
        message.hitScenes = hitScenesEntity;
        // The callback receives the strategy's chosen action. Only 10002 leads to the detail page
        // and the read update.
        ClickStrategy.INSTANCE.checkClick(null, getContext(), message, "shipper_center_log", new ClickCallback() {
            @Override
            public void extraAction(int realAction) {
                if (realAction == 10002) {
                    jumpByUri(v, false);
                    // Setting the read flag on the data object as well as repainting keeps the
                    // read style when this item is bound again later.
                    if (!mData.isRead()) {
                        mData.setReadFlag(1);
                        setRead(true);
                    }
                }
            }
        });
    }

    @Override
    public void onItemView() {
        // The viewed flag lives on the data object, so scrolling back or rebinding the same item
        // logs no second exposure.
        if (mData != null && !mData.isViewed()) {
            mData.setViewed(true);
            YmmLogger.commonLog().page("shipper_center_log").elementId("cargo_baog")
                    .param("cargo_id", String.valueOf(mData.getId()))
                    .param("adjust_time", AdjustTime.get())
                    .param("pRec", mData.getPrec())
                    .view()
                    .enqueue();
        }
    }

    public void setRead(boolean isRead) {
        // The route text is rebuilt at size 17 on every call, with the last argument true only for
        // unread items.
        mAddressTv.setText(SubscribeUtils.formatPopLineShow(getContext(), mData.getStartCityName(), mData.getEndCityName(), 17.0F, !isRead));
        if (isRead) {
            setItemRead();
        } else {
            setItemUnread();
        }

    }

    /**
     * In read state, all three text views share the read colour.
     */
    protected void setItemRead() {
        int color = ContextCompat.getColor(getContext(), R.color.cargo_item_text_read);
        mAddressTv.setTextColor(color);
        mCargoTypeTv.setTextColor(color);
        mTruckTypeTv.setTextColor(color);
    }

    protected boolean isDriver() {
        // Compares the client type with 7. The result decides whether jumpByUri adds the spm
        // parameters.
        return ApiManager.getImpl(AppInfoService.class).getAppClientType() == 7;
    }

    /**
     * In unread state, the address uses the primary colour, the truck text the secondary colour,
     * and the cargo text the read colour.
     */
    protected void setItemUnread() {
        int color1 = ContextCompat.getColor(getContext(), R.color.cargo_item_text_primary);
        int color2 = ContextCompat.getColor(getContext(), R.color.cargo_item_text_secondary);
        int color3 = ContextCompat.getColor(getContext(), R.color.cargo_item_text_read);
        mAddressTv.setTextColor(color1);
        mTruckTypeTv.setTextColor(color2);
        mCargoTypeTv.setTextColor(color3);
    }

    public ControConsignorCargoInfo getCargoInfo() {
        return mData;
    }

    public void setData(ControConsignorCargoInfo data) {
        mData = data;
        // For a null item only the reference is replaced and the views are not touched.
        if (data != null) {
            mTruckTypeTv.setText(mData.getTruckInfo());
            mCargoTypeTv.setText(mData.getCargoInfo());
            // A non-empty button value is loaded as an image with the application context. An
            // empty value hides the view, so a recycled row does not keep another item's image.
            if (!TextUtils.isEmpty(mData.getButtonShow())) {
                ImageLoader.with(ContextUtil.get()).load(mData.getButtonShow()).into(controGrabsIv);
                controGrabsIv.setVisibility(View.VISIBLE);
            } else {
                controGrabsIv.setVisibility(View.GONE);
            }
            setRead(mData.isRead());
        }
    }

    protected Context getContext() {
        return itemView.getContext();
    }

    private void jumpByUri(View view, boolean onRouterResult) {
        // Builds the detail URI from the cargo id, pRec, the page name used for both refer and
        // return, and a traceFrom value computed for that page.
        Uri.Builder builder = Uri.parse("ymm://view/cargo").buildUpon()
                .appendQueryParameter("cargoId", String.valueOf(mData.getId()))
                .appendQueryParameter("pRec", mData.getPrec())
                .appendQueryParameter("referPageName", "shipper_center_log")
                .appendQueryParameter("returnPointPageName", "shipper_center_log")
                .appendQueryParameter("traceFrom",
                        TraceFromUtil.getTraceFrom("shipper_center_log", ""));

        // Driver clients also get a refer spm built from page, list and detail names, plus
        // KEY_IS_FROM_DETAIL set to false.
        if (isDriver()) {
            builder.appendQueryParameter("amh-refer-spm", SpmUtil.spm(
                    "shipper_center_log",
                    "cargoList",
                    "cargo_detail"
            ))
                    .appendQueryParameter("KEY_IS_FROM_DETAIL", "false");
        }

        Uri uri = builder.build();
        Ymmlog.i("CargoHolder", uri.toString());
        // Resolves the URI and starts it with the context of the view passed in.
        XRouter.resolve(view.getContext(), uri)
                .start(view.getContext());
    }
}
