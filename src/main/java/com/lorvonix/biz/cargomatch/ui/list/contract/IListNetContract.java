/*
 * Contract for something that starts a request and names its page.
 */
package com.lorvonix.biz.cargomatch.ui.list.contract;

public interface IListNetContract  {

    void doRequest();

    String getPageName();
}
