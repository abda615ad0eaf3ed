/*
 * Shows comment tags as a grid of toggle boxes and enforces how many can be picked at once. When
 * an adapter is set, the FlowLayout is filled with one CheckBox per CommentTag, plus one disabled
 * blank box when the count is odd so the boxes pair up by index. A click goes from onClick to
 * ensureSelectionCount, which clears any tags listed in the clicked tag's mutexTags, counts the
 * checked boxes, undoes the click if the count passes maxSelectionCount, and reports the final
 * count to the listener. getSelectedTags, setSelectedTags and reset read or change the checked
 * state of the boxes that exist at the time. setDialogFlag and enableScaleMode are read only while
 * boxes are built, so they must be called before setAdapter.
 */
package com.lorvonix.biz.order.impl.common.comment;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.StateListDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import com.lorvonix.biz.host.api.comment.CommentTag;
import com.lorvonix.biz.order.impl.R;
import com.lorvonix.lib.comment.view.FlowLayout;
import com.lorvonix.lib.commonbusiness.ymmbase.util.AppClientUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.UiTools;
import com.lorvonix.lib.dimension.scale.ScaleDisplayUtils;
import com.lorvonix.lib.util.DensityUtil;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class TagsLayout extends RelativeLayout implements View.OnClickListener {
    private FlowLayout tagFlow;
    private CommentTagAdapter mAdapter;
    /**
     * Chooses the width rule in newTagView, and is read only when the boxes are created.
     */
    private boolean mDialogFlag;
    /**
     * Upper limit on checked boxes, enforced after each click in ensureSelectionCount and shown in
     * the toast text.
     */
    private int maxSelectionCount = 5;
    /**
     * Static, so it is shared by every instance, and each new TagsLayout overwrites it with the
     * value for the current screen width.
     */
    private static int sDialogTagMaxWidth;

    public TagsLayout(Context context) {
        this(context, null);
    }

    /**
     * Takes effect only when ScaleDisplayUtils.isScaled() also returns true, as checked in
     * isScaleModeEnable.
     */
    private boolean mEnableScaleMode = false;

    public TagsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        View.inflate(context, R.layout.layout_tags_page, this);

        tagFlow = findViewById(R.id.fl_tag_flow);

        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        // Half of the screen width left after 70dp; for example, 1080px wide at density 3 gives
        // (1080 - 210) / 2 = 435px.
        sDialogTagMaxWidth = (displayMetrics.widthPixels - dp(70)) / 2;
    }

    public void setDialogFlag(boolean pFlag) {
        mDialogFlag = pFlag;
    }

    public void setAdapter(CommentTagAdapter adapter) {
        mAdapter = adapter;
        // Rebuilds the boxes at once, so the flags that newTagView reads need to be set before
        // this call.
        updateView();
    }

    private TagSelectedListener mTagSelectedListener;

    public void setTagSelectedListener(TagSelectedListener tagSelectedListener) {
        mTagSelectedListener = tagSelectedListener;
    }

    /**
     * With a null adapter nothing happens, and the existing boxes stay in place because
     * removeAllViews runs only inside the check.
     */
    private void updateView() {
        int count;
        if (mAdapter != null) {
            // Dropping the old boxes also drops their checked state, which callers can restore
            // with setSelectedTags.
            tagFlow.removeAllViews();
            count = mAdapter.getCount();

            // 正常展示评论标签
            for (int i = 0; i < count; i++) {
                CommentTag commentTag = mAdapter.getData(i);
                CheckBox view = newTagView(i, commentTag);
                tagFlow.addView(view);
            }

            // 如果item个数为奇数，则默认增加一个不可点击的view
            if (count % 2 == 1) {
                CommentTag tag = new CommentTag();
                // Sentinel id that newTagView checks to make this box blank and disabled.
                tag.id = -1001;
                CheckBox view = newTagView(count, tag);
                tagFlow.addView(view);
            }
        }
    }

    private CheckBox newTagView(int i, CommentTag commentTag) {
        CheckBox checkBox = new CheckBox(getContext());
        // The text length only chooses the font size in scale mode: "准时到达" has 4 characters, which
        // is under 8, so it gets 17sp; longer labels get 14sp.
        int length = commentTag == null || commentTag.content == null ? 0 :
                commentTag.content.length();

        checkBox.setTag(commentTag);
        checkBox.setText(commentTag.content);
        // An empty StateListDrawable hides the check mark, so the background selector alone shows
        // whether a box is checked.
        checkBox.setButtonDrawable(new StateListDrawable());
        checkBox.setGravity(Gravity.CENTER);
        if (isScaleModeEnable()) {
            checkBox.setTextSize(length < 8 ? 17 : 14);
        } else {
            checkBox.setTextSize(14);
        }
        FlowLayout.LayoutParams lp = new FlowLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                                                                 LayoutParams.WRAP_CONTENT);
        // Even indexes get a 5dp right margin and odd indexes a 5dp left margin, giving a 10dp gap
        // within each pair, with 10dp below every row.
        if (i % 2 == 0) {
            lp.setMargins(0, 0, dp(5), dp(10));
        } else {
            lp.setMargins(dp(5), 0, 0, dp(10));
        }
        if (mDialogFlag) {
            DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
            int defaultMaxWidth = displayMetrics.widthPixels * 2 / 5;

            // With the 1080px example, 1080 * 2 / 5 = 432 is smaller than 435, so the width is
            // 432px; a zero static value falls back to two fifths of the screen.
            int maxWidth = sDialogTagMaxWidth != 0 ?
                    Math.min(defaultMaxWidth, sDialogTagMaxWidth) : defaultMaxWidth;

            lp.width = maxWidth;
        } else {
            lp.width = getResources().getDisplayMetrics().widthPixels * 2 / 5;
        }
        lp.height = dp(32);
        checkBox.setLayoutParams(lp);


        // The blank box gets a plain white background, is disabled and has no click listener, so
        // it never triggers ensureSelectionCount.
        if (commentTag.id == -1001) {
            checkBox.setBackgroundColor(Color.parseColor("#FFFFFF"));
            checkBox.setEnabled(false);
        } else {
            // The background and the text color state list are both chosen by
            // AppClientUtil.isYMMApp().
            checkBox.setBackgroundResource(AppClientUtil.isYMMApp() ?
                                           R.drawable.sel_comment_tag_style :
                                           R.drawable.sel_comment_tag_style_hcb);

            checkBox.setTextColor(getResources().getColorStateList(
                    AppClientUtil.isYMMApp() ? R.color.comment_tag_text_color :
                            R.color.comment_tag_text_color_hcb));
            checkBox.setSingleLine(true);
            checkBox.setEllipsize(TextUtils.TruncateAt.END);

            // CompoundButton toggles its checked state before calling the click listener, so
            // ensureSelectionCount sees the state after the click.
            checkBox.setOnClickListener(this);
        }

        return checkBox;
    }

    private int dp(int dp) {
        return DensityUtil.dip2px(getContext(), dp);
    }

    /**
     * Returns the same CommentTag objects attached in newTagView, in display order, and an empty
     * list when nothing is checked.
     */
    public List<CommentTag> getSelectedTags() {
        List<CommentTag> selectedTags = new LinkedList<>();
        int count = tagFlow.getChildCount();
        for (int i = 0; i < count; i++) {
            View childAt = tagFlow.getChildAt(i);
            if (childAt instanceof CheckBox) {
                if (((CheckBox) childAt).isChecked()) {
                    Object tag = childAt.getTag();
                    selectedTags.add((CommentTag) tag);
                }
            }
        }

        return selectedTags;
    }

    /**
     * Only checks boxes whose tag id matches, and never unchecks, so call reset first to replace
     * the selection. It applies neither the mutex rule nor the selection limit, and does not
     * notify the listener.
     */
    public void setSelectedTags(List<CommentTag> commentTags) {
        int count = tagFlow.getChildCount();
        for (int i = 0; i < count; i++) {
            View childAt = tagFlow.getChildAt(i);
            if (childAt instanceof CheckBox) {
                CheckBox checkBox = (CheckBox) childAt;
                Object tag = childAt.getTag();
                if (tag instanceof CommentTag) {
                    CommentTag commentTag = (CommentTag) tag;
                    for (CommentTag selectedTag : commentTags) {
                        if (commentTag.id == selectedTag.id) {
                            checkBox.setChecked(true);
                            break;
                        }
                    }
                }
            }
        }
    }

    /**
     * Unchecks every box without calling the listener, so a shown count must be updated by the
     * caller.
     */
    public void reset() {
        int count = tagFlow.getChildCount();
        for (int i = 0; i < count; i++) {
            View childAt = tagFlow.getChildAt(i);
            if (childAt instanceof CheckBox) {
                CheckBox checkBox = (CheckBox) childAt;

                if (checkBox.isChecked()) {
                    checkBox.setChecked(false);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        ensureSelectionCount(v);
    }


    private void ensureSelectionCount(View v) {
        if (v == null || !(v instanceof CheckBox)) {
            return;
        }

        // Starts as an empty list and is replaced by the clicked tag's mutexTags, which may be
        // null; CollectionUtil.isNotEmpty covers both cases.
        List<Integer> mutexList = new ArrayList<>();
        if (v.getTag() instanceof CommentTag) {
            CommentTag clickCommentTag = (CommentTag) v.getTag();
            if (clickCommentTag != null) {
                mutexList = clickCommentTag.mutexTags;
            }
        }

        boolean hasMutualExclusionIds = CollectionUtil.isNotEmpty(mutexList);
        int selectedCount = 0;
        int count = tagFlow.getChildCount();
        for (int i = 0; i < count; i++) {
            View childAt = tagFlow.getChildAt(i);
            if (childAt instanceof CheckBox) {
                // Boxes whose id appears in the clicked tag's mutex list are unchecked before
                // counting, so they never add to selectedCount.
                if (hasMutualExclusionIds && childAt.getTag() instanceof CommentTag) {
                    CommentTag childTag = (CommentTag) childAt.getTag();
                    for (int id : mutexList) {
                        if (childTag != null && id == childTag.id) {
                            ((CheckBox) childAt).setChecked(false);
                        }
                    }
                }
                if (((CheckBox) childAt).isChecked()) {
                    selectedCount++;
                }
            }
        }
        // With 5 already checked, a sixth click gives a count of 6, which is above 5, so the count
        // goes back to 5, the clicked box is unchecked and a toast shows the limit.
        if (selectedCount > maxSelectionCount) {
            selectedCount--;
            ((CheckBox) v).setChecked(false);
            UiTools.showToast(getContext(), "标签最多选择" + maxSelectionCount + "个");
        }
        // Called on every click, including unchecks, with the count after any mutex clearing and
        // rollback.
        if (mTagSelectedListener != null) {
            mTagSelectedListener.onTagSelected(selectedCount);
        }
    }

    /**
     * Receives the number of checked boxes after each click has been applied.
     */
    public interface TagSelectedListener {
        void onTagSelected(int selectedCount);
    }

    public void enableScaleMode(boolean enable) {
        mEnableScaleMode = enable;
    }

    private boolean isScaleModeEnable() {
        return mEnableScaleMode && ScaleDisplayUtils.isScaled();
    }
}
