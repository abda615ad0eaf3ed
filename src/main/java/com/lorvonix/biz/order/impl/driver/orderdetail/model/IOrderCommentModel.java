package com.lorvonix.biz.order.impl.driver.orderdetail.model;

import java.util.List;

/**
 * The comment part of a driver's order detail.
 */
public interface IOrderCommentModel {

    long getCommentId();

    int getScore();

    List<String> getTags();

    String getCommentDetail();
}
