/*
 * Html.TagHandler that gives text inside a custom fontsize tag an absolute size taken from its
 * size attribute, or a dark grey colour when no size is given. startFont records where the tag's
 * text begins. endFont spans from there to the current end of output. The attributes map carries
 * the tag's attributes between the two calls, and processAttributes fills it by reflection from
 * the XML reader's private fields.
 */
package com.lorvonix.biz.cargomatch.common.driver.cargo.ui;

import android.content.Context;
import android.text.Editable;
import android.text.Html;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil;
import com.lorvonix.lib.util.DensityUtil;

import java.lang.reflect.Field;
import java.util.HashMap;

import org.xml.sax.XMLReader;

public class HtmlSizeLable implements Html.TagHandler {

    /**
     * Used for dp conversion; when null, PluginCargoContextUtil.get() is used instead.
     */
    private Context context;

    public HtmlSizeLable() {

    }

    public HtmlSizeLable(Context context) {
        this.context = context;
    }

    @Override
    public void handleTag(boolean opening, String tag, Editable output,
                          XMLReader xmlReader) {
        // Attributes are read for every tag, opening or closing. The map is cleared when a
        // fontsize tag opens, so values from earlier tags do not carry over into it.
        if (opening && "fontsize".equalsIgnoreCase(tag)) {
            attributes.clear();
        }
        processAttributes(xmlReader);
        if ("fontsize".equalsIgnoreCase(tag)) {
            if (opening) {
                startFont(tag, output, xmlReader);
            } else {
                endFont(tag, output, xmlReader);
            }
        }
    }

    /**
     * Positions in output recorded when the tag opens and closes; the span covers startIndex up to
     * stopIndex.
     */
    private int startIndex = 0;
    private int stopIndex = 0;

    public void startFont(String tag, Editable output, XMLReader xmlReader) {
        startIndex = output.length();
    }

    public void endFont(String tag, Editable output, XMLReader xmlReader) {
        stopIndex = output.length();
        String sizeAttr = attributes.get("size");
        // "18px" and "18" both yield "18". A fractional value such as "18.5" is rounded.
        String size = sizeAttr == null || sizeAttr.split("px").length == 0 ? "" : sizeAttr.split("px")[0];

        // A size that is not a number makes Float.parseFloat throw out of handleTag.
        // EXCLUSIVE_EXCLUSIVE means text later inserted at either edge does not take the span.
        if (!TextUtils.isEmpty(size)) {
            // 去掉px后缀的字号按dp换算
            output.setSpan(new AbsoluteSizeSpan(DensityUtil.dip2px(context == null ? PluginCargoContextUtil.get() : context, Math.round(Float.parseFloat(size)))),
                    startIndex, stopIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            // No usable size: the text is coloured 0xFF2B2B2B instead.
            output.setSpan(new ForegroundColorSpan(0xFF2B2B2B),
                    startIndex, stopIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    /**
     * Shared across handleTag calls; it holds the attributes of the latest tag whose reader fields
     * could be read.
     */
    final HashMap<String, String> attributes = new HashMap<>();

    /**
     * Reads the parser's current element through the private fields theNewElement, theAtts, data
     * and length. If any lookup or cast fails, the exception is swallowed and the map keeps its
     * earlier contents.
     */
    private void processAttributes(final XMLReader xmlReader) {
        try {
            Field elementField = xmlReader.getClass().getDeclaredField("theNewElement");
            elementField.setAccessible(true);
            Object element = elementField.get(xmlReader);
            Field attsField = element.getClass().getDeclaredField("theAtts");
            attsField.setAccessible(true);
            Object atts = attsField.get(element);
            Field dataField = atts.getClass().getDeclaredField("data");
            dataField.setAccessible(true);
            String[] data = (String[]) dataField.get(atts);
            Field lengthField = atts.getClass().getDeclaredField("length");
            lengthField.setAccessible(true);
            int len = (Integer) lengthField.get(atts);

            for (int i = 0; i < len; i++) {
                // 每个属性占5个槽位：下标1为名称，下标4为值
                attributes.put(data[i * 5 + 1], data[i * 5 + 4]);
            }
        } catch (Exception e) {
            // Ignore
        }
    }
}
