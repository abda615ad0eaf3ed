/*
 * Shows a brand logo and a row of text labels taken from a selection detail, and opens a detail
 * dialog when tapped. setData picks a cache key from the cargo id and secured-transaction value.
 * initData then renders any cached detail at once and requests fresh detail. The response is
 * cached and re-rendered after 500 ms only when nothing usable was shown or its brand logo
 * differs. The chosen key also picks the placeholder image, and mData, the detail last rendered,
 * is what the click handler passes to the dialog.
 */
package com.lorvonix.biz.cargo.impl.consignor.cargo.publish.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargo.impl.consignor.cargo.publish.SelectionDetailDialog;
import com.lorvonix.biz.cargo.impl.consignor.cargo.publish.SelectionDetailModel;
import com.lorvonix.biz.cargo.impl.consignor.cargo.ui.FlowLayout;
import com.lorvonix.biz.cargomatch.common.driver.cargo.ConfigUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.YmmBizObserver;
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.JsonUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.LifecycleUtils;
import com.lorvonix.lib.lib_simpcache.CacheEntry;
import com.lorvonix.lib.lib_simpcache.SimpCache;
import com.lorvonix.lib.loader.ImageLoader;

import java.util.List;

public class MYBSelectionBannerX extends RelativeLayout {
    private long mCargoId;
    /**
     * Stays -1 until setData is called, and is sent as-is in the detail request.
     */
    private int mSecuredTran = -1;
    /**
     * Default cache key used until setData recomputes it; it also selects the placeholder
     * drawable.
     */
    private String mTagKey = "tag_superior";
    private FlowLayout mFlLabel;
    private ImageView mIvLogo;
    private BannerClickListener listener;

    public static final String TAG_NORMAL_SUPERIOR = "tag_normal_superior";
    public static final String TAG_PUBLISH_SUPERIOR = "tag_publish_superior";
    public static final String TAG_SUPERIOR = "tag_superior";
    private SelectionDetailModel.SelectionDetail mData;
    private Context mContext ;

    public MYBSelectionBannerX(Context context) {
        this(context, null);
    }

    public MYBSelectionBannerX(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initViews(context);
        initEvent();
    }

    public void setData(long cargoId, int securedTran) {
        this.mCargoId = cargoId;
        this.mSecuredTran = securedTran;

        // Example: securedTran 5 or 7 gives TAG_NORMAL_SUPERIOR and any other value gives
        // TAG_SUPERIOR; a cargo id of 0 then overrides both, so id 0 with securedTran 5 ends up on
        // TAG_PUBLISH_SUPERIOR.
        mTagKey = mSecuredTran == 5 || mSecuredTran == 7 ? TAG_NORMAL_SUPERIOR : TAG_SUPERIOR;
        if (mCargoId == 0) {
            mTagKey = TAG_PUBLISH_SUPERIOR;
        }
        // Each setData call starts a fresh cache read and network request; nothing is loaded
        // before the first call.
        initData();
    }

    private void initViews(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_myb_selectionx, this);
        mIvLogo = findViewById(R.id.iv_logo);
        mFlLabel = findViewById(R.id.fl_label);
    }

    private void initData() {
        // Cached detail is rendered with no delay so the banner has content before the network
        // answers.
        CacheEntry cache = SimpCache.getInstance().getCache(mTagKey);
        if (cache != null && cache.data != null) {
            mData = JsonUtil.fromJson(cache.data, SelectionDetailModel.SelectionDetail.class);
            fillData(mData, 0);
        }

        SelectionDetailModel.getMYBSelectionDetail(new SelectionDetailModel.SuperiorLogoRequest(mCargoId, mSecuredTran))
                            .subscribe(new YmmBizObserver<SelectionDetailModel.SelectionDetail>(mContext) {
                                @Override
                                public void onBizSuccess(SelectionDetailModel.SelectionDetail data) {
                                    // Responses arriving when LifecycleUtils.isActivate reports
                                    // the context inactive, or lacking mybInfo, are neither cached
                                    // nor shown.
                                    if (LifecycleUtils.isActivate(mContext) && data.getMybInfo() != null) {
                                        SimpCache.getInstance().saveCacheSync(mTagKey, JsonUtil.toJson(data));
                                        // A response whose non-empty logo equals the shown one is
                                        // cached but not rendered, so mData and the labels stay as
                                        // loaded from cache.
                                        if (mData == null || mData.getMybInfo() == null) {
                                            mData = data;
                                            fillData(mData, 500);
                                        } else if (!TextUtils.isEmpty(data.getMybInfo().getBrandLogo())
                                                && !data.getMybInfo().getBrandLogo().equals(mData.getMybInfo().getBrandLogo())) {
                                            mData = data;
                                            fillData(mData, 500);
                                        }
                                    }
                                }
                            });
    }

    /**
     * Returns without posting anything when the detail or its info is null; otherwise rendering
     * runs on the view's handler after the given delay.
     */
    private void fillData(SelectionDetailModel.SelectionDetail data, int delay) {
        if (data == null || data.getMybInfo() == null) {
            return;
        }

        postDelayed(new Runnable() {
            @Override
            public void run() {
                // An empty tip list leaves the previously added labels in place rather than
                // clearing them.
                if (CollectionUtil.isNotEmpty(data.getMybInfo().getCargoTips())) {
                    addLabels(data.getMybInfo().getCargoTips());
                }
                // The same key-based drawable serves while loading and when the logo fails to
                // load.
                int placeHolder = getPlaceHolder();
                ImageLoader.with(getContext())
                           .load(ConfigUtil.getFileServerUrl(data.getMybInfo().getBrandLogo()))
                           .placeHolder(placeHolder)
                           .errorPlaceHolder(placeHolder)
                           .into(mIvLogo);
            }
        }, delay);
    }

    /**
     * Maps each of the three cache keys to its own placeholder drawable.
     */
    private int getPlaceHolder() {
        int placeHolder = 0;
        switch (mTagKey) {
            case TAG_NORMAL_SUPERIOR:
                placeHolder = R.drawable.icon_cargo_logo_normal_superior;
                break;
            case TAG_PUBLISH_SUPERIOR:
                placeHolder = R.drawable.cargo_logo_selection_detail;
                break;
            case TAG_SUPERIOR:
                placeHolder = R.drawable.cargo_item_logo_company_superior;
                break;
        }
        return placeHolder;
    }

    private void initEvent() {
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is told of every tap, even when no detail has loaded yet.
                if (listener != null) {
                    listener.onClicked();
                }
                // The dialog opens only when a detail with info exists and the context is still
                // active.
                if (mData == null || mData.getMybInfo() == null || !LifecycleUtils.isActivate(getContext())) {
                    return;
                }
                SelectionDetailDialog dialog = new SelectionDetailDialog(mContext, mData);
                dialog.show();
            }
        });
    }

    private void addLabels(List<SelectionDetailModel.CargoTip> labels) {
        if (CollectionUtil.isEmpty(labels)) {
            return;
        }
        // Old labels are removed first, so each call shows exactly one label per tip in the new
        // list.
        mFlLabel.removeAllViews();
        LayoutInflater layoutInflater = LayoutInflater.from(mContext);
        for (SelectionDetailModel.CargoTip cargo : labels) {
            View flLabel = layoutInflater.inflate(R.layout.item_label_myb_selection, this, false);
            TextView tvLabel = flLabel.findViewById(R.id.tv_label);
            // Copying into plain ViewGroup.LayoutParams keeps only the width and height inflated
            // against this RelativeLayout before adding to the FlowLayout.
            flLabel.setLayoutParams(new ViewGroup.LayoutParams(flLabel.getLayoutParams()));
            tvLabel.setText(cargo.getName());
            mFlLabel.addView(flLabel);
        }
    }

    /**
     * Replaces any earlier listener; passing null stops tap notifications but not the dialog.
     */
    public void setOnBannerClickListener(BannerClickListener listener) {
        this.listener = listener;
    }

    public interface BannerClickListener {
        void onClicked();
    }

}
