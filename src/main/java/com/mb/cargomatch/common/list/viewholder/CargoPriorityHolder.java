/*
 * Shows a priority-cargo reminder card whose content is a Davinci template loaded asynchronously
 * into a screen-wide container. setData copies the bound bean into the template's view model when
 * one exists. For uploadStatus 2 and 4 it instead puts a PriorityTopView in the container and
 * posts a CargoPriorityTopEvent. Template buttons call the reminder services or route to the
 * bean's URL, and their results reach the list through OnItemClickListener and EventBus.
 */
package com.mb.cargomatch.common.list.viewholder;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mb.cargomatch.biz.search.calllog.utils.NewTrackerTestUtil;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.bean.PriorityCargoReminderRequest;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.bean.PriorityCargoRequest;
import com.lorvonix.biz.cargomatch.CMModuleHelper;
import com.lorvonix.biz.cargomatch.common.list.list.OnItemShowObserver;
import com.lorvonix.biz.cargomatch.common.list.list.model.CargoPriorityBean;
import com.lorvonix.biz.cargomatch.common.list.list.model.CargoService;
import com.mb.cargomatch.common.list.list.search.FindGoodsPresenter;
import com.lorvonix.biz.cargo.impl.bean.CargoPriorityEvent;
import com.mb.cargomatch.common.ui.widgets.PriorityTopView;
import com.lorvonix.lib.commonbusiness.network.BaseResponse;
import com.lorvonix.lib.commonbusiness.ymmbase.framework.list.RecyclerViewHolder;
import com.lorvonix.lib.commonbusiness.ymmbase.report.list.OnItemViewObserver;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.log.statistics.Ymmlog;
import com.lorvonix.lib.network.core.Call;
import com.lorvonix.lib.network.core.Callback;
import com.lorvonix.lib.network.core.Response;
import com.lorvonix.lib.network.core.ServiceManager;
import com.lorvonix.lib.xavier.XRouter;

import io.manbang.davinci.service.DavinciService;
import io.manbang.davinci.service.action.ActionType;
import io.manbang.davinci.service.action.ExecutorChain;
import io.manbang.davinci.service.action.IActionEventChainProxy;
import io.manbang.davinci.service.engine.IViewModel;
import io.manbang.davinci.service.load.DavinciLoadCallback;
import io.manbang.davinci.service.load.ILoadResult;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class CargoPriorityHolder extends RecyclerViewHolder<CargoPriorityBean> implements OnItemShowObserver, OnItemViewObserver {

    public static boolean NEED_RRSFRESH = false;

    private ViewGroup mParentLayout;
    private IViewModel mViewModel;
    private View mTemplateView;
    private CargoPriorityBean mItemData;
    protected String pageName;
    protected String tabName;
    /**
     * Receives close and button results; each call site checks it for null, so with no listener
     * the results go nowhere.
     */
    private OnItemClickListener onItemCloseListener;

    public final static String TAG = "CargoPriorityHolder";

    /**
     * Screen-width, wrap-height RelativeLayout that stays empty until the template loads or
     * setData adds a PriorityTopView.
     */
    public static View createEmptyContainer(Context context){
        RelativeLayout container = new RelativeLayout(context);
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        ViewGroup.LayoutParams containerLp =
                new RelativeLayout.LayoutParams(dm.widthPixels, RelativeLayout.LayoutParams.WRAP_CONTENT);
        container.setLayoutParams(containerLp);
        return container;
    }

    /**
     * itemView supplies only its context; the holder's item view is the new container.
     */
    public CargoPriorityHolder(View itemView) {
        super(createEmptyContainer(itemView.getContext()));
        mParentLayout = (ViewGroup) getView();
        initView(itemView.getContext());
    }

    private void initView(Context context) {
        DavinciService davinciService = ApiManager.getImpl(DavinciService.class);
        // A failed load returns early with no retry, leaving the container empty while setData
        // keeps storing mItemData without a model.
        davinciService.loadAsyncView(context, "cargo_match", "cargomatch_priority_cargo_match", new DavinciLoadCallback() {
            @Override
            public void onLoadResult(ILoadResult result) {
                if(!result.isSuccess()){
                    return;
                }
                mViewModel = result.getViewModel();
                // Clears the container before adding the template, so the template becomes its
                // only child.
                mParentLayout.removeAllViews();
                DisplayMetrics dm = context.getResources().getDisplayMetrics();
                ViewGroup.LayoutParams containerLp =
                        new ViewGroup.LayoutParams(dm.widthPixels, ViewGroup.LayoutParams.WRAP_CONTENT);
                mTemplateView = result.getView();
                mParentLayout.addView(mTemplateView, containerLp);
                // Each handler reads mItemData when clicked, so it acts on whichever bean is bound
                // at that moment, not the one bound when the template loaded.
                mViewModel.registerNativeActionEvent("id_close", ActionType.TYPE_CLICK, new IActionEventChainProxy() {
                    @Override
                    public void execute(View view, Map<String, Object> map, ExecutorChain executorChain) {
                        CMModuleHelper.getTracker()
                                .tap(pageName, "prompt_close")
                                .param("from_which_prompt", mItemData.uploadStatus)
                                .track();
                        if(onItemCloseListener != null){
                            onItemCloseListener.onClose();
                        }
                    }
                });
                mViewModel.registerNativeActionEvent("id_option", ActionType.TYPE_CLICK, new IActionEventChainProxy() {
                    @Override
                    public void execute(View view, Map<String, Object> map, ExecutorChain executorChain) {
                        CMModuleHelper.getTracker()
                                .tap(pageName, "prompt_button_click")
                                .param("from_which_prompt", mItemData.uploadStatus)
                                .track();
                        // Statuses -1, 0 and 1 request the reminder; 4 opens the bean's jumpUrl;
                        // any other status only records the tap.
                        switch (mItemData.uploadStatus) {
                            case -1:
                            case 0:
                            case 1:
                                openReminder();
                                break;
                            case 4:
                                XRouter.resolve(context, Uri.parse(mItemData.jumpUrl)).start(context);
                                break;
                        }
                    }
                });
                mViewModel.registerNativeActionEvent("id_notice", ActionType.TYPE_CLICK, new IActionEventChainProxy() {
                    @Override
                    public void execute(View view, Map<String, Object> map, ExecutorChain executorChain) {
                        CMModuleHelper.getTracker()
                                .tap(pageName, "no_reminder_today")
                                .param("from_which_prompt", mItemData.uploadStatus)
                                .track();
                        noReminder();
                    }
                });

                // Statuses 2 and 4 are not replayed, because setData would then swap the template
                // for a PriorityTopView and post another CargoPriorityTopEvent.
                if (mItemData != null && mItemData.uploadStatus != 2 && mItemData.uploadStatus != 4) {
                    setData(mItemData);
                }
            }
        });
    }


    /**
     * Sends the bean's start cities, start address and end cities with a fixed source tag. Only a
     * non-null successful response calls onItemButtonClick and posts a CargoPriorityEvent on the
     * default EventBus; failures and unsuccessful responses change nothing.
     */
    protected void openReminder() {
        CargoService service = ServiceManager.getService(FindGoodsPresenter.getCargoConfig(), CargoService.class);
        PriorityCargoRequest request = new PriorityCargoRequest(mItemData.startCityIds, mItemData.startAddress, mItemData.endCityIds, "prior_grab_search_list_card");
        service.cargoPriorityOpenReminder(request).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                if(response != null && response.isSuccessful()){
                    if(onItemCloseListener != null){
                        onItemCloseListener.onItemButtonClick();
                    }
                    EventBus.getDefault().post(new CargoPriorityEvent());
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable e) {

            }
        });
    }

    /**
     * Sends an empty request; a successful response calls onClose, the same path the close button
     * uses.
     */
    protected void noReminder(){
        CargoService service = ServiceManager.getService(FindGoodsPresenter.getCargoConfig(), CargoService.class);
        PriorityCargoReminderRequest request = new PriorityCargoReminderRequest();
        service.cargoPriorityNoReminder(request).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                if(response != null && response.isSuccessful()){
                    if(onItemCloseListener != null){
                        onItemCloseListener.onClose();
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable e) {

            }
        });
    }

    @Override
    public void setData(CargoPriorityBean data) {
        // The three visibility flags are derived before serialization so they reach the template
        // in the JSON; for example, an empty routeMsg sets routeMsgIsShow to false.
        data.buttonCaptionIsShow = !TextUtils.isEmpty(data.buttonCaption);
        data.routeMsgIsShow = !TextUtils.isEmpty(data.routeMsg);
        data.routeCaptionIsShow = !TextUtils.isEmpty(data.routeCaption);
        this.mItemData = data;
        // Data reaches the template only once its model exists. onLoadResult pushes the bound
        // mItemData when it completes.
        if(mViewModel != null) {
            if (mItemData != null) {
                String json = new Gson().toJson(mItemData);
                try {
                    // A bean that does not parse to a JSON object is logged and skipped, so the
                    // template keeps showing the previous data.
                    JsonObject jsonObject = (JsonObject) new JsonParser().parse(json);
                    mViewModel.update(jsonObject);
                } catch (Exception e) {
                    Ymmlog.i(TAG, "lineGuide json is invalid");
                }
            }
        }
        mParentLayout.setVisibility(View.VISIBLE);
        // Puts the template back when it is not a child of the container, as after an earlier bind
        // with status 2 or 4 on this recycled holder replaced it with a PriorityTopView.
        if (mTemplateView != null && mTemplateView.getParent() != mParentLayout) {
            mParentLayout.removeAllViews();
            mParentLayout.addView(mTemplateView);
        }
        // Statuses 2 and 4 show a native PriorityTopView instead of the template and leave the
        // container INVISIBLE, so it keeps its layout space but draws nothing. The posted event
        // carries the adapter position, bean and page name.
        if (mItemData.uploadStatus == 2 || mItemData.uploadStatus == 4) {
            mParentLayout.removeAllViews();
            PriorityTopView view = new PriorityTopView(itemView.getContext());
            view.bindPageName(pageName);
            view.setData(getAdapterPosition(), mItemData);
            view.setOnItemCloseListener(new PriorityTopView.OnItemClickListener() {
                @Override
                public void onClose() {
                    if (onItemCloseListener != null) {
                        onItemCloseListener.onClose();
                    }
                }
            });
            mParentLayout.addView(view);
            mParentLayout.setVisibility(View.INVISIBLE);

            EventBus.getDefault().post(new CargoPriorityHolder.CargoPriorityTopEvent(getAdapterPosition(), mItemData, pageName));
        }
    }

    /**
     * A non-static inner class, so each event holds a reference to the holder that created it.
     * Each constructor fills only its own fields and leaves the rest null or 0.
     */
    public class CargoPriorityTopEvent {
        public View view;
        public int position;
        public CargoPriorityBean mItemData;
        public String pageName;

        public CargoPriorityTopEvent(View view, String pageName) {
            this.view = view;
            this.pageName = pageName;
        }


        public CargoPriorityTopEvent(int adapterPosition, CargoPriorityBean data, String pageName) {
            this.position = adapterPosition;
            this.mItemData = data;
            this.pageName = pageName;
        }
    }

    @Override
    public CargoPriorityBean getData() {
        return mItemData;
    }

    /**
     * Call before setData and before any click; otherwise the tracking calls and PriorityTopView
     * read a null pageName.
     */
    public void bindPageNameAndTabName(String pageName, String tabName) {
        this.pageName = pageName;
        this.tabName = tabName;
    }

    public void setOnItemCloseListener(OnItemClickListener listener){
        onItemCloseListener = listener;
    }

    /**
     * onClose is called from the close button, a successful no-reminder request and the
     * PriorityTopView close; onItemButtonClick is called only after a successful openReminder.
     */
    public interface OnItemClickListener {
        void onClose();
        void onItemButtonClick();
    }

    @Override
    public void onViewAttached() {

    }

    @Override
    public void onViewDettached() {

    }


    @Override
    public void onItemView() {
        // The viewed flag lives on the bean, so the exposure is reported once per bean even when
        // it is rebound or shown by another holder. The event name appends the status; for
        // example, uploadStatus 1 gives "reminder_prompt1".
        if (mItemData != null && !mItemData.isViewed()) {
            NewTrackerTestUtil.INSTANCE
                    .getViewTrackerExceptForList(getView().getContext(), pageName, "reminder_prompt", "reminder_prompt" + mItemData.uploadStatus)
                    .region("cargoList")
                    .param("from_which_prompt", mItemData.uploadStatus)
                    .track();

            mItemData.setAsViewed();
        }
    }
}
