package com.scrb.baselib.net;

/** A failed request, with a message a user can read. */
public class ExceptBean {
    public final String errorMsg;

    public ExceptBean(String errorMsg) {
        this.errorMsg = errorMsg;
    }
}
