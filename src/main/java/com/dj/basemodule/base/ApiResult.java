package com.dj.basemodule.base;

import java.util.List;

/**
 * The backend's answer: a code (0 is success), a message and the data list.
 */
public class ApiResult<T> {

    public static final int SUCCESS = 0;

    private int code;
    private String message;
    private List<T> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<T> getData() {
        return data;
    }

    public void setData(List<T> data) {
        this.data = data;
    }
}
