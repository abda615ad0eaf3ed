/*
 * Binds one list row that hosts a container of recommended cargo cards, together with a title
 * label, a link to the broadcast history and a guide bubble. setData hands the item reporter to
 * the container and posts a one-time event after layout. It then registers callbacks, so the
 * container decides when the label, the history link and the spacer appear, and what the title
 * says. Tapping the history link posts an event with the bean's history URL and sets a stored flag
 * that keeps the guide bubble hidden on later shows. setItemReporter has to run before setData,
 * because the reporter is passed on only during binding.
 */
package com.lorvonix.biz.cargomatch.biz.subscribe.impl.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargomatch.CMModuleHelper;
import com.lorvonix.biz.cargomatch.biz.subscribe.event.RecommendCargoEvent;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.bean.RecommendAccurateCargoBroadcastBean;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.widget.RecommendCardsNewContainer;
import com.lorvonix.biz.cargomatch.common.list.CargoListAdapter;
import com.lorvonix.biz.cargomatch.common.list.list.model.CargoesWithRecommendsResponse;
import com.lorvonix.biz.cargomatch.reporter.ItemReporter;
import com.lorvonix.lib.commonbusiness.ymmbase.framework.list.RecyclerViewHolder;
import com.lorvonix.lib.commonbusiness.ymmbase.util.StringUtil;
import com.lorvonix.lib.log.statistics.Ymmlog;

import org.greenrobot.eventbus.EventBus;

public class RecommendCardsBroadCastHolder extends RecyclerViewHolder<RecommendAccurateCargoBroadcastBean> implements View.OnClickListener {
    private Context mContext;
    private RecommendCardsNewContainer mCardContainerLl;
    private TextView mHistoryLL;
    private ItemReporter mItemReporter;
    private RecommendAccurateCargoBroadcastBean data;
    protected String pageName;
    protected String tabName;
    /**
     * Per-instance flag, so the type-1 RecommendCargoEvent is posted at most once for each holder,
     * however many times setData runs.
     */
    private boolean isFirstInit = true;
    private TextView labelAutoRecommend;
    private View cardViewSpace;
    private RelativeLayout vBubbleLayout;
    private TextView vBubbleTxt;

    public RecommendCardsBroadCastHolder(ViewGroup parent) {
        // attachToRoot is false because the RecyclerView attaches the item view itself.
        this(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recommand_cargo_broadcast, parent, false));
    }

    public RecommendCardsBroadCastHolder(View view) {
        super(view);
        mContext = view.getContext();
        mCardContainerLl = view.findViewById(R.id.ll_card_container);
        mHistoryLL = view.findViewById(R.id.tv_history_entrance);
        labelAutoRecommend = view.findViewById(R.id.label_auto_recommend);
        cardViewSpace = view.findViewById(R.id.container_card_view);
        vBubbleLayout = view.findViewById(R.id.broadcast_bubble);
        vBubbleTxt = view.findViewById(R.id.tip_text);
        mHistoryLL.setOnClickListener(this);
        // The label and the history link start hidden and only become visible when the container's
        // show callback reports isShow true.
        labelAutoRecommend.setVisibility(View.GONE);
        mHistoryLL.setVisibility(View.GONE);
    }

    public void setItemReporter(ItemReporter itemReporter) {
        this.mItemReporter = itemReporter;
    }


    public RecommendAccurateCargoBroadcastBean getData() {
        return data;
    }

    @Override
    public void setData(RecommendAccurateCargoBroadcastBean data) {
        super.setData(data);
        this.data = data;
        // The reporter is read at bind time, so a reporter set after this call reaches the
        // container only on the next bind.
        mCardContainerLl.setItemReporter(mItemReporter);
        // post defers the event until the container's queued layout work on the UI thread has run;
        // the event carries arguments 1 and 0.
        mCardContainerLl.post(new Runnable() {

            @Override
            public void run() {
                if (isFirstInit) {
                    EventBus.getDefault().post(new RecommendCargoEvent(1, 0));
                    isFirstInit = false;
                }
            }
        });
        if (data != null) {
            // When the name is null or empty the view keeps whatever text it already shows.
            if (!TextUtils.isEmpty(data.getHistoryEntranceName())) {
                mHistoryLL.setText(data.getHistoryEntranceName());
            }
        }
        // The three views toggle as a group: isShow true makes the label, history link and spacer
        // visible, and false hides all of them.
        mCardContainerLl.setOnShowListener(new RecommendCardsNewContainer.CardsContainerShowListener() {
            @Override
            public void show(boolean isShow, CargoesWithRecommendsResponse response) {
                labelAutoRecommend.setVisibility(isShow ? View.VISIBLE : View.GONE);
                mHistoryLL.setVisibility(isShow ? View.VISIBLE : View.GONE);
                cardViewSpace.setVisibility(isShow ? View.VISIBLE : View.GONE);
                // The bubble needs all four conditions: cards shown, a response, a non-empty guide
                // tip, and a stored "KEY_HISTORY_List" flag that is still false (it defaults to
                // false). For example, isShow true with tip "x" and the flag unset shows the
                // bubble with "x"; once onClick has stored true it stays gone.
                if (isShow && response != null && !TextUtils.isEmpty(response.getGuideTipText()) && !(boolean) CMModuleHelper.getStorage().get("KEY_HISTORY_List", false)) {
                    vBubbleLayout.setVisibility(View.VISIBLE);
                    vBubbleTxt.setText(response.getGuideTipText());
                } else {
                    vBubbleLayout.setVisibility(View.GONE);
                }
            }
        });
        // Blank titles are ignored, so the label keeps its earlier text.
        mCardContainerLl.setTitleListener(new RecommendCardsNewContainer.TitleChangeListener() {
            @Override
            public void showTitle(String title) {
                if (!TextUtils.isEmpty(title))
                    labelAutoRecommend.setText(title);
            }
        });
        mHistoryLL.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        Ymmlog.d("subscribeFragment_click", "RecommendCardsBroadCastHolder v.id:" + v.getId());
        // The tap is tracked on every click of the history view; the event, the stored flag and
        // hiding the bubble happen only when the bean holds a non-empty history URL.
        if (v.getId() == R.id.tv_history_entrance) {
            CMModuleHelper.getTracker().tap("subscribe_hall", "broadcast_record_click_new").track();
            if (data != null && data.getData() != null && !StringUtil.isEmpty(data.getData().broadcastHistoryUrl)) {
                // Type-4 event carrying the URL and the clicked view's context.
                EventBus.getDefault().post(new RecommendCargoEvent(4, data.getData().broadcastHistoryUrl, v.getContext()));
                CMModuleHelper.getStorage().put("KEY_HISTORY_List", true);
                vBubbleLayout.setVisibility(View.GONE);
            }
        }
    }

    public void bindPageNameAndTabName(String pageName, String tabName) {
        this.pageName = pageName;
        this.tabName = tabName;
        // The container is looked up from the layout in the constructor; the null check keeps this
        // call safe to skip if the lookup returned nothing.
        if (mCardContainerLl != null) {
            mCardContainerLl.bindPageNameAndTabName(pageName, tabName);
        }
    }

    /**
     * Exposes the container's own cargo list adapter, or null when there is no container.
     */
    public CargoListAdapter getAdapter() {
        if (mCardContainerLl != null) {
            return mCardContainerLl.cargoListAdapter;
        } else return null;
    }
}
