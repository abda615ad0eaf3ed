/*
 * A search bar made of a text field and a search button. Tapping the button or pressing the
 * keyboard's search action does the same thing: it hides the keyboard and passes the untrimmed
 * field text to ISearchListener.doSearch. With no listener set, neither does anything.
 * getEditTextString gives the trimmed text for callers that want it.
 */
package com.lorvonix.biz.order.impl.driver.freightcollect.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvonix.biz.order.impl.R;

public class DriverSearchBarDiv extends LinearLayout implements View.OnClickListener{

    private EditText mEtSearch;

    private ISearchListener mSearchListener;
    public DriverSearchBarDiv(Context context) {
        // Code-created instances go through the XML constructor with no attributes.
        this(context, null);
    }

    public DriverSearchBarDiv(Context context, AttributeSet attrs) {
        super(context, attrs);

        inflate(context, R.layout.div_driver_search_bar, this);
        mEtSearch = findViewById(R.id.et_driver);
        TextView tvSearch = findViewById(R.id.tv_search);
        tvSearch.setOnClickListener(this);
        mEtSearch.clearFocus();

        mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Only the IME search action is handled. Returning true consumes it. Other
                // actions, or a missing listener, return false so the default editor handling
                // runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH && mSearchListener != null){
                    hideKeyboard();
                    mSearchListener.doSearch(getSearchContent());
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_search) {
            if (mSearchListener != null) {
                hideKeyboard();
                mSearchListener.doSearch(getSearchContent());
            }
        }
    }

    /**
     * Returns the raw text. For example, " abc " reaches doSearch with its spaces kept.
     */
    public String getSearchContent() {
        String content = mEtSearch.getText().toString();
        return content;
    }

    public void setSearchContent(String content) {
        mEtSearch.setText(content);
    }

    public void hideKeyboard() {
        // Uses the field's window token, so the keyboard is hidden only while the field is
        // attached to a window.
        InputMethodManager imm = (InputMethodManager) this.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(mEtSearch.getWindowToken(), 0);
    }

    public void showKeyboard() {
        InputMethodManager imm = (InputMethodManager) this.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_IMPLICIT makes this a soft request that the input method may decline.
        imm.showSoftInput(mEtSearch, InputMethodManager.SHOW_IMPLICIT);
    }

    public void setSearchListener(ISearchListener searchListener) {
        this.mSearchListener = searchListener;
    }

    /**
     * 获取搜索框的文本内容
     */
    public String getEditTextString() {
        // Trimmed, unlike getSearchContent. For example, "  abc " becomes "abc".
        return mEtSearch.getText().toString().trim();
    }

    public interface ISearchListener {
        void doSearch(String searchStr);
        void clear();
    }
}
