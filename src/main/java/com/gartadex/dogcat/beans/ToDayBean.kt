/*
 * Holds a fixed Int img and three reassignable Strings; number and id are text, so comparison is
 * textual.
 */
package com.gartadex.dogcat.beans

data class ToDayBean (
    val img:Int,
    var name:String,
    var number:String,
    var id:String
)
