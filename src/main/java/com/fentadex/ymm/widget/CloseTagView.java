/*
 * Shows a text tag next to an icon, both inflated from a layout into this horizontal layout.
 * Tapping the icon reports this view and its tag string to the registered OnCloseListener, if one
 * is set.
 */
package com.fentadex.ymm.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class CloseTagView extends LinearLayout {

    public View rootView;
    public ImageView ivIcon;
    public TextView tvTag;
    public String tag;
    public OnCloseListener onCloseListener;

    public CloseTagView(Context context, AttributeSet attrs) {
        super(context, attrs);

        View.inflate(context, R.layout.view_close_tag, this);

        setOrientation(HORIZONTAL);

        ivIcon = findViewById(R.id.icon);
        tvTag = findViewById(R.id.tag);

        ivIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                if(onCloseListener != null) {
                    onCloseListener.onClose(CloseTagView.this, tag);
                }
            }
        });

    }

    public void setOnCloseListener(OnCloseListener onCloseListener){

        this.onCloseListener = onCloseListener;

    }

    /**
     * For String arguments this overload is chosen over View.setTag(Object), so it sets the label
     * and the field but not the View tag; read the value back with getPlace.
     */
    public void setTag(String tag){
        tvTag.setText(tag);
        this.tag = tag;
    }

    public String getPlace() {
        return this.tag;
    }

    public interface OnCloseListener {
        void onClose(CloseTagView view, String tag);
    }
}
