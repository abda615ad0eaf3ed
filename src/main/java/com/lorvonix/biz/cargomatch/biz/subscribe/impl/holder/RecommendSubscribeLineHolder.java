/*
 * Binds one recommended subscription route. It shows the formatted start-to-end text and turns a
 * tap on the subscribe button into a SubscribeRecommendEvent on the default EventBus, carrying the
 * bound bean. Any registered subscriber then decides what subscribing does; the nested event class
 * only wraps the bean.
 */
package com.lorvonix.biz.cargomatch.biz.subscribe.impl.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.bean.RecommendSubscrbeLineItemBean;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.utils.SubscribeUtils;
import com.lorvonix.lib.commonbusiness.ymmbase.framework.list.RecyclerViewHolder;
import com.lorvonix.lib.log.statistics.Ymmlog;

import org.greenrobot.eventbus.EventBus;

public class RecommendSubscribeLineHolder extends RecyclerViewHolder<RecommendSubscrbeLineItemBean> {

    private TextView tvStartEnd;


    public RecommendSubscribeLineHolder(ViewGroup viewGroup) {
        this(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_subscribe_recommond_line, viewGroup, false));
    }

    private RecommendSubscrbeLineItemBean data;

    public RecommendSubscribeLineHolder(View itemView) {
        super(itemView);
        tvStartEnd = itemView.findViewById(R.id.tv_start_end);
    }

    public void setData(final RecommendSubscrbeLineItemBean data) {
        this.data = data;
        // data is dereferenced directly, so it must be non-null; the start and end are formatted
        // with the item view's context.
        tvStartEnd.setText(SubscribeUtils.formatLine(getContext(), data.getStart(), data.getEnd()));
        // The button is looked up and its listener replaced on every bind, so a recycled holder
        // posts the bean from its latest bind, captured through the final parameter.
        itemView.findViewById(R.id.btn_subscribe).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Ymmlog.d("subscribeFragment_click", "SubscribeNewCargoHolder v:" + v);
                EventBus.getDefault().post(new SubscribeRecommendEvent(data));
            }
        });
    }

    public RecommendSubscrbeLineItemBean getData() {
        return data;
    }

    private Context getContext() {
        return itemView.getContext();
    }


    /**
     * Plain carrier that is posted on EventBus; subscribers read the line through
     * getRecommondLine.
     */
    public static class SubscribeRecommendEvent {
        private RecommendSubscrbeLineItemBean recommondLine;

        public SubscribeRecommendEvent(RecommendSubscrbeLineItemBean satisfyLine) {
            this.recommondLine = satisfyLine;
        }

        public RecommendSubscrbeLineItemBean getRecommondLine() {
            return recommondLine;
        }
    }
}
