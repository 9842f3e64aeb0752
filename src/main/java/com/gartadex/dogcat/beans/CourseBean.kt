/*
 * Holds five fields; time and number are Strings, so they compare and copy as text, not numbers.
 */
package com.gartadex.dogcat.beans

data class CourseBean (
    val img:Int,
    var name:String,
    var content:String,
    var time:String,
    var number:String
)
