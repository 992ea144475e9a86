/*
 * Static helpers that take an activity or fragment as the receiver. One installs a toolbar as the
 * support action bar and passes that bar to a callback. Two commit fragment transactions, one
 * adding a tagged fragment and one replacing a container's content. Two obtain view models through
 * the app-wide ViewModelFactory. The activity version scopes the model to the activity, the
 * fragment version scopes it to the fragment itself, and both take the factory from the host
 * Application. Three int constants are kept here as result codes.
 */
package org.talrolio.nicto.nation;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import android.app.Application;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import org.talrolio.nicto.ViewModelFactory;

public final class ActivityUtilsKt {
    public static final void setupActionBar(AppCompatActivity $this$setupActionBar, int toolbarId, Function1<? super ActionBar, Unit> action) {
        Intrinsics.checkParameterIsNotNull($this$setupActionBar, "$this$setupActionBar");
        Intrinsics.checkParameterIsNotNull(action, "action");
        // The view with this id must be a Toolbar or the cast fails. If the id is not found, null
        // is passed to setSupportActionBar.
        $this$setupActionBar.setSupportActionBar((Toolbar) $this$setupActionBar.findViewById(toolbarId));
        ActionBar supportActionBar = $this$setupActionBar.getSupportActionBar();
        // The callback runs only when an action bar exists; otherwise configuration is skipped
        // without any error.
        if (supportActionBar != null) {
            action.invoke(supportActionBar);
        }

    }

    public static final void addFragmentToActivity(AppCompatActivity $this$addFragmentToActivity, Fragment fragment, String tag) {
        Intrinsics.checkParameterIsNotNull($this$addFragmentToActivity, "$this$addFragmentToActivity");
        Intrinsics.checkParameterIsNotNull(fragment, "fragment");
        Intrinsics.checkParameterIsNotNull(tag, "tag");
        FragmentManager fragmentManager = $this$addFragmentToActivity.getSupportFragmentManager();
        Intrinsics.checkExpressionValueIsNotNull(fragmentManager, "supportFragmentManager");
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // The fragment is added with a tag but no container, so it gets no place in the layout and
        // can later be found by its tag.
        transaction.add(fragment, tag);
        // The transaction is scheduled rather than run at once. It is allowed even after the
        // activity's state is saved, but then the change can be lost if the activity is later
        // restored.
        transaction.commitAllowingStateLoss();
    }

    /**
     * Distinct result codes 2, 3 and 4, so a receiver can tell the three outcomes apart.
     */
    public static final int ADD_EDIT_RESULT_OK = 2;
    public static final int DELETE_RESULT_OK = 3;
    public static final int EDIT_RESULT_OK = 4;

    public static final void replaceFragmentInActivity(AppCompatActivity $this$replaceFragmentInActivity, Fragment fragment, int frameId) {
        Intrinsics.checkParameterIsNotNull($this$replaceFragmentInActivity, "$this$replaceFragmentInActivity");
        Intrinsics.checkParameterIsNotNull(fragment, "fragment");
        FragmentManager fragmentManager = $this$replaceFragmentInActivity.getSupportFragmentManager();
        Intrinsics.checkExpressionValueIsNotNull(fragmentManager, "supportFragmentManager");
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Removes whatever fragments sit in the frameId container, then adds this one there.
        transaction.replace(frameId, fragment);
        transaction.commitAllowingStateLoss();
    }

    public static final <T extends ViewModel> T obtainViewModel(AppCompatActivity $this$obtainViewModel, Class<T> viewModelClass) {
        Intrinsics.checkParameterIsNotNull($this$obtainViewModel, "$this$obtainViewModel");
        Intrinsics.checkParameterIsNotNull(viewModelClass, "viewModelClass");
        FragmentActivity activity = (FragmentActivity) $this$obtainViewModel;
        ViewModelFactory.Companion companion = ViewModelFactory.Companion;
        Application application = $this$obtainViewModel.getApplication();
        Intrinsics.checkExpressionValueIsNotNull(application, "application");
        // The factory is obtained from the Application, not the activity, so both helpers use the
        // same app-wide source.
        ViewModelFactory factory = companion.getInstance(application);
        // Keyed to the activity, so repeated calls, and fragments that ask using this activity,
        // receive the same instance until the activity finishes.
        ViewModel viewModel = ViewModelProviders.of(activity, (ViewModelProvider.Factory) factory).get(viewModelClass);
        Intrinsics.checkExpressionValueIsNotNull(viewModel, "ViewModelProviders.of(th…ion)).get(viewModelClass)");
        return (T) viewModel;
    }

    public static final <T extends ViewModel> T obtainViewModel(Fragment $this$obtainViewModel, Class<T> viewModelClass) {
        Intrinsics.checkParameterIsNotNull($this$obtainViewModel, "$this$obtainViewModel");
        Intrinsics.checkParameterIsNotNull(viewModelClass, "viewModelClass");
        ViewModelFactory.Companion companion = ViewModelFactory.Companion;
        FragmentActivity activity = $this$obtainViewModel.getActivity();
        // A fragment that is not attached to an activity throws NullPointerException here, so call
        // this only while it is attached.
        if (activity == null) {
            Intrinsics.throwNpe();
        }

        Intrinsics.checkExpressionValueIsNotNull(activity, "activity!!");
        Application application = activity.getApplication();
        Intrinsics.checkExpressionValueIsNotNull(application, "activity!!.application");
        ViewModelFactory factory = companion.getInstance(application);
        // Keyed to the fragment itself, so sibling fragments each get their own instance and do
        // not share the activity's.
        ViewModel viewModel = ViewModelProviders.of($this$obtainViewModel, (ViewModelProvider.Factory) factory).get(viewModelClass);
        Intrinsics.checkExpressionValueIsNotNull(viewModel, "ViewModelProviders.of(th…\n      viewModelClass\n  )");
        return (T) viewModel;
    }
}
