/*
 * Reports register, login, app-open, job-signup and withdraw events to the TrackEmulator from
 * me.ele.deadpool. Each public method builds an insertion-ordered map. The map starts with a phase
 * label, a fixed "2.1.9" version string and the current time, takes fields from the logged-in user
 * and from the method's argument, and ends with gps and act_status. The map is then appended to
 * the emulator, which is started with the application context.
 */
package me.ele.mars.track;

import java.util.LinkedHashMap;
import java.util.Map;

import me.ele.deadpool.TrackEmulator;
import me.ele.mars.android.AppContext;
import me.ele.mars.android.GlobalDataManager;
import me.ele.mars.manager.UserManager;
import me.ele.mars.model.TModel;
import me.ele.mars.model.UserInfo;
import me.ele.mars.model.request.WithdrawParams;

public class TrackManager {

    /**
     * Created eagerly when the class loads, so getInstance needs no locking and always returns the
     * same object.
     */
    private static TrackManager instance = new TrackManager();

    private TrackManager() {
    }

    public static TrackManager getInstance() {
        return instance;
    }

    public void trackRegister(boolean result, String refer) {
        // With no logged-in user a fresh UserInfo is used, so the getters below return its
        // defaults instead of throwing.
        UserInfo user = UserManager.getInstance().getUserInfo() == null ? new UserInfo() : UserManager.getInstance().getUserInfo();
        TrackEmulator emulator = TrackEmulator.getInstance(AppContext.getInstance());

        Map<String, Object> map = new LinkedHashMap<>();

        // ip is put with a null value; LinkedHashMap accepts null values, so the key still appears
        // in the record in its fixed position.
        map.put("phase", "YS_REGISTER_ANDROID");
        map.put("version_code", "2.1.9");
        // Epoch milliseconds from System.currentTimeMillis, boxed as a Long.
        map.put("time", System.currentTimeMillis());
        map.put("phone_number", user.getPhonenum());
        map.put("referee_phone", refer);
        map.put("ip", null);
        map.put("gps", getGpsLocation());
        map.put("act_status", result);

        // The map is appended first and the emulator started afterwards, the same order in every
        // method here.
        emulator.appendExtraMap(map);
        emulator.startDeadpool(AppContext.getInstance());
    }

    public void trackLogin(boolean result, String type) {
        UserInfo user = UserManager.getInstance().getUserInfo() == null ? new UserInfo() : UserManager.getInstance().getUserInfo();
        TrackEmulator emulator = TrackEmulator.getInstance(AppContext.getInstance());

        Map<String, Object> map = new LinkedHashMap<>();

        map.put("phase", "YS_LOGIN_ANDROID");
        map.put("version_code", "2.1.9");
        map.put("time", System.currentTimeMillis());
        // Unlike trackRegister, this record identifies the user by id, nickname and name as well
        // as phone number.
        map.put("user_id", user.getUserId());
        map.put("user_nickname", user.getNickName());
        map.put("phone_number", user.getPhonenum());
        map.put("user_name", user.getUserName());
        map.put("ip", null);
        map.put("gps", getGpsLocation());
        map.put("login_type", type);
        map.put("act_status", result);

        emulator.appendExtraMap(map);
        emulator.startDeadpool(AppContext.getInstance());
    }


    /**
     * Same fields as trackLogin except the nickname and login type.
     */
    public void trackOpen(boolean result) {
        UserInfo user = UserManager.getInstance().getUserInfo() == null ? new UserInfo() : UserManager.getInstance().getUserInfo();
        TrackEmulator emulator = TrackEmulator.getInstance(AppContext.getInstance());
        Map<String, Object> map = new LinkedHashMap<>();

        map.put("phase", "YS_OPEN_ANDROID");
        map.put("version_code", "2.1.9");
        map.put("time", System.currentTimeMillis());
        map.put("user_id", user.getUserId());
        map.put("phone_number", user.getPhonenum());
        map.put("user_name", user.getUserName());
        map.put("ip", null);
        map.put("gps", getGpsLocation());
        map.put("act_status", result);

        emulator.appendExtraMap(map);
        emulator.startDeadpool(AppContext.getInstance());
    }

    public void trackSignup(boolean result, TModel job) {
        UserInfo user = UserManager.getInstance().getUserInfo() == null ? new UserInfo() : UserManager.getInstance().getUserInfo();
        TrackEmulator emulator = TrackEmulator.getInstance(AppContext.getInstance());

        Map<String, Object> map = new LinkedHashMap<>();

        map.put("phase", "YS_SIGNUP_ANDROID");
        map.put("version_code", "2.1.9");
        map.put("time", System.currentTimeMillis());
        map.put("user_id", user.getUserId());
        map.put("user_nickname", user.getNickName());
        map.put("phone_number", user.getPhonenum());
        map.put("user_name", user.getUserName());
        map.put("date_birth", user.getBirthday());
        map.put("sex", user.getSex());
        map.put("city_name", user.getCityName());
        map.put("identity_card", user.getIdNo());
        // bank_card is always null for signup; only trackWithdraw fills it.
        map.put("bank_card", null);
        // A null job sets each job-related field to null instead of dropping the key, so the
        // record keeps the same set of keys.
        map.put("job_name", job == null ? null : job.getTitle() );
        map.put("contact_name", job == null ? null : job.getContactName());
        map.put("contact_phone", job == null ? null : job.getContactTelephone());
        map.put("job_time", job == null ? null : job.getJobTime());
        map.put("address", job == null ? null : job.getAddressText());
        map.put("salary", job == null ? null : job.getBalance());
        map.put("ip", null);
        map.put("gps", getGpsLocation());
        map.put("act_status", result);

        emulator.appendExtraMap(map);
        emulator.startDeadpool(AppContext.getInstance());
    }

    public void trackWithdraw(boolean result, WithdrawParams params) {
        UserInfo user = UserManager.getInstance().getUserInfo() == null ? new UserInfo() : UserManager.getInstance().getUserInfo();
        TrackEmulator emulator = TrackEmulator.getInstance(AppContext.getInstance());

        Map<String, Object> map = new LinkedHashMap<>();

        map.put("phase", "YS_WITHDRAW_ANDROID");
        map.put("version_code", "2.1.9");
        map.put("time", System.currentTimeMillis());
        map.put("user_id", user.getUserId());
        map.put("phone_number", user.getPhonenum());
        map.put("user_name", user.getUserName());
        map.put("identity_card", user.getIdNo());
        // Bank card and amount come from the withdraw request; balance is always null.
        map.put("bank_card", params == null ? null : params.getBankCard());
        map.put("withdraw_amount", params == null ? null : params.getAmount());
        map.put("balance", null);
        map.put("ip", null);
        map.put("gps", getGpsLocation());
        map.put("act_status", result);

        emulator.appendExtraMap(map);
        emulator.startDeadpool(AppContext.getInstance());
    }

    private String getGpsLocation() {
        // Formats the current location as "(latitude,longitude)", for example latitude 31.23 and
        // longitude 121.47 give "(31.23,121.47)", or returns an empty string when there is no
        // location; getLocation is called up to three times.
        return GlobalDataManager.getInstance().getLocation() != null ? "(" + GlobalDataManager.getInstance().getLocation().getLatitude() + "," + GlobalDataManager.getInstance().getLocation().getLongitude() + ")" : "";
    }
}
