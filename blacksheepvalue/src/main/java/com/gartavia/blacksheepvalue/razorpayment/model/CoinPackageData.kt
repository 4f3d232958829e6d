/*
 * Coin package fields; every one is nullable and mutable except data, which is non-null and
 * read-only.
 */
package com.gartavia.blacksheepvalue.razorpayment.model

import com.gartavia.blacksheepvalue.model.Data

data class CoinPackageData (
    var coinPackageId:String?,
    var totalCoins:Int?,
    var price:Int?,
    var currency:String?,
    val data: Data,
    var shoSeriesSlug:String?)
