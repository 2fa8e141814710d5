/*
 * Gathers the string names of tracked events, such as filter, share, notification and job-detail
 * call events, as constants so that every caller uses the same spelling.
 */
package me.ele.mars.track;

public class EventNames {

    /**
     * Private, so the class serves only as a holder of constants.
     */
    private EventNames() {
    }

    public static final String FILTER_EVENT = "filter_event";

    public static final String COMPANY_INFO_SHOW_COUNT = "company_info_show_count";

    public static final String COMPANY_COMMENT_SHOW_COUNT = "company_comment_show_count";

    public static final String JOB_INFO_SHOW_COUNT = "job_info_show_count";

    public static final String NOTIFICATION_ITEM_CLICK = "notification_item_click";

    public static final String NOTIFICATION_ITEM_SET_READ = "notification_item_set_read";

    public static final String JOB_DETAIL_CALL_COUNT = "job_detail_call_count";

    public static final String JOB_DETAIL_ENROLL_AFTER_CALL = "job_detail_enroll_after_call";

    public static final String NO_LOGIN_ENROLL_FAIL = "no_login_enroll_fail";

    public static final String SHARE_EVENT = "share_event";
}
