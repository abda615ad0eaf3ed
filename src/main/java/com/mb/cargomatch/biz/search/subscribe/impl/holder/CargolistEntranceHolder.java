/*
 * Binds an EntranceBlock into a row with a title and subtitle, and enqueues analytics events when
 * the row is bound and when it is tapped. The parent-based constructor inflates the row layout and
 * hands it to the View constructor, which looks up both text views. Page and tab names come from
 * bindPageNameAndTabName and should be set before setData, because setData logs its view event at
 * once.
 */
package com.mb.cargomatch.biz.search.subscribe.impl.holder;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mb.cargomatch.R;
import com.lorvonix.biz.cargomatch.common.list.list.model.EntranceBlock;
import com.lorvonix.lib.commonbusiness.ymmbase.framework.list.RecyclerViewHolder;
import com.lorvonix.lib.commonbusiness.ymmbase.util.YmmLogger;

public class CargolistEntranceHolder extends RecyclerViewHolder<EntranceBlock> {

    private TextView tv_title;
    private TextView tv_subtitle;
    private EntranceBlock data;

    protected String pageName;
    protected String tabName;
    private Context context;


    public CargolistEntranceHolder(ViewGroup parent){
        this(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cargolist_entrance, parent, false));
        // Assigned after the delegated constructor returns, so a holder built through the View
        // constructor alone keeps a null context.
        context = parent.getContext();

    }

    public CargolistEntranceHolder(View view) {
        super(view);
        tv_title = view.findViewById(R.id.tv_title);
        tv_subtitle = view.findViewById(R.id.tv_subtitle);

    }

    @Override
    public void setData(EntranceBlock data) {
        this.data = data;
        // Runs before the null check, so a view event is enqueued even when data is null.
        reportView();
        if(data != null){
            try{
                // The title is parsed as HTML; if parsing throws, the raw string is shown instead.
                // The subtitle below uses the same fallback.
                tv_title.setText(Html.fromHtml(data.getEntranceTitle()));
            }catch (Exception e){
                tv_title.setText(data.getEntranceTitle());
            }
            try{
                tv_subtitle.setText(Html.fromHtml(data.getEntranceSubtitle()));
            }catch (Exception e){
                tv_subtitle.setText(data.getEntranceSubtitle());
            }

            // The listener is replaced on each bind, and a tap only enqueues a tap event.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    reportClick();

                }
            });

        }
    }

    @Override
    public EntranceBlock getData() {
        return data;
    }

    public void bindPageNameAndTabName(String pageName, String tabName) {
        this.pageName = pageName;
        this.tabName = tabName;
    }

    private void reportView() {
        // An empty or null page name is logged as "cargolist".
        YmmLogger.commonLog()
                .page(TextUtils.isEmpty(pageName) ? "cargolist" : pageName)
                .elementId("requirement_recommender_pv")
                .view()
                .enqueue();
    }

    private void reportClick() {
        YmmLogger.commonLog()
                .page(TextUtils.isEmpty(pageName) ? "cargolist" : pageName)
                .elementId("requirement_recommender_click")
                .tap()
                .enqueue();

    }



}
