package com.nortazo.model;

/**
 * A country and state pair read from a CSV line.
 */
public class City {

    /**
     * Both fields stay null until set; nothing here parses the CSV line.
     */
    public String countryName;
    public String stateName;

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public void setStateName(String stateName) {
        this.stateName = stateName;
    }
}
