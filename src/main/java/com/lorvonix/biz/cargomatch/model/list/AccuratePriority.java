/*
 * List element of type 79 that only carries data about a privilege offer in public fields: status
 * codes, nearby-city flags and lists, bar texts, truck load figures, picture strings, and nested
 * member, performance, route and dialog objects. Its block title methods keep no state.
 */
package com.lorvonix.biz.cargomatch.model.list;

import com.mb.lib.network.response.IGsonBean;
import com.lorvonix.biz.cargomatch.biz.matchplaform.accurate.model.CloseAiCallDialog;
import com.lorvonix.biz.cargomatch.biz.matchplaform.accurate.model.PrivilegeRoute;
import com.lorvonix.biz.cargomatch.common.list.list.model.ListElement;

public class AccuratePriority implements IGsonBean, ListElement {


    public int status;
    public boolean isHitMemberGray;
    public boolean hasEndNearbyCity;
    public boolean hasStartNearbyCity;
    public String startListDesc;
    public String endListDesc;
    public String endList;
    public String startList;
    public int openPrivilege;
    public String bottomBarDesc;
    public String topBarDesc;
    public double truckWeight;
    public double truckCapacity;
    public String weightAndVolumeDesc;
    public int privilegeNumber;
    public String priorityGrabIconPic;
    public String priorityGrabTextPic;
    public String topBarPriorityGrabIconPic;
    public String topBarPriorityGrabTextPic;
    public Privilege driverMember;
    public boolean hasPrivilege;
    public boolean showOpenPrivilegeSwitchButton;
    public CloseAiCallDialog closeAiCallDialog;
    public Performance performance;
    public PrivilegeRoute privilegeRoutes;
    public String obtainPrivilegeUrl;
    /**
     * A boxed Float, so it is null when unset, and unboxing it into a float then throws
     * NullPointerException.
     */
    public Float privilegeDayCount;
    public String privilegeUsedMark;
    public String startAddress;
    public String viewPrivilegeUrl;
    public int aiCallEnable;

    @Override
    public int getType() {
        // A fixed code that sets this element apart from the other list elements in this package,
        // which return 77, 82 and 85.
        return 79;
    }

    public Object getComposed() {
        return null;
    }

    @Override
    public String getBlockTitle() {
        return null;
    }

    /**
     * Discards the title, so getBlockTitle still returns null after any call.
     */
    @Override
    public void setBlockTitle(String title) {

    }

    @Override
    public int getBlockTitleIndex() {
        return 0;
    }

    @Override
    public void setBlockTitleIndex(int index) {

    }

    public static class Performance {
        public String buttonUrl;
        public String clerk;
        public String buttonClerk;
    }

    public static class Privilege {
        public int status;
        public String clerk;
        public String daysClerk;
        public String buttonClerk;
        public String privilegeUrl;
        public String promotionClerk;
    }
}
