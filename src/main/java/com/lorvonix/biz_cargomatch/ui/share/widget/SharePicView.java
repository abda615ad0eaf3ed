/*
 * Renders up to three cargo rows on their own, with no header, QR code or tip text, using the same
 * item layout as the moment card. bindView fills the rows from a cargo list and collects a
 * member-icon entry for each row into imageUrlBeanList, which is exposed through
 * ShareViewImageLoadHelper.ImageLoadView. setQRImage is empty, so this view never shows a QR
 * bitmap.
 */
package com.lorvonix.biz_cargomatch.ui.share.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz_cargomatch.R;
import com.lorvonix.biz_cargomatch.ui.share.bean.ShareDetail;
import com.lorvonix.biz_cargomatch.ui.share.util.BitmapUtil;
import com.lorvonix.biz_cargomatch.ui.share.util.ShareViewImageLoadHelper;

import java.util.ArrayList;
import java.util.List;

public class SharePicView extends LinearLayout implements ShareViewImageLoadHelper.ImageLoadView {

    /**
     * Holds one member-icon entry per shown row, so at most three. It is null until bindView
     * receives a non-empty list, and a later null or empty list leaves it unchanged.
     */
    private List<ShareViewImageLoadHelper.ImageUrlBean> imageUrlBeanList;

    public SharePicView(Context context) {
        this(context, null);
    }

    public SharePicView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Inflates with this view as the parent so that bindView can find layout_container inside it.
     */
    public SharePicView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        AppMethodBeat.i(219364);

        View.inflate(context, R.layout.layout_share_pic, this);

        AppMethodBeat.o(219364);
    }


    /**
     * Does nothing for a null or empty list, so the previous rows stay on screen.
     */
    public void bindView(List<ShareDetail.ShareCargo> shareCargoWxList) {

        AppMethodBeat.i(219365);

        if (shareCargoWxList != null && shareCargoWxList.size() > 0) {

            // A new list replaces the old one, so it never refers to rows removed just below.
            imageUrlBeanList = new ArrayList<>();

            LinearLayout layoutContainer = findViewById(R.id.layout_container);

            layoutContainer.removeAllViews();

            // At most three rows are built; any further cargos are not shown.
            for (int i = 0; i < Math.min(shareCargoWxList.size(), 3); i++) {

                // Spacers go only between rows. Three rows give row, 5dp, row, 5dp, row, which is
                // five children with no gap at the top.
                if (i != 0) {
                    layoutContainer.addView(new View(getContext()), new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, BitmapUtil.dp2px(getContext(), 5)));
                }

                ShareDetail.ShareCargo shareCargo = shareCargoWxList.get(i);

                // Inflated without a parent; the addView call below supplies its size.
                View view = View.inflate(getContext(), R.layout.layout_share_pic_item, null);

                TextView tv_from_city = view.findViewById(R.id.tv_from_city);

                TextView tv_to_city = view.findViewById(R.id.tv_to_city);

                TextView tv_truck_info = view.findViewById(R.id.tv_truck_info);

                TextView tv_loading_info = view.findViewById(R.id.tv_loading_info);

                TextView tv_fare = view.findViewById(R.id.tv_fare);

                ImageView img_avatar = view.findViewById(R.id.img_avatar);

                TextView tvUserName = view.findViewById(R.id.tv_nick_name);

                ImageView img_membericon = view.findViewById(R.id.img_membericon);


                TextView tv_trade_number = view.findViewById(R.id.tv_tradenumber);
                TextView tv_praies_number = view.findViewById(R.id.tv_praisenumber);
                TextView tv_update_time = view.findViewById(R.id.tv_time);
                TextView tv_distance = view.findViewById(R.id.tv_distance);
                ImageView image_grabe = view.findViewById(R.id.image_grabe);
                tv_from_city.setText(shareCargo.fromArea);

                tv_to_city.setText(shareCargo.toArea);

                // Both separators always appear, whatever the field values are.
                tv_truck_info.setText(shareCargo.vehicleLengthNames + " | " + shareCargo.vehicleTypeName);

                tv_loading_info.setText(shareCargo.loadUnloadingDateTag + " " + shareCargo.packingType + " " + shareCargo.cargoName + " " + shareCargo.loadingMethod);

                // The fare string is read as HTML, so any tags in it change how it looks.
                tv_fare.setText(Html.fromHtml(shareCargo.transportFee));

                tvUserName.setText(shareCargo.userDisplayName);

                // An empty icon URL hides the ImageView, but the entry is still added to the list
                // with the empty URL.
                if (TextUtils.isEmpty(shareCargo.memberIcon)) {
                    img_membericon.setVisibility(View.GONE);
                } else {
                    img_membericon.setVisibility(View.VISIBLE);
                }

                tv_trade_number.setText(shareCargo.tradeNumberStr);

                tv_praies_number.setText(shareCargo.praiseNumber);

                // Left at the layout's default text when the tag is empty; the distance check
                // below works the same way.
                if (!TextUtils.isEmpty(shareCargo.updateTimeTag)) {
                    tv_update_time.setText(shareCargo.updateTimeTag);
                }

                if (!TextUtils.isEmpty(shareCargo.estimateMileage)) {
                    tv_distance.setText(shareCargo.estimateMileage + "装货");
                }

                // Rows are 105dp high with no side margins, unlike the moment card's 9dp margins.
                layoutContainer.addView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, BitmapUtil.dp2px(getContext(), 105)));

                // 处理 会员图标
                imageUrlBeanList.add(new ShareViewImageLoadHelper.ImageUrlBean(img_membericon, shareCargo.memberIcon));

            }
        }

        AppMethodBeat.o(219365);
    }

    /**
     * Empty on purpose for this layout, which has no QR slot, so any bitmap passed in is dropped.
     */
    @Override
    public void setQRImage(Bitmap bitmap) {

    }

    /**
     * Returns the live list, which is null before the first bind with cargo.
     */
    @Override
    public List<ShareViewImageLoadHelper.ImageUrlBean> getImageUrlList() {
        return imageUrlBeanList;
    }
}
