/*
 * Shows a tappable advertisement image on the cargo detail page and logs events tied to the bean's
 * ad type and bizModuleName. bindData loads the image, installs the click handler and then logs an
 * exposure. clickLog runs at the start of every tap, before any navigation or dialog. The bound
 * bean is kept in mData so that onDetachedFromWindow can log a detach-time event for one module
 * name.
 */
package com.lorvonix.biz.cargo.impl.common.detail.ui.component;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargo.impl.common.detail.ui.bean.ExtraInfoBean;
import com.lorvonix.biz.cargo.impl.common.detail.ui.bean.MBImageAdvertisementComponentBean;
import com.lorvonix.biz.cargo.impl.common.detail.ui.extension.IRefer;
import com.lorvonix.biz.cargo.impl.common.detail.ui.helper.biz.DirectionCargoBizHelper;
import com.lorvonix.biz.cargo.impl.common.detail.ui.util.IntentUtil;
import com.lorvonix.biz.cargo.impl.common.detail.ui.view.favorableConsignorViewDialog;
import com.lorvonix.biz.cargo.impl.consignor.cargo.publish.BidDepositDialog;
import com.lorvonix.biz.cargo.impl.consignor.cargo.publish.DepositDialog;
import com.lorvonix.biz.cargomatch.common.driver.cargo.ConfigUtil;
import com.lorvonix.lib.account.AccountService;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.loader.ImageLoader;

public class MBImageAdvertisementComponent extends MBComponent<MBImageAdvertisementComponentBean> {
    private ImageView imageView;
    /**
     * Last bean bound with non-null moduleData; only onDetachedFromWindow reads it, and that
     * method does nothing while it is null.
     */
    private MBImageAdvertisementComponentBean mData;

    public MBImageAdvertisementComponent(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_detail_component_image;
    }

    @Override
    public void initView() {
        super.initView();
        imageView = findViewById(R.id.image);
    }

    public void bindData(final MBImageAdvertisementComponentBean data) {
        super.bindData(data);
        // A null bean or null moduleData returns before mData is set, before a listener is
        // installed and before the exposure log, so the state from any earlier bind is kept.
        if (data == null || data.moduleData == null) return;

        mData=data;
        // With an empty url no request is made, and whatever drawable the view already holds stays
        // in place.
        if(!TextUtils.isEmpty(data.moduleData.url)) {
            ImageLoader.with(mContext).load(ConfigUtil.getFileServerUrl(data.moduleData.url))
                    .into(imageView);
        }
        // The listener is set on the image view only, not on the whole component.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickLog(data);
                // Taps are routed in order. A non-empty schemaUrl always wins. If there is none, a
                // direct-consignor cargo shows its introduction and stops there. Otherwise a
                // non-empty code picks a dialog, and an empty code does nothing beyond the click
                // log.
                if (!TextUtils.isEmpty(data.moduleData.schemaUrl)) {
                    IntentUtil.start(mContext, data.moduleData.schemaUrl);
                }else{
                    if(mContext instanceof IRefer){
                        ExtraInfoBean extraInfoBean = ((IRefer)mContext).getExtraInfo();
                        if(extraInfoBean != null && extraInfoBean.isDirectConsignorCargo()){
                            DirectionCargoBizHelper.showIntroduction(mContext, extraInfoBean.cargoId);
                            return;
                        }
                    }
                    if (!TextUtils.isEmpty(data.moduleData.code)) {
                        // The code chooses the dialog: a match with BidDepositDialog.dialogCode
                        // shows the bid deposit dialog, and "auction" logs a tap and shows
                        // favorableConsignorViewDialog. Any other code is handed to DepositDialog;
                        // for example, code "X" builds DepositDialog(getContext(), "X").
                        if(BidDepositDialog.dialogCode.equals(data.moduleData.code)){
                            BidDepositDialog bidDepositDialog = new BidDepositDialog(getContext());
                            bidDepositDialog.show();
                        }else if ("auction".equals( data.moduleData.code)) {
                            getLogger()
                                    .elementId("click_auct_BrandInfo")
                                    .tap().enqueue();
                            favorableConsignorViewDialog favorableConsignorViewDialog = new favorableConsignorViewDialog(getContext());
                            favorableConsignorViewDialog.show();
                        } else{
                            DepositDialog dialog = new DepositDialog(getContext(), data.moduleData.code);
                            dialog.show();
                        }

                    }
                }
            }
        });
        // The exposure is logged on every bind that gets past the null check, so binding the same
        // data twice logs it twice.
        viewLog(data);
    }

    private void viewLog(MBImageAdvertisementComponentBean data){
        if(data == null) return;
        // The advance-pay and insurance checks exclude each other, so when both are true only
        // advance-pay is logged. The auction and bizModuleName checks that follow are independent,
        // so one bind can send several events.
        if(data.isAdvancePayAdvert()){
            getLogger().elementId("calm_detail_show")
                    .view().enqueue();
        }else if(data.isInsuranceAdvert()){
            getLogger().elementId("free_insurance_view")
                    .view().enqueue();
        }
        if (data.isAuction_advert()){
            getLogger().elementId("auct_BrandInfo").view().enqueue();
        }
        if("short_distance_show_insurance".equals(data.bizModuleName)){
            getLogger("ShortDistance_CargoDetail")
                    .elementId("ShortD_CargoDetail_insurance")
                    .view().enqueue();
        }
        if("platform_deposit_present_insurance_advert".equals(data.bizModuleName)){
            getLogger()
                    .elementId("allround_guarantee_exposure")
                    .view()
                    .enqueue();
        }
        if("way_bill_loan_advert_info".equals(data.bizModuleName)){
            getLogger()
                    .elementId("freight_prepaid_exposure")
                    .view()
                    .enqueue();
        }
        if("equity_guide_advert".equals(data.bizModuleName)){
            getLogger()
                    .elementId("priority_banner_show")
                    .view()
                    .enqueue();
        }
        // This module logs an element page view under Source_details_page instead of an element
        // id.
        if("direct_project_cargo_image_advert".equals(data.bizModuleName)){
            getLogger("Source_details_page")
                    .elementPageView()
                    .view()
                    .enqueue();
        }
    }

    private void clickLog(MBImageAdvertisementComponentBean data){
        if(data == null) return;
        // When the host context supplies extra info, every tap also logs a dealPic event with the
        // cargo id, in addition to the type-specific events below.
        if(mContext instanceof IRefer) {
            ExtraInfoBean extraInfo = ((IRefer) mContext).getExtraInfo();
            if(extraInfo != null) {
                getLogger("Manhattan_DriverCargoDetail")
                        .elementId("Manhattan_cargoDetail_dealPic")
                        .param("cargo_id", extraInfo.cargoId)
                        .tap().enqueue();
            }
        }
        if(data.isAdvancePayAdvert()){
            getLogger().elementId("calm_detail_click")
                    .tap().enqueue();
        }else if(data.isInsuranceAdvert()){
            getLogger().elementId("free_insurance_detail_click")
                    .tap().enqueue();
        }

        if("short_distance_show_insurance".equals(data.bizModuleName)){
            getLogger("ShortDistance_CargoDetail")
                    .elementId("ShortD_CargoDetail_Insurance_btn")
                    .tap().enqueue();
        }
        if("platform_deposit_present_insurance_advert".equals(data.bizModuleName)){
            getLogger()
                    .elementId("allround_guarantee_click")
                    .tap()
                    .enqueue();
        }
        if("way_bill_loan_advert_info".equals(data.bizModuleName)){
            getLogger()
                    .elementId("freight_prepaid_click")
                    .tap()
                    .enqueue();
        }
        if("equity_guide_advert".equals(data.bizModuleName)){
            getLogger()
                    .elementId("priority_banner_click")
                    .tap()
                    .enqueue();
        }
        if("direct_project_cargo_image_advert".equals(data.bizModuleName)){
            // The click time is in epoch milliseconds, and the operator is the current user id
            // from the AccountService implementation resolved through ApiManager.
            getLogger("Source_details_page")
                    .elementId("Click_on_the_top_banner")
                    .param("Click_time",System.currentTimeMillis())
                    .param("operator", ApiManager.getImpl(AccountService.class).getUserId())
                    .tap()
                    .enqueue();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // A component that never got a valid bind logs nothing on detach.
        if(mData == null) return;

        // Only this module name logs on detach, as a view event, each time the component leaves
        // its window.
        if("direct_project_cargo_image_advert".equals(mData.bizModuleName)){
            getLogger("Source_details_page")
                    .elementId("pageview_stay_duration")
                    .view()
                    .enqueue();
        }
    }
}
