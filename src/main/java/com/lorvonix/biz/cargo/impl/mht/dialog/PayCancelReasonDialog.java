/*
 * Shows a bottom dialog with the reasons in a 3-column grid; the last entry acts as the free-text
 * option and reveals an input field. ReasonAdapter keeps one selected index, with -1 meaning none,
 * toggles it on taps and tells the dialog, which shows or hides the field. Confirm requires a
 * selection, and non-empty text for the last entry, then logs the reason and closes. Cancel logs
 * and closes. Closing also finishes the host when the context is an Activity. Logs use the builder
 * of a hosting CalledToPayDialogActivity, or else a new builder for that activity's page name.
 */
package com.lorvonix.biz.cargo.impl.mht.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.fentadex.ymm.widget.dialog.BaseDialog;
import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargo.impl.common.view.BaseRecyclerAdapter;
import com.lorvonix.lib.commonbusiness.ymmbase.statistics.builder.CommonLogBuilder;
import com.lorvonix.lib.commonbusiness.ymmbase.util.ToastUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.YmmLogger;

import java.util.List;

public class PayCancelReasonDialog extends BaseDialog implements View.OnClickListener {
    /**
     * Shared with the adapter; its last element is always treated as the free-text option.
     */
    private List<String> dataList;
    private RecyclerView recyclerViewReasonList;
    private EditText mEtCancelReason;
    private ImageView mImgCalledToPayTitle;
    private ReasonAdapter reasonAdapter;
    private Context mContext;

    public PayCancelReasonDialog(Context context, List<String> datalist) {
        super(context, R.style.NoBgAndTitleDialog);
        this.dataList = datalist;
        this.mContext = context;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AppMethodBeat.i(229339);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.layout_called_to_pay_cancel_reason_dialog);
        recyclerViewReasonList = findViewById(R.id.recyclerView_reason_list);
        mEtCancelReason = findViewById(R.id.et_cancel_reason);
        findViewById(R.id.tv_cancel_btn).setOnClickListener(this);
        findViewById(R.id.tv_enter_btn).setOnClickListener(this);
        // The field is made focusable and given focus so the keyboard can serve it once visible;
        // show() clears FLAG_ALT_FOCUSABLE_IM for the same reason.
        mEtCancelReason.setFocusable(true);
        mEtCancelReason.requestFocus();
        mEtCancelReason.setFocusableInTouchMode(true);
        mEtCancelReason.setCursorVisible(true);

        reasonAdapter = new ReasonAdapter(dataList, getContext());
        recyclerViewReasonList.setAdapter(reasonAdapter);
        recyclerViewReasonList.setLayoutManager(new GridLayoutManager(getContext(), 3));
        reasonAdapter.setItemClickListener(new ReasonAdapter.ItemClickListener() {
            @Override
            public void onItemClick(int position) {
                AppMethodBeat.i(229332);
                // position is the new selection, and it is -1 after a deselect, so deselecting the
                // last entry also hides the field. INVISIBLE keeps its space in the layout.
                if (position == dataList.size() - 1) {
                    mEtCancelReason.setVisibility(View.VISIBLE);
                } else {
                    mEtCancelReason.setVisibility(View.INVISIBLE);
                }
                AppMethodBeat.o(229332);
            }
        });
        // Logged once per onCreate, which runs on the first show.
        getCommonLogBuilder().elementId("notpay_reason_popup").view().enqueue();
        AppMethodBeat.o(229339);
    }

    @Override
    public void show() {
        AppMethodBeat.i(229340);
        super.show();
        Window window = this.getWindow();
        if (window != null) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
        }
        AppMethodBeat.o(229340);
    }

    @Override
    public void onClick(View v) {
        AppMethodBeat.i(229341);
        // Cancel only logs here and then falls through to the closeDialog call at the end.
        if (v.getId() == R.id.tv_cancel_btn) {
            getCommonLogBuilder().elementId("submit_reason_cancel").tap().enqueue();
        }
        if (v.getId() == R.id.tv_enter_btn) {
            // There are four cases. -1 shows a toast and keeps the dialog open. The last index
            // needs typed text. Any other valid index logs that entry. After the valid cases the
            // dialog closes. With 4 reasons, index 3 takes the text path and index 1 logs
            // dataList.get(1).
            int selectPos = reasonAdapter.getSelectPos();
            if (selectPos < 0) {
                ToastUtil.showToast(getContext(), "暂不支付理由不能为空");
                AppMethodBeat.o(229341);
                return;
            } else if (selectPos == dataList.size() - 1) {
                String cancel_reason = mEtCancelReason.getText().toString().trim();
                if (TextUtils.isEmpty(cancel_reason)) {
                    ToastUtil.showToast(getContext(), "填写的理由不能为空");
                    AppMethodBeat.o(229341);
                    return;
                }
                getCommonLogBuilder().elementId("submit_notpay_reason").param("reason", cancel_reason).tap().enqueue();
                closeDialog();
                AppMethodBeat.o(229341);
                return;
            } else if (selectPos < dataList.size()) {
                getCommonLogBuilder().elementId("submit_notpay_reason").param("reason", dataList.get(reasonAdapter.getSelectPos())).tap().enqueue();
            }
        }
        closeDialog();
        AppMethodBeat.o(229341);
    }

    private void closeDialog() {
        AppMethodBeat.i(229342);
        dismiss();

        AppMethodBeat.o(229342);
    }

    /**
     * Any dismissal, from cancel or confirm, also finishes the host, but only when the context is
     * itself an Activity instance.
     */
    @Override
    public void dismiss() {
        AppMethodBeat.i(229343);
        super.dismiss();
        if (mContext instanceof Activity) {
            ((Activity) mContext).finish();
        }
        AppMethodBeat.o(229343);
    }

    public static class ReasonAdapter extends BaseRecyclerAdapter {

        /**
         * -1 means nothing is selected; only one index is selected at a time.
         */
        private int selectPos = -1;

        public ReasonAdapter(List mDataList, Context mContext) {
            super(mDataList, mContext);
        }

        public int getSelectPos() {
            return selectPos;
        }

        @Override
        public int getItemLayoutId(int viewType) {
            return R.layout.item_pay_cancel_reasion_layout;
        }

        @Override
        public void bindData(RecyclerView.ViewHolder holder, int position, Object dataBean) {
            AppMethodBeat.i(229338);
            // Expects String items and holders made by getViewHolder; other types would fail these
            // casts.
            bindData((ReasonAdapterViewHolder) holder, position, (String) dataBean);
            AppMethodBeat.o(229338);
        }

        public void bindData(ReasonAdapterViewHolder holder, int position, String dataBean) {
            AppMethodBeat.i(229335);
            holder.textView.setText(dataBean);
            // The selected item gets the orange stroke and orange text, and every other item gets
            // the grey style.
            if (position == selectPos) {
                holder.textView.setBackground(mContext.getResources().getDrawable(R.drawable.bg_color_ff6800_fff0e5_radius_stroke_6));
                holder.textView.setTextColor(Color.parseColor("#FF5B00"));
            } else {
                holder.textView.setBackground(mContext.getResources().getDrawable(R.drawable.bg_color_f4f4f4_radius_6));
                holder.textView.setTextColor(Color.parseColor("#4e4e4e"));
            }
            // The tag holds the last bound position, so a recycled view reports its current item
            // when tapped.
            holder.textView.setTag(position);
            holder.textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AppMethodBeat.i(229333);
                    int tag = (int) holder.textView.getTag();
                    // Tapping the selected item clears the selection, and tapping any other item
                    // selects it. notifyDataSetChanged rebinds every item so only one stays
                    // highlighted.
                    if (selectPos == tag) {
                        selectPos = -1;
                    } else {
                        selectPos = tag;
                    }
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(selectPos);
                    }
                    notifyDataSetChanged();
                    AppMethodBeat.o(229333);
                }
            });
            AppMethodBeat.o(229335);
        }

        @Override
        public ReasonAdapterViewHolder getViewHolder(ViewGroup parent, int viewType) {
            AppMethodBeat.i(229336);
            ReasonAdapterViewHolder holder = new ReasonAdapterViewHolder(LayoutInflater.from(mContext).inflate(getItemLayoutId(viewType), parent, false));
            AppMethodBeat.o(229336);
            return holder;
        }

        ItemClickListener itemClickListener;

        public void setItemClickListener(ItemClickListener listener) {
            itemClickListener = listener;
        }

        public interface ItemClickListener {
            void onItemClick(int pos);
        }


        public static class ReasonAdapterViewHolder extends RecyclerView.ViewHolder {
            TextView textView;

            public ReasonAdapterViewHolder(View itemView) {
                super(itemView);
                AppMethodBeat.i(229334);
                textView = itemView.findViewById(R.id.tv_cancel_reasion_item);
                AppMethodBeat.o(229334);
            }

        }
    }


    /**
     * Each call either returns the hosting CalledToPayDialogActivity's builder, carrying whatever
     * it has set, or starts a new builder on that activity's PAGE_NAME.
     */
    public CommonLogBuilder getCommonLogBuilder() {
        AppMethodBeat.i(229344);
        if (mContext instanceof CalledToPayDialogActivity) {
            CommonLogBuilder commonLogBuilder = ((CalledToPayDialogActivity) mContext).getCommonLogBuilder();
            AppMethodBeat.o(229344);
            return commonLogBuilder;
        }
        CommonLogBuilder commonLogBuilder = YmmLogger.commonLog().page(CalledToPayDialogActivity.PAGE_NAME);
        AppMethodBeat.o(229344);
        return commonLogBuilder;
    }
}
