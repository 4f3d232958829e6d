/*
 * Hosts a screen that, on creation, passes any saved state to the AppCompat superclass and then
 * inflates the activity_stream layout.
 */
package com.gartavia.blacksheepvalue.stream;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.gartavia.blacksheepvalue.R;

import org.jetbrains.annotations.Nullable;

public final class StreamActivity extends AppCompatActivity {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stream);
    }
}
