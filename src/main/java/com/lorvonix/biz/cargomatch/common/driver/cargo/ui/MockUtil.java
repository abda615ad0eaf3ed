/*
 * Builds DynamicRow objects filled with fixed HTML text and image widgets. Each getDynamicRow
 * method creates a new row, sets rowType and, for type 0, a RowStyle. It then appends widgets in
 * display order through getTextViewWidget or getImageViewWidget. The widget kind is carried by
 * widgetType (0 text, 1 image, 2 label), and each factory fills only the fields for its kind.
 * Every call returns new row and widget objects, so callers may change them without affecting
 * other calls.
 */
package com.lorvonix.biz.cargomatch.common.driver.cargo.ui;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargomatch.common.list.list.model.DynamicRow;
import com.lorvonix.biz.cargomatch.common.list.list.model.DynamicWidget;
import com.lorvonix.biz.cargomatch.common.list.list.model.RowStyle;

import java.util.ArrayList;

public class MockUtil {
    /**
     * A type 1 row with a two-line text followed by a one-line text. Both use the same bgColor
     * string and inline font colour and size markup.
     */
    public static DynamicRow getDynamicRow1() {
        AppMethodBeat.i(234503);
        DynamicRow dynamicRow = new DynamicRow();
        dynamicRow.rowType = 1;
        dynamicRow.data = new ArrayList<>();
        // The HTML mixes a font tag with a separate fontsize tag; turning that markup into styling
        // is left to whatever renders DynamicWidget.text.
        dynamicRow.data.add(getTextViewWidget("<font color='#333333'style='font-size:18px;'><fontsize size='18px'><b>齐齐哈尔 → 呼伦贝尔</b></fontsize></font>", "#00000000", 2));
        dynamicRow.data.add(getTextViewWidget("<font color='#999999'style='font-size:12px;'><fontsize size='12px'>1分钟前</fontsize></font>", "#00000000", 1));
        AppMethodBeat.o(234503);
        return dynamicRow;
    }

    /**
     * Same shape as the first row, but both texts are limited to one line.
     */
    public static DynamicRow getDynamicRow2() {
        AppMethodBeat.i(234504);
        DynamicRow dynamicRow = new DynamicRow();
        dynamicRow.rowType = 1;
        dynamicRow.data = new ArrayList<>();
        dynamicRow.data.add(getTextViewWidget("<font color='#333333'style='font-size:15;'><fontsize size='15px'>13/13.7米 平板/高栏 3吨2方</fontsize></font>", "#00000000", 1));
        dynamicRow.data.add(getTextViewWidget("<font color='#999999'style='font-size:12px;'><fontsize size='12px'>约167km装货</fontsize></font>", "#00000000", 1));
        AppMethodBeat.o(234504);
        return dynamicRow;
    }

    /**
     * Type 0 rows carry a RowStyle. Here the single argument is 36, the same value used by both
     * getDynamicRow4 overloads.
     */
    public static DynamicRow getDynamicRow3() {
        AppMethodBeat.i(234505);
        DynamicRow dynamicRow = new DynamicRow();
        dynamicRow.rowType = 0;
        dynamicRow.rowStyle = new RowStyle(36);
        dynamicRow.data = new ArrayList<>();
        dynamicRow.data.add(getTextViewWidget("<font color='#333333'style='font-size:14;'><fontsize size='14px'>薯类,￥5每件,今天装货,一装一卸</fontsize></font>", "#00000000", 1));
        AppMethodBeat.o(234505);
        return dynamicRow;
    }

    /**
     * One 40 by 20 image followed by six identical one-line text widgets, giving seven widgets in
     * a single row.
     */
    public static DynamicRow getDynamicRow4() {
        AppMethodBeat.i(234506);
        DynamicRow dynamicRow = new DynamicRow();
        dynamicRow.rowType = 0;
        dynamicRow.rowStyle = new RowStyle(36);
        dynamicRow.data = new ArrayList<>();
        dynamicRow.data.add(getImageViewWidget("https://www.baidu.com/img/bd_logo1.png?where=super", 40, 20));
        dynamicRow.data.add(getTextViewWidget("<font color='#666666'style='font-size:14;'><fontsize size='14px'>张三</fontsize></font>", "#00000000", 1));
        dynamicRow.data.add(getTextViewWidget("<font color='#666666'style='font-size:14;'><fontsize size='14px'>张三</fontsize></font>", "#00000000", 1));
        dynamicRow.data.add(getTextViewWidget("<font color='#666666'style='font-size:14;'><fontsize size='14px'>张三</fontsize></font>", "#00000000", 1));
        dynamicRow.data.add(getTextViewWidget("<font color='#666666'style='font-size:14;'><fontsize size='14px'>张三</fontsize></font>", "#00000000", 1));
        dynamicRow.data.add(getTextViewWidget("<font color='#666666'style='font-size:14;'><fontsize size='14px'>张三</fontsize></font>", "#00000000", 1));
        dynamicRow.data.add(getTextViewWidget("<font color='#666666'style='font-size:14;'><fontsize size='14px'>张三</fontsize></font>", "#00000000", 1));
        AppMethodBeat.o(234506);
        return dynamicRow;
    }

    /**
     * Overload that puts the caller's url first as a 20 by 20 image, then the fixed 40 by 20
     * image, then one text. The url is stored as given, null included.
     */
    public static DynamicRow getDynamicRow4(String url) {
        AppMethodBeat.i(234507);
        DynamicRow dynamicRow = new DynamicRow();
        dynamicRow.rowType = 0;
        dynamicRow.rowStyle = new RowStyle(36);
        dynamicRow.data = new ArrayList<>();
        dynamicRow.data.add(getImageViewWidget(url, 20, 20));
        dynamicRow.data.add(getImageViewWidget("https://www.baidu.com/img/bd_logo1.png?where=super", 40, 20));
        dynamicRow.data.add(getTextViewWidget("<font color='#666666'style='font-size:14;'><fontsize size='14px'>张三</fontsize></font>", "#00000000", 1));
        AppMethodBeat.o(234507);
        return dynamicRow;
    }

    public static DynamicRow getDynamicRow5() {
        AppMethodBeat.i(234508);
        DynamicRow dynamicRow = new DynamicRow();
        dynamicRow.rowType = 0;
        dynamicRow.rowStyle = new RowStyle(36, 25);
        dynamicRow.data = new ArrayList<>();
        dynamicRow.data.add(getTextViewWidget("<font color='#666666'style='font-size:14;'><fontsize size='14px'>交易97\u00a0 评价少于3条</fontsize></font>", "#00000000", 1));
        AppMethodBeat.o(234508);
        return dynamicRow;
    }

    /**
     * Fills only the text fields and leaves the image fields at DynamicWidget's defaults; maxLines
     * is stored as given, with no range check.
     */
    public static DynamicWidget getTextViewWidget(String text, String bgColor, int maxLines) {
        AppMethodBeat.i(234509);
        DynamicWidget widget = new DynamicWidget();
        widget.widgetType = 0;
        widget.text = text;
        widget.bgColor = bgColor;
        widget.maxLines = maxLines;
        AppMethodBeat.o(234509);
        return widget;
    }

    /**
     * width and height are stored unchanged; no unit conversion happens here.
     */
    public static DynamicWidget getImageViewWidget(String imgUrl, int width, int height) {
        AppMethodBeat.i(234510);
        DynamicWidget widget = new DynamicWidget();
        widget.widgetType = 1;
        widget.imgUrl = imgUrl;
        widget.width = width;
        widget.height = height;
        AppMethodBeat.o(234510);
        return widget;
    }

    /**
     * Label variant: text plus background and border colours, vertical and horizontal padding and
     * corner radius, all stored without conversion or validation.
     */
    public static DynamicWidget getLabelWidget(String text, String bgColor, String borderColor, int paddingVertical, int paddingHorizontal, int radius) {
        AppMethodBeat.i(234511);
        DynamicWidget widget = new DynamicWidget();
        widget.widgetType = 2;
        widget.text = text;
        widget.bgColor = bgColor;
        widget.borderColor = borderColor;
        widget.paddingVertical = paddingVertical;
        widget.paddingHorizontal = paddingHorizontal;
        widget.radius = radius;
        AppMethodBeat.o(234511);
        return widget;
    }

}
