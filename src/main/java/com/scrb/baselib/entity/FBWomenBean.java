/*
 * Gson shape of the fbWomen response, with five lists under data.
 */
package com.scrb.baselib.entity;

import java.util.List;

public class FBWomenBean {
    public DataBean data;

    public static class DataBean {
        public List<FBJianjieBean> jianjie;
        public List<FBNewsBean> zixun;
        public List<TupianBean> tupian;
        public List<FBXiazaiBean> xiazai;
        public List<FBShipinBean> shipin;

        /**
         * Unlike FBAFCBean's TupianBean, each entry has a title and several picture strings.
         */
        public static class TupianBean {
            public String title;
            public List<String> picture;
        }
    }
}
