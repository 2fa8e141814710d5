/*
 * Reply telling whether an account is bound; data holds the bound flag, an idNo string and the
 * bound account's display name.
 */
package me.ele.mars.model;

public class IsBoundModel extends BaseModel{

	private IsBoundData data;

	public IsBoundData getData() {
		return data;
	}
	public void setData(IsBoundData data) {
		this.data = data;
	}

	public static class IsBoundData {

		/**
		 * False by default, so a reply that leaves it unset reads as not bound.
		 */
		private boolean bound;

        private String idNo;

		private String boundUserName;//绑定的QQ或微信昵称

        public String getIdNo() {
            return idNo;
        }

        public void setIdNo(String idNo) {
            this.idNo = idNo;
        }

        public boolean isBound() {
            return bound;
        }

        public void setBound(boolean bound) {
            this.bound = bound;
        }

        public String getBoundUserName() {
            return boundUserName;
        }

        public void setBoundUserName(String boundUserName) {
            this.boundUserName = boundUserName;
        }
    }


}
