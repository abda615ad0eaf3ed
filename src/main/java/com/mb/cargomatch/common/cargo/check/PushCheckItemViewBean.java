/*
 * Base row for one push check item: subclasses supply the check itself and the click handler for
 * the action text, while this class binds a PushCheckSettingBean to a timeline row. The item's
 * check status sets the row's look and picks which entry of the status and action string arrays is
 * shown. The caller places the row in the timeline through setTimeline before it is bound. Only
 * the failed state makes the action text clickable.
 */
package com.mb.cargomatch.common.cargo.check;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.mb.cargomatch.R;
import com.fentadex.ymm.widget.TimelineView;
import com.lorvonix.lib_adapter.display.BaseDataBean;
import com.lorvonix.lib_adapter.viewholder.BaseRecyclerViewHolder;
import com.lorvonix.biz.cargo.impl.common.check.IPushCheckable;
import com.lorvonix.biz.cargo.impl.common.check.PushCheckSettingBean;

public abstract class PushCheckItemViewBean extends BaseDataBean<PushCheckSettingBean, BaseRecyclerViewHolder> implements IPushCheckable {
    /**
     * Kept for subclasses, which use it outside binding, for example to reach system services in
     * checkSetting.
     */
    protected Context context;

    /**
     * Position of this row and the total row count, passed to TimelineView to pick the line shape;
     * both stay 0 until setTimeline runs.
     */
    protected int timelineIndex;
    protected int timelineCount;

    public int getTimelineIndex() {
        return timelineIndex;
    }

    public PushCheckItemViewBean(Context context, PushCheckSettingBean data) {
        super(data);
        this.context = context;
    }

    public void setTimeline(int index, int total) {
        this.timelineIndex = index;
        this.timelineCount = total;
    }

    @Override
    public BaseRecyclerViewHolder createHolder(ViewGroup parent) {
        return new BaseRecyclerViewHolder(getView(parent, getId()));
    }

    @Override
    public void bindData(BaseRecyclerViewHolder holder) {
        ((TextView) holder.getView(R.id.content_tv)).setText(data.getContent());
        TextView statusTv = (TextView) holder.getView(R.id.status_tv);
        TextView actionTv = (TextView) holder.getView(R.id.action_tv);
        TimelineView timelineView = (TimelineView) holder.getView(R.id.timelineView);
        timelineView.initLine(TimelineView.getTimeLineViewType(timelineIndex,
                timelineCount));
        actionTv.setOnClickListener(getActionListener());
        // Setting a click listener makes a view clickable, so this reset must come after it; the
        // row is then clickable only if the FAIL branch turns it back on.
        actionTv.setClickable(false);

        String status = "";
        String action = "";
        // The status indexes both string arrays: UNCHECKED 0, CHECKING 1, SUCCESS 2, FAIL 3, so
        // each array needs at least four entries; for example a FAIL row shows getStatusStr()[3]
        // and getAction()[3].
        switch (data.getCheckStatus()) {
            case UNCHECKED:
                status = data.getStatusStr()[0];
                action = data.getAction()[0];
                timelineView.setMarker(ContextCompat.getDrawable(actionTv.getContext(), R.drawable.widget_timeline_marker_normal));
                statusTv.setVisibility(View.GONE);
                actionTv.setBackgroundResource(0);
                actionTv.setTextColor(ContextCompat.getColor(actionTv.getContext(), R.color.push_check_gray));
                break;
            case CHECKING:
                status = data.getStatusStr()[1];
                action = data.getAction()[1];
                timelineView.setMarker(ContextCompat.getDrawable(actionTv.getContext(), R.drawable.cargo_widget_timeline_marker_active));
                statusTv.setVisibility(View.GONE);
                actionTv.setBackgroundResource(0);
                actionTv.setTextColor(ContextCompat.getColor(actionTv.getContext(), R.color.push_check_dark_gray));
                break;
            case SUCCESS:
                status = data.getStatusStr()[2];
                action = data.getAction()[2];
                timelineView.setMarker(ContextCompat.getDrawable(actionTv.getContext(), R.drawable.widget_timeline_marker_normal));
                statusTv.setVisibility(View.GONE);
                actionTv.setBackgroundResource(0);
                actionTv.setTextColor(ContextCompat.getColor(actionTv.getContext(), R.color.push_check_dark_gray));
                break;
            // Only a failed check reveals the status line and turns the action text into a
            // highlighted, tappable button that runs the subclass's action listener.
            case FAIL:
                status = data.getStatusStr()[3];
                action = data.getAction()[3];
                timelineView.setMarker(ContextCompat.getDrawable(actionTv.getContext(), R.drawable.widget_timeline_marker_normal));
                statusTv.setVisibility(View.VISIBLE);
                actionTv.setBackgroundResource(R.drawable.shape_push_check_action_tv_bg);
                actionTv.setTextColor(ContextCompat.getColor(actionTv.getContext(), R.color.push_check_green));
                actionTv.setClickable(true);
                break;
            // Any other status keeps the empty status and action text set above.
            default:
                statusTv.setVisibility(View.GONE);
                actionTv.setBackgroundResource(0);
                actionTv.setTextColor(ContextCompat.getColor(actionTv.getContext(), R.color.push_check_gray));
                break;
        }
        statusTv.setText(status);
        actionTv.setText(action);
    }

    @Override
    public int getId() {
        return R.layout.layout_push_check_item;

    }

    @Override
    public abstract boolean checkSetting();

    @Override
    public abstract View.OnClickListener getActionListener();

}
