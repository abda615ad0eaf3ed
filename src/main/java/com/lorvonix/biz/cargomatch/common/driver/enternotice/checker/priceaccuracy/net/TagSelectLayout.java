/*
 * Lays out survey tags as a grid of equal-width cells, three per row, with each input box on a
 * full-width row of its own. setData turns every tag into a clickable text view and, for
 * input-type tags, adds one hidden edit box per Input right after it. A click flips the tag's
 * selected flag, its entry in selectTagSet, its colours and the visibility of its boxes, which
 * changes the height that calculateHeight derives and onMeasure applies. getSelectTagList turns
 * the selection into fresh TagInfo copies carrying the typed values.
 */
package com.lorvonix.biz.cargomatch.common.driver.enternotice.checker.priceaccuracy.net;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 标签选择view
 */
public class TagSelectLayout extends ViewGroup {

	/**
	 * Both start at -1, meaning not yet known; onMeasure fills the width and onLayout the height
	 * from the first visible child, and neither is computed again afterwards.
	 */
	private int mChildWidth;
	private int mChildHeight;
	//一行的个数
	private int column;
	//水平间距
	private int mMarginHorizontal;
	//竖直间距
	private int mMarginVertical;

	//目前选中的tag
	private Set<TagInfo> selectTagSet;

	private List<TagInfo> tagInfoList;

	public TagSelectLayout(Context context) {
		super(context);
		AppMethodBeat.i(234692);
		tagInfoList = new ArrayList<>();
		mChildWidth = -1;
		mChildHeight = -1;
		column = 3;
		mMarginHorizontal = dip2px(6);
		mMarginVertical = dip2px(11);
		selectTagSet = new HashSet<>();
		AppMethodBeat.o(234692);
	}

	public TagSelectLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		AppMethodBeat.i(234693);
		tagInfoList = new ArrayList<>();
		mChildWidth = -1;
		mChildHeight = -1;
		column = 3;
		mMarginHorizontal = dip2px(6);
		mMarginVertical = dip2px(11);
		selectTagSet = new HashSet<>();
		AppMethodBeat.o(234693);
	}

	/**
	 * Measures twice: the first pass calls calculateHeight before children are measured, which can
	 * give 0, then children are measured and the height is computed again from their real heights.
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		AppMethodBeat.i(234694);
		//高度为计算后的高度
		super.onMeasure(widthMeasureSpec,
				MeasureSpec.makeMeasureSpec(calculateHeight(), MeasureSpec.EXACTLY));

		int count = getChildCount();
		if (count == 0) {
			AppMethodBeat.o(234694);
			return;
		}

		int w = getMeasuredWidth();
		// For example, a 1080px width with 12px gaps gives (1080 - 2 * 12) / 3 = 352px per tag.
		if (mChildWidth == -1) {
			//计算子view的宽度
			mChildWidth = (w - (column - 1) * mMarginHorizontal) / column;
		}

		for (int i = 0; i < count; i++) {
			View childView = getChildAt(i);
			if (!(childView instanceof IAbundant)) {
				continue;
			}
			if (childView instanceof AbundantTextView) {
				// Tags get exactly one column width, while input boxes below take the whole
				// measured width; heights come from the parent's spec and their wrap-content
				// params.
				measureChild(childView,
						MeasureSpec.makeMeasureSpec(mChildWidth, MeasureSpec.EXACTLY),
						heightMeasureSpec
				);
			} else if (childView instanceof AbundantEditText) {
				measureChild(childView,
						MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY),
						heightMeasureSpec
				);
			}
		}
		//子view测量后按其高度重新计算
		setMeasuredDimension(getMeasuredWidth(), calculateHeight());
		AppMethodBeat.o(234694);
	}

	/**
	 * Walks visible children in order, counting rows from 1 and columns from 0, and places each
	 * cell with the cached column width and the first child's height as the row height.
	 */
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		AppMethodBeat.i(234695);
		final int count = getChildCount();

		int col = 0;
		int row = 1;
		View lastView = null;
		for (int i = 0; i < count; i++) {
			View child = getChildAt(i);
			if (child.getVisibility() == View.GONE) {
				continue;
			}
			// A row ends when three cells are filled, before an input box and after one, so each
			// input box sits alone and tags after it begin a new row.
			if (col == column || (child instanceof AbundantEditText) ||
					(lastView instanceof AbundantEditText)) {
				col = 0;
				row++;
			}

			if (mChildHeight == -1) {
				mChildHeight = child.getMeasuredHeight();
			}
			// With 352px cells and 12px gaps, the third tag of a row (col 2) starts at 2 * 352 + 2
			// * 12 = 728px.
			int cl = col * mChildWidth + col * mMarginHorizontal;
			int cr = cl + child.getMeasuredWidth();
			int ct = (row - 1) * mChildHeight + (row - 1) * mMarginVertical;
			int cb = ct + child.getMeasuredHeight();
			child.layout(cl, ct, cr, cb);

			col++;
			lastView = child;
		}
		AppMethodBeat.o(234695);
	}

	/**
	 * 计算高度 即tagSelectLayout 的高度
	 */
	private int calculateHeight() {
		AppMethodBeat.i(234696);
		final int count = getChildCount();
		// row holds the first visible child's measured height and is used as the height of every
		// row.
		int row = 0;
		int commonCount = 0;
		int inputCount = 0;
		int tagRows = 0;
		for (int i = 0; i < count; i++) {
			View child = getChildAt(i);
			// GONE children, such as the boxes of unselected tags, count toward neither rows nor
			// breaks, as in onLayout.
			if (child.getVisibility() == View.GONE) {
				continue;
			}
			if (row == 0) {
				row = child.getMeasuredHeight();
			}
			if (child instanceof AbundantTextView) {
				commonCount++;
			} else if (child instanceof AbundantEditText) {
				// As in onLayout, an input box ends the tags' row, so the tags after it start anew.
				tagRows += (int) Math.ceil(commonCount / (1.0 * column));
				commonCount = 0;
				inputCount++;
			}
		}
		// Example: tags A, B, input tag C with its box shown, then D and E give 1 tag row, 1 box
		// row and ceil(2/3) = 1 row, so temRow is 3 with 2 gaps.
		int temRow = tagRows + (int) Math.ceil(commonCount / (1.0 * column));
		temRow += inputCount;
		// The max keeps the height at 0 instead of a negative gap when nothing is visible.
		int h = row * temRow + (mMarginVertical * Math.max(0, temRow - 1));
		AppMethodBeat.o(234696);
		return h;
	}

	/**
	 * 输入tag的view 和 输入框view
	 */
	interface IAbundant {
		TagInfo getTagInfo();
	}

	/**
	 * 设置数据
	 */
	public void setData(List<TagInfo> tagInfoList) {
		AppMethodBeat.i(234697);
		removeAllViews();

		int size = tagInfoList == null ? 0 : tagInfoList.size();
		if (size == 0) {
			AppMethodBeat.o(234697);
			return;
		}


		for (int i = 0; i < size; i++) {
			TagInfo tagInfo = tagInfoList.get(i);

			if (tagInfo.type == TagInfo.TYPE_SELECT) {
				//common tag
				addTextView(tagInfo, i);
			} else if (tagInfo.type == TagInfo.TYPE_INPUT) {

				//input tag  创建输入框
				addTextView(tagInfo, i);

				List<Input> inputs = tagInfo.inputList;
				if (inputs == null || inputs.size() == 0) {
					continue;
				}

				// Each box is added right after its tag's view, so child order keeps a tag and its
				// boxes together.
				for (Input input : inputs) {
					AbundantEditText editText = new AbundantEditText(getContext(),
							tagInfo, input);
					editText.setBackgroundColor(Color.parseColor("#F6F6F6"));
					editText.setHintTextColor(Color.parseColor("#CCCCCC"));
					editText.setHint(input.hint);
					editText.setGravity(Gravity.CENTER_VERTICAL);
					// The tag keeps its boxes so a click can show or hide them and
					// getSelectTagList can read their text.
					tagInfo.refEditTextList.add(editText);
					// Boxes start hidden and appear only while their tag is selected.
					editText.setVisibility(GONE);
					addView(editText, new LayoutParams(
							LayoutParams.MATCH_PARENT,
							LayoutParams.WRAP_CONTENT
					));

				}
			}
		}
		AppMethodBeat.o(234697);
	}

	/**
	 * 添加TextView
	 */
	private void addTextView(TagInfo tagInfo, int index) {
		AppMethodBeat.i(234698);
		// index records the tag's position in the given list; together with title it is what
		// TagInfo.equals compares.
		tagInfo.index = index;

		AbundantTextView tagView = new AbundantTextView(getContext(), tagInfo);
		switchStyle(tagView);
		tagView.setPadding(0, dip2px(8), dip2px(8), dip2px(8));
		tagView.setGravity(Gravity.CENTER);
		tagView.setTextColor(Color.parseColor("#666666"));
		tagView.setText(tagView.mTagInfo.title);
		tagView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				AppMethodBeat.i(234687);
				AbundantTextView tagView = ((AbundantTextView) v);
				TagInfo tagInfo = tagView.getTagInfo();

				// Each click flips the flag and keeps selectTagSet in step with it before
				// restyling the tag.
				tagInfo.selected = !tagInfo.selected;
				if (tagInfo.selected) {
					selectTagSet.add(tagInfo);
				} else {
					selectTagSet.remove(tagInfo);
				}
				switchStyle(tagView);

				// Showing or hiding the boxes makes the view measure and lay out again, so the
				// layout grows or shrinks by the box rows.
				if (tagInfo.type == TagInfo.TYPE_INPUT) {
					List<AbundantEditText> list = tagInfo.refEditTextList;
					if (list == null || list.size() <= 0) {
						AppMethodBeat.o(234687);
						return;
					}
					for (AbundantEditText editText : list) {
						editText.setVisibility(tagInfo.selected ? View.VISIBLE : View.GONE);
					}
				}
				AppMethodBeat.o(234687);
			}
		});
		addView(tagView, new LayoutParams(
				LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT
		));
		AppMethodBeat.o(234698);
	}

	private void switchStyle(AbundantTextView tagView) {
		AppMethodBeat.i(234699);
		TagInfo tagInfo = tagView.getTagInfo();

		tagView.setTextColor(Color.parseColor(tagInfo.selected ? "#FF782C" : "#666666"));
		tagView.setBackgroundColor(Color.parseColor(tagInfo.selected ? "#FFF0E5" : "#F6F6F6"));
		AppMethodBeat.o(234699);
	}

	public int dip2px(float dpValue) {
		AppMethodBeat.i(234700);
		final float scale = getContext().getResources().getDisplayMetrics().density;
		// Adds 0.5 before truncating to round: 6dp at density 2.75 is 16.5 + 0.5 = 17px.
		int valueInDp = (int) (dpValue * scale + 0.5f);
		AppMethodBeat.o(234700);
		return valueInDp;
	}

	/***
	 * 获取被选tag
	 */
	public List<TagInfo> getSelectTagList() {
		AppMethodBeat.i(234701);
		// Returns null, not an empty list, when no tag is selected.
		if (selectTagSet == null || selectTagSet.size() == 0) {
			AppMethodBeat.o(234701);
			return null;
		}
		List<TagInfo> list = new ArrayList<>();
		// Result order follows the HashSet iteration, which need not match tag order; each entry
		// is a new TagInfo with no inputs yet.
		for (TagInfo entry : selectTagSet) {
			TagInfo info = new TagInfo(
					entry.index,
					entry.type,
					entry.title,
					null);

			if (info.TYPE_INPUT == entry.type) {
				List<AbundantEditText> editTexts = entry.refEditTextList;
				// An input-type tag without boxes is left out of the result entirely.
				if (editTexts == null || editTexts.size() <= 0) {
					continue;
				}
				List<Input> infos = new ArrayList<>();
				for (AbundantEditText editText : editTexts) {
					String content = editText.getText().toString();
					// Empty boxes are skipped; for the rest the box's own Input object gets the
					// text as value and is put in the result, so it is shared with the box.
					if (TextUtils.isEmpty(content)) {
						continue;
					}
					Input input = editText.mInputInfo;
					input.value = editText.getText().toString();
					infos.add(input);
				}
				// If every box is empty, inputList stays null.
				if (infos.size() > 0) {
					info.inputList = infos;
				}
			}
			list.add(info);
		}
		AppMethodBeat.o(234701);
		return list;
	}

	//TagSelectLayout 的内部类
	public static class TagInfo {
		public static final int TYPE_SELECT = 0;
		public static final int TYPE_INPUT = 1;

		private boolean selected;

		public int index;//tag 位置
		public int type;//是否含有可输入的tag
		public String title;//tag 文案
		public List<Input> inputList;//输入框相关属性
		private List<AbundantEditText> refEditTextList = new ArrayList<>();

		public TagInfo(int index, int type, String title, List<Input> inputList) {
			AppMethodBeat.i(234689);
			this.index = index;
			this.type = type;
			this.title = title;
			this.inputList = inputList;
			AppMethodBeat.o(234689);
		}

		/**
		 * Two tags are equal when indexes match and titles are equal; a tag with a null title
		 * equals no tag, not even itself.
		 */
		@Override
		public boolean equals(Object obj) {
			AppMethodBeat.i(234690);
			if (!(obj instanceof TagInfo)) {
				AppMethodBeat.o(234690);
				return false;
			}
			boolean result = false;
			TagInfo info = (TagInfo) obj;
			if (this.index == info.index && this.title != null && this.title.equals(info.title)) {
				result = true;
			}
			AppMethodBeat.o(234690);
			return result;
		}

		@Override
		public String toString() {
			AppMethodBeat.i(234691);
			String inputRet = "";
			if (inputList != null) {
				inputRet = inputList.toString();
			}
			String ret = "index:" + index + "  title:" + title + "  inputList" + inputRet + " \n";
			AppMethodBeat.o(234691);
			return ret;
		}
	}

	/**
	 * 可输入输入框信息
	 */
	public static class Input {
		public Input(String key, String hint) {
			this.key = key;
			this.hint = hint;
		}

		public String key;// key
		public String hint;// 示例文案
		public String value;// 输入值

		@Override
		public String toString() {
			AppMethodBeat.i(234688);
			String inputRet = "key:" + key + "  " + "value:" + value;
			AppMethodBeat.o(234688);
			return inputRet;
		}
	}

	/**
	 * tag对应的view
	 */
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

	/**
	 * 可输入tag对应的输入框
	 */
	public class AbundantEditText extends EditText implements IAbundant {
		private TagInfo mTagInfo;
		/**
		 * mInputInfo is the Input that getSelectTagList fills from this box's text.
		 */
		private Input mInputInfo;

		public AbundantEditText(Context context, TagInfo tagInfo, Input input) {
			super(context);
			this.mTagInfo = tagInfo;
			this.mInputInfo = input;
		}

		@Override
		public TagInfo getTagInfo() {
			return mTagInfo;
		}
	}
}
