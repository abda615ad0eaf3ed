/*
 * Holds one widget's type code, timestamp, journal, dialog, scheme, image URL and value.
 */
package com.lorvonix.biz.cargomatch.common.list.list.model;

public class WidgetContent {
    public int type;
    public String timeStamp;
    public DynamicJournal journal;
    public DynamicDialogModel dialog;
    public String scheme;
    public String imgUrl;
    public String value;
}
