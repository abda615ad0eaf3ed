/*
 * Shows a vertical panel that lists cargo delete reasons in a RecyclerView, above a cancel button,
 * with a switchable title area. The constructor inflates the layout into this view. initView then
 * binds the child views, installs the adapter and loads the reason list from
 * CargoDynamicConfigDataSource. Taps on cancel or on a reason row go to a single
 * CustomerClickListener, and when none is set they do nothing. setSubTitle chooses which of the
 * two title modes is visible.
 */
package com.lorvonix.biz.cargo.impl.consignor.cargo.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.R;
import com.mb.cargomatch.old.datasource.CargoDynamicConfigDataSource;
import com.lorvonix.biz.host.api.cargo.dynamic.ConfigOptionBean;
import com.lorvonix.lib_adapter.adapter.BaseRecyclerAdapter;

import java.util.List;

public class DeleteReasonView extends LinearLayout {
    private RecyclerView recyclerView;
    private DeleteReasonAdapter adapter;
    private TextView tvTitle;
    private TextView tvMainTitle;
    private TextView tvSubtitle;
    private TextView tvCancel;
    /**
     * Both the cancel button and every row read this field at the moment of the click, so a
     * listener set after construction still takes effect.
     */
    private CustomerClickListener listener;

    public DeleteReasonView(Context context) {
        super(context);
        AppMethodBeat.i(226087);
        // Passing this as the root attaches the inflated views directly to this LinearLayout,
        // which lets initView find them with findViewById on itself.
        inflate(context, R.layout.delete_cargo_reason_layout, this);
        setOrientation(LinearLayout.VERTICAL);
        setBackgroundColor(getResources().getColor(R.color.colorBg));
        initView();
        AppMethodBeat.o(226087);

    }

    private void initView(){
        AppMethodBeat.i(226088);
        tvTitle = findViewById(R.id.title);
        tvMainTitle = findViewById(R.id.main_title);
        tvSubtitle = findViewById(R.id.subtitle);
        recyclerView = findViewById(R.id.list);
        tvCancel = findViewById(R.id.del_reason_cancel);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new DeleteReasonAdapter();
        recyclerView.setAdapter(adapter);

        tvCancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                AppMethodBeat.i(226078);
                if (listener != null){
                    listener.onCancelClicked();
                }
                AppMethodBeat.o(226078);
            }
        });

        // The reasons are filled in once at construction from the shared data source;
        // updateDeleteReasonDatas can replace them later.
        updateDeleteReasonDatas(CargoDynamicConfigDataSource.getInstance().getCargoDelReasonList());
        AppMethodBeat.o(226088);

    }


    /**
     * A null or empty message shows only the plain title. Any other message hides the plain title
     * and shows the main title together with the subtitle carrying that text, so after each call
     * exactly one title mode is visible.
     */
    public void setSubTitle(String message){
        AppMethodBeat.i(226089);
        if (TextUtils.isEmpty(message)){
            tvSubtitle.setVisibility(GONE);
            tvMainTitle.setVisibility(GONE);
            tvTitle.setVisibility(VISIBLE);
        }else {
            tvMainTitle.setVisibility(VISIBLE);
            tvTitle.setVisibility(GONE);
            tvSubtitle.setVisibility(VISIBLE);
            tvSubtitle.setText(message);
        }
        AppMethodBeat.o(226089);
    }
    /**
     * Hands the list to BaseRecyclerAdapter.loadData; the adapter is created in the constructor,
     * so this can be called at any time afterwards.
     */
    public void updateDeleteReasonDatas(List<ConfigOptionBean> datas){
        AppMethodBeat.i(226090);
        adapter.loadData(datas);
        AppMethodBeat.o(226090);
    }
    public void setCustomerClickListener(CustomerClickListener listener) {
        this.listener = listener;
    }

    /**
     * Turns each ConfigOptionBean into one row that shows its option name.
     */
    private class DeleteReasonAdapter extends BaseRecyclerAdapter<ConfigOptionBean, DeleteReasonItemHolder> {

        @Override
        public DeleteReasonItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            AppMethodBeat.i(226080);
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.delete_cargo_reason_item, parent, false);
            DeleteReasonItemHolder holder = new DeleteReasonItemHolder(itemView);
            AppMethodBeat.o(226080);
            return holder;
        }

        @Override
        public void onBindViewHolder(DeleteReasonItemHolder holder, final int position) {
            AppMethodBeat.i(226081);
            holder.updateTitle(((ConfigOptionBean) getItem(position)).getOptionName());
            // A new listener is installed on each bind and captures that bind's position; getItem
            // runs at click time, so the bean reported is whatever the adapter holds at that
            // position when the row is tapped.
            holder.itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppMethodBeat.i(226079);
                    if (listener != null){
                        listener.onItemClicked((ConfigOptionBean) getItem(position));
                    }
                    AppMethodBeat.o(226079);
                }
            });
            AppMethodBeat.o(226081);
        }
    }
    /**
     * Looks up the reason TextView once, when the holder is created, so binding only has to set
     * its text.
     */
    private class DeleteReasonItemHolder extends RecyclerView.ViewHolder{
        private TextView tvDelReason;

        public DeleteReasonItemHolder(View itemView) {
            super(itemView);
            AppMethodBeat.i(226084);
            initItemView();
            AppMethodBeat.o(226084);
        }

        private void initItemView() {
            AppMethodBeat.i(226085);
            tvDelReason = itemView.findViewById(R.id.del_reason_title);
            AppMethodBeat.o(226085);
        }

        public void updateTitle(String title){
            AppMethodBeat.i(226086);
            tvDelReason.setText(title);
            AppMethodBeat.o(226086);
        }


    }

    /**
     * Receives the panel's two actions: the cancel button, and the tapped reason bean.
     */
    public interface CustomerClickListener{
        void onCancelClicked();
        void onItemClicked(ConfigOptionBean item);
    }
}
