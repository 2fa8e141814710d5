package me.ele.mars.event;

import java.util.List;

import me.ele.mars.dao.City;

/**
 * Cities read from the database off the main thread.
 */
public class CityListHolder {
    private List<City> cities;

    public List<City> getCities() {
        return cities;
    }

    public void setCities(List<City> cities) {
        this.cities = cities;
    }
}
