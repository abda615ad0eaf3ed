/*
 * Wraps an EditText with a clear button and a cancel button and reports input through an optional
 * SearchView.InputCallBack. Every text change toggles the clear button and passes the trimmed
 * keyword to onKeywordChange; the keyboard search action or Enter passes it to onManualSearch when
 * it is not blank; the cancel button drops focus and calls onExit. The hint and the cancel
 * button's visibility come from styled attributes read once in init. Each callback is skipped
 * while no InputCallBack is set.
 */
package com.lorvonix.biz.cargo.impl.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargo.impl.common.citychooser.activity.widget.SearchView;

public class CommonSearchView extends RelativeLayout implements View.OnClickListener {

    private EditText searchEt;
    private View cancelBtn;
    private View clearBtn;
    /**
     * May be set at any time or left null; while null, input only changes the clear button.
     */
    private SearchView.InputCallBack mInputCallBack;

    public void setInputCallBack(SearchView.InputCallBack inputCallBack) {
        this.mInputCallBack = inputCallBack;
    }

    public CommonSearchView(Context context) {
        this(context, null);
    }

    public CommonSearchView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonSearchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr, 0);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public CommonSearchView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs, defStyleAttr, defStyleRes);
    }

    private void init(Context context, AttributeSet attributeSet, int defStyleAttr, int defStyleRes) {
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.CommonSearchView, defStyleAttr, defStyleRes);
        String hint = typedArray.getString(R.styleable.CommonSearchView_search_hint);
        String cancelVisibility = typedArray.getString(R.styleable.CommonSearchView_cancel_visibility);
        // Cancel is hidden unless the attribute is exactly "visible" or "invisible".
        int cancelVisibilityInt = View.GONE;
        if ("visible".equals(cancelVisibility)) {
            cancelVisibilityInt = View.VISIBLE;
        }
        if ("invisible".equals(cancelVisibility)) {
            cancelVisibilityInt = View.INVISIBLE;
        }
        // Both attributes are copied into locals before recycling, so the inflation and setup
        // below read no TypedArray.
        typedArray.recycle();

        View.inflate(context, R.layout.widget_common_search_view, this);
        searchEt = findViewById(R.id.search_et);
        if (hint != null) {
            searchEt.setHint(hint);
        }

        // The watcher uses clearBtn, which is assigned later in init; setHint changes only the
        // hint, so no text change reaches the watcher before then.
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Whitespace-only text counts as empty: the clear button hides and the callback
                // receives an empty keyword.
                if ("".equals(s.toString().trim())) {
                    clearBtn.setVisibility(View.GONE);
                } else {
                    clearBtn.setVisibility(View.VISIBLE);
                }
                //关键词变化
                if (mInputCallBack != null) {
                    // Fires on every edit, including clear() and the clear button, which both
                    // report an empty keyword.
                    mInputCallBack.onKeywordChange(s.toString().trim());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        searchEt.addTextChangedListener(textWatcher);

        searchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // IME_NULL is the action id for Enter from a hardware keyboard, so Enter searches
                // as the soft keyboard's search key does.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_NULL) {
                    // Blank input returns false, so the editor's default action handling runs and
                    // no search is reported.
                    if (!TextUtils.isEmpty(textView.getText().toString().trim())) {
                        searchEt.clearFocus();
                        search();
                        return true;
                    } else {
                        return false;
                    }
                }
                return false;
            }
        });

        cancelBtn = findViewById(R.id.search_cancel_btn);
        cancelBtn.setVisibility(cancelVisibilityInt);
        clearBtn = findViewById(R.id.search_clear_btn);
        // Both buttons share onClick, which tells them apart by view id.
        clearBtn.setOnClickListener(this);
        cancelBtn.setOnClickListener(this);
    }

    public void setInputType(int inputType) {
        this.searchEt.setInputType(inputType);
    }

    public void setFocus() {
        searchEt.requestFocus();
    }

    /**
     * Goes through the text watcher, so the clear button hides and onKeywordChange receives an
     * empty keyword.
     */
    public void clear() {
        this.searchEt.setText("");
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.search_cancel_btn) {
            // Cancel only drops focus and calls onExit; the typed text stays.
            searchEt.clearFocus();
            if (mInputCallBack != null) {
                mInputCallBack.onExit();
            }
        } else if (id == R.id.search_clear_btn) {
            searchEt.setText("");
        }
    }

    private void search() {
        if (mInputCallBack != null) {
            mInputCallBack.onManualSearch(searchEt.getText().toString().trim());
        }
    }

    /**
     * Declares the same three callbacks as SearchView.InputCallBack, while setInputCallBack and
     * the listeners in this class take the SearchView type.
     */
    public interface InputCallBack {

        /**
         * 当关闭按钮被点击
         */
        void onExit();

        /**
         * 当关键词发生变化
         *
         * @param keyword 关键词
         */
        void onKeywordChange(String keyword);

        /**
         * 当用户手动进行搜索
         *
         * @param keyword 关键词
         */
        void onManualSearch(String keyword);
    }
}
