/*
 * Shows a full-width deletion-reason sheet anchored to the bottom of the screen, listing reasons
 * from CargoDynamicConfigDataSource, optionally with some reasons hidden by option value. The
 * constructor styles the window, and onCreate inflates the layout and runs initViews, which builds
 * the list and loads it once. Choices reach the caller only through CustomerClickListener, for a
 * reason row or the cancel text. setFilterReasonList only stores the filter, so it must be called
 * before the dialog is first created for that initial load to use it. setSubTitle touches views
 * found in initViews and needs the dialog created first.
 */
package com.lorvonix.biz.cargo.impl.consignor.cargo.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargo.impl.common.push.OSUtils;
import com.mb.cargomatch.old.datasource.CargoDynamicConfigDataSource;
import com.lorvonix.biz.host.api.cargo.dynamic.ConfigOptionBean;
import com.lorvonix.lib.dimension.scale.ScaleDisplayUtils;
import com.lorvonix.lib_adapter.adapter.BaseRecyclerAdapter;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class CargoDeleteDialog extends Dialog {


    /**
     * Sentinel value for getLayoutRes meaning no layout; onCreate throws if an override returns
     * it.
     */
    public static final int NO_LAYOUT = 0;
    private RecyclerView recyclerView;
    private TextView tvCancel, tvTitle, tvMainTitle, tvSubtitle;
    private CustomerClickListener listener;
    private DeleteReasonAdapter adapter;
    /**
     * Option values to hide; null or empty means every reason from the data source is shown.
     */
    private List<String> mFilterReasonValues;

    public CargoDeleteDialog(Context context) {
        super(context);
        Window window = getWindow();
        // Window features must be requested before any content is set, which is why this happens
        // in the constructor and not in onCreate.
        window.requestFeature(Window.FEATURE_NO_TITLE);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // On devices reported as OPPO the slide-in style is not applied, so the sheet uses the
        // window's default animation.
        if (!isOppo()) {
            lp.windowAnimations = R.style.BottomInAndOutStyle;
        }
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);
        // A transparent window background leaves only the layout's own drawables visible around
        // the sheet.
        window.setBackgroundDrawableResource(android.R.color.transparent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getLayoutRes is public and may be overridden; returning NO_LAYOUT fails here instead of
        // inflating nothing.
        final int layoutRes = getLayoutRes();
        if (layoutRes != NO_LAYOUT) {
            setContentView(layoutRes);
        } else {
            throw new RuntimeException("Res layout id is null");
        }
        initViews();
        initEvent();
    }

    public int getLayoutRes() {
        return R.layout.dialog_delete_cargo;
    }

    public void initViews() {
        tvTitle = findViewById(R.id.title);
        tvMainTitle = findViewById(R.id.main_title);
        tvSubtitle = findViewById(R.id.subtitle);
        recyclerView = findViewById(R.id.list);
        tvCancel = findViewById(R.id.del_reason_cancel);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new DeleteReasonAdapter();
        recyclerView.setAdapter(adapter);
        // Cancel does not dismiss the dialog itself; the listener decides, and with no listener
        // set the tap does nothing.
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onCancelClicked();
                }
            }
        });
        // The initial load happens here, during onCreate, using whatever filter is stored at that
        // moment.
        updateDeleteReasonDatas(CargoDynamicConfigDataSource.getInstance().getCargoDelReasonList());
        setCanceledOnTouchOutside(true);

        // In scaled display mode, each text size and minimum height is passed through
        // ScaleDisplayUtils.scaleSize and set in pixels, replacing the layout's values.
        if (ScaleDisplayUtils.isScaled()) {
            tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScaleDisplayUtils.scaleSize(getContext(), 13));
            tvTitle.setMinHeight(ScaleDisplayUtils.scaleSize(getContext(), 35));

            tvMainTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScaleDisplayUtils.scaleSize(getContext(), 18));
            tvMainTitle.setMinHeight(ScaleDisplayUtils.scaleSize(getContext(), 45));

            tvSubtitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScaleDisplayUtils.scaleSize(getContext(), 14));

            tvCancel.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScaleDisplayUtils.scaleSize(getContext(), 16));
            tvCancel.setMinHeight(ScaleDisplayUtils.scaleSize(getContext(), 44));
        }
    }

    public void initEvent() {

    }

    public void setFilterReasonList(List<String> filterReasonList) {
        // A null list is ignored and keeps any earlier filter. An empty list turns filtering off,
        // because updateDeleteReasonDatas treats it as no filter.
        if (filterReasonList == null) return;
        mFilterReasonValues = filterReasonList;
    }

    public void setSubTitle(String subTitle) {
        // There are two header modes: with no subtitle only the single title shows; with one, the
        // main title and subtitle replace it.
        if (TextUtils.isEmpty(subTitle)) {
            tvSubtitle.setVisibility(View.GONE);
            tvMainTitle.setVisibility(View.GONE);
            tvTitle.setVisibility(View.VISIBLE);
        } else {
            tvMainTitle.setVisibility(View.VISIBLE);
            tvTitle.setVisibility(View.GONE);
            tvSubtitle.setVisibility(View.VISIBLE);
            tvSubtitle.setText(subTitle);
        }
    }

    public void updateDeleteReasonDatas(List<ConfigOptionBean> dataSource) {
        if (mFilterReasonValues == null || mFilterReasonValues.size() <= 0) {
            adapter.loadData(dataSource);
            return;
        }
        // Filters a copy, so the list passed in is not modified. Example: options with values a,
        // b, c and a filter of [b] leave a and c in the adapter.
        List<ConfigOptionBean> finalList = new ArrayList<>(dataSource);
        for (Iterator<ConfigOptionBean> iterator = finalList.iterator(); iterator.hasNext(); ) {
            ConfigOptionBean value = iterator.next();
            if (mFilterReasonValues.contains(value.getOptionValue())) {
                iterator.remove();
            }
        }
        adapter.loadData(finalList);
    }

    public void setCustomerClickListener(CustomerClickListener listener) {
        this.listener = listener;
    }

    private boolean isOppo() {
        // Compares the exact uppercase string from OSUtils.getMobileType; any other spelling
        // counts as not OPPO.
        return "OPPO".equals(OSUtils.getMobileType());
    }

    private class DeleteReasonAdapter extends BaseRecyclerAdapter<ConfigOptionBean, DeleteReasonItemHolder> {

        @NotNull
        @Override
        public DeleteReasonItemHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.delete_cargo_reason_item, parent, false);
            DeleteReasonItemHolder holder = new DeleteReasonItemHolder(itemView);
            return holder;
        }

        @Override
        public void onBindViewHolder(@NotNull final DeleteReasonItemHolder holder, final int position) {
            holder.updateTitle(getItem(position).getOptionName());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Reports the bound option to the listener; the dialog stays open unless the
                    // listener dismisses it.
                    if (listener != null) listener.onItemClicked(getItem(position));
                }
            });
        }
    }

    private class DeleteReasonItemHolder extends RecyclerView.ViewHolder {

        private TextView tvDelReason;

        public DeleteReasonItemHolder(View view) {
            super(view);
            initItemView();
        }

        private void initItemView() {
            tvDelReason = itemView.findViewById(R.id.del_reason_title);
            // Same scaled-mode override as the dialog header, applied once per holder when it is
            // created.
            if (ScaleDisplayUtils.isScaled()) {
                tvDelReason.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScaleDisplayUtils.scaleSize(getContext(), 16));
                tvDelReason.setMinHeight(ScaleDisplayUtils.scaleSize(getContext(), 50));
            }
        }

        public void updateTitle(String title) {
            tvDelReason.setText(title);
        }
    }

    public interface CustomerClickListener {
        void onItemClicked(ConfigOptionBean config);

        void onCancelClicked();
    }
}
