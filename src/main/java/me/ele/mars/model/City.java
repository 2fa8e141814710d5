package me.ele.mars.model;

import java.io.Serializable;

public class City implements Serializable {
    private String code;
    private String name;

    public City() {
    }

    /**
     * Copies the code and name of a city row from the database.
     */
    public City(me.ele.mars.dao.City city) {
        this.code = city.getCode();
        this.name = city.getName();
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

}
