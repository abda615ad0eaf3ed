/*
 * Combines a search box with a results list. Each text change cancels the request held in mCall;
 * non-blank text then sends a fuzzy search whose result fills the adapter, while blank text
 * empties the list. The clear icon, touches on empty list space, list scrolling and keyboard
 * visibility changes then decide whether the list stays shown, the text is wiped, focus is dropped
 * or the keyboard closes. mComponentType goes out with every request.
 */
package com.mb.cargomatch.common.ui.filter.multifilter.views

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.recyclerview.widget.LinearLayoutManager

import com.mb.cargomatch.R
import com.lorvonix.biz.cargomatch.CMModuleHelper
import com.mb.cargomatch.common.model.FuzzySearchReq
import com.mb.cargomatch.common.model.FuzzySearchRsp
import com.mb.cargomatch.common.network.CMApi
import com.mb.lib.network.core.BizSafeCallback
import com.mb.lib.network.core.Call
import com.mb.lib.network.response.BizObjResponse

class CitySearchView @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private var mEtSearch: EditText? = null
    private var mIvClear: ImageView? = null

    private var mRvSearchResult: BlankClickRecycler? = null
    private var mAdapter: CitySearchResultAdapter? = null

    private var watcher: TextWatcher? = null
    /**
     * Replaced by every search, and cancelled on every text change before the next search is sent.
     */
    var mCall: Call<BizObjResponse<FuzzySearchRsp>>? = null
    /**
     * Read when each request is built, so a change takes effect from the next text change onward.
     */
    var mComponentType: Int = 0

    init {
        // Must run before initView, whose findViewById lookups only find views once the layout is
        // inflated into this view.
        inflate(context, R.layout.layout_place_search_view, this)
        initView()
    }


    private fun initView() {
        mEtSearch = findViewById<EditText>(R.id.et_search)
        mEtSearch?.isFocusable = true
        mEtSearch?.isFocusableInTouchMode = true
        mEtSearch?.clearFocus()  //初始不请求焦点
        mIvClear = findViewById(R.id.ic_city_clear)
        mIvClear?.setOnClickListener {
            hideSearchResult()
        }
        initTextWatcher()
        initSearchResultList()
    }

    private fun initTextWatcher() {
        watcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable) {
                // 取消掉所有的请求
                mCall?.cancel()
                // isBlank treats text made only of spaces like empty text, so whitespace alone
                // never starts a search.
                if (!s.isBlank()) {
                    fuzzySearch(s.toString())
                    mIvClear?.visibility = View.VISIBLE
                } else {
                    //没输入文字，不显示搜索请求请求，然后关闭
                    mAdapter?.setData(null)
                    mIvClear?.visibility = View.GONE
                }
            }
        }
        mEtSearch?.addTextChangedListener(watcher)
    }

    fun hideSearchResult() {
        //1、清空数据
        mEtSearch?.setText(null)
        // 2、隐藏清除icon和搜索结果列表
        mAdapter?.setData(null)
        mRvSearchResult?.visibility = View.GONE
        // 3，隐藏键盘
        hideKeyBoard()
    }

    fun hideKeyBoard() {
        // Returns quietly when the service is unavailable; nothing is hidden while the EditText
        // has no window token.
        val imm = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        imm ?: return
        mEtSearch?.windowToken?.let { token ->
            imm.hideSoftInputFromWindow(token, 0)
        }
    }

    private fun initSearchResultList() {
        mRvSearchResult = findViewById(R.id.rv_search_result)
        mRvSearchResult?.mListener = object : BlankClickRecycler.OnBlankClickListener {
            override fun onBlankClick() {
                //如果列表没数据，列表空白的时候点处内容时，自动消失
                if ((mAdapter?.itemCount ?: 0) == 0) {
                    hideSearchResult()
                }
            }

            override fun onMove() {
                //如果列表有数据时，滑动列表时关闭键盘
                if ((mAdapter?.itemCount ?: 0) > 0) {
                    hideKeyBoard()
                    mEtSearch?.clearFocus()
                }
            }

        }

        mAdapter = CitySearchResultAdapter(context)
        val layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        mRvSearchResult?.layoutManager = layoutManager
        mRvSearchResult?.adapter = mAdapter
        mRvSearchResult?.setOnClickListener {
            if ((mAdapter?.itemCount ?: 0) == 0) {
                hideSearchResult()
            }
        }
    }

    fun setHint(string: String?) {
        if (string == null) {
            return
        }
        mEtSearch?.hint = string
    }

    fun setListener(mListener: CitySearchResultAdapter.OnItemClickListener) {
        mAdapter?.setItemClickListener(mListener)
    }

    fun initRvSearchResultHeight(height: Int) {
        val params = mRvSearchResult?.layoutParams
        params?.width = LayoutParams.MATCH_PARENT //重新设置宽度
        params?.height = height //重新设置高度
        mRvSearchResult?.layoutParams = params

    }

    fun keyBoardVisibleChanged(visible: Boolean) {
        // Showing the keyboard shows the list even with no results yet.
        if (visible) {// 键盘打开时，展示源数据列表
            mRvSearchResult?.visibility = View.VISIBLE
        } else {// 键盘关闭时，控制列表关闭
            //如果列表没数据才关闭列表
            if ((mAdapter?.itemCount ?: 0) == 0) {
                mRvSearchResult?.visibility = View.GONE
                mEtSearch?.setText(null)
            }
            mEtSearch?.clearFocus()
        }

    }


    private fun fuzzySearch(string: String) {
        val cmService = CMModuleHelper.getNetwork().getService(CMApi::class.java)
        mCall = cmService.fuzzySearch(FuzzySearchReq(string, mComponentType))
        mCall?.enqueue(object : BizSafeCallback<BizObjResponse<FuzzySearchRsp>>(context) {
            override fun onBizSuccess(data: BizObjResponse<FuzzySearchRsp>?) {
                // A success without data leaves the previous results in place.
                data ?: return
                data.data?.let { searchRsp ->
                    mAdapter?.setData(searchRsp.locations)
                }
            }
        })
    }
}
