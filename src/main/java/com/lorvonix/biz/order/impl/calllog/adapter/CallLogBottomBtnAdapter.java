/*
 * Binds a list of ButtonListDTO entries into a RecyclerView of buttons. Entries whose type is
 * "telephoneContact" get their own layout and holder, and all others share a common one. A tap on
 * either kind reports the holder's current adapter position to the OnItemClickListener set through
 * setItemClickListener. The pageSource value, set through setPageSource, decides whether common
 * buttons are restyled and is passed to the logging call on each bind. Blue buttons whose extras
 * carry text ask the OnShowPopTipsListener to show a tip anchored on the button, together with the
 * time left until the extras' end timestamp.
 */
package com.lorvonix.biz.order.impl.calllog.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.order.impl.R;
import com.lorvonix.biz.order.impl.calllog.response.ButtonListDTO;
import com.lorvonix.biz.order.impl.calllog.utils.CallLogBtnActionUtils;
import com.lorvonix.biz.order.impl.common.utils.DisplayUtils;
import com.lorvonix.lib.log.statistics.Ymmlog;

import java.util.List;

public class CallLogBottomBtnAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final String TAG = "CallLogBottomBtnAdapter";
    private Context mContext;

    /**
     * Held by reference, not copied; getItemCount and every bind read it directly, so a caller
     * that changes the list must notify the adapter.
     */
    private List<ButtonListDTO> mDatas;

    private static final int ITEM_COMMON = 0;
    private static final int ITEM_BLUE = 1;
    private OnItemClickListener mItemClickListener;

    /**
     * Defaults to 1, and only the value 3 triggers restyling in changePayDepositColor. It is read
     * at bind time, so a change affects only rows bound afterward.
     */
    private int pageSource = 1;

    public void setPageSource(int pageSource) {
        this.pageSource = pageSource;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    private OnShowPopTipsListener onShowPopTipsListener;

    public interface OnShowPopTipsListener {
        void onShowPop(View view, String text, long endTime);
    }

    public void setOnShowPopTipsListener(OnShowPopTipsListener onShowPopTipsListener) {
        this.onShowPopTipsListener = onShowPopTipsListener;
    }

    public CallLogBottomBtnAdapter(Context context, List<ButtonListDTO> list) {
        mContext = context;
        mDatas = list;
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        mItemClickListener = itemClickListener;
    }

    @Override
    public int getItemViewType(int position) {
        // Each AppMethodBeat.i call is matched by an o call with the same id on every return path,
        // so any new early return needs its own o call.
        AppMethodBeat.i(200121);
        // Only an entry whose type is exactly "telephoneContact" uses the blue layout; any other
        // type, including an empty one, falls through to ITEM_COMMON.
        if (!mDatas.get(position).getType().isEmpty() && mDatas.get(position).getType().equals("telephoneContact")) {
            AppMethodBeat.o(200121);
            return ITEM_BLUE;
        }
        AppMethodBeat.o(200121);
        return ITEM_COMMON;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        AppMethodBeat.i(200122);
        LayoutInflater inflater = LayoutInflater.from(mContext);
        //根据viewType来创建对应的ViewHolder
        if (viewType == ITEM_BLUE) {
            // The view type from getItemViewType picks the layout; both holder classes look up the
            // same three view ids inside it.
            ViewHolderBlue viewHolderBlue = new ViewHolderBlue(inflater.inflate(R.layout.item_call_log_list_btn_blue, parent, false));
            AppMethodBeat.o(200122);
            return viewHolderBlue;
        } else {
            ViewHolderCommon viewHolderCommon = new ViewHolderCommon(inflater.inflate(R.layout.item_call_log_list_btn, parent, false));
            AppMethodBeat.o(200122);
            return viewHolderCommon;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        AppMethodBeat.i(200123);
        ButtonListDTO button = mDatas.get(position);
        // A null entry is skipped entirely, with no listener, styling or logging, so a recycled
        // holder keeps whatever it showed before.
        if (button == null) {
            AppMethodBeat.o(200123);
            return;
        }
        if (holder instanceof ViewHolderCommon) {
            ViewHolderCommon holder1 = (ViewHolderCommon) holder;
            // Common buttons hide an empty title instead of showing blank text.
            setTextWithCheckNull(holder1.tvBtn, button.getTitle());
            // An empty icon URL hides the image view; a non-empty one is made visible again and
            // loaded through Glide with the adapter's context.
            if (TextUtils.isEmpty(button.getIcon())) {
                holder1.ivBtn.setVisibility(View.GONE);
            } else {
                holder1.ivBtn.setVisibility(View.VISIBLE);
                Glide.with(mContext).load(button.getIcon()).into(holder1.ivBtn);
            }
            holder1.llBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppMethodBeat.i(200116);
                    // The position is read at tap time rather than captured at bind, so it stays
                    // correct if rows have moved since binding.
                    mItemClickListener.onItemClick(holder.getAdapterPosition());
                    AppMethodBeat.o(200116);
                }
            });
            // Restyling applies only to common holders and runs after the click listener is
            // attached.
            changePayDepositColor(holder1, button);
        } else {
            ViewHolderBlue holder1 = (ViewHolderBlue) holder;
            // Blue buttons always parse the title as HTML and, unlike common ones, never hide the
            // text view.
            holder1.tvBtn.setText(Html.fromHtml(button.getTitle()));
            if (TextUtils.isEmpty(button.getIcon())) {
                holder1.ivBtn.setVisibility(View.GONE);
            } else {
                holder1.ivBtn.setVisibility(View.VISIBLE);
                Glide.with(mContext).load(button.getIcon()).into(holder1.ivBtn);
            }
            holder1.llBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppMethodBeat.i(200117);
                    mItemClickListener.onItemClick(holder.getAdapterPosition());
                    AppMethodBeat.o(200117);
                }
            });
            // Only blue holders can trigger the pop-up tip.
            showBusyPop(button, holder1);
        }
        // Runs on every non-null bind, so the same type is logged again each time its row is
        // rebound.
        CallLogBtnActionUtils.addYmmLoggerForView(button.getType(), pageSource);
        AppMethodBeat.o(200123);
    }

    /**
     * When pageSource is 3, "payDeposit" buttons get a filled rounded background with a stroke of
     * the same color and white text. Every other common button gets a transparent fill with its
     * own stroke and text colors. Both branches set the background and the text color, so a
     * recycled holder does not keep the other style. For any other pageSource, the layout's own
     * styling is left untouched.
     */
    private void changePayDepositColor(ViewHolderCommon holder1, ButtonListDTO button) {
        AppMethodBeat.i(200124);
        if (this.pageSource == 3) {
            if ("payDeposit".equals(button.getType())) {
                GradientDrawable gd = new GradientDrawable();
                // The 4dp corner radius and the 1dp stroke below are converted to pixels through
                // DisplayUtils.dip2px.
                gd.setCornerRadius(DisplayUtils.dip2px(mContext, 4));
                gd.setColor(Color.parseColor("#FA871E"));

                gd.setStroke(DisplayUtils.dip2px(mContext, 1), Color.parseColor("#FA871E"));//设置边框颜色和宽度

                holder1.llBtn.setBackground(gd);
                holder1.tvBtn.setTextColor(Color.parseColor("#FFFFFF"));
            } else {
                GradientDrawable gd = new GradientDrawable();
                gd.setCornerRadius(DisplayUtils.dip2px(mContext, 4));
                // The leading 00 alpha byte makes the fill fully transparent, so only the stroke
                // outlines the button.
                gd.setColor(Color.parseColor("#00FA871E"));

                gd.setStroke(DisplayUtils.dip2px(mContext, 1), Color.parseColor("#ff999999"));//设置边框颜色和宽度

                holder1.llBtn.setBackground(gd);
                holder1.tvBtn.setTextColor(Color.parseColor("#333333"));
            }
        }
        AppMethodBeat.o(200124);
    }

    private void showBusyPop(ButtonListDTO buttonListDTO, ViewHolderBlue holder) {
        AppMethodBeat.i(200125);
        ButtonListDTO.Extras extras = buttonListDTO.getExtras();
        boolean isShowEndTips;
        // A tip is requested only when extras exist and carry non-empty text; otherwise just a log
        // line is written.
        if (extras != null && !TextUtils.isEmpty(extras.getText())) {
            isShowEndTips = true;
        } else {
            isShowEndTips = false;
        }
        if (isShowEndTips) {
            // If the end timestamp does not parse as a long, endTime stays 0, so the remaining
            // time handed to the listener comes out negative.
            long endTime = 0;
            try {
                endTime = Long.parseLong(extras.getEndTimeStamp());
            } catch (NumberFormatException e) {
                Ymmlog.e(TAG, "endTime is Not ");
            }

            long finalEndTime = endTime;
            // The call is deferred until the button view's queue runs the runnable, and the
            // remaining time is computed at that moment. For example, an end timestamp 60000 ms
            // ahead of the current time when it runs gives the listener 60000.
            holder.llBtn.post(new Runnable() {
                @Override
                public void run() {
                    AppMethodBeat.i(200118);
                    // The listener field is read when the runnable runs, so one set after binding
                    // is still used; with none set, nothing is shown.
                    if (onShowPopTipsListener != null) {
                        Ymmlog.i(TAG, "EndTimeStamp = " + extras + "/text=" + extras.getText());
                        onShowPopTipsListener.onShowPop(holder.llBtn, extras.getText(), finalEndTime - System.currentTimeMillis());
                    }
                    AppMethodBeat.o(200118);
                }
            });
        } else {
            Ymmlog.i(TAG, "extras have no data");
        }
        AppMethodBeat.o(200125);
    }

    @Override
    public int getItemCount() {
        AppMethodBeat.i(200126);
        int size = mDatas.size();
        AppMethodBeat.o(200126);
        return size;
    }

    /**
     * Empty or null text hides the view; otherwise the view is made visible again, which undoes a
     * hide left on a recycled holder.
     */
    private void setTextWithCheckNull(TextView view, String text) {
        AppMethodBeat.i(200127);
        if (TextUtils.isEmpty(text)) {
            view.setVisibility(View.GONE);
            AppMethodBeat.o(200127);
        } else {
            view.setVisibility(View.VISIBLE);
            view.setText(text);
            AppMethodBeat.o(200127);
        }
    }


    /**
     * Both holder classes find tv_btn, iv_btn and ll_btn in their own layouts, and ll_btn is the
     * view that receives taps.
     */
    public static class ViewHolderCommon extends RecyclerView.ViewHolder {
        TextView tvBtn;
        ImageView ivBtn;
        LinearLayout llBtn;

        public ViewHolderCommon(View itemView) {
            super(itemView);
            AppMethodBeat.i(200120);
            tvBtn = (TextView) itemView.findViewById(R.id.tv_btn);
            ivBtn = itemView.findViewById(R.id.iv_btn);
            llBtn = itemView.findViewById(R.id.ll_btn);
            AppMethodBeat.o(200120);
        }
    }

    public static class ViewHolderBlue extends RecyclerView.ViewHolder {
        TextView tvBtn;
        ImageView ivBtn;
        LinearLayout llBtn;

        public ViewHolderBlue(View itemView) {
            super(itemView);
            AppMethodBeat.i(200119);
            tvBtn = (TextView) itemView.findViewById(R.id.tv_btn);
            ivBtn = itemView.findViewById(R.id.iv_btn);
            llBtn = itemView.findViewById(R.id.ll_btn);
            AppMethodBeat.o(200119);
        }
    }
}
