package com.gartavia.blacksheepvalue.shortstories.screen;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The short-story viewer, opened at the story "mCurrent_Page" of the home rail. The viewer itself
 * is not written yet.
 */
public class StoriesMainActivity extends AppCompatActivity {
}
