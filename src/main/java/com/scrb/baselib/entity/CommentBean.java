/*
 * One comment: its author, its publish time as a long, and its text; serializable.
 */
package com.scrb.baselib.entity;

import java.io.Serializable;

public class CommentBean implements Serializable {
    public User user;
    public long publishTime;
    public String content;
}
