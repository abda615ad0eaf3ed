/*
 * Builds a form row from the view_goods layout with a required marker, a label, a goods-name text
 * and a category text. setGoodsData stores the goods id, second category id, name and category
 * name and updates both texts, while the single setters change one part each. The getters read the
 * stored fields, trimming the name and category, and isRequired reads the marker's on-screen
 * visibility rather than a flag.
 */
package com.lorvonix.biz.cargo.impl.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.lib.commonbusiness.ymmbase.util.StringUtil;

public class CommonGoodsNameView extends LinearLayout {

    private String mGoodsId;
    private String mSecondCategoryId;
    private String mGoodsName;

    private TextView mTvRequire;
    private TextView mTvLabel;
    private TextView mTvGoodsName;
    private TextView mTvCategory;
    private String mCategoryName;

    public CommonGoodsNameView(Context context) {
        super(context);
        initView(context);
    }

    public CommonGoodsNameView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttrs(attrs);
        initView(context);
    }

    public CommonGoodsNameView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(attrs);
        initView(context);
    }

    private void initView(Context context) {
        // Inflating with this as root attaches the layout to this view and returns this, so the
        // lookups below search its children.
        View mRoot = LayoutInflater.from(context).inflate(R.layout.view_goods, this);
        mTvRequire = mRoot.findViewById(R.id.tv_require);
        mTvLabel = mRoot.findViewById(R.id.tv_label);
        mTvGoodsName = mRoot.findViewById(R.id.tv_goodsName);
        mTvCategory = mRoot.findViewById(R.id.tv_categoryName);
    }

    public void setGoodsData(String goodsId, String categoryId, String goodsName, String categoryName) {
        mGoodsId = goodsId;
        mSecondCategoryId = categoryId;
        mGoodsName = goodsName;
        mCategoryName = categoryName;
        // An empty name clears the text but keeps the current visibility; a non-empty one is shown
        // trimmed.
        if (StringUtil.isEmpty(goodsName)) {
            mTvGoodsName.setText("");
        } else {
            mTvGoodsName.setVisibility(VISIBLE);
            mTvGoodsName.setText(mGoodsName.trim());
        }
        if (StringUtil.isEmpty(mCategoryName)) {
            mTvCategory.setText("");
            mTvCategory.setVisibility(GONE);
        } else {
            // A present category clears the goods-name hint, so a hint set earlier by setRequire
            // is lost; calling setRequire afterwards sets it again.
            mTvGoodsName.setHint("");
            mTvCategory.setVisibility(VISIBLE);
            mTvCategory.setText(mCategoryName.trim());
        }
    }

    public void setLabelName(String label, int color) {
        mTvLabel.setText(label);
        // color is a color resource id resolved through ContextCompat, not a packed color value;
        // the other color setters work the same way.
        mTvLabel.setTextColor(ContextCompat.getColor(getContext(), color));
    }

    public void setRequire(boolean isRequired, String tips) {
        if (isRequired) {
            mTvRequire.setVisibility(VISIBLE);
            mTvGoodsName.setHint(tips);
        } else {
            // Turning the requirement off hides the marker but leaves any hint already on the
            // goods-name text.
            mTvRequire.setVisibility(GONE);
        }
    }

    public void setGoodsName(String name) {
        this.mTvGoodsName.setVisibility(VISIBLE);
        mGoodsName = name;
        // Unlike setGoodsData, the name is stored and shown untrimmed; getGoodsName trims it on
        // read.
        mTvGoodsName.setText(mGoodsName);
    }
    public void setGoodsName(String name, int color) {
        this.mTvGoodsName.setVisibility(VISIBLE);
        mGoodsName = name;
        mTvGoodsName.setText(mGoodsName);
        mTvGoodsName.setTextColor(ContextCompat.getColor(getContext(), color));
    }

    public void setGoodsNameColor(int color) {
        mTvGoodsName.setTextColor(ContextCompat.getColor(getContext(), color));
    }

    public void setHint(String hint, int color) {
        this.mTvGoodsName.setVisibility(VISIBLE);
        mTvGoodsName.setHint(hint);
        mTvGoodsName.setHintTextColor(ContextCompat.getColor(getContext(), color));
    }


    public void setHint(String hint) {
        mTvGoodsName.setHint(hint);
    }

    public String getGoodsName() {
        // Values StringUtil.isEmpty treats as empty are returned unchanged; any other name is
        // returned trimmed.
        return StringUtil.isEmpty(mGoodsName) ? mGoodsName : mGoodsName.trim();
    }

    public String getDisplayName() {
        // Falls back to the category name when the goods name is empty, and neither value is
        // trimmed here.
        return StringUtil.isEmpty(mGoodsName) ? mCategoryName : mGoodsName;
    }

    public String getCategoryName() {
        return StringUtil.isEmpty(mCategoryName) ? mCategoryName : mCategoryName.trim();
    }

    public TextView getGoodsTextView() {
        return mTvGoodsName;
    }

    private void initAttrs(AttributeSet attrs) {

    }

    public String getGoodsId() {
        return mGoodsId;
    }

    public void setGoodsId(String goodsId) {
        this.mGoodsId = goodsId;
    }

    public String getSecondCategoryId() {
        return mSecondCategoryId;
    }

    public void setSecondCategoryId(String secondCategoryId) {
        this.mSecondCategoryId = secondCategoryId;
    }

    public boolean isRequired() {
        // View.isShown is true only when the marker and all its ancestors are visible and
        // attached, so a required row inside a hidden parent reads as not required.
        return mTvRequire.isShown();
    }
}
