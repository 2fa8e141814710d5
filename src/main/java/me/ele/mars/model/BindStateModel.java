/*
 * Reply to a third-party binding request. The inherited code says whether the call itself worked,
 * while data carries which account type was bound and its own success flag.
 */
package me.ele.mars.model;

public class BindStateModel extends BaseModel {
    /**
     * Values to compare bindThirdPartyType against; DataEntity stores the raw string and never
     * checks it against these constants.
     */
    public static final String TYPE_QQ = "QQ";
    public static final String TYPE_WECHAT = "WECHAT";
    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public static class DataEntity {
        /**
         * bindThirdPartyType : QQ success : true
         */

        private String bindThirdPartyType;
        private boolean success;

        public String getBindThirdPartyType() {
            return bindThirdPartyType;
        }

        public void setBindThirdPartyType(String bindThirdPartyType) {
            this.bindThirdPartyType = bindThirdPartyType;
        }

        /**
         * This is separate from BaseModel.isSuccess because it reads the flag inside data, so a
         * reply can have code "200" and still report false here.
         */
        public boolean isSuccess() {
            return success;
        }

        public void setSuccess(boolean success) {
            this.success = success;
        }
    }
}
