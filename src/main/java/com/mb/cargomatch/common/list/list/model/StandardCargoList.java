package com.mb.cargomatch.common.list.list.model;

import com.lorvonix.biz.cargomatch.common.list.list.model.ListElement;

import java.util.List;

/**
 * One block of a standard search answer: an optional header row and the rows under it. The
 * response's Gson reads each row through MBStandardDeserializer.
 */
public class StandardCargoList {

    private ListElement header;

    private List<ListElement> body;

    public ListElement getHeader() {
        return header;
    }

    public List<ListElement> getBody() {
        return body;
    }
}
