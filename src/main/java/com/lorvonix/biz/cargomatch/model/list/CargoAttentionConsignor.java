/*
 * Wraps one RecommendAttentionListData as a list element of type 77. Its block title methods keep
 * no state: the getters return null and 0, and the setters discard what they are given.
 */
package com.lorvonix.biz.cargomatch.model.list;

import com.mb.lib.network.response.IGsonBean;
import com.lorvonix.biz.cargomatch.common.list.list.model.ListElement;
import com.lorvonix.biz.verify.ui.recommendAttenntionComponent.RecommendAttentionListData;

public class CargoAttentionConsignor implements IGsonBean, ListElement {

  public RecommendAttentionListData recommendAttentionListData;

  @Override
  public int getType() {
    return 77;
  }

  public Object getComposed() {
    return null;
  }

  @Override
  public String getBlockTitle() {
    return null;
  }

  @Override
  public void setBlockTitle(String s) {

  }

  @Override
  public int getBlockTitleIndex() {
    return 0;
  }

  @Override
  public void setBlockTitleIndex(int i) {

  }
}
