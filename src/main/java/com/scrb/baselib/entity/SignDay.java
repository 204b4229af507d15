/*
 * A day label plus a sign flag that is reached only through isSign and setSign.
 */
package com.scrb.baselib.entity;

public class SignDay {
    public String day;
    private boolean sign;

    public boolean isSign() {
        return sign;
    }

    public void setSign(boolean sign) {
        this.sign = sign;
    }
}
