/*
 * Holds a fixed Int img plus a title and url, which can be reassigned; data-class equality
 * compares all three.
 */
package com.gartadex.dogcat.beans

data class ArticleBean (
    val img:Int,
    var title:String,
    var url:String
)
