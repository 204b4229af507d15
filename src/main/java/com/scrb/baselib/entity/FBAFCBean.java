/*
 * Gson shape of the fbAFC response: jianjie and zixun bean lists, plus tupian entries with one
 * picture each.
 */
package com.scrb.baselib.entity;

import java.util.List;

public class FBAFCBean {
    public DataBean data;

    public static class DataBean {
        public List<FBJianjieBean> jianjie;
        public List<FBNewsBean> zixun;
        public List<TupianBean> tupian;

        public static class TupianBean {
            public String picture;
        }
    }
}
