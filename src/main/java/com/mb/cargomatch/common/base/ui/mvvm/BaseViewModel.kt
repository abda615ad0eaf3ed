package com.mb.cargomatch.common.base.ui.mvvm

import androidx.lifecycle.ViewModel

/**
 * 列表等页面的 ViewModel 基类
 */
open class BaseViewModel : ViewModel()
