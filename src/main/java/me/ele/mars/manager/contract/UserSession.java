package me.ele.mars.manager.contract;

import me.ele.mars.model.UserInfo;

/**
 * This interface helps process basic actions in a user session like sign-in, sign-out and etc.
 */
@SuppressWarnings("unused")
public interface UserSession {

    /**
     * In UserManager this is asynchronous. The result arrives as a UserHolder event on EventBus,
     * not as a return value, and a failed request posts nothing.
     */
    void requestUserInfo();

    /**
     * @param token token
     */
    void saveToken(String token);

    /**
     * @return token, can be null
     */
    String getToken();

    /**
     * dto: user info
     */
    void saveUserInfo(UserInfo user);

    /**
     * clear local user session data, which taken as logout
     */
    void logout();

    /**
     * @return {@link UserInfo}
     */
    UserInfo getUserInfo();

    /**
     * check if current session is logged in
     *
     * @return true when {@link #getToken()} is not blank
     */
    boolean isLoggedIn();

    /**
     * check if current user's phone number is valid
     *
     * @return true when number is right.
     */
    boolean hasValidPhone();

    /**
     * log out current user and also notify subscribers by EventBus
     */
    void logoutAndNotify();

    /**
     * check if current user had submitted all necessary detailed info
     *
     * @return true when all values of them are not blank
     */
    boolean isProfileComplete();

    /**
     * check if current user had been authenticated
     *
     * @return true when all values of them are not blank and current user is authenticated.
     */
    boolean isProfileAuthenticated();
}
