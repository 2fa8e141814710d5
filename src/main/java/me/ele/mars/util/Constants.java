/*
 * Holds shared string and numeric constants with no behaviour of their own: job type codes, login
 * type and action tags, keys, and time, cache and paging limits. In this document,
 * JobTypeResources switches on the job type codes, and StorageUtils names its root directory after
 * APP_NAME.
 */
package me.ele.mars.util;

public class Constants {
    /**
     * JobTypeResources matches codes D00101 to D00115. D00103 and D00105 have no case there, so
     * they get the generic "other" icon and label.
     */
    public static final String JOB_TYPE_D00101 = "D00101";
    public static final String JOB_TYPE_D00102 = "D00102";
    public static final String JOB_TYPE_D00103 = "D00103";
    public static final String JOB_TYPE_D00104 = "D00104";
    public static final String JOB_TYPE_D00105 = "D00105";
    public static final String JOB_TYPE_D00106 = "D00106";
    public static final String JOB_TYPE_SCAN_FLOOR = "D00107";
    public static final String JOB_TYPE_EXT_APP = "D00108";
    public static final String JOB_TYPE_PASTE_BOX = "D00109";
    public static final String JOB_TYPE_SORT_FOOD = "D00110";
    public static final String JOB_TYPE_NEW_USER = "D00111";
    public static final String JOB_TYPE_STREET = "D00112";
    public static final String JOB_TYPE_TEL = "D00113";
    public static final String JOB_TYPE_NET_JOB = "D00114";
    public static final String JOB_TYPE_REGISTER = "D00115";

    /**
     * D00301 and D00302 also have no case in JobTypeResources and fall to its default.
     */
    public static final String JOB_TYPE_D00301 = "D00301";
    public static final String JOB_TYPE_D00302 = "D00302";

    public static final String LOGIN_TYPE_USER_PWD = "USERANDPWD";
    public static final String LOGIN_TYPE_PHONE = "PHONE";
    public static final String LOGIN_TYPE_WECHAT = "WECHAT";
    public static final String LOGIN_TYPE_QQ = "QQ";

    public static final String ACTION_SET = "set";
    public static final String ACTION_EDIT = "edit";
    public static final String ACTION_FORGET = "forget";

    public static final String VERSION_NAME = "1.0.0";

    public static final String PAGE_BACK_URI = "eleme://page_back";

    public static final int TYPE_A = 2;

    public static final int TYPE_B = 39;

    /**
     * 5 * 60 * 1000 = 300,000 ms, which is five minutes. The int product is far below int range
     * before it widens to long.
     */
    public static final long TIMEOUT_MS = 5 * 60 * 1000;

    public static final String KEY_LONGITUDE = "longitude";

    public static final String KEY_LATITUDE = "latitude";

    public static final String SORT_HOT = "hot";

    /**
     * 8 * 60 * 60 * 1000 = 28,800,000 ms, which is eight hours.
     */
    public static final long CACHE_DURATION_MS = 8 * 60 * 60 * 1000;

    /**
     * 256 * 1024 * 1024 = 268,435,456 bytes. That stays under Integer.MAX_VALUE (2,147,483,647),
     * so an int holds it.
     */
    public static final int CACHE_SIZE_BYTES = 256 * 1024 * 1024;

    public static final int MAX_LABELS = 11;
    public static final int MAX_RETRY = 6;

    public static final String APP_NAME = "mars";

    /**
     * The value 200 exists as a String and as an int, so compare each only against a value of the
     * same type: "200".equals(200) is false.
     */
    public static final String SUCCESS_CODE = "200";
    public static final int HTTP_OK = 200;

    /**
     * The private constructor blocks instantiation, so every member is reached statically.
     */
    private Constants() {
    }

    public static final int PAGE_SIZE = 10;

    public static final String KEY_DATA = "data";
    public static final String KEY_POSITION = "position";

    public static final String KEY_HASH_CODE = "hoshcode";
    public static final String KEY_USE_TICKET_ID = "isUseTicketId";
    public static final String KEY_STATUS = "status";
    public static final String KEY_TICKET_ID = "ticket_id";
    public static final String KEY_MERCHANT_LABELS = "merchantLabels";
    public static final String KEY_IS_ENROLLING = "isEnrolling";
}
