/*
 * One user's profile: user id and phone, names, sex, birthday and city as text, portrait URL, auth
 * status with its description, and flags for having a password and for WeChat and QQ binding.
 * userId, phonenum, idNo, userAuthstatus and userAuthstatusDesc have only getters, while the other
 * fields have setters, so a held copy can be changed in place after an edit or a bind.
 */
package me.ele.mars.model;

import java.io.Serializable;
import me.ele.mars.model.enums.UserStatus;

/**
 * Serializable, and every field is a String, a boolean or the UserStatus enum, all of which Java
 * can serialize.
 */
public class UserInfo implements Serializable {
    private String userId;
    private String phonenum;
    private String userName;
    private String nickName;
    private String sex;
    /**
     * Birthday is text, not a date type, so its format is whatever the code that fills it
     * supplies.
     */
    private String birthday;
    private String cityCode;
    private String cityName;
    private String idNo;
    private String protraitUrl;
    /**
     * The enum form of the auth status; userAuthstatusDesc holds its text separately, and nothing
     * here keeps the two in step.
     */
    private UserStatus userAuthstatus;
    private String userAuthstatusDesc;
    private boolean havePwd;
    private boolean bindWechat;
    private boolean bindQQ;

    public String getUserId() {
        return userId;
    }

    public String getPhonenum() {
        return phonenum;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getIdNo() {
        return idNo;
    }

    public String getProtraitUrl() {
        return protraitUrl;
    }

    public void setProtraitUrl(String protraitUrl) {
        this.protraitUrl = protraitUrl;
    }

    public UserStatus getUserAuthstatus() {
        return userAuthstatus;
    }

    public String getUserAuthstatusDesc() {
        return userAuthstatusDesc;
    }

    public boolean isHavePwd() {
        return havePwd;
    }

    public void setHavePwd(boolean havePwd) {
        this.havePwd = havePwd;
    }

    public boolean isBindWechat() {
        return bindWechat;
    }

    public void setBindWechat(boolean bindWechat) {
        this.bindWechat = bindWechat;
    }

    public boolean isBindQQ() {
        return bindQQ;
    }

    public void setBindQQ(boolean bindQQ) {
        this.bindQQ = bindQQ;
    }
}
