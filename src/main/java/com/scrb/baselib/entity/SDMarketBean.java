/*
 * Serializable row of four strings: fullname, market_value, vol and change_percent.
 */
package com.scrb.baselib.entity;

import java.io.Serializable;

public class SDMarketBean implements Serializable {
    public String fullname;
    public String market_value;
    public String vol;
    public String change_percent;
}
