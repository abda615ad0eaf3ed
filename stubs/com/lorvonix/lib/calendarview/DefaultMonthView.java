// Stand-in for the maker's calendar library class com.lorvonix.lib.calendarview.DefaultMonthView: draws the
// days of a month: the picked range on an orange band, today in orange, days that can't be picked in
// light grey.
package com.lorvonix.lib.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

public class DefaultMonthView extends BaseMonthView {
    private final Paint mText = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mBand = new Paint(Paint.ANTI_ALIAS_FLAG);

    public DefaultMonthView(Context context) {
        super(context);
        mText.setTextAlign(Paint.Align.CENTER);
        mText.setTextSize(15 * context.getResources().getDisplayMetrics().scaledDensity);
        mBand.setColor(0xFFFA871E);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mDelegate == null) {
            return;
        }
        float cellWidth = getWidth() / 7f;
        int cellHeight = mDelegate.getCalendarItemHeight();
        for (int i = 0; i < mItems.size(); i++) {
            Calendar calendar = mItems.get(i);
            int cell = i + mFirstColumn;
            float left = (cell % 7) * cellWidth;
            float top = (cell / 7) * cellHeight;
            boolean inRange = mDelegate.isInRange(calendar);
            if (inRange) {
                canvas.drawRect(left, top + 4, left + cellWidth, top + cellHeight - 4, mBand);
            }
            if (inRange) {
                mText.setColor(0xFFFFFFFF);
            } else if (mDelegate.isIntercepted(calendar)) {
                mText.setColor(0xFFCCCCCC);
            } else if (calendar.isCurrentDay()) {
                mText.setColor(0xFFFA871E);
            } else {
                mText.setColor(0xFF333333);
            }
            float baseline = top + cellHeight / 2f - (mText.descent() + mText.ascent()) / 2f;
            canvas.drawText(calendar.isCurrentDay() ? "今" : String.valueOf(calendar.getDay()),
                    left + cellWidth / 2f, baseline, mText);
        }
    }
}
