package com.esafirm.imagepicker.model;

/**
 * Stand-in for the esafirm image picker's Image (that library is served by no registry here):
 * one picked image, readable as a file at its path.
 */
public class Image {
    private final String path;

    public Image(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
