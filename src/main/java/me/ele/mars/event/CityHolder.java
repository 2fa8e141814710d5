package me.ele.mars.event;

import me.ele.mars.model.City;

/**
 * A located city, tagged with the poster's hashCode as position.
 */
public class CityHolder {
    private int position;
    private City city;

    public CityHolder(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }

    public City getCity() {
        return city;
    }

    public void setCity(City city) {
        this.city = city;
    }
}
