/*
 * Tip, button name and list page title for the top priority reminder.
 */
package com.lorvonix.biz.cargomatch.common.serverconfig.config;

public class PriorityRemindTopConfig extends Config {

    public String tips;
    public String buttonName;
    public String  priorityFindListPageTitle;
}
