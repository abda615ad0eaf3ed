package com.lorvonix.biz_cargomatch.biz.mvvm

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import com.lorvonix.biz.cargomatch.common.list.list.PreLoadListFragment
import java.lang.reflect.ParameterizedType

/**
 * A preloading cargo list with a ViewModel, whose class is the subclass's type argument. Once the
 * list view is made, initView, liveDataObserver, init and initData run in that order.
 */
abstract class BaseMVVMPreloadListFragment<M : BaseViewModel> : PreLoadListFragment() {

    lateinit var mViewModel: M

    abstract fun getLayoutId(): Int

    /**
     * The page's view; without one, the layout of getLayoutId is inflated.
     */
    open fun getViewBinding(): ViewBinding? = null

    open fun initView(view: View) {}

    protected open fun liveDataObserver() {}

    protected abstract fun init()

    abstract fun initData()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        @Suppress("UNCHECKED_CAST")
        val type = (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0] as Class<M>
        mViewModel = ViewModelProvider(this).get(type)
        mViewModel.init(arguments)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        getViewBinding()?.root ?: inflater.inflate(getLayoutId(), container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(view)
        liveDataObserver()
        init()
        initData()
    }
}
