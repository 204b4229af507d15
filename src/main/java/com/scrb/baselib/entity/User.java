package com.scrb.baselib.entity;

import java.io.Serializable;

/** The signed-in account as SpUtils stores it. */
public class User implements Serializable {
    public int id;
    public String phone;
    public String password;
    public String nickName;
    public String signature;
    public String head;
}
