/*
 * Shows a short centred toast with a title above a content line, built in code on a drawable
 * background. If either text is empty, it falls back to a plain UiTools toast of the other text.
 * Any exception while building the custom view falls back to a plain toast of the content only.
 */
package com.lorvonix.biz.cargo.impl.consignor.cargo.ui;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lorvonix.biz.cargo.impl.ConvertUtil;
import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.lib.commonbusiness.ymmbase.util.UiTools;

public class CargoTitleToast {


    public static void showTitleToast(Context context, String title, String content) {
        // With an empty title, only the content is shown, even if it is empty too.
        if (TextUtils.isEmpty(title)) {
            UiTools.showToast(context, content);
            return;
        }

        if (TextUtils.isEmpty(content)) {
            UiTools.showToast(context, title);
            return;
        }

        try {
            LinearLayout content_layout = new LinearLayout(context);
            content_layout.setOrientation(LinearLayout.VERTICAL);
            content_layout.setGravity(Gravity.CENTER_HORIZONTAL);
            content_layout.setBackgroundResource(R.drawable.bg_cargo_title_toast);
            // Both texts are known to be non-empty here, so both views are always added.
            if (!TextUtils.isEmpty(title)) {
                TextView tv_title = new TextView(context);
                tv_title.setText(title);
                tv_title.setTextColor(Color.parseColor("#FFFFFFFF"));
                tv_title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);

                LinearLayout.LayoutParams lp_title = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                // dp2px converts density-independent values to pixels for the margins and width
                // below.
                lp_title.topMargin = ConvertUtil.dp2px(14f);
                content_layout.addView(tv_title, lp_title);
            }

            if (!TextUtils.isEmpty(content)) {
                TextView tv_content = new TextView(context);
                tv_content.setText(content);
                tv_content.setTextColor(Color.parseColor("#FFFFFFFF"));
                tv_content.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f);
                tv_content.setGravity(Gravity.CENTER);

                LinearLayout.LayoutParams lp_content = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                lp_content.topMargin = ConvertUtil.dp2px(6f);
                lp_content.leftMargin = ConvertUtil.dp2px(14f);
                lp_content.rightMargin = ConvertUtil.dp2px(14f);
                // Content margins are 6 dp from the title, 14 dp on each side and 23 dp below.
                lp_content.bottomMargin = ConvertUtil.dp2px(23f);
                content_layout.addView(tv_content, lp_content);
            }

            FrameLayout flContent = new FrameLayout(context);
            // The vertical layout is wrapped in a FrameLayout so its fixed 196 dp width applies as
            // a child layout parameter; longer text wraps within that width.
            flContent.addView(content_layout,
                    new FrameLayout.LayoutParams(
                            ConvertUtil.dp2px(196f),
                            FrameLayout.LayoutParams.WRAP_CONTENT));
            Toast toast = new Toast(context);
            // Centred on screen with no offset, in place of the default toast position.
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.setView(flContent);
            toast.show();
        } catch (Exception e) {
            e.printStackTrace();
            // The fallback shows only the content text; the title is not shown.
            UiTools.showToast(context, content);
        }
    }
}
