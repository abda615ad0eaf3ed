/*
 * Shows a bottom dialog whose content comes from the server for a code. initViews finds the views
 * and wires the OK button to close the dialog. initEvent posts the code as bizCode and, on the
 * main thread, passes the answer to bindData. bindData fills the title, line, logo and button,
 * then builds one inflated block per item with one inflated row per description line. Subclasses
 * keep this flow and change only the code and the three layout resources.
 */
package com.lorvonix.biz.cargo.impl.consignor.cargo.publish;

import android.content.Context;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.annotations.SerializedName;
import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargo.impl.consignor.cargo.price.BizObserver;
import com.lorvonix.lib.commonbusiness.network.BaseResponse;
import com.lorvonix.lib.commonbusiness.ymmbase.network.data.AppendableMap;
import com.lorvonix.lib.commonbusiness.ymmbase.network.data.YmmObservables;
import com.lorvonix.lib.commonbusiness.ymmbase.restful.bean.IGsonBean;
import com.lorvonix.lib.loader.ImageLoader;
import com.lorvonix.lib.network.core.Call;
import com.lorvonix.lib.network.core.ServiceManager;

import java.util.List;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The introduction of a cargo guarantee, the deposit guarantee unless a code names another: a
 * title, a logo, a line, and blocks of a subtitle with its lines, as the server gives them for the
 * code (bizCode).
 */
public class DepositDialog extends BaseBottomDialog {
    public static final String DEFAULT_CODE = "deposit";

    /**
     * This code is sent as bizCode, so it decides which content the server returns.
     */
    private final String mCode;
    private ImageView mImgLogo;
    private TextView mTitle;
    private TextView mDesc;
    private ViewGroup mContent;
    private TextView mBtnOk;

    public DepositDialog(Context context) {
        this(context, DEFAULT_CODE);
    }

    public DepositDialog(Context context, String code) {
        super(context);
        mCode = code;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.cargo_dialog_deposit_introduce;
    }

    /**
     * A subclass's item layout must contain tv_sub_title, img_sub_title and item_desc_content,
     * because bindData looks these up in every block.
     */
    protected int getItemLayoutRes() {
        return R.layout.cargo_dialog_deposit_item;
    }

    /**
     * A subclass's line layout must contain tv_direct_desc, because every line's text is set
     * there.
     */
    protected int getItemDescLayoutRes() {
        return R.layout.cargo_dialog_deposit_item_desc;
    }

    @Override
    public void initViews() {
        mImgLogo = findViewById(R.id.img_logo);
        mTitle = findViewById(R.id.title);
        mDesc = findViewById(R.id.tv_direct_desc);
        mContent = findViewById(R.id.ll_content);
        mBtnOk = findViewById(R.id.btn_ok);
        mBtnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    public void initEvent() {
        // The request body holds only the code, for example {"bizCode": "deposit"} when the
        // one-argument constructor is used.
        Map<String, Object> body = new AppendableMap(new ArrayMap<>()).append("bizCode", mCode);
        YmmObservables.of(ServiceManager.getService(Service.class).bottomAdsDialog(body))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BizObserver<DepositResponse>(getContext()) {
                    @Override
                    public void onCargoSuccess(DepositResponse response) {
                        // If the dialog was closed before the answer came, nothing is bound. A
                        // null data field is ignored in the same way.
                        if (response.data != null && isShowing()) {
                            bindData(response.data);
                        }
                    }
                });
    }

    private void bindData(DepositResponse.DataBean data) {
        // Title and line are set even when they are null. The logo and button text below change
        // only when the server sends a non-empty value, so the layout's own image and label stay
        // otherwise.
        mTitle.setText(data.title);
        mDesc.setText(data.desc);
        if (!TextUtils.isEmpty(data.logo)) {
            ImageLoader.with(getContext()).load(data.logo).into(mImgLogo);
        }
        if (!TextUtils.isEmpty(data.buttonDesc)) {
            mBtnOk.setText(data.buttonDesc);
        }
        // Existing blocks are cleared first, so binding a second time does not add the blocks
        // twice.
        mContent.removeAllViews();
        // With no item list, the dialog shows only the header and button.
        if (data.adsInfoItemList == null) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (DepositResponse.AdsInfoItem item : data.adsInfoItemList) {
            // The block is inflated against mContent so it gets that parent's layout params, but
            // it is not attached yet; it is added only after its lines are filled.
            View itemView = inflater.inflate(getItemLayoutRes(), mContent, false);
            ((TextView) itemView.findViewById(R.id.tv_sub_title)).setText(item.subTitle);
            if (!TextUtils.isEmpty(item.icon)) {
                ImageLoader.with(getContext()).load(item.icon).into((ImageView) itemView.findViewById(R.id.img_sub_title));
            }
            ViewGroup descContent = itemView.findViewById(R.id.item_desc_content);
            // A block with no description list keeps an empty line container. For example, items
            // with 3 lines and then 0 lines give two blocks: the first holds 3 rows, the second
            // none.
            if (item.description != null) {
                for (String line : item.description) {
                    View descView = inflater.inflate(getItemDescLayoutRes(), descContent, false);
                    ((TextView) descView.findViewById(R.id.tv_direct_desc)).setText(line);
                    descContent.addView(descView);
                }
            }
            mContent.addView(itemView);
        }
    }

    interface Service {
        /**
         * POST to this path; the body is the bizCode map built in initEvent.
         */
        @POST("/cargo-detail/ads/bottomAdsDialog")
        Call<DepositResponse> bottomAdsDialog(@Body Map<String, Object> body);
    }

    public static class DepositResponse extends BaseResponse {
        @SerializedName("data")
        public DataBean data;

        public static class DataBean implements IGsonBean {
            @SerializedName("title")
            public String title;
            @SerializedName("logo")
            public String logo;
            @SerializedName("desc")
            public String desc;
            @SerializedName("buttonDesc")
            public String buttonDesc;
            @SerializedName("adsInfoItemList")
            public List<AdsInfoItem> adsInfoItemList;
        }

        public static class AdsInfoItem implements IGsonBean {
            @SerializedName("subTitle")
            public String subTitle;
            @SerializedName("icon")
            public String icon;
            @SerializedName("description")
            public List<String> description;
        }
    }
}
