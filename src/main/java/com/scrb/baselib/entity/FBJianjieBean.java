/*
 * Title and content pair; AFCFootballFragment shows the first entry's fields.
 */
package com.scrb.baselib.entity;

import java.io.Serializable;

public class FBJianjieBean implements Serializable {
    public String title;
    public String content;
}
