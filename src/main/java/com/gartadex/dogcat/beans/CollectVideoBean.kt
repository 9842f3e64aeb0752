/*
 * Holds a fixed Int img with a reassignable title and content; data-class equality also checks the
 * class, not just the values.
 */
package com.gartadex.dogcat.beans

data class CollectVideoBean (
    val img:Int,
    var title:String,
    var content:String
)
