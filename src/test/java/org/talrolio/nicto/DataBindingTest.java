/*
 * Checks that every layout known to the data binding mapper can be inflated through
 * DataBindingUtil, that a variable set on a binding reaches its view and keeps following later
 * changes, and that bind() finds views and rejects a root tagged for another layout. All three
 * tests share one inflater themed with AppTheme; the first reads the mapper's private layout table
 * by reflection, the others work on the item_user_rank layout and its ItemUserRankBinding.
 */
package org.talrolio.nicto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import android.util.SparseIntArray;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.talrolio.nicto.databinding.ItemUserRankBinding;
import org.talrolio.nicto.model.User;

/** Every screen inflates through the data binding mapper, and bound variables reach their views. */
@RunWith(RobolectricTestRunner.class)
public class DataBindingTest {
    /**
     * The application context is wrapped in AppTheme so that layouts resolving theme attributes
     * can be inflated outside an activity.
     */
    private final LayoutInflater inflater = LayoutInflater.from(
            new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));

    @Test
    public void everyMappedLayoutInflates() throws Exception {
        // layoutCodes is a private static field of the mapper, so it is read by reflection with a
        // null receiver; its keys are the layout resource ids the mapper can bind.
        Field codes = GeneratedDataBinderMapper.class.getDeclaredField("layoutCodes");
        codes.setAccessible(true);
        SparseIntArray layouts = (SparseIntArray) codes.get(null);
        // The count is pinned, so adding or removing a bound layout makes this test fail until the
        // number is updated.
        assertEquals(55, layouts.size());
        for (int i = 0; i < layouts.size(); i++) {
            // Inflated with no parent and not attached, so each layout is checked on its own,
            // whatever container it is used in.
            ViewDataBinding binding = DataBindingUtil.inflate(inflater, layouts.keyAt(i), null, false);
            // The layout's resource name is the failure message, so a null binding names the
            // layout that failed.
            assertNotNull(RuntimeEnvironment.getApplication().getResources().getResourceName(layouts.keyAt(i)), binding);
        }
    }

    @Test
    public void boundVariableShowsAndFollowsItsChangesOnceOnScreen() {
        ItemUserRankBinding binding = DataBindingUtil.inflate(inflater, R.layout.item_user_rank, null, false);
        User user = new User();
        user.setUid(0);
        user.setNickname("Alice");
        binding.setUserinfo(user);
        // Bindings are applied later on the main thread; executePendingBindings applies them now,
        // so the text can be read straight after setUserinfo.
        binding.executePendingBindings();
        assertEquals("Alice", binding.tvName.getText().toString());

        // Only the field on User changes and the binding is not set again, so the second text
        // shows that the binding follows changes to the bound object.
        user.setNickname("Bob");
        binding.executePendingBindings();
        assertEquals("Bob", binding.tvName.getText().toString());
    }

    @Test
    public void viewsAreFoundByTagAndIdAndTheRootTagIsChecked() {
        View root = inflater.inflate(R.layout.item_user_rank, null, false);
        View byId = root.findViewById(R.id.ivMeTag);
        // The root is inflated with the plain inflater and bound afterwards; assertSame shows
        // bind() hands back the very views found by id, not new ones.
        ItemUserRankBinding binding = ItemUserRankBinding.bind(root);
        assertSame(byId, binding.ivMeTag);
        assertSame(root, binding.getRoot());
        assertNotNull(binding.tvName);

        View other = inflater.inflate(R.layout.item_user_rank, null, false);
        // A root tagged for another layout no longer matches this binding's layout, and bind()
        // must refuse it with IllegalArgumentException.
        other.setTag("layout/item_talk_0");
        assertThrows(IllegalArgumentException.class, () -> ItemUserRankBinding.bind(other));
    }
}
