/*
 * Builds the rank tab. onCreateView obtains the view model, registers it as a lifecycle observer,
 * hooks up its string toasts, and builds two identical lists through setupList, one per sex. Every
 * load goes through loadList, whether on first show, on a pull or near the list's end. loadList
 * hands the view model the sex, whether to restart, and two callbacks that update that list's
 * adapter and spinner. showTab switches which list is visible, and row taps are passed up to the
 * host activity's view model.
 */
package org.talrolio.nicto.ui.rank;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import org.talrolio.nicto.databinding.FragmentRankBinding;
import org.talrolio.nicto.model.User;
import org.talrolio.nicto.nation.ActivityUtilsKt;
import org.talrolio.nicto.nation.UiMessagesKt;
import org.talrolio.nicto.ui.contact.ContactsActivity;
import org.talrolio.nicto.ui.home.MainActivity;
import org.talrolio.nicto.ui.widget.LoadMoreAdapter;

/**
 * Rank tab: the male (sex 0) and female (sex 1) top lists, one shown at a time. Each list loads its
 * first page when its tab is first shown, the next page near its end, and again on a pull.
 */
public final class RankFragment extends Fragment implements RankUserRecyclerViewAdapter.OnItemClickListener {
   private FragmentRankBinding dataBinding;
   private RankViewModel viewModel;
   private RankUserRecyclerViewAdapter maleAdapter;
   private RankUserRecyclerViewAdapter femaleAdapter;

   public final RankViewModel obtainViewModel() {
      return ActivityUtilsKt.obtainViewModel(this, RankViewModel.class);
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      Intrinsics.checkParameterIsNotNull(inflater, "inflater");
      FragmentRankBinding binding = FragmentRankBinding.inflate(inflater, container, false);
      RankViewModel viewModel = obtainViewModel();
      // Registered so the view model receives this fragment's lifecycle events.
      getLifecycle().addObserver(viewModel);
      UiMessagesKt.setupStrToast(this, this, viewModel.getToastStrMessage(), Toast.LENGTH_SHORT);
      // The field must be set before setupList runs, because each adapter is built with
      // this.viewModel; assigning it later would give both adapters a null view model.
      this.viewModel = viewModel;
      this.dataBinding = binding;

      // The adapters are set before the view model, so the first bind of the lists fills them.
      this.maleAdapter = setupList(binding.rvMale, binding.swipeMale, 0);
      this.femaleAdapter = setupList(binding.rvFemale, binding.swipeFemale, 1);
      binding.swipeMale.setScrollUpChild(binding.rvMale);
      binding.setMainView(this);
      binding.setViewModel(viewModel);

      // Shows the male tab first, which also loads that list if the view model's male list is
      // still empty.
      onMaleTab();
      return binding.getRoot();
   }

   private RankUserRecyclerViewAdapter setupList(RecyclerView recyclerView, final SwipeRefreshLayout swipe, final int sex) {
      // Each list gets its own adapter, plus load-more and refresh listeners that capture that
      // list's sex, adapter and spinner, so the two lists page independently of each other.
      final RankUserRecyclerViewAdapter adapter = new RankUserRecyclerViewAdapter(this.viewModel, this);
      recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
      recyclerView.setAdapter(adapter);
      adapter.addOnScrollListener(recyclerView);
      adapter.setOnLoadMoreListener(new LoadMoreAdapter.OnLoadMoreListener() {
         @Override
         public void onLoadMore() {
            loadList(sex, false, adapter, swipe);
         }
      });
      swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
         @Override
         public void onRefresh() {
            loadList(sex, true, adapter, swipe);
         }
      });
      return adapter;
   }

   private void loadList(int sex, boolean refresh, final RankUserRecyclerViewAdapter adapter, final SwipeRefreshLayout swipe) {
      if (refresh) {
         // A restart clears the end flag, so a list that earlier reached its end can page again
         // after a pull.
         adapter.setLoadingEnd(false);
      }
      // The view model takes Kotlin function types, so each Java lambda must return Unit.INSTANCE.
      // The first callback re-arms load-more and stops this list's spinner; the second calls the
      // no-argument setLoadingEnd.
      this.viewModel.loadTopRateUserList(sex, refresh, () -> {
         adapter.setLoaded();
         swipe.setRefreshing(false);
         return Unit.INSTANCE;
      }, () -> {
         adapter.setLoadingEnd();
         return Unit.INSTANCE;
      });
   }

   public final void onMaleTab() {
      showTab(0);
   }

   public final void onFemaleTab() {
      showTab(1);
   }

   private void showTab(int sex) {
      FragmentRankBinding binding = this.dataBinding;
      binding.btnTabMale.setChecked(sex == 0);
      binding.btnTabFemale.setChecked(sex != 0);
      binding.swipeMale.setVisibility(sex == 0 ? View.VISIBLE : View.GONE);
      binding.swipeFemale.setVisibility(sex == 0 ? View.GONE : View.VISIBLE);
      // A list is loaded the first time its tab is shown; later it keeps what it has.
      if (sex == 0 && this.viewModel.getMaleUserList().isEmpty()) {
         loadList(0, true, this.maleAdapter, binding.swipeMale);
      } else if (sex != 0 && this.viewModel.getFemaleUserList().isEmpty()) {
         loadList(1, true, this.femaleAdapter, binding.swipeFemale);
      }
   }

   public final void onContactClick() {
      startActivity(new Intent(getContext(), ContactsActivity.class));
   }

   /**
    * The host's onShowUserDetailEvent opens the user's profile (MainActivity.showUserDetail).
    */
   @Override
   public void onItemClick(int position, User user) {
      // The position is not used. The user is posted as the value of the host's event, so the host
      // activity must be a MainActivity for the cast below to hold.
      Intrinsics.checkParameterIsNotNull(user, "user");
      ((MainActivity) requireActivity()).obtainViewModel().getOnShowUserDetailEvent().setValue(user);
   }
}
