package com.lorvonix.biz_cargomatch.biz.mvvm

/**
 * Whether a paged list has more pages, posted by its ViewModel.
 */
enum class HasMoreState {
    HasMore, NoMore
}
