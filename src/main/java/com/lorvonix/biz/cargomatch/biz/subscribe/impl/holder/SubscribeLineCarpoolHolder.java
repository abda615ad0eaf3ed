/*
 * Binds one subscribed-route row in a RecyclerView list. The constructor caches the row's views
 * and picks a broadcast icon drawable for the app client. setData then fills those views from a
 * SubscribeLineCarpoolRecommendBean. The bean's first and last flags decide whether the header,
 * top divider, bottom margin and trailing divider show, so consecutive rows render as one block.
 * Taps do no work here: the row posts a SubscribeLineEvent and the broadcast icon posts a
 * ChangePushStatusEvent on the default EventBus, for subscribers elsewhere to act on.
 */
package com.lorvonix.biz.cargomatch.biz.subscribe.impl.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fentadex.ymm.widget.NumberBadger;
import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil;
import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargomatch.biz.subscribe.DriverSubscribeFragment;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.bean.SubscribeLineCarpoolRecommendBean;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.model.SubscribeCookies;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.utils.SubscribeUtils;
import com.lorvonix.biz.cargomatch.common.list.list.filter.TruckLengthAndTypeUtils;
import com.lorvonix.biz.host.api.cargo.SubscribeLine;
import com.lorvonix.lib.commonbusiness.ymmbase.framework.list.RecyclerViewHolder;
import com.lorvonix.lib.log.statistics.Ymmlog;
import com.lorvonix.lib.util.DensityUtil;
import com.lorvonix.lib.util.client.AppClientUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * 路线订阅
 *
 */
public class SubscribeLineCarpoolHolder extends RecyclerViewHolder {

    private static final int LAYOUT_ID = R.layout.list_item_carpool_subscribe;

    private String[] turnOnSoundAry;
    private String[] turnOffSoundAry;
    private SubscribeLineCarpoolRecommendBean data;

    private Context mContext;

    private TextView tvStartEnd;
    private TextView tvTruckTypeAndLength;

    private LinearLayout mLineCarpoolLL;
    private ImageView mBroadcastIv;
    private TextView mSubscribeLineHeaderTv;

    private View mViewDivder;
    private View holderDiver;

    public SubscribeLineCarpoolHolder(ViewGroup parent) {
        // attachToRoot is false because RecyclerView adds the item view itself; passing the parent
        // still lets the layout's root params be resolved.
        this(LayoutInflater.from(parent.getContext()).inflate(LAYOUT_ID, parent, false));
    }

    public SubscribeLineCarpoolHolder(View itemView) {
        super(itemView);
        // Two label sets that differ only in their first entry, the turn-on versus turn-off push
        // sound item.
        turnOnSoundAry = new String[]{
                getString(R.string.turn_on_subscribe_push_sound),
                getString(R.string.edit_subscribe),
                getString(R.string.subscribe_menu_delete)
        };

        turnOffSoundAry = new String[]{
                getString(R.string.turn_off_subscribe_push_sound),
                getString(R.string.edit_subscribe),
                getString(R.string.subscribe_menu_delete)
        };
        mContext = itemView.getContext();
        tvStartEnd = itemView.findViewById(R.id.tv_start_end);
        tvTruckTypeAndLength = itemView.findViewById(R.id.tv_truck_length_and_type);
        mLineCarpoolLL = itemView.findViewById(R.id.ll_line_carpool);
        mBroadcastIv = itemView.findViewById(R.id.iv_broadcast);
        mSubscribeLineHeaderTv = itemView.findViewById(R.id.tv_carpool_head);
        mSubscribeLineHeaderTv.setText("我的承包线路");
        mViewDivder = itemView.findViewById(R.id.view_divider);
        holderDiver = itemView.findViewById(R.id.diver_view);

        // Both drawables are selectors, so the selected state set in setData switches the icon's
        // look for either client.
        if (AppClientUtil.isYMMApp(PluginCargoContextUtil.get())) {
            mBroadcastIv.setImageResource(R.drawable.selector_broadcast_icon);
        } else {
            mBroadcastIv.setImageResource(R.drawable.selector_broadcast_icon_hcb);
        }
    }

    @Override
    public void setData(Object o) {
        // A non-bean object throws ClassCastException here; null passes through and is ignored by
        // the typed overload.
        setData((SubscribeLineCarpoolRecommendBean) o);
    }

    public void setData(SubscribeLineCarpoolRecommendBean data) {
        // On a null bean the views keep whatever the previous bind left in them.
        if (data == null) {
            return;
        }
        this.data = data;
        SubscribeLine line = data.getLine();

        LinearLayout.LayoutParams lineCarpoolLayoutParams = (LinearLayout.LayoutParams) mLineCarpoolLL.getLayoutParams();
        LinearLayout.LayoutParams mSubscribeLineHeaderLayoutParams = (LinearLayout.LayoutParams) mSubscribeLineHeaderTv.getLayoutParams();
        // Only the first row of the group shows the header and the top divider; both branches set
        // visibility because holders are recycled.
        if (!this.data.isFirst()) {
            mSubscribeLineHeaderTv.setVisibility(View.GONE);
            mViewDivder.setVisibility(View.GONE);
        } else {
            mSubscribeLineHeaderTv.setVisibility(View.VISIBLE);
            mViewDivder.setVisibility(View.VISIBLE);
        }

        // Only the last row gets the trailing divider and an 8dp bottom margin, converted to
        // pixels for the screen density; other rows get margin 0 so the block has no gaps.
        if (!this.data.isLast()) {
            lineCarpoolLayoutParams.bottomMargin = 0;
            holderDiver.setVisibility(View.GONE);
        }else{
            lineCarpoolLayoutParams.bottomMargin = DensityUtil.dip2px(mContext, 8.0F);
            holderDiver.setVisibility(View.VISIBLE);
        }

        // Reassigning the mutated params makes the view request a new layout; changing the margin
        // field alone would not trigger one.
        mLineCarpoolLL.setLayoutParams(lineCarpoolLayoutParams);
        mSubscribeLineHeaderTv.setLayoutParams(mSubscribeLineHeaderLayoutParams);

        // Requires data.getLine() to be non-null, since it is dereferenced here and in both click
        // listeners.
        tvStartEnd.setText(SubscribeUtils.formatLine(itemView.getContext(), line.getStarts(), line.getEnds()));

        //车型车长
        String truckTypeAndLengthText = TruckLengthAndTypeUtils.formatTruckLengthAndType(line.getTruckLengthUpper(), line.getTruckLengths(), line.getTruckTypes(), false);
        // An empty or null formatted string hides the truck line so the row has no blank text; the
        // cached tvTruckTypeAndLength is the same view looked up again.
        if (TextUtils.isEmpty(truckTypeAndLengthText)) {
            itemView.findViewById(R.id.tv_truck_length_and_type).setVisibility(View.GONE);
        } else {
            itemView.findViewById(R.id.tv_truck_length_and_type).setVisibility(View.VISIBLE);
            tvTruckTypeAndLength.setText(truckTypeAndLengthText);
        }

        NumberBadger newCountBadger = itemView.findViewById(R.id.net_tip);
        // The badge shows only for a positive count; zero or negative hides it.
        if (line.getSubCount() > 0) {
            newCountBadger.setBadgerNumber(line.getSubCount());
            newCountBadger.setVisibility(View.VISIBLE);
        } else {
            newCountBadger.setVisibility(View.GONE);
        }
        // A new listener is set on each bind, replacing the old one, so it captures this bind's
        // line and badge and never posts a recycled row's earlier line.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DriverSubscribeFragment.sTabName = "TAB_YMM_DRIVER_SUBSCRIBE";
                // Only the badge view is cleared; the line's own count is not changed here, and
                // the next bind reads it again.
                newCountBadger.setBadgerNumber(0);
                Ymmlog.d("subscribeFragment_click", "SubscribeLineCarpoolHolder v:" + v);
                Ymmlog.i("subscribe_hall", "SubscribeLineCarpoolHolder send subscribeLineEvent");
                // The position is read at click time, so it follows moves since binding;
                // RecyclerView returns NO_POSITION (-1) while the holder is being removed.
                EventBus.getDefault().post(new SubscribeLineEvent(line, getAdapterPosition()));
            }
        });

        // The icon appears only while the global goods-notify flag is on; its selected state
        // tracks whether push is open for this line.
        mBroadcastIv.setVisibility(SubscribeCookies.getGoodsNotifyFlag() ? View.VISIBLE : View.GONE);
        mBroadcastIv.setSelected(line.isPushOpened());
        mBroadcastIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Ymmlog.d("subscribeFragment_click", "SubscribeLineCarpoolHolder v:" + v);
                ChangePushStatusEvent event = new ChangePushStatusEvent(line);
                event.source = 2;//从广播铃声的点击触发
                EventBus.getDefault().post(event);
            }
        });
    }

    @Override
    public SubscribeLineCarpoolRecommendBean getData() {
        return getRecommendBean();
    }

    public SubscribeLineCarpoolRecommendBean getRecommendBean() {
        return data;
    }

    private String getString(int id) {
        return itemView.getContext().getResources().getString(id);
    }

    /**
     * Payload for a row tap: the bound line and the adapter position at the moment of the click.
     */
    public static class SubscribeLineEvent {
        SubscribeLine subscribe;
        int position;

        public SubscribeLineEvent(SubscribeLine subscribe, int position) {
            this.subscribe = subscribe;
            this.position = position;
        }

        public int getPosition() {
            return position;
        }

        public SubscribeLine getSubscribeLine() {
            return subscribe;
        }
    }

    /**
     * The constructor sets source to 1; the icon click sets the private field directly, which the
     * enclosing holder may do because this class is nested in it.
     */
    public static class ChangePushStatusEvent {
        private int source;
        private SubscribeLine subscribeLine;

        public ChangePushStatusEvent(SubscribeLine subscribeLine) {
            this.subscribeLine = subscribeLine;
            this.source = 1;
        }

        public int getSource() {
            return source;
        }

        public SubscribeLine getSubscribeLine() {
            return subscribeLine;
        }
    }
}
