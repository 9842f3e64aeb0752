/*
 * Pairs a reassignable name with fixed Ints img and videoFile; it never equals a CatBean with the
 * same values.
 */
package com.gartadex.dogcat.beans

data class DogBean (
    var name:String,
    val img:Int,
    val videoFile:Int
)
