/*
 * Shows a tappable entrance card built from a list response's top banner: an optional image, a
 * rich-text title and a rich-text description. The constructors inflate the layout and cache the
 * three child views once. setData then decides visibility, fills the views, records an exposure
 * event and installs a click handler that routes to the banner's jump URL and records a tap event.
 * setData may be called repeatedly, and each call that passes the checks replaces the image, texts
 * and click listener.
 */
package com.lorvonix.biz_cargomatch.ui.widgets.cold;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.order.impl.common.utils.ConfigUtil;
import com.lorvonix.biz.cargo.impl.PluginUtil;
import com.lorvonix.biz.cargomatch.CMModuleHelper;
import com.lorvonix.biz.cargomatch.common.list.list.model.CargoesWithRecommendsResponse;
import com.lorvonix.biz_cargomatch.R;
import com.lorvonix.lib.commonbusiness.merge.ui.remoteui.render.RichTextUtil;
import com.lorvonix.lib.dimension.scale.ScaleDisplayUtils;
import com.lorvonix.lib.loader.ImageLoader;
import com.lorvonix.lib.xavier.XRouter;

public class ColdCargoEntranceView extends LinearLayout {

    private ImageView ivColdCargoEntrance;
    private TextView tvColdCargoEntranceTitle;
    private TextView tvColdCargoEntranceDesc;

    public ColdCargoEntranceView(Context context) {
        this(context, null);
    }

    public ColdCargoEntranceView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ColdCargoEntranceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        AppMethodBeat.i(219413);
        // When display scaling is active, the context is swapped for a scaled proxy before
        // inflation; super already received the original, so getContext() elsewhere still returns
        // the unscaled one.
        if (ScaleDisplayUtils.isScaled()) {
            context = ScaleDisplayUtils.createScaledPluginContextProxy(context, PluginUtil.getPackageName());
        }
        initView(context);
        AppMethodBeat.o(219413);
    }

    private void initView(Context context) {
        AppMethodBeat.i(219414);
        // Inflating with this as root and attachToRoot true makes the layout's children
        // descendants of this LinearLayout, which is why the following findViewById calls on this
        // view find them.
        LayoutInflater.from(context).inflate(R.layout.layout_cold_cargo_entrance, this, true);
        ivColdCargoEntrance = findViewById(R.id.iv_cold_cargo_entrance);
        tvColdCargoEntranceTitle = findViewById(R.id.tv_cold_cargo_entrance_title);
        tvColdCargoEntranceDesc = findViewById(R.id.tv_cold_cargo_entrance_des);
        AppMethodBeat.o(219414);
    }

    public void setData(CargoesWithRecommendsResponse.TopBanner topBanner) {
        AppMethodBeat.i(219415);
        // Returning here skips tracking and leaves the children untouched, so a hidden banner
        // records no exposure and keeps any texts and listener from an earlier call.
        if (!shouldShowBanner(topBanner)) {
            setVisibility(GONE);
            AppMethodBeat.o(219415);
            return;
        }
        CMModuleHelper.getTracker().exposure("cargolist", "exposure_cooling_transporter")
                .region("entrance")
                .param(topBanner.bannerInfo.trackParam)
                .track();

        this.setVisibility(VISIBLE);
        // The image is optional: an empty URL hides only the image view, while title and text have
        // already been checked non-empty by shouldShowBanner.
        if (TextUtils.isEmpty(topBanner.bannerInfo.imageUrl)) {
            ivColdCargoEntrance.setVisibility(GONE);
        } else {
            ivColdCargoEntrance.setVisibility(VISIBLE);
            ImageLoader.with(getContext()).load(ConfigUtil.getFileServerUrl(topBanner.bannerInfo.imageUrl)).into(ivColdCargoEntrance);
        }
        tvColdCargoEntranceTitle.setText(RichTextUtil.rich(topBanner.bannerInfo.title));
        tvColdCargoEntranceDesc.setText(RichTextUtil.rich(topBanner.bannerInfo.text));
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                AppMethodBeat.i(219412);
                // With no jump URL the click is swallowed and no tap event is recorded; when there
                // is one, the tap is tracked only after routing has started.
                if (TextUtils.isEmpty(topBanner.bannerInfo.jumpUrl)) {
                    AppMethodBeat.o(219412);
                    return;
                }
                XRouter.resolve(getContext(), Uri.parse(topBanner.bannerInfo.jumpUrl)).start
                        (getContext());
                CMModuleHelper.getTracker().tap("cargolist", "click_cooling_transporter")
                        .region("entrance")
                        .param(topBanner.bannerInfo.trackParam)
                        .track();
                AppMethodBeat.o(219412);
            }
        });
        AppMethodBeat.o(219415);
    }

    private boolean shouldShowBanner(CargoesWithRecommendsResponse.TopBanner topBanner) {
        AppMethodBeat.i(219416);
        // Only banners of type 2 with non-null bannerInfo qualify; a type 1 banner, or a type 2
        // banner whose text is empty, hides the whole view.
        if (topBanner == null || topBanner.bannerInfo == null || topBanner.type != 2) {
            AppMethodBeat.o(219416);
            return false;
        }
        if (TextUtils.isEmpty(topBanner.bannerInfo.title)
                || TextUtils.isEmpty(topBanner.bannerInfo.text)) {
            AppMethodBeat.o(219416);
            return false;
        }
        AppMethodBeat.o(219416);
        return true;
    }
}
