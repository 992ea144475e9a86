/*
 * Shows the user's block list in a vertical RecyclerView, with an empty-state panel when there is
 * nobody to show. onCreate binds the layout and sets up the toolbar. It then obtains the view
 * model, registers it on the activity lifecycle and observes its block list LiveData, and each
 * emission refreshes the adapter and toggles the empty-state view. Taps on a row go through
 * ItemClickHandler, which opens that user's detail screen.
 */
package org.talrolio.nicto.ui.profile;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.HashMap;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

import org.talrolio.nicto.R;
import org.talrolio.nicto.nation.ActivityUtilsKt;
import org.talrolio.nicto.nation.UiMessagesKt;
import org.talrolio.nicto.databinding.BlackFriendListBinding;
import org.talrolio.nicto.model.User;

public final class BlackFriendListActivity extends AppCompatActivity {

  private BlackFriendListAdapter blackFriendListAdapter;
  private BlackFriendListViewModel viewModel;
  private HashMap viewCache;
  /**
   * Inflating through DataBindingUtil.setContentView also installs the layout as the window
   * content, so the first getValue must come after super.onCreate.
   */
  private final Lazy dataBindingLazy = LazyKt.lazy(new Function0<BlackFriendListBinding>() {
    @Override
    public BlackFriendListBinding invoke() {
      return DataBindingUtil.setContentView(BlackFriendListActivity.this, R.layout.activity_black_friend);
    }
  });
  private final Lazy layoutManagerLazy = LazyKt.lazy(new Function0<LinearLayoutManager>() {
    @Override
    public LinearLayoutManager invoke() {
      return new LinearLayoutManager(BlackFriendListActivity.this, LinearLayoutManager.VERTICAL, false);
    }
  });

  /**
   * The first call triggers the lazy inflation above; later calls return the same binding.
   */
  private BlackFriendListBinding getDataBinding() {
    return (BlackFriendListBinding) dataBindingLazy.getValue();
  }

  private LinearLayoutManager getLayoutManager() {
    return (LinearLayoutManager) layoutManagerLazy.getValue();
  }

  /**
   * Turns on the toolbar's up arrow, and onSupportNavigateUp turns a tap on it into a back press.
   */
  private void setupActionBar() {
    setSupportActionBar(getDataBinding().mainToolbar);
    ActionBar supportActionBar = getSupportActionBar();
    if (supportActionBar != null) {
      supportActionBar.setDisplayHomeAsUpEnabled(true);
    }
    ActionBar supportActionBar2 = getSupportActionBar();
    if (supportActionBar2 != null) {
      supportActionBar2.setDisplayShowHomeEnabled(true);
    }
  }

  private void setupRecyclerView() {
    getDataBinding().rvUserList.setLayoutManager(getLayoutManager());

    // The view model has to exist before the adapter and click handler, since both are handed this
    // instance; adding it as a lifecycle observer lets it receive this activity's lifecycle
    // events.
    BlackFriendListViewModel model = obtainViewModel();
    getLifecycle().addObserver(model);

    UiMessagesKt.setupToast(this, this, model.getToastMessage(), 0);
    UiMessagesKt.setupStrToast(this, this, model.getToastStrMessage(), 0);

    blackFriendListAdapter = new BlackFriendListAdapter(model, new ItemClickHandler(model, this));
    getDataBinding().rvUserList.setAdapter(blackFriendListAdapter);

    // A non-null list replaces the adapter rows in full and redraws them all; a null list keeps
    // the old rows but, like an empty one, makes clNoUser visible and plays its animation.
    model.getBlockLiveData().observe(this, new Observer<List<? extends User>>() {
      @Override
      public void onChanged(List<? extends User> list) {
        if (list != null && blackFriendListAdapter != null) {
          blackFriendListAdapter.clear();
          blackFriendListAdapter.addAll(list);
          blackFriendListAdapter.notifyDataSetChanged();
        }

        if (list != null && !list.isEmpty()) {
          getDataBinding().clNoUser.setVisibility(View.GONE);
        } else {
          getDataBinding().clNoUser.setVisibility(View.VISIBLE);
          getDataBinding().laNoUser.playAnimation();
        }
      }
    });
    viewModel = model;
  }

  public void _$_clearFindViewByIdCache() {
    HashMap hashMap = this.viewCache;
    if (hashMap != null) {
      hashMap.clear();
    }
  }

  /**
   * Memoizes findViewById per id. A miss stores the lookup result, but a stored null reads back as
   * null, so an id with no view is searched again on every call.
   */
  public View _$_findCachedViewById(int i) {
    if (this.viewCache == null) {
      this.viewCache = new HashMap();
    }
    View view = (View) this.viewCache.get(Integer.valueOf(i));
    if (view == null) {
      view = findViewById(i);
      this.viewCache.put(Integer.valueOf(i), view);
    }
    return view;
  }

  public final BlackFriendListViewModel obtainViewModel() {
    return ActivityUtilsKt.obtainViewModel(this, BlackFriendListViewModel.class);
  }

  public final void onCloseView() {
    finish();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // This first getDataBinding call inflates the layout, so it has to come before setupActionBar
    // and setupRecyclerView, which read views from the binding.
    getDataBinding().setMainView(this);
    setupActionBar();
    setupRecyclerView();
  }

  @Override
  public boolean onSupportNavigateUp() {
    onBackPressed();
    return true;
  }
}
