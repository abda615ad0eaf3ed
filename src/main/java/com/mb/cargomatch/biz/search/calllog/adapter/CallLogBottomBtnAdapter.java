/*
 * Shows the call-log action buttons as RecyclerView rows and picks a layout for each row from two
 * things: whether this is the driver client (ClientUtil.isDriverClient) and the button's type
 * string. getItemViewType turns those into a view-type int, and onCreateViewHolder inflates the
 * matching layout and holder for it. onBindViewHolder fills in the title and icon and wires the
 * row's click to OnItemClickListener with the adapter position. Some holders also get a restyled
 * background, read-only dimming, or a tip popup posted through OnShowPopTipsListener. pageSource,
 * set by setPageSource, decides whether the pay-deposit restyle runs and is passed to the logging
 * call for every bound row.
 */
package com.mb.cargomatch.biz.search.calllog.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.mb.cargomatch.base.component.KTExtensionFileKt;
import com.lorvonix.biz.cargomatch.util.LinkTextUtils;
import com.lorvonix.biz.order.impl.calllog.response.ButtonListDTO;
import com.mb.cargomatch.biz.search.calllog.utils.CallLogBtnActionUtils;
import com.mb.cargomatch.common.R;
import com.lorvonix.lib.log.statistics.Ymmlog;
import com.lorvonix.lib.util.DensityUtil;
import com.lorvonix.pulgin.cargo.common.biz.lib.utils.ClientUtil;

import java.util.List;

public class CallLogBottomBtnAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final String TAG = "CallLogBottomBtnAdapter";

    /**
     * View types for non-driver clients. The layout chosen for each is fixed in
     * onCreateViewHolder.
     */
    private static final int ITEM_COMMON_CONSIGNOR = 0;
    private static final int ITEM_BLUE_CONSIGNOR = 1;
    private static final int ITEM_YELLOW_CONSIGNOR = 2;

    /**
     * Driver view types start at 10, so they never collide with the non-driver values 0 to 2.
     */
    private static final int ITEM_COMMON_DRIVER = 10;
    private static final int ITEM_BLUE_DRIVER = 11;
    private static final int ITEM_YELLOW_DRIVER = 12;
    private static final int ITEM_CUSTOM_DRIVER =13;
    /**
     * Values for pageSource. Only TAG_PAGE_SOURCE_MIX (3) turns on changePayDepositColor; any
     * value is forwarded to the log call as is.
     */
    public static final int TAG_PAGE_SOURCE_HOME =1;
    public static final int TAG_PAGE_SOURCE_MIX =3;

    private Context mContext;
    /**
     * Kept as the same list object the caller passed in, and getData hands back that same object.
     * Nothing here copies it.
     */
    private List<ButtonListDTO> mDatas;
    /**
     * Called directly from every click handler, so setItemClickListener must run before any row
     * can be tapped.
     */
    private OnItemClickListener mItemClickListener;
    private OnShowPopTipsListener onShowPopTipsListener;
    /**
     * Defaults to the home page value, so the pay-deposit restyle stays off until
     * setPageSource(TAG_PAGE_SOURCE_MIX) is called.
     */
    private  int pageSource=TAG_PAGE_SOURCE_HOME;

    public CallLogBottomBtnAdapter(Context context, List<ButtonListDTO> datas) {
        this.mContext = context;
        this.mDatas = datas;
    }

    public void setItemClickListener(OnItemClickListener onItemClickListener) {
        mItemClickListener = onItemClickListener;
    }

    /**
     * Maps the row's type to a view type, with the driver branch checked first. For example, a
     * driver client with type "busyLineQueue" gets 12, and a non-driver client with
     * "telephoneContact" gets 1. Any other type, including "", gets the common type for that
     * client. getType() must be non-null because isEmpty is called on it.
     */
    @Override
    public int getItemViewType(int position) {
        if (ClientUtil.isDriverClient()) {
            if(!mDatas.get(position).getType().isEmpty()&&mDatas.get(position).getType().equals("telephoneContact")){
                return ITEM_CUSTOM_DRIVER;
            }
            if(!mDatas.get(position).getType().isEmpty()&&mDatas.get(position).getType().equals("busyLineQueue")){
                return ITEM_YELLOW_DRIVER;
            }
            return ITEM_COMMON_DRIVER;
        } else {
            if(!mDatas.get(position).getType().isEmpty()&&mDatas.get(position).getType().equals("telephoneContact")){
                return ITEM_BLUE_CONSIGNOR;
            }
            if(!mDatas.get(position).getType().isEmpty()&&mDatas.get(position).getType().equals("busyLineQueue")){
                return ITEM_YELLOW_CONSIGNOR;
            }
            return ITEM_COMMON_CONSIGNOR;
        }
    }

    public List<ButtonListDTO> getData() {
        return mDatas;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates against parent without attaching, so the parent's layout params apply while
        // RecyclerView does the attaching itself.
        LayoutInflater layoutInflater =LayoutInflater.from(mContext);
        if (viewType == ITEM_BLUE_CONSIGNOR) {
            return new ViewHolderBlueConsignor(layoutInflater.inflate(R.layout.item_call_log_list_btn_blue, parent, false));
        } else if (viewType == ITEM_YELLOW_CONSIGNOR) {
            return new ViewHolderYellowConsignor(layoutInflater.inflate(R.layout.item_call_log_list_btn_yellow, parent, false));
        } else if (viewType == ITEM_COMMON_CONSIGNOR) {
            return new ViewHolderCommonConsignor(layoutInflater.inflate(R.layout.item_call_log_list_btn, parent, false));
        } else if (viewType==ITEM_CUSTOM_DRIVER){
            return new ViewHolderCustomDriver(layoutInflater.inflate(R.layout.item_call_log_list_btn_custom_driver, parent, false));
        }else if(viewType ==ITEM_YELLOW_DRIVER){
            return new ViewHolderYellowDriver(layoutInflater.inflate(R.layout.item_call_log_list_btn_yellow_driver, parent, false));
        }else if (viewType ==ITEM_COMMON_DRIVER){
            return new ViewHolderCommonDriver(layoutInflater.inflate(R.layout.item_call_log_list_btn_driver, parent, false));
        }else {
            return new ViewHolderCommonDriver(layoutInflater.inflate(R.layout.item_call_log_list_btn_driver, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ButtonListDTO buttonListDTO = mDatas.get(position);
        // A null entry returns before anything is set. The holder keeps whatever it showed from
        // its last binding, and no log call is made for it.
        if (buttonListDTO == null) {
            return;
        }
        if (holder instanceof ViewHolderCommonConsignor) {
            ViewHolderCommonConsignor viewHolder = (ViewHolderCommonConsignor) holder;
            setTextWithCheckNull(viewHolder.tvBtn, buttonListDTO.getTitle());
            // An empty icon hides the image view. Otherwise Glide loads the icon string into it.
            if (TextUtils.isEmpty(buttonListDTO.getIcon())) {
                viewHolder.ivBtn.setVisibility(View.GONE);
            } else {
                viewHolder.ivBtn.setVisibility(View.VISIBLE);
                Glide.with(mContext).load(buttonListDTO.getIcon()).into(viewHolder.ivBtn);
            }

            // The position is read when the click happens, not captured at bind time, so it
            // follows any moves since the row was bound.
            viewHolder.llBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mItemClickListener.onItemClick(holder.getAdapterPosition());
                }
            });
            // Does nothing unless pageSource is MIX; see changePayDepositColor.
            changePayDepositColor( viewHolder,buttonListDTO);
        } else if (holder instanceof ViewHolderBlueConsignor) {
            ViewHolderBlueConsignor viewHolder = (ViewHolderBlueConsignor) holder;
            // The title goes through Html.fromHtml directly, with no empty check, so the text view
            // stays visible even for an empty title.
            viewHolder.tvBtn.setText(Html.fromHtml(buttonListDTO.getTitle()));
            if (TextUtils.isEmpty(buttonListDTO.getIcon())) {
                viewHolder.ivBtn.setVisibility(View.GONE);
            } else {
                viewHolder.ivBtn.setVisibility(View.VISIBLE);
                Glide.with(mContext).load(buttonListDTO.getIcon()).into(viewHolder.ivBtn);
            }

            viewHolder.llBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mItemClickListener.onItemClick(holder.getAdapterPosition());
                }
            });
            // Posts the busy tip for this row when its extras carry text.
            showBusyPop(buttonListDTO, viewHolder);
        } else if (holder instanceof ViewHolderYellowConsignor) {
            ViewHolderYellowConsignor viewHolder = (ViewHolderYellowConsignor) holder;
            viewHolder.tvBtn.setText(Html.fromHtml(buttonListDTO.getTitle()));
            if (TextUtils.isEmpty(buttonListDTO.getIcon())) {
                viewHolder.ivBtn.setVisibility(View.GONE);
            } else {
                viewHolder.ivBtn.setVisibility(View.VISIBLE);
                Glide.with(mContext).load(buttonListDTO.getIcon()).into(viewHolder.ivBtn);
            }

            viewHolder.llBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mItemClickListener.onItemClick(holder.getAdapterPosition());
                }
            });
        } else if (holder instanceof ViewHolderCommonDriver) {
            ViewHolderCommonDriver viewHolder = (ViewHolderCommonDriver) holder;
            setTextWithCheckNull(viewHolder.tvBtn, buttonListDTO.getTitle());
            // The bold styling is reapplied on every bind, after the title is set.
            KTExtensionFileKt.mediumBold(viewHolder.tvBtn);
            if (TextUtils.isEmpty(buttonListDTO.getIcon())) {
                viewHolder.ivBtn.setVisibility(View.GONE);
            } else {
                viewHolder.ivBtn.setVisibility(View.VISIBLE);
                Glide.with(mContext).load(buttonListDTO.getIcon()).into(viewHolder.ivBtn);
            }

            viewHolder.llBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mItemClickListener.onItemClick(holder.getAdapterPosition());
                }
            });
            changePayDepositColor( viewHolder,buttonListDTO);
        } else if (holder instanceof ViewHolderYellowDriver) {
            ViewHolderYellowDriver viewHolderDriver = (ViewHolderYellowDriver) holder;
           // Uses the same link-aware HTML setter as setTextWithCheckNull but does not hide the
           // view when the title is empty.
           LinkTextUtils.setTextHtmlClick(viewHolderDriver.tvBtn, null, buttonListDTO.getTitle(), null);
            KTExtensionFileKt.mediumBold(viewHolderDriver.tvBtn);
            if (TextUtils.isEmpty(buttonListDTO.getIcon())) {
                viewHolderDriver.ivBtn.setVisibility(View.GONE);
            } else {
                viewHolderDriver.ivBtn.setVisibility(View.VISIBLE);
                Glide.with(mContext).load(buttonListDTO.getIcon()).into(viewHolderDriver.ivBtn);
            }
            viewHolderDriver.llBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mItemClickListener.onItemClick(holder.getAdapterPosition());
                }
            });
        }else if (holder instanceof ViewHolderCustomDriver){
            ViewHolderCustomDriver viewHolderDriver = (ViewHolderCustomDriver)holder;
            LinkTextUtils.setTextHtmlClick(viewHolderDriver.tvBtn, null, buttonListDTO.getTitle(), null);
            KTExtensionFileKt.mediumBold(viewHolderDriver.tvBtn);
            if (TextUtils.isEmpty(buttonListDTO.getIcon())) {
                viewHolderDriver.ivBtn.setVisibility(View.GONE);
            } else {
                viewHolderDriver.ivBtn.setVisibility(View.VISIBLE);
                Glide.with(mContext).load(buttonListDTO.getIcon()).into(viewHolderDriver.ivBtn);
            }
            // The second line of text is shown only when content is non-empty, and it is bolded
            // the same way as the title.
            if(TextUtils.isEmpty(buttonListDTO.getContent())){
                viewHolderDriver.tvBtnContent.setVisibility(View.GONE);
            }else{
                viewHolderDriver.tvBtnContent.setVisibility(View.VISIBLE);
                LinkTextUtils.setTextHtmlClick(viewHolderDriver.tvBtnContent, null, buttonListDTO.getContent(), null);
                KTExtensionFileKt.mediumBold(viewHolderDriver.tvBtnContent);
            }
            // A non-empty border string gives a new drawable with 6dp corners and a 0.5dp stroke
            // in that color. Color.parseColor throws IllegalArgumentException on a string it
            // cannot read. At density 3, the stroke is (int)(0.5*3+0.5) = 2 px.
            if(!TextUtils.isEmpty(buttonListDTO.getBorder())){
                GradientDrawable drawable = new GradientDrawable();
                drawable.setCornerRadius(dp2px(mContext,6));
                drawable.setStroke((int) dp2px(mContext,0.5f),Color.parseColor(buttonListDTO.getBorder()));
                viewHolderDriver.llBtn.setBackground(drawable);
            }else{
                // Puts back the layout's original background captured in the holder. Without this,
                // a recycled holder would keep the border from a previous row.
                viewHolderDriver.llBtn.setBackground(viewHolderDriver.defaultBackground);
            }
            // An editable row gets a click handler and full opacity. A read-only row has its
            // handler removed and is dimmed. Both branches set state explicitly because holders
            // are reused across rows.
            if(buttonListDTO.isReadonly()==false){
                viewHolderDriver.llBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mItemClickListener.onItemClick(holder.getAdapterPosition());
                    }
                });
                setBtnGray(viewHolderDriver,false);
            }else{
                viewHolderDriver.llBtn.setOnClickListener(null);
                setBtnGray(viewHolderDriver,true);
            }
            showBusyPop(buttonListDTO, viewHolderDriver);
        }
        // Runs on every bind of a non-null row, so scrolling a row back into view logs it again.
        CallLogBtnActionUtils.addYmmLoggerForView(mContext,buttonListDTO.getType(),pageSource);
    }
    /**
     * Dims the whole custom driver button to 0.6 alpha, with the icon's image alpha at about 60%
     * of 255, or restores all four parts to fully opaque. A null holder is ignored.
     */
    private void setBtnGray(ViewHolderCustomDriver holder,boolean gray){
        if(holder==null){
            return;
        }
        if(gray){
            holder.llBtn.setAlpha(0.6f);
            holder.tvBtn.setAlpha(0.6f);
            holder.ivBtn.setImageAlpha((int) (0.6*255));
            holder.tvBtnContent.setAlpha(0.6f);
        }else{
            holder.llBtn.setAlpha(1f);
            holder.tvBtn.setAlpha(1f);
            holder.ivBtn.setImageAlpha(255);
            holder.tvBtnContent.setAlpha(1f);
        }
    }
    /**
     * Only acts when pageSource is MIX. A "payDeposit" button gets a solid fill matching its 1dp
     * stroke and white text. Every other type gets a transparent fill (alpha 00 in the #AARRGGBB
     * form), a different stroke color, and dark text. On other pages the layout's own background
     * is left alone.
     */
    private void  changePayDepositColor(ViewHolderCommonConsignor viewHolder,ButtonListDTO buttonListDTO){
        if(pageSource==TAG_PAGE_SOURCE_MIX){
            if("payDeposit".equals(buttonListDTO.getType())){
                GradientDrawable gradientDrawable = new GradientDrawable();
                gradientDrawable.setCornerRadius(DensityUtil.dip2px(mContext,4));
                gradientDrawable.setColor(Color.parseColor("#FA871E"));
                gradientDrawable.setStroke(DensityUtil.dip2px(mContext, 1), Color.parseColor("#FA871E"));
                viewHolder.llBtn.setBackground(gradientDrawable);
                viewHolder.tvBtn.setTextColor(Color.parseColor("#FFFFFF"));
            }else {
                GradientDrawable gradientDrawable = new GradientDrawable();
                gradientDrawable.setCornerRadius(DensityUtil.dip2px(mContext,4));
                gradientDrawable.setColor(Color.parseColor("#00FA871E"));
                gradientDrawable.setStroke(DensityUtil.dip2px(mContext, 1), Color.parseColor("#ff999999"));
                viewHolder.llBtn.setBackground(gradientDrawable);
                viewHolder.tvBtn.setTextColor(Color.parseColor("#333333"));
            }
        }
    }
    /**
     * Same styling as the overload above, applied to the common driver holder.
     */
    private void  changePayDepositColor(ViewHolderCommonDriver viewHolder,ButtonListDTO buttonListDTO){
        if(pageSource==TAG_PAGE_SOURCE_MIX){
            if("payDeposit".equals(buttonListDTO.getType())){
                GradientDrawable gradientDrawable = new GradientDrawable();
                gradientDrawable.setCornerRadius(DensityUtil.dip2px(mContext,4));
                gradientDrawable.setColor(Color.parseColor("#FA871E"));
                gradientDrawable.setStroke(DensityUtil.dip2px(mContext, 1), Color.parseColor("#FA871E"));
                viewHolder.llBtn.setBackground(gradientDrawable);
                viewHolder.tvBtn.setTextColor(Color.parseColor("#FFFFFF"));
            }else {
                GradientDrawable gradientDrawable = new GradientDrawable();
                gradientDrawable.setCornerRadius(DensityUtil.dip2px(mContext,4));
                gradientDrawable.setColor(Color.parseColor("#00FA871E"));
                gradientDrawable.setStroke(DensityUtil.dip2px(mContext, 1), Color.parseColor("#ff999999"));
                viewHolder.llBtn.setBackground(gradientDrawable);
                viewHolder.tvBtn.setTextColor(Color.parseColor("#333333"));
            }
        }
    }
    /**
     * Only acts when extras exist and carry non-empty text. The end timestamp is parsed as a long;
     * a null or non-numeric value is logged and leaves it at 0.
     */
    private void showBusyPop(ButtonListDTO buttonListDTO, ViewHolderBlueConsignor viewHolder) {
        ButtonListDTO.Extras  extras= buttonListDTO.getExtras();
        if (extras!= null&&!TextUtils.isEmpty(extras.getText())) {
            long endTime = 0;
            try {
                endTime = Long.parseLong(extras.getEndTimeStamp());
            } catch (NumberFormatException e) {
                Ymmlog.e(TAG,"endTime is Not ");
            }
            long finalEndTime = endTime;
            // Posted to the button view, so the popup is requested after the current bind
            // finishes. The listener is looked up when the runnable runs, not when it is posted.
            viewHolder.llBtn.post(new Runnable() {
                @Override
                public void run() {
                    if (onShowPopTipsListener != null) {
                        Ymmlog.i(TAG,"EndTimeStamp = " + extras + "/text=" + extras.getText());
                        // Despite the parameter name, this passes the remaining milliseconds. For
                        // example, an end of 1,000,060,000 with a current time of 1,000,000,000
                        // gives 60,000. An end of 0 from a failed parse gives a large negative
                        // value.
                        onShowPopTipsListener.onShowPop(viewHolder.llBtn, extras.getText(), finalEndTime-System.currentTimeMillis());
                    }
                }
            });
        } else {
            Ymmlog.i(TAG,"extras have no data");
        }
    }
    /**
     * Same flow as the overload above, for the custom driver holder. It is called on every bind,
     * so each rebind posts the popup again.
     */
    private void showBusyPop(ButtonListDTO buttonListDTO, ViewHolderCustomDriver viewHolder) {
        ButtonListDTO.Extras  extras= buttonListDTO.getExtras();
        if (extras!= null&&!TextUtils.isEmpty(extras.getText())) {
            long endTime = 0;
            try {
                endTime = Long.parseLong(extras.getEndTimeStamp());
            } catch (NumberFormatException e) {
                Ymmlog.e(TAG,"endTime is Not ");
            }
            long finalEndTime = endTime;
            viewHolder.llBtn.post(new Runnable() {
                @Override
                public void run() {
                    if (onShowPopTipsListener != null) {
                        Ymmlog.i(TAG,"EndTimeStamp = " + extras + "/text=" + extras.getText());
                        onShowPopTipsListener.onShowPop(viewHolder.llBtn, extras.getText(), finalEndTime-System.currentTimeMillis());
                    }
                }
            });
        } else {
            Ymmlog.i(TAG,"extras have no data");
        }
    }
    @Override
    public int getItemCount() {
        // mDatas must be non-null; its size is the row count.
        return mDatas.size();
    }

    /**
     * Holder for the common non-driver layout, which looks up the text, icon and clickable
     * container by id.
     */
    public static class ViewHolderCommonConsignor extends RecyclerView.ViewHolder {
        TextView tvBtn;
        ImageView ivBtn;
        LinearLayout llBtn;

        public ViewHolderCommonConsignor(View view) {
            super(view);
            tvBtn = view.findViewById(R.id.tv_btn);
            ivBtn = view.findViewById(R.id.iv_btn);
            llBtn = view.findViewById(R.id.ll_btn);
        }
    }

    public static class ViewHolderBlueConsignor extends RecyclerView.ViewHolder {
        TextView tvBtn;
        ImageView ivBtn;
        LinearLayout llBtn;

        public ViewHolderBlueConsignor(View view) {
            super(view);
            tvBtn = view.findViewById(R.id.tv_btn);
            ivBtn = view.findViewById(R.id.iv_btn);
            llBtn = view.findViewById(R.id.ll_btn);
        }
    }

    public static class ViewHolderYellowConsignor extends RecyclerView.ViewHolder {
        TextView tvBtn;
        ImageView ivBtn;
        LinearLayout llBtn;

        public ViewHolderYellowConsignor(View view) {
            super(view);
            tvBtn = view.findViewById(R.id.tv_btn);
            ivBtn = view.findViewById(R.id.iv_btn);
            llBtn = view.findViewById(R.id.ll_btn);
        }
    }

    public static class ViewHolderCommonDriver extends RecyclerView.ViewHolder {
        TextView tvBtn;
        ImageView ivBtn;
        LinearLayout llBtn;

        public ViewHolderCommonDriver(View view) {
            super(view);
            tvBtn = view.findViewById(R.id.tv_btn);
            ivBtn = view.findViewById(R.id.iv_btn);
            llBtn = view.findViewById(R.id.ll_btn);
        }
    }

    public static class ViewHolderBlueDriver extends RecyclerView.ViewHolder {
        TextView tvBtn;
        ImageView ivBtn;
        LinearLayout llBtn;

        public ViewHolderBlueDriver(View view) {
            super(view);
            tvBtn = view.findViewById(R.id.tv_btn);
            ivBtn = view.findViewById(R.id.iv_btn);
            llBtn = view.findViewById(R.id.ll_btn);
        }
    }

    public static class ViewHolderYellowDriver extends RecyclerView.ViewHolder {
        TextView tvBtn;
        ImageView ivBtn;
        LinearLayout llBtn;

        public ViewHolderYellowDriver(View view) {
            super(view);
            tvBtn = view.findViewById(R.id.tv_btn);
            ivBtn = view.findViewById(R.id.iv_btn);
            llBtn = view.findViewById(R.id.ll_btn);
        }
    }
    /**
     * The custom driver holder's clickable root is a ConstraintLayout with its own content line.
     * Its background is captured once, at construction and before any bind restyles it, so bind
     * can restore it later.
     */
    public static class ViewHolderCustomDriver extends RecyclerView.ViewHolder{
        TextView tvBtn;
        ImageView ivBtn;
        ConstraintLayout llBtn;
        TextView tvBtnContent;
        Drawable defaultBackground;
        public ViewHolderCustomDriver(View view){
            super(view);
            tvBtn = view.findViewById(R.id.tv_btn);
            ivBtn = view.findViewById(R.id.iv_btn);
            llBtn = view.findViewById(R.id.cl_btn);
            defaultBackground = llBtn.getBackground();
            tvBtnContent = view.findViewById(R.id.tv_btn_content);
        }
    }
    /**
     * Hides the text view when text is null or empty. Otherwise it shows the view and sets the
     * text through the link-aware HTML helper.
     */
    private void setTextWithCheckNull(TextView textView, String text) {
        if (TextUtils.isEmpty(text)) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setVisibility(View.VISIBLE);
            LinkTextUtils.setTextHtmlClick(textView, null, text, null);
        }
    }

    /**
     * Receives the adapter position read at click time. By RecyclerView's contract this is
     * NO_POSITION (-1) if the row has been removed.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /**
     * May be set after rows are bound, because the posted runnables check it only when they run.
     */
    public void setOnShowPopTipsListener(OnShowPopTipsListener onShowPopTipsListener) {
        this.onShowPopTipsListener = onShowPopTipsListener;
    }

    /**
     * Does not rebind by itself. Rows already on screen keep their old styling until they are
     * bound again.
     */
    public void setPageSource(int pageSource){
        this.pageSource=pageSource;
    }

    public interface OnShowPopTipsListener {
        void onShowPop(View view, String text, long endTimeStamp);
    }

    /**
     * Converts dp to pixels using the display density, adding 0.5 so a later int cast rounds to
     * nearest. For example, 6dp at density 2.75 gives 16.5+0.5 = 17.0. A null context returns 0.
     */
    private float dp2px(Context context, float dp) {
        if (context == null) {
            return 0f;
        }
        float scale = context.getResources().getDisplayMetrics().density;
        return dp * scale + 0.5f;
    }
}
