/*
 * Renders a section-title row in a RecyclerView list. The row is either a default line-and-text
 * header or a custom header view that MBStandardHeaderHelper supplies for the current title. The
 * constructors find the views and tint the line and text by app client type. The page name is
 * stored after the delegated constructor returns and is read when setData first creates the
 * helper. setData picks the custom or default layout on each bind and records the title, so the
 * next bind can reuse the custom view when the title is unchanged.
 */
package com.lorvonix.standard_list.list.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvonix.lib.commonbusiness.ymmbase.framework.list.RecyclerViewHolder;
import com.lorvonix.lib.util.client.AppClientUtil;
import com.lorvonix.standard_list.R;
import com.lorvonix.biz.cargomatch.common.list.list.model.ItemBlockTitle;
import com.lorvonix.standard_list.utils.MBStandardHeaderHelper;

public class BlockTitleHolder extends RecyclerViewHolder<ItemBlockTitle> {
    private TextView textView;
    private View lineView;
    private ItemBlockTitle data;
    private MBStandardHeaderHelper mbStandardHeaderHelper;
    private View customView;
    private Context mContext;
    private LinearLayout llCustomView;
    private LinearLayout llDefaultView;
    /**
     * Holds the title from the previous bind. It starts empty, so the first bind with a non-empty
     * title counts as a change.
     */
    private String mCachedTitle = "";
    private String mPageName = "";

    public BlockTitleHolder(View view) {
        super(view);
        mContext = view.getContext();
        textView = view.findViewById(R.id.block_title);
        lineView = view.findViewById(R.id.block_title_head);
        llCustomView = view.findViewById(R.id.ll_custom_view);
        llDefaultView = view.findViewById(R.id.ll_default_view);
        // Both the line and the text get one color, chosen by whether AppClientUtil reports the
        // YMM app.
        if (AppClientUtil.isYMMApp(mContext)) {
            lineView.setBackgroundColor(mContext.getResources().getColor(R.color.cargo_title_txt_color));
            textView.setTextColor(mContext.getResources().getColor(R.color.cargo_title_txt_color));
        } else {
            lineView.setBackgroundColor(mContext.getResources().getColor(R.color.hcb_color_primary));
            textView.setTextColor(mContext.getResources().getColor(R.color.hcb_color_primary));
        }
    }

    public BlockTitleHolder(ViewGroup viewGroup) {
        this(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.cargo_recycle_item_block_title, viewGroup, false));
    }

    public BlockTitleHolder(ViewGroup viewGroup, String pageName) {
        this(viewGroup);
        // Assigned only after the delegated constructor finishes, so nothing in the View
        // constructor can read it.
        mPageName = pageName;
    }

    public BlockTitleHolder(View view, String pageName) {
        this(view);
        mPageName = pageName;
    }

    /**
     * Writes only to the default text view, which is visible only when no custom view is shown.
     */
    public void setTitle(String title) {
        textView.setText(title);
    }

    @Override
    public void setData(ItemBlockTitle data) {
        this.data = data;
        // Created lazily on the first bind, so it picks up mPageName set by the two-argument
        // constructors.
        if (mbStandardHeaderHelper == null) {
            mbStandardHeaderHelper = new MBStandardHeaderHelper(mPageName);
        }
        // A custom view from an earlier bind is kept while the title is unchanged and fetched
        // again when it differs. With no custom view the helper is asked on every bind. Example:
        // binds titled A, A, B fetch on the first and third only, and a null result switches the
        // row back to the default layout.
        if (customView != null) {
            if (mCachedTitle != null && !mCachedTitle.equals(data.getTitle())) {
                customView = mbStandardHeaderHelper.getCustomView(data.getTitle(), itemView.getContext());
            }
        } else {
            customView = mbStandardHeaderHelper.getCustomView(data.getTitle(), itemView.getContext());
        }
        if (customView != null) {
            llDefaultView.setVisibility(View.GONE);
            llCustomView.setVisibility(View.VISIBLE);
            // Clears the container first, so a reused custom view is not added twice.
            llCustomView.removeAllViews();
            // An empty title still shows the custom view, but at full width and 1 pixel high.
            if ("".equals(data.getTitle())) {
                llCustomView.addView(customView, new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, 1));
            } else {
                llCustomView.addView(customView);
            }
        } else {
            llDefaultView.setVisibility(View.VISIBLE);
            llCustomView.setVisibility(View.GONE);
            setTitle(data.getTitle());
        }
        mCachedTitle = data.getTitle();
    }

    @Override
    public ItemBlockTitle getData() {
        return data;
    }
}
