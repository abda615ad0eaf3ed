/*
 * Bottom-sheet dialog that explains a favourable-consignor offer in two blocks filled from a
 * server response. initViews looks up the views, logs an exposure and sets the bottom button to
 * log a tap and dismiss. initEvent then calls bindData, which posts bizCode CODE to the
 * bottomAdsDialog endpoint and fills the blocks on the main thread. The first list entry feeds the
 * consignor block and the second the platform-protection block. A progress dialog held in the
 * dialog field can be shown and hidden around the request; both the no-data and the error paths
 * hide it.
 */
package com.lorvonix.biz.cargo.impl.common.detail.ui.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargo.impl.consignor.cargo.price.BizObserver;
import com.lorvonix.biz.cargo.impl.consignor.cargo.publish.BaseBottomDialog;
import com.lorvonix.biz.cargo.impl.consignor.cargo.publish.DepositDialog;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.ErrorInfo;
import com.lorvonix.lib.commonbusiness.ymmbase.network.data.AppendableMap;
import com.lorvonix.lib.commonbusiness.ymmbase.network.data.YmmObservables;
import com.lorvonix.lib.commonbusiness.ymmbase.ui.YmmProgressDialog;
import com.lorvonix.lib.commonbusiness.ymmbase.util.AppClientUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.LifecycleUtils;
import com.lorvonix.lib.commonbusiness.ymmbase.util.YmmLogger;
import com.lorvonix.lib.loader.ImageLoader;
import com.lorvonix.lib.network.core.Call;
import com.lorvonix.lib.network.core.ServiceManager;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.POST;

public class favorableConsignorViewDialog extends BaseBottomDialog {

    /**
     * Context given at construction, used for the progress dialog, the lifecycle checks and the
     * request observer.
     */
    private Context mContext;
    public ImageView oneHandConsignorIcon;
    public TextView oneHandConsignorSubTitle;
    public TextView oneHandConsignorDescription;

    public ImageView platformProtectIcon;
    public TextView platformProtectSubTitle;
    public TextView platformProtectDescriptionOne;
    public TextView platformProtectDescriptionTwo;

    public FrameLayout bottomLayout;
    public TextView buttonDesc;
    /**
     * Progress dialog shared by showLoading and hideLoading; replaced with a new one whenever it
     * is not showing.
     */
    protected YmmProgressDialog dialog;
    /**
     * Sent as the bizCode value in the request body that bindData builds.
     */
    public final static String CODE = "auction";

    public favorableConsignorViewDialog(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.favorable_consignor;
    }


    @Override
    public void initViews() {
        // The exposure is logged as soon as the views are set up, before any data arrives.
        YmmLogger.commonLog().page("cargo_detail_new").elementId("popup_auct_BrandInfo").view().enqueue();
        oneHandConsignorIcon = findViewById(R.id.one_hand_consignor_icon);
        oneHandConsignorSubTitle = findViewById(R.id.one_hand_consignor_subTitle);
        oneHandConsignorDescription = findViewById(R.id.one_hand_consignor_description);

        platformProtectIcon = findViewById(R.id.platform_protect_icon);
        platformProtectSubTitle = findViewById(R.id.platform_protect_subTitle);
        platformProtectDescriptionOne = findViewById(R.id.platform_protect_description_one);
        platformProtectDescriptionTwo = findViewById(R.id.platform_protect_description_two);

        bottomLayout = findViewById(R.id.close_button);
        buttonDesc = findViewById(R.id.button_desc);

        bottomLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                YmmLogger.commonLog().page("cargo_detail_new").elementId("close_auct_BrandInfo").tap().enqueue();
                dismiss();
            }
        });

        // The button background depends on the app client; if neither check matches, the layout's
        // own background stays.
        if (AppClientUtil.isYMMApp()) {
            bottomLayout.setBackgroundResource(R.drawable.bg_color_fa871e_radius_4);
        } else if (AppClientUtil.isHCBApp()) {
            bottomLayout.setBackgroundResource(R.drawable.bg_color_358ff3_radius_4);
        }

    }

    /**
     * 显示加载框
     */
    protected void showLoading() {
        // Nothing is shown when LifecycleUtils reports the context as inactive.
        if (!LifecycleUtils.isActive(mContext)) {
            return;
        }
        // A dialog that is already showing is kept and shown again; otherwise a new non-cancelable
        // one is built.
        if (null == dialog || !dialog.isShowing()) {
            dialog = new YmmProgressDialog(mContext);
            dialog.setCancelable(false);
            dialog.setMessage("加载中");
        }
        dialog.show();
    }

    /**
     * 隐藏加载框
     */
    protected void hideLoading() {
        if (!LifecycleUtils.isActive(mContext)) {
            return;
        }
        // Only a dialog that is currently showing gets dismissed.
        if (null == dialog || !dialog.isShowing()) {
            return;
        }
        dialog.dismiss();
    }

    @Override
    public void initEvent() {
        bindData();
    }

    public void bindData() {
        final Service service = ServiceManager.getService(Service.class);
        Map<String, Object> append = new AppendableMap(new ArrayMap<>()).append("bizCode", CODE);
        // Results are observed on the main thread because the callbacks below update views
        // directly.
        YmmObservables.of(service.bottomAdsDialog(append)).observeOn(AndroidSchedulers.mainThread()).subscribe(new BizObserver<DepositDialog.DepositResponse>(mContext) {
            @Override
            public void onCargoSuccess(DepositDialog.DepositResponse response) {
                // Without data only the loading dialog is hidden, and the views keep their layout
                // defaults.
                if (response.data == null) {
                    favorableConsignorViewDialog.this.hideLoading();
                    return;
                }
                DepositDialog.DepositResponse.DataBean data = response.data;

                // Expects at least two adsInfoItemList entries, the first with one description and
                // the second with two.
                oneHandConsignorSubTitle.setText(data.adsInfoItemList.get(0).subTitle);
                oneHandConsignorDescription.setText(data.adsInfoItemList.get(0).description.get(0));

                platformProtectSubTitle.setText(data.adsInfoItemList.get(1).subTitle);
                platformProtectDescriptionOne.setText(data.adsInfoItemList.get(1).description.get(0));
                platformProtectDescriptionTwo.setText(data.adsInfoItemList.get(1).description.get(1));

                // Icons load only when a URL is given; otherwise the layout's image stays.
                if (!TextUtils.isEmpty(data.adsInfoItemList.get(0).icon)) {
                    ImageLoader.with(favorableConsignorViewDialog.this.getContext()).load(data.adsInfoItemList.get(0).icon).into(oneHandConsignorIcon);
                }
                if (!TextUtils.isEmpty(data.adsInfoItemList.get(1).icon)) {
                    ImageLoader.with(favorableConsignorViewDialog.this.getContext()).load(data.adsInfoItemList.get(1).icon).into(platformProtectIcon);
                }

                buttonDesc.setText(data.buttonDesc);
            }

            @Override
            protected void onCargoError(ErrorInfo errorInfo) {
                // On failure only the loading dialog is hidden, and the views are left as laid
                // out.
                favorableConsignorViewDialog.this.hideLoading();
            }
        });
    }

    /**
     * Request definition for the network layer: a POST whose body is the map built in bindData.
     */
    interface Service {
        @POST("/cargo-detail/ads/bottomAdsDialog")
        Call<DepositDialog.DepositResponse> bottomAdsDialog(@Body Map<String, Object> body);
    }
}
