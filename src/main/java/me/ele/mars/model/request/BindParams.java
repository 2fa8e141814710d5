/*
 * Request for binding an outside account: bindType names the kind, and weChat or qq holds that
 * account's details. Both detail classes are inner, not static, so an instance needs an enclosing
 * BindParams, as in params.new WeChat().
 */
package me.ele.mars.model.request;

import java.io.Serializable;

public class BindParams implements Serializable {
    private String bindType;
    private WeChat weChat;
    private QQ qq;

    public String getBindType() {
        return bindType;
    }

    public void setBindType(String bindType) {
        this.bindType = bindType;
    }

    public void setWeChat(WeChat weChat) {
        this.weChat = weChat;
    }

    public void setQq(QQ qq) {
        this.qq = qq;
    }

    /**
     * WeChat account details: uuId, openId, nick name and logo URL. As a non-static inner class,
     * serializing it also serializes its enclosing BindParams.
     */
    public class WeChat implements Serializable {
        private String uuId;
        private String openId;
        private String nickName;
        private String weChatLogoUrl;

        public String getUuId() {
            return uuId;
        }

        public void setUuId(String uuId) {
            this.uuId = uuId;
        }

        public String getOpenId() {
            return openId;
        }

        public void setOpenId(String openId) {
            this.openId = openId;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getWeChatLogoUrl() {
            return weChatLogoUrl;
        }

        public void setWeChatLogoUrl(String weChatLogoUrl) {
            this.weChatLogoUrl = weChatLogoUrl;
        }
    }

    /**
     * QQ account details: uuId, nick name and logo URL; unlike WeChat it has no openId.
     */
    public class QQ implements Serializable {
        private String uuId;
        private String nickName;
        private String qqLogoUrl;

        /**
         * Both this and setQqLogoUrl write qqLogoUrl, so the later call wins.
         */
        public void setQQLogoUrl(String qqLogoUrl) {
            this.qqLogoUrl = qqLogoUrl;
        }

        public String getUuId() {
            return uuId;
        }

        public void setUuId(String uuId) {
            this.uuId = uuId;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getQqLogoUrl() {
            return qqLogoUrl;
        }

        public void setQqLogoUrl(String qqLogoUrl) {
            this.qqLogoUrl = qqLogoUrl;
        }
    }
}
