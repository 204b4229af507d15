package com.scrb.baselib.entity;

/** Posted on EventBus; MainActivity shows the tab with this id. */
public class MessageEvent {
    public int id;

    public MessageEvent(int id) {
        this.id = id;
    }
}
