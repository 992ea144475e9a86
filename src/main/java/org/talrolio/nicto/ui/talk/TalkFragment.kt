/*
 * Keeps talkItems, a list shared with TalkAdapter. The talkList observer replaces its contents,
 * notifies the adapter, re-arms load-more and stops the pull spinner. Every request goes through
 * requestGetTalkList: true restarts from the top (first load, pull, after a talk is created or
 * deleted), and false fetches the next page. Events from the view model open a message screen or a
 * video request dialog. writeDialog holds the open write dialog so that a created talk can close
 * it.
 */
package org.talrolio.nicto.ui.talk

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import org.talrolio.nicto.databinding.TalkFragmentBinding
import org.talrolio.nicto.model.TalkItem
import org.talrolio.nicto.model.User
import org.talrolio.nicto.nation.ActivityUtilsKt.obtainViewModel
import org.talrolio.nicto.nation.UiMessagesKt.setupStrToast
import org.talrolio.nicto.nation.UiMessagesKt.setupToast
import org.talrolio.nicto.ui.call.DirectVideoRequestDialog
import org.talrolio.nicto.ui.message.MessageDetailActivity
import org.talrolio.nicto.ui.talk.write.TalkWriteDialogFragment
import org.talrolio.nicto.ui.widget.LoadMoreAdapter

/**
 * Talk tab: the talk board, 60 talks a page, more near the end of the list and all again on a
 * pull. The button writes a talk in TalkWriteDialogFragment; a row offers a message to its author,
 * or deletion when it is the user's own talk.
 */
class TalkFragment : Fragment() {
    private lateinit var viewModel: TalkViewModel
    private lateinit var dataBinding: TalkFragmentBinding
    private val talkItems = ArrayList<TalkItem>()
    /**
     * Initialised after talkItems, which it is given. The adapter reads that same list object, so
     * it sees each refill once notified.
     */
    private val adapter = TalkAdapter(talkItems)
    private var writeDialog: TalkWriteDialogFragment? = null

    fun obtainViewModel(): TalkViewModel = obtainViewModel(this, TalkViewModel::class.java)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        dataBinding = TalkFragmentBinding.inflate(inflater, container, false)
        (activity as? AppCompatActivity)?.setSupportActionBar(dataBinding.mainToolbar)
        viewModel = obtainViewModel().also {
            lifecycle.addObserver(it)
            setupToast(this, this, it.toastMessage, Toast.LENGTH_SHORT)
            setupStrToast(this, this, it.toastStrMessage, Toast.LENGTH_SHORT)

            it.talkList.observe(this, Observer<ArrayList<TalkItem>> { list ->
                talkItems.clear()
                if (list != null) {
                    talkItems.addAll(list)
                }
                adapter.notifyDataSetChanged()
                adapter.setLoaded()
                dataBinding.swiperefresh.isRefreshing = false
            })
            it.loadingEndEvent.observe(this, Observer<Boolean> { end ->
                adapter.setLoadingEnd(end == true)
            })
            // These observers use viewModel, which is assigned only when also returns. LiveData
            // delivers to an observer only once this fragment is started, which is after that.
            it.talkCreatedEvent.observe(this, Observer<Any> {
                writeDialog?.dismiss()
                // With the reference dropped, a further created event only reloads the list.
                writeDialog = null
                viewModel.requestGetTalkList(true)
            })
            it.talkDeleteEvent.observe(this, Observer<Any> {
                viewModel.requestGetTalkList(true)
            })
            it.onShowMessageEvent.observe(this, Observer<User> { user ->
                if (user != null) {
                    val intent = Intent(context, MessageDetailActivity::class.java)
                    intent.putExtra("mUserId", user.uid)
                    startActivity(intent)
                }
            })
            it.onShowVideoRequestEvent.observe(this, Observer<User> { user ->
                if (user != null) {
                    DirectVideoRequestDialog.Companion.newInstance(user).show(childFragmentManager, "")
                }
            })
        }
        dataBinding.mainView = this
        dataBinding.viewModel = viewModel

        dataBinding.rvList.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        dataBinding.rvList.adapter = adapter
        adapter.addOnScrollListener(dataBinding.rvList)
        adapter.setOnLoadMoreListener(object : LoadMoreAdapter.OnLoadMoreListener {
            override fun onLoadMore() {
                viewModel.requestGetTalkList(false)
            }
        })
        adapter.sendMessageClickListener = { item ->
            item.userInfo?.let { viewModel.doMessageSendRequest(it) }
        }
        adapter.deleteTalkClickListener = { item ->
            viewModel.requestDeleteTalk(item.id)
        }
        dataBinding.swiperefresh.setOnRefreshListener {
            viewModel.requestGetTalkList(true)
        }

        // The first page is requested only after every observer and listener above is in place.
        viewModel.requestGetTalkList(true)
        return dataBinding.root
    }

    fun onCreateBtnClick() {
        // The dialog is given this fragment and kept in writeDialog, so the talkCreatedEvent
        // observer can close it.
        writeDialog = TalkWriteDialogFragment.newInstance(this).also {
            it.show(childFragmentManager, "")
        }
    }
}
