/*
 * Tells a RecyclerView DiffUtil pass how two snapshots of chat messages relate, so only changed
 * rows are rebound. Callers set the old and new lists through the setters before the diff runs,
 * and the size methods read them directly. A row counts as the same item when timestamp, type and
 * uid all match, and only then are its contents compared by type-specific fields.
 */
package org.talrolio.nicto.ui.chat.adapter;

import androidx.recyclerview.widget.DiffUtil;

import java.util.List;
import java.util.Objects;

import org.talrolio.nicto.service.tcp.message.Disconnected;
import org.talrolio.nicto.service.tcp.message.Image;
import org.talrolio.nicto.service.tcp.message.Message;
import org.talrolio.nicto.service.tcp.message.Text;

public final class MessageDiffCallback extends DiffUtil.Callback {
    /**
     * Both lists must be set before DiffUtil calls any method here; a null list fails in the size
     * methods.
     */
    private List<? extends Message> mOldList;
    private List<? extends Message> mNewList;

    @SuppressWarnings("unchecked")
    public final List<Message> getMOldList() {
        return (List<Message>) mOldList;
    }

    public final void setMOldList(List<? extends Message> mOldList) {
        this.mOldList = mOldList;
    }

    @SuppressWarnings("unchecked")
    public final List<Message> getMNewList() {
        return (List<Message>) mNewList;
    }

    public final void setMNewList(List<? extends Message> mNewList) {
        this.mNewList = mNewList;
    }

    @Override
    public int getOldListSize() {
        return mOldList.size();
    }

    @Override
    public int getNewListSize() {
        return mNewList.size();
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        // All three keys must match; two messages with the same ts and uid but types "text" and
        // "image" are different items, so the row is removed and inserted rather than rebound.
        return Objects.equals(mOldList.get(oldItemPosition).getTs(), mNewList.get(newItemPosition).getTs()) &&
                Objects.equals(mOldList.get(oldItemPosition).getType(), mNewList.get(newItemPosition).getType()) &&
                Objects.equals(mOldList.get(oldItemPosition).getUid(), mNewList.get(newItemPosition).getUid());
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        //return false: notifyItemRangeChanged, notifyItemChanged()
        //return true: do not notifyItemRangeChanged, notifyItemChanged()

        Message oldItem;
        Message newItem;
        // An out-of-range position gives false, treating the row as changed instead of throwing.
        try {
            oldItem = mOldList.get(oldItemPosition);
            newItem = mNewList.get(newItemPosition);
        } catch (Exception e) {
            return false;
        }

        // Only the old item's type picks the branch, since DiffUtil asks about contents only for
        // pairs already judged the same item, and that check needs equal types.
        String type = oldItem.getType();
        if (type == null) {
            return false;
        }

        switch (type) {
            case "text": {
                Text oldMessage = new Text(oldItem);
                Text newMessage = new Text(newItem);
                // Only the body text is compared, so other fields can change without a rebind.
                return Objects.equals(oldMessage.getBody().getText(), newMessage.getBody().getText());
            }
            case "image": {
                Image oldMessage = new Image(oldItem);
                Image newMessage = new Image(newItem);
                // The row redraws when the path changes or either the load-finished or direct-view
                // flag flips.
                return Objects.equals(oldMessage.getPath(), newMessage.getPath()) &&
                        oldMessage.isLoadFinish() == newMessage.isLoadFinish() &&
                        oldMessage.isDirectView() == newMessage.isDirectView();
            }
            case "audio": {
                Image oldMessage = new Image(oldItem);
                Image newMessage = new Image(newItem);
                return Objects.equals(oldMessage.getPath(), newMessage.getPath()) &&
                        oldMessage.isLoadFinish() == newMessage.isLoadFinish() &&
                        oldMessage.isDirectView() == newMessage.isDirectView();
            }
            case "disconnected": {
                Disconnected oldMessage = new Disconnected(oldItem);
                Disconnected newMessage = new Disconnected(newItem);
                // If either body is null the row counts as changed, even when both are null.
                return oldMessage.getBody() != null && newMessage.getBody() != null &&
                        Objects.equals(oldMessage.getBody().getForce(), newMessage.getBody().getForce());
            }
            // Nothing is compared for these status rows, so a matching item is never rebound.
            case "connected":
                return true;
            case "wait":
                return true;
            case "wait_first":
                return true;
            default:
                return false;
        }
    }
}
