/*
 * Entry of FBLoveBean's lijie list, with title, name and picture strings.
 */
package com.scrb.baselib.entity;

import java.io.Serializable;

public class FBLijieBean implements Serializable {
    public String title;
    public String name;
    public String picture;
}
