/*
 * Lays out selectable tags in a fixed number of equal-width columns and sizes its own height to
 * fit the rows. setData turns each TagInfo into a clickable text tag, and input-type tags also get
 * hidden full-width edit boxes added right after them. Tapping a tag flips its selected flag,
 * updates selectTagSet and the tag's colours, and shows or hides its edit boxes; in single mode
 * all tags are cleared first. onMeasure and calculateHeight size the rows, onLayout places
 * children in grid order and gives each edit box a row of its own, and getSelectTagList reads the
 * selection and typed text back as new TagInfo objects.
 */
package com.lorvonix.pulgin.cargo.common.biz.lib.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 可输入标签控件
 * 1. 可输入 可单选或多选
 * 2. 固定控件宽度 高度自适应
 */
public class TagSelectLayout extends ViewGroup {

    //默认文字颜色
    private static final int DEFAULT_TEXT_COLOR = Color.parseColor("#FF782C");
    //默认选中文字颜色
    private static final int DEFAULT_TEXT_SELECT_COLOR = Color.parseColor("#666666");

    //标签集合
    private List<TagInfo> tagInfoList = new ArrayList<>();

    //单个标签宽度
    private int mChildWidth = -1;
    //每一项child的高度
    private int mChildHeight = -1;

    //每行布局数目
    private int column = 3;
    //文字横向间隔
    private int mMarginHorizontal = dip2px(6.0F);
    //文字纵向间隔
    private int mMarginVertical = dip2px(11.0F);
    //选择的标签列表
    private Set<TagInfo> selectTagSet = new HashSet<>();

    //文字颜色
    private int mTextColor = DEFAULT_TEXT_COLOR;
    //文字选中状态颜色
    private int mTextSelectColor = DEFAULT_TEXT_SELECT_COLOR;

    //标签背景
    private Drawable mTagBackGround;
    //标签选中状态下背景
    private Drawable mTagSelectBackGround;

    //选择模式 单选或多选
    private MODE mMode = MODE.MULTI;

    /**
     * The width is taken as given. The height comes from calculateHeight again once the children
     * are measured below, so it uses their new heights.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //测量自己 自适应高度
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(calculateHeight(), MeasureSpec.EXACTLY));
        //测量孩子
        int childCount = getChildCount();
        // With no children calculateHeight finds zero rows, so the layout keeps a height of 0.
        if (childCount == 0) {
            return;
        }
        int w = getMeasuredWidth();
        // The column width is worked out only on the first measure with children and then kept.
        // For example, width 300, margin 18 and 3 columns give (300 - 2*18) / 3 = 88.
        if (mChildWidth == -1) {
            mChildWidth = (w - mMarginHorizontal * (column - 1)) / column;
        }
        for (int k = 0; k < childCount; k++) {
            View child = getChildAt(k);
            // Only tags and edit boxes implement IAbundant, so any other child is not measured
            // here.
            if (!(child instanceof IAbundant)) {
                continue;
            }
            if (child instanceof AbundantTextView) {
                // Tags get the exact column width, while their height follows the spec this layout
                // was given.
                measureChild(child, MeasureSpec.makeMeasureSpec(mChildWidth, MeasureSpec.EXACTLY), heightMeasureSpec);
            } else if (child instanceof AbundantEditText) {
                // Edit boxes take the full measured width, which matches onLayout putting each one
                // on its own row.
                measureChild(child, MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY), heightMeasureSpec);
            }
        }
        // The second call is needed because calculateHeight reads the children's measured heights,
        // which are only current after measureChild above.
        setMeasuredDimension(getMeasuredWidth(), calculateHeight());
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int childCount = getChildCount();
        // line is the 1-based row, and singleLine counts the children already placed in that row.
        int line = 1;
        int singleLine = 0;
        View lastView = null;
        for (int k = 0; k < childCount; k++) {
            View child = getChildAt(k);
            if (View.GONE == child.getVisibility()) {
                continue;
            }
            // A new row starts when the row is full, before an edit box and after an edit box, so
            // each edit box sits alone on its row. GONE children are skipped before this check, so
            // hidden boxes take no row.
            if (singleLine == column
                    || child instanceof AbundantEditText
                    || lastView instanceof AbundantEditText) {
                line++;
                singleLine = 0;
            }
            // The first visible child fixes the row height once, and every later row uses it.
            if (mChildHeight == -1) {
                mChildHeight = child.getMeasuredHeight();
            }
            // For example, the third tag in a row (singleLine 2) with width 88 and margin 18 gets
            // left = 2*88 + 2*18 = 212. On row 3, with height 40 and vertical margin 30, top =
            // 2*40 + 2*30 = 140.
            int left = singleLine * (mChildWidth)
                    + singleLine * (mMarginHorizontal);
            int top = (line - 1) * (mChildHeight)
                    + (line - 1) * (mMarginVertical);
            // The child's own measured size is used, so an edit box at left 0 spans the whole
            // width.
            child.layout(left, top, left + child.getMeasuredWidth(), top
                    + child.getMeasuredHeight());
            singleLine++;
            lastView = child;
        }
    }

    /**
     * The row count is the number of tag rows, counted apart before and after each visible edit box,
     * plus one row per visible edit box. For example, 7 tags, then 1 edit box, and 3 columns give
     * 3 + 1 = 4 rows, and height = 4*rowHeight + 3*mMarginVertical; 2 tags, an edit box and 1 tag
     * give 1 + 1 + 1 = 3 rows.
     */
    private int calculateHeight() {
        int childCount = getChildCount();
        int textViewCount = 0;
        int editCount = 0;
        int tagRows = 0;
        int rowHeight = 0;
        //统计行高与控件数量
        for (int k = 0; k < childCount; k++) {
            View child = getChildAt(k);
            if (View.GONE == child.getVisibility()) {
                continue;
            }
            // The first visible child sets the row height, the same choice onLayout makes.
            if (rowHeight == 0) {
                rowHeight = child.getMeasuredHeight();
            }
            if (child instanceof AbundantTextView) {
                textViewCount++;
            } else if (child instanceof AbundantEditText) {
                // As in onLayout, an edit box ends the tags' row, so the tags after it start anew.
                tagRows += (int) Math.ceil(textViewCount / (column * 1d));
                textViewCount = 0;
                editCount++;
            }
        }
        // Tags after the last edit box are counted here, rounded up to whole rows.
        int viewRows = tagRows + (int) Math.ceil(textViewCount / (column * 1d)) + editCount;
        // Math.max keeps the margin term at zero when there are no rows, so the height never goes
        // negative.
        return rowHeight * viewRows + Math.max(0, viewRows - 1) * mMarginVertical;
    }

    public TagSelectLayout(Context context) {
        super(context);
    }

    public TagSelectLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Rebuilds all children from the list and clears the selection. A null or empty list leaves
     * the layout empty. Each tag's edit boxes are added right after it, and onLayout relies on
     * that order.
     */
    public void setData(List<TagInfo> list) {
        // Old children go first, so calling setData again replaces the tags rather than adding to
        // them.
        removeAllViews();
        selectTagSet.clear();
        int size = list == null ? 0 : list.size();
        if (size == 0) {
            return;
        }
        for (int i = 0; i < size; i++) {
            TagInfo tagInfo = list.get(i);
            // Types other than 0 and 1 add no view at all.
            if (tagInfo.type == 0) {
                //添加标签   文字
                addTextView(tagInfo, i);
            } else if (tagInfo.type == 1) {
                //添加标签   文字 + 编辑框
                addTextView(tagInfo, i);
                //对应的编辑框
                if (null == tagInfo.inputList || tagInfo.inputList.size() == 0) {
                    continue;
                }
                for (Input tInput : tagInfo.inputList) {
                    AbundantEditText editText = new AbundantEditText(getContext(), tagInfo, tInput);
                    editText.setBackgroundColor(Color.parseColor("#F6F6F6"));
                    editText.setHintTextColor(Color.parseColor("#CCCCCC"));
                    editText.setHint(tInput.hint);
                    editText.setGravity(Gravity.CENTER_VERTICAL);
                    //添加到编辑框集合中
                    tagInfo.refEditTextList.add(editText);
                    // The box starts hidden and is shown only while its tag is selected.
                    editText.setVisibility(GONE);
                    addView(editText, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                }
            }
        }
    }

    private void addTextView(TagInfo mTagInfo, int i) {
        // The list position overwrites the tag's index, and equals compares that index together
        // with the title.
        mTagInfo.index = i;
        AbundantTextView textView = new AbundantTextView(getContext(), mTagInfo);
        switchStyle(textView);
        textView.setPadding(0, dip2px(8), dip2px(8), dip2px(8));
        textView.setGravity(Gravity.CENTER);

        textView.setTextColor(mTextColor);
        textView.setText(textView.mTagInfo.title);
        //点击事件
        textView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                AbundantTextView tv = (AbundantTextView) v;
                TagInfo abundantTextViewTag = tv.getTagInfo();
                // The old state is read before single mode clears all flags, so the toggle below
                // flips from the state before the tap. Tapping the one selected tag therefore
                // deselects it, while tapping another tag selects only that one.
                boolean currentSelect = abundantTextViewTag.selected;
                //单选模式下自动清除之前选中的状态
                if (mMode == MODE.SINGLE && null != selectTagSet && selectTagSet.size() > 0) {
                    selectTagSet.clear();
                    clearAllState();
                }
                abundantTextViewTag.selected = !currentSelect;
                if (abundantTextViewTag.selected) {
                    selectTagSet.add(abundantTextViewTag);
                } else {
                    selectTagSet.remove(abundantTextViewTag);
                }
                //切换样式
                switchStyle(tv);
                //如果是Input类型 切换显示状态
                if (abundantTextViewTag.type == 1) {
                    List<AbundantEditText> editTexts = abundantTextViewTag.refEditTextList;
                    //EditText
                    if (null != editTexts && editTexts.size() > 0) {
                        for (AbundantEditText editText : editTexts) {
                            // A visibility change makes the layout measure again, and
                            // calculateHeight and onLayout skip GONE boxes, so the height grows or
                            // shrinks with them.
                            editText.setVisibility(abundantTextViewTag.selected ? VISIBLE : GONE);
                        }
                    }
                }
            }
        });
        addView(textView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }


    /**
     * Unselects and restyles every tag and hides every edit box, but leaves selectTagSet alone, so
     * the caller clears it.
     */
    private void clearAllState() {
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            if (child instanceof AbundantTextView) {
                AbundantTextView abundantTextView = (AbundantTextView) child;
                abundantTextView.getTagInfo().selected = false;
                switchStyle(abundantTextView);
            } else if (child instanceof AbundantEditText) {
                child.setVisibility(GONE);
            }
        }
    }

    //切换样式
    private void switchStyle(AbundantTextView textView) {
        TagInfo abundantTextViewTag = textView.getTagInfo();
        //文字颜色
        textView.setTextColor(abundantTextViewTag.selected ? mTextSelectColor : mTextColor);
        textView.setBackgroundColor(Color.parseColor(abundantTextViewTag.selected ? "#FFF0E5" : "#F6F6F6"));
        // The drawables are used only when both are set; otherwise the plain background colour set
        // just above stays.
        if (mTagBackGround != null && mTagSelectBackGround != null) {
            textView.setBackground(abundantTextViewTag.selected ? mTagSelectBackGround : mTagBackGround);
        }
    }

    //============================== config ===========================
    public void setMarginHorizontal(int val) {
        // Margins take effect on the next measure and layout, but mChildWidth is already cached by
        // then, so a new horizontal margin moves the tags without resizing them.
        this.mMarginHorizontal = val;
    }

    public void setMarginVertical(int val) {
        this.mMarginVertical = val;
    }

    public void setTextColor(int val) {
        // The colours apply only to tags styled after this call, in setData or on a click.
        this.mTextColor = val;
    }

    public void setTextSelectColor(int val) {
        this.mTextSelectColor = val;
    }


    public void setTagBackGround(Drawable tabDrawable) {
        this.mTagBackGround = tabDrawable;
    }

    public void setTagSelectBackGround(Drawable val) {
        this.mTagSelectBackGround = val;
    }

    public void setMode(MODE val) {
        this.mMode = val;
    }

    public int dip2px(float dpValue) {
        final float scale = getContext().getResources().getDisplayMetrics().density;
        // Adding 0.5 rounds to the nearest pixel, so 6dp at density 2.75 gives (int)(16.5 + 0.5) =
        // 17.
        return (int) (dpValue * scale + 0.5f);
    }


    //View分类接口 类型统一
    interface IAbundant {
        //返回附属信息对象
        TagInfo getTagInfo();
    }

    //参数名称
    public static class Input {
        //参数KEY
        public String key;
        //参数VALUE
        public String value;
        //显示的HINT
        public String hint;

        public Input(String key, String hint) {
            this.key = key;
            this.hint = hint;
        }

        @Override
        public String toString() {
            return "key:" + key + "  value:" + value;
        }
    }

    //选择标签附加信息
    public static class TagInfo {
        //类型0：选择项
        public static final int TYPE_SELECT = 0;
        //类型1：输入项
        public static final int TYPE_INPUT = 1;
        //类型
        public int type = TYPE_SELECT;

        //当前选中的状态
        private boolean selected;

        //对应的输入框列表
        private List<AbundantEditText> refEditTextList = new ArrayList<>();
        //待输入的内容
        public List<Input> inputList;
        //标签的位置
        public int index;
        //标签文字
        public String title;

        public TagInfo(int index, int type, String title, List<Input> list) {
            this.index = index;
            this.type = type;
            this.title = title;
            this.inputList = list;
        }

        //两次index 标题相同 才认为是同一个选项
        @Override
        public boolean equals(Object obj) {
            if (!(obj instanceof TagInfo)) {
                return false;
            }
            TagInfo tagInfo = (TagInfo) obj;
            // A null title never matches, not even a TagInfo with a null title of its own.
            return index == tagInfo.index && (title != null && title.equals(tagInfo.title));
        }

        //输出
        @Override
        public String toString() {
            String inputInfo = null == inputList ? "" : inputList.toString();
            return "index:" + index + "  title:" + title + "  inputList" + inputInfo + " " + "\n";
        }
    }

    //输入项
    public class AbundantEditText extends EditText implements IAbundant {

        private TagInfo mTagInfo;
        private Input mInputInfo;

        public AbundantEditText(Context context, TagInfo tagInfo, Input inputInfo) {
            super(context);
            this.mTagInfo = tagInfo;
            this.mInputInfo = inputInfo;
        }

        @Override
        public TagInfo getTagInfo() {
            return mTagInfo;
        }
    }

    //选择项
    public class AbundantTextView extends TextView implements IAbundant {

        private TagInfo mTagInfo;

        public AbundantTextView(Context context, TagInfo tagInfo) {
            super(context);
            this.mTagInfo = tagInfo;
        }

        @Override
        public TagInfo getTagInfo() {
            return mTagInfo;
        }
    }

    public enum MODE {
        //支持多选
        MULTI,
        //支持单选
        SINGLE
    }

    //获取选中的标签及其输入内容
    public List<TagInfo> getSelectTagList() {
        if (null == selectTagSet || selectTagSet.size() == 0) {
            // Returns null, not an empty list, when nothing is selected. Otherwise the order
            // follows HashSet iteration, not the tag order.
            return null;
        }
        List<TagInfo> selectList = new ArrayList<>();
        for (TagInfo info : selectTagSet) {
            // The copy starts with a null inputList, so only inputs that have text are attached
            // below.
            TagInfo tInfo = new TagInfo(info.index, info.type, info.title, null);
            if (TagInfo.TYPE_INPUT == info.type) {
                List<AbundantEditText> editList = info.refEditTextList;
                //没有编辑框的输入项不返回
                if (null == editList || editList.size() <= 0) {
                    // An input-type tag that has no edit boxes is left out of the result.
                    continue;
                }
                List<Input> inputList = new ArrayList<>();
                for (AbundantEditText editText : editList) {
                    if (TextUtils.isEmpty(editText.getText().toString())) {
                        continue;
                    }
                    // The typed text is written into the same Input object the caller passed to
                    // setData, so that object's value changes too.
                    Input input = editText.mInputInfo;
                    input.value = editText.getText().toString();
                    inputList.add(input);
                }
                // If every box is empty, the tag is still returned, with a null inputList.
                if (inputList.size() > 0) {
                    tInfo.inputList = inputList;
                }
            }
            selectList.add(tInfo);
        }
        return selectList;
    }

}
