/*
 * Renders a cargo share card for a moment-style picture and gathers the images it needs as
 * view-and-URL pairs instead of loading them. bindView looks up the child views, fills the text
 * from Data and replaces the image list with entries for avatar, header and member icon.
 * setQRImage then appends the QR entry using the QR view that bindView found, so bindView must run
 * first: it both assigns imgQrCode and discards any earlier list. getImageUrlList returns the
 * collected entries, or null if neither method has run.
 */
package com.mb.cargomatch.common.share;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mb.cargomatch.R;

import java.util.ArrayList;
import java.util.List;
import com.lorvonix.biz.cargo.impl.common.share.ShareViewImageLoadHelper;

public class ShareMomentPictureView extends LinearLayout implements ShareViewImageLoadHelper.ImageLoadView {

    /**
     * Kept as a field because setQRImage needs this view after the local lookups in bindView are
     * gone.
     */
    private ImageView imgQrCode;
    private List<ShareViewImageLoadHelper.ImageUrlBean> imageUrlBeanList;

    public ShareMomentPictureView(Context context) {
        this(context, null);
    }

    public ShareMomentPictureView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShareMomentPictureView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View.inflate(context, R.layout.layout_share_moment_picture, this);
    }

    /**
     * A null Data leaves the whole view untouched, including the image list.
     */
    public void bindView(Data data) {
        if (data == null) {
            return;
        }

        TextView tvTruckInfo = (TextView) findViewById(R.id.tv_truck_info);
        TextView tvCargoInfo = (TextView) findViewById(R.id.tv_cargo_info);
        View llFreightInfo =  findViewById(R.id.ll_freight_info);
        TextView tvFreightTitle = (TextView) llFreightInfo.findViewById(R.id.tv_freight_title);
        TextView tvFreightInfo = (TextView) llFreightInfo.findViewById(R.id.tv_freight_info);
        TextView tvLoadingMethod = (TextView) findViewById(R.id.tv_loading_method);
        TextView tvFromCity = (TextView) findViewById(R.id.tv_from_city);
        TextView tvToCity = (TextView) findViewById(R.id.tv_to_city);
        TextView tvEstimateMileageTitle = (TextView) findViewById(R.id.tv_estimate_mileage_title);
        ImageView imgAvatar = (ImageView) findViewById(R.id.img_avatar);
        ImageView imgHeader = (ImageView) findViewById(R.id.img_header);
        ImageView imgNickTip = (ImageView) findViewById(R.id.img_nick_tip_icon);
        imgQrCode = (ImageView) findViewById(R.id.img_qr_code);
        TextView tvNickName = (TextView) findViewById(R.id.tv_nick_name);
        TextView tvNickTip1 = (TextView) findViewById(R.id.tv_nick_tip1);
        TextView tvNickTip2 = (TextView) findViewById(R.id.tv_nick_tip2);
        TextView tvAppletTipTitle = (TextView) findViewById(R.id.applet_tips_title);
        TextView tvAppletTipContent = (TextView) findViewById(R.id.applet_tips_content);

        tvTruckInfo.setText(data.truckInfo);
        tvCargoInfo.setText(data.cargoInfo);
        // The freight row needs both a title and a value; the value is parsed as HTML so that
        // markup in it renders as styled text, and the title gets a full-width colon appended.
        if (!TextUtils.isEmpty(data.freightTitle) && !TextUtils.isEmpty(data.freight)) {
            llFreightInfo.setVisibility(VISIBLE);
            tvFreightTitle.setText(data.freightTitle + "：");
            tvFreightInfo.setText(Html.fromHtml(data.freight));
        } else {
            llFreightInfo.setVisibility(GONE);
        }
        // Joined as "date method", e.g. "Tomorrow" and "Full load" give "Tomorrow Full load"; when
        // either part is empty, the other is shown on its own.
        tvLoadingMethod.setText(splicingString(data.loadDateTimeStr, " ", data.loadingMethod));
        tvFromCity.setText(data.fromCity);
        tvToCity.setText(data.toCity);
        tvEstimateMileageTitle.setText(splicingString(data.estimateMileageText, "：", data.estimateMileage));
        tvNickName.setText(data.nickName);
        tvNickTip1.setText(data.orderCountStr);
        tvNickTip2.setText(data.favorableRate);
        tvAppletTipTitle.setText(data.appletTips1);
        tvAppletTipContent.setText(data.appletTips2);
        // A fresh list on each bind, so entries from an earlier bind are not returned again; the
        // avatar entry is the only one here tagged TYPE_IMG_AVATER.
        imageUrlBeanList = new ArrayList<>();
        imageUrlBeanList.add(new ShareViewImageLoadHelper.ImageUrlBean(imgAvatar,data.headPicture,
                ShareViewImageLoadHelper.TYPE_IMG_AVATER));
        imageUrlBeanList.add(new ShareViewImageLoadHelper.ImageUrlBean(imgHeader,data.topImage));
        imageUrlBeanList.add(new ShareViewImageLoadHelper.ImageUrlBean(imgNickTip,data.memberIcon));
    }

    /**
     * Joins prefix and content with suffix between them only when both are non-empty. For example,
     * ("Distance", "：", "120km") gives "Distance：120km". An empty prefix returns content as is,
     * which may itself be null, and an empty content returns prefix unchanged.
     */
    public  String splicingString(String prefix, String suffix, String content) {
        if (TextUtils.isEmpty(prefix)) {
            prefix = content;
        } else if(!TextUtils.isEmpty(content)){
            prefix = prefix + suffix + content;
        }
        return prefix;
    }

    @Override
    public void setQRImage(String sessionCode){
        // Creates the list when bindView has not run yet so the QR entry is still kept; the entry
        // takes whatever imgQrCode holds at that moment.
        if(imageUrlBeanList==null){
            imageUrlBeanList = new ArrayList<>();
        }
        imageUrlBeanList.add(new ShareViewImageLoadHelper.ImageUrlBean(imgQrCode,sessionCode));
    }

    /**
     * Plain strings for the card's text and image URLs; any of them may be null.
     */
    public static class Data {
        public String truckInfo;
        public String cargoInfo;
        public String freightTitle;
        public String freight;
        public String loadDateTimeStr;
        public String loadingMethod;
        public String loadingAddr;
        public String unloadingAddr;
        public String remark;
        public String fromCity;
        public String toCity;
        public String estimateMileageText;
        public String estimateMileage;
        public String headPicture;
        public String nickName;
        public String orderCountStr;
        public String favorableRate;
        public String topImage;
        public String memberIcon;
        public String appletTips1;
        public String appletTips2;
    }

    @Override
    public List<ShareViewImageLoadHelper.ImageUrlBean> getImageUrlList() {
        return imageUrlBeanList;
    }
}
