/*
 * Maps bound layouts to their binding classes in both directions: getLayoutId turns a root view's
 * tag into a layout id, and getDataBinder turns a layout id and its inflated root into a new
 * binding object. The two parallel arrays serve only the tag lookup, while getDataBinder picks the
 * class by comparing the id directly. Adding a layout therefore means a tag and an id at the same
 * index in both arrays plus a branch in getDataBinder.
 */
package androidx.databinding;

import android.view.View;

import com.gartavia.blacksheepvalue.R;
import com.gartavia.blacksheepvalue.databinding.ActivityOrderDetailsBindingImpl;
import com.gartavia.blacksheepvalue.databinding.ActivityPaymentTransparentBindingImpl;
import com.gartavia.blacksheepvalue.databinding.ActivityPhoneNumberBindingImpl;
import com.gartavia.blacksheepvalue.databinding.FragmentSearchBindingImpl;
import com.gartavia.blacksheepvalue.databinding.FragmentViewAllBindingImpl;
import com.gartavia.blacksheepvalue.databinding.LayoutMenuTabBindingImpl;
import com.gartavia.blacksheepvalue.databinding.LayoutPaymentWebviewBindingImpl;

/**
 * The layout-to-binding table that DataBindingUtil looks up (the data-binding compiler, which
 * would generate it, is not part of this build). Each bound layout's root carries the tag
 * "layout/<name>_0", as that compiler would add.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Parallel to TAGS: the entry at index i is the layout whose root carries TAGS[i], so both
     * arrays must keep the same length and order.
     */
    private static final int[] LAYOUTS = {R.layout.activity_order_details, R.layout.activity_payment_transparent,
            R.layout.activity_phone_number, R.layout.fragment_search, R.layout.fragment_view_all,
            R.layout.layout_menu_tab, R.layout.layout_payment_webview};
    /**
     * Matched by exact string equality; e.g. the tag "layout/fragment_search_0" sits at index 3,
     * so getLayoutId returns LAYOUTS[3], R.layout.fragment_search.
     */
    private static final String[] TAGS = {"layout/activity_order_details_0", "layout/activity_payment_transparent_0",
            "layout/activity_phone_number_0", "layout/fragment_search_0", "layout/fragment_view_all_0",
            "layout/layout_menu_tab_0", "layout/layout_payment_webview_0"};

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // Each branch builds the binding for exactly one layout from the component and the already
        // inflated root view.
        if (layoutId == R.layout.activity_order_details) {
            return new ActivityOrderDetailsBindingImpl(component, view);
        } else if (layoutId == R.layout.activity_payment_transparent) {
            return new ActivityPaymentTransparentBindingImpl(component, view);
        } else if (layoutId == R.layout.activity_phone_number) {
            return new ActivityPhoneNumberBindingImpl(component, view);
        } else if (layoutId == R.layout.fragment_search) {
            return new FragmentSearchBindingImpl(component, view);
        } else if (layoutId == R.layout.fragment_view_all) {
            return new FragmentViewAllBindingImpl(component, view);
        } else if (layoutId == R.layout.layout_menu_tab) {
            return new LayoutMenuTabBindingImpl(component, view);
        } else if (layoutId == R.layout.layout_payment_webview) {
            return new LayoutPaymentWebviewBindingImpl(component, view);
        }
        // A layout id not in the list gets no binding, which tells the caller this mapper does not
        // know that layout.
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // Only single-root layouts are handled: a null array, or one with zero or several roots,
        // gives null, and a single root goes through the one-view overload.
        return views == null || views.length != 1 ? null : getDataBinder(component, views[0], layoutId);
    }

    @Override
    public int getLayoutId(String tag) {
        // Linear scan over the seven tags; equals is called on the table entry, so a null tag
        // matches nothing rather than throwing.
        for (int i = 0; i < TAGS.length; i++) {
            if (TAGS[i].equals(tag)) {
                return LAYOUTS[i];
            }
        }
        // Zero signals that the tag matched no known layout.
        return 0;
    }

    @Override
    public String convertBrIdToString(int id) {
        // Only id 0 has a name, "_all"; every other id gives null.
        return id == 0 ? "_all" : null;
    }
}
