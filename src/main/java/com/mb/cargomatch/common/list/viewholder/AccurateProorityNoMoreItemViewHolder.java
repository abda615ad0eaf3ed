/*
 * Renders the end-of-list notice for the accurate-priority list in one of two layouts inside a
 * single inflated row. setData picks the layout from the bound item's blank value, splits or
 * colors its text at the first full-width question mark, and stores the item's URL in jumpUrl.
 * onClick later routes to that stored URL from either clickable view, so a click follows the most
 * recent bind.
 */
package com.mb.cargomatch.common.list.viewholder;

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

import com.mb.cargomatch.R;
import com.lorvonix.biz.cargomatch.model.list.AccuratePriorityNoMoreItem;
import com.lorvonix.lib.commonbusiness.ymmbase.framework.list.RecyclerViewHolder;
import com.lorvonix.lib.xavier.XRouter;

/**
 * 精准货源优先看的 没有了holder
 */
public class AccurateProorityNoMoreItemViewHolder extends RecyclerViewHolder<AccuratePriorityNoMoreItem> implements View.OnClickListener {

    /**
     * Parent's context, kept for routing in onClick.
     */
    private Context mContext;
    private LinearLayout listEmptyContainer=null;
    private TextView listTextContent=null;
    private LinearLayout noneDataEmptyContainer=null;
    private TextView noneDataTextTitle=null;
    private TextView noneDataTextContent=null;
    private TextView noneDataButton=null;
    /**
     * URL stored by the latest setData; it stays "" until a bind with non-empty text.
     */
    private  String jumpUrl="";

    public AccurateProorityNoMoreItemViewHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_accurate_priority_no_more_holder, parent, false));
        mContext = parent.getContext();

        initView();
    }

    /**
     * Looks up both layouts' views and wires the clicks; it must run before setData, which writes
     * to these fields without null checks.
     */
    public void initView(){
        listEmptyContainer=itemView.findViewById(R.id.container_empty_with_data);
        listTextContent=itemView.findViewById(R.id.tv_text_content);

        noneDataEmptyContainer=itemView.findViewById(R.id.container_empty_with_none);
        noneDataTextTitle=itemView.findViewById(R.id.tv_empty_text_title);
        noneDataTextContent=itemView.findViewById(R.id.tv_empty_text_content);
        noneDataButton=itemView.findViewById(R.id.tv_empty_button);

        listTextContent.setOnClickListener(this);
        noneDataButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_empty_button||v.getId() == R.id.tv_text_content) {
            // Both clickable views open the URL of the current bind.
            XRouter.resolve(mContext, jumpUrl).start(mContext);
        }
    }

    @Override
    public AccuratePriorityNoMoreItem getData() {
        return null;
    }

    @Override
    public void setData(AccuratePriorityNoMoreItem data) {
        super.setData(data);
        // An empty text hides both layouts and clears jumpUrl.
        if(TextUtils.isEmpty(data.getText())){
            jumpUrl="";
            listEmptyContainer.setVisibility(View.GONE);
            noneDataEmptyContainer.setVisibility(View.GONE);
            return;
        }
        jumpUrl=data.getUrl();
        // Blank value "1" shows the single-line layout with colored text; any other value, null
        // included, shows the title-and-content layout.
        if("1".equals(data.getBlank())){
            noneDataEmptyContainer.setVisibility(View.GONE);
            listEmptyContainer.setVisibility(View.VISIBLE);
            listTextContent.setText(forText(data.getText()));
        }else{
            listEmptyContainer.setVisibility(View.GONE);
            noneDataEmptyContainer.setVisibility(View.VISIBLE);
            // Splits at the first "？": for "AB？CD" the title gets "AB？" (mark included) and the
            // content gets "CD". With no "？", indexOf gives -1, so the title is empty and the
            // content is the whole text.
            noneDataTextTitle.setText(data.getText().substring(0,data.getText().indexOf("？")+1));
            noneDataTextContent.setText(data.getText().substring(data.getText().indexOf("？")+1,data.getText().length()));
        }
    }

    /**
     * Colors everything after the first "？" orange, leaving the mark and the text before it
     * uncolored; with no "？" the start index is 0, so the whole text is colored. Null yields an
     * empty string.
     */
    public SpannableString forText(String text) {
        if(text==null){
            return new SpannableString("");
        }
        SpannableString spannableString = new SpannableString(text);
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#fa871e")), text.indexOf("？")+1, text.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

}
