/*
 * Shows a bottom dialog that fetches introductory content for a cargo and builds its views from
 * the response. initViews looks up the views, and initEvent reads them, so it must run afterwards.
 * initEvent hides the page, shows a modal progress dialog and posts a request with needAds 1 and
 * the cargo id. On success it hides the progress dialog and posts the view building through a
 * handler, and the page is shown only at the end. A null response, null data or a request error
 * closes the dialog, and only the error path shows a toast. The progress dialog lives in one field
 * that showLoading and hideLoading share.
 */
package com.lorvonix.biz.cargo.impl.consignor.cargo.publish;

import android.content.Context;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mb.lib.network.response.IGsonBean;
import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargo.impl.consignor.cargo.price.BizObserver;
import com.lorvonix.biz.cargo.impl.mht.util.MhtHandler;
import com.lorvonix.biz.cargomatch.common.driver.cargo.ConfigUtil;
import com.lorvonix.lib.commonbusiness.network.BaseResponse;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.ErrorInfo;
import com.lorvonix.lib.commonbusiness.ymmbase.network.data.YmmObservables;
import com.lorvonix.lib.commonbusiness.ymmbase.ui.YmmProgressDialog;
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.LifecycleUtils;
import com.lorvonix.lib.commonbusiness.ymmbase.util.ToastUtil;
import com.lorvonix.lib.loader.ImageLoader;
import com.lorvonix.lib.network.core.Call;
import com.lorvonix.lib.network.core.ServiceManager;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * description : 一键下单 介绍
 */
public class DirectCargoIntroduceDialog extends BaseBottomDialog {
    private FrameLayout page;
    private ImageView mImgLogo;
    private TextView mTvDesc;
    private LinearLayout mLlContent;
    private Button btnOk;
    private Context mContext;
    /**
     * Progress dialog shared by showLoading and hideLoading; it is replaced only when none exists
     * or the old one is no longer showing.
     */
    private YmmProgressDialog dialog;
    /**
     * Sent as the request's cargoId; it is null when the one-argument constructor is used.
     */
    private String mCargoId;

    /**
     * Endpoint interface obtained from ServiceManager; Req is sent as the POST body.
     */
    interface Service {
        @POST("/ymm-cargo-app/directConsignor/getAdsInfo")
        Call<IntroduceResponse> getAdsInfo(@Body Req req);
    }

    public DirectCargoIntroduceDialog(Context context) {
        this(context, null);
    }

    public DirectCargoIntroduceDialog(Context context, String cargoId) {
        super(context);
        mContext = context;
        mCargoId = cargoId;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.cargo_dialog_consignor_direct_introduce;
    }

    @Override
    public void initViews() {
        page = findViewById(R.id.page);
        mImgLogo = findViewById(R.id.img_logo);
        mTvDesc = findViewById(R.id.tv_direct_desc);
        mLlContent = findViewById(R.id.ll_content);
        btnOk = findViewById(R.id.btn_ok);
    }

    private void showLoading() {
        // Nothing is shown when the context is no longer active, so no dialog is attached to a
        // finished screen.
        if (LifecycleUtils.isActive(mContext)) {
            if (null == dialog || !dialog.isShowing()) {
                dialog = new YmmProgressDialog(mContext);
                dialog.setCancelable(false);
                // Not cancelable, so the user cannot back out while the request is in flight; only
                // hideLoading or a finished context ends it.
                dialog.setMessage("加载中");
            }
            dialog.show();
        }
    }

    private void hideLoading() {
        if (LifecycleUtils.isActive(mContext)) {
            // If the context has become inactive, dismiss is skipped and the progress dialog is
            // left as it is.
            if (null != dialog && dialog.isShowing()) {
                dialog.dismiss();
            }
        }
    }

    @Override
    public void initEvent() {
        // The page stays hidden until every view has been filled, so partly built content is never
        // visible.
        page.setVisibility(View.GONE);
        showLoading();
        // Every request uses needAds 1, and callbacks are delivered on the main thread.
        YmmObservables.of(ServiceManager.getService(DirectCargoIntroduceDialog.Service.class).getAdsInfo(new Req(1, mCargoId)))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BizObserver<IntroduceResponse>(mContext) {
                    @Override
                    public void onCargoSuccess(IntroduceResponse res) {
                        hideLoading();
                        // A missing payload closes the dialog without a toast, unlike the error
                        // path.
                        if (null == res || null == res.data) {
                            dismiss();
                            return;
                        }
                        // View building is posted through a new MhtHandlerImp whose handle method
                        // is empty, so only the posted Runnable does any work.
                        new MhtHandlerImp(mContext).post(new Runnable() {
                            @Override
                            public void run() {
                                // title is used as a file path: it is resolved with
                                // ConfigUtil.getFileServerUrl and loaded as the logo image, and an
                                // empty title hides the logo.
                                if (TextUtils.isEmpty(res.data.title)) {
                                    mImgLogo.setVisibility(View.GONE);
                                } else {
                                    ImageLoader.with(mContext).load(ConfigUtil.getFileServerUrl(res.data.title))
                                            .into(mImgLogo);
                                }
                                if (TextUtils.isEmpty(res.data.description)) {
                                    mTvDesc.setVisibility(View.GONE);
                                } else {
                                    mTvDesc.setText(res.data.description);
                                }
                                // Each item with a non-empty subTitle becomes one inflated row. An
                                // item whose subTitle is empty is skipped together with its
                                // descriptions. For example, items ("A", [x, y]) and ("", [z])
                                // produce one row with two description lines.
                                if (CollectionUtil.isNotEmpty(res.data.adsInfoItemList)) {
                                    for (IntroduceResponse.DataBean.AdsInfoItemListBean itemListBean : res.data.adsInfoItemList) {
                                        if (TextUtils.isEmpty(itemListBean.subTitle)) {
                                            continue;
                                        }
                                        // With a null root, the item layout's own layout_
                                        // attributes are not applied, and addView gives it
                                        // mLlContent's default params.
                                        View view = LayoutInflater.from(mContext).inflate(R.layout.cargo_dialog_consignor_direct_item, null);
                                        TextView tv_sub_title = view.findViewById(R.id.tv_sub_title);
                                        tv_sub_title.setText(itemListBean.subTitle);

                                        if (CollectionUtil.isNotEmpty(itemListBean.description)) {
                                            for (String item : itemListBean.description) {
                                                // Each description string gets its own inflated line
                                                // inside the row's item_desc_content container.
                                                View desc = LayoutInflater.from(mContext).inflate(R.layout.cargo_dialog_consignor_direct_item_desc, null);
                                                TextView tv_desc = desc.findViewById(R.id.tv_direct_desc);
                                                tv_desc.setText(item);
                                                LinearLayout ll = view.findViewById(R.id.item_desc_content);
                                                ll.addView(desc);
                                            }
                                        }
                                        mLlContent.addView(view);
                                    }
                                }
                                // Visibility is set in both branches, so the button shows only
                                // when buttonDesc has text.
                                if (TextUtils.isEmpty(res.data.buttonDesc)) {
                                    btnOk.setVisibility(View.GONE);
                                } else {
                                    btnOk.setVisibility(View.VISIBLE);
                                    btnOk.setText(res.data.buttonDesc);
                                }
                                page.setVisibility(View.VISIBLE);
                            }
                        });
                    }

                    @Override
                    protected void onCargoError(ErrorInfo errorInfo) {
                        hideLoading();
                        ToastUtil.newToast(mContext, getUiErrorMsg(errorInfo)).show();
                        dismiss();
                    }
                });
        // The listener is attached right after subscribing, before any result arrives; the button
        // only closes the dialog.
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Request body; here needAds is always 1 and cargoId may be null.
     */
    private static class Req implements IGsonBean {
        public Req(int needAds) {
            this.needAds = needAds;
        }

        public Req(int needAds, String cargoId) {
            this.needAds = needAds;
            this.cargoId = cargoId;
        }

        public int needAds;

        public String cargoId;
    }

    public static class IntroduceResponse extends BaseResponse {

        public DataBean data;

        /**
         * Response payload: title holds an image file path rather than display text, and
         * description fills the text under the logo.
         */
        public static class DataBean implements IGsonBean {

            public String title;
            public String description;
            public String buttonDesc;
            public String adsTabUrl;
            public List<AdsInfoItemListBean> adsInfoItemList;

            public static class AdsInfoItemListBean implements IGsonBean {

                public String subTitle;
                /**
                 * Each string becomes one line under its subTitle row.
                 */
                public List<String> description;
            }
        }
    }

    /**
     * Handler used only for its post queue; handle ignores every message.
     */
    public static class MhtHandlerImp extends MhtHandler<Context> {

        public MhtHandlerImp(Context activity) {
            super(activity);
        }

        @Override
        public void handle(Context activity, Message msg) {
        }
    }
}
