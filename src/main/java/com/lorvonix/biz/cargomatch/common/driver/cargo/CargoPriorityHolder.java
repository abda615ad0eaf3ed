/*
 * Shows a priority-cargo reminder card as a RecyclerView row. The constructor installs an empty
 * full-width container and starts an asynchronous Davinci template load. When the load succeeds,
 * the template view fills the container, three native click handlers are registered on its view
 * model, and any bean already bound is replayed. setData pushes the bean to the template as JSON,
 * except for uploadStatus 2 or 4, where a native PriorityTopView replaces the template and a
 * CargoPriorityTopEvent is posted on the EventBus. Button clicks call CargoService, and on success
 * report back through the OnItemClickListener the owner supplies; pageName should be bound first
 * because every tracker call uses it.
 */
package com.lorvonix.biz.cargomatch.common.driver.cargo;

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
import com.lorvonix.biz.cargo.impl.bean.CargoPriorityEvent;
import com.lorvonix.biz.cargomatch.CMModuleHelper;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.bean.PriorityCargoReminderRequest;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.bean.PriorityCargoRequest;
import com.lorvonix.biz.cargomatch.common.list.list.OnItemShowObserver;
import com.lorvonix.biz.cargomatch.common.list.list.model.CargoPriorityBean;
import com.lorvonix.biz.cargomatch.common.list.list.model.CargoService;
import com.lorvonix.biz.cargomatch.common.list.list.search.FindGoodsPresenter;
import com.lorvonix.biz.cargomatch.ui.widgets.PriorityTopView;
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

/**
 * Both item exposure and row attach or detach callbacks arrive through the two observer
 * interfaces, but only exposure does any work.
 */
public class CargoPriorityHolder extends RecyclerViewHolder<CargoPriorityBean> implements OnItemShowObserver, OnItemViewObserver {
    public static final String TAG = "CargoPriorityHolder";

    private CargoPriorityBean mItemData;
    private ViewGroup mParentLayout;
    protected String pageName;
    protected String tabName;
    private IViewModel mViewModel;
    private View mTemplateView;

    /**
     * Receives both close and button-click outcomes; it may be null, and every call site checks
     * for that.
     */
    private OnItemClickListener onItemCloseListener;

    public interface OnItemClickListener {
        void onClose();

        void onItemButtonClick();
    }

    public static boolean NEED_RRSFRESH = false;

    public CargoPriorityHolder(View parent) {
        // The template arrives asynchronously, so the holder's item view is a placeholder
        // container that later hosts either the template or a PriorityTopView.
        super(createEmptyContainer(parent.getContext()));
        mParentLayout = (ViewGroup) getView();
        initView(parent.getContext());
    }

    /**
     * Width is the screen width in pixels and height wraps content, so a 1080-pixel-wide screen
     * gives a 1080 x WRAP_CONTENT container.
     */
    public static View createEmptyContainer(Context context) {
        RelativeLayout empty = new RelativeLayout(context);
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(dm.widthPixels, ViewGroup.LayoutParams.WRAP_CONTENT);
        empty.setLayoutParams(params);
        return empty;
    }

    private void initView(Context context) {
        DavinciService engineService = ApiManager.getImpl(DavinciService.class);
        // The callback can run before or after the first setData; if loading fails it returns
        // early and the container stays empty.
        engineService.loadAsyncView(context, "cargo_match", "cargomatch_priority_cargo_match", new DavinciLoadCallback() {
            @Override
            public void onLoadResult(ILoadResult loadResult) {
                if (!loadResult.isSuccess()) return;
                mViewModel = loadResult.getViewModel();
                // Clears the container so it holds only the freshly loaded template.
                mParentLayout.removeAllViews();
                DisplayMetrics dm = context.getResources().getDisplayMetrics();
                ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(dm.widthPixels, ViewGroup.LayoutParams.WRAP_CONTENT);
                mTemplateView = loadResult.getView();
                mParentLayout.addView(mTemplateView, params);

                // Each handler reads mItemData when the click happens, so it always acts on the
                // most recently bound bean.
                mViewModel.registerNativeActionEvent("id_close", ActionType.TYPE_CLICK, new IActionEventChainProxy() {
                    @Override
                    public void execute(View view, Map<String, Object> map, ExecutorChain executorChain) {
                        CMModuleHelper.getTracker()
                                .tap(pageName, "prompt_close")
                                .param("from_which_prompt", mItemData.uploadStatus)
                                .track();

                        if (onItemCloseListener != null) {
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
                        // Statuses -1, 0 and 1 turn the reminder on through the service, status 4
                        // opens the bean's jumpUrl through XRouter, and any other status only
                        // records the tap.
                        switch (mItemData.uploadStatus) {
                            case -1:
                            case 0:
                            case 1:
                                openReminder();
                                break;
                            case 4:
                                XRouter.resolve(context, Uri.parse(mItemData.jumpUrl)).start(context);
                                break;
                            default:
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

                // Replays a bean bound before loading finished; statuses 2 and 4 are skipped
                // because setData already swapped in the PriorityTopView and posted the top event
                // for them, and a second call would rebuild the view and post the event again.
                if (mItemData != null && mItemData.uploadStatus != 2 && mItemData.uploadStatus != 4) {
                    setData(mItemData);
                }
            }
        });
    }

    /**
     * Sends the bean's start city ids, start address and end city ids with a fixed source tag. On
     * a successful response the listener hears onItemButtonClick and a CargoPriorityEvent is
     * posted; a failure or an unsuccessful response leaves the card as it is.
     */
    protected void openReminder() {
        CargoService cargoService = ServiceManager.getService(FindGoodsPresenter.getCargoConfig(), CargoService.class);
        PriorityCargoRequest request = new PriorityCargoRequest(mItemData.startCityIds, mItemData.startAddress, mItemData.endCityIds,
                "prior_grab_search_list_card");
        cargoService.cargoPriorityOpenReminder(request).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                if (response != null && response.isSuccessful()) {
                    if (onItemCloseListener != null) {
                        onItemCloseListener.onItemButtonClick();
                    }
                    EventBus.getDefault().post(new CargoPriorityEvent());
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {

            }
        });
    }

    /**
     * Sends an empty request; only a successful response closes the card through the listener,
     * otherwise nothing changes.
     */
    protected void noReminder() {
        CargoService cargoService = ServiceManager.getService(FindGoodsPresenter.getCargoConfig(), CargoService.class);
        PriorityCargoReminderRequest request = new PriorityCargoReminderRequest();
        cargoService.cargoPriorityNoReminder(request).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                if (response != null && response.isSuccessful()) {
                    if (onItemCloseListener != null) {
                        onItemCloseListener.onClose();
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {

            }
        });
    }

    @Override
    public void setData(CargoPriorityBean bean) {
        // Visibility flags are derived before serialization so the template receives them; for
        // example, an empty or null buttonCaption makes buttonCaptionIsShow false.
        bean.buttonCaptionIsShow = !TextUtils.isEmpty(bean.buttonCaption);
        bean.routeMsgIsShow = !TextUtils.isEmpty(bean.routeMsg);
        bean.routeCaptionIsShow = !TextUtils.isEmpty(bean.routeCaption);

        this.mItemData = bean;

        // A bean bound before the template finishes loading is pushed to it once the load
        // completes.
        if (mViewModel != null && mItemData != null) {
            // The bean is serialized with Gson and parsed back into a JsonObject, the type the
            // view model's update takes; if that fails the template keeps its previous data and
            // only a log line is written.
            String jsonStr = new Gson().toJson(mItemData);
            try {
                JsonParser parser = new JsonParser();
                JsonObject object = (JsonObject) parser.parse(jsonStr);
                mViewModel.update(object);
            } catch (Exception e) {
                Ymmlog.i(TAG, "lineGuide json is invalid");
            }
        }

        // A recycled holder may have been left INVISIBLE by an earlier status 2 or 4 bind, so
        // visibility is restored on each bind.
        mParentLayout.setVisibility(View.VISIBLE);
        // Puts the template back when the container currently holds a PriorityTopView from an
        // earlier bind.
        if (mTemplateView != null && mTemplateView.getParent() != mParentLayout) {
            mParentLayout.removeAllViews();
            mParentLayout.addView(mTemplateView);
        }
        // For statuses 2 and 4 the row shows a native PriorityTopView but is left INVISIBLE, so it
        // keeps its layout space without drawing; the posted event carries position, bean and
        // pageName for a subscriber to display elsewhere.
        if (mItemData.uploadStatus == 2 || mItemData.uploadStatus == 4) {
            mParentLayout.removeAllViews();
            PriorityTopView view = new PriorityTopView(itemView.getContext());
            view.bindPageName(pageName);
            view.setData(getAdapterPosition(), mItemData);
            // A close on the top view is forwarded to this holder's own listener.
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
            EventBus.getDefault().post(new CargoPriorityTopEvent(getAdapterPosition(), mItemData, pageName));
        }
    }

    @Override
    public CargoPriorityBean getData() {
        return mItemData;
    }

    /**
     * Both values feed the tracker calls, so they should be set before the row is shown or
     * clicked.
     */
    public void bindPageNameAndTabName(String pageName, String tabName) {
        this.pageName = pageName;
        this.tabName = tabName;
    }

    public void setOnItemCloseListener(OnItemClickListener onItemCloseListener) {
        this.onItemCloseListener = onItemCloseListener;
    }

    /**
     * Exposure is tracked once per bean: setAsViewed marks it, so showing the same bean again does
     * not track a second time.
     */
    @Override
    public void onItemView() {
        if (mItemData != null && !mItemData.isViewed()) {
            CMModuleHelper.getTracker()
                    .exposure(pageName, "reminder_prompt")
                    .region("cargoList")
                    .param("from_which_prompt", mItemData.uploadStatus)
                    .track();
            mItemData.setAsViewed();
        }

    }

    @Override
    public void onViewAttached() {

    }

    @Override
    public void onViewDettached() {

    }

    /**
     * Non-static inner class, so each event keeps a reference to its holder. Each constructor
     * fills a different subset of fields and leaves the rest null or 0; setData uses the
     * position-and-bean form.
     */
    public class CargoPriorityTopEvent {
        public View view;
        public String pageName;
        public int position;
        public CargoPriorityBean mItemData;

        public CargoPriorityTopEvent(View view, String pageName) {
            this.view = view;
            this.pageName = pageName;
        }

        public CargoPriorityTopEvent(int position, CargoPriorityBean itemData, String pageName) {
            this.position = position;
            this.mItemData = itemData;
            this.pageName = pageName;
        }
    }
}
