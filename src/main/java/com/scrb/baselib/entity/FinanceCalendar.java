/*
 * One calendar row: time as a long, star as a float, and every other field a string; serializable.
 */
package com.scrb.baselib.entity;

import java.io.Serializable;

public class FinanceCalendar implements Serializable {
    public String countryFlag;
    public long time;
    public String name;
    public String previous;
    public String affect;
    public float star;
    public String actual;
}
