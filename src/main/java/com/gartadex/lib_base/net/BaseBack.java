/*
 * Gson fills data from the answer's JSON field of the same name; it stays null when that field is
 * absent.
 */
package com.gartadex.lib_base.net;

/**
 * The server's answer. data is a string: an order, a membership record, or the JSON of a WeChat
 * order.
 */
public class BaseBack {
    private String data;

    public String getData() {
        return data;
    }
}
