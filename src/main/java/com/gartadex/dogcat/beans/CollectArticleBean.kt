/*
 * Holds a fixed Int img with a reassignable title and content; equality never matches another
 * class with the same fields.
 */
package com.gartadex.dogcat.beans

data class CollectArticleBean (
    val img:Int,
    var title:String,
    var content:String
)
