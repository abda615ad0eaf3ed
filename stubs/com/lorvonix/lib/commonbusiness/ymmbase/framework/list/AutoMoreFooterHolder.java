// Stand-in for the maker's list library class
// com.lorvonix.lib.commonbusiness.ymmbase.framework.list.AutoMoreFooterHolder: the footer row of a list
// that loads more pages: a spinner while loading, a retry text after a failure, or the no-more text.
package com.lorvonix.lib.commonbusiness.ymmbase.framework.list;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvonix.lib.ui.R;

public class AutoMoreFooterHolder extends RecyclerView.ViewHolder {
    static final int STATE_FINISH = 0;
    static final int STATE_LOADING = 1;
    static final int STATE_FAILED = 2;
    static final int STATE_NO_MORE = 3;

    private final ProgressBar mProgress;
    private final TextView mHint;
    private int mState = STATE_FINISH;

    AutoMoreFooterHolder(ViewGroup parent, final AutoMoreAdapterDecorator decorator) {
        super(createView(parent.getContext()));
        LinearLayout layout = (LinearLayout) itemView;
        mProgress = (ProgressBar) layout.getChildAt(0);
        mHint = (TextView) layout.getChildAt(1);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mState == STATE_FAILED) {
                    decorator.retry();
                }
            }
        });
    }

    private static View createView(Context context) {
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        LinearLayout layout = new LinearLayout(context);
        layout.setGravity(Gravity.CENTER);
        layout.setPadding(pad, pad, pad, pad);
        layout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        ProgressBar progress = new ProgressBar(context);
        int size = pad * 2;
        layout.addView(progress, new LinearLayout.LayoutParams(size, size));
        TextView hint = new TextView(context);
        hint.setId(R.id.no_more_hint);
        hint.setTextColor(0xFF999999);
        hint.setTextSize(13);
        hint.setPadding(pad / 2, 0, 0, 0);
        layout.addView(hint);
        return layout;
    }

    void bind(int state, String text, int height) {
        mState = state;
        mProgress.setVisibility(state == STATE_LOADING ? View.VISIBLE : View.GONE);
        mHint.setText(text);
        mHint.setVisibility(text == null || text.isEmpty() ? View.GONE : View.VISIBLE);
        if (height > 0) {
            ViewGroup.LayoutParams lp = itemView.getLayoutParams();
            lp.height = height;
            itemView.setLayoutParams(lp);
        }
    }

    public boolean isStateNoMore() {
        return mState == STATE_NO_MORE;
    }
}
