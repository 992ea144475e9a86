/*
 * Shows the user's usage history in one RecyclerView with two tabs, cash and points; the tab
 * CheckBox states record which tab is active. onCreate creates the layout through the lazy binding
 * and sets up the toolbar. setupView then wires the adapter, toasts and LiveData observers to a
 * UseHistoryViewModel and opens the point tab. Each tab switch asks the view model for a fresh
 * first page, and onLoadMore fetches the next page of whichever tab is checked. New data reaches
 * the screen only through the listData observer, which copies it into mList, the list the adapter
 * was built with, and redraws.
 */
package org.talrolio.nicto.ui.profile;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;

import org.talrolio.nicto.R;
import org.talrolio.nicto.databinding.UseHistoryBinding;
import org.talrolio.nicto.model.UseHistory;
import org.talrolio.nicto.nation.ActivityUtilsKt;
import org.talrolio.nicto.nation.UiMessagesKt;
import org.talrolio.nicto.ui.profile.photo.UseHistoryAdapter;
import org.talrolio.nicto.ui.widget.LoadMoreAdapter;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 이용내역 Activity
 *
 * @property layoutManager [LinearLayoutManager]
 * @property viewModel [UseHistoryViewModel]
 * @property historyAdapter [UseHistoryAdapter]
 */
public final class UseHistoryActivity extends AppCompatActivity {
    /**
     * Lazily created map used by _$_findCachedViewById.
     */
    private HashMap _$_findViewCache;

    private UseHistoryAdapter historyAdapter;
    private UseHistoryViewModel viewModel;
    /**
     * Created in setupView and passed to UseHistoryAdapter; the listData observer clears and
     * refills this same object rather than replacing it.
     */
    public ArrayList<UseHistory> mList;
    
    /**
     * The first access runs DataBindingUtil.setContentView, so the layout becomes the content view
     * the first time getBinding is called, which onCreate does before anything else.
     */
    private final Lazy bindingLazy = LazyKt.lazy(new BindingInitializer());
    private final UseHistoryBinding getBinding() {
        Lazy lazy = bindingLazy;
        KProperty kProperty = propertyDelegates[0];
        return (UseHistoryBinding) lazy.getValue();
    }

    private final LinearLayoutManager getLayoutManager() {
        Lazy lazy = layoutManagerLazy;
        KProperty kProperty = propertyDelegates[1];
        return (LinearLayoutManager) lazy.getValue();
    }

    /**
     * Installs the binding's toolbar as the action bar and turns on the up arrow; a tap on it
     * reaches onSupportNavigateUp.
     */
    private final void setupToolbar() {
        this.setSupportActionBar(getBinding().mainToolbar);
        ActionBar actionBar = this.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        actionBar = this.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowHomeEnabled(true);
        }
    }

    /**
     * Order matters here: mList must exist before the adapter is built, and both historyAdapter
     * and viewModel must be assigned before onPointTab, which throws if either is null.
     */
    private final void setupView() {
        this.mList = new ArrayList();
        RecyclerView rvHistoryList = this.getBinding().rvHistoryList;
        Intrinsics.checkExpressionValueIsNotNull(rvHistoryList, "dataBinding.rvHistoryList");
        rvHistoryList.setLayoutManager(this.getLayoutManager());
        UseHistoryViewModel model = this.obtainViewModel();
        this.getLifecycle().addObserver((LifecycleObserver) model);
        LifecycleOwner lifecycleOwner = this;
        // The two helpers connect the view model's message LiveData objects to toasts tied to this
        // activity's lifecycle.
        UiMessagesKt.setupToast(this, lifecycleOwner, model.getToastMessage(), 0);
        UiMessagesKt.setupStrToast(this, lifecycleOwner, model.getToastStrMessage(), 0);
        ArrayList<UseHistory> list = this.mList;
        if (list == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mList");
        }

        this.historyAdapter = new UseHistoryAdapter(list);
        rvHistoryList = this.getBinding().rvHistoryList;
        Intrinsics.checkExpressionValueIsNotNull(rvHistoryList, "dataBinding.rvHistoryList");
        rvHistoryList.setAdapter((RecyclerView.Adapter)this.historyAdapter);
        // Each emission carries the whole accumulated list, not just the new page. After setLoaded
        // on the adapter, mList is cleared and refilled from it, then the adapter is redrawn.
        model.getListData().observe(lifecycleOwner, new Observer<ArrayList<UseHistory>>() {
            @Override
            public void onChanged(@Nullable ArrayList<UseHistory> it) {
                UseHistoryActivity.this.historyAdapter.setLoaded();
                UseHistoryActivity.this.getMList().clear();
                UseHistoryActivity.this.getMList().addAll((Collection)it);
                UseHistoryActivity.this.historyAdapter.notifyDataSetChanged();
            }
        });
        // Forwards the view model's end-of-list flag to the adapter; the view model raises it when
        // a page comes back with fewer than 60 entries.
        model.getLoadingEndEvent().observe(lifecycleOwner, (Observer<Boolean>) new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean it) {
                UseHistoryActivity.this.historyAdapter.setLoadingEnd(it.booleanValue());
            }
        });
        this.viewModel = model;
        // The screen opens on the point tab, which requests its first page as a refresh.
        this.onPointTab();
        UseHistoryAdapter adapter = this.historyAdapter;
        rvHistoryList = this.getBinding().rvHistoryList;
        Intrinsics.checkExpressionValueIsNotNull(rvHistoryList, "dataBinding.rvHistoryList");
        // Lets the adapter watch this RecyclerView's scrolling; the listener set next is where it
        // asks for more entries.
        adapter.addOnScrollListener(rvHistoryList);
        this.historyAdapter.setOnLoadMoreListener((LoadMoreAdapter.OnLoadMoreListener)(new LoadMoreAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The point CheckBox's checked state decides which history the next page comes
                // from, so it has to match the tab that was last refreshed.
                CheckBox btnTabPoint = UseHistoryActivity.this.getBinding().btnTabPoint;
                Intrinsics.checkExpressionValueIsNotNull(btnTabPoint, "dataBinding.btnTabPoint");
                if (btnTabPoint.isChecked()) {
                    UseHistoryViewModel currentViewModel = UseHistoryActivity.this.viewModel;
                    if (currentViewModel == null) {
                        Intrinsics.throwNpe();
                    }

                    // As on the cash tab, the callback calls setLoaded() itself, so a failed
                    // page doesn't leave the list waiting for it.
                    Function0 callback = new Function0() {
                        @Override
                        public Object invoke() {
                            UseHistoryActivity.this.historyAdapter.setLoaded();
                            return Unit.INSTANCE;
                        }
                    };
                    // refresh is false, so the loaded entries stay and the request starts at their
                    // count.
                    currentViewModel.loadMyPointHistoryList(false, callback);

                } else {
                    UseHistoryViewModel currentViewModel = UseHistoryActivity.this.viewModel;
                    if (currentViewModel == null) {
                        Intrinsics.throwNpe();
                    }

                    // Same work as the point branch's callback, written through an invokeVoid
                    // helper.
                    Function0 callbackLambda = new Function0() {
                        @Override
                        public Object invoke() {
                            invokeVoid();
                            return Unit.INSTANCE;
                        }


                        public final void invokeVoid() {
                            UseHistoryActivity.this.historyAdapter.setLoaded();
                        }
                    };
                    currentViewModel.loadMyCashHistoryList(false, callbackLambda);

                }
            }
        }));
    }

    /**
     * Looks up a view once by id and keeps it in the map. A null result is stored too, but because
     * get then returns null, the next call searches again.
     */
    public View _$_findCachedViewById(int id) {
        if(this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }

        View view = (View)this._$_findViewCache.get(Integer.valueOf(id));
        if(view == null) {
            view = this.findViewById(id);
            this._$_findViewCache.put(Integer.valueOf(id), view);
        }

        return view;
    }

    /**
     * Empties the cache, so later lookups go back to findViewById.
     */
    public void _$_clearFindViewByIdCache() {
        HashMap cache = this._$_findViewCache;
        if (cache != null) {
            cache.clear();
        }
    }

    /**
     * Property metadata for the two lazy getters: index 0 for the binding and index 1 for the
     * layout manager.
     */
    private static final KProperty[] propertyDelegates = new KProperty[]{
            (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(UseHistoryActivity.class), "dataBinding",
                    "getDataBinding()Lorg/talrolio/nicto/databinding/ActivityUseHistoryBinding;")),
            (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(UseHistoryActivity.class), "layoutManager",
                    "getLayoutManager()Landroidx/recyclerview/widget/LinearLayoutManager;"))
    };
    
    
    /**
     * Throws if read before setupView has created the list.
     */
    public final ArrayList<UseHistory> getMList() {
        ArrayList<UseHistory> list = this.mList;
        if (list == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mList");
        }
        return list;
    }

    public final UseHistoryViewModel obtainViewModel() {
        return ActivityUtilsKt.obtainViewModel(this, UseHistoryViewModel.class);
    }
    
    /**
     * Switches to the cash tab. The adapter's end flag is reset so paging can resume, and the view
     * model starts a fresh first page. The CheckBoxes are then flipped so onLoadMore follows the
     * cash history.
     */
    public final void onCashTab() {
        UseHistoryAdapter adapter = this.historyAdapter;
        if (adapter == null) {
            Intrinsics.throwNpe();
        }

        adapter.setLoadingEnd(false);

        UseHistoryViewModel currentViewModel = this.viewModel;

        if (currentViewModel == null) {
            Intrinsics.throwNpe();
        }
        // refresh true empties listData and starts a new request generation, so a successful reply
        // still pending for the point tab is dropped by the view model.
        currentViewModel.loadMyCashHistoryList(true, new Function0 () {
            @Override
            public Object invoke() {
                invokeVoid();
                return Unit.INSTANCE;
            }

            // Runs once the request ends, on success or failure. The no-history text is made
            // VISIBLE (0) when the list's adapter has no items and GONE (8) otherwise; for
            // example, a cash history with zero entries shows it.
            public final void invokeVoid() {
                RecyclerView rvHistoryList = UseHistoryActivity.this.getBinding().rvHistoryList;
                Intrinsics.checkExpressionValueIsNotNull(rvHistoryList, "dataBinding.rvHistoryList");
                TextView tvNoHistory;
                // With no adapter attached, the check falls through to hiding the text.
                if(rvHistoryList.getAdapter() != null) {
                    rvHistoryList = UseHistoryActivity.this.getBinding().rvHistoryList;
                    Intrinsics.checkExpressionValueIsNotNull(rvHistoryList, "dataBinding.rvHistoryList");
                    RecyclerView.Adapter listAdapter = rvHistoryList.getAdapter();
                    if(listAdapter == null) {
                        Intrinsics.throwNpe();
                    }

                    Intrinsics.checkExpressionValueIsNotNull(listAdapter, "dataBinding.rvHistoryList.adapter!!");
                    if(listAdapter.getItemCount() == 0) {
                        tvNoHistory = UseHistoryActivity.this.getBinding().tvNoHistory;
                        Intrinsics.checkExpressionValueIsNotNull(tvNoHistory, "dataBinding.tvNoHistory");
                        tvNoHistory.setVisibility(0);
                        return;
                    }
                }

                tvNoHistory = UseHistoryActivity.this.getBinding().tvNoHistory;
                Intrinsics.checkExpressionValueIsNotNull(tvNoHistory, "dataBinding.tvNoHistory");
                tvNoHistory.setVisibility(8);
            }
        });
        // onLoadMore reads btnTabPoint to pick the history, so these states must follow every tab
        // change.
        CheckBox tabButton = this.getBinding().btnTabCash;
        Intrinsics.checkExpressionValueIsNotNull(tabButton, "dataBinding.btnTabCash");
        tabButton.setChecked(true);

        tabButton = this.getBinding().btnTabPoint;
        Intrinsics.checkExpressionValueIsNotNull(tabButton, "dataBinding.btnTabPoint");
        tabButton.setChecked(false);
    }

    // 화면 닫기
    public final void onCloseView() {
        this.finish();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reading the binding here also sets the content view; the layout receives this activity
        // as its mainView variable.
        this.getBinding().setMainView((UseHistoryActivity) this);
        this.setupToolbar();
        // setupView runs last because it needs the binding's views and ends by loading the point
        // tab.
        this.setupView();
    }

    /**
     * Same steps as onCashTab but for points. It also runs the empty-history check once right
     * after the tab change, using whatever item count the adapter has at that moment.
     */
    public final void onPointTab() {
        UseHistoryAdapter adapter = this.historyAdapter;
        if (adapter == null) {
            Intrinsics.throwNpe();
        }

        adapter.setLoadingEnd(false);

        UseHistoryViewModel currentViewModel = this.viewModel;

        if (currentViewModel == null) {
            Intrinsics.throwNpe();
        }

        // The callback applies the same empty-history check as the one in onCashTab.
        currentViewModel.loadMyPointHistoryList(true, new Function0() {
            @Override
            public Object invoke() {
                invokeVoid();
                return Unit.INSTANCE;
            }

            public final void invokeVoid() {
                RecyclerView rvHistoryList = UseHistoryActivity.this.getBinding().rvHistoryList;
                Intrinsics.checkExpressionValueIsNotNull(rvHistoryList, "dataBinding.rvHistoryList");
                TextView tvNoHistory;
                if(rvHistoryList.getAdapter() != null) {
                    rvHistoryList = UseHistoryActivity.this.getBinding().rvHistoryList;
                    Intrinsics.checkExpressionValueIsNotNull(rvHistoryList, "dataBinding.rvHistoryList");
                    RecyclerView.Adapter listAdapter = rvHistoryList.getAdapter();
                    if(listAdapter == null) {
                        Intrinsics.throwNpe();
                    }

                    Intrinsics.checkExpressionValueIsNotNull(listAdapter, "dataBinding.rvHistoryList.adapter!!");
                    if(listAdapter.getItemCount() == 0) {
                        tvNoHistory = UseHistoryActivity.this.getBinding().tvNoHistory;
                        Intrinsics.checkExpressionValueIsNotNull(tvNoHistory, "dataBinding.tvNoHistory");
                        tvNoHistory.setVisibility(0);
                        return;
                    }
                }

                tvNoHistory = UseHistoryActivity.this.getBinding().tvNoHistory;
                Intrinsics.checkExpressionValueIsNotNull(tvNoHistory, "dataBinding.tvNoHistory");
                tvNoHistory.setVisibility(8);
            }
        });

        CheckBox tabButton = this.getBinding().btnTabCash;
        Intrinsics.checkExpressionValueIsNotNull(tabButton, "dataBinding.btnTabCash");
        tabButton.setChecked(false);

        tabButton = this.getBinding().btnTabPoint;
        Intrinsics.checkExpressionValueIsNotNull(tabButton, "dataBinding.btnTabPoint");
        tabButton.setChecked(true);

        // This check does not wait for the request; on first opening it runs before any reply has
        // arrived.
        RecyclerView rvHistoryList = this.getBinding().rvHistoryList;
        Intrinsics.checkExpressionValueIsNotNull(rvHistoryList, "dataBinding.rvHistoryList");
        TextView tvNoHistory;
        if(rvHistoryList.getAdapter() != null) {
            rvHistoryList = this.getBinding().rvHistoryList;
            Intrinsics.checkExpressionValueIsNotNull(rvHistoryList, "dataBinding.rvHistoryList");
            RecyclerView.Adapter listAdapter = rvHistoryList.getAdapter();
            if(listAdapter == null) {
                Intrinsics.throwNpe();
            }

            Intrinsics.checkExpressionValueIsNotNull(listAdapter, "dataBinding.rvHistoryList.adapter!!");
            if(listAdapter.getItemCount() == 0) {
                tvNoHistory = this.getBinding().tvNoHistory;
                Intrinsics.checkExpressionValueIsNotNull(tvNoHistory, "dataBinding.tvNoHistory");
                tvNoHistory.setVisibility(0);
                return;
            }
        }

        tvNoHistory = this.getBinding().tvNoHistory;
        Intrinsics.checkExpressionValueIsNotNull(tvNoHistory, "dataBinding.tvNoHistory");
        tvNoHistory.setVisibility(8);
    }

    /**
     * Treats the toolbar's up arrow like the back button and reports the event as handled.
     */
    @Override
    public boolean onSupportNavigateUp() {
        this.onBackPressed();
        return true;
    }

    /**
     * Replaces the list reference and rejects null.
     */
    public final void setMList(@NotNull ArrayList<UseHistory> mList) {
        Intrinsics.checkParameterIsNotNull(mList, "<set-?>");
        this.mList = mList;
    }
    
    
    /**
     * Created on the first getLayoutManager call, which happens in setupView.
     */
    private final Lazy layoutManagerLazy = LazyKt.lazy(new LayoutManagerInitializer());

    private final class BindingInitializer extends Lambda<UseHistoryBinding> implements Function0<UseHistoryBinding> {
        BindingInitializer() {
            super(0);
        }

        @Override
        public final UseHistoryBinding invoke() {
            // Inflates activity_use_history, makes it the activity's content view and returns its
            // binding in one step.
            return (UseHistoryBinding)DataBindingUtil.setContentView((Activity)UseHistoryActivity.this, R.layout.activity_use_history);
        }
    }


    private final class LayoutManagerInitializer extends Lambda<LinearLayoutManager> implements Function0<LinearLayoutManager> {
        LayoutManagerInitializer() {
            super(0);
        }

        @Override
        public final LinearLayoutManager invoke() {
            // 1 selects vertical orientation, and false keeps the normal, non-reversed order.
            return new LinearLayoutManager((Context)UseHistoryActivity.this, 1, false);
        }
    }


}
