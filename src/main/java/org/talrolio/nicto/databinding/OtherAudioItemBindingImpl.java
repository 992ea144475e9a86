/*
 * Binds one Audio message to the playback controls of an incoming audio row. setAudio stores the
 * message, observes it and marks it dirty. onChangeAudio turns each reported property id into its
 * own dirty bit. executeBindings then reads the play state and seconds and calls BindingAdapters
 * only for the views whose inputs changed. All these methods share mDirtyFlags, guarded by
 * synchronized(this).
 */
package org.talrolio.nicto.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import org.talrolio.nicto.R;
import org.talrolio.nicto.service.tcp.message.Audio;
import org.talrolio.nicto.binding.BindingAdapters;

public class OtherAudioItemBindingImpl extends OtherAudioItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only views with an id appear here, in slots 4 to 7. The start button, stop button and
     * record-time text sit in slots 1 to 3 and are found through their binding tags. Slot 0 is the
     * root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.clAudioControl, 4);
        sViewsWithIds.put(R.id.ivProfilePhoto, 5);
        sViewsWithIds.put(R.id.txtNickname, 6);
        sViewsWithIds.put(R.id.txtTime, 7);
    }
    // views
    private final ConstraintLayout mboundView0;

    public OtherAudioItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The array size 8 is the root, the three tagged views and the four id'd views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private OtherAudioItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count of 1 gives one observed slot, index 0, used for the Audio. Views are passed in
        // constructor order, not slot order: txtRecordTime comes from slot 3 but is the sixth
        // argument.
        super(bindingComponent, root, 1
            , (android.widget.ImageButton) bindings[1]
            , (android.widget.ImageButton) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[7]
            );
        // Removes the tags that were used to find the bound views once mapping is done.
        this.btnStart.setTag(null);
        this.btnStop.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.txtRecordTime.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is its own bit. The masks 0x3f, 0x27 and 0x3d all include it, so a full
                // invalidation rebinds both the buttons and the time text.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 20 is the only variable id handled here. Any other id returns false so the caller can
        // see the value was not taken.
        if (20 == variableId) {
            setAudio((org.talrolio.nicto.service.tcp.message.Audio) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAudio(org.talrolio.nicto.service.tcp.message.Audio Audio) {
        // Moves observation slot 0 to the new Audio before storing it, so changes on the previous
        // message no longer dirty this row.
        updateRegistration(0, Audio);
        this.mAudio = Audio;
        synchronized(this) {
            // 0x1 means the whole Audio changed, and every mask in executeBindings includes it.
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners of this binding about the variable change, then schedules
        // executeBindings instead of running it immediately.
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered observable. Anything else returns false, which requests no
        // rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeAudio((org.talrolio.nicto.service.tcp.message.Audio) object, fieldId);
        }
        return false;
    }
    // sets the dirty bit that belongs to the changed property of the bound audio
    private boolean onChangeAudio(org.talrolio.nicto.service.tcp.message.Audio audio, int fieldId) {
        // fieldId 0 means all properties changed, so it sets the same 0x1 bit as a new Audio. The
        // other ids get one bit each: 33→0x2, 41→0x4, 9→0x8, 31→0x10. Unlisted ids return false.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 33) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 41) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 9) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 31) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshots and clears the flags under the lock. A change that arrives while views are
            // being updated sets a fresh bit and gets its own pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once, so every value below comes from the same object even if setAudio replaces it
        // meanwhile.
        Audio audio = mAudio;
        boolean audioIsPlaying = false;
        int audioPlaySec;
        int audioSecond;
        boolean audioIsPause;

        // 0x3f covers every bit this binding uses. If none is set, all inputs keep their defaults
        // and neither adapter branch below runs.
        if ((dirtyFlags & 0x3fL) != 0) {
            // 0x3d is 0x20|0x10|0x8|0x4|0x1: a new Audio, a full invalidation, or field ids 31, 9
            // or 41. With a null Audio, both seconds values stay 0.
            if ((dirtyFlags & 0x3dL) != 0 && audio != null) {
                // read audio.getPlaySec() and audio.getSecond()
                audioPlaySec = audio.getPlaySec();
                audioSecond = audio.getSecond();
            }
            else {
                audioPlaySec = 0;
                audioSecond = 0;
            }
            // 0x27 is 0x20|0x4|0x2|0x1, so the pause state is reread for a new Audio, a full
            // invalidation, or field ids 41 or 33.
            if ((dirtyFlags & 0x27L) != 0 && audio != null) {
                // read audio.isPause()
                audioIsPause = audio.isPause();
            }
            else {
                audioIsPause = false;
            }
            // isPlaying feeds both adapter calls, so it is read whenever any bit is set and the
            // Audio is non-null. Otherwise it stays false.
            if (audio != null) {
                // read audio.isPlaying()
                audioIsPlaying = audio.isPlaying();
            }
        }
        else {
            audioPlaySec = 0;
            audioSecond = 0;
            audioIsPause = false;
        }
        // For example, if only field id 9 changed, dirtyFlags is 0x8. Then 0x8&0x27 is 0, so the
        // buttons are skipped, while 0x8&0x3d is 0x8, so the time text is rebound.
        if ((dirtyFlags & 0x27L) != 0) {
            BindingAdapters.bindAudioPlayBtn(this.btnStart, audioIsPlaying, audioIsPause);
            BindingAdapters.bindAudioStopBtn(this.btnStop, audioIsPlaying, audioIsPause);
        }
        if ((dirtyFlags & 0x3dL) != 0) {
            // With a null Audio, this adapter still runs, receiving 0, 0 and false.
            BindingAdapters.bindPlyerTimeText(this.txtRecordTime, audioSecond, audioPlaySec, audioIsPlaying);
        }
    }
    // dirty flag
    private long mDirtyFlags = -1L;
}
