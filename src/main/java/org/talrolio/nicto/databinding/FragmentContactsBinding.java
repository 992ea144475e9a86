/*
 * Declares the typed view holder for the fragment_contacts layout: two tab CheckBoxes, two
 * RecyclerViews, two TextViews and two border Views. It also carries two layout variables, a
 * ContactFragment and a ContactsViewModel. Their setters are abstract so the subclass decides what
 * a change triggers, and the getters return the stored fields. Static inflate and bind methods
 * resolve instances through ViewDataBinding with R.layout.fragment_contacts.
 */
package org.talrolio.nicto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import org.talrolio.nicto.R;
import org.talrolio.nicto.ui.contact.ContactFragment;
import org.talrolio.nicto.ui.contact.ContactsViewModel;

public abstract class FragmentContactsBinding extends ViewDataBinding {
  public final CheckBox btnTabFriend;

  public final CheckBox btnTabRecent;

  public final RecyclerView rvFriend;

  public final RecyclerView rvRecent;

  public final TextView tvNoFollowing;

  public final TextView tvNoRecent;

  public final View vHeaderBorder1;

  public final View vHeaderBorder2;

  /**
   * Null until setMainView runs. The implementation reads it again on each tab click.
   */
  protected ContactFragment mMainView;

  /**
   * Null until setViewModel runs.
   */
  protected ContactsViewModel mViewModel;

  protected FragmentContactsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox btnTabFriend, CheckBox btnTabRecent, RecyclerView rvFriend, RecyclerView rvRecent,
      TextView tvNoFollowing, TextView tvNoRecent, View vHeaderBorder1, View vHeaderBorder2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnTabFriend = btnTabFriend;
    this.btnTabRecent = btnTabRecent;
    this.rvFriend = rvFriend;
    this.rvRecent = rvRecent;
    this.tvNoFollowing = tvNoFollowing;
    this.tvNoRecent = tvNoRecent;
    this.vHeaderBorder1 = vHeaderBorder1;
    this.vHeaderBorder2 = vHeaderBorder2;
  }

  /**
   * The implementation stores the fragment, sets dirty bit 0x1, notifies property 44 and requests
   * a rebind.
   */
  public abstract void setMainView(ContactFragment mainView);

  public ContactFragment getMainView() {
    return mMainView;
  }

  /**
   * The implementation only stores the value.
   */
  public abstract void setViewModel(ContactsViewModel viewModel);

  public ContactsViewModel getViewModel() {
    return mViewModel;
  }

  public static FragmentContactsBinding inflate(LayoutInflater inflater) {
    // Default component, no parent, not attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentContactsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument overload, but with the default DataBindingComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentContactsBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object bindingComponent) {
    return (FragmentContactsBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_contacts, root, attachToRoot, bindingComponent);
  }

  @Deprecated
  public static FragmentContactsBinding inflate(LayoutInflater inflater,
      Object bindingComponent) {
    return (FragmentContactsBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_contacts, null, false, bindingComponent);
  }

  public static FragmentContactsBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentContactsBinding bind(View view, Object bindingComponent) {
    // Resolves the binding for fragment_contacts and casts it to this type.
    return (FragmentContactsBinding)bind(bindingComponent, view, R.layout.fragment_contacts);
  }
}
