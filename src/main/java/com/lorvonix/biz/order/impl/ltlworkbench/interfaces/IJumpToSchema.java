package com.lorvonix.biz.order.impl.ltlworkbench.interfaces;

/**
 * Opens a link of the workbench; type and spm tell which element asked for it.
 */
public interface IJumpToSchema {

    void jumpToSchema(String url, int type, String spm);
}
