/*
 * Outer wrapper whose response field holds the FeedbackCategoryListItem.
 */
package com.gartavia.blacksheepvalue.model

data class FeedbackCategoryList(val response: FeedbackCategoryListItem)
