/*
 * Read-only view of a host's context, base UI, template name and page name.
 */
package com.lorvonix.biz.cargomatch.ui.list.viewholder.delegate;

import android.content.Context;

import com.lorvonix.biz.cargo.impl.common.detail.base.IBaseUI;

public interface SmartHost {
    Context getContext();

    IBaseUI getBaseUi();

    String getTemplateName();

    String getPageName();
}
