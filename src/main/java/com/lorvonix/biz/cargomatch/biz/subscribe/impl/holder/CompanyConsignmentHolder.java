/*
 * Shows the company-consignment card in a list by loading its layout at runtime through
 * DavinciService instead of inflating a resource. The holder starts as an empty full-width
 * RelativeLayout. When the asynchronous load succeeds, the loaded view replaces the container's
 * children and its view model is kept. setCustomData later pushes JSON into that view model and
 * fires exposure tracking for the module data first, while setData only stores the typed bean.
 */
package com.lorvonix.biz.cargomatch.biz.subscribe.impl.holder;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.google.gson.JsonElement;
import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargo.impl.common.cargo.list.model.CompanyConsignmentListBean;
import com.lorvonix.biz.cargomatch.CMModuleHelper;
import com.lorvonix.biz.cargomatch.common.list.list.OnItemShowObserver;
import com.lorvonix.biz.cargomatch.common.list.list.model.CompanyConsignmentBean;
import com.lorvonix.biz.cargomatch.util.JsonUtils;
import com.lorvonix.lib.commonbusiness.ymmbase.framework.list.RecyclerViewHolder;
import com.lorvonix.lib.commonbusiness.ymmbase.report.list.OnItemViewObserver;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.log.statistics.Ymmlog;

import io.manbang.davinci.service.DavinciService;
import io.manbang.davinci.service.engine.IViewModel;
import io.manbang.davinci.service.load.DavinciLoadCallback;
import io.manbang.davinci.service.load.ILoadResult;

public class CompanyConsignmentHolder extends RecyclerViewHolder<CompanyConsignmentBean>
        implements OnItemShowObserver
        , OnItemViewObserver {

    public static final String TAG = "CompanyConsignmentHolder";
    private ViewGroup mParentLayout;
    private CompanyConsignmentBean mItemData;
    private IViewModel mViewModel;

    public interface OnItemClickListener {
        void onClose();
    }

    /**
     * Width is the screen width in pixels from DisplayMetrics and height wraps content, so the row
     * spans the screen even before the real view arrives.
     */
    public static View createEmptyContainer(Context context) {
        RelativeLayout view = new RelativeLayout(context);
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(displayMetrics.widthPixels, ViewGroup.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(params);
        return view;
    }

    /**
     * Only the context of the passed view is used; the item view is always a fresh empty
     * container.
     */
    public CompanyConsignmentHolder(View parent) {
        super(createEmptyContainer(parent.getContext()));
        mParentLayout = (ViewGroup) getView();
        initView(parent.getContext());
    }

    protected String pageName;
    protected String tabName;


    private void initView(final Context context) {
        DavinciService service = ApiManager.getImpl(DavinciService.class);
        // The callback may arrive after setCustomData has been called; until the load succeeds,
        // mViewModel is null and custom data is not applied.
        service.loadAsyncView(context, "cargo_match",
                "cargo_hall_company_consignment", new DavinciLoadCallback() {

                    @Override
                    public void onLoadResult(ILoadResult result) {
                        if (result.isSuccess()) {
                            mViewModel = result.getViewModel();

                            // removeAllViews keeps a repeated successful load from stacking views.
                            // The new child gets a bottom margin of 18 pixels and the container a
                            // gray background. A failed load leaves the container empty.
                            mParentLayout.removeAllViews();
                            DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
                            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(displayMetrics.widthPixels, ViewGroup.LayoutParams.WRAP_CONTENT);
                            params.setMargins(0, 0, 0, 18);
                            mParentLayout.setBackgroundResource(R.color.color_f2f2f2);
                            mParentLayout.addView(result.getView(), params);
                        }
                    }
                });
    }

    @Override
    public CompanyConsignmentBean getData() {
        return mItemData;
    }

    /**
     * Needs a loaded view model: if the load has not yet succeeded or jsonData is null, only the
     * visibility is changed.
     */
    public void setCustomData(JsonElement jsonData) {
        if (mViewModel != null && jsonData != null) {
            try {
                // Gson's getAsJsonObject throws on a non-object element, so an array or primitive
                // here or in moduleData jumps to the catch, and the view model is not updated.
                if(jsonData.getAsJsonObject()!= null && jsonData.getAsJsonObject().get("moduleData") != null && jsonData.getAsJsonObject().get("moduleData").getAsJsonObject() != null){
                    CompanyConsignmentListBean companyConsignmentListBeans = JsonUtils.fromRequest(jsonData.getAsJsonObject().get("moduleData").getAsJsonObject().toString(), CompanyConsignmentListBean.class);
                    // Title exposure is tracked on every call with a non-empty titleList, so
                    // rebinding the same data tracks it again.
                    if(companyConsignmentListBeans != null && companyConsignmentListBeans.titleList != null && companyConsignmentListBeans.titleList.size() > 0){
                        CMModuleHelper.getTracker()
                                .exposure("subscribe_hall", "exposure_click_project_cargo_channel")
                                .region("resource")
                                .track();
                    }
                    if(companyConsignmentListBeans != null && companyConsignmentListBeans.cargoList != null && companyConsignmentListBeans.cargoList.size() > 0){
                        // Only the first cargo's id is reported; for example, a cargoList of three
                        // items reports cargoList[0].cargoId.
                        CompanyConsignmentListBean.CargoInfo cargoInfo = companyConsignmentListBeans.cargoList.get(0);
                        if(cargoInfo != null){
                            CMModuleHelper.getTracker()
                                    .exposure("subscribe_hall", "project_cargo_view")
                                    .region("resource")
                                    .param("cargo_id", cargoInfo.cargoId)
                                    .track();
                        }
                    }
                }


                // The whole element, not just moduleData, is passed to the view model, and only
                // after tracking.
                mViewModel.update(jsonData.getAsJsonObject());
            } catch (Exception e) {
                Ymmlog.i(TAG, "lineGuide json is invalid");
            }
        }
        // Runs whether or not the update happened.
        mParentLayout.setVisibility(View.VISIBLE);
    }


    @Override
    public void setData(CompanyConsignmentBean data) {
        super.setData(data);
        mItemData = data;
    }

    /**
     * The attach, detach and item-view callbacks of the observer interfaces do nothing in this
     * holder.
     */
    @Override
    public void onViewAttached() {

    }

    @Override
    public void onViewDettached() {

    }

    @Override
    public void onItemView() {

    }

    public void bindPageNameAndTabName(String pageName, String tabName) {
        this.pageName = pageName;
        this.tabName = tabName;
    }

}
