/*
 * Rebuilds the short stories from the JSON the home screen saved in preferences and shows them in
 * a ViewPager, one StoryDisplayFragment per story. Fragments call back through PageViewOperator to
 * move forward or back; moving past the last story closes the activity.
 */
package com.gartavia.blacksheepvalue.shortstories.screen;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.gartavia.blacksheepvalue.R;
import com.gartavia.blacksheepvalue.app.AppController;
import com.gartavia.blacksheepvalue.model.DataItem;
import com.gartavia.blacksheepvalue.model.UserResponse;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * The short-story viewer, opened at the story "mCurrent_Page" of the stories the home screen
 * cached ("homePageResponseShortStories"); one page a story, and the last one closes it.
 */
public class StoriesMainActivity extends AppCompatActivity implements PageViewOperator {
    private ViewPager pager;
    private List<DataItem> stories = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stories_main);
        // With nothing cached the list stays empty, so the pager has no pages.
        String cached = AppController.getStringPreference("homePageResponseShortStories", "");
        if (!cached.isEmpty()) {
            stories = new Gson().fromJson(cached, UserResponse.class).getUserDetails().getShortStoriesData().getData();
        }
        pager = findViewById(R.id.stories_pager);
        // Only the current page's fragment is resumed, which is what lets each story play only
        // while it is shown.
        pager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager(), FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                // Each story goes to its fragment as JSON text in its arguments.
                return StoryDisplayFragment.newInstance(new Gson().toJson(stories.get(position)));
            }

            @Override
            public int getCount() {
                return stories.size();
            }
        });
        // Jumps without animation; the default 0 opens the first story.
        pager.setCurrentItem(getIntent().getIntExtra("mCurrent_Page", 0), false);
    }

    @Override
    public void nextPageView() {
        // With 5 stories, index 3 moves to index 4, and index 4 finishes the activity.
        if (pager.getCurrentItem() + 1 < stories.size()) {
            pager.setCurrentItem(pager.getCurrentItem() + 1);
        } else {
            finish();
        }
    }

    @Override
    public void backPageView() {
        // On the first story a back tap does nothing.
        if (pager.getCurrentItem() > 0) {
            pager.setCurrentItem(pager.getCurrentItem() - 1);
        }
    }
}
