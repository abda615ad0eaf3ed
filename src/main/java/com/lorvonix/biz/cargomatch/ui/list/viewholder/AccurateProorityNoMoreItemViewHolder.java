/*
 * Shows the end-of-list notice of a cargo list in one of two layouts, chosen on each bind from an
 * AccuratePriorityNoMoreItem. When blank is "1" it shows a single text line whose part after the
 * full-width question mark "？" is colored; otherwise it shows a title and content split at that
 * mark, plus a button. The text and the button both open, through XRouter, the url that setData
 * stores in jumpUrl. initView runs from the constructor, so the views are found before any setData
 * call.
 */
package com.lorvonix.biz.cargomatch.ui.list.viewholder;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargomatch.model.list.AccuratePriorityNoMoreItem;
import com.lorvonix.lib.commonbusiness.ymmbase.framework.list.RecyclerViewHolder;
import com.lorvonix.lib.xavier.XRouter;

public class AccurateProorityNoMoreItemViewHolder extends RecyclerViewHolder implements View.OnClickListener {
    private Context mContext;
    private LinearLayout listEmptyContainer = null;
    private TextView listTextContent = null;
    private LinearLayout noneDataEmptyContainer = null;
    private TextView noneDataTextTitle = null;
    private TextView noneDataTextContent = null;
    private TextView noneDataButton = null;

    /**
     * Overwritten on each bind, so a click always uses the url of the item currently shown.
     */
    private String jumpUrl = "";

    @Override
    public Object getData() {
        return getItemData();
    }

    @Override
    public void setData(Object data) {
        setData((AccuratePriorityNoMoreItem) data);
    }

    public AccuratePriorityNoMoreItem getItemData() {
        return null;
    }

    public AccurateProorityNoMoreItemViewHolder(ViewGroup parent) {
        // Inflated with attachToRoot false because the RecyclerView attaches the item view itself.
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_accurate_priority_no_more_holder, parent, false));
        mContext = parent.getContext();
        initView();
    }

    public void initView() {
        listEmptyContainer = itemView.findViewById(R.id.container_empty_with_data);
        listTextContent = itemView.findViewById(R.id.tv_text_content);

        noneDataEmptyContainer = itemView.findViewById(R.id.container_empty_with_none);
        noneDataTextTitle = itemView.findViewById(R.id.tv_empty_text_title);
        noneDataTextContent = itemView.findViewById(R.id.tv_empty_text_content);
        noneDataButton = itemView.findViewById(R.id.tv_empty_button);

        listTextContent.setOnClickListener(this);
        noneDataButton.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        // The text and the button both open the jumpUrl of the current bind.
        if (v.getId() == R.id.tv_empty_button || v.getId() == R.id.tv_text_content) {
            XRouter.resolve(mContext, jumpUrl).start(mContext);
        }
    }

    public void setData(AccuratePriorityNoMoreItem model) {
        super.setData(model);
        // An empty text hides both layouts and clears jumpUrl.
        if (TextUtils.isEmpty(model.getText())) {
            jumpUrl = "";
            listEmptyContainer.setVisibility(View.GONE);
            noneDataEmptyContainer.setVisibility(View.GONE);
            return ;
        }
        jumpUrl = model.getUrl();
        if ("1".equals(model.getBlank())) {
            noneDataEmptyContainer.setVisibility(View.GONE);
            listEmptyContainer.setVisibility(View.VISIBLE);
            listTextContent.setText(forText(model.getText()));
        } else {
            listEmptyContainer.setVisibility(View.GONE);
            noneDataEmptyContainer.setVisibility(View.VISIBLE);
            // The title keeps everything up to and including the first "？" and the content gets
            // the rest, so "A？B" gives title "A？" and content "B". Without a "？", indexOf returns
            // -1, the title is empty and the content is the whole text.
            noneDataTextTitle.setText(model.getText().substring(0, model.getText().indexOf("？") + 1));
            noneDataTextContent.setText(
                    model.getText().substring(model.getText().indexOf("？") + 1, model.getText().length()));
        }

    }

    public SpannableString forText(String word) {
        if (word == null) {
            return new SpannableString("");
        }
        SpannableString spannableString = new SpannableString(word);
        // The orange span starts right after the first "？", so for "A？B" only "B" is colored. With
        // no "？" the start index is 0 and the whole text is colored.
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#fa871e")), word.indexOf("？") + 1, word.length(),
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

}
