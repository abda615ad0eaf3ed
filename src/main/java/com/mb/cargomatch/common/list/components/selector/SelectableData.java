/*
 * Pairs an AttributeBean with a selected flag so an adapter can track which items are chosen.
 * Equality goes by the bean's key and val, not by the flag, and getComposed renders the same three
 * values as a JSON string.
 */
package com.mb.cargomatch.common.list.components.selector;

import com.lorvonix.biz.host.api.cargo.metadata.AttributeBean;
import com.lorvonix.lib.commonbusiness.ymmbase.stat.auto.Loggable;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class SelectableData<K> implements Loggable, Serializable {
    AttributeBean<K, String> attributeBean;
    boolean isSelected;

    public SelectableData(AttributeBean<K, String> attributeBean, boolean isSelected) {
        this.attributeBean = attributeBean;
        this.isSelected = isSelected;
    }

    public AttributeBean<K, String> getAttributeBean() {
        return attributeBean;
    }

    public void setAttributeBean(AttributeBean<K, String> attributeBean) {
        this.attributeBean = attributeBean;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    /**
     * Two items that hold different beans with the same key and val compare equal whatever their
     * flags. The key and val in the argument's bean must be non-null, or the call throws.
     */
    @Override
    public boolean equals(Object o) {
        if (!(o instanceof SelectableData)) {
            return false;
        }
        SelectableData<K> data = (SelectableData<K>) o;
        return o == this || (data.attributeBean.key.equals(this.attributeBean.key) && data.attributeBean.val.equals(this.attributeBean.val));
    }

    @Override
    public String toString() {
        return "SelectableData{" +
                "attributeBean=" + attributeBean +
                ", isSelected=" + isSelected +
                '}';
    }

    /**
     * Produces a JSON string with key, val and selected fields, for example a selected item gives
     * selected true; it returns null if building the JSON throws.
     */
    @Override
    public Object getComposed() {
        try {
            return new JSONObject().put("key", attributeBean.key).put("val", attributeBean.val).put("selected", isSelected).toString();
        } catch (JSONException e) {
        }
        return null;
    }

}
