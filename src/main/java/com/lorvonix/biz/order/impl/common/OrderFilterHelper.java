/*
 * Drives an order filter panel holding up to two single-choice grids of options, one for order
 * status and one for order type, each a three-column RecyclerView fed by its own FilterAdapter.
 * The constructor wires the reset and submit buttons and builds the grids. It creates the status
 * grid only on the consignor client, so the status adapter may stay null and every later method
 * checks it. Options arrive through setOptionals and are routed to a grid by their type, and
 * setFilterType can preselect a type. Submit packs each grid's current choice into a new Optional
 * list for the OnSubmitListener, while reset clears both choices and posts a RefreshEvent on the
 * default EventBus.
 */
package com.lorvonix.biz.order.impl.common;

import android.app.Activity;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.annotations.SerializedName;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.order.impl.ClientUtil;
import com.lorvonix.biz.order.impl.R;
import com.lorvonix.biz.order.impl.common.view.OrderCheckBox;
import com.lorvonix.lib.commonbusiness.network.BaseResponse;
import com.lorvonix.lib.commonbusiness.ymmbase.framework.list.RecyclerViewHolder;
import com.lorvonix.lib.commonbusiness.ymmbase.ui.adapter.RecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class OrderFilterHelper implements View.OnClickListener {
    /**
     * Values of Optional.type: setOptionals routes groups by them and submit stamps them on the
     * Optionals it builds.
     */
    public static final int ORDER_STATUS = 1;
    public static final int ORDER_TYPE = 2;

    /**
     * Gson model of a response carrying the available options, one Optional per filter group.
     */
    public static class OptionalsResponse extends BaseResponse {
        @SerializedName("optionals")
        public List<Optional> optionals;

        public OptionalsResponse() {
        }
    }

    /**
     * One filter group: type picks the grid (ORDER_STATUS or ORDER_TYPE, and setOptionals ignores
     * other values) and subOptionals are its choices.
     */
    public static class Optional {
        @SerializedName("type")
        public int type;

        @SerializedName("subOptionals")
        public List<SubOptional> subOptionals;

        public Optional() {
        }
    }

    /**
     * One choice in a grid: title is the checkbox label and subType is the value setFilterType
     * matches against.
     */
    public static class SubOptional {
        @SerializedName("title")
        public String title;

        @SerializedName("subType")
        public int subType;

        public SubOptional() {
        }
    }

    /**
     * Single-selection adapter whose only state beyond the items is mSelectedPos, the selected
     * index or -1 for none, which sets every checkbox's checked state when it is bound.
     */
    private static class FilterAdapter extends RecyclerAdapter<SubOptional, StatusFilterHolder> {
        // 因为目前仅有单选，只需要一个int变量记录选择的索引
        private int mSelectedPos = -1;

        FilterAdapter() {
        }

        @Override
        public StatusFilterHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            AppMethodBeat.i(200599);
            StatusFilterHolder filterHolder = new StatusFilterHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_filter_optional, parent, false));
            AppMethodBeat.o(200599);
            return filterHolder;
        }

        /**
         * Left empty because all binding is done in the payload overload below, which RecyclerView
         * calls for both full and partial rebinds.
         */
        @Override
        public void onBindViewHolder(StatusFilterHolder holder, int position) {
        }

        @Override
        public void onBindViewHolder(StatusFilterHolder holder, int position, List<Object> payloads) {
            AppMethodBeat.i(200600);
            // The label comes from getAdapterPosition, while the checked state and the click
            // listener use the bind-time position.
            holder.setData(getItem(holder.getAdapterPosition()));
            holder.checkBox.setChecked(mSelectedPos == position);

            // Each bind sets a new listener, replacing the earlier one, so a tap always refers to
            // the position this holder was last bound at.
            holder.checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppMethodBeat.i(200598);
                    // Selecting a new item checks it at once and asks the old one to rebind. The
                    // rebind runs on a later layout pass, after mSelectedPos already holds the new
                    // index, so the old item comes back unchecked. For example, with item 2
                    // selected, tapping item 4 checks 4, marks 2 as changed and sets mSelectedPos
                    // to 4. Tapping the selected item again clears the selection to -1.
                    if (mSelectedPos != position) {
                        holder.checkBox.setChecked(true);
                        if (mSelectedPos != -1) {
                            // The 0 is a payload, so this rebind also goes through the payload
                            // overload above.
                            notifyItemChanged(mSelectedPos, 0);
                        }

                        mSelectedPos = position;
                    } else {
                        mSelectedPos = -1;
                    }
                    AppMethodBeat.o(200598);
                }
            });
            AppMethodBeat.o(200600);
        }

        /**
         * Replaces the items through loadData and leaves mSelectedPos as it was.
         */
        void setData(List<OrderFilterHelper.SubOptional> data) {
            AppMethodBeat.i(200601);
            loadData(data);
            AppMethodBeat.o(200601);
        }

        public int getSelectedPos() {
            return mSelectedPos;
        }

        /**
         * Only stores the index; callers must notify the adapter for the checkboxes to redraw.
         */
        public void setSelectedPos(int position) {
            mSelectedPos = position;
        }

        /**
         * Same as storing -1; the caller refreshes the views, as reset does.
         */
        public void resetStatus() {
            mSelectedPos = -1;
        }

    }

    /**
     * Holds one option's checkbox and keeps the bound SubOptional so getData can return it.
     */
    private static class StatusFilterHolder extends RecyclerViewHolder<SubOptional> {
        protected OrderCheckBox checkBox;
        SubOptional mOptional;

        StatusFilterHolder(View itemView) {
            super(itemView);
            AppMethodBeat.i(200605);
            checkBox = itemView.findViewById(R.id.tv_optional);
            AppMethodBeat.o(200605);
        }

        @Override
        public void setData(SubOptional data) {
            AppMethodBeat.i(200606);
            mOptional = data;
            checkBox.setText(data.title);
            AppMethodBeat.o(200606);
        }

        @Override
        public SubOptional getData() {
            return mOptional;
        }
    }

    /**
     * Grid width shared by both layout managers and their spacing decorations.
     */
    private static final int COLUMN_NUM = 3;
    protected Activity mActivity;
    /**
     * Null when the status grid is hidden because the client is not the consignor client.
     */
    private FilterAdapter mStatusFilterAdapter;
    private FilterAdapter mTypeFilterAdapter;

    private OnSubmitListener mOnSubmitListener;
    /**
     * Gap in pixels between cells, read once from resources in the constructor.
     */
    private int itemSpacing;

    /**
     * The panel's views must already be in rootView, since setContentView looks up the buttons and
     * grids there. submitListener is called unconditionally on submit, so it must not be null.
     */
    public OrderFilterHelper(Activity activity, View rootView, OnSubmitListener submitListener) {
        AppMethodBeat.i(200609);
        mActivity = activity;
        itemSpacing = mActivity.getResources().getDimensionPixelSize(R.dimen.dimen_dp_5);
        mOnSubmitListener = submitListener;
        setContentView(rootView);
        AppMethodBeat.o(200609);
    }

    /**
     * Each group goes to the grid whose type matches it. A status group is dropped when that grid
     * was not created, and a later group of the same type replaces an earlier one. The list must
     * be non-null, because the loop dereferences it.
     */
    public void setOptionals(List<Optional> data) {
        AppMethodBeat.i(200610);
        for (Optional optional : data) {
            if (optional.type == ORDER_STATUS) {
                if (mStatusFilterAdapter != null) {
                    mStatusFilterAdapter.setData(optional.subOptionals);
                }
            } else if (optional.type == ORDER_TYPE) {
                if (mTypeFilterAdapter != null) {
                    mTypeFilterAdapter.setData(optional.subOptionals);
                }
            }
        }
        AppMethodBeat.o(200610);
    }

    private void setContentView(View contentView) {
        AppMethodBeat.i(200611);
        contentView.findViewById(R.id.order_filter_reset).setOnClickListener(this);
        contentView.findViewById(R.id.order_filter_submit).setOnClickListener(this);

        // On other clients the whole status section is hidden and no adapter is created for it.
        if (ClientUtil.isConsignorClient()) {
            // 货主订单状态 3列布局
            contentView.findViewById(R.id.order_status_filter_ll).setVisibility(View.VISIBLE);
            RecyclerView statusFilterRv = contentView.findViewById(R.id.rv_order_status_filter);
            mStatusFilterAdapter = new FilterAdapter();
            statusFilterRv.setLayoutManager(new GridLayoutManager(mActivity, COLUMN_NUM));
            statusFilterRv.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                    AppMethodBeat.i(200596);
                    super.getItemOffsets(outRect, view, parent, state);
                    // Worked for index 4 in three columns: row 4 / 3 = 1 is not the first row, so
                    // top gets itemSpacing; column 4 % 3 = 1 is the middle column, so both sides
                    // keep itemSpacing. Index 2 is in row 0, so its top is 0, and it is in the
                    // last column, so its right is 0.
                    int index = parent.getChildPosition(view);
                    outRect.set(itemSpacing, index / COLUMN_NUM == 0 ? 0 : itemSpacing, itemSpacing, 0);
                    if (index % COLUMN_NUM == 0) {
                        // 第一列
                        outRect.left = 0;
                    } else if (index % COLUMN_NUM == COLUMN_NUM - 1) {
                        // 最后一列 设置 right=0
                        outRect.right = 0;
                    }
                    AppMethodBeat.o(200596);
                }
            });
            statusFilterRv.setAdapter(mStatusFilterAdapter);
        } else {
            contentView.findViewById(R.id.order_status_filter_ll).setVisibility(View.GONE);
        }

        // The type grid is built on every client, so mTypeFilterAdapter is set once the
        // constructor returns.
        RecyclerView typeFilterRv = contentView.findViewById(R.id.rv_order_type_filter);
        mTypeFilterAdapter = new FilterAdapter();
        typeFilterRv.setLayoutManager(new GridLayoutManager(mActivity, COLUMN_NUM));
        // Same spacing rule as the status grid: no top gap on the first row and no outer gap on
        // the first and last columns.
        typeFilterRv.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                AppMethodBeat.i(200597);
                super.getItemOffsets(outRect, view, parent, state);
                int index = parent.getChildPosition(view);
                outRect.set(itemSpacing, index / COLUMN_NUM == 0 ? 0 : itemSpacing, itemSpacing, 0);
                if (index % COLUMN_NUM == 0) {
                    // 第一列
                    outRect.left = 0;
                } else if (index % COLUMN_NUM == COLUMN_NUM - 1) {
                    // 最后一列 设置 right=0
                    outRect.right = 0;
                }
                AppMethodBeat.o(200597);
            }
        });
        typeFilterRv.setAdapter(mTypeFilterAdapter);
        AppMethodBeat.o(200611);
    }

    @Override
    public void onClick(View v) {
        AppMethodBeat.i(200612);
        int id = v.getId();
        // The event is posted before the local selections are cleared.
        if (id == R.id.order_filter_reset) {
            // 分发重置事件
            EventBus.getDefault().post(new RefreshEvent(1002));
            reset();

        } else if (id == R.id.order_filter_submit) {
            submit();
        }
        AppMethodBeat.o(200612);
    }

    /**
     * 重置筛选
     */
    public void reset() {
        // Clearing the index alone would leave the checkboxes drawn as checked, so each adapter is
        // also refreshed in full.
        AppMethodBeat.i(200613);
        if (mStatusFilterAdapter != null) {
            mStatusFilterAdapter.resetStatus();
            mStatusFilterAdapter.notifyDataSetChanged();
        }

        if (mTypeFilterAdapter != null) {
            mTypeFilterAdapter.resetStatus();
            mTypeFilterAdapter.notifyDataSetChanged();
        }
        AppMethodBeat.o(200613);
    }

    /**
     * Selects the first item whose subType equals selectedType, and keeps the earlier selection if
     * none match. Nothing happens while the type grid is empty; otherwise the grid is redrawn
     * whether or not a match was found.
     */
    public void setFilterType(int selectedType) {
        AppMethodBeat.i(200614);
        if (mTypeFilterAdapter != null && mTypeFilterAdapter.getItemCount() > 0) {
            int count = mTypeFilterAdapter.getItemCount();
            for (int i = 0; i < count; i++) {
                SubOptional item = mTypeFilterAdapter.getItem(i);
                if (item != null && item.subType == selectedType) {
                    mTypeFilterAdapter.setSelectedPos(i);
                    break;
                }
            }
            mTypeFilterAdapter.notifyDataSetChanged();
        }
        AppMethodBeat.o(200614);
    }

    // 提交筛选
    private void submit() {
        AppMethodBeat.i(200615);
        // The list holds at most two Optionals, status first and then type, each wrapping only the
        // selected SubOptional. With no selection the list is empty, but the listener is still
        // called.
        List<Optional> selectedOptionals = new ArrayList<>();
        // 有选中项时才加入
        if (mStatusFilterAdapter != null && mStatusFilterAdapter.getSelectedPos() != -1) {
            SubOptional statusSubOptional = mStatusFilterAdapter.getItem(mStatusFilterAdapter.getSelectedPos());
            Optional statusOptional = new Optional();
            statusOptional.type = ORDER_STATUS;
            statusOptional.subOptionals = new ArrayList<>();
            statusOptional.subOptionals.add(statusSubOptional);
            selectedOptionals.add(statusOptional);
            // The redraw leaves mSelectedPos unchanged, so the choice stays selected after submit.
            mStatusFilterAdapter.notifyDataSetChanged();
        }
        if (mTypeFilterAdapter != null && mTypeFilterAdapter.getSelectedPos() != -1) {
            SubOptional subOptional = mTypeFilterAdapter.getItem(mTypeFilterAdapter.getSelectedPos());
            Optional typeOptional = new Optional();
            typeOptional.type = ORDER_TYPE;
            typeOptional.subOptionals = new ArrayList<>();
            typeOptional.subOptionals.add(subOptional);
            selectedOptionals.add(typeOptional);
            mTypeFilterAdapter.notifyDataSetChanged();
        }
        mOnSubmitListener.onSubmit(selectedOptionals);
        AppMethodBeat.o(200615);
    }

    /**
     * Receives the list built by submit; the type of each Optional tells which grid it came from.
     */
    public interface OnSubmitListener {
        void onSubmit(List<Optional> selectedOptionals);
    }

}
