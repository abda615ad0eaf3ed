/*
 * Inflates the shared search layout into itself and forwards user actions to one InputCallBack,
 * which may be unset. Each text edit toggles the clear button and reports the trimmed keyword. The
 * keyboard search action or enter key reports a manual search only for non-empty trimmed text. The
 * clear and cancel buttons call onClear and onExit, and every callback call first checks that a
 * callback is set.
 */
package com.lorvonix.biz.cargo.impl.common.citychooser.activity.widget;

import android.content.Context;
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

/**
 * Search bar of the place search pages: an input with a clear button and a cancel button. It uses
 * the same layout as CommonSearchView.
 */
public class SearchView extends RelativeLayout implements View.OnClickListener {

    private EditText searchEt;
    private View cancelBtn;
    private View clearBtn;
    private InputCallBack mInputCallBack;

    public SearchView(Context context) {
        this(context, null);
    }

    public SearchView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SearchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating must come first: the three findViewById lookups below resolve ids from the
        // layout just attached to this view.
        View.inflate(context, R.layout.widget_common_search_view, this);
        searchEt = findViewById(R.id.search_et);
        cancelBtn = findViewById(R.id.search_cancel_btn);
        clearBtn = findViewById(R.id.search_clear_btn);
        cancelBtn.setOnClickListener(this);
        clearBtn.setOnClickListener(this);
        searchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String keyword = s.toString().trim();
                // Trimming means input of only spaces hides the clear button and reports an empty
                // keyword, e.g. "  " becomes "".
                clearBtn.setVisibility(keyword.isEmpty() ? View.GONE : View.VISIBLE);
                if (mInputCallBack != null) {
                    mInputCallBack.onKeywordChange(keyword);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        searchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // IME_NULL is the id the editor passes for the enter key, so both the soft search
                // key and enter trigger a search.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_NULL) {
                    String keyword = textView.getText().toString().trim();
                    if (!TextUtils.isEmpty(keyword)) {
                        if (mInputCallBack != null) {
                            mInputCallBack.onManualSearch(keyword);
                        }
                        // Consuming the action only for a non-empty keyword; an empty or other
                        // action returns false so the editor's default handling still runs.
                        return true;
                    }
                }
                return false;
            }
        });
    }

    public void setInputCallBack(InputCallBack inputCallBack) {
        this.mInputCallBack = inputCallBack;
    }

    public void setEditTextHint(String hint) {
        searchEt.setHint(hint);
    }

    public void setCancelButtonHidden(boolean hidden) {
        cancelBtn.setVisibility(hidden ? View.GONE : View.VISIBLE);
    }

    /**
     * Puts the keyword in the input, which reports it through onKeywordChange.
     */
    public void setSearchKeyword(String keyword) {
        searchEt.setText(keyword);
        // Moves the cursor to the end of the new text; the text change also hides or shows the
        // clear button.
        searchEt.setSelection(searchEt.getText().length());
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.search_cancel_btn) {
            // Only drops focus; the typed text stays in the input.
            searchEt.clearFocus();
            if (mInputCallBack != null) {
                mInputCallBack.onExit();
            }
        } else if (id == R.id.search_clear_btn) {
            // Clearing fires onTextChanged, so the callback gets onKeywordChange with an empty
            // keyword before onClear, and the clear button hides.
            searchEt.setText("");
            if (mInputCallBack != null) {
                mInputCallBack.onClear();
            }
        }
    }

    public interface InputCallBack {
        void onClear();

        void onKeywordChange(String keyword);

        void onManualSearch(String keyword);

        void onExit();
    }
}
