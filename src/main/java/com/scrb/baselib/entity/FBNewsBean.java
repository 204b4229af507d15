/*
 * A news item; NewsDetailActivity shows all five fields and saves it through SpUtils.
 */
package com.scrb.baselib.entity;

import java.io.Serializable;

public class FBNewsBean implements Serializable {
    public String title;
    public String content;
    public String picture;
    public String time;
    public String author;
}
