/*
 * Entry of FBOldBean's gonggao list; GonggaoDetailActivity shows all three fields.
 */
package com.scrb.baselib.entity;

import java.io.Serializable;

public class FBGonggaoBean implements Serializable {
    public String title;
    public String author;
    public String content;
}
