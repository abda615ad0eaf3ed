/*
 * Builds a dropdown list of the dates in a SimpleDateRange, with each row named by a
 * caller-supplied function. The constructor does all the setup: it fills the range's date set,
 * wraps each date with its position, and builds the list view and the popup. mDates and the list
 * of names are filled in the same loop, so a tap at position p always maps to mDates.get(p). The
 * listeners are read only when an event fires, so they can be set after construction. toggle
 * either shows the list under an anchor view or closes it.
 */
package com.lorvonix.biz.cargo.impl.consignor.cargo.offshelve;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.lorvonix.lib.commonbusiness.ymmbase.data.Func1;

import java.util.ArrayList;
import java.util.List;

/**
 * A popup list of the dates of a range, named by the given function. A pick is told to the pick
 * listener and closes the list; the dismiss listener hears every close.
 */
public class XDatePicker {
    /**
     * Created once in the constructor and reused by every toggle, so the list is built only once.
     */
    private final PopupWindow mPopupWindow;
    private final List<SimpleDateRange.IndexedDate> mDates = new ArrayList<>();
    private OnPickListener mOnPickListener;
    private OnDismissListener mOnDismissListener;

    /**
     * Fills the range's date set before origin() is read. The size of origin() decides how many
     * rows the popup has.
     */
    public XDatePicker(Context context, SimpleDateRange dateRange, Func1<SimpleDateRange.IndexedDate, String> dateStringFunc) {
        dateRange.generateDateSet();
        List<String> names = new ArrayList<>();
        for (int i = 0; i < dateRange.origin().size(); i++) {
            // Each date keeps its position i, so the pick listener gets the date together with its
            // index in the range.
            SimpleDateRange.IndexedDate date = new SimpleDateRange.IndexedDate(dateRange.origin().get(i), i);
            mDates.add(date);
            names.add(dateStringFunc.apply(date));
        }
        ListView listView = new ListView(context);
        listView.setBackgroundColor(Color.WHITE);
        listView.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, names));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Without a pick listener the tap is dropped, but the popup still closes. That
                // close also reaches the dismiss listener.
                if (mOnPickListener != null) {
                    mOnPickListener.onPick(mDates.get(position));
                }
                mPopupWindow.dismiss();
            }
        });
        // The last argument makes the popup focusable, so it takes touches and the back key while
        // it is open.
        mPopupWindow = new PopupWindow(listView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // Setting a background together with outside-touchable lets a touch outside the list close
        // the popup.
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mPopupWindow.setOutsideTouchable(true);
        // Every close goes through here, whether it comes from a pick, a toggle or a touch
        // outside.
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (mOnDismissListener != null) {
                    mOnDismissListener.onDismiss();
                }
            }
        });
    }

    public void setOnPickListener(OnPickListener onPickListener) {
        mOnPickListener = onPickListener;
    }

    public void setOnDismissListener(OnDismissListener onDismissListener) {
        mOnDismissListener = onDismissListener;
    }

    /**
     * A call while the popup is showing closes it, and any other call opens it under the anchor.
     */
    public void toggle(View anchorView) {
        if (mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        } else {
            mPopupWindow.showAsDropDown(anchorView);
        }
    }

    public interface OnPickListener {
        void onPick(SimpleDateRange.IndexedDate date);
    }

    public interface OnDismissListener {
        void onDismiss();
    }
}
