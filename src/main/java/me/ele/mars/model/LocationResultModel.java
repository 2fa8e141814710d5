/*
 * Reply whose data holds only an int locationEnable, the value LocationEnableModel also carries
 * but without serialId or locationStatus.
 */
package me.ele.mars.model;

public class LocationResultModel extends BaseModel{

    private LocationResultData data;

    public LocationResultData getData() {
        return data;
    }

    public void setData(LocationResultData data) {
        this.data = data;
    }

    public static class LocationResultData{
        /**
         * Reads 0 until setLocationEnable runs.
         */
        private int locationEnable;

        public int getLocationEnable() {
            return locationEnable;
        }

        public void setLocationEnable(int locationEnable) {
            this.locationEnable = locationEnable;
        }
    }

}
