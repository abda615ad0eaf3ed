/*
 * Shows a list row offering a font-scale settings entry with two buttons. "Go" opens
 * CargoFontScaleConfigActivity, and both buttons store false for showing the entry on the cargo
 * list page. The row binds no data, and getData always returns null.
 */
package com.mb.cargomatch.common.list.viewholder;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mb.cargomatch.R;
import com.lorvonix.biz.cargomatch.common.list.list.model.ListElement;
import com.mb.cargomatch.common.ui.CargoFontScaleConfigActivity;
import com.lorvonix.biz.cargo.impl.common.accessibility.FontScaleConfig;
import com.lorvonix.lib.commonbusiness.ymmbase.framework.list.RecyclerViewHolder;

public class FontScaleConfigHolder extends RecyclerViewHolder<ListElement> {

    public FontScaleConfigHolder(ViewGroup parent) {
        // The layout is inflated without attaching it to the parent, since the RecyclerView
        // attaches the item view itself.
        this(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_config_font_scale, parent, false));
    }

    public FontScaleConfigHolder(View view) {
        super(view);
        View go = view.findViewById(R.id.go);
        View dismiss = view.findViewById(R.id.dismiss);

        go.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Context context = view.getContext();
                context.startActivity(new Intent(context, CargoFontScaleConfigActivity.class));

                // The flag is saved after the activity starts, so opening the settings also stops
                // the entry from being shown on the cargo list page again.
                FontScaleConfig.saveShouldShowFontConfigEntryInCargoListPage(false);
            }
        });

        dismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismissing stores the same flag without opening anything.
                FontScaleConfig.saveShouldShowFontConfigEntryInCargoListPage(false);
            }
        });
    }

    @Override
    public ListElement getData() {
        // The row carries no bound data, so callers receive null.
        return null;
    }

}
