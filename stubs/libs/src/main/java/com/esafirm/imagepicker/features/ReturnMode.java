package com.esafirm.imagepicker.features;

/**
 * Stand-in for the esafirm image picker's ReturnMode (that library is served by no registry here).
 * ALL: the picked images go back to the caller's onActivityResult.
 */
public enum ReturnMode {
    ALL
}
