/*
 * Sets an ImageView's image from a resource ID, visible only within this module.
 */
package com.gartavia.blacksheepvalue.extentions

import android.widget.ImageView

internal fun setImageResource(imageView: ImageView, resId:Int){
    imageView.setImageResource(resId)
}
