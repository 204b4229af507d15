/*
 * Entry of FBWomenBean's shipin list: title, url, time and author strings.
 */
package com.scrb.baselib.entity;

import java.io.Serializable;

public class FBShipinBean implements Serializable {
    public String title;
    public String url;
    public String time;
    public String author;
}
