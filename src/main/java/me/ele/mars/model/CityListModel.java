/*
 * Reply whose data wraps a list of City rows; CityListData is non-static, so each instance needs
 * an enclosing CityListModel.
 */
package me.ele.mars.model;

import java.util.List;

import me.ele.mars.dao.City;

public class CityListModel extends BaseModel {
    public CityListData data;

    public class CityListData {
        public List<City> cityList;
    }


}
