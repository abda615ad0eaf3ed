/*
 * Inflates a row of selectable comment tags for one rating level and binds it to the inner
 * TagsLayout. A caller first hands over the per-score tag groups and a listener through
 * initializePager. Then setSelection maps a rating index to a score and gives the matching group
 * to TagsLayout through YmmCommentTagAdapter. Preselected tags can be pushed in as CommentTag
 * objects or as a comma-separated id string. The isDialog attribute read at construction is passed
 * straight to the inner layout.
 */
package com.lorvonix.biz.order.impl.common.comment;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.lorvonix.biz.host.api.comment.CommentTag;
import com.lorvonix.biz.host.api.comment.CommentTypeModel;
import com.lorvonix.biz.host.api.order.CommentTypes;
import com.lorvonix.biz.order.impl.R;
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil;

import java.util.ArrayList;
import java.util.List;

public class TagSelectLayout extends LinearLayout {
    List<CommentTypeModel> list;
    TagsLayout tags_layout;
    private TagsLayout.TagSelectedListener mTagSelectedListener;
    /**
     * Starts at -1 so that the first setSelection with any non-negative index is not swallowed by
     * the same-index check.
     */
    private int currentIndex = -1;
    private boolean mDialogFlag;

    /**
     * Falls back to defaultValue on any text Integer.parseInt rejects, e.g. "7a" with default -1
     * yields -1.
     */
    private static int parseInt(String value, int defaultValue) {
        try {
            return Integer.parseInt(value);
        }catch (NumberFormatException ignored){

        }
        return defaultValue;
    }
    public TagSelectLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        View.inflate(context, R.layout.layout_tag_select, this);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.TagTypeLayout);
        try {
            mDialogFlag = ta.getBoolean(R.styleable.TagTypeLayout_isDialog, false);
        } finally {
            ta.recycle();
        }
        setOrientation(VERTICAL);
        tags_layout = findViewById(R.id.tags_layout);
        tags_layout.setDialogFlag(mDialogFlag);
    }

    /**
     * Only stores the groups and listener; nothing is bound until setSelection. A later call with
     * the already current index will not rebind a new list.
     */
    public void initializePager(List<CommentTypeModel> list, TagsLayout.TagSelectedListener tagSelectedListener) {
        this.list = list;
        this.mTagSelectedListener = tagSelectedListener;
    }

    public void enableScaleMode(boolean enabled) {
        tags_layout.enableScaleMode(enabled);
    }

    public void setSelection(int index) {
        // Repeating the current index returns early, so the adapter and listener are not rebuilt.
        if (currentIndex == index) {
            return;
        }
        currentIndex = index;
        tags_layout.setVisibility(VISIBLE);
        // Index 1 maps to score 3 and 2 to score 1; every other index, including 0 and negatives,
        // maps to score 5.
        switch (index) {
            case 1:
                setData(3);//中评
                break;
            case 2:
                setData(1);//差评
                break;
            default:
                setData(5);//好评
                break;
        }
    }

    /**
     * Binds the first model whose score matches and attaches the listener with it. If the list is
     * null or nothing matches, the previously bound adapter stays in place.
     */
    private void setData(int score) {
        if (list != null) {
            for (CommentTypeModel model : list) {
                if (model.score == score) {
                    tags_layout.setAdapter(new YmmCommentTagAdapter(model));
                    tags_layout.setTagSelectedListener(mTagSelectedListener);
                    break;
                }
            }
        }
    }

    public List<CommentTag> getSelectedTags() {
        return tags_layout.getSelectedTags();
    }

    public void setSelectedTags(List<CommentTag> tags) {
        if (CollectionUtil.isEmpty(tags)) {
            return;
        }
        tags_layout.setSelectedTags(tags);
    }

    /**
     * Example: " 3, x,7 " is trimmed and split into "3", " x" and "7". The piece " x" fails
     * parsing and is skipped, leaving tags with ids 3 and 7. Only the id is filled in. If every
     * piece is dropped, the list overload sees an empty list and keeps the earlier selection.
     */
    public void setSelectedTags(String tags) {
        if (TextUtils.isEmpty(tags)) {
            return;
        }
        tags = tags.trim();
        String[] subStrings = null;
        if (tags.contains(",")) {
            subStrings = tags.split(",");
        } else {
            subStrings = new String[]{tags};
        }
        if (subStrings == null) {
            return;
        }
        List<CommentTag> selectedTags = new ArrayList<>();
        for (String string : subStrings) {
            if (TextUtils.isEmpty(string)) {
                continue;
            }
            int id = parseInt(string.trim(), -1);
            if (id < 0) {
                continue;
            }
            CommentTag tag = new CommentTag();
            tag.id = id;
            selectedTags.add(tag);
        }

        this.setSelectedTags(selectedTags);
    }

    /**
     * Before any selection this passes -1 to CommentTypes.get.
     */
    public int getCommentType() {
        return CommentTypes.get(currentIndex);
    }

    /**
     * Reads count and items directly from the model's tagList on every call rather than from a
     * copy.
     */
    public static class YmmCommentTagAdapter implements CommentTagAdapter {
        private CommentTypeModel model;

        public YmmCommentTagAdapter(CommentTypeModel model) {
            this.model = model;
        }

        @Override
        public int getCount() {
            return model.tagList.size();
        }

        @Override
        public CommentTag getData(int position) {
            return model.tagList.get(position);
        }
    }

    public int getCurrentIndex() {
        return currentIndex;
    }
}
