/*
 * Password change request with a single string field; the nested ModifyPwd is write-only and has
 * no link to the outer object.
 */
package me.ele.mars.model.request;

/**
 * data is the encrypted JSON of a ModifyPwd.
 */
public class ModifyPwdParams {
    private String data;

    public void setData(String data) {
        this.data = data;
    }

    public static class ModifyPwd {
        private String oldPwd;
        private String newPwd;

        public void setOldPwd(String oldPwd) {
            this.oldPwd = oldPwd;
        }

        public void setNewPwd(String newPwd) {
            this.newPwd = newPwd;
        }
    }
}
