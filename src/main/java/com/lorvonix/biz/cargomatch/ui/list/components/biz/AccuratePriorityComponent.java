/*
 * Shows a cargo list built on the base list component, with its own presenter, empty-state view
 * and report parameters, and follows the list's scrolling. A drag posts a ScrollStateChangeEvent
 * on the default EventBus. On each scroll step it checks the first visible position: at the top
 * the first row's holder shows its status, and further down the status is hidden while the first
 * data item's start and end descriptions and top-bar pictures go to an optional listener, so a
 * host can show them.
 */
package com.lorvonix.biz.cargomatch.ui.list.components.biz;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargomatch.biz.matchplaform.accurate.model.ScrollStateChangeEvent;
import com.lorvonix.biz.cargomatch.common.list.list.CargoHolder;
import com.lorvonix.biz.cargomatch.common.list.list.model.SubscribeMessage;
import com.lorvonix.biz.cargomatch.model.list.AccuratePriority;
import com.lorvonix.biz.cargomatch.ui.list.components.ComponentDefInfo;
import com.lorvonix.biz.cargomatch.ui.list.components.ComponentInputParam;
import com.lorvonix.biz.cargomatch.ui.list.components.common.BaseCargoListComponent;
import com.lorvonix.biz.cargomatch.ui.list.contract.IContainerCustomInflater;
import com.lorvonix.biz.cargomatch.ui.list.presenter.AccuratePriorityListPresenter;
import com.lorvonix.biz.cargomatch.ui.list.viewholder.AccuratePriorityViewHolder;
import com.lorvonix.lib.commonbusiness.ymmbase.framework.list.BaseListContract;
import com.lorvonix.lib.commonbusiness.ymmbase.framework.list.RecyclerViewHolder;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class AccuratePriorityComponent extends BaseCargoListComponent implements IContainerCustomInflater {
    private static final String TAG = AccuratePriorityComponent.class.getSimpleName();
    public OnScrollStateChangedListener onScrollStateChangedListener;

    public AccuratePriorityComponent(ComponentDefInfo componentDefinition) {
        super(componentDefinition);
    }

    @Override
    public void initView(Context context, ComponentInputParam inputParam) {
        // Runs first because the lines below use mAdapter and mListWidget, which this class never
        // assigns itself.
        super.initView(context, inputParam);
        // Registers inflateContainer below as the builder of the empty-state view.
        setCustomEmptyStatusInflater(this);
        mAdapter.setBroadcastRecordList(true);
        mListWidget.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Only the start of a user drag posts the event; settling and idle states do not,
                // and the event carries no data.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    EventBus.getDefault().post(new ScrollStateChangeEvent());
                }
            }


            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Child 0 is the first attached view, and its status is toggled only when its
                // holder is an AccuratePriorityViewHolder; otherwise the holder reference is null
                // and toggling is skipped.
                View childAt = mListWidget.getRecyclerView().getChildAt(0);
                AccuratePriorityViewHolder accuratePriorityViewHolder = childAt != null && mListWidget.getRecyclerView().getChildViewHolder(childAt) instanceof AccuratePriorityViewHolder ?
                        (AccuratePriorityViewHolder) mListWidget.getRecyclerView().getChildViewHolder(childAt) : null;
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) mListWidget.getRecyclerView().getLayoutManager();
                // A null layout manager yields position 0, which the branch below treats as being
                // at the top.
                int position = linearLayoutManager != null ? linearLayoutManager.findFirstVisibleItemPosition() : 0;
                // At the top, or with no visible item, the item shows its own status and the
                // listener gets empty strings to clear the top bar. This runs on every scroll step,
                // so the listener should stay cheap.
                if (position <= 0) {
                    if (accuratePriorityViewHolder != null) {
                        accuratePriorityViewHolder.setStatusVisibility(true);
                    }
                    if (onScrollStateChangedListener != null) {
                        onScrollStateChangedListener.onScrollStateChange("",
                                "", "", "");
                    }
                } else {
                    if (accuratePriorityViewHolder != null) {
                        accuratePriorityViewHolder.setStatusVisibility(false);
                    }
                    // Reads data item 0, not the item at position: scrolled to position 5, the
                    // listener still gets item 0's start and end descriptions and top-bar
                    // pictures. If item 0 is not an AccuratePriority, the listener is not called
                    // and keeps its last values.
                    if (mAdapter.getDataCopy().get(0) instanceof AccuratePriority) {
                        AccuratePriority item = (AccuratePriority) mAdapter.getDataCopy().get(0);
                        if (onScrollStateChangedListener != null) {
                            onScrollStateChangedListener.onScrollStateChange(item.startListDesc,
                                    item.endListDesc, item.topBarPriorityGrabIconPic, item.topBarPriorityGrabTextPic);
                        }
                    }
                }
            }
        });
    }

    @Override
    public void inflateContainer(ViewGroup container) {
        // Builds the empty-state view: a centered text with an error icon above it, added with
        // wrap-content FrameLayout params at center gravity.
        TextView textView = new TextView(container.getContext());
        textView.setText("暂无货源");
        textView.setGravity(Gravity.CENTER_HORIZONTAL);
        textView.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.icon_trucora_intent_status_error, 0, 0);
        container.addView(textView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    @Override
    protected BaseListContract.Presenter createPresenter(BaseListContract.View view) {
        return new AccuratePriorityListPresenter(view);
    }

    @Override
    protected Map<String, Object> getItemReportParams(RecyclerViewHolder holder) {
        Map<String, Object> params = new HashMap<>();
        if (holder instanceof CargoHolder) {
            // Any CargoHolder's data is cast to SubscribeMessage, and holders of other types get
            // an empty map.
            SubscribeMessage item = (SubscribeMessage) holder.getData();
            // 列表项埋点参数
            params.put("label", "2");
            // 1 when the message carries an allowGrab value, 0 when it is null.
            params.put("is_takeFirst", item.allowGrab != null ? 1 : 0);
        }
        return params;
    }

    public void setOnScrollStateChangedListener(OnScrollStateChangedListener onScrollStateChangedListener) {
        // One listener at a time: a new call replaces it, and null stops the callbacks since every
        // call site checks for null.
        this.onScrollStateChangedListener = onScrollStateChangedListener;
    }

    public interface OnScrollStateChangedListener {
        /**
         * Receives, in order, the first item's startListDesc, endListDesc, top-bar grab icon
         * picture and text picture, or four empty strings at the top.
         */
        void onScrollStateChange(String startList, String listName, String topBarPriorityGrab, String topBarPriorityGrabTextPic);
    }
}
