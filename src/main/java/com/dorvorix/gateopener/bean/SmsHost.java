package com.dorvorix.gateopener.bean;

import java.io.Serializable;

/**
 * One stored gate-opener host, under the keys HostAddActivity writes to SMS_HOST.
 */
public class SmsHost implements Serializable {

    private String type;
    private String name;
    private String phone;
    private String password;

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
