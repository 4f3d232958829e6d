/*
 * Declares forward and backward page navigation calls for a paged view.
 */
package com.gartavia.blacksheepvalue.shortstories.screen;

public interface PageViewOperator {

    void nextPageView();

    void backPageView();

}
