/*
 * Builds the absolute address of each server endpoint the app calls. Each public getter joins an
 * environment base from envHost with a fixed path and, for some, query values or a path segment
 * taken from its arguments. The base is worked out afresh on each call from GlobalDataManager's
 * build type, and nothing is cached, so a change to that value reaches the next URL built. Four
 * host families sit behind it: the main API, the H5 pages, the payment web API, and the pay and
 * password hosts that only getMerchantPasswordUrl and getPayPasswordUrl read. Arguments are joined
 * by plain string concatenation, so callers must pass values already fit to stand in a URL.
 */
package me.ele.mars.net;

import me.ele.mars.android.GlobalDataManager;
import me.ele.mars.manager.UserManager;

@SuppressWarnings("unused")
public class ApiUrls {
    /**
     * Joined in front of a host in envHost; only the release hosts get https.
     */
    private static final String HTTP_PREFIX = "http://";
    private static final String HTTPS_PREFIX = "https://";

    /**
     * Compared against the build type in envHost. Only debug and alta are tested, so any other
     * value, release or not, picks the release hosts.
     */
    private static final String ENV_DEBUG = "debug";
    private static final String ENV_ALTA = "alta";
    private static final String ENV_RELEASE = "release";

    private static final String MARS_API_ALPHA_HOST = "api.alpha.example:9000/api/";
    private static final String MARS_API_ALTA_PROXY_HOST = "api-proxy.alta.example:9000/api/";
    private static final String MARS_API_HOST = "api.example/api/";

    /**
     * Bases for the H5 pages behind getH5BaseUrl, listed in the order debug, alta, release in
     * which envHost takes them.
     */
    private static final String XIAOXIAN_ALPHA_HOST = "h5.alpha.example/";
    private static final String XIAOXIAN_ALTA_HOST = "h5.alta.example/";
    private static final String XIAOXIAN_HOST = "h5.example/";

    /**
     * Read only by getMerchantPasswordUrl, which hands them straight to envHost.
     */
    private static final String PAY_ALPHA_HOST = "pay.alpha.example/v2/";
    private static final String PAY_ALTA_HOST = "pay.alta.example/v2/";
    private static final String PAY_HOST = "pay.example/v2/";

    /**
     * Used by getPayPasswordUrl, where the second one fills envHost's alta slot. They end in a
     * bare slash, so the query there starts right after it.
     */
    private static final String PASSWORD_ALPHA_HOST = "password.alpha.example/";
    private static final String PASSWORD_AR_HOST = "password.ar.example/";
    private static final String PASSWORD_HOST = "password.example/";

    /**
     * Bases behind getPaymentBaseUrl, in the same debug, alta, release order.
     */
    private static final String PAYAPI_ALPHA_HOST = "payapi.alpha.example/payment_webApi/";
    private static final String PAYAPI_ALTA_HOST = "payapi.alta.example/payment_webApi/";
    private static final String PAYAPI_HOST = "payapi.example/payment_webApi/";

    /**
     * The class holds only static helpers; the private constructor keeps it from being
     * instantiated.
     */
    private ApiUrls() {
    }

    /**
     * The host of the environment the user picked in About (stored as the build type): debug takes
     * the alpha host, alta the alta host, both over http; anything else the release host over https.
     */
    private static String envHost(String alphaHost, String altaHost, String releaseHost) {
        // Read on every call. A null build type fails both equals checks, because the constants
        // are the receivers, and so falls through to the release https host.
        String env = GlobalDataManager.getInstance().getBuildType();
        if (ENV_DEBUG.equals(env)) {
            return HTTP_PREFIX + alphaHost;
        }
        return ENV_ALTA.equals(env) ? HTTP_PREFIX + altaHost : HTTPS_PREFIX + releaseHost;
    }

    /**
     * Base for nearly all getters here; RetrofitFactory also passes it as the Retrofit base URL.
     */
    public static String getApiBaseUrl() {
        return envHost(MARS_API_ALPHA_HOST, MARS_API_ALTA_PROXY_HOST, MARS_API_HOST);
    }

    public static String getH5BaseUrl() {
        return envHost(XIAOXIAN_ALPHA_HOST, XIAOXIAN_ALTA_HOST, XIAOXIAN_HOST);
    }

    /**
     * Same switch as the other bases, applied to the payment web API hosts.
     */
    public static String getPaymentBaseUrl() {
        return envHost(PAYAPI_ALPHA_HOST, PAYAPI_ALTA_HOST, PAYAPI_HOST);
    }

    public static String getCityUrl() {
        return getApiBaseUrl() + "city/getCity";
    }

    /**
     * Ends in a slash, as does getUpdateUserInfoUrl, so a further path segment can follow
     * directly.
     */
    public static String getUserUrl() {
        return getApiBaseUrl() + "user/";
    }

    public static String getUpdateUserInfoUrl() {
        return getApiBaseUrl() + "user/updateInfo/";
    }



    public static String getUploadProtraitUrl() {
        return getApiBaseUrl() + "user/uplodeUserProtrait";
    }

    public static String getAuthenticationUrl() {
        return getApiBaseUrl() + "user/authentication";
    }

    public static String getEditFavoriteMerchantUrl() {
        return getApiBaseUrl() + "user/editUserFavoMerchant";
    }

    public static String getFavoriteMerchantUrlV2() {
        return getApiBaseUrl() + "user/editUserFavoMerchant";
    }

    public static String getFavoriteMerchantUrlV3() {
        return getApiBaseUrl() + "user/editUserFavoMerchant";
    }

    /**
     * Paging and status are appended as decimal ints: start 0, limit 20, status 1 give
     * ticket/getListTicketByUser?start=0&limit=20&status=1 after the base.
     */
    public static String getTicketListUrl(int start, int limit, int status) {
        return getApiBaseUrl() + "ticket/getListTicketByUser?start=" + start + "&limit=" + limit + "&status=" + status;
    }


    public static String getAcceptTicketUrl() {
        return getApiBaseUrl() + "ticket/acceptTicketByUser";
    }

    public static String getRejectTicketUrl() {
        return getApiBaseUrl() + "ticket/rejectedTicketByUser";
    }

    public static String getStartTicketUrl() {
        return getApiBaseUrl() + "ticket/startTicketByUser";
    }

    public static String getFinishTicketUrl() {
        return getApiBaseUrl() + "ticket/finishTicketByUser";
    }


    public static String getRemindPayUrl() {
        return getApiBaseUrl() + "ticket/user/remindPay";
    }

    public static String getSaveFeedbackUrl() {
        return getApiBaseUrl() + "feedback/saveFeedbackForUser";
    }

    public static String getTicketListUrlAlt(int start, int limit, int status) {
        return getApiBaseUrl() + "ticket/getListTicketByUser?start=" + start + "&limit=" + limit + "&status=" + status;
    }

    public static String getLoginUrl() {
        return getApiBaseUrl() + "account/user/loginEncrypt";
    }

    public static String getLogoutUrl() {
        return getApiBaseUrl() + "account/user/logout";
    }

    public static String getRegisterUrl() {
        return getApiBaseUrl() + "account/user/register";
    }

    public static String getBindPhoneUrl() {
        return getApiBaseUrl() + "account/bindPhone";
    }

    public static String getModifyPasswordUrl() {
        return getApiBaseUrl() + "account/modifyPwdEncrypt";
    }

    public static String getSetPasswordUrl() {
        return getApiBaseUrl() + "account/user/setPwdEncrypt";
    }

    public static String getForgetPasswordUrl() {
        return getApiBaseUrl() + "account/user/forgetPwd";
    }

    public static String getModifyPhoneUrl() {
        return getApiBaseUrl() + "account/modifyPhone";
    }

    public static String getConfigsUrl() {
        return getApiBaseUrl() + "config/getConfigs";
    }

    public static String getVersionUrl() {
        return getApiBaseUrl() + "config/getVersion";
    }

    public static String getSendMessageCodeUrl() {
        return getApiBaseUrl() + "account/sendMessageCode";
    }

    /**
     * taskId goes in as a path segment exactly as given; a null id yields task/null, since Java
     * string concatenation prints null.
     */
    public static String getTaskUrl(String taskId) {
        return getApiBaseUrl() + "task/" + taskId;
    }

    public static String getTaskListUrl() {
        return getApiBaseUrl() + "task/getListTask";
    }

    public static String getEnrollTaskUrl() {
        return getApiBaseUrl() + "task/user/enrollTask";
    }

    public static String getComplaintUrl() {
        return getApiBaseUrl() + "task/complaint/saveComplaint";
    }

    /**
     * merchantId is an int here and in the two merchant task getters below, but a String in
     * getMerchantPasswordUrl.
     */
    public static String getMerchantUrl(int merchantId) {
        return getApiBaseUrl() + "merchant/" + merchantId;
    }

    public static String getTaskListByMerchantUrl(int merchantId) {
        return getApiBaseUrl() + "task/getListTaskByMerchant?merchantId=" + merchantId;
    }

    public static String getTaskRatingByMerchantUrl(int merchantId) {
        return getApiBaseUrl() + "task/getTaskRatingByMerchant?merchantId=" + merchantId;
    }

    public static String getMessageListUrl(int offset, int limit, String types) {
        // accountType is fixed to PTE; offset, limit and the types string follow as given, so
        // types must already be in the form the server reads.
        return getApiBaseUrl() + "message/messageList?accountType=PTE" + "&offset=" + offset + "&limit=" + limit + "&types=" + types;
    }

    public static String getSetMessageReadUrl() {
        return getApiBaseUrl() + "message/setToRead";
    }

    public static String getRatingTaskUrl() {
        return getApiBaseUrl() + "task/ratingTaskByUser";
    }

    public static String getHaveNoReadUrl() {
        return getApiBaseUrl() + "message/user/haveNoRead";
    }

    public static String getLocationUrl() {
        return getApiBaseUrl() + "location";
    }

    public static String getShareUrl(int taskId) {
        // Share, protocol, about, route and register pages come from the H5 base, not the API
        // base.
        return getH5BaseUrl() + "share?taskId=" + taskId;
    }

    public static String getProtocolUrl() {
        return getH5BaseUrl() + "protocol";
    }

    public static String getAboutUrl(String version) {
        return getH5BaseUrl() + "about?versionName=" + version;
    }

    public static String getMerchantPasswordUrl(String merchantId, String type) {
        return envHost(PAY_ALPHA_HOST, PAY_ALTA_HOST, PAY_HOST) + "password?" + "merchantId=" + merchantId + "&type=" + type;
    }

    public static String getPayPasswordUrl(String partyId, String type, String userId) {
        // The token is fetched from UserManager when the URL is built, so the string carries
        // whatever token was held at that moment and a later change needs a new call. Parameters
        // appear in the order type, userId, partyId, token, not in argument order.
        return envHost(PASSWORD_ALPHA_HOST, PASSWORD_AR_HOST, PASSWORD_HOST)  + "?type=" + type + "&userId=" + userId + "&partyId=" + partyId + "&token=" + UserManager.getInstance().getToken();
    }

    public static String getUserLocationUrl() {
        return getApiBaseUrl() + "user/location";
    }

    public static String getTicketDetailUrl(String ticketId) {
        return getApiBaseUrl() + "ticket/detail/" + ticketId;
    }

    public static String getCancelTicketUrl() {
        return getApiBaseUrl() + "ticket/cancel";
    }

    public static String getWithdrawStatisticsUrl() {
        return getApiBaseUrl() + "payment/user/withdrawStatisticsToday";
    }

    public static String getBalanceUrl() {
        return getApiBaseUrl() + "payment/user/getBalance";
    }

    public static String getBillListUrl() {
        return getApiBaseUrl() + "payment/user/getLocalBillList";
    }

    public static String getBillDetailUrl(String billId) {
        return getApiBaseUrl() + "payment/user/getLocalBillDetail/" + billId;
    }

    public static String getSetPasswordConfigUrl() {
        return getApiBaseUrl() + "payment/user/setPasswordConfig";
    }

    public static String getPasswordInitedUrl() {
        return getApiBaseUrl() + "payment/user/password/inited";
    }

    public static String getBindBankCardUrl() {
        return getApiBaseUrl() + "payment/user/bankCardBindEachEncrypt";
    }

    public static String getBankCardQueryUrl() {
        return getApiBaseUrl() + "payment/user/bankCardQuery";
    }

    public static String getUnbindBankCardUrl() {
        return getApiBaseUrl() + "payment/user/bankCardUnbind";
    }

    public static String getBankListUrl() {
        return getApiBaseUrl() + "payment/user/bankList";
    }

    public static String getWithdrawUrl() {
        return getApiBaseUrl() + "payment/user/withdraw";
    }

    public static String getIsBoundUrl() {
        return getApiBaseUrl() + "payment/user/isBound";
    }

    public static String getRouteUrl(double destLat, double destLng) {
        // Coordinates print through Double.toString: 31.23 stays 31.23, but a value whose size is
        // below 0.001 turns into scientific form such as 1.0E-4.
        return getH5BaseUrl() + "route?" + "latitude=" + destLat + "&longitude=" + destLng;
    }

    public static String getIsRegisterUrl(String phone) {
        // The phone goes into the query unencoded, so any character with meaning in a URL must be
        // encoded by the caller.
        return getApiBaseUrl() + "account/isRegister?" + "phone=" + phone;
    }

    public static String getBindThirdPartyUrl() {
        return getApiBaseUrl() + "account/user/bindThirdParty";
    }

    public static String getFeedbackDetailUrl() {
        // Ends in a slash and no id is added here; a caller appends the detail id itself.
        return getApiBaseUrl() + "feedback/feedbackDetail/";
    }

    public static String getComplaintDetailUrl() {
        // Like getFeedbackDetailUrl, this stops at a slash and leaves the id to the caller.
        return getApiBaseUrl() + "task/complaint/complaintDetail/";
    }

    public static String getMainMessageListUrl() {
        // Same fixed accountType as getMessageListUrl, with no paging.
        return getApiBaseUrl() + "message/mainList?accountType=PTE";
    }

    public static String getSetReadByTypesUrl() {
        return getApiBaseUrl() + "message/setReadByTypes";
    }

    public static String getRegisterHtmlUrl(String qrCode) {
        return getH5BaseUrl() + "register.html?qrCode=" + qrCode;
    }

    public static String getInviteLogsUrl(int userId, int offset, int limit) {
        // userId is a path segment and offset and limit the paging query; for user 5, offset 0 and
        // limit 10 the tail is app/user/inviteLogs/5?offset=0&limit=10.
        return getApiBaseUrl() + "app/user/inviteLogs/" + userId + "?offset=" + offset + "&limit=" + limit;
    }

    public static String getLocationEnableUrl() {
        return getApiBaseUrl() + "location/user/locationEnable";
    }

    public static String getTicketLocationUrl(String ticketId) {
        return getApiBaseUrl() + "location/user/ticketLocation/" + ticketId;
    }

    public static String getRecommendTaskUrl(String taskId, String cityCode, double lat, double lng) {
        // All four values go into the query in the order taskId, cityCode, lat, lng; the doubles
        // print as in getRouteUrl.
        return getApiBaseUrl() + "task/user/recommendTask?taskId=" + taskId + "&cityCode=" + cityCode
                + "&lat=" + lat + "&lng=" + lng;
    }


    public static String getUploadFeedbackUrl() {
        return getApiBaseUrl() + "upload/feedback";
    }

    public static String getBannerUrl(String cityCode, String position) {
        // cityCode and position are inserted as given, so a null turns into the text null in the
        // query.
        return getApiBaseUrl() + "banner?cityCode=" + cityCode + "&position=" + position;
    }

    public static String getHotTaskUrl(String cityCode, double lat, double lng) {
        // Same query pattern as getRecommendTaskUrl, without the taskId.
        return getApiBaseUrl() + "task/user/hotTask?cityCode=" + cityCode + "&lat=" + lat + "&lng=" + lng;
    }
}
