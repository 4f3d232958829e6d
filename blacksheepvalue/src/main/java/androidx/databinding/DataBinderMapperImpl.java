package androidx.databinding;

import android.view.View;

import com.gartavia.blacksheepvalue.R;
import com.gartavia.blacksheepvalue.databinding.ActivityPhoneNumberBindingImpl;
import com.gartavia.blacksheepvalue.databinding.FragmentSearchBindingImpl;
import com.gartavia.blacksheepvalue.databinding.FragmentViewAllBindingImpl;

/**
 * The layout-to-binding table that DataBindingUtil looks up (the data-binding compiler, which
 * would generate it, is not part of this build). Each bound layout's root carries the tag
 * "layout/<name>_0", as that compiler would add.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        if (layoutId == R.layout.activity_phone_number) {
            return new ActivityPhoneNumberBindingImpl(component, view);
        } else if (layoutId == R.layout.fragment_search) {
            return new FragmentSearchBindingImpl(component, view);
        } else if (layoutId == R.layout.fragment_view_all) {
            return new FragmentViewAllBindingImpl(component, view);
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return views == null || views.length != 1 ? null : getDataBinder(component, views[0], layoutId);
    }

    @Override
    public int getLayoutId(String tag) {
        if ("layout/activity_phone_number_0".equals(tag)) {
            return R.layout.activity_phone_number;
        } else if ("layout/fragment_search_0".equals(tag)) {
            return R.layout.fragment_search;
        } else if ("layout/fragment_view_all_0".equals(tag)) {
            return R.layout.fragment_view_all;
        }
        return 0;
    }

    @Override
    public String convertBrIdToString(int id) {
        return id == 0 ? "_all" : null;
    }
}
