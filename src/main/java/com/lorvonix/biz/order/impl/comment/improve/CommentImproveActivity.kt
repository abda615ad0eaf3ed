/*
 * Screen that hosts a CommentImproveFragment under a title bar and a rich-text banner. Server data
 * comes back through one of the two setTitle overloads, and only the first call on an instance has
 * any effect, because both overloads share firstInit. That call fills the title and banner on the
 * title bar's queue. Activity results are forwarded to the fragment, and both the title-bar return
 * button and system back log the same "return" tap under PAGE_NAME.
 */
package com.lorvonix.biz.order.impl.comment.improve

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView

import com.fentadex.logistics.common.uis.widgets.XwTitlebar
import com.lorvonix.biz.order.impl.R
import com.lorvonix.biz.order.impl.comment.api.CommentImproveResp
import com.lorvonix.biz.order.impl.common.OrderListResp
import com.lorvonix.biz.order.impl.common.utils.ISimplePVTrack
import com.lorvonix.biz.order.impl.common.utils.StyleUtil
import com.lorvonix.lib.commonbusiness.merge.ui.remoteui.render.RichTextUtil
import com.lorvonix.lib.commonbusiness.ymmbase.YmmCompatActivity
import com.lorvonix.lib.commonbusiness.ymmbase.util.YmmLogger
import com.lorvonix.lib.scheme.Router

class CommentImproveActivity : YmmCompatActivity(), ISimplePVTrack {


    var titleBar: XwTitlebar? = null
    var tvImproveCommentBanner: TextView? = null
    private var mFragment: CommentImproveFragment? = null
    /**
     * Shared by both setTitle overloads, so whichever is called first is the only one applied.
     */
    private var firstInit = true

    companion object {
        /**
         * Used both as the page alias for page-view tracking and as the page of every "return" tap
         * log.
         */
        const val PAGE_NAME = "improve_rate"
        @JvmStatic
        fun buildIntent(context: Context?): Intent {
            return Intent(context, CommentImproveActivity::class.java)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate and setContentView so that the inflated views use the light
        // theme.
        StyleUtil.setLightTheme(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pending_cmt)
        titleBar = findViewById(R.id.xwtitle)
        // Left blank until setTitle supplies a title from the response.
        titleBar?.setTitle("")
        titleBar?.setLeftImage(StyleUtil.getCargoTitleBtnBackLight(),
            object : View.OnClickListener {
                override fun onClick(v: View) {
                    YmmLogger.commonLog().page(PAGE_NAME).elementId("return").tap().enqueue()
                    finish()
                }
            })
        titleBar?.setBackgroundColor(StyleUtil.getCargoTitleBarReverseBg())
        tvImproveCommentBanner = findViewById(R.id.tv_improve_comment_banner)
        // The fragment is placed with commitAllowingStateLoss, so the transaction still commits
        // after state has been saved, at the risk of being lost on restore.
        mFragment = CommentImproveFragment.getInstance(1)
        if (mFragment != null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.fl_frag_holder, mFragment!!).commitAllowingStateLoss()
        }
    }

    fun setTitle(body: OrderListResp?) {
        // Later calls are ignored even if they bring other data. If the first call has a null
        // body, the banner stays hidden for the life of the screen.
        if (!firstInit) return
        firstInit = false
        if (titleBar == null || body == null) {
            tvImproveCommentBanner?.visibility = View.GONE
            return
        }
        // View.post runs the updates on the UI thread through the title bar's message queue rather
        // than immediately.
        titleBar?.post(Runnable {
            if (!TextUtils.isEmpty(body.improveCommentTitle)) {
                titleBar?.setTitle(body.improveCommentTitle)
            }
            // The banner is shown only when it has non-empty content; otherwise it is set to GONE.
            if (body.improveCommentBanner != null && (!TextUtils.isEmpty(body.improveCommentBanner.content) )) {
                tvImproveCommentBanner?.visibility = View.VISIBLE
                tvImproveCommentBanner?.text = RichTextUtil.rich(body.improveCommentBanner.content)
                if (!TextUtils.isEmpty(body.improveCommentBanner.bgColor)) {
                    // Color.parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB" and throws
                    // IllegalArgumentException for other text, which nothing here catches.
                    tvImproveCommentBanner?.setBackgroundColor(Color.parseColor(body.improveCommentBanner.bgColor))
                }
                if (!TextUtils.isEmpty(body.improveCommentBanner.url)) {
                    tvImproveCommentBanner?.setOnClickListener(object : View.OnClickListener {
                        override fun onClick(v: View) {
                            // Router.route may return null, in which case the tap does nothing.
                            // Any exception from startActivity is printed and not rethrown.
                            val intent = Router.route(this@CommentImproveActivity, Uri.parse(body.improveCommentBanner.url))
                            intent?.let {
                                try {
                                    this@CommentImproveActivity.startActivity(it)
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }
                        }
                    })
                }
            } else {
                tvImproveCommentBanner?.visibility = View.GONE
            }
        })
    }

    /**
     * Same flow as the OrderListResp overload, applied to CommentImproveResp, and subject to the
     * same one-time firstInit guard.
     */
    fun setTitle(body: CommentImproveResp?) {
        if (!firstInit) return
        firstInit = false
        if (titleBar == null  || body== null) {
            tvImproveCommentBanner?.visibility = View.GONE
            return
        }
        titleBar?.post {
            if (!TextUtils.isEmpty(body.improveCommentTitle)) {
                titleBar?.setTitle(body.improveCommentTitle)
            }
            if (body.improveCommentBanner != null && (!TextUtils.isEmpty(body.improveCommentBanner.content))) {
                tvImproveCommentBanner?.visibility = View.VISIBLE
                tvImproveCommentBanner?.text = RichTextUtil.rich(body.improveCommentBanner.content)
                if (!TextUtils.isEmpty(body.improveCommentBanner.bgColor)) {
                    tvImproveCommentBanner?.setBackgroundColor(Color.parseColor(body.improveCommentBanner.bgColor))
                }
                if (!TextUtils.isEmpty(body.improveCommentBanner.url)) {
                    tvImproveCommentBanner?.setOnClickListener(object : View.OnClickListener {
                        override fun onClick(v: View) {
                            val intent = Router.route(this@CommentImproveActivity, Uri.parse(body.improveCommentBanner.url))
                            intent?.let {
                                try {
                                    this@CommentImproveActivity.startActivity(it)
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }
                        }
                    })
                }
            } else {
                tvImproveCommentBanner?.visibility = View.GONE
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every result is passed on to the fragment so that activities it started can deliver
        // their results.
        if (mFragment != null && mFragment != null) {
            mFragment!!.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onBackPressed() {
        // Logged after super.onBackPressed, so system back reports the same "return" element as
        // the title-bar button.
        super.onBackPressed()
        YmmLogger.commonLog().page(PAGE_NAME).elementId("return").tap().enqueue()
    }

    override fun getPageAlias(): String {
        return PAGE_NAME
    }
}
