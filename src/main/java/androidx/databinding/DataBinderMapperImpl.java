/*
 * Picks a binding class by comparing the inflated layout's resource id with seven R.layout values
 * and builds it over the root view. Any other id gives null. The other three lookups answer
 * narrowly: there are no merge-root bindings, no tag maps to a layout, and only one variable id
 * has a name.
 */
package androidx.databinding;

import android.view.View;

import com.dramemex.tamilfm.R;
import com.dramemex.tamilfmradio.databinding.ChannelItemBinding;
import com.dramemex.tamilfmradio.databinding.FavoriteFragmentBinding;
import com.dramemex.tamilfmradio.databinding.MainActivityBinding;
import com.dramemex.tamilfmradio.databinding.MiniPlayerBinding;
import com.dramemex.tamilfmradio.databinding.PlayerControlsBinding;
import com.dramemex.tamilfmradio.databinding.PlayerFullBinding;
import com.dramemex.tamilfmradio.databinding.ToolbarBinding;

/**
 * The mapper the data-binding compiler would generate, which DataBindingUtil loads by name: it
 * maps each bound layout to its binding class.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // Each branch tests one distinct layout id, so the order of the checks does not change the
        // result.
        if (layoutId == R.layout.activity_main) {
            return new MainActivityBinding(component, view);
        } else if (layoutId == R.layout.layout_main) {
            return new MiniPlayerBinding(component, view);
        } else if (layoutId == R.layout.toolbar) {
            return new ToolbarBinding(component, view);
        } else if (layoutId == R.layout.item_channel) {
            return new ChannelItemBinding(component, view);
        } else if (layoutId == R.layout.activity_player) {
            return new PlayerControlsBinding(component, view);
        } else if (layoutId == R.layout.layout_player) {
            return new PlayerFullBinding(component, view);
        } else if (layoutId == R.layout.fragment_favorite) {
            return new FavoriteFragmentBinding(component, view);
        }
        // Null means the layout id is not one of the seven above.
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // No bound layout has a merge root.
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // Zero is never a valid resource id, so every tag is answered as unknown.
        return 0;
    }

    @Override
    public String convertBrIdToString(int id) {
        // Only id 1 has a name: "channel", the variable that ChannelAdapter sets through
        // setChannel on each row. Any other id gives null.
        return id == 1 ? "channel" : null;
    }
}
