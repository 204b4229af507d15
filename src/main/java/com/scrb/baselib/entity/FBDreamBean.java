/*
 * Gson shape of the fbDream response: jianjie and zixun lists under data.
 */
package com.scrb.baselib.entity;

import java.util.List;

public class FBDreamBean {
    public DataBean data;

    public static class DataBean {
        public List<FBJianjieBean> jianjie;
        public List<FBNewsBean> zixun;
    }
}
