/*
 * A post: author, publish time, text, zanCount and commentCount, with picture behind a getter and
 * setter.
 */
package com.scrb.baselib.entity;

public class Talk {
    public User user;
    public long publishTime;
    public String content;
    public int zanCount;
    public int commentCount;
    private String picture;

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }
}
