/*
 * List element of type 53 that carries two label texts. getComposed serializes them as a JSON
 * string with the keys sameCityText and anyTimeText.
 */
package com.lorvonix.biz.cargomatch.common.list.list.model;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.lib.commonbusiness.ymmbase.restful.bean.IGsonBean;

import org.json.JSONException;
import org.json.JSONObject;

public class FastFilter implements ListElement, IGsonBean {

    public String title;
    /**
     * 同城发货
     */
    public String sameCityText;
    /**
     * 不限装车时间
     */
    public String anyTimeText;

    //快速筛选是否点击过
    private boolean viewed = false;
    //快速筛选所属模块名称
    private String blockTitle;
    //快速筛选所属模块类型
    private int blockTitleIndex;

    @Override
    public String getBlockTitle() {
        return blockTitle;
    }

    @Override
    public void setBlockTitle(String blockTitle) {
        this.blockTitle = blockTitle;
    }

    @Override
    public int getBlockTitleIndex() {
        return blockTitleIndex;
    }

    @Override
    public void setBlockTitleIndex(int blockTitleIndex) {
        this.blockTitleIndex = blockTitleIndex;
    }

    @Override
    public int getType() {
        return 53;
    }

    @Override
    public Object getComposed() {
        AppMethodBeat.i(236436);
        try {
            // Example: sameCityText "A" with anyTimeText null gives {"sameCityText":"A"}, because
            // org.json's put removes a key whose value is null.
            String composed = new JSONObject()
                    .put("sameCityText", sameCityText)
                    .put("anyTimeText", anyTimeText)
                    .toString();
            AppMethodBeat.o(236436);
            return composed;
        } catch (JSONException e) {
        }
        // Reached only after a JSONException. o is still called so the trace bracket closes, and
        // the method returns null.
        AppMethodBeat.o(236436);
        return null;
    }
}
