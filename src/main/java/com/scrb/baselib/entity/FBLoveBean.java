/*
 * Gson shape of the fbLove response: jianjie, zixun, lijie and xiazai lists under data.
 */
package com.scrb.baselib.entity;

import java.util.List;

public class FBLoveBean {
    public DataBean data;

    public static class DataBean {
        public List<FBJianjieBean> jianjie;
        public List<FBNewsBean> zixun;
        public List<FBLijieBean> lijie;
        public List<FBXiazaiBean> xiazai;
    }
}
