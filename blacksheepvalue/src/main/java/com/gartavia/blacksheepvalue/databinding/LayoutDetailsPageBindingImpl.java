/*
 * Holds the views of the details page layout and binds no variables or observed values. Building
 * it takes two steps. The public constructor has ViewDataBinding.mapBindings walk the inflated
 * tree into a 101-slot array, using sViewsWithIds to place each view that has an id. The private
 * constructor then casts each slot to its view type, hands the casts to the superclass, and keeps
 * slots 0, 2 and 3 for itself. After construction, invalidateAll, executeBindings() and
 * hasPendingBindings share only mDirtyFlags, and each touches it under the lock on this object.
 * executeBindings() does nothing but clear that field.
 */
package com.gartavia.blacksheepvalue.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.gartavia.blacksheepvalue.R;
import com.gartavia.blacksheepvalue.views.PlayerScreenMotionLayout;

/**
 * Binding for the details page layout. It keeps no variables and no observed fields, so its only
 * changing state is mDirtyFlags. That field starts all ones, becomes 0x1 after invalidateAll and 0
 * after executeBindings().
 */
public class LayoutDetailsPageBindingImpl extends LayoutDetailsPageBinding {

    /**
     * Null because the layout maps no included layouts, so mapBindings has no nested bindings to
     * build.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Filled once when the class loads and only read after that. Every instance shares it.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each key is an R.id value and each value is a slot index in the bindings array. The
        // indexes run from 4 to 100 with no gaps or repeats. Slots 0 to 3 are not in this table
        // and are filled by mapBindings without it.
        sViewsWithIds = new SparseIntArray();
        // Example: the view with id comment_slider_layout lands in bindings[4], which the private
        // constructor passes on as a plain View.
        sViewsWithIds.put(R.id.comment_slider_layout, 4);
        sViewsWithIds.put(R.id.reply_layout, 5);
        sViewsWithIds.put(R.id.no_internet_view, 6);
        sViewsWithIds.put(R.id.error_message, 7);
        sViewsWithIds.put(R.id.playerBackgroundView, 8);
        sViewsWithIds.put(R.id.playerViewFrameLayout, 9);
        sViewsWithIds.put(R.id.video_top_layout, 10);
        sViewsWithIds.put(R.id.shimmer, 11);
        sViewsWithIds.put(R.id.video_image, 12);
        sViewsWithIds.put(R.id.ll_video_image_empty, 13);
        sViewsWithIds.put(R.id.cast_available_rl, 14);
        sViewsWithIds.put(R.id.tv_route, 15);
        sViewsWithIds.put(R.id.play_button, 16);
        sViewsWithIds.put(R.id.geo_fence_text, 17);
        sViewsWithIds.put(R.id.back_button, 18);
        sViewsWithIds.put(R.id.live_timer_ll, 19);
        sViewsWithIds.put(R.id.ll_timer_day, 20);
        sViewsWithIds.put(R.id.timer_day, 21);
        sViewsWithIds.put(R.id.ll_timer_hours, 22);
        sViewsWithIds.put(R.id.timer_hours, 23);
        sViewsWithIds.put(R.id.ll_timer_mins, 24);
        sViewsWithIds.put(R.id.timer_mins, 25);
        sViewsWithIds.put(R.id.ll_timer_secs, 26);
        sViewsWithIds.put(R.id.timer_secs, 27);
        sViewsWithIds.put(R.id.premium_text, 28);
        sViewsWithIds.put(R.id.live_text, 29);
        sViewsWithIds.put(R.id.nest_scrollview, 30);
        sViewsWithIds.put(R.id.parent_details, 31);
        sViewsWithIds.put(R.id.video_details_parent, 32);
        sViewsWithIds.put(R.id.rl_title, 33);
        sViewsWithIds.put(R.id.title_video, 34);
        sViewsWithIds.put(R.id.genre_select, 35);
        sViewsWithIds.put(R.id.category_type, 36);
        sViewsWithIds.put(R.id.bullet, 37);
        sViewsWithIds.put(R.id.genre_name, 38);
        sViewsWithIds.put(R.id.ll_continue_watching_section, 39);
        sViewsWithIds.put(R.id.ll_continue_watching, 40);
        sViewsWithIds.put(R.id.iv_play, 41);
        sViewsWithIds.put(R.id.tv_watching, 42);
        sViewsWithIds.put(R.id.tv_minutes_left, 43);
        sViewsWithIds.put(R.id.pb_video_progress, 44);
        sViewsWithIds.put(R.id.rl_watch_beginning, 45);
        sViewsWithIds.put(R.id.iv_reload, 46);
        sViewsWithIds.put(R.id.tv_continuous_text, 47);
        sViewsWithIds.put(R.id.title_description, 48);
        sViewsWithIds.put(R.id.rl_like, 49);
        sViewsWithIds.put(R.id.ll_like, 50);
        sViewsWithIds.put(R.id.like, 51);
        sViewsWithIds.put(R.id.like_count, 52);
        sViewsWithIds.put(R.id.rl_unlike, 53);
        sViewsWithIds.put(R.id.unlike, 54);
        sViewsWithIds.put(R.id.unlike_count, 55);
        sViewsWithIds.put(R.id.buy_button, 56);
        sViewsWithIds.put(R.id.bt_watch_trailer, 57);
        sViewsWithIds.put(R.id.publish_layout, 58);
        sViewsWithIds.put(R.id.season_value, 59);
        sViewsWithIds.put(R.id.seasontv, 60);
        sViewsWithIds.put(R.id.publish_on, 61);
        sViewsWithIds.put(R.id.publish_value, 62);
        sViewsWithIds.put(R.id.views, 63);
        sViewsWithIds.put(R.id.views_value, 64);
        sViewsWithIds.put(R.id.favourite_share_section, 65);
        sViewsWithIds.put(R.id.favourite_layout, 66);
        sViewsWithIds.put(R.id.favourite, 67);
        sViewsWithIds.put(R.id.share_layout, 68);
        sViewsWithIds.put(R.id.share, 69);
        sViewsWithIds.put(R.id.chat_layout, 70);
        sViewsWithIds.put(R.id.chat_icon, 71);
        sViewsWithIds.put(R.id.playlist_layout, 72);
        sViewsWithIds.put(R.id.btn_add_playlist, 73);
        sViewsWithIds.put(R.id.save_layout, 74);
        sViewsWithIds.put(R.id.save, 75);
        sViewsWithIds.put(R.id.save_text, 76);
        sViewsWithIds.put(R.id.progress_layout, 77);
        sViewsWithIds.put(R.id.donut_progress, 78);
        sViewsWithIds.put(R.id.comment_sel_layout, 79);
        sViewsWithIds.put(R.id.comment_icon, 80);
        sViewsWithIds.put(R.id.title_starring, 81);
        sViewsWithIds.put(R.id.desc_starring, 82);
        sViewsWithIds.put(R.id.viewline, 83);
        sViewsWithIds.put(R.id.relative, 84);
        sViewsWithIds.put(R.id.related_videos_parent, 85);
        sViewsWithIds.put(R.id.recent_videos_top_detail, 86);
        sViewsWithIds.put(R.id.recent_name_header, 87);
        sViewsWithIds.put(R.id.season, 88);
        sViewsWithIds.put(R.id.recent_videos, 89);
        sViewsWithIds.put(R.id.related_progress_loader, 90);
        sViewsWithIds.put(R.id.chat_relative, 91);
        sViewsWithIds.put(R.id.chat_frame, 92);
        sViewsWithIds.put(R.id.transaction, 93);
        sViewsWithIds.put(R.id.lay_paywall, 94);
        sViewsWithIds.put(R.id.txt_subscribealert, 95);
        sViewsWithIds.put(R.id.btn_gosubscribe, 96);
        sViewsWithIds.put(R.id.season_overlay_view, 97);
        sViewsWithIds.put(R.id.progress_detail, 98);
        sViewsWithIds.put(R.id.controls_container, 99);
        // frame_layout takes slot 100, the highest index, which is why the array has 101 entries.
        sViewsWithIds.put(R.id.frame_layout, 100);
    }
    // views
    @NonNull
    private final PlayerScreenMotionLayout mboundView0;
    /**
     * Slot 2 of the bindings array. The superclass call receives no argument from this slot, so
     * only this class holds it.
     */
    @NonNull
    private final LinearLayout mboundView2;
    /**
     * Slot 3, held here for the same reason as slot 2.
     */
    @NonNull
    private final RelativeLayout mboundView3;

    /**
     * Entry point for an already inflated root view. The 101 is the slot count, covering indexes 0
     * through 100.
     */
    public LayoutDetailsPageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 101, sIncludes, sViewsWithIds));
    }
    /**
     * Takes the filled array as a parameter because Java requires the superclass call to come
     * first. Building the array inside the public constructor's this(...) call is the only way to
     * have it ready before super runs.
     */
    private LayoutDetailsPageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observed local fields, which matches onFieldChange never
        // reporting a change. Each cast must match the real view type at that slot, or
        // construction fails with ClassCastException. The arguments follow the superclass
        // parameter order, not slot order: bindings[18] comes first, and bindings[1] sits among
        // the later arguments.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[18]
            , (com.gartavia.blacksheepvalue.views.TypefaceButton) bindings[57]
            , (android.widget.ImageView) bindings[73]
            , (android.widget.Button) bindings[96]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[37]
            , (com.gartavia.blacksheepvalue.views.TypefaceButton) bindings[56]
            , (android.widget.RelativeLayout) bindings[14]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[36]
            , (android.widget.FrameLayout) bindings[92]
            , (android.widget.ImageView) bindings[71]
            , (android.widget.RelativeLayout) bindings[70]
            , (android.widget.RelativeLayout) bindings[91]
            , (android.widget.ImageView) bindings[80]
            , (android.widget.RelativeLayout) bindings[79]
            , (android.view.View) bindings[4]
            , (android.widget.FrameLayout) bindings[99]
            , (com.gartavia.blacksheepvalue.views.TypefaceTextView) bindings[82]
            , (com.github.lzyzsd.circleprogress.DonutProgress) bindings[78]
            , (android.view.View) bindings[7]
            , (android.widget.CheckBox) bindings[67]
            , (android.widget.RelativeLayout) bindings[66]
            , (android.widget.LinearLayout) bindings[65]
            , (android.widget.FrameLayout) bindings[100]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[38]
            , (android.widget.LinearLayout) bindings[35]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[17]
            , (android.widget.ImageView) bindings[41]
            , (android.widget.ImageView) bindings[46]
            , (android.widget.RelativeLayout) bindings[94]
            , (android.widget.ImageView) bindings[51]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[52]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[29]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[40]
            , (android.widget.LinearLayout) bindings[39]
            , (android.widget.RelativeLayout) bindings[50]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.LinearLayout) bindings[26]
            , (android.widget.LinearLayout) bindings[13]
            , (androidx.core.widget.NestedScrollView) bindings[30]
            , (android.view.View) bindings[6]
            , (android.widget.RelativeLayout) bindings[31]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.ProgressBar) bindings[44]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.FrameLayout) bindings[8]
            , (android.widget.FrameLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[72]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[28]
            , (android.widget.ProgressBar) bindings[98]
            , (android.widget.RelativeLayout) bindings[77]
            , (android.widget.RelativeLayout) bindings[58]
            , (com.gartavia.blacksheepvalue.views.TypefaceTextView) bindings[61]
            , (com.gartavia.blacksheepvalue.views.TypefaceTextView) bindings[62]
            , (com.gartavia.blacksheepvalue.views.TypefaceTextView) bindings[87]
            , (androidx.recyclerview.widget.RecyclerView) bindings[89]
            , (android.widget.RelativeLayout) bindings[86]
            , (android.widget.ProgressBar) bindings[90]
            , (android.widget.RelativeLayout) bindings[85]
            , (android.widget.RelativeLayout) bindings[84]
            , (android.view.View) bindings[5]
            , (android.widget.LinearLayout) bindings[49]
            , (android.widget.RelativeLayout) bindings[33]
            , (android.widget.RelativeLayout) bindings[53]
            , (android.widget.RelativeLayout) bindings[45]
            , (android.widget.ImageView) bindings[75]
            , (android.widget.RelativeLayout) bindings[74]
            , (com.gartavia.blacksheepvalue.views.TypefaceTextView) bindings[76]
            , (com.gartavia.blacksheepvalue.views.TypefaceTextView) bindings[88]
            , (android.view.View) bindings[97]
            , (com.gartavia.blacksheepvalue.views.TypefaceTextView) bindings[59]
            , (com.gartavia.blacksheepvalue.views.TypefaceTextView) bindings[60]
            , (android.widget.ImageView) bindings[69]
            , (android.widget.RelativeLayout) bindings[68]
            , (com.facebook.shimmer.ShimmerFrameLayout) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[21]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[23]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[25]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[27]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[48]
            , (com.gartavia.blacksheepvalue.views.TypefaceTextView) bindings[81]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[34]
            , (android.widget.FrameLayout) bindings[93]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[47]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[43]
            , (android.widget.TextView) bindings[15]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[42]
            , (android.widget.TextView) bindings[95]
            , (android.widget.ImageView) bindings[54]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[55]
            , (androidx.cardview.widget.CardView) bindings[32]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.view.View) bindings[83]
            , (com.gartavia.blacksheepvalue.views.TypefaceTextView) bindings[63]
            , (com.gartavia.blacksheepvalue.views.TypefaceTextView) bindings[64]
            );
        // initialize components
        this.mboundView0 = (com.gartavia.blacksheepvalue.views.PlayerScreenMotionLayout) bindings[0];
        // Resets the plain tag of a view that mapBindings reached outside the id table, so a later
        // getTag() on it returns null. Slots 2 and 3 and parentLayout get the same reset below.
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.RelativeLayout) bindings[3];
        this.mboundView3.setTag(null);
        // parentLayout is a superclass field filled from the argument list above, so its tag can
        // only be cleared once the super call has returned.
        this.parentLayout.setTag(null);
        // Stores this binding on the root under the library's dataBinding tag key, so
        // DataBindingUtil.getBinding on this root returns this instance instead of mapping the
        // tree again.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Marks the binding dirty, so hasPendingBindings reports true until executeBindings() clears it.
        invalidateAll();
    }

    /**
     * There are no views to fill from data, so a rebind only clears the dirty bits. After that,
     * hasPendingBindings returns false until the next invalidateAll.
     */
    @Override
    public void executeBindings() {
        // Uses the same monitor as hasPendingBindings and invalidateAll, so the three never
        // interleave their reads and writes of the flags.
        synchronized(this) {
            // Writing under the lock also matters because Java does not promise that other threads
            // see a write to a plain long as one whole value.
            mDirtyFlags = 0x0L;
        }
    }

    /**
     * Answers from mDirtyFlags alone, since the binding has no included layouts whose state would
     * also count.
     */
    @Override
    public boolean hasPendingBindings() {
        // Reads under the same lock that executeBindings() and invalidateAll write under, so a change made on
        // another thread is seen. Any nonzero value counts as pending, including the initial
        // all-ones value.
        synchronized(this) {
            if (mDirtyFlags != 0x0) {
                return true;
            }
        }
        // Reached only after executeBindings() has run since the last invalidateAll. A new
        // instance cannot get here before that, because both the field's starting value and the
        // constructor's invalidateAll leave it nonzero.
        return false;
    }

    /**
     * Accepts any variable id and stores nothing. With no variables in this binding, the value is
     * dropped and true is still returned.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets 0x1 rather than all ones. The lowest bit is the only one this class sets,
                // and any nonzero value already makes hasPendingBindings return true.
                mDirtyFlags = 0x1L;
        }
        // Called after the synchronized block ends, so this object's monitor is not held while the
        // library schedules the rebind that leads to executeBindings().
        requestRebind();
    }

    /**
     * Returns false for every field, because the superclass was told there are 0 observed local
     * fields, so no field change can require a rebind.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    //dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
