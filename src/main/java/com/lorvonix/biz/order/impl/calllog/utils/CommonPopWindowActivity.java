package com.lorvonix.biz.order.impl.calllog.utils;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import com.lorvonix.biz.order.impl.calllog.response.ButtonListDTO;
import com.mb.cargomatch.biz.search.calllog.utils.PopWindow;

import java.util.List;

/**
 * The "more" pop-up of a call log row, one at a time: buildPopWindow makes it from the row's
 * hidden buttons, and it is shown under the button that opened it.
 */
public class CommonPopWindowActivity {

    private static final CommonPopWindowActivity INSTANCE = new CommonPopWindowActivity();

    private PopWindow mPopWindow;

    public static CommonPopWindowActivity getInstance() {
        return INSTANCE;
    }

    public void buildPopWindow(Context context, int pageSource, List<ButtonListDTO> buttons) {
        dismiss();
        mPopWindow = new PopWindow(context, pageSource, buttons);
    }

    public void showAsDropDown(View anchor, int xoff, int yoff) {
        if (mPopWindow != null) {
            mPopWindow.showAsDropDown(anchor, xoff, yoff);
        }
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        if (mPopWindow != null) {
            mPopWindow.setOnItemClickListener(listener);
        }
    }

    public void dismiss() {
        if (mPopWindow != null) {
            mPopWindow.dismiss();
            mPopWindow = null;
        }
    }
}
