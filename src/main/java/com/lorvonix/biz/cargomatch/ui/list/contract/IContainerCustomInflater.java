/*
 * Lets a page add its own views to a given container.
 */
package com.lorvonix.biz.cargomatch.ui.list.contract;

import android.view.ViewGroup;

public interface IContainerCustomInflater {

    /**
     * 附加各自的特殊view
     * @param container
     */
    void inflateContainer(ViewGroup container);
}
