/*
 * Maps each notification type code to a display label, short icon text, the Activity class to open
 * and a packed int colour. The two feedback entries also carry a detail URL, which comes from
 * ApiUrls when the enum class is initialised. Incoming codes become a constant through
 * revertByType, and callers then read the getters to render and route the notification. Every
 * field has a public setter, so these values are shared mutable state: a change made on one
 * constant is seen by every later user of that constant.
 */
package me.ele.mars.model.enums;

import me.ele.mars.android.job.JobTaskDetailActivity;
import me.ele.mars.android.me.FeedbackDetailActivity;
import me.ele.mars.android.payment.BillDetailActivity;
import me.ele.mars.android.ticket.JobDetailPathActivity;
import me.ele.mars.net.ApiUrls;

public enum NotificationStatus {
    MARS_INVITATION(8, "企业邀请", "邀请", JobTaskDetailActivity.class, -28060),
    AUTO_RECOMMEND(4, "系统推荐", "推荐", JobTaskDetailActivity.class, -28060),
    REMIND_START(12, "开始工作提示", "提示", JobTaskDetailActivity.class, -10902),
    XIAOXIAN_INVITATION(1, "接单提醒", "接单", JobDetailPathActivity.class, -7615088),
    CHECK_PASS(2, "审核通过", "审核", JobDetailPathActivity.class, -16733471),
    CHECK_REFUSE(10, "审核退回", "审核", JobDetailPathActivity.class, -6966592),
    MERCHANT_PAYED(3, "企业付款", "支付", JobDetailPathActivity.class, -7615088),
    MERCHANT_REFUSED(9, "拒绝付款", "支付", JobDetailPathActivity.class, -32384),
    USER_FEEDBACK(5, "意见反馈", "意见", FeedbackDetailActivity.class, -16733471, ApiUrls.getFeedbackDetailUrl()),
    USER_COMPLAINT(7, "投诉反馈", "投诉", FeedbackDetailActivity.class, -16723253, ApiUrls.getComplaintDetailUrl()),
    WITHDRAW_SUCCESS(13, "提现成功", "提现", BillDetailActivity.class, -8142200),
    WITHDRAW_FAILED(14, "提现失败", "提现", BillDetailActivity.class, -2519111);


    private String value;
    private String icon;
    private int type;
    private Class targetClass;
    /**
     * Set only by the six-argument constructor, so it is null for every constant except
     * USER_FEEDBACK and USER_COMPLAINT unless setUrl is called.
     */
    private String url;
    private int color;


    NotificationStatus(int type, String value, String icon, Class targetClazz, int color) {
        this.type = type;
        this.value = value;
        this.icon = icon;
        this.targetClass = targetClazz;
        this.color = color;
    }

    /**
     * Delegates to the five-argument constructor first and then adds the URL; the ApiUrls getters
     * in the constant list run once, when the enum class is initialised.
     */
    NotificationStatus(int type, String value, String icon, Class targetClazz, int color, String url) {
        this(type, value, icon, targetClazz, color);
        this.url = url;
    }

    public String getValue() {
        return this.value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public int getType() {
        return this.type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getIcon() {
        return this.icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getUrl() {
        return this.url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public Class getTargetClass() {
        return this.targetClass;
    }

    public void setTargetClass(Class targetClass) {
        this.targetClass = targetClass;
    }

    public int getColor() {
        return this.color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    /**
     * Maps a numeric code to its constant through a switch on fixed literals. Codes 6 and 11, and
     * anything below 1 or above 14, match no case and return null, so callers must null-check. For
     * example, revertByType(7) gives USER_COMPLAINT and revertByType(6) gives null. The switch
     * does not read getType(), so a later setType call does not change what this lookup returns.
     */
    public static NotificationStatus revertByType(int type) {
        NotificationStatus notificationStatus = null;
        switch (type) {
            case 1:
                notificationStatus = XIAOXIAN_INVITATION;
                break;
            case 2:
                notificationStatus = CHECK_PASS;
                break;
            case 3:
                notificationStatus = MERCHANT_PAYED;
                break;
            case 4:
                notificationStatus = AUTO_RECOMMEND;
                break;
            case 5:
                notificationStatus = USER_FEEDBACK;
                break;
            case 7:
                notificationStatus = USER_COMPLAINT;
                break;
            case 8:
                notificationStatus = MARS_INVITATION;
                break;
            case 9:
                notificationStatus = MERCHANT_REFUSED;
                break;
            case 10:
                notificationStatus = CHECK_REFUSE;
                break;
            case 12:
                notificationStatus = REMIND_START;
                break;
            case 13:
                notificationStatus = WITHDRAW_SUCCESS;
                break;
            case 14:
                notificationStatus = WITHDRAW_FAILED;
                break;
        }
        return notificationStatus;
    }
}
