package com.dorvorix.gateopener.bean;

/**
 * One alarm number of a host, as stored in USER_LIST.
 */
public class User {

    private String series;
    private String phone;

    public String getSeries() {
        return series;
    }

    public String getPhone() {
        return phone;
    }
}
