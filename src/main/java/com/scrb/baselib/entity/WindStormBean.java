/*
 * Serializable holder of title, content and picture strings.
 */
package com.scrb.baselib.entity;

import java.io.Serializable;

public class WindStormBean implements Serializable {
    public String title;
    public String content;
    public String picture;
}
