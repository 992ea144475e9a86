/*
 * Binds a list of talk posts to RecyclerView rows, each showing the post text, the author's
 * nickname with a sex label and color, the author's nation and a relative post time. Rows by the
 * signed-in user show a delete button and other rows a send-message button. Taps on those buttons
 * go to two nullable callbacks, which the host must set before any row can be clicked. Paging
 * comes from the scroll listener in LoadMoreAdapter.
 */
package org.talrolio.nicto.ui.talk;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import org.talrolio.nicto.R;
import org.talrolio.nicto.databinding.TalkItemBinding;
import org.talrolio.nicto.model.CurrentUser.INSTANCE as CurrentUser;
import org.talrolio.nicto.model.TalkItem;
import org.talrolio.nicto.ui.widget.LoadMoreAdapter;
import org.talrolio.nicto.util.AppUtils;

class TalkAdapter(private val mListItem: ArrayList<TalkItem>) : LoadMoreAdapter<TalkAdapter.TalkViewHolder>() {

  /**
   * Both are assigned in onCreateViewHolder, which RecyclerView calls before it binds a new
   * holder, so bind can read mContext; dataBinding holds only the most recently inflated row.
   */
  lateinit var dataBinding : TalkItemBinding
  lateinit var mContext: Context
  var sendMessageClickListener : ((p_item :TalkItem)->Unit)? = null
  var deleteTalkClickListener : ((p_item:TalkItem)->Unit)? = null

  inner class TalkViewHolder(private val binding: TalkItemBinding): RecyclerView.ViewHolder(binding.root){
    fun bind(p_item: TalkItem) {
      with(binding){
        // Each lambda captures this row's item, so rebinding a recycled view replaces it; the !!
        // makes a tap throw if the matching callback was never set.
        ivSendMessage.setOnClickListener{sendMessageClickListener!!.invoke(p_item)}
        ivDelete.setOnClickListener{deleteTalkClickListener!!.invoke(p_item)}

        tvTalkContent.text = p_item.desc
        // Sex 0 selects the male label here and the male color below; every other value selects
        // the female ones.
        tvNicknameSex.text = String.format("%s(%s)", p_item.userInfo!!.nickname, if (p_item.userInfo!!.sex==0) mContext.resources.getString(R.string.common_short_male) else mContext.resources.getString(R.string.common_short_female))
        tvNicknameSex.setTextColor(if (p_item.userInfo!!.sex==0) mContext.resources.getColor(R.color.male_color) else mContext.resources.getColor(R.color.female_color))

        // Only the author of a talk may delete it; others can message the author instead
        if (p_item.userInfo!!.uid==CurrentUser.uid){
          ivDelete.visibility = View.VISIBLE
          ivSendMessage.visibility = View.GONE
        } else {
          ivDelete.visibility = View.GONE
          ivSendMessage.visibility = View.VISIBLE
        }

        tvProfile.text = String.format("%s %s", p_item.userInfo!!.nationName, AppUtils.getTimeExpression(mContext,p_item.diff_secs.toLong()))
        // Applies the bindings now rather than on the next frame, so a recycled row does not
        // briefly show the previous item.
        executePendingBindings()
      }
    }
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TalkViewHolder {
    mContext = parent.context
    dataBinding = DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.item_talk, parent, false)
    return TalkViewHolder(dataBinding)
  }

  override fun onBindViewHolder(holder: TalkViewHolder, position: Int) {
    with(holder){
      bind(mListItem[position])
    }
  }

  override fun getItemCount(): Int = mListItem.size
}
