/*
 * Holds two reassignable Strings, name and url, with no image field.
 */
package com.gartadex.dogcat.beans

data class SaveBean (
    var name:String,
    var url:String
)
