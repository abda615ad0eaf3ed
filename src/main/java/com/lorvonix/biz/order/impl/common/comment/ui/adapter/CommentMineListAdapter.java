/*
 * Binds each received-or-published comment item to a list row showing an image, user and cargo
 * line, route, app icon, comment blocks, status and a detail link. The adapter creates one
 * CommentListViewHolder per inflated row, and setData fills every view from the item on each bind.
 * It also rewires the row's click listeners on each bind, so they act on the current item. Both
 * the row click and the detail link open the item's viewCommentDetailSchema through Router. The
 * refresh callback from the fragment is handed to both comment layouts so they can trigger a list
 * reload.
 */
package com.lorvonix.biz.order.impl.common.comment.ui.adapter;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.lorvonix.biz.order.impl.R;
import com.lorvonix.biz.order.impl.common.comment.model.ReceivedOrPublishedCommentItem;
import com.lorvonix.biz.order.impl.common.comment.ui.interfaces.CommentListRefresh;
import com.lorvonix.biz.order.impl.common.comment.ui.view.ReceivedOrPublishedCommentLayout;
import com.lorvonix.biz.order.impl.common.utils.ConfigUtil;
import com.lorvonix.biz.order.impl.common.utils.TradeImageUtil;
import com.lorvonix.biz.order.impl.common.utils.ViewUtils;
import com.lorvonix.lib.commonbusiness.ymmbase.framework.list.RecyclerViewAdapter;
import com.lorvonix.lib.commonbusiness.ymmbase.framework.list.RecyclerViewHolder;
import com.lorvonix.lib.commonbusiness.ymmbase.image.BmpTransformCompat;
import com.lorvonix.lib.loader.ImageLoader;
import com.lorvonix.lib.scheme.Router;

public class CommentMineListAdapter extends RecyclerViewAdapter<ReceivedOrPublishedCommentItem> {
    /**
     * Used as the context for routing and starting the detail screen from the "look detail" text,
     * while the row click uses the clicked view's context.
     */
    private final FragmentActivity fragmentActivity;
    /**
     * Passed unchanged into both comment layouts on every bind; this adapter never calls it
     * itself.
     */
    private final CommentListRefresh mCommentListRefresh;

    public CommentMineListAdapter(FragmentActivity fragmentActivity, CommentListRefresh commentListRefresh) {
        this.fragmentActivity = fragmentActivity;
        this.mCommentListRefresh = commentListRefresh;
    }

    @Override
    public RecyclerViewHolder<ReceivedOrPublishedCommentItem> onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; parent is still
        // passed so the layout params from the XML apply.
        return new CommentListViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.fragment_comment_list_item, parent,false));
    }


    class CommentListViewHolder extends RecyclerViewHolder<ReceivedOrPublishedCommentItem> {

        private final ImageView mImage;
        private final TextView mAddress;
        private final ImageView mCommentAppIcon;
        private final TextView mCargoInfo;
        private final LinearLayout llCommentInfo;
        private final ReceivedOrPublishedCommentLayout receivedCommentInfo;
        private final ReceivedOrPublishedCommentLayout publishedCommentInfo;
        private final TextView orderStatus;
        private final TextView tvLookCommentDetail;

        public CommentListViewHolder(View itemView) {
            super(itemView);
            mImage = itemView.findViewById(R.id.image);
            mAddress = itemView.findViewById(R.id.address);
            mCommentAppIcon = itemView.findViewById(R.id.comment_app_icon);
            mCargoInfo = itemView.findViewById(R.id.cargo_info);
            llCommentInfo = itemView.findViewById(R.id.ll_comment_info);
            receivedCommentInfo = itemView.findViewById(R.id.received_comment_info);
            publishedCommentInfo = itemView.findViewById(R.id.published_comment_info);
            orderStatus = itemView.findViewById(R.id.order_status);
            tvLookCommentDetail = itemView.findViewById(R.id.tv_look_comment_detail);
        }

        /**
         * Holds the item from the last setData call, and getData returns it; it is null until the
         * first bind.
         */
        private ReceivedOrPublishedCommentItem mData;

        @Override
        public ReceivedOrPublishedCommentItem getData(){
            return mData;
        }

        @Override
        public void setData(ReceivedOrPublishedCommentItem data) {
            super.setData(data);
            mData = data;
            // A new listener is set on every bind so the click always uses the item now shown, not
            // the one this recycled row held before.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Rapid repeated taps are dropped here, so only one detail screen opens.
                    if(ViewUtils.isFastClick()){
                        return;
                    }
                    if (!TextUtils.isEmpty(data.viewCommentDetailSchema)) {
                        // Route resolution can yield null, in which case nothing is started; any
                        // exception from startActivity is printed and swallowed so a bad link does
                        // not crash the list.
                        Intent intent = Router.route(v.getContext(), Uri.parse(data.viewCommentDetailSchema));
                        if (intent != null) {
                            try {
                                v.getContext().startActivity(intent);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            });
            // The fallback callback loads the same file-server URL center-cropped with rounded
            // corners of radius 2 and the default avatar as placeholder.
            TradeImageUtil.setImage(mImage, ConfigUtil.getFileServerUrl(data.imageUrl), new TradeImageUtil.Callback() {
                @Override
                public void action() {
                    ImageLoader.with(mImage.getContext())
                            .load(ConfigUtil.getFileServerUrl(data.imageUrl))
                            .centerCrop()
                            .transform(BmpTransformCompat.RoundCorner(mImage.getContext(), 2))
                            .placeHolder(ContextCompat.getDrawable(mImage.getContext(), R.drawable.icon_avatar_default))
                            .into(mImage);
                }
            });

            // For example, username "u1" with cargoName "coal" shows "u1 | coal"; an empty or null
            // cargoName shows just "u1".
            if (TextUtils.isEmpty(data.cargoName)) {
                mCargoInfo.setText(data.username);
            } else{
                mCargoInfo.setText(data.username + " | " + data.cargoName);
            }


            // Both cities give "A → B", only a start city gives "A", and every other case falls to
            // endCity, which may itself be empty.
            if (!TextUtils.isEmpty(data.startCity) && !TextUtils.isEmpty(data.endCity)) {
                mAddress.setText(data.startCity + " → " + data.endCity);
            } else if (!TextUtils.isEmpty(data.startCity)) {
                mAddress.setText(data.startCity);
            } else {
                mAddress.setText(data.endCity);
            }


            String appIconUrl = data.commentAppTypeImageUrl;
            if (!TextUtils.isEmpty(appIconUrl)) {
                // Visibility is set on both branches because recycled rows would otherwise keep
                // the previous item's icon state.
                mCommentAppIcon.setVisibility(View.VISIBLE);
                TradeImageUtil.setImage(mCommentAppIcon, appIconUrl, new TradeImageUtil.Callback() {
                    @Override
                    public void action() {
                        ImageLoader.with(mCommentAppIcon.getContext())
                                .load(appIconUrl)
                                .into(mCommentAppIcon);
                    }
                });
            } else {
                mCommentAppIcon.setVisibility(View.GONE);
            }

            // The block is hidden only when both lists are null or empty; if either has entries,
            // both layouts are filled, each receiving its own list even when it is empty.
            if ((data.receiveCommentInfo == null || data.receiveCommentInfo.isEmpty())
                    && (data.publishCommentInfo == null || data.publishCommentInfo.isEmpty())) {
                llCommentInfo.setVisibility(View.GONE);
            } else {
                llCommentInfo.setVisibility(View.VISIBLE);
                // The received block gets 0L as its time, and only the published block gets the
                // item's commentTime.
                receivedCommentInfo.fillData(data.receiveCommentInfo, 0L,mCommentListRefresh);
                publishedCommentInfo.fillData(data.publishCommentInfo, data.commentTime,mCommentListRefresh);
            }


            if (!TextUtils.isEmpty(data.showStatus)) {
                orderStatus.setText(data.showStatus);
                orderStatus.setVisibility(View.VISIBLE);
            } else {
                orderStatus.setVisibility(View.GONE);
            }

            // The link shows only for a non-empty schema; unlike the row click, this path has no
            // fast-click check.
            if (!TextUtils.isEmpty(data.viewCommentDetailSchema)) {
                tvLookCommentDetail.setVisibility(View.VISIBLE);
                tvLookCommentDetail.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!TextUtils.isEmpty(data.viewCommentDetailSchema)) {
                            Intent intent = Router.route(fragmentActivity, Uri.parse(data.viewCommentDetailSchema));
                            if (intent != null) {
                                try {
                                    fragmentActivity.startActivity(intent);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                });
            } else {
                tvLookCommentDetail.setVisibility(View.GONE);
            }
        }
    }
}
