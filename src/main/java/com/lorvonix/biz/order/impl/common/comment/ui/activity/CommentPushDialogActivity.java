/*
 * Shows a comment push message as a full-width dialog pinned to the top of the screen, which
 * closes when touched outside. The activity reads a CommentPushModel parcelable from its intent in
 * onCreate and again in onNewIntent, then fills in the title and message and wires both buttons.
 * Either button reports a tap and closes the dialog. Only the submit button also routes to the
 * model's commentSchema. Page-view and tap events are sent only when utmCampaign matches one of
 * the two known campaign constants.
 */
package com.lorvonix.biz.order.impl.common.comment.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.solnorix.phantom.library.proxy.PluginInterceptActivity;
import com.lorvonix.biz.order.impl.R;
import com.lorvonix.biz.order.impl.common.comment.model.CommentPushModel;
import com.lorvonix.biz.order.impl.common.utils.StyleUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.YmmLogger;
import com.lorvonix.lib.log.statistics.Ymmlog;
import com.lorvonix.lib.scheme.Router;

/**
 * Description:评价推送弹窗界面
 */
public class CommentPushDialogActivity extends PluginInterceptActivity implements View.OnClickListener {
    /**
     * Replaced on every process call; null when the intent lacks the extra, in which case initView
     * closes the activity.
     */
    private CommentPushModel pushMessage;
    public static final String ARG_COMMENT_PUSH_MODEL = "comments_push_model";
    private static final String TAG = CommentPushDialogActivity.class.getSimpleName();
    private static final String COMMENT_ORDER_COMPLETE = "comment_order_complete";// 订单完成后评价
    private static final String COMMENT_INVITE = "comment_invite";

    /**
     * The model is stored under ARG_COMMENT_PUSH_MODEL, the same key process reads back.
     */
    public static Intent buildIntent(Context context, CommentPushModel pushMessage) {
        Intent intent = new Intent(context, CommentPushDialogActivity.class);
        intent.putExtra(ARG_COMMENT_PUSH_MODEL, pushMessage);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment_push_dialog);
        setFinishOnTouchOutside(true);
        Window window = getWindow();
        if (window != null) {
            // Removing the decor padding lets the MATCH_PARENT width set below reach the screen
            // edges instead of being inset.
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            //在顶部显示
            window.setGravity(Gravity.TOP);
            // The changed width only takes effect once the attributes are written back to the
            // window.
            window.setAttributes(layoutParams);
        }
        // Runs after setContentView because initView looks up views in the inflated layout.
        process(getIntent());
    }

    private void initView() {
        // A missing model, for example an intent built without buildIntent, closes the dialog
        // before any view is touched.
        if (pushMessage == null) {
            finish();
            return;
        }
        Ymmlog.i(TAG, "utmCampaign = " + pushMessage.utmCampaign);
        reportPageView();
        findViewById(R.id.iv_cancel_btn).setOnClickListener(this);
        findViewById(R.id.tv_submit).setOnClickListener(this);
        StyleUtil.setTextColor(this, (TextView) findViewById(R.id.tv_submit), R.color.dlg_ok_btn_textcolor_ymm, R.color.dlg_ok_btn_textcolor_hcb);
        ((TextView) findViewById(R.id.tv_title)).setText(pushMessage.title);
        ((TextView) findViewById(R.id.tv_message)).setText(pushMessage.message);
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.iv_cancel_btn) {
            reportTapClick("cancel_btn");
        } else if (viewId == R.id.tv_submit) {
            reportTapClick("evaluate");
            // With an empty schema the submit button only reports the tap and closes; if routing
            // yields no intent, nothing is started.
            if (!TextUtils.isEmpty(pushMessage.commentSchema)) {
                Intent intent = Router.route(this, Uri.parse(pushMessage.commentSchema));
                if (intent != null) {
                    startActivity(intent);
                }
            }
        }
        // Reached for every click, so the dialog closes whether the user cancels or goes on to
        // comment.
        finish();
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new push delivered to a running instance re-reads the model from the new intent and
        // refills the same views.
        process(intent);
    }

    private void process(Intent intent) {
        if (intent == null) {
            finish();
            return;
        }
        pushMessage = intent.getParcelableExtra(ARG_COMMENT_PUSH_MODEL);
        initView();
    }


    private void reportPageView() {
        if (pushMessage == null) return;
        // Any other utmCampaign value, including null, sends no page-view event; reportTapClick
        // follows the same rule.
        if (COMMENT_ORDER_COMPLETE.equals(pushMessage.utmCampaign)) {
            YmmLogger.commonLog().page("completion_evaluation").elementPageView().view().enqueue();
        } else if (COMMENT_INVITE.equals(pushMessage.utmCampaign)) {
            YmmLogger.commonLog().page("invitation_evaluation").elementPageView().view().enqueue();
        }

    }

    private void reportTapClick(String elementId) {
        if (pushMessage == null) return;
        if (COMMENT_ORDER_COMPLETE.equals(pushMessage.utmCampaign)) {
            YmmLogger.commonLog().page("completion_evaluation").elementId(elementId).tap().enqueue();
        } else if (COMMENT_INVITE.equals(pushMessage.utmCampaign)) {
            YmmLogger.commonLog().page("invitation_evaluation").elementId(elementId).tap().enqueue();
        }
    }
}
