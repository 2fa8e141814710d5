package me.ele.mars.model.enums;

import me.ele.mars.R;
import me.ele.mars.util.Constants;

/**
 * Status of a ticket, as the server sends it by name, with the text and color the work lists show
 * and the actions offered on it: right is the main button, left the second one.
 */
public enum Status {
    ENROLLED("已报名", R.color.font_orange, null, Action.CANCEL),
    INVITED("待接单", R.color.font_orange, Action.ACCEPT, Action.REJECT),
    REJECTED("已拒绝", R.color.status_gray, null, null),
    UNAPPROVED("未录用", R.color.status_gray, null, null),
    CANCELED("已取消", R.color.status_gray, null, null),
    APPROVED("已录用", R.color.font_green, Action.START, Action.CANCEL),
    WORKING("工作中", R.color.font_green, Action.FINISH, Action.CONTACT),
    FINISHED("已完成", R.color.font_green, Action.REMIND_PAY, null),
    FINISHED_PAY_REMIND("已催款", R.color.font_green, null, null),
    PAYING("支付中", R.color.font_orange, null, null),
    PAY_FAILED("支付失败", R.color.pay_status_txt_fail, null, Action.CONTACT),
    PAYED("已支付", R.color.font_green, null, null),
    REJECT_PAY("拒绝付款", R.color.pay_status_txt_fail, null, Action.CONTACT),
    CLOSED("已关闭", R.color.status_gray, null, null);

    /**
     * Task types whose work the marketing manager starts, so the user cannot start it.
     */
    private static final String[] MANAGER_STARTED_TYPES = {Constants.JOB_TYPE_SCAN_FLOOR, Constants.JOB_TYPE_STREET};

    private String status;
    private int color;
    private Action right;
    private Action left;

    Status(String status, int color, Action right, Action left) {
        this.status = status;
        this.color = color;
        this.right = right;
        this.left = left;
    }

    public String getStatus() {
        return status;
    }

    /**
     * An R.color resource id.
     */
    public int getColor() {
        return color;
    }

    public Action getRight() {
        return right;
    }

    public Action getLeft() {
        return left;
    }

    public boolean isHaveAction() {
        return right != null || left != null;
    }

    /**
     * Sets the actions that depend on the ticket rather than on its status alone: an approved
     * ticket can be started unless its task type is started by the marketing manager, and work
     * that is done or paid can be rated while isRating is 1. Constants are shared, so this runs
     * again for every ticket before its actions are read.
     */
    public void handleApprovedAction(Status status, int isRating, String taskType) {
        if (status == APPROVED) {
            status.right = isManagerStarted(taskType) ? Action.START_UNENABLE : Action.START;
        } else if (status == FINISHED_PAY_REMIND || status == PAYING || status == PAYED) {
            status.right = isRating == 1 ? Action.COMMENT : null;
        } else if (status == FINISHED) {
            status.left = isRating == 1 ? Action.COMMENT : null;
        }
    }

    private static boolean isManagerStarted(String taskType) {
        for (String type : MANAGER_STARTED_TYPES) {
            if (type.equals(taskType)) {
                return true;
            }
        }
        return false;
    }

    /**
     * A button on a ticket: its label (TrackHelper matches these) and whether it can be pressed.
     */
    public enum Action {
        ACCEPT("接单", true),
        REJECT("拒绝", true),
        START("开始工作", true),
        START_UNENABLE("开始工作", false),
        FINISH("结束工作", true),
        COMMENT("评价工作", true),
        CANCEL("取消报名", true),
        REMIND_PAY("催款", true),
        CONTACT("联系商家", true);

        private String action;
        private boolean enable;

        Action(String action, boolean enable) {
            this.action = action;
            this.enable = enable;
        }

        public String getAction() {
            return action;
        }

        public boolean isEnable() {
            return enable;
        }
    }
}
