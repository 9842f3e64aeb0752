/*
 * Holds a fixed Int img with a reassignable title and content; copy() makes an altered instance.
 */
package com.gartadex.dogcat.beans

data class HomeBean (
    val img:Int,
    var title:String,
    var content:String
)
