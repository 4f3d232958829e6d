/*
 * Screen that copies optional intent extras into public fields, each with a default, then hosts a
 * single ViewAllFragment in the flViewAll container with those values as its arguments. Window
 * flags, status bar colour and theme are set in onCreate before the layout is inflated.
 */
package com.gartavia.blacksheepvalue.viewall;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.gartavia.blacksheepvalue.R;
import com.gartavia.blacksheepvalue.app.Utils;
import com.gartavia.blacksheepvalue.audioplayer.ui.BaseActivity;

public class ViewAllActivity extends BaseActivity {

    /**
     * Holds this instance once onCreate runs, and is used to reach the support fragment manager.
     */
    public FragmentActivity activity;
    public String type = "",
            title = "",
            slug = "",
            data = "",
            className = "";
    /**
     * -1 stands for no position extra and is forwarded to the fragment unchanged.
     */
    public int position = -1;

    @Override
    public void onCreate(Bundle permissionModuleArr) {
        super.onCreate(permissionModuleArr);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        Utils.setUniqueID(getApplicationContext());
        // setTheme is called before setContentView so that the inflated views pick up the dark or
        // light style.
        setTheme(Utils.isDarkThemeEnabled() ? R.style.AppThemeDark : R.style.AppTheme);
        setContentView(R.layout.activity_view_all);
        activity = this;

        // An absent extra leaves the field at its default, so the bundle below receives an empty
        // string rather than skipping the key.
        if (getIntent().hasExtra("type")) type = getIntent().getStringExtra("type");
        if (getIntent().hasExtra("title")) title = getIntent().getStringExtra("title");
        if (getIntent().hasExtra("class")) className = getIntent().getStringExtra("class");
        if (getIntent().hasExtra("slug")) slug = getIntent().getStringExtra("slug");
        if (getIntent().hasExtra("data")) data = getIntent().getStringExtra("data");
        if (getIntent().hasExtra("position"))
            position = getIntent().getIntExtra("position", -1);

        FragmentManager fm = activity.getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        Fragment frag;
        Bundle bundle = new Bundle();
        frag = new ViewAllFragment();
        bundle.putString("type", type);
        bundle.putString("title", title);
        bundle.putString("slug", slug);
        bundle.putString("data", data);
        bundle.putString("class", className);
        bundle.putString("catType", getIntent().hasExtra("catType") ? getIntent().getStringExtra("catType") : "");
        bundle.putString("subCatId", getIntent().hasExtra("subCatId") ? getIntent().getStringExtra("subCatId") : "");
        // -1 is used both when the extra is missing and as the getIntExtra fallback.
        bundle.putInt("lastPage", getIntent().hasExtra("lastPage") ? getIntent().getIntExtra("lastPage", -1) : -1);
        // Web series categories pass the flag as an int, other callers as a string
        if (className.equals("WebSeriesCategoryActivity")) {
            // The fragment has to read isWebSeries with the getter that matches className; a
            // Bundle getter of the wrong type returns its default instead of the value.
            bundle.putInt("isWebSeries", getIntent().hasExtra("isWebSeries") ? getIntent().getIntExtra("isWebSeries", -1) : -1);
        } else {
            bundle.putString("isWebSeries", getIntent().hasExtra("isWebSeries") ? getIntent().getStringExtra("isWebSeries") : "");
        }
        bundle.putInt("position", position);
        frag.setArguments(bundle);
        // replace swaps out whatever fragment is already in flViewAll, and commitAllowingStateLoss
        // still commits after state has been saved, though this transaction may be lost on
        // restore.
        ft.replace(R.id.flViewAll, frag);
        ft.commitAllowingStateLoss();
    }
}
