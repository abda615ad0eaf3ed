/*
 * Renders a plate-suffix keyboard from a layout and turns taps on its tagged keys into string
 * callbacks, with modes that grey out groups of keys. Both constructors inflate the layout and
 * walk its leaf views once to attach click listeners. Each setKeyboardArea call walks the same
 * leaves again and enables or disables each tagged TextView by matching its tag against a pattern.
 * A key's tag is both what a click reports and what the patterns test.
 */
package com.fentadex.ymm.widget_vehicle_plate.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.fentadex.ymm.widget_vehicle_plate.R;
import com.fentadex.ymm.widget_vehicle_plate.listener.IOnClickBack;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class InputVehiclePlateSuffix extends LinearLayout {

    public InputVehiclePlateSuffix(Context context) {
        super(context);
        AppMethodBeat.i(211900);
        initView(context);
        AppMethodBeat.o(211900);
    }

    private void initView(Context context) {
        AppMethodBeat.i(211901);
        inflate(context, R.layout.widget_input_truck_plate_suffix_layout, this);

        setOrientation(LinearLayout.VERTICAL);

        // Child 0 is the top of the inflated layout; if it is not a ViewGroup, no key gets a
        // listener.
        filterView(getChildAt(0), new SubChildView() {
            @Override
            public void getChildView(View view) {
                AppMethodBeat.i(211895);
                setTextOrImageOnClickListener(view);
                AppMethodBeat.o(211895);
            }
        });
        AppMethodBeat.o(211901);
    }


    public InputVehiclePlateSuffix(Context context, AttributeSet attrs) {
        super(context, attrs);
        AppMethodBeat.i(211902);
        initView(context);
        AppMethodBeat.o(211902);
    }

    public interface SubChildView {
        void getChildView(View view);
    }

    /**
     * Null until setOnClickBack is called, and read at click time, so it may be set before or
     * after any mode call; taps made while it is null are dropped.
     */
    private IOnClickBack onClickBack;
    public void setOnClickBack(IOnClickBack onClickBack) {
        this.onClickBack = onClickBack;
    }

    public void setKeyboardAreaB() {
        AppMethodBeat.i(211903);
        filterView(getChildAt(0), new SubChildView() {
            @Override
            public void getChildView(View view) {
                AppMethodBeat.i(211896);
                setAreaViewDisabled(view, "[0-9\u4e00-\u9fa5]+");
                AppMethodBeat.o(211896);
            }
        });
        AppMethodBeat.o(211903);
    }

    public void setKeyboardAreaC() {
        AppMethodBeat.i(211904);
        filterView(getChildAt(0), new SubChildView() {
            @Override
            public void getChildView(View view) {
                AppMethodBeat.i(211897);
                setAreaViewDisabled(view, "[O\u4e00-\u9fa5]+");
                AppMethodBeat.o(211897);
            }
        });
        AppMethodBeat.o(211904);
    }

    /**
     * Disables only keys tagged with one or more O's and enables all other tagged TextViews.
     */
    public void setKeyboardAreaD() {
        AppMethodBeat.i(211905);
        filterView(getChildAt(0), new SubChildView() {
            @Override
            public void getChildView(View view) {
                AppMethodBeat.i(211898);
                setAreaViewDisabled(view, "[O]+");
                AppMethodBeat.o(211898);
            }
        });
        AppMethodBeat.o(211905);
    }

    public void setKeyboardAreaE() {
        AppMethodBeat.i(211906);
        setKeyboardAreaC();
        AppMethodBeat.o(211906);
    }



    /**
     * Depth-first walk that hands only non-ViewGroup descendants to the callback; nested groups
     * are recursed into and never passed on themselves.
     */
    private void filterView(View view, SubChildView subChildView) {
        AppMethodBeat.i(211907);
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;

            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                View child = viewGroup.getChildAt(i);

                if (child instanceof ViewGroup) {
                    filterView(child, subChildView);
                } else {
                    subChildView.getChildView(child);
                }
            }

        }
        AppMethodBeat.o(211907);
    }

    private void setTextOrImageOnClickListener(View view) {
        AppMethodBeat.i(211908);
        // Untagged views get no listener, since the tag is the value a click reports.
        if ((view instanceof TextView || view instanceof ImageView) && view.getTag() != null) {
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppMethodBeat.i(211899);
                    if (InputVehiclePlateSuffix.this.onClickBack != null) {
                        InputVehiclePlateSuffix.this.onClickBack.onKeyBoardClickBack(v.getTag().toString());
                    }
                    AppMethodBeat.o(211899);
                }
            });
        }
        AppMethodBeat.o(211908);
    }


    /**
     * ImageViews are not touched here, so they keep whatever enabled state they had while TextView
     * keys switch mode.
     */
    private void setAreaViewDisabled(View view, String regex) {
        AppMethodBeat.i(211909);
        if (view instanceof TextView && view.getTag() != null) {
            setViewDisabled(regex, view.getTag().toString(), view);
        }
        AppMethodBeat.o(211909);
    }

    private void setViewDisabled(String regex, String text, View view) {
        AppMethodBeat.i(211910);
        if (view == null) {
            AppMethodBeat.o(211910);
            return;
        }

        boolean found = false;
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(text);
        // matches() tests the whole tag, so "O1" is not disabled by the pattern "[O]+" even though
        // it begins with O.
        if (matcher.matches()) {
            found = true;
        }

        // Sets enabled either way, so each mode fully replaces the previous one rather than adding
        // to it.
        view.setEnabled(!found);
        AppMethodBeat.o(211910);
    }


}
