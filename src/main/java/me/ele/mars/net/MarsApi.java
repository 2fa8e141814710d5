/*
 * Declares the app's HTTP calls as a Retrofit service, one method per request. Every method takes
 * an @Url argument, so the caller supplies the address, such as one built by ApiUrls, and Retrofit
 * uses it in place of the base URL when it is absolute or resolves it against that base when it is
 * relative. Request bodies are written as JSON, and replies parsed into the model types, by the
 * Gson converter that RetrofitFactory installs; the annotation above each method fixes the HTTP
 * verb. Each method returns a Call that sends nothing until execute or enqueue runs, and a Call
 * runs only once, so a retry needs clone.
 */
package me.ele.mars.net;

import me.ele.mars.model.BalanceModel;
import me.ele.mars.model.BankCardQueryModel;
import me.ele.mars.model.BankListModel;
import me.ele.mars.model.BannerListModel;
import me.ele.mars.model.BaseModel;
import me.ele.mars.model.BillDetailModel;
import me.ele.mars.model.BillListModel;
import me.ele.mars.model.BindStateModel;
import me.ele.mars.model.CityListModel;
import me.ele.mars.model.FeedbackDetailModel;
import me.ele.mars.model.FilterListModel;
import me.ele.mars.model.HasPayPswModel;
import me.ele.mars.model.HaveReadModel;
import me.ele.mars.model.IdentityAuthModel;
import me.ele.mars.model.InviteDetailModel;
import me.ele.mars.model.IsBoundModel;
import me.ele.mars.model.IsRegisterModel;
import me.ele.mars.model.JobDetailModel;
import me.ele.mars.model.JobDetailModelByTask;
import me.ele.mars.model.LocationEnableModel;
import me.ele.mars.model.LocationResultModel;
import me.ele.mars.model.LoginModel;
import me.ele.mars.model.MerchantModel;
import me.ele.mars.model.MerchantsModel;
import me.ele.mars.model.MessageListModel;
import me.ele.mars.model.ModifyPhoneParams;
import me.ele.mars.model.NotificationMainListModel;
import me.ele.mars.model.PartTimeTaskModel;
import me.ele.mars.model.ProtraitModel;
import me.ele.mars.model.PswConfigModel;
import me.ele.mars.model.SendMsgModel;
import me.ele.mars.model.TaskByMerchantModel;
import me.ele.mars.model.TaskListModel;
import me.ele.mars.model.TaskRatingByMerchantModel;
import me.ele.mars.model.TicketLocationModel;
import me.ele.mars.model.TicketStatusModel;
import me.ele.mars.model.UnReadTicketModel;
import me.ele.mars.model.UpdateUserInfoResult;
import me.ele.mars.model.UserInfoModel;
import me.ele.mars.model.VersionModel;
import me.ele.mars.model.WeatherModel;
import me.ele.mars.model.request.BindBankCardParams;
import me.ele.mars.model.request.BindParams;
import me.ele.mars.model.request.BindPhoneParams;
import me.ele.mars.model.request.CancelEnrollParams;
import me.ele.mars.model.request.EnrollTaskParams;
import me.ele.mars.model.request.FavoriteParams;
import me.ele.mars.model.request.FeedbackParams;
import me.ele.mars.model.request.ForgetPwdParams;
import me.ele.mars.model.request.HasPayPswParams;
import me.ele.mars.model.request.IdentityInfoParams;
import me.ele.mars.model.request.LocationParams;
import me.ele.mars.model.request.LoginParams;
import me.ele.mars.model.request.ModifyPwdParams;
import me.ele.mars.model.request.RatingTaskParams;
import me.ele.mars.model.request.RegisterParams;
import me.ele.mars.model.request.ReportTaskParams;
import me.ele.mars.model.request.SendMessageCodeParams;
import me.ele.mars.model.request.SetMsgToReadByTypesParams;
import me.ele.mars.model.request.SetMsgToReadParams;
import me.ele.mars.model.request.SetPwdParams;
import me.ele.mars.model.request.TicketParams;
import me.ele.mars.model.request.TrackLocationParams;
import me.ele.mars.model.request.UnbindBankCardParams;
import me.ele.mars.model.request.VerifyMessageCodeParams;
import me.ele.mars.model.request.WithdrawParams;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Url;

public interface MarsApi {
    /**
     * The body is the nested UserInfoData, not the whole UserInfoModel, so only its fields are
     * serialized.
     */
    @PUT
    Call<UpdateUserInfoResult> updateUserInfo(@Url String url, @Body UserInfoModel.UserInfoData body);

    @POST
    Call<SendMsgModel> sendMessageCode(@Url String url, @Body SendMessageCodeParams body);

    @POST
    Call<BaseModel> verifyMessageCode(@Url String url, @Body VerifyMessageCodeParams body);

    /**
     * login and loginV2 are declared alike, so the request each sends differs only by the URL
     * passed in.
     */
    @POST
    Call<LoginModel> login(@Url String url, @Body LoginParams body);

    @POST
    Call<LoginModel> loginV2(@Url String url, @Body LoginParams body);

    /**
     * GET calls carry no body; any parameter must already be in the URL string.
     */
    @GET
    Call<IsBoundModel> isBound(@Url String url);

    @POST
    Call<BaseModel> bindBankCard(@Url String url, @Body BindBankCardParams body);

    @GET
    Call<BankCardQueryModel> queryBankCard(@Url String url);

    @HTTP(method = "DELETE", hasBody = true)
    Call<BaseModel> unbindBankCard(@Url String url, @Body UnbindBankCardParams body);

    @GET
    Call<BalanceModel> getBalance(@Url String url);

    @GET
    Call<BillListModel> getBillList(@Url String url);

    /**
     * Same reply type and declaration as getBalance; the two differ only in the URL the caller
     * passes.
     */
    @GET
    Call<BalanceModel> getWalletBalance(@Url String url);

    @GET
    Call<BillDetailModel> getBillDetail(@Url String url);

    @GET
    Call<PswConfigModel> getPasswordConfig(@Url String url);

    /**
     * Asked with a POST body rather than a GET, so its parameters travel as JSON, not in the URL.
     */
    @POST
    Call<HasPayPswModel> hasPayPassword(@Url String url, @Body HasPayPswParams body);

    @GET
    Call<BankListModel> getBankList(@Url String url);

    @POST
    Call<BaseModel> withdraw(@Url String url, @Body WithdrawParams body);

    /**
     * Registration is parsed into the same LoginModel as login.
     */
    @POST
    Call<LoginModel> register(@Url String url, @Body RegisterParams body);

    @GET
    Call<UserInfoModel> getUserInfo(@Url String url);

    /**
     * This and the next three account updates use PUT and parse the reply as UserInfoModel.
     */
    @PUT
    Call<UserInfoModel> modifyPhone(@Url String url, @Body ModifyPhoneParams body);

    @PUT
    Call<UserInfoModel> modifyPassword(@Url String url, @Body ModifyPwdParams body);

    @PUT
    Call<UserInfoModel> setPassword(@Url String url, @Body SetPwdParams body);

    @PUT
    Call<UserInfoModel> bindPhone(@Url String url, @Body BindPhoneParams body);

    @PUT
    Call<BaseModel> forgetPassword(@Url String url, @Body ForgetPwdParams body);

    @GET
    Call<CityListModel> getCityList(@Url String url);

    @Multipart
    @POST
    Call<ProtraitModel> uploadAvatar(@Url String url, @Part MultipartBody.Part avaPic);

    @POST
    Call<IdentityAuthModel> submitIdentityAuth(@Url String url, @Body IdentityInfoParams body);

    /**
     * Replies with TicketStatusModel, like the ticket step calls further down.
     */
    @PUT
    Call<TicketStatusModel> cancelEnroll(@Url String url, @Body CancelEnrollParams body);

    @GET
    Call<JobDetailModel> getJobDetail(@Url String url);

    @GET
    Call<JobDetailModelByTask> getJobDetailByTask(@Url String url);

    @PUT
    Call<BaseModel> enrollTask(@Url String url, @Body EnrollTaskParams body);

    /**
     * favorite and unfavorite send the same FavoriteParams body; the requests differ in the verb,
     * POST or DELETE, and in the URL passed.
     */
    @POST
    Call<BaseModel> favorite(@Url String url, @Body FavoriteParams body);

    @HTTP(method = "DELETE", hasBody = true)
    Call<BaseModel> unfavorite(@Url String url, @Body FavoriteParams body);

    @GET
    Call<MerchantsModel> getMerchants(@Url String url);

    @GET
    Call<PartTimeTaskModel> getPartTimeTask(@Url String url);

    /**
     * getTaskList, getTaskListAll and getUserTaskList all parse into TaskListModel; what each
     * returns depends only on the URL passed.
     */
    @GET
    Call<TaskListModel> getTaskList(@Url String url);

    @GET
    Call<BannerListModel> getBannerList(@Url String url);

    @GET
    Call<TaskListModel> getTaskListAll(@Url String url);

    @GET
    Call<UnReadTicketModel> getUnreadTicket(@Url String url);

    @GET
    Call<TaskListModel> getUserTaskList(@Url String url);

    /**
     * Both mark-as-read calls use PUT; this one takes SetMsgToReadByTypesParams, the next
     * SetMsgToReadParams.
     */
    @PUT
    Call<BaseModel> setMessagesReadByTypes(@Url String url, @Body SetMsgToReadByTypesParams body);

    @PUT
    Call<BaseModel> setMessagesRead(@Url String url, @Body SetMsgToReadParams body);

    @GET
    Call<MessageListModel> getMessageList(@Url String url);

    @GET
    Call<HaveReadModel> getHaveNoReadMessage(@Url String url);

    @GET
    Call<MerchantModel> getMerchant(@Url String url);

    @GET
    Call<TaskByMerchantModel> getTaskByMerchant(@Url String url);

    @GET
    Call<TaskRatingByMerchantModel> getTaskRatingByMerchant(@Url String url);

    @POST
    Call<BaseModel> rateTask(@Url String url, @Body RatingTaskParams body);

    @POST
    Call<BaseModel> reportTask(@Url String url, @Body ReportTaskParams body);

    @GET
    Call<TicketLocationModel> getTicketLocation(@Url String url);

    /**
     * The five ticket calls from here through remindPayment share the PUT verb, the TicketParams
     * body and the TicketStatusModel reply, so the URL alone picks the step.
     */
    @PUT
    Call<TicketStatusModel> acceptTicket(@Url String url, @Body TicketParams body);

    @PUT
    Call<TicketStatusModel> rejectTicket(@Url String url, @Body TicketParams body);

    @PUT
    Call<TicketStatusModel> startTicket(@Url String url, @Body TicketParams body);

    @PUT
    Call<TicketStatusModel> finishTicket(@Url String url, @Body TicketParams body);

    @PUT
    Call<TicketStatusModel> remindPayment(@Url String url, @Body TicketParams body);

    @GET
    Call<VersionModel> getVersion(@Url String url);

    /**
     * getWeather and getWeatherForecast are declared alike and differ only by the URL passed.
     */
    @GET
    Call<WeatherModel> getWeather(@Url String url);

    @GET
    Call<WeatherModel> getWeatherForecast(@Url String url);

    @GET
    Call<FeedbackDetailModel> getFeedbackDetail(@Url String url);

    @HTTP(method = "DELETE", hasBody = true)
    Call<BindStateModel> unbindAccount(@Url String url, @Body BindParams body);

    @POST
    Call<BindStateModel> bindState(@Url String url, @Body BindParams body);

    @GET
    Call<NotificationMainListModel> getNotificationMainList(@Url String url);

    @POST
    Call<BaseModel> submitFeedback(@Url String url, @Body FeedbackParams body);

    /**
     * deviceId and deviceType are RequestBody parts because with the Gson converter a String part
     * would be JSON-encoded and arrive in quotes, while a RequestBody is sent as is; content, a
     * MultipartBody.Part, carries its own name.
     */
    @Multipart
    @POST
    Call<BaseModel> uploadFeedback(@Url String url,
                                   @Part("deviceId") RequestBody deviceId,
                                   @Part("deviceType") RequestBody deviceType,
                                   @Part MultipartBody.Part content);

    @GET
    Call<FilterListModel> getFilterList(@Url String url);

    @POST
    Call<BaseModel> uploadLocation(@Url String url, @Body LocationParams body);

    /**
     * Unlike uploadLocation, whose reply is parsed only as BaseModel, this parses a
     * LocationResultModel.
     */
    @POST
    Call<LocationResultModel> trackLocation(@Url String url, @Body TrackLocationParams body);

    @GET
    Call<InviteDetailModel> getInviteDetail(@Url String url);

    @GET
    Call<LocationEnableModel> getLocationEnable(@Url String url);

    @GET
    Call<IsRegisterModel> isRegistered(@Url String url);

    /**
     * Generic GET for any URL whose reply fits the BaseModel fields.
     */
    @GET
    Call<BaseModel> fetchBase(@Url String url);
}
