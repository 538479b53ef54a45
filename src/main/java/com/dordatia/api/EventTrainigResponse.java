package com.dordatia.api;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of the PRO enquiry, program pick and company download calls: error 0 means success.
 */
public class EventTrainigResponse {

    @SerializedName("error")
    private Integer error;

    @SerializedName("msg")
    private String msg;

    public Integer getError() {
        return error;
    }

    public String getMsg() {
        return msg;
    }
}
