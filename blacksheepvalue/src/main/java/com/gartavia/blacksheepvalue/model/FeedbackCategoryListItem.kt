/*
 * Holds three string lists: Android platform entries, feedback issue types and iOS platform
 * entries.
 */
package com.gartavia.blacksheepvalue.model

data class FeedbackCategoryListItem(val android_platform: List<String>, val feedback_issue_type: List<String>, val ios_platform: List<String>)
