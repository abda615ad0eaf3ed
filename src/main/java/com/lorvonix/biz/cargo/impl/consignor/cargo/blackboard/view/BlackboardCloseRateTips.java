package com.lorvonix.biz.cargo.impl.consignor.cargo.blackboard.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.lorvonix.biz.cargo.impl.databinding.LayoutBlackboardCloseRateBinding;

/**
 * The close-rate tip of a cargo card of the blackboard: one line of text under the card.
 */
public class BlackboardCloseRateTips extends LinearLayout {
    public BlackboardCloseRateTips(Context context) {
        this(context, null);
    }

    public BlackboardCloseRateTips(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutBlackboardCloseRateBinding.inflate(LayoutInflater.from(context), this);
    }
}
