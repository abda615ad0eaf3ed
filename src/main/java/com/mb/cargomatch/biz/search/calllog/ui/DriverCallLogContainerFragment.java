package com.mb.cargomatch.biz.search.calllog.ui;

/**
 * The driver's call-log page; its lists report under PAGE_NAME, the call log's page name.
 */
public class DriverCallLogContainerFragment {
    public static final String PAGE_NAME = "new_im_calllog";
}
