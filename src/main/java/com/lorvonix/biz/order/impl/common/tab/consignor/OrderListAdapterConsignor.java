package com.lorvonix.biz.order.impl.common.tab.consignor;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import com.lorvonix.biz.order.impl.R;
import com.lorvonix.biz.order.impl.common.OrderListItem;
import com.lorvonix.biz.order.impl.common.tab.common.OnContentViewClickListener;
import com.lorvonix.biz.order.impl.common.tab.common.OrderListAdapter;
import com.lorvonix.biz.order.impl.common.tab.view.DrawableCreateHelper;
import com.lorvonix.biz.order.impl.common.utils.DisplayUtils;
import com.lorvonix.biz.order.impl.common.utils.ViewHolder;
import com.lorvonix.biz.order.impl.consignor.orderlist.presenter.OrderFreightProxyPresenter;
import com.lorvonix.lib.commonbusiness.merge.ui.remoteui.render.RichTextUtil;
import com.lorvonix.lib.lib_im_service.callback.OnCargoMsgUnreadCountChangeListener;
import java.util.HashMap;
import java.util.Map;

public class OrderListAdapterConsignor extends OrderListAdapter implements View.OnClickListener {

    private static final String TAG = OrderListAdapterConsignor.class.getSimpleName();
    private DrawableCreateHelper mTimeLineDrawableHelper = new DrawableCreateHelper();
    private boolean isShowIm;
    private Map<String, OnCargoMsgUnreadCountChangeListener> imMap = new HashMap<>();
    private SparseArray mStatSparseArray;

    private OrderFreightProxyPresenter mFreightOperator;
    private OnContentViewClickListener onItemClickBack;// 列表点击回调


    public static final int WHITE_PAY_DEFAULT = 0;
    public static final int WHITE_PAY_YES = 1;
    public static final int WHITE_PAY_NO = 2;


    public OrderListAdapterConsignor(Context context, Fragment fragment, TradeOrderCallback callback, String pageId, int tabIndex, boolean isShowIm, OrderFreightProxyPresenter freightOperator, OnContentViewClickListener onItemClickBack) {
        super(context, fragment, callback, pageId, tabIndex);
        this.isShowIm = isShowIm;
        this.onItemClickBack = onItemClickBack;
        mFreightOperator = freightOperator;
        mStatSparseArray = new SparseArray();
    }

    @Override
    public View getView(int postion, View convertView, ViewGroup parent) {
        // Rows are recycled: a reused convertView keeps whatever the previous item set, so every
        // bind step below must set each view's state on both branches.
        if (convertView == null) {
            convertView = getLayoutInflater().inflate(R.layout.carriage_order_item_tab, parent, false);
        }
        //监听item点击
        if (onItemClickBack != null) {
            // A new listener is attached on every bind so that a recycled row reports its current
            // position, not the one it was first built for.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickBack.onClick(v, postion, v.getId());
                }
            });
        }
        OrderListItem item = getItem(postion);
        // Keyed tag, so it does not replace any plain tag set elsewhere on the row.
        convertView.setTag(R.id.ll_order_item, item);
        setUserInf(convertView, item, postion);
        bindStatusHeader(convertView, postion, item);
        setUpTimeLine(convertView, item);
        bindFreightView(convertView, item);
        showDriverTraceEntrance(convertView, item);
        bindImageList(convertView, item);

        bindHighQualityOrderLogo(convertView, item);
        bindShotDistance(convertView, item, postion);
        //下方按钮
        bindBottomButtons(convertView, item, postion);

        //刷新运费和操作视图
        refreshFreightAndOperateView(convertView);
        //多货源处理
        dealWithLTLBatchCargo(item, convertView);
        return convertView;
    }

    /**
     * Only trade type 14 gets the batch head, foot, sequence label and 6dp side margins; every
     * other type has them reset so a recycled batch row leaves nothing behind.
     */
    private void dealWithLTLBatchCargo(OrderListItem item, View convertView) {
        // 交易类型 14：多货源
        if (item != null
                && item.clientTradeType == 14) {
            //多货源
            if (item.batchCargo == null) {
                // Type 14 without batch data still keeps the shipper name bold, unlike the reset
                // for other types.
                notLTLBatchCargoReset(convertView, true);
                return;
            }
            OrderListItem.BatchCargo batchCargo = item.batchCargo;
            //设置头
            ViewHolder.getView(convertView, R.id.ll_ltl_batch_head).
                    setVisibility(TextUtils.isEmpty(batchCargo.batchLogo) ? View.GONE : View.VISIBLE);
            setImage(batchCargo.batchLogo, ViewHolder.getView(convertView, R.id.img_batch_cargo));
            setText(batchCargo.batchTime, ViewHolder.getView(convertView, R.id.tv_batch_time));
            //内容，设置padding
            setLineLayoutPadding(ViewHolder.getView(convertView, R.id.rl_root_total), 6, 6);
            //尾，默认gone
            ViewHolder.getView(convertView, R.id.v_ltl_batch_foot).setVisibility(batchCargo.isBatchEnd ?
                    View.VISIBLE : View.GONE);
            //名字加粗
            TextView tvShipper = ViewHolder.getView(convertView, R.id.tv_shipper_name_common_order);
            tvShipper.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            //货源标识设置
            TextView sequence = ViewHolder.getView(convertView, R.id.tv_batch_sequence);
            setText(batchCargo.batchSequenceText, sequence);
            // Colors are parsed only when non-empty; Color.parseColor throws
            // IllegalArgumentException on a string it cannot parse.
            if (!TextUtils.isEmpty(batchCargo.batchSequenceTextColor)) {
                sequence.setTextColor(Color.parseColor(batchCargo.batchSequenceTextColor));
            }
            if (!TextUtils.isEmpty(batchCargo.batchSequenceTextBackground)) {
                // Sequence label background: the given color with 3dp rounded corners.
                GradientDrawable gradientDrawable = new GradientDrawable();
                gradientDrawable.setCornerRadius(DisplayUtils.dip2px(mContext, 3.0F));
                gradientDrawable.setColor(
                        Color.parseColor(batchCargo.batchSequenceTextBackground));
                sequence.setBackground(gradientDrawable);
            }
        } else {
            notLTLBatchCargoReset(convertView, false);
        }
    }

    /**
     * Null or empty text hides the view instead of showing a blank line.
     */
    private void setText(String textStr, TextView textView) {
        if (TextUtils.isEmpty(textStr)) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setText(textStr);
            textView.setVisibility(View.VISIBLE);
        }
    }


    private void notLTLBatchCargoReset(View convertView, boolean destination) {
        //头，尾设置为gone
        ViewHolder.getView(convertView, R.id.ll_ltl_batch_head).setVisibility(View.GONE);
        ViewHolder.getView(convertView, R.id.v_ltl_batch_foot).setVisibility(View.GONE);
        //货源进度的tv也要设置为gone
        ViewHolder.getView(convertView, R.id.tv_batch_sequence).setVisibility(View.GONE);
        //内容padding设置为0
        setLineLayoutPadding(ViewHolder.getView(convertView, R.id.rl_root_total), 0, 0);
        //名字按参数决定是否加粗
        TextView tvShipper = ViewHolder.getView(convertView, R.id.tv_shipper_name_common_order);
        // Bold only when called for a type-14 item, normal otherwise.
        tvShipper.setTypeface(Typeface.defaultFromStyle(destination ? Typeface.BOLD : Typeface.NORMAL));
    }

    /**
     * Despite the name, this sets left and right margins, converted from dp to pixels. The cast
     * requires the view's parent to be a LinearLayout, otherwise it throws ClassCastException.
     */
    private void setLineLayoutPadding(View viewId, int leftDp, int rightDp) {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) viewId.getLayoutParams();
        params.leftMargin = DisplayUtils.dip2px(mContext, leftDp);
        params.rightMargin = DisplayUtils.dip2px(mContext, rightDp);
    }

    private void setUserInf(View convertView, OrderListItem item, int position) {
        // Type 12 uses the fl_userInfo layout and hides the common block, logos and status rows.
        // The else branch sets the same views the other way, so switching types on a recycled row
        // stays consistent.
        if (item.clientTradeType == 12) {
            ViewHolder.getView(convertView, R.id.fl_userInfo).setVisibility(View.VISIBLE);
            ViewHolder.getView(convertView, R.id.include_common_order).setVisibility(View.GONE);
            ViewHolder.getView(convertView, R.id.include_user_logos).setVisibility(View.GONE);
            ViewHolder.getView(convertView, R.id.bottom_divider).setVisibility(View.VISIBLE);
            ViewHolder.getView(convertView, R.id.ll_order_status_desc).setVisibility(View.GONE);
            ViewHolder.getView(convertView, R.id.short_distance_status).setVisibility(View.GONE);
            bindCargoView(convertView, item);
            bindContactsView(convertView, position, item);
            bindOperatorInfo(convertView, position, item);
        } else {
            ViewHolder.getView(convertView, R.id.fl_userInfo).setVisibility(View.GONE);
            ViewHolder.getView(convertView, R.id.include_common_order).setVisibility(View.VISIBLE);
            ViewHolder.getView(convertView, R.id.bottom_divider).setVisibility(View.GONE);


            ViewHolder.getView(convertView, R.id.include_user_logos).setVisibility(View.VISIBLE);

            TextView txtShortStatus = ViewHolder.getView(convertView, R.id.tv_short_status);
            // Type 11 shows the short-distance status in place of the regular status description.
            if (item.clientTradeType == 11) {
                ViewHolder.getView(convertView, R.id.short_distance_status).setVisibility(View.VISIBLE);
                ViewHolder.getView(convertView, R.id.ll_order_status_desc).setVisibility(View.GONE);
                txtShortStatus.setVisibility(View.VISIBLE);
                txtShortStatus.setText(RichTextUtil.rich(item.orderStatusText));
                //短途处理时间展示
                bindShortStatusUi(convertView, item);
            } else {
                txtShortStatus.setVisibility(View.GONE);
                ViewHolder.getView(convertView, R.id.short_distance_status).setVisibility(View.GONE);
                ViewHolder.getView(convertView, R.id.ll_order_status_desc).setVisibility(View.VISIBLE);
            }
            bindCargoViewForCommon(convertView, item);
            bindContactsViewForCommon(convertView, position, item);
            bindOperatorInfoForCommon(convertView, position, item);
        }
    }

    /**
     * The handling-time row is shown only when a description exists; otherwise it is hidden so a
     * recycled row does not show an old time.
     */
    protected void bindShortStatusUi(View convertView, OrderListItem item) {
        RelativeLayout rlShortTime = ViewHolder.getView(convertView, R.id.rl_short_handler_time);
        TextView tvTime = ViewHolder.getView(convertView, R.id.tv_handle_time);
        if (!TextUtils.isEmpty(item.currentHandleTimeDesc)) {
            rlShortTime.setVisibility(View.VISIBLE);
            tvTime.setText(RichTextUtil.rich(item.currentHandleTimeDesc));
        } else {
            rlShortTime.setVisibility(View.GONE);
        }
    }

}
