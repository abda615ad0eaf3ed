/*
 * A list row offering the font-size settings entry on the cargo list page. Its go button opens
 * CargoFontScaleConfigActivity; its dismiss button does not navigate. Both buttons save false to
 * FontScaleConfig's should-show flag for the entry. The holder's data comes from getElement, which
 * returns null here.
 */
package com.lorvonix.biz.cargomatch.common.driver.cargo.list;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargo.impl.common.accessibility.FontScaleConfig;
import com.lorvonix.biz.cargo.impl.common.view.CargoFontScaleConfigActivity;
import com.lorvonix.biz.cargomatch.common.list.list.model.ListElement;
import com.lorvonix.lib.commonbusiness.ymmbase.framework.list.RecyclerViewHolder;

public class FontScaleConfigHolder extends RecyclerViewHolder {
    public FontScaleConfigHolder(ViewGroup parent) {
        // Inflates with attachToRoot false, so the RecyclerView, not the inflater, adds the row to
        // parent.
        this(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_config_font_scale, parent, false));
        AppMethodBeat.i(233802);
        AppMethodBeat.o(233802);
    }

    public FontScaleConfigHolder(View itemView) {
        super(itemView);
        AppMethodBeat.i(233803);
        // Both ids must exist in item_config_font_scale; if either is missing, findViewById
        // returns null and setOnClickListener throws.
        View go = itemView.findViewById(R.id.go);
        View dismiss = itemView.findViewById(R.id.dismiss);
        go.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppMethodBeat.i(233800);
                View view = v;
                view.getContext().startActivity(new Intent(view.getContext(), CargoFontScaleConfigActivity.class));
                // Saved after starting the activity, so once the settings page is opened the entry
                // is flagged not to show again. The holder does not hide itself; only the stored
                // flag changes.
                FontScaleConfig.saveShouldShowFontConfigEntryInCargoListPage(false);
                AppMethodBeat.o(233800);
            }
        });
        dismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppMethodBeat.i(233801);
                // Clears the same stored flag as go, without opening the settings page.
                FontScaleConfig.saveShouldShowFontConfigEntryInCargoListPage(false);
                AppMethodBeat.o(233801);
            }
        });
        AppMethodBeat.o(233803);
    }

    public ListElement getElement() {
        return null;
    }

    @Override
    public Object getData() {
        AppMethodBeat.i(233804);
        // getData goes through getElement, so a subclass overriding getElement changes what the
        // holder reports.
        ListElement element = getElement();
        AppMethodBeat.o(233804);
        return element;
    }
}
