/*
 * Shows a dialog anchored to the bottom of the screen that offers to invite a comment on one order
 * by phone call or by text message, or to cancel. onCreate fills the three rows from the
 * ImproveCommentBottomDialog it is given, shows a recommend icon on a row when flagged, and logs a
 * page view. Every click then goes through onClick, which drops fast repeat taps, logs a tap under
 * the same page name and dismisses the dialog. The call path hands the telephone schema to Router.
 * The message path sends an invite request to CommentService and shows the returned tips as a
 * toast.
 */
package com.lorvonix.biz.order.impl.comment.widget

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.fentadex.ymm.widget.dialog.BaseDialog
import com.lorvonix.biz.order.impl.R
import com.lorvonix.biz.order.impl.common.comment.CommentService
import com.lorvonix.biz.order.impl.common.comment.model.CommentMenuItem
import com.lorvonix.biz.order.impl.common.comment.model.ImproveCommentBottomDialog
import com.lorvonix.biz.order.impl.common.comment.model.InviteCommentReq
import com.lorvonix.biz.order.impl.common.comment.model.InviteCommentResp
import com.lorvonix.biz.order.impl.common.utils.CustomFastClickUtil
import com.lorvonix.biz.order.impl.common.utils.TradeImageUtil
import com.lorvonix.lib.commonbusiness.merge.ui.remoteui.render.RichTextUtil
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.YmmBizCallback
import com.lorvonix.lib.commonbusiness.ymmbase.util.LifecycleUtils
import com.lorvonix.lib.commonbusiness.ymmbase.util.ToastUtil
import com.lorvonix.lib.commonbusiness.ymmbase.util.YmmLogger
import com.lorvonix.lib.loader.ImageLoader
import com.lorvonix.lib.network.core.ServiceManager
import com.lorvonix.lib.scheme.Router

class CommentInviteDialog(
    private val ctx: Context,
    private val orderId: Long,
    private val commentInviteInfo: ImproveCommentBottomDialog,
    private val inviteTelephoneSchema: String?
) : BaseDialog(
    ctx,
    R.style.NobackDialog
), View.OnClickListener {
    companion object {
        private const val PAGE_NAME = "invite_comment_window"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.comment_improve_dialog)
        // The page exposure is logged when the content is created, before any view is bound.
        YmmLogger.commonLog().page(PAGE_NAME).view().elementPageView().enqueue()
        // All row views are looked up inside more_layout. The dialog itself is the click listener
        // for the call row, the message row and the cancel text.
        val moreLayout = findViewById<View>(R.id.more_layout)
        val rlCall = moreLayout.findViewById<View>(R.id.rl_call)
        val tvCall = moreLayout.findViewById<TextView>(R.id.tv_call)
        val ivCallRecommend = moreLayout.findViewById<ImageView>(R.id.iv_call_recommend)
        val rlShortMessage = moreLayout.findViewById<View>(R.id.rl_short_message)
        val tvShortMessage = moreLayout.findViewById<TextView>(R.id.tv_short_message)
        val ivShortMessageRecommend = moreLayout.findViewById<ImageView>(R.id.iv_short_message_recommend)
        val tvCancel = moreLayout.findViewById<TextView>(R.id.tv_cancel)
        rlCall.setOnClickListener(this)
        rlShortMessage.setOnClickListener(this)
        tvCancel.setOnClickListener(this)


        commentInviteInfo.call.let {
            processRecommend(ivCallRecommend, it)
            tvCall.text = RichTextUtil.rich(it.text)
        }
        commentInviteInfo.shortMsg.let {
            processRecommend(ivShortMessageRecommend, it)
            tvShortMessage.text = RichTextUtil.rich(it.text)
        }
        tvCancel.text = RichTextUtil.rich(commentInviteInfo.cancel)

        // Full width, wrapped height and bottom gravity make the dialog sit as a sheet along the
        // bottom edge, using the dialog animation style.
        if (window != null) {
            window?.setGravity(Gravity.BOTTOM)
            window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            window?.setWindowAnimations(R.style.DialogAnimation)
        }
    }


    override fun onClick(v: View) {
        // Rapid repeat taps are dropped before logging, so one gesture cannot start two calls or
        // two invite requests.
        if (!CustomFastClickUtil.isCanClick()) {
            return
        }
        when (v.id) {
            R.id.rl_call -> {
                YmmLogger.commonLog().page(PAGE_NAME).elementId("call").tap().enqueue()
                inviteCommentByCall(ctx, inviteTelephoneSchema)
                dismiss()
            }
            R.id.rl_short_message -> {
                YmmLogger.commonLog().page(PAGE_NAME).elementId("message").tap().enqueue()
                // The dialog is dismissed right after the request is queued. The response callback
                // uses only the context, not the dialog's views.
                inviteCommentByMsg(ctx, orderId)
                dismiss()
            }
            R.id.tv_cancel -> {
                YmmLogger.commonLog().page(PAGE_NAME).elementId("close").tap().enqueue()
                dismiss()
            }
        }
    }

    private fun processRecommend(iv: ImageView, item: CommentMenuItem) {
        // The icon shows only when showRecommend equals 1 and a URL is present; for example,
        // showRecommend 1 with an empty URL hides it.
        if (item.showRecommend == 1 && !TextUtils.isEmpty(item.iconRecommendUrl)) {
            iv.visibility = View.VISIBLE
            // The callback's action loads the URL, using the bundled recommend drawable as both
            // the placeholder and the error image.
            TradeImageUtil.setImage(iv, item.iconRecommendUrl, object : TradeImageUtil.Callback{
                override fun action() {
                    ImageLoader.with(ctx)
                        .load(item.iconRecommendUrl)
                        .errorPlaceHolder(
                            ContextCompat.getDrawable(ctx, R.drawable.icon_comment_recommend))
                        .placeHolder(
                            ContextCompat.getDrawable(ctx, R.drawable.icon_comment_recommend))
                        .into(iv)
                }
            })
        } else {
            iv.visibility = View.GONE
        }
    }

    private fun inviteCommentByCall(context: Context, inviteTelephoneSchema: String?) {
        // A null or empty schema does nothing, and so does one that Router cannot turn into an
        // intent. An exception from startActivity is caught and only printed.
        if (!TextUtils.isEmpty(inviteTelephoneSchema)) {
            val intent = Router.route(context, Uri.parse(inviteTelephoneSchema))
            if (null != intent) {
                try {
                    context.startActivity(intent)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    private fun inviteCommentByMsg(context: Context, orderId: Long) {
        // The order id is sent as its decimal string.
        val inviteCommentReq = InviteCommentReq(orderId.toString())
        ServiceManager.getService(CommentService::class.java).inviteComment(inviteCommentReq).enqueue(
            context, object : YmmBizCallback<InviteCommentResp>(context) {
                override fun onBizSuccess(inviteCommentResp: InviteCommentResp?) {
                    // A toast appears only if the context is still active and the response is
                    // non-null, marked as success and carries non-empty tips. Otherwise the result
                    // is silent.
                    if (LifecycleUtils.isActive(context) && inviteCommentResp != null && inviteCommentResp.isSuccess && !TextUtils.isEmpty(
                            inviteCommentResp.tips)
                    ) {
                        ToastUtil.showToast(context, inviteCommentResp.tips)
                    }
                }
            })
    }
}
