/*
 * Base for each check row in the push check list. A subclass supplies a PushCheckSettingBean
 * holding the label, a CheckStatus and two four-entry text arrays, plus checkSetting and an action
 * listener. bindData maps the current status to array slot 0 to 3 in UNCHECKED, CHECKING, SUCCESS,
 * FAIL order, sets the timeline marker and styles the action text, which becomes clickable only in
 * FAIL. setTimeline must run before binding so the connector line matches the row's position.
 */
package com.lorvonix.biz.cargo.impl.common.check;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.fentadex.ymm.widget.TimelineView;
import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.lib_adapter.display.BaseDataBean;
import com.lorvonix.lib_adapter.viewholder.BaseRecyclerViewHolder;

public abstract class PushCheckItemViewBean extends BaseDataBean<PushCheckSettingBean, BaseRecyclerViewHolder>
        implements IPushCheckable {

    public int getTimelineIndex() {
        return timelineIndex;
    }

    /**
     * Context captured at construction; subclasses use it to read string resources and system
     * services in checkSetting.
     */
    protected Context context;
    /**
     * Row position and total row count for the timeline; both stay 0 until setTimeline is called.
     */
    protected int timelineIndex;
    protected int timelineCount;

    public PushCheckItemViewBean(Context context, PushCheckSettingBean dat) {
        super(dat);
        this.context = context;
    }

    public void setTimeline(int index, int count) {
        this.timelineIndex = index;
        this.timelineCount = count;
    }

    @Override
    public int getId() {
        return R.layout.layout_push_check_item;
    }

    @Override
    public BaseRecyclerViewHolder createHolder(ViewGroup viewGroup) {
        BaseRecyclerViewHolder recyclerViewHolder = new BaseRecyclerViewHolder(getView(viewGroup, getId()));
        return recyclerViewHolder;
    }

    @Override
    public void bindData(BaseRecyclerViewHolder holder) {
        TextView contentTv = (TextView) holder.getView(R.id.content_tv);
        contentTv.setText(getData().getContent());
        TextView statusTv = (TextView) holder.getView(R.id.status_tv);
        TextView actionTv = (TextView) holder.getView(R.id.action_tv);
        TimelineView timelineView = (TimelineView) holder.getView(R.id.timelineView);
        // Recomputed on every bind from index and count, so recycled holders pick up the right
        // line shape.
        timelineView.initLine(TimelineView.getTimeLineViewType(timelineIndex, timelineCount));
        // setOnClickListener makes a view clickable, so setClickable(false) must follow it;
        // swapping the two would leave every row tappable.
        actionTv.setOnClickListener(getActionListener());
        actionTv.setClickable(false);
        String statusStr = "";
        String actionStr = "";
        // Each case indexes getStatusStr and getAction with the same slot, so both arrays need at
        // least four entries; a FAIL row with a shorter array throws
        // ArrayIndexOutOfBoundsException.
        switch (getData().getCheckStatus()) {
            case UNCHECKED:
                statusStr = getData().getStatusStr()[0];
                actionStr = getData().getAction()[0];
                timelineView.setMarker(ContextCompat.getDrawable(actionTv.getContext(), R.drawable.widget_timeline_marker_normal));
                statusTv.setVisibility(View.GONE);
                actionTv.setBackgroundResource(0);
                actionTv.setTextColor(ContextCompat.getColor(actionTv.getContext(), R.color.push_check_gray));
                break;
            case CHECKING:
                statusStr = getData().getStatusStr()[1];
                actionStr = getData().getAction()[1];
                // Only CHECKING uses the active marker; the other states share the normal one.
                timelineView.setMarker(ContextCompat.getDrawable(actionTv.getContext(), R.drawable.cargo_widget_timeline_marker_active));
                statusTv.setVisibility(View.GONE);
                actionTv.setBackgroundResource(0);
                actionTv.setTextColor(ContextCompat.getColor(actionTv.getContext(), R.color.push_check_dark_gray));
                break;
            case SUCCESS:
                statusStr = getData().getStatusStr()[2];
                actionStr = getData().getAction()[2];
                timelineView.setMarker(ContextCompat.getDrawable(actionTv.getContext(), R.drawable.widget_timeline_marker_normal));
                statusTv.setVisibility(View.GONE);
                actionTv.setBackgroundResource(0);
                actionTv.setTextColor(ContextCompat.getColor(actionTv.getContext(), R.color.push_check_dark_gray));
                break;
            case FAIL:
                statusStr = getData().getStatusStr()[3];
                actionStr = getData().getAction()[3];
                timelineView.setMarker(ContextCompat.getDrawable(actionTv.getContext(), R.drawable.widget_timeline_marker_normal));
                // FAIL is the only state that shows the status text and turns the action into a
                // green, backgrounded, tappable button.
                statusTv.setVisibility(View.VISIBLE);
                actionTv.setBackgroundResource(R.drawable.shape_push_check_action_tv_bg);
                actionTv.setTextColor(ContextCompat.getColor(actionTv.getContext(), R.color.push_check_green));
                actionTv.setClickable(true);
                break;
            // Reached for any status not listed above; both strings stay empty and the action
            // stays unclickable.
            default:
                statusTv.setVisibility(View.GONE);
                actionTv.setBackgroundResource(0);
                actionTv.setTextColor(ContextCompat.getColor(actionTv.getContext(), R.color.push_check_gray));
                break;
        }
        statusTv.setText(statusStr);
        actionTv.setText(actionStr);
    }

    @Override
    public abstract boolean checkSetting();

    @Override
    public abstract View.OnClickListener getActionListener();
}
