/*
 * Backend ad zones: each zone code groups ads, each with an image and a target link.
 */
package com.app.audio.network.model.response

data class AdZonesResponse(val content: List<AdZone>? = null)

data class AdZone(val code: String? = null, val ads: List<Ad>? = null)

data class Ad(val imagePath: String? = null, val adTargetUrl: String? = null, val zoneKey: String? = null)
