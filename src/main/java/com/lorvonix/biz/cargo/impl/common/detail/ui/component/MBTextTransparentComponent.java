/*
 * Shows a bottom notice bar whose form bindData picks from the module data. When tips are present,
 * it shows a buyout panel if content or a violation title exists, and then the driver tips panel.
 * When there are no tips but bizModuleName matches the epidemic notice, it shows a clickable
 * notice with an attention icon. Otherwise the container is hidden. create() builds the component,
 * binds it, and pins it full-width to the bottom of its parent. showBuyoutView and
 * showBuyoutDriverTips both clear this component's children before inflating their own layouts, so
 * the last one called decides what stays on screen.
 */
package com.lorvonix.biz.cargo.impl.common.detail.ui.component;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargo.impl.common.detail.ui.CargoDetailActivity;
import com.lorvonix.biz.cargo.impl.common.detail.ui.bean.MBComponentBean;
import com.lorvonix.biz.cargo.impl.common.detail.ui.bean.MBTextTransparentComponentBean;
import com.lorvonix.biz.cargo.impl.common.detail.ui.helper.DetailLogger;
import com.lorvonix.biz.cargo.impl.common.view.MBRoundImageView;
import com.lorvonix.biz.cargomatch.common.driver.cargo.ConfigUtil;
import com.lorvonix.biz.scheme.UriFactory;
import com.lorvonix.lib.commonbusiness.ymmbase.util.LifecycleUtils;
import com.lorvonix.lib.commonbusiness.ymmbase.util.YmmLogger;
import com.lorvonix.lib.loader.ImageLoader;
import com.lorvonix.lib.scheme.Router;
import com.lorvonix.lib.xavier.XRouter;

import java.util.List;

@SuppressLint("ViewConstructor")
public class MBTextTransparentComponent extends MBComponent<MBTextTransparentComponentBean> {

    private TextView content;
    private FrameLayout mainContainer;
    private Context mContext;
    /**
     * Module name that selects the epidemic notice branch when the bean has no tips.
     */
    private final String bizModuleName = "detail_bottom_text_epidemic_notice";

    /**
     * Binds before adding to the container. The container must be a RelativeLayout: addView gives
     * the child the container's default params, and these are cast to RelativeLayout.LayoutParams
     * so ALIGN_PARENT_BOTTOM can be added.
     */
    public static MBComponent create(Context context, ViewGroup container, MBComponentBean componentBean) {
        MBComponent component = new MBTextTransparentComponent(context);
        component.bindData(componentBean);
        container.addView(component);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) component.getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        component.setLayoutParams(layoutParams);
        return component;
    }

    public MBTextTransparentComponent(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_detail_component_bottom_float_transparent;
    }

    @Override
    public void initView() {
        super.initView();
        content = findViewById(R.id.content);
        mainContainer = findViewById(R.id.mainContainer);
    }

    @Override
    public void bindData(MBTextTransparentComponentBean data) {
        super.bindData(data);
        if (data.moduleData != null && !TextUtils.isEmpty(data.moduleData.tips)) {
            // Tips are treated as HTML, so markup in the string is rendered as styled text.
            content.setText(Html.fromHtml(data.moduleData.tips));
            mainContainer.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(data.moduleData.content)
                    || !TextUtils.isEmpty(data.moduleData.violationTitle)) {
                showBuyoutView(data.moduleData);
            }
            // Runs after showBuyoutView and calls removeAllViews again, so the buyout view added
            // just before is replaced by the driver tips layout.
            showBuyoutDriverTips(data.moduleData);
        } else {
            // Reached when tips are missing or empty. Both the module name match and non-null
            // module data are needed, because the content and URL below are read from moduleData.
            if (bizModuleName.equals(data.bizModuleName) && data.moduleData != null) {
                mainContainer.setVisibility(View.VISIBLE);
                content.setText(Html.fromHtml(data.moduleData.content));
                // Captured in a local so the click listener uses the URL from this bind.
                String url = data.moduleData.rightsSchemaUrl;
                mainContainer.setBackgroundResource(R.drawable.bg_color_fff3e8_top_radius_6);
                Drawable drawable = getResources().getDrawable(R.drawable.icon_attention);
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                content.setCompoundDrawables(drawable, null, null, null);
                // The padding value is in pixels, not dp.
                content.setCompoundDrawablePadding(4);
                content.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        jumpToSchema(url);
                        if (mContext instanceof CargoDetailActivity) {
                            CargoDetailActivity detailActivity = (CargoDetailActivity) mContext;
                            YmmLogger.commonLog()
                                    .page("cargo_detail_new")
                                    .elementId("epidemic_hint_click")
                                    .param("cargo_id", detailActivity.getExtraInfo().cargoId)
                                    .tap().enqueue();
                        }
                    }
                });
                // The exposure event fires on every bind of this branch. The tap event in the
                // listener fires on each click. Both are sent only when the host context is
                // CargoDetailActivity, which supplies the cargo id.
                if (mContext instanceof CargoDetailActivity) {
                    CargoDetailActivity detailActivity = (CargoDetailActivity) mContext;
                    YmmLogger.commonLog()
                            .page("cargo_detail_new")
                            .elementId("epidemic_hint_exposure")
                            .param("cargo_id", detailActivity.getExtraInfo().cargoId)
                            .view().enqueue();
                }
            } else {
                // Hides only mainContainer, so the component itself keeps its place in the parent.
                mainContainer.setVisibility(View.GONE);
            }
        }
    }

    private void showBuyoutDriverTips(MBTextTransparentComponentBean.Data moduleData) {
        this.removeAllViews();
        // Passing this as the root attaches the inflated layout directly, so the returned view is
        // this component and the lookups below search its children.
        View inflate = LinearLayout.inflate(getContext(), R.layout.layout_buyout_button_driver_size_pop_window, this);
        FrameLayout driverImages = inflate.findViewById(R.id.driver_images);
        MBRoundImageView leftImage = inflate.findViewById(R.id.icon_left_image);
        MBRoundImageView centerImage = inflate.findViewById(R.id.icon_center_image);
        MBRoundImageView rightImage = inflate.findViewById(R.id.icon_right_image);
        TextView tvContent = inflate.findViewById(R.id.tv_content);
        ImageView imgClose = inflate.findViewById(R.id.img_close_pop);
        if (!TextUtils.isEmpty(moduleData.tips))
            tvContent.setText(Html.fromHtml(moduleData.tips));

        // Reads extraComponent without a null check, so the bean must carry it whenever tips are
        // present.
        setDriverImages(moduleData.extraComponent.driverImageList, leftImage, centerImage, rightImage, driverImages);

        // 收起按钮显示隐藏逻辑
        // 延迟关闭时间大于0，需要自动关闭，隐藏关闭按钮，反之展示
        imgClose.setOnClickListener(view -> {
            this.setVisibility(GONE);
        });

        // delayClosingTime is in seconds, and the multiplication by 1000 gives milliseconds. For
        // example, 3 closes the panel after 3000 ms. In auto-close mode the close button is
        // hidden.
        if (moduleData.extraComponent.delayClosingTime > 0) {
            imgClose.setVisibility(View.GONE);
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    // 延迟自动消失
                    if (LifecycleUtils.isActive(mContext)) {
                        setVisibility(GONE);
                    }
                }
            }, moduleData.extraComponent.delayClosingTime * 1000);
        }
    }

    private void showBuyoutView(MBTextTransparentComponentBean.Data moduleData) {
        this.removeAllViews();
        // Inflated with a null root, so the view has no layout params of its own. addView below
        // supplies MATCH_PARENT width and WRAP_CONTENT height.
        View inflate = LinearLayout.inflate(getContext(), R.layout.layout_buyout_button_pop_window, null);
        TextView tvTitle = inflate.findViewById(R.id.tv_popwindow_title);
        TextView tvContent = inflate.findViewById(R.id.tv_popwindow_content);
        ImageView imgRight = inflate.findViewById(R.id.img_right);
        tvContent.setText(moduleData.content);
        // A violation title switches the panel to a warning state with a red background and a
        // warning icon. It also logs the no-rights exposure instead of the rights exposure.
        if (!TextUtils.isEmpty(moduleData.violationTitle)) {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(moduleData.violationTitle);
            imgRight.setImageResource(R.drawable.icon_beyout_btn_pop_window_warning);
            inflate.setBackgroundColor(Color.parseColor("#FA5740"));
            DetailLogger.get(getContext()).elementId("view_no_rights").view().enqueue();
        } else {
            DetailLogger.get(getContext()).elementId("view_rights").view().enqueue();
        }
        this.addView(inflate, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        if (!TextUtils.isEmpty(moduleData.rightsSchemaUrl)) {
            inflate.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // http and https URLs are wrapped as a web page URI. Any other string is
                    // parsed as an app scheme. The activity starts, and the tap is logged, only
                    // when Router returns a non-null intent.
                    Intent intent = Router.route(getContext(), URLUtil.isNetworkUrl(moduleData.rightsSchemaUrl) ?
                            UriFactory.web(moduleData.rightsSchemaUrl, "")
                            : Uri.parse(moduleData.rightsSchemaUrl));
                    if (intent != null) {
                        getContext().startActivity(intent);
                        if (!TextUtils.isEmpty(moduleData.violationTitle)) {
                            DetailLogger.get(getContext()).elementId("click_no_rights").tap().enqueue();
                        } else {
                            DetailLogger.get(getContext()).elementId("click_rights").tap().enqueue();
                        }
                    }
                }
            });
        }
    }

    public void setDriverImages(List<String> driverImages, ImageView leftImage, ImageView centerImage
            , ImageView rightImage, FrameLayout driversImages) {
        // Fills the avatar slots from left to right and hides the unused ones. For example, two
        // URLs load the left and centre images and hide the right one. A null list, an empty list
        // or more than three entries hides the whole image group. An empty URL in a slot leaves
        // that slot visible with nothing loaded.
        if (driverImages == null) {
            driversImages.setVisibility(View.GONE);
            return;
        }
        switch (driverImages.size()) {
            case 3:
                String leftImageUrl = driverImages.get(0);
                String centerImageUrl = driverImages.get(1);
                String rightImageUrl = driverImages.get(2);
                if (!TextUtils.isEmpty(leftImageUrl))
                    ImageLoader.with(getContext()).load(ConfigUtil.getFileServerUrl(leftImageUrl)).into(leftImage);
                if (!TextUtils.isEmpty(centerImageUrl))
                    ImageLoader.with(getContext()).load(ConfigUtil.getFileServerUrl(centerImageUrl)).into(centerImage);
                if (!TextUtils.isEmpty(rightImageUrl))
                    ImageLoader.with(getContext()).load(ConfigUtil.getFileServerUrl(rightImageUrl)).into(rightImage);
                break;
            case 2:
                String leftImageUrl2 = driverImages.get(0);
                String centerImageUrl2 = driverImages.get(1);
                if (!TextUtils.isEmpty(leftImageUrl2))
                    ImageLoader.with(getContext()).load(ConfigUtil.getFileServerUrl(leftImageUrl2)).into(leftImage);
                if (!TextUtils.isEmpty(centerImageUrl2))
                    ImageLoader.with(getContext()).load(ConfigUtil.getFileServerUrl(centerImageUrl2)).into(centerImage);
                rightImage.setVisibility(View.GONE);
                break;
            case 1:
                String leftImageUrl3 = driverImages.get(0);
                if (!TextUtils.isEmpty(leftImageUrl3))
                    ImageLoader.with(getContext()).load(ConfigUtil.getFileServerUrl(leftImageUrl3)).into(leftImage);
                centerImage.setVisibility(View.GONE);
                rightImage.setVisibility(View.GONE);
                break;
            case 0:
                driversImages.setVisibility(View.GONE);
                break;
            default:
                driversImages.setVisibility(View.GONE);
                break;

        }
    }

    private void jumpToSchema(String schema) {
        // An empty schema is ignored, so a notice without a URL does nothing on click.
        if (TextUtils.isEmpty(schema)) {
            return;
        }
        Intent intent = XRouter.resolve(mContext, schema).route();
        mContext.startActivity(intent);
    }

}
