/*
 * Reply carrying a single registration flag inside data.
 */
package me.ele.mars.model;

public class IsRegisterModel extends BaseModel {

	private IsRegisterData data;

	public IsRegisterData getData() {
		return data;
	}
	public void setData(IsRegisterData data) {
		this.data = data;
	}

	/**
	 * Non-static inner class, so each instance belongs to an IsRegisterModel; the flag's getter is
	 * isRegister and its setter is setRegister.
	 */
	public class IsRegisterData {

		private boolean isRegister;

		public boolean isRegister() {
			return isRegister;
		}
		public void setRegister(boolean isRegister) {
			this.isRegister = isRegister;
		}

	}


}
