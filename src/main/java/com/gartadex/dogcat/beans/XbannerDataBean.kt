/*
 * Holds the drawable resource id for one banner page; the value is 0 until it is set.
 */
package com.gartadex.dogcat.beans

/**
 * One banner page: the drawable shown on it.
 */
class XbannerDataBean {
    var img:Int = 0
}
