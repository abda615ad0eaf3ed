/*
 * Shows a detail-page row with an optional remote icon, optional HTML tip text, and a right arrow
 * that is visible only when the data carries a schema. A tap leads to one of three results. It can
 * fetch selection details over the network and show them in a dialog. It can start the schema, or
 * it can show a direct-consignor introduction. Which one depends on the schema and on extra cargo
 * info the hosting context supplies through IRefer. That info is read into a field at bind time,
 * and the click handler reuses it when a schema is present.
 */
package com.lorvonix.biz.cargo.impl.common.detail.ui.component;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvonix.biz.cargo.impl.ClientUtil;
import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargo.impl.common.detail.ui.bean.ExtraInfoBean;
import com.lorvonix.biz.cargo.impl.common.detail.ui.bean.MBIconTextComponentBean;
import com.lorvonix.biz.cargo.impl.common.detail.ui.extension.IRefer;
import com.lorvonix.biz.cargo.impl.common.detail.ui.helper.biz.DirectionCargoBizHelper;
import com.lorvonix.biz.cargo.impl.common.detail.ui.util.IntentUtil;
import com.lorvonix.biz.cargo.impl.consignor.cargo.publish.SelectionDetailDialog;
import com.lorvonix.biz.cargo.impl.consignor.cargo.publish.SelectionDetailModel;
import com.lorvonix.biz.cargomatch.common.driver.cargo.ConfigUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.YmmBizObserver;
import com.lorvonix.lib.commonbusiness.ymmbase.util.LifecycleUtils;
import com.lorvonix.lib.loader.ImageLoader;
import com.lorvonix.lib.loader.Target;

public class MBIconTextComponent extends MBComponent<MBIconTextComponentBean> {
    private ImageView logo;
    private ImageView rightArrow;
    private TextView content;
    /**
     * Holds the extra cargo info taken from the host context during bindData. While it is null, a
     * tap on a row with a schema goes straight to IntentUtil.
     */
    ExtraInfoBean extraInfo = null;

    public MBIconTextComponent(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_detail_component_icon_text;
    }

    @Override
    public void initView() {
        super.initView();
        logo = findViewById(R.id.logo);
        rightArrow = findViewById(R.id.iv_right);
        content = findViewById(R.id.content);
    }

    public void bindData(MBIconTextComponentBean data) {
        super.bindData(data);
        final MBIconTextComponentBean.Data realData = data.moduleData;
        if (realData == null) {
            return;
        }
        if (!TextUtils.isEmpty(realData.icon)) {
            logo.setVisibility(View.VISIBLE);
            // A custom Target is used instead of loading straight into the view so that, once the
            // drawable arrives, the ImageView can be resized to its intrinsic width and height.
            ImageLoader.with(mContext).load(ConfigUtil.getFileServerUrl(realData.icon))
                    .into(new Target<Drawable>(logo) {
                        @Override
                        public void onBitmapLoaded(Drawable resource) {
                            super.onBitmapLoaded(resource);
                            // The cast requires the logo's parent in the layout to be a
                            // LinearLayout.
                            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) logo.getLayoutParams();
                            layoutParams.width = resource.getIntrinsicWidth();
                            layoutParams.height = resource.getIntrinsicHeight();
                            logo.setLayoutParams(layoutParams);
                            logo.setImageDrawable(resource);
                        }
                    });
        } else {
            logo.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(realData.tips)) {
            content.setVisibility(View.VISIBLE);
            // The tips are parsed as HTML, so markup in the text renders as styled spans and not
            // as raw tags.
            content.setText(Html.fromHtml(realData.tips));
        } else {
            content.setVisibility(View.GONE);
        }
        if(mContext instanceof IRefer){
            extraInfo = ((IRefer)mContext).getExtraInfo();
        }

        // The arrow is shown when a schema exists and hidden otherwise.
        if(!TextUtils.isEmpty(realData.schema)){
            rightArrow.setVisibility(View.VISIBLE);
        } else {
            rightArrow.setVisibility(View.GONE);
        }
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The branch works like this: with a schema and extra info for a cargo that is not
                // a virtual-contact cargo, the details are fetched and shown in a dialog, and the
                // schema itself is not opened. With a schema but no such info, the schema is
                // started. With no schema, only a direct-consignor cargo gets a response.
                if (!TextUtils.isEmpty(realData.schema)) {
                    if(extraInfo != null && !extraInfo.isVirtualContactCargo()){
                        // The last two request flags can be true only on the consignor client; on
                        // any other client they are false whatever the cargo says.
                        SelectionDetailModel.SuperiorLogoRequest superiorLogoRequest = new SelectionDetailModel.SuperiorLogoRequest(extraInfo.cargoId,
                                extraInfo.securedTran,
                                extraInfo.isLongDistanceCargo(),
                                ClientUtil.isConsignorClient() && extraInfo.isLongTailInvoiceCargo(),
                                ClientUtil.isConsignorClient() && extraInfo.isStepEnterpriseCargo());
                        SelectionDetailModel.getMYBSelectionDetail(superiorLogoRequest)
                                .subscribe(new YmmBizObserver<SelectionDetailModel.SelectionDetail>(mContext) {
                                    @Override
                                    public void onBizSuccess(SelectionDetailModel.SelectionDetail bean) {
                                        // The result comes back asynchronously, so the dialog is
                                        // shown only if the hosting context is still active;
                                        // otherwise the result is dropped.
                                        if(LifecycleUtils.isActive(MBIconTextComponent.this.getContext())){
                                            new SelectionDetailDialog(mContext, bean, false).show();
                                        }
                                    }
                                });
                    }else{
                        IntentUtil.start(mContext, realData.schema);
                    }
                }else{
                    // In this branch the extra info is read from the context again at tap time
                    // instead of from the field.
                    if(mContext instanceof IRefer){
                        ExtraInfoBean extraInfoBean = ((IRefer)mContext).getExtraInfo();
                        if(extraInfoBean != null && extraInfoBean.isDirectConsignorCargo()){
                            DirectionCargoBizHelper.showIntroduction(mContext, extraInfoBean.cargoId);
                        }
                    }
                }
            }
        });
    }
}
