/*
 * Fills one comment row from a CommentNewItem: the avatar, route, name and cargo, tips, order date
 * and an action button. The adapter first calls create, then calls bindData on each bind. bindData
 * stores the item and its position as view tags, and the click listeners set once in init read
 * those tags to tell the fragment which row was tapped. processButton styles and shows the button,
 * and reports a view to the tracker on every bind where button data is present.
 */
package com.lorvonix.biz.order.impl.comment.improve

import android.text.Html
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.lorvonix.biz.order.impl.R
import com.lorvonix.biz.order.impl.comment.api.model.CommentNewItem
import com.lorvonix.biz.order.impl.common.utils.ConfigUtil
import com.lorvonix.biz.order.impl.common.utils.StyleUtil
import com.lorvonix.biz.order.impl.common.utils.TradeImageUtil
import com.lorvonix.lib.commonbusiness.merge.ui.remoteui.render.RichTextUtil
import com.lorvonix.lib.commonbusiness.ymmbase.image.BmpTransformCompat
import com.lorvonix.lib.commonbusiness.ymmbase.place.PlaceManager
import com.lorvonix.lib.commonbusiness.ymmbase.ui.StartEndView
import com.lorvonix.lib.loader.ImageLoader

import java.text.SimpleDateFormat
import java.util.Date

class CommentImproveItemHolder(
    v: View, val fragment: CommentImproveFragment,
    private val placeManager: PlaceManager,
    val simpleDateFormat: SimpleDateFormat
) : RecyclerView.ViewHolder(v) {

    companion object {
        /**
         * Inflates the row layout without attaching it, because RecyclerView adds the view itself.
         */
        fun create(
            parent: ViewGroup, fragment: CommentImproveFragment,
            placeManager: PlaceManager,
            simpleDateFormat: SimpleDateFormat
        ): CommentImproveItemHolder {
            val view: View =
                LayoutInflater.from(parent.context).inflate(R.layout.item_comment_improve, parent, false)
            return CommentImproveItemHolder(view, fragment,placeManager,simpleDateFormat)
        }
    }

    private val avatar: ImageView = itemView.findViewById(R.id.avatar)
    private val sev: StartEndView = itemView.findViewById(R.id.sev)
    private val tvDate: TextView = itemView.findViewById(R.id.tv_date)
    private val tvName: TextView = itemView.findViewById(R.id.tv_name)
    private val tvStatus: TextView = itemView.findViewById(R.id.tv_status)
    private val tvPointsTips: TextView = itemView.findViewById(R.id.tv_points_tips)
    private val tvComment: TextView = itemView.findViewById(R.id.tv_comment_order)
    private val line: View = itemView.findViewById(R.id.horizontal_line)
    private val inviteStatus: TextView = itemView.findViewById(R.id.invite_status)
    private val commentImproveTracker = CommentImproveTracker()

    init {
        StyleUtil.setTextColor(
            itemView.context,
            tvStatus,
            R.color.orderColorPrimaryYMM,
            R.color.orderColorPrimaryHCB
        )
        // Holders are reused for different rows, so this listener reads the current item and
        // position from tags rather than capturing them; it does nothing if they were never set.
        itemView.setOnClickListener { view ->
            val commentItem: CommentNewItem? =
                view.getTag(R.id.tag_comment_item) as? CommentNewItem
            val adapterPosition: Int? =
                view.getTag(R.id.tag_comment_position) as? Int
            if (commentItem != null && adapterPosition != null) {
                fragment.onItemClick(adapterPosition, commentItem)
            }
        }
        // Tapping the comment button goes to onItemBtnClick, apart from the row-level onItemClick.
        tvComment.setOnClickListener { view ->
            val commentItem: CommentNewItem? =
                view.getTag(R.id.tag_comment_item) as? CommentNewItem
            val adapterPosition: Int? =
                view.getTag(R.id.tag_comment_position) as? Int
            if (commentItem != null && adapterPosition != null) {
                fragment.onItemBtnClick(adapterPosition, commentItem)
            }
        }
    }

    fun bindData(item: CommentNewItem?, isLastItem: Boolean) {
        if (item != null) {

            // The tags record adapterPosition as it is at bind time; both listeners in init depend
            // on them.
            itemView.setTag(R.id.tag_comment_item, item)
            itemView.setTag(R.id.tag_comment_position, adapterPosition)
            tvComment.setTag(R.id.tag_comment_item, item)
            tvComment.setTag(R.id.tag_comment_position, adapterPosition)

            val url = ConfigUtil.getFileServerUrl(item.userPicture)
            // An empty server URL shows the default avatar. Otherwise TradeImageUtil receives a
            // callback that, when run, loads the URL center-cropped with a corner radius of 2 and
            // the default avatar as both placeholder and error image.
            if (TextUtils.isEmpty(url)) {
                avatar.setImageResource(R.drawable.icon_avatar_default)
            } else {
                TradeImageUtil.setImage(avatar, url, TradeImageUtil.Callback {
                    ImageLoader.with(avatar.context)
                        .load(url)
                        .centerCrop()
                        .transform(BmpTransformCompat.RoundCorner(avatar.context, 2))
                        .errorPlaceHolder(ContextCompat.getDrawable(avatar.context, R.drawable.icon_avatar_default))
                        .placeHolder(ContextCompat.getDrawable(avatar.context, R.drawable.icon_avatar_default))
                        .into(avatar)
                })

            }

            sev.start(placeManager.getFullName(item.start))
                .end(placeManager.getFullName(item.end))

            // The name line is hidden only when both values are empty; for example, userName X and
            // cargoName Y give "X  |  Y".
            if (TextUtils.isEmpty(item.userName) && TextUtils.isEmpty(item.cargoName)) {
                tvName.visibility = View.GONE
            } else {
                tvName.visibility = View.VISIBLE
                val sb = StringBuilder()
                sb.append(item.userName)
                if (!TextUtils.isEmpty(item.cargoName)) {
                    sb.append("  |  ")
                    sb.append(item.cargoName)
                }
                tvName.text = sb.toString()
            }


            // The invite tip is shown as plain text when present, otherwise hidden.
            if (!TextUtils.isEmpty(item.inviteTip)) {
                inviteStatus.text = item.inviteTip
                inviteStatus.visibility = View.VISIBLE
            } else {
                inviteStatus.visibility = View.GONE
            }

            // The text is cleared as well as hidden so a reused row keeps no tip from an earlier
            // item; non-empty text is parsed as HTML.
            if (TextUtils.isEmpty(item.otherCommentTip)) {
                tvStatus.visibility = View.GONE
                tvStatus.text = ""
            } else {
                tvStatus.visibility = View.VISIBLE
                tvStatus.text = Html.fromHtml(item.otherCommentTip)
            }

            // The points tip is formatted by RichTextUtil.rich rather than as HTML.
            if (TextUtils.isEmpty(item.pointsTips)) {
                tvPointsTips.visibility = View.GONE
                tvPointsTips.text = ""
            } else {
                tvPointsTips.visibility = View.VISIBLE
                tvPointsTips.text = RichTextUtil.rich(item.pointsTips)
            }

            // createTime is passed to Date as epoch milliseconds and formatted by the shared
            // formatter after a fixed label.
            val date = Date(item.createTime)
            tvDate.text = "下单时间：" + simpleDateFormat.format(date)

            // The divider is hidden under the last row only.
            line.visibility = if (isLastItem) View.GONE else View.VISIBLE

           processButton(item,tvComment)

        }
    }

    /**
     * Hides the button when buttonData is missing. Otherwise it reports a view, picks a style by
     * buttonType and shows the rich button text.
     */
    private fun processButton(item: CommentNewItem, btn: TextView) {
        val buttonInfo = item.commentBtn
        if (buttonInfo?.buttonData == null) {
            btn.visibility = View.GONE
            return
        }
        val buttonType = buttonInfo.buttonType
        commentImproveTracker.reportViewForCommentBtn(buttonType,item.orderId)

        // This button type gets fixed dark text on its own background; every other type passes a
        // pair of color and drawable resources to StyleUtil.
        if (buttonType == "callInviteShipperComment") {
            tvComment.setTextColor(
                ContextCompat.getColor(
                    itemView.context,
                    R.color.text_333333
                )
            )
            tvComment.setBackgroundResource(R.drawable.bg_assigned_notice_reject_btn)
        } else {
            StyleUtil.setTextColor(
                itemView.context,
                tvComment,
                R.color.order_list_item_button_text_primary_ymm,
                R.color.order_list_item_button_text_primary_hcb
            )
            StyleUtil.setViewBackgroundResource(
                tvComment,
                R.drawable.order_shape_rect_stroke_new_ymm,
                R.drawable.order_shape_rect_stroke_new_hcb
            )
        }

        val data = buttonInfo.buttonData
        btn.visibility = View.VISIBLE
        btn.text = RichTextUtil.rich(data.text)
        // This comes after the style branch above, so for data type 5 the frozen background
        // replaces whichever background that branch set.
        if (data.type == 5) {
            btn.setBackgroundResource(R.drawable.orderlist_frozen)
        }
    }
}
