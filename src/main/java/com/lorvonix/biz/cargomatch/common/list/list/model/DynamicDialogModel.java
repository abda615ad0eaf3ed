/*
 * Dialog content made of a title, a message and a list of buttons, each with a link, a name and a
 * tracking journal.
 */
package com.lorvonix.biz.cargomatch.common.list.list.model;

import java.util.List;

public class DynamicDialogModel {

    public String title;

    public String message;

    public List<Button> buttons;

    public class Button {
        public String link;
        public String name;
        public DynamicJournal journal;
    }
}
