/*
 * Binds each pending-comment order row in a list and drives what happens when the row's comment
 * button is tapped. getView fills a reused row view from an OrderListItem, then processButtonState
 * attaches a click listener that either shows a frozen-state toast or forwards the tap through
 * operatorButtonAction to the shared remote-action handler. When the adapter runs in comment scene
 * 1 and the button is an invite-comment button, that handler's callback opens BottomMenuDialog,
 * which offers a phone route, a short-message invite request and a cancel entry. The adapter keeps
 * at most one such dialog in mMoreViewDialog, replacing any open one before showing another, and
 * its menu content comes from the object passed to setImproveCommentBottomDialog.
 */
package com.lorvonix.biz.order.impl.driver.orderlist;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.fentadex.logistics.common.uis.widgets.SimpleListAdapter;
import com.fentadex.ymm.widget.dialog.BaseDialog;
import com.lorvonix.biz.order.impl.R;
import com.lorvonix.biz.order.impl.common.OrderListButtonData;
import com.lorvonix.biz.order.impl.common.OrderListItem;
import com.lorvonix.biz.order.impl.common.comment.CommentService;
import com.lorvonix.biz.order.impl.common.comment.model.CommentMenuItem;
import com.lorvonix.biz.order.impl.common.comment.model.ImproveCommentBottomDialog;
import com.lorvonix.biz.order.impl.common.comment.model.InviteCommentReq;
import com.lorvonix.biz.order.impl.common.comment.model.InviteCommentResp;
import com.lorvonix.biz.order.impl.common.orderlist.ResponseUtils;
import com.lorvonix.biz.order.impl.common.utils.ConfigUtil;
import com.lorvonix.biz.order.impl.common.utils.CustomFastClickUtil;
import com.lorvonix.biz.order.impl.common.utils.StyleUtil;
import com.lorvonix.biz.order.impl.common.utils.TradeImageUtil;
import com.lorvonix.biz.order.impl.common.utils.ViewHolder;
import com.lorvonix.lib.commonbusiness.merge.bean.data.ButtonData;
import com.lorvonix.lib.commonbusiness.merge.ui.remoteui.ExeActionListener;
import com.lorvonix.lib.commonbusiness.merge.ui.remoteui.RemoteActionHelper;
import com.lorvonix.lib.commonbusiness.merge.ui.remoteui.render.RichTextUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.image.BmpTransformCompat;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.YmmBizCallback;
import com.lorvonix.lib.commonbusiness.ymmbase.place.PlaceManager;
import com.lorvonix.lib.commonbusiness.ymmbase.statistics.builder.CommonLogBuilder;
import com.lorvonix.lib.commonbusiness.ymmbase.ui.StartEndView;
import com.lorvonix.lib.commonbusiness.ymmbase.util.LifecycleUtils;
import com.lorvonix.lib.commonbusiness.ymmbase.util.ToastUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.YmmLogger;
import com.lorvonix.lib.dimension.scale.ScaleDisplayUtils;
import com.lorvonix.lib.loader.ImageLoader;
import com.lorvonix.lib.network.core.ServiceManager;
import com.lorvonix.lib.scheme.Router;
import com.lorvonix.lib.tracker.service.pub.SpmUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

public class PendingCmtListAdapter extends SimpleListAdapter<OrderListItem> {
    private Context mContext;
    private SimpleDateFormat mSimpleDateFormat;
    private PlaceManager mPlaceManager;
    /**
     * Compared against 1 in the action callback; only that value lets an invite-comment tap open
     * the bottom menu.
     */
    private int commentScene;
    private String mPageName;
    /**
     * Menu texts and icons for the bottom dialog; while it is null, showMoreMenuDialog returns
     * without showing anything.
     */
    private ImproveCommentBottomDialog improveCommentBottomDialog;
    /**
     * The one bottom menu this adapter currently owns, or null once hideMoreView has run.
     */
    private BottomMenuDialog mMoreViewDialog;

    public PendingCmtListAdapter(Context context, int commentScene, String pageName) {
        super(context);
        AppMethodBeat.i(206224);
        this.mContext = context;
        this.mPlaceManager = PlaceManager.getInstance(context);
        // Pattern gives a four-digit year, two-digit month and two-digit day separated by dots, in
        // the device's default locale.
        this.mSimpleDateFormat = new SimpleDateFormat("yyyy.MM.dd");
        this.commentScene = commentScene;
        this.mPageName = pageName;
        AppMethodBeat.o(206224);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AppMethodBeat.i(206225);
        // Only inflates when there is no recycled row, so every branch below must set both
        // visibility and content or a reused row would keep the previous order's values.
        if (convertView == null) {
            convertView = getLayoutInflater().inflate(R.layout.item_pending_cmt_list, parent, false);
        }
        final ImageView avatar = ViewHolder.getView(convertView, R.id.avatar);
        final StartEndView startEndView = ViewHolder.getView(convertView, R.id.sev);
        final TextView dateView = ViewHolder.getView(convertView, R.id.tv_date);
        final TextView nameView = ViewHolder.getView(convertView, R.id.tv_name);
        final TextView statusView = ViewHolder.getView(convertView, R.id.tv_status);
        StyleUtil.setTextColor(getContext(), statusView, R.color.orderColorPrimaryYMM, R.color.orderColorPrimaryHCB);
        final TextView pointsTipsView = ViewHolder.getView(convertView, R.id.tv_points_tips);
        final TextView commentButton = ViewHolder.getView(convertView, R.id.tv_comment_order);
        StyleUtil.setTextColor(getContext(), commentButton, R.color.order_list_item_button_text_primary_ymm,
                R.color.order_list_item_button_text_primary_hcb);
        StyleUtil.setViewBackgroundResource(commentButton, R.drawable.order_shape_rect_stroke_new_ymm,
                R.drawable.order_shape_rect_stroke_new_hcb);
        final View horizontalLine = ViewHolder.getView(convertView, R.id.horizontal_line);
        TextView orderStatusView = ViewHolder.getView(convertView, R.id.order_status);
        final OrderListItem item = getItem(position);
        if(!TextUtils.isEmpty(item.showStatus)) {
            orderStatusView.setText(item.showStatus);
            orderStatusView.setVisibility(View.VISIBLE);
        } else {
            orderStatusView.setVisibility(View.GONE);
        }

        // Start and end places are turned into full names by PlaceManager rather than shown as
        // their raw fields.
        startEndView.start(mPlaceManager.getFullName(item.start))
                .end(mPlaceManager.getFullName(item.end));

        // The name line is hidden only when both parts are empty.
        if (TextUtils.isEmpty(item.userName) && TextUtils.isEmpty(item.cargoName)) {
            nameView.setVisibility(View.GONE);
        } else {
            nameView.setVisibility(View.VISIBLE);

            StringBuilder nameBuilder = new StringBuilder();
            // An empty user name adds nothing, so with only a cargo name the text starts with the
            // separator, for example an empty name and cargo B give "  |  B".
            nameBuilder.append(TextUtils.isEmpty(item.userName) ? "" : item.userName);
            if (!TextUtils.isEmpty(item.cargoName)) {
                nameBuilder.append("  |  ").append(item.cargoName);
            }

            nameView.setText(nameBuilder.toString());
        }

        // The stored picture field is resolved to a server URL first; an empty result falls back
        // to the default avatar drawable.
        final String path = ConfigUtil.getFileServerUrl(item.userPicture);
        if (TextUtils.isEmpty(path)) {
            avatar.setImageResource(R.drawable.icon_avatar_default);
        } else {
            // The actual load is handed to TradeImageUtil as a callback, which center-crops,
            // rounds corners with radius 2 and uses the default avatar both while loading and on
            // error.
            TradeImageUtil.setImage(avatar, path, new TradeImageUtil.Callback() {
                @Override
                public void action() {
                    AppMethodBeat.i(206214);
                    ImageLoader.with(avatar.getContext())
                            .load(path)
                            .centerCrop()
                            .transform(BmpTransformCompat.RoundCorner(avatar.getContext(), 2))
                            .errorPlaceHolder(ContextCompat.getDrawable(avatar.getContext(), R.drawable.icon_avatar_default))
                            .placeHolder(ContextCompat.getDrawable(avatar.getContext(), R.drawable.icon_avatar_default))
                            .into(avatar);
                    AppMethodBeat.o(206214);
                }
            });
        }

        if (TextUtils.isEmpty(item.otherCommentTip)) {
            statusView.setVisibility(View.GONE);
            // The text is cleared as well as hidden so a recycled row cannot show the previous
            // order's tip.
            statusView.setText("");
        } else {
            statusView.setVisibility(View.VISIBLE);
            // This tip is parsed as HTML, while the points tip below goes through RichTextUtil, so
            // the two fields use different markup.
            statusView.setText(Html.fromHtml(item.otherCommentTip));
        }

        if (TextUtils.isEmpty(item.pointsTips)) {
            pointsTipsView.setVisibility(View.GONE);
            pointsTipsView.setText("");
        } else {
            pointsTipsView.setVisibility(View.VISIBLE);
            pointsTipsView.setText(RichTextUtil.rich(item.pointsTips));
        }
        // new Date(long) reads createTime as milliseconds since the epoch.
        Date createDate = new Date(item.createTime);
        dateView.setText("下单时间：" + mSimpleDateFormat.format(createDate));
        // Stays null when the item has no comment button, and processButtonState then hides the
        // button.
        OrderListButtonData buttonData = null;
        if (null != item.commentBtn) {
            buttonData = item.commentBtn.buttonData;
        }

        processButtonState(buttonData, commentButton, position, item);

        // The divider is hidden only under the last row, for example position 2 in a list of 3.
        horizontalLine.setVisibility((position == getCount() - 1) ? View.GONE : View.VISIBLE);

        //字体缩放时按钮放到积分提示下方
        if (ScaleDisplayUtils.isScaled()) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) commentButton.getLayoutParams();
            params.addRule(RelativeLayout.BELOW, R.id.tv_points_tips);
        }
        AppMethodBeat.o(206225);
        return convertView;
    }


    /**
     * Sets up the button for one row: hidden when there is no data, otherwise labelled and given a
     * fresh click listener that captures this row's button data, position and item.
     */
    private void processButtonState(OrderListButtonData buttonData, TextView button, int position, OrderListItem item) {
        AppMethodBeat.i(206226);
        if (null == buttonData) {
            button.setVisibility(View.GONE);
            AppMethodBeat.o(206226);
            return;
        }

        // Visibility is set back to VISIBLE explicitly because a recycled row may have had its
        // button hidden.
        button.setVisibility(View.VISIBLE);
        button.setText(RichTextUtil.rich(buttonData.getText()));

        //冻结状态处理
        if (buttonData.getType() == 5) {
            // Type 5 marks a frozen button, which gets its own background and, on tap, only a
            // toast.
            button.setBackgroundResource(R.drawable.orderlist_frozen);
        }
        // Replacing the listener on every bind keeps a recycled button from acting on the order it
        // showed before.
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppMethodBeat.i(206215);
                // Repeated taps within the fast-click window are dropped.
                if (!CustomFastClickUtil.isCanClick()) {
                    AppMethodBeat.o(206215);
                    return;
                }

                // Frozen buttons show their toastText and return before the outside listener or
                // the remote action is called.
                if (buttonData.getType() == 5) {
                    Toast.makeText(getContext(), buttonData.toastText, Toast.LENGTH_SHORT).show();
                    AppMethodBeat.o(206215);
                    return;
                }

                //通知外部按钮点击事件
                notifyBtnClick(button.getId(), position, item);
                //按钮执行统一按钮操作
                operatorButtonAction(buttonData, button, item);
                // The outside listener is notified before the shared action runs, so it sees the
                // tap even if the action opens a new screen.
                AppMethodBeat.o(206215);
            }
        });
        AppMethodBeat.o(206226);
    }

    /**
     * Tags the button's action with the page's referring spm, converts it to the shared ButtonData
     * type and hands it to RemoteActionHelper, which calls back into exeAction.
     */
    private void operatorButtonAction(final OrderListButtonData buttonData, View view, final OrderListItem item) {
        AppMethodBeat.i(206227);
        String pageName = mPageName;
        String spm = SpmUtil.pvSpm(pageName);
        String originalAction = buttonData.getAction();
        // The action gains a suffix, for example "x?a=1" becomes "x?a=1&amh-refer-spm=" followed
        // by the spm for mPageName.
        String action = originalAction + "&amh-refer-spm=" + spm;
        buttonData.setAction(action);
        ButtonData convertedData = ResponseUtils.changeExpandButtonDataToButtonData(buttonData);
        // The original action is restored right after conversion, so later taps on the same data
        // append the spm once, not once per tap.
        buttonData.setAction(originalAction);
        // The adapter's context is cast to Activity, so this adapter must be built with an
        // Activity context.
        RemoteActionHelper.exeBtnAction((Activity) getContext(),
                convertedData, new ExeActionListener() {
                    @Override
                    public void exeAction(ButtonData data) {
                        AppMethodBeat.i(206216);
                        //邀请评价按钮弹出菜单
                        if (commentScene == 1 && "inviteCommentButton".equals(item.commentBtn.buttonType)) {
                            // item.commentBtn is not null here, because buttonData, and so this
                            // tap, exists only when commentBtn was set.
                            showMoreMenuDialog(item);
                        }
                        AppMethodBeat.o(206216);
                    }
                }, 274);
        AppMethodBeat.o(206227);
    }

    /**
     * Must be called before an invite tap can show the menu, since showMoreMenuDialog needs this
     * data.
     */
    public void setImproveCommentBottomDialog(ImproveCommentBottomDialog improveCommentBottomDialog) {
        this.improveCommentBottomDialog = improveCommentBottomDialog;
    }

    private void showMoreMenuDialog(OrderListItem item) {
        AppMethodBeat.i(206228);
        // The menu is skipped when the context is no longer active, no menu data was set or the
        // item has no telephone route.
        if (!LifecycleUtils.isActive(mContext) || improveCommentBottomDialog == null||
                TextUtils.isEmpty(item.inviteTelephoneSchema)) {
            AppMethodBeat.o(206228);
            return;
        }
        // Any menu already open is dismissed first, so no more than one is on screen.
        hideMoreView();
        mMoreViewDialog = new BottomMenuDialog(mContext, item.orderId, improveCommentBottomDialog,
                item.inviteTelephoneSchema);
        mMoreViewDialog.show();
        AppMethodBeat.o(206228);
    }

    /**
     * Dismisses the menu if it is showing and always drops the reference, so a dialog that is
     * already closed is also forgotten.
     */
    private void hideMoreView() {
        AppMethodBeat.i(206229);
        if (null != mMoreViewDialog && mMoreViewDialog.isShowing()) {
            mMoreViewDialog.dismiss();
        }
        mMoreViewDialog = null;
        AppMethodBeat.o(206229);
    }

    /**
     * An inner class that uses the outer mContext and hideMoreView, so closing from inside the
     * dialog also clears the adapter's reference.
     */
    class BottomMenuDialog extends BaseDialog implements View.OnClickListener {

        private long orderId;
        private ImproveCommentBottomDialog improveCommentBottomDialog;
        private String inviteTelephoneSchema;
        /**
         * Page name used for every log event this dialog sends.
         */
        private static final String PAGE_NAME = "invite_comment_window";

        public BottomMenuDialog(Context context, long orderId,
                                ImproveCommentBottomDialog improveCommentBottomDialog, String inviteTelephoneSchema) {
            super(context, R.style.NobackDialog);
            this.orderId = orderId;
            this.improveCommentBottomDialog = improveCommentBottomDialog;
            this.inviteTelephoneSchema = inviteTelephoneSchema;
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            AppMethodBeat.i(206220);
            super.onCreate(savedInstanceState);
            setContentView(R.layout.comment_improve_dialog);
            // A page view is logged every time the dialog is created.
            YmmLogger.commonLog().page(PAGE_NAME).view().elementPageView().enqueue();
            View moreLayout = findViewById(R.id.more_layout);

            // The call and short-message entries are read without null checks, so the menu data
            // must provide both.
            CommentMenuItem call = improveCommentBottomDialog.call;
            View rlCall = moreLayout.findViewById(R.id.rl_call);
            rlCall.setOnClickListener(this);
            TextView tvCall = moreLayout.findViewById(R.id.tv_call);
            ImageView ivCallRecommend = moreLayout.findViewById(R.id.iv_call_recommend);
            // The same recommend logic serves the call row and, below, the short-message row.
            processRecommend(ivCallRecommend, call);
            tvCall.setText(RichTextUtil.rich(call.text));

            CommentMenuItem shortMsg = improveCommentBottomDialog.shortMsg;
            View rlShortMsg = moreLayout.findViewById(R.id.rl_short_message);
            rlShortMsg.setOnClickListener(this);
            TextView tvShortMsg = moreLayout.findViewById(R.id.tv_short_message);
            ImageView ivShortMsgRecommend = moreLayout.findViewById(R.id.iv_short_message_recommend);
            processRecommend(ivShortMsgRecommend, shortMsg);
            tvShortMsg.setText(RichTextUtil.rich(shortMsg.text));

            TextView tvCancel = moreLayout.findViewById(R.id.tv_cancel);
            tvCancel.setText(RichTextUtil.rich(improveCommentBottomDialog.cancel));
            tvCancel.setOnClickListener(this);

            // The window is pinned to the bottom, fills the width and wraps its content height.
            if (getWindow() != null) {
                getWindow().setGravity(Gravity.BOTTOM);
                getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
                getWindow().setWindowAnimations(R.style.DialogAnimation);
            }

            AppMethodBeat.o(206220);
        }

        @Override
        public void onClick(View v) {
            AppMethodBeat.i(206221);
            // Menu taps share the same fast-click guard as the list buttons.
            if (!CustomFastClickUtil.isCanClick()) {
                AppMethodBeat.o(206221);
                return;
            }
            int id = v.getId();
            if (id == R.id.tv_cancel) {
                YmmLogger.commonLog().page(PAGE_NAME).elementId("close").tap().enqueue();
                hideMoreView();
            } else if (id == R.id.rl_call) {
                YmmLogger.commonLog().page(PAGE_NAME).elementId("call").tap().enqueue();
                if(!TextUtils.isEmpty(inviteTelephoneSchema)){
                    // The telephone route is resolved through Router; a null intent means nothing
                    // is started.
                    Intent intent = Router.route(mContext, Uri.parse(inviteTelephoneSchema));
                    if(intent != null){
                        // Any exception from starting the activity is caught and printed, so a
                        // route with no handler does not crash the list.
                        try {
                            mContext.startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                // The menu closes whether or not the route started.
                hideMoreView();
            } else if (id == R.id.rl_short_message) {
                YmmLogger.commonLog().page(PAGE_NAME).elementId("message").tap().enqueue();
                // The invite request is only enqueued here; its result arrives later through the
                // outer context, after the menu has closed.
                inviteComment(orderId);
                hideMoreView();
            }
            AppMethodBeat.o(206221);
        }

        /**
         * Shows the recommend badge only when showRecommend is exactly 1 and an icon URL is
         * present; for example, showRecommend 1 with an empty URL hides it.
         */
        private void processRecommend(ImageView ivShortMsgRecommend, CommentMenuItem item) {
            AppMethodBeat.i(206222);
            if (item.showRecommend != 1 || TextUtils.isEmpty(item.iconRecommendUrl)) {
                ivShortMsgRecommend.setVisibility(View.GONE);
            } else {
                ivShortMsgRecommend.setVisibility(View.VISIBLE);
                // The recommend drawable is used as the placeholder while the remote icon loads
                // and as the fallback if loading fails.
                TradeImageUtil.setImage(ivShortMsgRecommend, item.iconRecommendUrl, new TradeImageUtil.Callback() {
                    @Override
                    public void action() {
                        AppMethodBeat.i(206217);
                        ImageLoader.with(mContext)
                                .load(item.iconRecommendUrl)
                                .errorPlaceHolder(ContextCompat.getDrawable(mContext, R.drawable.icon_comment_recommend))
                                .placeHolder(ContextCompat.getDrawable(mContext, R.drawable.icon_comment_recommend))
                                .into(ivShortMsgRecommend);
                        AppMethodBeat.o(206217);
                    }
                });
            }
            AppMethodBeat.o(206222);
        }

        /**
         * Sends the order id as a decimal string to CommentService and, on success, may show the
         * returned tips.
         */
        private void inviteComment(long orderId) {
            AppMethodBeat.i(206223);
            ServiceManager.getService(CommentService.class)
                    .inviteComment(new InviteCommentReq(String.valueOf(orderId)))
                    .enqueue(mContext, new YmmBizCallback<InviteCommentResp>(mContext) {
                        @Override
                        public void onBizSuccess(InviteCommentResp resp) {
                            AppMethodBeat.i(206218);
                            // A toast is shown only when the context is still active, the response
                            // reports success and it carries non-empty tips; otherwise nothing is
                            // shown here.
                            if (LifecycleUtils.isActive(mContext)
                                    && resp != null
                                    && resp.isSuccess()
                                    && !TextUtils.isEmpty(resp.tips)) {
                                ToastUtil.showToast(mContext,resp.tips);
                            }
                            AppMethodBeat.o(206218);
                        }
                    });
            AppMethodBeat.o(206223);
        }
    }
}
