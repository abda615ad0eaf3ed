package com.lorvonix.biz_cargomatch.biz.mvvm

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * Base of the pages' ViewModels: the page posts its load and paging states here, and init gets the
 * page's extras.
 */
open class BaseViewModel : ViewModel() {
    val loadStateLiveData = MutableLiveData<LoadState>()

    val hasMoreStateLiveData = MutableLiveData<HasMoreState>()

    open fun init(bundle: Bundle?) {}

    fun loadStart() {
        loadStateLiveData.value = LoadState.LoadStart
    }
}
