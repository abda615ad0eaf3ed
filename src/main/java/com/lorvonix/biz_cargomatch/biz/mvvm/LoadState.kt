package com.lorvonix.biz_cargomatch.biz.mvvm

/**
 * The state of a page's load, posted by its ViewModel.
 */
enum class LoadState {
    LoadStart, LoadSuccess, LoadFail
}
