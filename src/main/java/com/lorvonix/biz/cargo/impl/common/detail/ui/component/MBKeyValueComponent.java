/*
 * Renders a details section: an optional HTML title, a list of key-value rows, an optional remark
 * line with icon, and a row of extension badges. Each list item goes through the special renderers
 * in a fixed order (images, technical fee, deposit, voice note). The first one that matches adds
 * its own view and ends the chain. Otherwise a plain KeyValueItemView is built and decorated from
 * the item's extras by drawExtra. The row container and the extension layout are emptied before
 * refilling, so rebinding does not stack rows, while views given to addExtraView go into a
 * separate frame that bindData never clears.
 */
package com.lorvonix.biz.cargo.impl.common.detail.ui.component;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.ConvertUtil;
import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargo.impl.common.detail.ui.bean.IMBComponentBean;
import com.lorvonix.biz.cargo.impl.common.detail.ui.bean.KeyValueExtension;
import com.lorvonix.biz.cargo.impl.common.detail.ui.bean.KeyValueItem;
import com.lorvonix.biz.cargo.impl.common.detail.ui.bean.MBKeyValueComponentBean;
import com.lorvonix.biz.cargo.impl.common.detail.ui.util.IntentUtil;
import com.lorvonix.biz.cargo.impl.common.detail.ui.view.KeyValueDepositItemView;
import com.lorvonix.biz.cargo.impl.common.detail.ui.view.KeyValueImageItemView;
import com.lorvonix.biz.cargo.impl.common.detail.ui.view.KeyValueItemView;
import com.lorvonix.biz.cargo.impl.common.detail.ui.view.KeyValueTecnicalServiceItemView;
import com.lorvonix.biz.cargo.impl.common.detail.ui.view.KeyValueVoiceNoteView;
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil;
import com.lorvonix.lib.loader.ImageLoader;
import com.lorvonix.lib.xavier.XRouter;

import java.util.List;

/**
 * 详情下的键值对List
 */
public class MBKeyValueComponent extends MBComponent {
    private TextView title;
    private LinearLayout container;
    private ImageView icon;
    private TextView desc;
    private LinearLayout ll_desc;
    private LinearLayout ll_extension;
    private FrameLayout flContainerParent;
    //货源气泡是否显示
    public boolean isShowCommodityCargoBubble = true;

    @Override
    public void bindData(IMBComponentBean bean) {
        AppMethodBeat.i(222767);
        bindData((MBKeyValueComponentBean) bean);
        AppMethodBeat.o(222767);
    }

    @Override
    public void bindData(Object o) {
        AppMethodBeat.i(222768);
        bindData((MBKeyValueComponentBean) o);
        AppMethodBeat.o(222768);
    }

    public MBKeyValueComponent(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_detail_component_key_value;
    }

    @Override
    public void initView() {
        AppMethodBeat.i(222757);
        super.initView();
        title = findViewById(R.id.title);
        container = findViewById(R.id.container);
        ll_desc = findViewById(R.id.ll_desc);
        // Icon and desc are looked up inside the remark block, so these ids resolve within that
        // block only.
        icon = ll_desc.findViewById(R.id.icon);
        desc = ll_desc.findViewById(R.id.desc);
        ll_extension = findViewById(R.id.ll_extension);
        flContainerParent = findViewById(R.id.fl_container_parent);
        AppMethodBeat.o(222757);
    }

    public void bindData(MBKeyValueComponentBean bean) {
        AppMethodBeat.i(222758);
        super.bindData(bean);

        // The bean itself must not be null, since moduleData is read without a check; only missing
        // moduleData is tolerated, and it leaves all views as they were.
        MBKeyValueComponentBean.Data data = bean.moduleData;
        if (data == null) {
            AppMethodBeat.o(222758);
            return;
        }

        if (!TextUtils.isEmpty(data.title)) {
            title.setVisibility(View.VISIBLE);
            title.setText(Html.fromHtml(data.title));
        } else {
            title.setVisibility(View.GONE);
        }

        // Clearing first keeps a rebind from appending a second copy of every row.
        container.removeAllViews();

        List<KeyValueItem> list = data.list;
        if (CollectionUtil.isNotEmpty(list)) {
            for (final KeyValueItem keyValueItem : list) {
                // True means a special renderer already added its own view. Because of
                // short-circuiting the order decides ties: a title "定金图片" goes to the image view
                // and is never checked for deposit, and an item with a deposit title and a voice
                // extra gets the deposit view.
                boolean continueNormalRender = setDirectImages(keyValueItem)
                        || setTechnicalFee(keyValueItem)
                        || setNewDeposit(keyValueItem)
                        || setVoiceNote(keyValueItem);
                if (!continueNormalRender) {
                    KeyValueItemView view = new KeyValueItemView(mContext);
                    view.bindParantsView(this);
                    view.bindData(keyValueItem);
                    // Extras only decorate plain rows; items taken by a special renderer never
                    // reach drawExtra.
                    if (keyValueItem.extras != null) {
                        drawExtra(keyValueItem.extras, keyValueItem, view);
                    }
                    container.addView(view);
                }
            }
        }


        // The remark block needs desc; an icon with no desc shows nothing. Both exposure events
        // are logged on every bind that shows a remark.
        if (!TextUtils.isEmpty(data.desc)) {
            ll_desc.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(data.icon)) {
                icon.setVisibility(View.VISIBLE);
                ImageLoader.with(mContext).load(data.icon).into(icon);
            } else {
                icon.setVisibility(View.GONE);
            }
            desc.setText(Html.fromHtml(data.desc));

            //备注曝光埋点
            getLogger().elementId("remark_explicit_exposure").view().enqueue();
            if (bean.isPayInfo()) {
                //支付信息曝光埋点
                getLogger().elementId("yundandai_show").view().enqueue();
            }
        } else {
            ll_desc.setVisibility(View.GONE);
        }

        // A null or empty extension list hides the block without clearing it; renderExtension
        // clears it only when there is something to draw.
        if (data.extensions != null && data.extensions.size() > 0) {
            ll_extension.setVisibility(VISIBLE);
            renderExtension(data.extensions);
        } else {
            ll_extension.setVisibility(GONE);
        }
        AppMethodBeat.o(222758);
    }

    /**
     * Views land in the parent frame, not in the row container, so they survive the removeAllViews
     * in bindData; repeated calls stack views, and a null view is ignored.
     */
    public void addExtraView(View view, ViewGroup.LayoutParams layoutParams) {
        AppMethodBeat.i(222759);
        if (null == view) {
            AppMethodBeat.o(222759);
            return;
        }
        flContainerParent.addView(view, layoutParams);
        AppMethodBeat.o(222759);
    }

    private void renderExtension(List<KeyValueExtension> extensions) {
        AppMethodBeat.i(222760);
        ll_extension.removeAllViews();
        // Marks whether a green-channel or car-follow badge has been added. The first gets a 5dp
        // top margin, later ones 2dp, plus a 12dp left indent when they have no image. For
        // example, with greenChannelCargo (with image) then carFollowInfo (no image), the first
        // gets a 5dp top margin and the second 2dp top and 12dp left. Insurance rows leave the
        // flag unchanged, and unknown types are skipped.
        boolean green_channel = false;
        for (final KeyValueExtension bean : extensions) {
            if (bean == null) {
                continue;
            }

            if ("ltlShareTruckInsuranceInfo".equals(bean.type)) {
                // Inflating with a null root drops the layout root's own layout_ attributes, so
                // this view is added with the container's default params.
                View view = ViewGroup.inflate(getContext(), R.layout.layout_key_value_extension_ltl, null);
                TextView tv_content = view.findViewById(R.id.tv_content);
                ImageView img_left_icon = view.findViewById(R.id.img_left_icon);
                ImageView img_right_icon = view.findViewById(R.id.img_right_icon);

                tv_content.setText(bean.text);
                // For this type the title field carries the left icon's image URL.
                if (!TextUtils.isEmpty(bean.title)) {
                    ImageLoader.with(getContext()).load(bean.title).into(img_left_icon);
                }

                // The right icon doubles as a tap hint, so it shows only when a schema makes the
                // row clickable.
                if (!TextUtils.isEmpty(bean.schema)) {
                    img_right_icon.setVisibility(VISIBLE);
                    view.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            AppMethodBeat.i(222755);
                            IntentUtil.start(bean.schema);
                            getLogger("ltl_driver_goodsdetail").elementId("driver_goodsdetails_insurance").tap().enqueue();
                            AppMethodBeat.o(222755);
                        }
                    });
                } else {
                    img_right_icon.setVisibility(GONE);
                }

                ll_extension.addView(view);
            } else if ("greenChannelCargo".equals(bean.type)
                    || "carFollowInfo".equals(bean.type)) {
                View view = ViewGroup.inflate(getContext(), R.layout.layout_key_value_extension_green_channel, null);
                TextView tv_content = view.findViewById(R.id.tv_content);
                ImageView img_left_icon = view.findViewById(R.id.img_left_icon);

                tv_content.setText(bean.text);

                if (!TextUtils.isEmpty(bean.image)) {
                    ImageLoader.with(getContext()).load(bean.image).into(img_left_icon);
                }

                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.MATCH_PARENT);
                if (green_channel) {
                    layoutParams.topMargin = ConvertUtil.dp2px(2.0F);
                    if (TextUtils.isEmpty(bean.image)) {
                        layoutParams.leftMargin = ConvertUtil.dp2px(12.0F);
                    }
                } else {
                    green_channel = true;
                    layoutParams.topMargin = ConvertUtil.dp2px(5.0F);
                }
                ll_extension.addView(view, layoutParams);
            }
        }
        AppMethodBeat.o(222760);
    }

    private boolean setNewDeposit(KeyValueItem keyValueItem) {
        AppMethodBeat.i(222761);
        // Matches titles containing either spelling of deposit, "订金" or "定金".
        if (!TextUtils.isEmpty(keyValueItem.title)
                && (keyValueItem.title.contains("订金") || keyValueItem.title.contains("定金"))) {
            KeyValueDepositItemView newKeyValueItemView = new KeyValueDepositItemView(getContext());
            newKeyValueItemView.bindData(keyValueItem);
            container.addView(newKeyValueItemView);
            AppMethodBeat.o(222761);
            return true;
        } else {
            AppMethodBeat.o(222761);
            return false;
        }
    }

    /**
     * 语音备注
     */
    private boolean setVoiceNote(KeyValueItem keyValueItem) {
        AppMethodBeat.i(222762);
        // Only the first extra of type auction_voice_desc is used; the item's other extras are not
        // drawn for a voice-note row.
        if (CollectionUtil.isNotEmpty(keyValueItem.extras)) {
            for (final KeyValueItem.ExtraBean extra : keyValueItem.extras) {
                if (TextUtils.equals("auction_voice_desc", extra.type)) {
                    KeyValueVoiceNoteView keyValueItemView = new KeyValueVoiceNoteView(getContext());
                    keyValueItemView.bindData(keyValueItem.title, extra.voiceTime, extra.voiceUrl);
                    container.addView(keyValueItemView);
                    AppMethodBeat.o(222762);
                    return true;
                }
            }
        }
        AppMethodBeat.o(222762);
        return false;
    }

    /**
     * 技术服务费 不直接展示
     */
    private boolean setTechnicalFee(KeyValueItem keyValueItem) {
        AppMethodBeat.i(222763);
        // Any title containing "技术服务费" is handed to the technical-fee view instead of a plain row.
        if (!TextUtils.isEmpty(keyValueItem.title) && keyValueItem.title.contains("技术服务费")) {
            KeyValueTecnicalServiceItemView technicalKeyValueItemView = new KeyValueTecnicalServiceItemView(mContext);
            technicalKeyValueItemView.bindData(keyValueItem);
            container.addView(technicalKeyValueItemView);
            AppMethodBeat.o(222763);
            return true;
        } else {
            AppMethodBeat.o(222763);
            return false;
        }
    }

    /**
     * 图片 不直接展示
     */
    private boolean setDirectImages(KeyValueItem keyValueItem) {
        AppMethodBeat.i(222764);
        if (!TextUtils.isEmpty(keyValueItem.title) && keyValueItem.title.contains("图片")) {
            KeyValueImageItemView directImageItemView = new KeyValueImageItemView(mContext);
            directImageItemView.bindData(keyValueItem);
            container.addView(directImageItemView);
            AppMethodBeat.o(222764);
            return true;
        } else {
            AppMethodBeat.o(222764);
            return false;
        }
    }

    private void drawExtra(List<KeyValueItem.ExtraBean> beans, final KeyValueItem bean, KeyValueItemView view) {
        AppMethodBeat.i(222765);
        // Each extra is checked against all four types independently, so one list can apply
        // several decorations; if two extras share a type, the later one overwrites the earlier
        // one's result.
        for (final KeyValueItem.ExtraBean item : beans) {
            // The pay-deposit hint applies only to a row titled exactly "备注" and only when the
            // extra has text; it fills the row's desc and makes the whole row tappable.
            if (TextUtils.equals("how2pay_deposit", item.type)
                    && !TextUtils.isEmpty(item.text)
                    && "备注".equals(bean.title)) {
                if (null != view) {
                    view.desc.setText(item.text);
                    view.desc.setVisibility(View.VISIBLE);
                    // Copied into a final local for the listener. An empty schema still logs the
                    // tap, and then jumpToSchema returns without navigating.
                    final String schema = item.schema;
                    view.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            AppMethodBeat.i(222756);
                            getLogger().elementId("how_to_pay_deposit").tap().enqueue();
                            jumpToSchema(schema);
                            AppMethodBeat.o(222756);
                        }
                    });
                }
            }
            if (TextUtils.equals("deposit_guarantee_tip", item.type)) {
                if (!TextUtils.isEmpty(item.image) && null != view) {
                    view.setRightImgContentIcon(item.image);
                }
            }
            if (TextUtils.equals("multiple_vehicle_icon", item.type)) {
                if (!TextUtils.isEmpty(item.image) && null != view) {
                    view.setLeftImageSource(item.image);
                }
            }
            if (TextUtils.equals("multiple_vehicle_load_processing", item.type)) {
                if (!TextUtils.isEmpty(item.text) && null != view) {
                    view.setMultipleVehicle(item.text);
                }
            }
        }
        AppMethodBeat.o(222765);
    }

    /**
     * 根据schema 跳转
     */
    private void jumpToSchema(String schema) {
        AppMethodBeat.i(222766);
        if (TextUtils.isEmpty(schema)) {
            AppMethodBeat.o(222766);
            return;
        }
        // The resolved intent is tagged with referPageName "cargo_detail" and started from this
        // view's context.
        Intent intent = XRouter.resolve(getContext(), schema).route();
        intent.putExtra("referPageName", "cargo_detail");
        getContext().startActivity(intent);
        AppMethodBeat.o(222766);
    }
}
