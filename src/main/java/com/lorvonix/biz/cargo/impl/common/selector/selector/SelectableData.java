/*
 * Pairs an AttributeBean with a mutable selected flag so the adapters can track and draw the
 * selection, and offers a JSON summary through Loggable.
 */
package com.lorvonix.biz.cargo.impl.common.selector.selector;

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

    @Override
    public boolean equals(Object o) {
        // Equality ignores the flag and compares the beans' key and val, so wrappers of equal
        // beans count as one item in the adapters' selected lists; the other wrapper's key and val
        // must not be null.
        if (!(o instanceof SelectableData)) return false;
        SelectableData<K> oo = (SelectableData<K>) o;
        return o == this || (oo.attributeBean.key.equals(this.attributeBean.key) && oo.attributeBean.val.equals(this.attributeBean.val));
    }

    @Override
    public String toString() {
        return "SelectableData{" +
                "attributeBean=" + attributeBean +
                ", isSelected=" + isSelected +
                '}';
    }

    @Override
    public Object getComposed() {
        // Returns the JSON text of key, val and the flag, or null if building the object throws.
        try {
            return new JSONObject()
                    .put("key", attributeBean.key)
                    .put("val", attributeBean.val)
                    .put("selected", isSelected)
                    .toString();
        } catch (JSONException e) {
            return null;
        }
    }
}
