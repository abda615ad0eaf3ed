package com.lorvonix.biz_cargomatch.biz.mvvm

import android.os.Bundle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.lorvonix.lib.commonbusiness.ymmbase.YmmCompatActivity
import java.lang.reflect.ParameterizedType

/**
 * An activity of one layout and one ViewModel, whose class is the subclass's type argument. The
 * subclass observes its LiveData in liveDataObserver, then init starts the page.
 */
abstract class MVVMBaseActivity<M : BaseViewModel> : YmmCompatActivity() {

    protected lateinit var mViewModel: M

    abstract fun getLayoutId(): Int

    protected abstract fun liveDataObserver()

    protected abstract fun init()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getLayoutId())
        @Suppress("UNCHECKED_CAST")
        val type = (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0] as Class<M>
        mViewModel = ViewModelProvider(this).get(type)
        mViewModel.init(intent?.extras)
        liveDataObserver()
        init()
    }
}

/**
 * Hands each value of the LiveData to block while owner is started.
 */
fun <T> observe(owner: LifecycleOwner, liveData: LiveData<T>, block: (T) -> Unit) {
    liveData.observe(owner, Observer { block(it) })
}

@JvmName("observeOnOwner")
fun <T> LifecycleOwner.observe(liveData: LiveData<T>, block: (T) -> Unit) {
    observe(this, liveData, block)
}
