/*
 * Binds a preference row made of a name label and a SwitchCompat, built from layout_switch_pref
 * through GENERATOR; callers set the label and the checked state and read that state back.
 */
package com.lorvonix.lib.commonbusiness.ymmbase.ui.widget.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.dravelix.lib.base.ui.R;
import com.lorvonix.lib.commonbusiness.ymmbase.ui.viewholder.Generator;
import com.lorvonix.lib.commonbusiness.ymmbase.ui.viewholder.ViewHolder;

public class SwitchPref extends ViewHolder{

    public static final Generator<SwitchPref> GENERATOR = new Generator.RFL<>(SwitchPref.class, R.layout.layout_switch_pref);

    private TextView name;
    private SwitchCompat sw;

    /**
     * Both views are looked up once here, so the layout must hold vh_name as a TextView and vh_sw
     * as a SwitchCompat, or the casts fail.
     */
    protected SwitchPref(View itemView) {
        super(itemView);
        name = (TextView) findViewById(R.id.vh_name);
        sw = (SwitchCompat) findViewById(R.id.vh_sw);
    }

    public void setName(CharSequence name) {
        this.name.setText(name);
    }
    public void setSwitch(boolean checked) {
        this.sw.setChecked(checked);
    }

    public boolean getSwitch() {
        return sw.isChecked();
    }
}
