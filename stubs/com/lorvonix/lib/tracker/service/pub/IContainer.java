package com.lorvonix.lib.tracker.service.pub;

/** Stand-in for the tracking library's container page, whose page name is that of the content it shows. */
public interface IContainer {
    String getContentPageName();
}
