/*
 * Gson shape with list.lives holding LivesBean entries for a multi-type list.
 */
package com.scrb.baselib.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class NewsFlash {
    public ListBean list;

    public static class ListBean {
        public List<LivesBean> lives;

        public static class LivesBean implements MultiItemEntity {
            public String content;
            public long created_at;
            public int type;

            @Override
            public int getItemType() {
                // The type field decides which item layout a multi-type adapter uses for this
                // entry.
                return type;
            }
        }
    }
}
