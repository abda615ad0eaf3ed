/*
 * Fills the protected dates list with countOfDay dates spaced one day apart from getStartDate,
 * which is the current time unless overridden, stepping backward or forward; subclasses can edit
 * the list after generateDateSet.
 */
package com.lorvonix.biz.cargo.impl.consignor.cargo.offshelve;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class SimpleDateRange {

    protected final List<Date> dates = new ArrayList<>();
    protected int countOfDay;
    private int step;
    private final static long MS_OF_A_DAY = 1000 * 60 * 60 * 24;

    public SimpleDateRange(int countOfDay, boolean isBackward) {
        this.countOfDay = countOfDay;
        this.step = isBackward ? -1 : 1;
    }

    public void generateDateSet() {
        dates.clear();
        Date start = getStartDate();
        for (int i = 0; i < countOfDay; i++) {
            // Backward with i = 2 gives start minus 172,800,000 ms, since MS_OF_A_DAY is
            // 86,400,000, which still fits in an int.
            Date date = new Date(start.getTime() + step * MS_OF_A_DAY * i);
            dates.add(date);
        }
    }

    protected Date getStartDate() {
        return new Date();
    }

    public List<Date> origin() {
        return dates;
    }

    public static class IndexedDate {
        public IndexedDate(Date date, int index) {
            this.date = date;
            this.index = index;
        }

        public Date date;
        public int index;
    }
}
