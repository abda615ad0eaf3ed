/*
 * The top-of-list entrance card for cold cargo. It inflates two alternative layouts, old and new,
 * once. setData picks one by banner type: "coldStorage" binds the old layout and "newColdStorage"
 * binds the new one. Binding shows the chosen layout, hides the other, logs an exposure event and
 * installs a click listener that opens the jump URL and logs a tap. Any other type, missing banner
 * info or empty required fields hide the whole view instead.
 */
package com.mb.cargomatch.common.ui.components.topbanerv2;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mb.cargomatch.R;
import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil;
import com.mb.cargomatch.biz.search.calllog.utils.NewTrackerTestUtil;
import com.lorvonix.biz.cargomatch.CMModuleHelper;
import com.lorvonix.biz.order.impl.common.utils.ScreenUtils;
import com.mb.cargomatch.common.list.list.model.TopBannerV2;
import com.mb.cargomatch.common.utils.PluginUtil;
import com.lorvonix.biz.order.impl.common.utils.ConfigUtil;
import com.lorvonix.lib.commonbusiness.merge.ui.remoteui.render.RichTextUtil;
import com.lorvonix.lib.dimension.scale.ScaleDisplayUtils;
import com.lorvonix.lib.loader.ImageLoader;
import com.lorvonix.lib.xavier.XRouter;

public class ColdCargoEntranceViewV2 extends LinearLayout {
    private RelativeLayout mOldRl;
    private ImageView mColdCargoEntranceIv;
    private TextView mColdCargoEntranceTitleTv;
    private TextView mColdCargoEntranceDescTv;
    private RelativeLayout mNewRl;
    private ImageView mNewBgIv;
    private ImageView mNewTitleIv;
    private TextView mNewContentTv;


    public ColdCargoEntranceViewV2(Context context) {
        this(context, null);
    }

    public ColdCargoEntranceViewV2(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ColdCargoEntranceViewV2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // When display scaling is on, inflation uses a scaled plugin context proxy. getContext()
        // still returns the context passed to super.
        context = ScaleDisplayUtils.isScaled()
                ? ScaleDisplayUtils.createScaledPluginContextProxy(context, PluginUtil.getPackageName()) : context;
        initView(context);
    }


    private void initView(Context context) {
        // attachToRoot is true, so the children can be found on this view right away.
        LayoutInflater.from(context).inflate(R.layout.layout_cold_cargo_entrance, this, true);
        mOldRl = findViewById(R.id.rl_old_entrance);
        mColdCargoEntranceIv = findViewById(R.id.iv_cold_cargo_entrance);
        mColdCargoEntranceTitleTv = findViewById(R.id.tv_cold_cargo_entrance_title);
        mColdCargoEntranceDescTv = findViewById(R.id.tv_cold_cargo_entrance_des);
        mNewRl = findViewById(R.id.rl_new_entrance);
        mNewBgIv = findViewById(R.id.iv_new_cold_bg);
        mNewTitleIv = findViewById(R.id.iv_new_cold_title);
        mNewContentTv = findViewById(R.id.tv_new_cold_content);
    }

    public void setData(TopBannerV2 topBannerV2) {
        // Null data or null banner info hides the view without touching the sub-layouts.
        if (topBannerV2 != null && topBannerV2.getBannerInfo() != null) {
            if ("coldStorage".equals(topBannerV2.getType())) {
                bindOldEntrance(topBannerV2);
            } else if ("newColdStorage".equals(topBannerV2.getType())) {
                bindNewEntrance(topBannerV2);
            } else {
                setVisibility(GONE);

            }
        } else {
            setVisibility(GONE);
        }
    }

    private void bindNewEntrance(TopBannerV2 topBannerV2) {
        // The new layout needs both an image URL and text.
        if (topBannerV2.getBannerInfo() != null && !TextUtils.isEmpty(topBannerV2.getBannerInfo().getImageUrl()) &&
                !TextUtils.isEmpty(topBannerV2.getBannerInfo().getText())) {
            mNewRl.setVisibility(VISIBLE);
            mOldRl.setVisibility(GONE);
            setVisibility(VISIBLE);
            // The background image comes from a fixed address, not from the banner data.
            ImageLoader.with(getContext()).load("https://cdn.example/static/image/cargomatch/v1/search.gif").into(mNewBgIv);
            ViewGroup.LayoutParams params = mNewBgIv.getLayoutParams();
            params.width = ScreenUtils.getScreenWidth(PluginCargoContextUtil.get());
            // The background is sized from the screen width at a 60:360 ratio, multiplied before
            // dividing. For example, a width of 1080 gives a height of 180.
            params.height = ScreenUtils.getScreenWidth(PluginCargoContextUtil.get()) * 60 / 360;
            mNewBgIv.setLayoutParams(params);
            // Logged on every successful bind, so binding again logs the exposure again.
            NewTrackerTestUtil.INSTANCE.getViewTrackerExceptForList(getContext(), "cargolist", "exposure_cooling_transporter",
                    "exposure_cooling_transporter").region("entrance").param(topBannerV2.getBannerInfo().getTrackParam()).track();
            if (TextUtils.isEmpty(topBannerV2.getBannerInfo().getImageUrl())) {
                mNewTitleIv.setVisibility(INVISIBLE);
            } else {
                mNewTitleIv.setVisibility(VISIBLE);
                // The banner image URL is resolved through ConfigUtil.getFileServerUrl before
                // loading.
                ImageLoader.with(getContext()).load(ConfigUtil.getFileServerUrl(topBannerV2.getBannerInfo().getImageUrl())).into(mNewTitleIv);
            }
            mNewContentTv.setText(RichTextUtil.rich(topBannerV2.getBannerInfo().getText()));

            // Each bind replaces the previous listener. The banner data is read at click time, and
            // an empty jump URL means nothing is opened and no tap is logged.
            setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (TextUtils.isEmpty(topBannerV2.getBannerInfo().getJumpUrl())) {
                        return;
                    }
                    XRouter.resolve(getContext(), Uri.parse(topBannerV2.getBannerInfo().getJumpUrl()))
                            .start(getContext());
                    CMModuleHelper.getTracker().tap("cargolist",
                            "click_cooling_transporter").region("entrance").param(topBannerV2.getBannerInfo().getTrackParam()).track();
                }
            });


        } else {
            // Hides only the outer view. The visibility of the old and new sub-layouts stays as it
            // was.
            setVisibility(GONE);
        }
    }

    private void bindOldEntrance(TopBannerV2 topBannerV2) {
        // The old layout needs a title and text. The icon is optional.
        if (topBannerV2.getBannerInfo() != null && !TextUtils.isEmpty(topBannerV2.getBannerInfo().getTitle()) &&
                !TextUtils.isEmpty(topBannerV2.getBannerInfo().getText())) {
            mOldRl.setVisibility(VISIBLE);
            mNewRl.setVisibility(GONE);
            setVisibility(VISIBLE);
            NewTrackerTestUtil.INSTANCE.getViewTrackerExceptForList(getContext(), "cargolist", "exposure_cooling_transporter",
                    "exposure_cooling_transporter").region("entrance").param(topBannerV2.getBannerInfo().getTrackParam()).track();
            if (TextUtils.isEmpty(topBannerV2.getBannerInfo().getImageUrl())) {
                // With no image, the icon is removed from the layout (GONE), so the title and
                // description take its space.
                mColdCargoEntranceIv.setVisibility(GONE);
            } else {
                mColdCargoEntranceIv.setVisibility(VISIBLE);
                ImageLoader.with(getContext()).load(ConfigUtil.getFileServerUrl(topBannerV2.getBannerInfo().getImageUrl())).into(mColdCargoEntranceIv);
            }
            mColdCargoEntranceTitleTv.setText(RichTextUtil.rich(topBannerV2.getBannerInfo().getTitle()));
            mColdCargoEntranceDescTv.setText(RichTextUtil.rich(topBannerV2.getBannerInfo().getText()));
            // Same click behaviour as the new layout: routing happens first, then the tap is
            // tracked.
            setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (TextUtils.isEmpty(topBannerV2.getBannerInfo().getJumpUrl())) {
                        return;
                    }
                    XRouter.resolve(getContext(), Uri.parse(topBannerV2.getBannerInfo().getJumpUrl()))
                            .start(getContext());
                    CMModuleHelper.getTracker().tap("cargolist",
                            "click_cooling_transporter").region("entrance").param(topBannerV2.getBannerInfo().getTrackParam()).track();
                }
            });

        } else {
            setVisibility(GONE);
        }
    }


}
