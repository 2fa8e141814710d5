/*
 * Reply whose payload sits in weatherinfo, holding the city and cityid strings.
 */
package me.ele.mars.model;

public class WeatherModel extends BaseModel {

    public WeatherInfo weatherinfo;

    public class WeatherInfo {
        public String city;
        public String cityid;
    }


}
