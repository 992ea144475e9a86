/*
 * Shows a list of drawable resource ids as image rows. The adapter returns each id as the item,
 * returns the position as the row id, and sets the id's image into each row's ImageView.
 */
package org.talrolio.nicto.ui.profile.nickname

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import org.talrolio.nicto.R

class AvatarAdapter(
    context: Context,
    avatarsList: List<Int>
) : BaseAdapter() {
    private var mAvatars: List<Int> = avatarsList

    private var mInflater: LayoutInflater = context
        .getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

    override fun getCount(): Int {
        return mAvatars.size
    }

    override fun getItem(i: Int): Any {
        return mAvatars[i]
    }

    override fun getItemId(i: Int): Long {
        return i.toLong()
    }

    /**
     * Each call inflates a new item_avatars row. The id at position i goes to setImageResource, so
     * every entry must be a drawable resource id.
     */
    override fun getView(i: Int, convertView: View?, viewGroup: ViewGroup?): View {
        val rowView: View = mInflater.inflate(R.layout.item_avatars, viewGroup, false)
        val holder = rowView.findViewById<android.widget.ImageView>(R.id.ivAvatars)
        holder.setImageResource(mAvatars[i])
        return rowView
    }
}
