/*
 * An overlay that shows a one-time hint about orders awaiting signature, hidden by tapping its
 * know button. Whether it appears depends on a private boolean preference in the "user_guide"
 * store keyed by type. Showing it writes that flag back to false, so each time the flag is set
 * true the hint appears once.
 */
package com.lorvonix.biz.order.impl.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorvonix.biz.order.impl.R;
import com.lorvonix.biz.order.impl.common.utils.PrefEditor;

/**
 * 待签署订单的用户引导
 */
public class PendingSignOrderUserGuide extends RelativeLayout {

    /**
     * These are the values for showUserGuide's identify argument. Only DRIVER replaces the text;
     * any other value keeps the layout's own text.
     */
    public final static int DRIVER = 1;
    public final static int CONSIGNOR = 2;

    public PendingSignOrderUserGuide(Context context) {
        super(context);
        init(context);
    }

    public PendingSignOrderUserGuide(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PendingSignOrderUserGuide(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public PendingSignOrderUserGuide(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context) {
        // Inflates into itself, so this view is the layout's parent. The button only hides the
        // view and leaves the preference untouched.
        this.inflate(context, R.layout.pending_sign_order_guider, this);
        findViewById(R.id.know).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setVisibility(GONE);
            }
        });
    }

    public void showUserGuide(String type , int identify) {
        // The guide shows only when the stored flag is true. The default is false, so a missing
        // entry never shows it.
        if (PrefEditor.readPrivateBoolean(getContext(), "user_guide", type, false)) {
            if (identify == DRIVER){
                ((TextView) this.findViewById(R.id.text1)).setText("货主才能支付运费哦~");
                ((TextView) this.findViewById(R.id.text2)).setText("线上签协议，安全有保障！~");
            }
            setVisibility(VISIBLE);
            PrefEditor.writePrivateBoolean(this.getContext(), "user_guide", type, false);
        }
    }

}
