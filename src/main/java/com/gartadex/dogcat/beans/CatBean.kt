/*
 * Pairs a reassignable name with two fixed Ints, img and videoFile.
 */
package com.gartadex.dogcat.beans

data class CatBean (
    var name:String,
    val img:Int,
    val videoFile:Int
)
