/*
 * Pairs a fixed Int img with a name that can be reassigned after construction.
 */
package com.gartadex.dogcat.beans

data class MineBean (
    val img:Int,
    var name:String
)
