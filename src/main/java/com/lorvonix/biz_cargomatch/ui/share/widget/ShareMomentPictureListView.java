/*
 * Builds a shareable card with a header image, up to three cargo rows built from a shared item
 * layout, a QR code slot and two tip texts. bindView fills every view from one ShareDetail. It
 * also records in imageUrlBeanList each ImageView that still needs a remote image, paired with its
 * URL, and exposes that list through the ShareViewImageLoadHelper.ImageLoadView contract.
 * setQRImage can only show a bitmap after bindView has found the QR ImageView, so bindView must be
 * called first.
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

public class ShareMomentPictureListView extends LinearLayout implements ShareViewImageLoadHelper.ImageLoadView {

    /**
     * Looked up only by a bindView call with a non-empty cargo list. Until then it is null, and
     * setQRImage does nothing.
     */
    private ImageView imgQrCode;
    /**
     * Rebuilt on every bind with a non-empty list: the header entry comes first, then one
     * member-icon entry per shown row, so there are at most four entries. It is null before the
     * first such bind. A null or empty cargo list leaves the previous list untouched.
     */
    private List<ShareViewImageLoadHelper.ImageUrlBean> imageUrlBeanList;

    public ShareMomentPictureListView(Context context) {
        this(context, null);
    }

    public ShareMomentPictureListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Inflates with this view as the parent, so the layout's children are attached directly and
     * bindView can reach them through findViewById.
     */
    public ShareMomentPictureListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        AppMethodBeat.i(219360);

        View.inflate(context, R.layout.layout_share_moment_picture_list, this);

        AppMethodBeat.o(219360);
    }


    /**
     * Needs a non-null param with a sharePlatformInfo. A null or empty shareCargoList skips all
     * work, and the view keeps whatever it showed before.
     */
    public void bindView(ShareDetail param) {

        AppMethodBeat.i(219361);

        List<ShareDetail.ShareCargo> shareCargoWxList = param.shareCargoList;
        ShareDetail.SharePlatformInfo sharePlatformInfo = param.sharePlatformInfo;

        if (shareCargoWxList != null && shareCargoWxList.size() > 0) {

            // A fresh list is used so entries from an earlier bind, whose row views are removed
            // below, are not handed out again.
            imageUrlBeanList = new ArrayList<>();

            ImageView img_share_picture = findViewById(R.id.img_header);

            LinearLayout layoutContainer = findViewById(R.id.layout_container);

            imgQrCode = findViewById(R.id.img_qr_code);

            TextView applet_tips_title = findViewById(R.id.applet_tips_title);

            TextView applet_tips_content = findViewById(R.id.applet_tips_content);

            // 处理头图
            imageUrlBeanList.add(new ShareViewImageLoadHelper.ImageUrlBean(img_share_picture, sharePlatformInfo.shareLogoImage));

            // Clears the rows and spacers from a previous bind so that repeated calls do not stack
            // them.
            layoutContainer.removeAllViews();

            // Caps the rows at three: five cargos show the first three, and two cargos show both.
            for (int i = 0; i < Math.min(shareCargoWxList.size(), 3); i++) {

                // A spacer goes above every row, 9dp before the first and 5dp before the others.
                // Three rows give spacers of 9, 5 and 5, so the container holds six children.
                int margin = i == 0 ? 9 : 5;

                layoutContainer.addView(new View(getContext()), new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, BitmapUtil.dp2px(getContext(), margin)));

                ShareDetail.ShareCargo shareCargo = shareCargoWxList.get(i);

                // Inflated without a parent, so its size comes from the LayoutParams given to
                // addView below.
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

                // Plain concatenation, so both separators always appear whatever the field values
                // are.
                tv_truck_info.setText(shareCargo.vehicleLengthNames + " | " + shareCargo.vehicleTypeName);

                tv_loading_info.setText(shareCargo.loadUnloadingDateTag + " " + shareCargo.packingType + " " + shareCargo.cargoName + " " + shareCargo.loadingMethod);

                // transportFee is parsed as HTML, so markup inside it styles the fare text.
                tv_fare.setText(Html.fromHtml(shareCargo.transportFee));

                tvUserName.setText(shareCargo.userDisplayName);

                // The icon is hidden when its URL is empty, yet it is still added to
                // imageUrlBeanList below with that empty URL.
                if (TextUtils.isEmpty(shareCargo.memberIcon)) {
                    img_membericon.setVisibility(View.GONE);
                } else {
                    img_membericon.setVisibility(View.VISIBLE);
                }

                tv_trade_number.setText(shareCargo.tradeNumberStr);

                tv_praies_number.setText(shareCargo.praiseNumber);

                // When the tag is empty, the text keeps whatever the item layout declares. The
                // distance text below works the same way.
                if (!TextUtils.isEmpty(shareCargo.updateTimeTag)) {
                    tv_update_time.setText(shareCargo.updateTimeTag);
                }

                if (!TextUtils.isEmpty(shareCargo.estimateMileage)) {
                    tv_distance.setText(shareCargo.estimateMileage + "装货");
                }

                // Every row has a fixed height of 105dp and side margins of 9dp, both converted to
                // pixels for the current display.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, BitmapUtil.dp2px(getContext(), 105));

                layoutParams.leftMargin = BitmapUtil.dp2px(getContext(), 9);

                layoutParams.rightMargin = BitmapUtil.dp2px(getContext(), 9);

                layoutContainer.addView(view, layoutParams);

                // 处理 会员图标
                imageUrlBeanList.add(new ShareViewImageLoadHelper.ImageUrlBean(img_membericon, shareCargo.memberIcon));

            }

            // The tip texts are set only when a wechatApplet channel is present; otherwise they
            // keep their layout values.
            if (sharePlatformInfo.shareChannels != null && sharePlatformInfo.shareChannels.wechatApplet != null) {
                applet_tips_title.setText(sharePlatformInfo.shareChannels.wechatApplet.appletTips1);
                applet_tips_content.setText(sharePlatformInfo.shareChannels.wechatApplet.appletTips2);

            }

        }

        AppMethodBeat.o(219361);
    }

    /**
     * Adds the separator only when both parts are non-empty. ("A","-","B") gives "A-B",
     * ("","-","B") gives "B", ("A","-",null) gives "A", and (null,"-",null) returns null.
     */
    public String splicingString(String a, String separator, String b) {

        AppMethodBeat.i(219362);

        String c;

        if (TextUtils.isEmpty(a)) {
            c = b;
        } else if (TextUtils.isEmpty(b)) {
            c = a;
        } else {
            c = a + separator + b;
        }

        AppMethodBeat.o(219362);

        return c;
    }


    /**
     * Ignored until bindView has set imgQrCode.
     */
    @Override
    public void setQRImage(Bitmap bitmap) {
        AppMethodBeat.i(219363);

        if (imgQrCode != null) {
            imgQrCode.setImageBitmap(bitmap);
        }
        AppMethodBeat.o(219363);
    }

    /**
     * Returns the live list rather than a copy. It is null until a bind with cargo has run.
     */
    @Override
    public List<ShareViewImageLoadHelper.ImageUrlBean> getImageUrlList() {
        return imageUrlBeanList;
    }
}
