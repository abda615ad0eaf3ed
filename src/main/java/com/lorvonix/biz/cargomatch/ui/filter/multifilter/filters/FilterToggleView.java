/*
 * Builds one filter row in code: a bold one-line title on the left and a checkbox toggle on the
 * right, laid out horizontally. Callers set the text with setTitle, push state in with
 * refreshSelectStatus and read it back through isSelected. A DataChangeListener set with
 * setDataChangeListener is told with TYPE_ITEM_CLICKED each time the checkbox state changes.
 */
package com.lorvonix.biz.cargomatch.ui.filter.multifilter.filters;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargomatch.ui.filter.contract.DataChangeListener;
import com.lorvonix.lib.util.DensityUtil;

public class FilterToggleView extends LinearLayout {

    /**
     * Event type sent to the listener on every checked change; the data argument is always null,
     * so the listener has to read the new state from isSelected.
     */
    public static final int TYPE_ITEM_CLICKED = 1001;

    private TextView mTitleTv;
    private CheckBox mSelectCb;

    private DataChangeListener mListener;

    public FilterToggleView(Context context) {
        this(context, null);
    }

    public FilterToggleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FilterToggleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        AppMethodBeat.i(237161);
        init();
        AppMethodBeat.o(237161);
    }

    private void init() {
        AppMethodBeat.i(237162);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        final int vPadding = DensityUtil.dip2px(getContext(), 10);
        setPadding(0, vPadding, 0, vPadding);

        //标题
        mTitleTv = new TextView(getContext());
        LinearLayout.LayoutParams titleLp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // With a wrap-content width, weight 1 gives the title all space the checkbox leaves over,
        // keeping the checkbox at the right edge; one line with an end ellipsis stops a long title
        // from pushing it out.
        titleLp.weight = 1;
        mTitleTv.setLayoutParams(titleLp);
        mTitleTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        mTitleTv.setMaxLines(1);
        mTitleTv.setEllipsize(TextUtils.TruncateAt.END);
        mTitleTv.setTextColor(0xFF333333);
        mTitleTv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        addView(mTitleTv);

        //开关
        mSelectCb = new CheckBox(getContext());
        LayoutParams cbLp = new LinearLayout.LayoutParams(
                DensityUtil.dip2px(getContext(), 36),
                DensityUtil.dip2px(getContext(), 21)
        );
        mSelectCb.setLayoutParams(cbLp);
        mSelectCb.setButtonDrawable(R.drawable.selector_cargo_type);
        mSelectCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                AppMethodBeat.i(237160);
                // Changes made before a listener is set are dropped here, and this early return
                // still calls AppMethodBeat.o so the i call stays paired.
                if (null == mListener) {
                    AppMethodBeat.o(237160);
                    return;
                }
                mListener.OnDataChanged(TYPE_ITEM_CLICKED, null);
                AppMethodBeat.o(237160);
            }
        });
        addView(mSelectCb);
        AppMethodBeat.o(237162);
    }

    /**
     * 设置标题
     */
    public void setTitle(String title) {
        AppMethodBeat.i(237163);
        mTitleTv.setText(title);
        AppMethodBeat.o(237163);
    }

    /**
     * 刷新UI
     */
    public void refreshSelectStatus(boolean isSelected) {
        AppMethodBeat.i(237164);
        // CompoundButton fires its change listener only when the state actually changes, so
        // refreshing to a new value also reports TYPE_ITEM_CLICKED, while refreshing to the
        // current value reports nothing.
        mSelectCb.setChecked(isSelected);
        AppMethodBeat.o(237164);
    }

    /**
     * 获取选中状态
     */
    @Override
    public boolean isSelected() {
        AppMethodBeat.i(237165);
        // Reports the checkbox state instead of the view's own selected flag, so View.setSelected
        // does not affect this result.
        boolean isSelected = mSelectCb.isChecked();
        AppMethodBeat.o(237165);
        return isSelected;
    }

    /**
     * 设置数据改变回调
     */
    public void setDataChangeListener(DataChangeListener listener) {
        mListener = listener;
    }
}
