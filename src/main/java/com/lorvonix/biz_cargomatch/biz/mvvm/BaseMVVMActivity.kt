/*
 * A generic base activity that wires a ViewBinding and a ViewModel into a fixed creation order.
 * onCreate runs onPrepare, sets the binding's root as content, resolves the ViewModel from the
 * subclass's second type argument and passes it the intent extras. It then subscribes the load and
 * has-more LiveData to the open hooks, and finally calls liveDataObserver and init. mViewBinding
 * and mViewModel can be used only after onCreate assigns them.
 */
package com.lorvonix.biz_cargomatch.biz.mvvm

import android.os.Bundle

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.viewbinding.ViewBinding

import com.lorvonix.lib.commonbusiness.ymmbase.YmmCompatActivity

import java.lang.reflect.ParameterizedType

abstract class BaseMVVMActivity<V : ViewBinding, M : BaseViewModel> : YmmCompatActivity() {

    /**
     * These hooks do nothing by default; loadStart, loadFinish, hasMore and noMore are called from
     * the LiveData observers set up in loadState.
     */
    protected open fun onPrepare() {}
    protected open fun onRegisterLiveListener() {}
    protected open fun loadStart() {}
    protected open fun loadFinish(success: Boolean) {}
    protected open fun hasMore() {}
    protected open fun noMore() {}

    abstract fun getViewBinding(): V

    protected abstract fun init()
    protected abstract fun liveDataObserver()

    /**
     * Both are lateinit, so reading them before onCreate assigns them throws.
     */
    protected lateinit var mViewBinding: V
    protected lateinit var mViewModel: M


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // onPrepare runs before the binding and the ViewModel exist, so it must not touch either
        // field.
        onPrepare()
        mViewBinding = getViewBinding()
        setContentView(mViewBinding.root)
        // getViewModel returns null when the direct superclass is not parameterized, and the !!
        // then throws.
        mViewModel = getViewModel()!!
        mViewModel.init(if (intent != null) intent.extras else null)
        // The state observers are attached before the subclass's own observers and init run.
        loadState()
        onRegisterLiveListener()
        liveDataObserver()
        init()
    }

    protected open fun getViewModelStoreOwner(): ViewModelStoreOwner {
        return this as ViewModelStoreOwner
    }

    // The ViewModel class is taken from the subclass's second generic type argument
    protected open fun getViewModel(): M? {
        val genericSuperclass = javaClass.genericSuperclass
        if (genericSuperclass != null && genericSuperclass is ParameterizedType) {
            // Index 1 is M; for a class Foo : BaseMVVMActivity<FooBinding, FooViewModel>, this
            // yields FooViewModel.
            val type = genericSuperclass.actualTypeArguments[1]
            // The provider is scoped to getViewModelStoreOwner(), this activity by default, so the
            // same ViewModel instance is reused across configuration changes.
            val viewModelProvider = ViewModelProvider(
                getViewModelStoreOwner(),
                ViewModelProvider.AndroidViewModelFactory.getInstance(application)
            )
            return viewModelProvider.get(type as Class<M>)
        }
        return null
    }

    private fun loadState() {
        mViewModel.loadStateLiveData
            .observe(this, Observer { loadState ->
                loadState?.apply {
                    // A null state is skipped by the safe call, and any state not listed falls
                    // through to the empty else branch.
                    when (loadState) {
                        LoadState.LoadStart -> loadStart()
                        LoadState.LoadSuccess -> loadFinish(true)
                        LoadState.LoadFail -> loadFinish(false)
                        else -> {}
                    }
                }
            })
        mViewModel.hasMoreStateLiveData
            .observe(this, Observer { hasMoreState ->
                hasMoreState?.apply {
                    when (hasMoreState) {
                        HasMoreState.HasMore -> hasMore()
                        HasMoreState.NoMore -> noMore()
                        else -> {}
                    }
                }
            })
    }
}
