/*
 * Card view that shows one ReputationInfo. The constructors inflate a fixed layout into this view
 * and cache its children, then fillData binds an info object, hiding the whole card when it is
 * null. Every text passes through RichTextUtil.rich, and the tips, score and good-evaluation parts
 * are each shown or hidden from their own field. The tips icon opens the info's jumpUrl through
 * Router.
 */
package com.lorvonix.lib.comment.view;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.lib.comment.R;
import com.lorvonix.lib.comment.model.ReputationInfo;
import com.lorvonix.lib.commonbusiness.merge.ui.remoteui.render.RichTextUtil;
import com.lorvonix.lib.commonbusiness.merge.utils.FastClickUtil;
import com.lorvonix.lib.scheme.Router;

// 口碑信息
public class ReputationInfoDiv extends LinearLayout {

    private TextView tvTitle;

    private LinearLayout llTips;
    private ImageView ivTips;
    private TextView tvTips;

    private LinearLayout llScore;
    private TextView tvScore;

    private TextView tvGoodEvaNum;
    private TextView tvBadEvaNum;

    /**
     * The shorter constructors chain to the three-argument one, so initView runs exactly once
     * whichever one is used.
     */
    public ReputationInfoDiv(Context context) {
        this(context, null);
    }

    public ReputationInfoDiv(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ReputationInfoDiv(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        AppMethodBeat.i(207680);
        initView(context);
        AppMethodBeat.o(207680);
    }

    private void initView(Context context) {
        AppMethodBeat.i(207681);
        // Inflating with this as root attaches the layout's children here, and the findViewById
        // lookups below and every later fillData call rely on that.
        inflate(context, R.layout.div_comment_reputation_info, this);
        tvTitle = (TextView) findViewById(R.id.tv_title);

        llTips = findViewById(R.id.ll_tips);
        ivTips = findViewById(R.id.iv_tips);
        tvTips = findViewById(R.id.tv_tips);

        llScore = findViewById(R.id.ll_score);
        tvScore = findViewById(R.id.tv_score);

        tvGoodEvaNum = findViewById(R.id.tv_good_eva_num);
        tvBadEvaNum = findViewById(R.id.tv_bad_eva_num);
        AppMethodBeat.o(207681);
    }

    public void fillData(final ReputationInfo info) {
        AppMethodBeat.i(207682);
        if (info == null) {
            setVisibility(GONE);
            AppMethodBeat.o(207682);
            return;
        }
        setVisibility(VISIBLE);
        tvTitle.setText(RichTextUtil.rich(info.title));
        if (TextUtils.isEmpty(info.tipText)) {
            llTips.setVisibility(GONE);
        } else {
            llTips.setVisibility(VISIBLE);

            tvTips.setText(RichTextUtil.rich(info.tipText));

            // The listener captures this info, so a tap uses the jumpUrl of the object bound when
            // it was set. An empty tipText later hides the row but leaves the earlier listener in
            // place.
            ivTips.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppMethodBeat.i(207679);
                    // FastClickUtil.isCanClick throttles repeated taps, and an empty jumpUrl or a
                    // null Intent from Router makes the tap do nothing.
                    if (FastClickUtil.isCanClick() && !TextUtils.isEmpty(info.jumpUrl)) {
                        Intent intent = Router.route(getContext(), Uri.parse(info.jumpUrl));
                        if (intent != null) {
                            // A failure to start the activity is printed, not thrown, so a bad
                            // route does not crash the tap.
                            try {
                                getContext().startActivity(intent);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    AppMethodBeat.o(207679);
                }
            });
        }

        if (info.isShowScore) {
            llScore.setVisibility(VISIBLE);
            // String concatenation turns score, whatever its type, into text before rich
            // formatting.
            tvScore.setText(RichTextUtil.rich("" + info.score));
        } else {
            llScore.setVisibility(GONE);
        }

        if (!TextUtils.isEmpty(info.goodEvaText)) {
            tvGoodEvaNum.setVisibility(View.VISIBLE);
            tvGoodEvaNum.setText(RichTextUtil.rich(info.goodEvaText));
        } else {
            tvGoodEvaNum.setVisibility(View.GONE);
        }

        // Unlike the good-evaluation text, this is set even when empty, and its visibility is
        // never changed here.
        tvBadEvaNum.setText(RichTextUtil.rich(info.badEvaText));
        AppMethodBeat.o(207682);
    }
}
