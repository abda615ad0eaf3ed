/*
 * Shows a dismissible prompt row built from a CargoPriorityBean: init inflates the layout and
 * caches its child views, and setData fills in the texts and wires the click handlers. Both taps
 * log a tracker event using the page name set by bindPageName. A button tap may open the bean's
 * jumpUrl, depending on uploadStatus. A close tap empties the parent container and then notifies
 * the registered close listener.
 */
package com.lorvonix.biz.cargomatch.ui.widgets;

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

import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargomatch.CMModuleHelper;
import com.lorvonix.biz.cargomatch.common.driver.cargo.CargoPriorityHolder;
import com.lorvonix.biz.cargomatch.common.list.list.model.CargoPriorityBean;
import com.lorvonix.lib.xavier.XRouter;

public class PriorityTopView extends LinearLayout {
    private TextView priority_title;
    private TextView priority_tag;
    private TextView priority_btn;
    private ImageView priority_close;
    /**
     * Stays null until bindPageName is called, and is read only when a tap is tracked, so it must
     * be bound before the user can tap.
     */
    protected String pageName;

    /**
     * Optional; it is only called from the close handler, after the parent has already been
     * emptied.
     */
    private OnItemClickListener onItemCloseListener;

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

    public void bindPageName(String pageName) {
        this.pageName = pageName;
    }

    /**
     * Every constructor ends here, so child lookups always run after the layout has been inflated
     * with this view as its root.
     */
    private void init(Context context, AttributeSet attrs, int defStyleAttr,
                      int defStyleRes) {
        inflate(context, R.layout.cargo_recycle_item_priority_close, this);
        priority_title = (TextView) findViewById(R.id.priority_title);
        priority_tag = (TextView) findViewById(R.id.priority_tag);
        priority_btn = (TextView) findViewById(R.id.priority_btn);
        priority_close = (ImageView) findViewById(R.id.priority_close);
    }


    /**
     * Texts are parsed as HTML; an empty route or buttonMsg leaves the text already shown
     * unchanged.
     */
    public void setData(int position, CargoPriorityBean mItemData) {


        if (!TextUtils.isEmpty(mItemData.route)) {
            priority_title.setText(Html.fromHtml(mItemData.route));
        }
        if (!TextUtils.isEmpty(mItemData.buttonMsg)) {
            priority_btn.setText(Html.fromHtml(mItemData.buttonMsg));
        }
        // The tag is shown only for status 2 with a non-empty rightMsg; for example, status 4
        // hides it.
        if (mItemData.uploadStatus == 2 && !TextUtils.isEmpty(mItemData.rightMsg)) {
            priority_tag.setVisibility(VISIBLE);
            priority_tag.setText(Html.fromHtml(mItemData.rightMsg));
        } else {
            priority_tag.setVisibility(GONE);
        }

        // Each call replaces the listeners, which capture this call's bean.
        priority_btn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                CMModuleHelper.getTracker().tap(pageName, "prompt_button_click")
                        .param("from_which_prompt", mItemData.uploadStatus)
                        .track();

                // Only statuses 2 and 4 navigate; any other status just logs the tap.
                switch (mItemData.uploadStatus) {
                    case 2: {
                        // Status 2 sets the holder's shared static flag before routing.
                        CargoPriorityHolder.NEED_RRSFRESH = true;
                        XRouter.resolve(getContext(), Uri.parse(mItemData.jumpUrl)).start(getContext());
                        break;
                    }
                    case 4: {
                        XRouter.resolve(getContext(), Uri.parse(mItemData.jumpUrl)).start(getContext());
                        break;
                    }
                }
            }
        });

        priority_close.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                CMModuleHelper.getTracker().tap(pageName, "prompt_close")
                        .param("from_which_prompt", mItemData.uploadStatus)
                        .track();
                //清空父容器中的所有视图
                ViewGroup parent = (ViewGroup) getParent();
                // This removes every child of the parent, not just this view, and runs before
                // onClose.
                if (parent != null) {
                    parent.removeAllViews();
                }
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
     * Despite its name, it only reports close taps.
     */
    public interface OnItemClickListener {
        void onClose();
    }
}
