/*
 * Shows a section title row in the cargo list: a text with a leading line, both tinted by which
 * client app hosts the plugin.
 */
package com.lorvonix.biz.cargomatch.common.list.list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil;
import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargomatch.common.list.list.model.ItemBlockTitle;
import com.lorvonix.lib.commonbusiness.ymmbase.framework.list.RecyclerViewHolder;
import com.lorvonix.lib.util.client.AppClientUtil;

public class BlockTitleHolder extends RecyclerViewHolder {
    private TextView textView;
    private ItemBlockTitle data;
    private View lineView;

    @Override
    public Object getData() {
        return getItemBlockTitle();
    }

    @Override
    public void setData(Object data) {
        setData((ItemBlockTitle) data);
    }

    public BlockTitleHolder(ViewGroup parent) {
        this(LayoutInflater.from(parent.getContext()).inflate(R.layout.cargo_recycle_item_block_title, parent, false));
    }

    /**
     * The forms with the list's page name, which the newer lists pass; the row looks the same on
     * every page.
     */
    public BlockTitleHolder(ViewGroup parent, String pageName) {
        // The page name is accepted but not stored, so these constructors behave exactly like the
        // forms without it.
        this(parent);
    }

    public BlockTitleHolder(@NonNull View itemView, String pageName) {
        this(itemView);
    }

    public BlockTitleHolder(@NonNull View itemView) {
        super(itemView);
        textView = itemView.findViewById(R.id.block_title);
        lineView = itemView.findViewById(R.id.block_title_head);
        // The colour is picked once at construction from the plugin context, and the line and the
        // text always share it.
        if (AppClientUtil.isYMMApp(PluginCargoContextUtil.get())) {
            lineView.setBackgroundColor(PluginCargoContextUtil.get().getResources().getColor(R.color.cargo_title_txt_color));
            textView.setTextColor(PluginCargoContextUtil.get().getResources().getColor(R.color.cargo_title_txt_color));
        } else {
            lineView.setBackgroundColor(PluginCargoContextUtil.get().getResources().getColor(R.color.hcb_color_primary));
            textView.setTextColor(PluginCargoContextUtil.get().getResources().getColor(R.color.hcb_color_primary));
        }
    }

    public void setTitle(String title) {
        textView.setText(title);
    }

    /**
     * Keeps the model for getData and shows only its title.
     */
    public void setData(ItemBlockTitle data) {
        this.data = data;
        setTitle(data.getTitle());
    }

    public ItemBlockTitle getItemBlockTitle() {
        return this.data;
    }
}
