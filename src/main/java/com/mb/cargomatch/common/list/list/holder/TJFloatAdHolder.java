/*
 * Binds a dismissible floating advert inside a RecyclerView list. setData shows or collapses the
 * item, loads the close icon, and loads the background bitmap, scaling its height to the view
 * width. A tap opens the advert's jump URL. The close button reports handle type 2, and only a
 * successful response hides the item. onItemView reports exposure as type 1 once per data object.
 * That is because the viewed flag lives on the data, while isDeleted lives on the holder and is
 * reset only when a different data object is bound.
 */
package com.mb.cargomatch.common.list.list.holder;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.mb.cargomatch.R;
import com.lorvonix.biz.cargomatch.util.modulehelper.CMUtil;
import com.lorvonix.biz.cargomatch.CMModuleHelper;
import com.mb.cargomatch.common.constant.track.CMTrackConst;
import com.mb.cargomatch.common.list.list.model.TJAdvertReportReq;
import com.mb.cargomatch.common.list.list.model.TJAdvertReportResponse;
import com.mb.cargomatch.common.list.list.model.TJFloatAdData;
import com.mb.cargomatch.common.network.CMApi;
import com.mb.lib.network.core.BizSafeCallback;
import com.mb.lib.network.response.BizObjResponse;
import com.lorvonix.lib.commonbusiness.ymmbase.framework.list.RecyclerViewHolder;
import com.lorvonix.lib.commonbusiness.ymmbase.report.list.OnItemViewObserver;
import com.lorvonix.lib.loader.ImageLoader;

public class TJFloatAdHolder extends RecyclerViewHolder<TJFloatAdData> implements OnItemViewObserver {

    private TJFloatAdData mData;
    private ImageView ivDelete;
    private ImageView background;
    /**
     * Set to true only after the server confirms a close for the current mData.
     */
    private boolean isDeleted = false;
    /**
     * This stays null when the holder is built with the single-argument constructor, so tap and
     * exposure tracking are skipped then; close tracking still runs.
     */
    private String pageName;

    public TJFloatAdHolder(View itemView) {
        super(itemView);
        ivDelete = itemView.findViewById(R.id.ivDelete);
        background = itemView.findViewById(R.id.background);
    }

    public TJFloatAdHolder(ViewGroup parent, String pageName) {
        this(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_tj_float_ad, parent, false));
        this.pageName = pageName;
    }

    @Override
    public void setData(TJFloatAdData data) {
        super.setData(data);
        // The comparison is by identity, so rebinding the same object keeps a closed advert
        // hidden, while a new object starts visible again.
        if (mData != data) {
            mData = data;
            isDeleted = false;
        }

        itemView.setVisibility(mData != null && !isDeleted ? View.VISIBLE : View.GONE);
        if (mData == null || isDeleted) {
            changeShownStatus(false);
            return;
        }
        changeShownStatus(true);
        ImageLoader.with(itemView.getContext())
                .load(data.getDeleteIcon())
                .into(ivDelete);
        Glide.with(itemView.getContext())
                .asBitmap()
                .load(data.getImage())
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(
                            Bitmap resource,
                            Transition<? super Bitmap> transition) {
                        // Ignores a late bitmap when the holder has meanwhile been bound to other
                        // data.
                        if (mData != data) return;
                        ViewGroup.LayoutParams layoutParams = background.getLayoutParams();
                        int width;
                        // Before layout the view's width is 0, so the screen width is used
                        // instead.
                        if (background.getWidth() > 0) {
                            width = background.getWidth();
                        } else {
                            width = CMUtil.INSTANCE.screenWidth();
                        }

                        // Keeps the bitmap's aspect ratio. For example, a 750x300 bitmap at width
                        // 1080 gives 300*1080/750 = 432. Multiplying first avoids the integer
                        // truncation of dividing first.
                        layoutParams.height = resource.getHeight() * width / resource.getWidth();
                        layoutParams.width = width;
                        background.setLayoutParams(layoutParams);
                        background.setImageBitmap(resource);
                    }
                });
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mData is read at click time, so the click always uses the currently bound
                // advert.
                CMUtil.INSTANCE.startRouterJump(itemView.getContext(), mData.getJumpUrl());
                if(!TextUtils.isEmpty(pageName)){
                    CMModuleHelper.getTracker().tap(pageName, "advertising_space")
                            .region(CMTrackConst.INSTANCE.getREGION_cargolist())
                            .track();
                }

            }
        });
        ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mData == null) return;

                CMModuleHelper.getTracker().tap(pageName, "advertising_space_close")
                        .region(CMTrackConst.INSTANCE.getREGION_cargolist())
                        .track();
                // The item is not hidden here; it collapses only in onBizSuccess.
                handReportStatus(new TJAdvertReportReq(mData.getAdvertType(), 2));
            }
        });
    }

    @Override
    public TJFloatAdData getData(){
        return mData;
    }

    @Override
    public void onItemView() {
        // The viewed flag is on the data object, so exposure is reported once even if the item is
        // bound again later.
        if (mData == null || mData.isViewd() || isDeleted) return;
        // An item collapsed to height 0 is not counted as seen, but a first item collapsed to 1
        // pixel passes this check.
        if (itemView.getLayoutParams().height == 0) return;

        // The flag is set before the request, so a failed request is not retried by later calls.
        mData.setViewd(true);
        handReportStatus(new TJAdvertReportReq(mData.getAdvertType(), 1));
        if(!TextUtils.isEmpty(pageName)){
            CMModuleHelper.getTracker().exposure(pageName, "advertising_space")
                    .region(CMTrackConst.INSTANCE.getREGION_cargolist())
                    .track();
        }
    }

    private void handReportStatus(TJAdvertReportReq req) {
        final CMApi cmApi = CMModuleHelper.getNetwork().getService(CMApi.class);
        // Captures the data bound at request time, so the callback can tell whether the holder was
        // rebound meanwhile.
        final TJFloatAdData reqData = mData;
        cmApi.handleRecommendAdvert(req).enqueue(new BizSafeCallback<BizObjResponse<TJAdvertReportResponse>>(itemView.getContext()) {
            @Override
            public void onBizSuccess(BizObjResponse<TJAdvertReportResponse> response) {
                // Only a close response changes the view, and only if the same data is still
                // bound; exposure responses are ignored.
                if (req.getHandleType() == 2 && mData == reqData) {
                    isDeleted = true;
                    changeShownStatus(false);
                }
            }
        });
    }

    private void changeShownStatus(boolean shown) {
        // Reuses the existing layout params, so itemView must already have them, as the parent
        // inflate in the two-argument constructor provides.
        ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
        // When hidden, the item collapses to 0, or to 1 pixel if the data is marked first.
        layoutParams.height = shown ? ViewGroup.LayoutParams.WRAP_CONTENT : (mData != null && mData.isFirst() ? 1 : 0);
        itemView.setLayoutParams(layoutParams);
    }
}
