/*
 * Reply whose data holds an int locationEnable, a serialId string and a locationStatus string.
 */
package me.ele.mars.model;

public class LocationEnableModel extends BaseModel{

	private DataEntity data;

	public void setData(DataEntity data) {
		this.data = data;
	}

	public DataEntity getData() {
		return data;
	}

	public static class DataEntity {
		/**
		 * locationEnable : 0
		 * serialId : 20160622142118500040359673
		 */

		private int locationEnable = 0;
		private String serialId;
		/**
		 * Kept as a string apart from the int locationEnable; nothing here ties the two values
		 * together.
		 */
		private String locationStatus;

		/**
		 * Returns 0 unless setLocationEnable has stored another value, because the field starts at
		 * 0.
		 */
		public int getLocationEnable() {
			return locationEnable;
		}

		public void setLocationEnable(int locationEnable) {
			this.locationEnable = locationEnable;
		}

		public String getSerialId() {
			return serialId;
		}

		public void setSerialId(String serialId) {
			this.serialId = serialId;
		}

		public String getLocationStatus() {
			return locationStatus;
		}

		public void setLocationStatus(String locationStatus) {
			this.locationStatus = locationStatus;
		}
	}
}
