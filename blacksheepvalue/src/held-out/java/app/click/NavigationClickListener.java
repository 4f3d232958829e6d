/*
 * Click listener that sends a view click to one of two static MainActivity tab handlers, chosen by
 * the type fixed at construction.
 */
package app.click;

import android.view.View;

import com.gartavia.blacksheepvalue.navigationdrawer.view.MainActivity;

public final class NavigationClickListener implements View.OnClickListener {
    public final int type;
    public final MainActivity activity;

    public NavigationClickListener(MainActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Type 0 selects the fifth-tab handler; any other value, including negatives, selects the
        // fourth.
        if (type == 0) {
            MainActivity.onFifthTabClick(activity, view);
        } else {
            MainActivity.onFourthTabClick(activity, view);
        }
    }
}
