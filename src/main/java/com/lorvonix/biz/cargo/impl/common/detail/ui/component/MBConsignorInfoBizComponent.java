/*
 * Fills a shipper information card on a cargo detail screen from the moduleData of a
 * MBConsignorInfoBizComponentBean. initView looks up every child view once, and bindData then
 * fills them. bindData picks one of two layouts, fills the avatar, name, badges, tags, credit,
 * evaluation and follow rows, and routes taps on the name, avatar and "more" area through
 * toShipperDetail. The follow button shares the isAttention field between reFreshAttention and the
 * network callback. renderTags stores the tag view that setImgEvaluationArrowPos later reads in a
 * posted runnable, after layout has measured the views.
 */
package com.lorvonix.biz.cargo.impl.common.detail.ui.component;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mb.lib.network.response.BaseResponse;
import com.fentadex.ymm.widget.loading.YmmLoadingDialog;
import com.lorvonix.biz.cargo.impl.ConvertUtil;
import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargo.impl.common.detail.ui.CargoDetailActivity;
import com.lorvonix.biz.cargo.impl.common.detail.ui.bean.ExtraInfoBean;
import com.lorvonix.biz.cargo.impl.common.detail.ui.bean.MBConsignorInfoBizComponentBean;
import com.lorvonix.biz.cargo.impl.common.detail.ui.extension.IRefer;
import com.lorvonix.biz.cargo.impl.common.detail.ui.helper.Api;
import com.lorvonix.biz.cargo.impl.consignor.cargo.ui.FlowLayout;
import com.lorvonix.biz.cargo.impl.widget.CreditView;
import com.lorvonix.biz.cargomatch.common.driver.cargo.ConfigUtil;
import com.lorvonix.biz.scheme.UriFactory;
import com.lorvonix.lib.commonbusiness.ymmbase.image.BmpTransformCompat;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.ErrorInfo;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.YmmBizCallback;
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.LifecycleUtils;
import com.lorvonix.lib.commonbusiness.ymmbase.util.StringUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.ToastUtil;
import com.lorvonix.lib.loader.ImageLoader;
import com.lorvonix.lib.loader.OssOptions;
import com.lorvonix.lib.loader.Target;
import com.lorvonix.lib.log.statistics.Ymmlog;
import com.lorvonix.lib.network.core.Call;
import com.lorvonix.lib.scheme.Router;
import com.lorvonix.lib.util.DensityUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MBConsignorInfoBizComponent extends MBComponent<MBConsignorInfoBizComponentBean> {
    /**
     * Intent extra key that toShipperDetail sets to realData.isShowContact() before starting the
     * shipper screen.
     */
    public static final String ARG_WITH_CONTACT = "showContactBtn";

    private ImageView imgHeader;
    private TextView tvName;
    private LinearLayout iconList;
    private TextView tvDesc;
    private ViewGroup layoutDesc;
    private TextView tvCompany;
    private TextView tvMore;
    private CreditView mCvValue;
    private FlowLayout mFlCreditTag;
    private YmmLoadingDialog mLoading;
    private ImageView mImgShipperFirst;
    /**
     * Current follow state. bindData seeds it from isFocusShipper, and it is flipped only after a
     * successful follow request. It picks both the attentionType sent and the look drawn by
     * reFreshAttention.
     */
    private boolean isAttention = false;
    private LinearLayout clickArea;
    private LinearLayout showNew;
    private LinearLayout showOrigin;
    private TextView subTitle;
    private LinearLayout iconContainer;
    private LinearLayout infoContainer;

    private LinearLayout layoutEvaluation;
    private ImageView imgEvaluationIcon;
    private ImageView imgEvaluationArrow;
    private TextView tvEvaluationConclusion;
    private TextView tvEvaluationDetail;
    private TextView tv_evaluation_detail_end;
    /**
     * Comment tag view whose text holds the rating marker. renderTags resets it to null on each
     * call, and setImgEvaluationArrowPos centres the evaluation arrow under it when it is set.
     */
    private TextView tv_good_appraise_size;

    private ImageView imgAttention;
    private TextView tvAttention;
    private LinearLayout llAttention;

    /**
     * Image loaded into imgEvaluationArrow whenever the evaluation block is shown.
     */
    private static final String topIcon = "https://imagecdn.example/file/cargo-app/1617937809439.webp";

    private static final String TAG = MBConsignorInfoBizComponent.class.getSimpleName();

    public MBConsignorInfoBizComponent(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_detail_component_consignor_info;
    }

    /**
     * Binds the view fields by id. bindData and the helpers dereference these fields without null
     * checks, so this must run before any data is bound.
     */
    @Override
    public void initView() {
        super.initView();
        imgHeader = findViewById(R.id.imgHeader);
        tvName = findViewById(R.id.tvName);
        iconList = findViewById(R.id.iconList);
        tvDesc = findViewById(R.id.tvDesc);
        layoutDesc = findViewById(R.id.layout_desc);
        tvCompany = findViewById(R.id.tvCompany);
        tvMore = findViewById(R.id.tvMore);
        mCvValue = findViewById(R.id.cv_value);
        mFlCreditTag = findViewById(R.id.fl_creditTag);
        mImgShipperFirst = findViewById(R.id.img_shipper_first);
        clickArea = findViewById(R.id.llMoreClickArea);
        showNew = findViewById(R.id.show_new);
        showOrigin = findViewById(R.id.show_origin);
        subTitle = findViewById(R.id.subTitle);
        iconContainer = findViewById(R.id.icon_container);
        infoContainer = findViewById(R.id.info_container);

        layoutEvaluation = findViewById(R.id.layout_evaluation);
        imgEvaluationIcon = findViewById(R.id.img_evaluation_icon);
        imgEvaluationArrow = findViewById(R.id.img_evaluation_arrow);
        tvEvaluationConclusion = findViewById(R.id.tv_evaluation_conclusion);
        tvEvaluationDetail = findViewById(R.id.tv_evaluation_detail);
        tv_evaluation_detail_end = findViewById(R.id.tv_evaluation_detail_end);

        imgAttention = findViewById(R.id.img_attention);
        tvAttention = findViewById(R.id.tv_attention);
        llAttention = findViewById(R.id.ll_attention);
    }

    @Override
    public void bindData(MBConsignorInfoBizComponentBean bean) {
        super.bindData(bean);
        // A null moduleData returns at once and leaves every view as the layout or an earlier bind
        // left it.
        final MBConsignorInfoBizComponentBean.Data realData = bean.moduleData;
        if (realData == null) {
            return;
        }
        // A null or empty descList shows the original layout; otherwise the new layout is built
        // row by row from descList.
        if (realData.descList == null || realData.descList.isEmpty()) {
            showOrigin.setVisibility(View.VISIBLE);
            showNew.setVisibility(View.GONE);
        } else {
            showOrigin.setVisibility(View.GONE);
            showNew.setVisibility(View.VISIBLE);
            // Clearing first keeps a second bind from adding a second set of rows.
            infoContainer.removeAllViews();
            for (MBConsignorInfoBizComponentBean.contents descList : realData.descList) {
                View childView = View.inflate(mContext, R.layout.item_consignor_info, null);
                final TextView textView = childView.findViewById(R.id.text);
                textView.setText(descList.text);
                // The row text shows at once. The icon loads asynchronously and becomes the left
                // compound drawable when it arrives, so rows with an empty icon have text only.
                if (!TextUtils.isEmpty(descList.icon)) {
                    //加载 drawable date
                    ImageLoader.with(mContext).load(ConfigUtil.getFileServerUrl(descList.icon)).into(new Target<Drawable>(textView) {
                        @Override
                        public void onBitmapLoaded(Drawable drawable) {
                            super.onBitmapLoaded(drawable);
                            textView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                        }
                    });
                }
                infoContainer.addView(childView);
            }
            subTitle.setText(realData.name);
            if (realData.iconList == null || realData.iconList.isEmpty()) {
                iconContainer.setVisibility(View.GONE);
            } else {
                // Each icon is sized 26x14 dp with a right margin of 3 raw pixels, because
                // setMargins takes pixel values.
                iconContainer.setVisibility(View.VISIBLE);
                iconContainer.removeAllViews();

                for (String iconUrl : realData.iconList) {
                    ImageView imageView = new ImageView(getContext());
                    // An empty URL still adds a blank ImageView, so every entry takes a slot in
                    // this row.
                    if (!TextUtils.isEmpty(iconUrl)) {
                        ImageLoader.with(getContext()).load(iconUrl).into(imageView);
                    }
                    iconContainer.addView(imageView);
                    // getLayoutParams is read only after addView, since the LinearLayout assigns
                    // default params at that point. Before it, the cast would get null.
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) imageView.getLayoutParams();
                    layoutParams.width = ConvertUtil.dp2px(26);
                    layoutParams.height = ConvertUtil.dp2px(14);
                    layoutParams.setMargins(0, 0, 3, 0);
                    imageView.setLayoutParams(layoutParams);
                }
            }
        }

        // The avatar is requested resized to 40x40 dp, centre-cropped and rounded with radius 4,
        // with a placeholder until it loads. An empty picture hides it.
        if (!TextUtils.isEmpty(realData.picture)) {
            imgHeader.setVisibility(View.VISIBLE);
            ImageLoader.with(mContext).load(ConfigUtil.getFileServerUrl(realData.picture))
                    .ossOptions(OssOptions.getSimpleOssOptions(dp2px(40), dp2px(40)))
                    .centerCrop().placeHolder(mContext.getResources().getDrawable(R.drawable.default_avatar_placeholder))
                    .transform(BmpTransformCompat.RoundCorner(mContext, 4))
                    .into(imgHeader);
        } else {
            imgHeader.setVisibility(View.GONE);
        }
        tvName.setText(realData.name);
        // Badge row of the original layout. Empty URLs are skipped here, unlike the new layout's
        // icon row.
        if (CollectionUtil.isNotEmpty(realData.iconList)) {
            iconList.removeAllViews();
            iconList.setVisibility(View.VISIBLE);
            for (String url : realData.iconList) {
                if (TextUtils.isEmpty(url)) {
                    continue;
                }
                final ImageView imageView = new ImageView(mContext);
                // The height is fixed at 14 dp. The width stays WRAP_CONTENT until the image
                // arrives, and then the shared params object is resized.
                final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ConvertUtil.dp2px(14));
                params.rightMargin = ConvertUtil.dp2px(5);
                iconList.addView(imageView, params);
                ImageLoader.with(mContext).load(ConfigUtil.getFileServerUrl(url)).into(new Target<Drawable>(imageView) {
                    @Override
                    public void onBitmapLoaded(Drawable drawable) {
                        super.onBitmapLoaded(drawable);
                        // The width keeps the image's aspect ratio. For example, a 60x20 drawable
                        // gives a ratio of 3.0. At density 3 the 14 dp height is 42 px, so the
                        // width becomes 126 px.
                        float aspectRatio = drawable.getIntrinsicWidth() * 1.0f / drawable.getIntrinsicHeight();
                        params.width = (int) (params.height * aspectRatio);
                        imageView.setLayoutParams(params);
                        imageView.setImageDrawable(drawable);
                    }
                });
            }
        } else {
            iconList.setVisibility(View.GONE);
        }

        // This must run before the evaluation block is set up. The arrow position code reads
        // tv_good_appraise_size and tvDesc visibility, and both are set here.
        renderTags(realData);

        if (!TextUtils.isEmpty(realData.company)) {
            tvCompany.setVisibility(View.VISIBLE);
            // company is rendered as HTML markup, not plain text.
            tvCompany.setText(Html.fromHtml(realData.company));
        } else {
            tvCompany.setVisibility(View.GONE);
        }
        MBConsignorInfoBizComponentBean.Data.CredibilityStatus status = realData.credibilityStatus;
        // Credit score and tags are hidden when there is no status or the showCredibility flag is
        // false. Tags also need a non-empty list, and blank tags are skipped.
        if (status == null || !status.showCredibility) {
            mCvValue.setVisibility(View.GONE);
            mFlCreditTag.setVisibility(View.GONE);
        } else {
            mCvValue.setVisibility(View.VISIBLE);
            mCvValue.setData(status.scoreIconUrl, status.scoreTextColor, status.scoreText);
            List<String> userCreditTags = status.userCreditTags;
            if (userCreditTags == null || userCreditTags.isEmpty()) {
                mFlCreditTag.setVisibility(View.GONE);
            } else {
                mFlCreditTag.setVisibility(View.VISIBLE);
                mFlCreditTag.removeAllViews();
                for (int i = 0, n = userCreditTags.size(); i < n; i++) {
                    String tag = userCreditTags.get(i);
                    if (!StringUtil.isEmpty(tag)) {
                        TextView textView = new TextView(getContext());
                        textView.setBackgroundResource(R.drawable.shape_credit_tag);
                        textView.setTextColor(mContext.getResources().getColor(R.color.ymm_color_credit_tag));
                        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                        textView.setText(tag);
                        mFlCreditTag.addView(textView);
                    }
                }
            }
        }

        if (!TextUtils.isEmpty(realData.directShipperIcon)) {
            mImgShipperFirst.setVisibility(View.VISIBLE);
            // The direct-shipper badge is requested at 52x16 dp. An empty icon URL hides it.
            ImageLoader.with(getContext()).load(realData.directShipperIcon).ossOptions(OssOptions.getSimpleOssOptions(
                    DensityUtil.dip2px(getContext(), 52),
                    DensityUtil.dip2px(getContext(), 16))).into(mImgShipperFirst);
        } else {
            mImgShipperFirst.setVisibility(View.GONE);
        }

        // With no "more" text only the arrow is hidden. Otherwise the text is set, and a tap logs
        // the whole data object and opens the shipper screen.
        if (TextUtils.isEmpty(realData.more)) {
            findViewById(R.id.imgMoreArrow).setVisibility(View.GONE);
        } else {
            tvMore.setText(realData.more);
            clickArea.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Ymmlog.i(TAG, " click data: " + realData.toString());
                    toShipperDetail(realData);
                }
            });
        }

        if (realData.shipperEvaluationModel == null) {
            layoutEvaluation.setVisibility(View.GONE);
        } else {
            layoutEvaluation.setVisibility(View.VISIBLE);
            ImageLoader.with(getContext()).load(realData.shipperEvaluationModel.icon).into(imgEvaluationIcon);
            ImageLoader.with(getContext()).load(topIcon).into(imgEvaluationArrow);
            tvEvaluationConclusion.setText(realData.shipperEvaluationModel.conclusionEvaluation);
            renderEvaluationDetail(realData);
            getLogger().elementId("review_exposure").view().enqueue();

            // The arrow margin depends on measured widths and positions, which exist only after a
            // layout pass. Posting defers the calculation until then.
            imgEvaluationArrow.post(new Runnable() {
                @Override
                public void run() {
                    setImgEvaluationArrowPos();
                }
            });
        }

        // isFocusShipper is nullable. Null hides the follow button, and any other value is unboxed
        // into isAttention.
        if (realData.isFocusShipper == null) {
            llAttention.setVisibility(View.GONE);
        } else {
            llAttention.setVisibility(View.VISIBLE);
            isAttention = realData.isFocusShipper;
            reFreshAttention();
            llAttention.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The request is sent only when the host is a CargoDetailActivity; elsewhere
                    // the tap does nothing. attentionType is 1 while following and 2 otherwise.
                    if (mContext instanceof CargoDetailActivity) {
                        Map<String, Object> map = new HashMap<>();
                        map.put("linkedUserId", ((CargoDetailActivity) mContext).getExtraInfo().cargoUserId);
                        map.put("source", "6");
                        map.put("attentionType", isAttention ? 1 : 2);
                        Call<BaseResponse> call = Api.followUser(map);
                        // The dialog shown here is dismissed in onComplete.
                        showLoading();
                        call.enqueue(mContext, new YmmBizCallback<BaseResponse>(mContext) {
                            @Override
                            public void onBizSuccess(BaseResponse response) {
                                // If the screen is no longer active or the response reports
                                // failure, the error message is toasted and the follow state is
                                // left unchanged.
                                if (!LifecycleUtils.isActivate(mContext) || !response.isSuccess()) {
                                    ToastUtil.showToast(mContext, response.getErrorMsg());
                                    return;
                                }

                                // The state is flipped only after the server confirms, and then
                                // the button is redrawn and a confirmation toast is shown.
                                isAttention = !isAttention;
                                reFreshAttention();
                                ToastUtil.showToast(mContext, isAttention ? "关注成功" : "取消关注");
                            }

                            @Override
                            public void onError(Call call, ErrorInfo errorInfo) {
                                super.onError(call, errorInfo);
                            }

                            @Override
                            public void onComplete(Call call) {
                                super.onComplete(call);
                                hideLoading();
                            }
                        });
                    }

                }
            });

        }

        // Name and avatar taps are wired only when isCanClickNameAndHeader allows them; otherwise
        // they get no listener from this method.
        if (isCanClickNameAndHeader()) {
            tvName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toShipperDetail(realData);
                }
            });
            imgHeader.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toShipperDetail(realData);
                }
            });
        }
    }

    /**
     * Returns true only when the host is a CargoDetailActivity with non-null extra info that is
     * none of the short-distance, ltl bus truck and ltl share truck cargo kinds. Any other host
     * gives false.
     */
    public boolean isCanClickNameAndHeader() {
        if (mContext instanceof CargoDetailActivity) {
            CargoDetailActivity cargoDetailActivity = (CargoDetailActivity) mContext;
            if (cargoDetailActivity.getExtraInfo() == null) {
                return false;
            }
            if (cargoDetailActivity.getExtraInfo().isShortDistanceCargo()) {
                return false;
            }
            if (cargoDetailActivity.getExtraInfo().isltlBusTruck()) {
                return false;
            }
            if (cargoDetailActivity.getExtraInfo().isLtlShareTruck()) {
                return false;
            }
            return true;
        }
        return false;
    }

    /**
     * Logs two tap events and then opens the shipper screen. This needs an IRefer host whose extra
     * info has a cargoUserId above zero; otherwise only the logging happens.
     */
    private void toShipperDetail(MBConsignorInfoBizComponentBean.Data realData) {
        getLogger().elementId("view_shipperinfo").tap().enqueue();
        getLogger("Manhattan_DriverCargoDetail").elementId("Manhattan_DriverCargoDetail_ClickUser").tap().enqueue();
        if (mContext instanceof IRefer) {
            ExtraInfoBean extraInfo = ((IRefer) mContext).getExtraInfo();
            if (extraInfo != null && extraInfo.cargoUserId > 0L) {
                Uri uri;
                if (extraInfo.isVirtualContactCargo()) {
                    uri = UriFactory.consignor(extraInfo.cargoUserId, "virtualcontactcargo");
                } else {
                    uri = UriFactory.consignor(extraInfo.cargoUserId);
                }
                // infoShowType 1 is passed on by appending "&infoShowType=1" to the string form of
                // the URI.
                if (realData.infoShowType == 1) {
                    uri = Uri.parse(uri.toString() + "&infoShowType=1");
                }
                // If the router resolves no Intent for the URI, nothing is started.
                Intent intent = Router.route(mContext, uri);
                if (intent != null) {
                    intent.putExtra(ARG_WITH_CONTACT, realData.isShowContact());
                    mContext.startActivity(intent);
                }
            }
        }
    }

    /**
     * Only acts while the context is active. Any earlier dialog is dismissed first, so the field
     * holds a single live dialog, and the new one is shown through defaultDelayShow.
     */
    public void showLoading() {
        if (LifecycleUtils.isActivate(mContext)) {
            if (mLoading != null) {
                mLoading.dismiss();
            }
            mLoading = new YmmLoadingDialog(mContext);
            mLoading.defaultDelayShow();
        }
    }

    /**
     * Skipped when the context is no longer active. The field is not cleared, so a later
     * showLoading dismisses the same dialog again.
     */
    public void hideLoading() {
        if (LifecycleUtils.isActivate(mContext)) {
            if (mLoading != null) {
                mLoading.dismiss();
            }
        }
    }

    /**
     * Maps isAttention to the icon, label, text colour and stroked background of the follow
     * button. Each bind and each successful toggle calls it.
     */
    private void reFreshAttention() {
        imgAttention.setImageResource(isAttention ?
                R.drawable.icon_gray_right : R.drawable.icon_yellow_add);
        tvAttention.setText(isAttention ? "已关注" : "关注");
        tvAttention.setTextColor(isAttention ?
                getResources().getColor(R.color.text_999999) : getResources().getColor(R.color.text_fa871e));
        llAttention.setBackground(isAttention ?
                getResources().getDrawable(R.drawable.bg_color_999999_radius_stroke_12) :
                getResources().getDrawable(R.drawable.bg_color_fa871e_radius_stroke_12));
    }

    /**
     * Empty detail text clears the view and returns. Otherwise the text is set at once, so the
     * posted check reads the line count of the new text.
     */
    private void renderEvaluationDetail(MBConsignorInfoBizComponentBean.Data realData) {
        if (TextUtils.isEmpty(realData.shipperEvaluationModel.detailEvaluation)) {
            tvEvaluationDetail.setText("");
            return;
        }
        final String displayText = realData.shipperEvaluationModel.detailEvaluation;
        // When maxLines is already 1, none of the quote handling runs and only the text is set.
        if (tvEvaluationDetail.getMaxLines() != 1) {
            // A text ending in a straight or curly closing quote is checked after layout. If it
            // wraps past one line, it is cut to one line with an ellipsis, and a separate end view
            // keeps the matching quote visible.
            if (displayText.endsWith("\"") || displayText.endsWith("”")) {
                tvEvaluationDetail.post(new Runnable() {
                    @Override
                    public void run() {
                        if (tvEvaluationDetail.getLineCount() == 1) {
                            tv_evaluation_detail_end.setVisibility(View.GONE);
                        } else {
                            // 20 sp of room is left for the quote view. For example, a 300 px view
                            // at scaledDensity 2.0 gives sp2px(20) = 40, so the width becomes 260
                            // px.
                            int width = tvEvaluationDetail.getWidth() - sp2px(20);
                            tv_evaluation_detail_end.setVisibility(View.VISIBLE);
                            tv_evaluation_detail_end.setText("”");
                            if (displayText.endsWith("\"")) {
                                tv_evaluation_detail_end.setText("\"");
                            }

                            ViewGroup.LayoutParams layoutParams = tvEvaluationDetail.getLayoutParams();
                            layoutParams.width = width;
                            tvEvaluationDetail.setLayoutParams(layoutParams);
                            tvEvaluationDetail.setSingleLine();
                            tvEvaluationDetail.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
                        }
                    }
                });
            } else {
                // Text without a closing quote is forced to a single line, with no extra quote
                // view.
                tvEvaluationDetail.setSingleLine();
            }
        }
        tvEvaluationDetail.setText(displayText);
    }

    /**
     * Converts sp to pixels using the font scale and rounds half up for positive values. For
     * example, 20 sp at scaledDensity 2.75 is 55.0 + 0.5 = 55.5, which truncates to 55.
     */
    protected int sp2px(float sp) {
        float fontScale = getResources().getDisplayMetrics().scaledDensity;
        return (int) (sp * fontScale + 0.5f);
    }

    /**
     * A non-empty commentTagList fills layoutDesc with tag views and hides tvDesc. Otherwise
     * layoutDesc is hidden and tvDesc shows desc as HTML, or is hidden when desc is empty.
     */
    private void renderTags(MBConsignorInfoBizComponentBean.Data realData) {
        tv_good_appraise_size = null;
        if (realData.commentTagList != null && realData.commentTagList.size() > 0) {
            layoutDesc.setVisibility(View.VISIBLE);
            layoutDesc.removeAllViews();
            tvDesc.setVisibility(View.GONE);
            FrameLayout comma = null;
            for (String tag : realData.commentTagList) {
                TextView textView = new TextView(mContext);
                textView.setTextSize(12);
                textView.setTextColor(mContext.getResources().getColor(R.color.color_333333));
                textView.setText(tag);
                layoutDesc.addView(textView);
                // If several tags contain the marker, the last one wins as the arrow anchor.
                if (!TextUtils.isEmpty(tag) && tag.contains("好评率")) {
                    tv_good_appraise_size = textView;
                }
                // A separator goes after every tag: a 0.5x12 dp grey line with 5 dp side margins
                // and a 1 dp top margin.
                comma = new FrameLayout(mContext);
                View view = new View(mContext);
                view.setBackgroundColor(Color.parseColor("#E3E3E3"));
                FrameLayout.LayoutParams param = new FrameLayout.LayoutParams(ConvertUtil.dp2px(0.5f), ConvertUtil.dp2px(12));
                param.leftMargin = ConvertUtil.dp2px(5);
                param.rightMargin = ConvertUtil.dp2px(5);
                param.topMargin = ConvertUtil.dp2px(1);
                comma.addView(view, param);
                layoutDesc.addView(comma);
            }
            // Removing the last separator leaves separators only between tags. For example, three
            // tags add six children and end with five.
            if (comma != null) {
                layoutDesc.removeView(comma);
            }
        } else {
            layoutDesc.setVisibility(View.GONE);

            if (!TextUtils.isEmpty(realData.desc)) {
                tvDesc.setVisibility(View.VISIBLE);
                tvDesc.setText(Html.fromHtml(realData.desc));
            } else {
                tvDesc.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Places the arrow under the rating tag when one exists, else 47 dp plus half the arrow's
     * width short of tvDesc's right edge, else centred in the evaluation block. For example, a tag
     * with left 200 and width 80 and an arrow 20 wide gives 200 + 40 - 10 = 230.
     */
    private void setImgEvaluationArrowPos() {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) imgEvaluationArrow.getLayoutParams();
        if (tv_good_appraise_size != null) {
            layoutParams.leftMargin = tv_good_appraise_size.getLeft() + tv_good_appraise_size.getWidth() / 2 - imgEvaluationArrow.getMeasuredWidth() / 2;
        } else if (tvDesc.getVisibility() == View.VISIBLE) {
            layoutParams.leftMargin = tvDesc.getMeasuredWidth() - ConvertUtil.dp2px(47) - imgEvaluationArrow.getMeasuredWidth() / 2;
        } else {
            layoutParams.leftMargin = layoutEvaluation.getMeasuredWidth() / 2 - imgEvaluationArrow.getMeasuredWidth() / 2;
        }
        imgEvaluationArrow.setLayoutParams(layoutParams);
    }

}
