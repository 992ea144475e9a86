/*
 * Holds the views of the rank layout: male and female tab checkboxes, a pull-to-refresh list for
 * each, a contact icon and two header borders. It also holds a RankViewModel and the RankFragment
 * it works with. The static inflate and bind methods create or attach a binding for
 * R.layout.fragment_rank. The setters are abstract, so a subclass stores the values and schedules
 * rebinds, while the getters here only return the protected fields.
 */
package org.talrolio.nicto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import org.talrolio.nicto.R;
import org.talrolio.nicto.ui.rank.RankFragment;
import org.talrolio.nicto.ui.rank.RankViewModel;
import org.talrolio.nicto.ui.widget.ScrollChildSwipeRefreshLayout;

public abstract class FragmentRankBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox btnTabFemale;

  @NonNull
  public final CheckBox btnTabMale;

  /**
   * Every view field is final and non-null, and is assigned once by the constructor from the
   * inflated layout.
   */
  @NonNull
  public final ImageView ivContact;

  @NonNull
  public final RecyclerView rvFemale;

  @NonNull
  public final RecyclerView rvMale;

  /**
   * swipeFemale is a plain SwipeRefreshLayout, while swipeMale uses ScrollChildSwipeRefreshLayout.
   * The two lists are not interchangeable in the layout.
   */
  @NonNull
  public final SwipeRefreshLayout swipeFemale;

  @NonNull
  public final ScrollChildSwipeRefreshLayout swipeMale;

  @NonNull
  public final View vHeaderBorder1;

  @NonNull
  public final View vHeaderBorder2;

  /**
   * Unlike the profile binding, these fields have no m prefix. Subclasses assign them, and the
   * getters below only read them, returning null until set.
   */
  protected RankViewModel viewModel;

  protected RankFragment mainView;

  /**
   * _localFieldCount is passed on to ViewDataBinding to size its table of observed objects. The
   * views are stored in the same order as the parameters.
   */
  protected FragmentRankBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox btnTabFemale, CheckBox btnTabMale, ImageView ivContact, RecyclerView rvFemale,
      RecyclerView rvMale, SwipeRefreshLayout swipeFemale,
      ScrollChildSwipeRefreshLayout swipeMale, View vHeaderBorder1, View vHeaderBorder2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnTabFemale = btnTabFemale;
    this.btnTabMale = btnTabMale;
    this.ivContact = ivContact;
    this.rvFemale = rvFemale;
    this.rvMale = rvMale;
    this.swipeFemale = swipeFemale;
    this.swipeMale = swipeMale;
    this.vHeaderBorder1 = vHeaderBorder1;
    this.vHeaderBorder2 = vHeaderBorder2;
  }

  /**
   * Implementations must store the value in viewModel and mark the bindings that depend on it for
   * rebinding.
   */
  public abstract void setViewModel(@Nullable RankViewModel viewModel);

  @Nullable
  public RankViewModel getViewModel() {
    return viewModel;
  }

  public abstract void setMainView(@Nullable RankFragment mainView);

  @Nullable
  public RankFragment getMainView() {
    return mainView;
  }

  @NonNull
  public static FragmentRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component and forwards to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentRankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.fragment_rank and adds it to root only when attachToRoot is true.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_rank, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null parent and false for attachToRoot, so the view is inflated without a parent and
    // is not attached.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_rank, null, false, component);
  }

  public static FragmentRankBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentRankBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from R.layout.fragment_rank.
    return (FragmentRankBinding)bind(component, view, R.layout.fragment_rank);
  }
}
