/*
 * Shows a prompt banner filled from a CargoPriorityBean, with route, button and tag text rendered
 * as HTML. Both the button tap and the close tap log a tracker event that carries pageName and the
 * bean's uploadStatus. Because pageName is read when the tap happens, bindPageName can be called
 * before or after setData. The button opens the bean's jumpUrl through XRouter, but only for
 * statuses 2 and 4. The close tap empties the parent container and then calls the registered close
 * listener.
 */
package com.mb.cargomatch.common.ui.widgets;

import android.content.Context;
import android.net.Uri;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mb.cargomatch.R;
import com.lorvonix.biz.cargomatch.CMModuleHelper;
import com.lorvonix.biz.cargomatch.common.list.list.model.CargoPriorityBean;
import com.mb.cargomatch.common.list.viewholder.CargoPriorityHolder;
import com.lorvonix.lib.xavier.XRouter;

public class PriorityTopView extends LinearLayout {

    private TextView priority_title;
    private TextView priority_tag;
    private TextView priority_btn;
    private ImageView priority_close;
    /**
     * Read at tap time, so it is null in the tracker call if bindPageName was never called.
     */
    protected String pageName;
    private PriorityTopView.OnItemClickListener onItemCloseListener;

    public void bindPageName(String pageName) {
        this.pageName = pageName;
    }

    public PriorityTopView(Context context) {
        super(context);
        init(context, null, 0, 0);
    }

    public PriorityTopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0, 0);
    }

    public PriorityTopView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr, 0);
    }

    public PriorityTopView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs, defStyleAttr, defStyleRes);
    }


    /**
     * Passing this as the root attaches the inflated children directly to this view; attrs and the
     * style arguments are not applied here.
     */
    private void init(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        inflate(context, R.layout.cargo_recycle_item_priority_close, this);
        priority_title = findViewById(R.id.priority_title);
        priority_tag = findViewById(R.id.priority_tag);
        priority_btn = findViewById(R.id.priority_btn);
        priority_close = findViewById(R.id.priority_close);
    }

    /**
     * An empty route or buttonMsg skips setText, so text from an earlier bean stays visible when
     * the view is bound again.
     */
    public void setData(int position, final CargoPriorityBean mItemData) {
        if (!TextUtils.isEmpty(mItemData.route)) {
            priority_title.setText(Html.fromHtml(mItemData.route));
        }
        if (!TextUtils.isEmpty(mItemData.buttonMsg)) {
            priority_btn.setText(Html.fromHtml(mItemData.buttonMsg));
        }
        // Visibility is set on every call, so a reused view never keeps an old tag; for example,
        // uploadStatus 4 with a non-empty rightMsg still hides the tag.
        if (mItemData.uploadStatus == 2 && !TextUtils.isEmpty(mItemData.rightMsg)) {
            priority_tag.setVisibility(VISIBLE);
            priority_tag.setText(Html.fromHtml(mItemData.rightMsg));
        } else {
            priority_tag.setVisibility(GONE);
        }

        priority_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CMModuleHelper.getTracker().tap(pageName, "prompt_button_click")
                        .param("from_which_prompt", mItemData.uploadStatus)
                        .track();
                switch (mItemData.uploadStatus) {
                    case 2:
                        // Status 2 sets the shared static refresh flag on CargoPriorityHolder
                        // before sharing the navigation path with status 4; any other status only
                        // logs the tap.
                        CargoPriorityHolder.NEED_RRSFRESH = true;
                        // falls through to open the jump page
                    case 4:
                        XRouter.resolve(getContext(), Uri.parse(mItemData.jumpUrl))
                                .start(getContext());
                        break;
                    default:
                        break;
                }
            }
        });
        priority_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CMModuleHelper.getTracker().tap(pageName, "prompt_close")
                        .param("from_which_prompt", mItemData.uploadStatus)
                        .track();
                // This removes every child of the parent, not just this banner, so other views in
                // the same container disappear too.
                ViewGroup parent = (ViewGroup) getParent();
                if (parent != null) {
                    parent.removeAllViews();
                }

                // Runs whether or not a parent was found.
                if (onItemCloseListener != null) {
                    onItemCloseListener.onClose();
                }
            }
        });

    }


    public void setOnItemCloseListener(OnItemClickListener onItemCloseListener) {
        this.onItemCloseListener = onItemCloseListener;
    }


    /**
     * Despite its name, it reports only close taps, through onClose.
     */
    public interface OnItemClickListener {
        void onClose();
    }

}
