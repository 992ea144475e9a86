/*
 * Drives an outgoing audio chat item from one observable Audio message: play and stop buttons, a
 * wait overlay with a progress bar, and a record time label. setAudio and the message's property
 * notifications OR bits into mDirtyFlags. executeBindings then takes and clears those bits and
 * reads only the Audio properties whose bits are set. It passes them to the BindingAdapters
 * methods for the affected views. invalidateAll in the constructor sets the full-refresh bit, so
 * the first pass fills every view.
 */
package org.talrolio.nicto.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import org.talrolio.nicto.R;
import org.talrolio.nicto.binding.BindingAdapters;

public class ChatItemMeAudioBindingImpl extends ChatItemMeAudioBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only constraintLayout and txt_time are found by id, at slots 6 and 7; they carry no
     * expressions and get no setTag(null) below.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.constraintLayout, 6);
        sViewsWithIds.put(R.id.txt_time, 7);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout clRoot;

    public ChatItemMeAudioBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 8 slots: the root at 0, the five tagged views at 1 to 5 and the two id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ChatItemMeAudioBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.ImageButton) bindings[1]
            , (android.widget.ImageButton) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ProgressBar) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[7]
            );
        this.btnStart.setTag(null);
        this.btnStop.setTag(null);
        this.imgWaitLayer.setTag(null);
        this.clRoot = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.clRoot.setTag(null);
        this.pbWait.setTag(null);
        this.txtRecordTime.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bits: 0x1 audio replaced or whole-object change; 0x2, 0x4, 0x8, 0x10 and 0x20
                // for property ids 33, 41, 9, 31 and 7 in that order; 0x40 full refresh, which is
                // in every mask below.
                mDirtyFlags = 0x40L;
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
        // Id 20 is the audio variable; other ids return false.
        if (20 == variableId) {
            setAudio((org.talrolio.nicto.service.tcp.message.Audio) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAudio(org.talrolio.nicto.service.tcp.message.Audio audio) {
        // Moves the slot-0 listener from any earlier message to this one, so its property changes
        // arrive in onChangeAudio.
        updateRegistration(0, audio);
        this.audio = audio;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeAudio((org.talrolio.nicto.service.tcp.message.Audio) object, fieldId);
        }
        return false;
    }
    private boolean onChangeAudio(org.talrolio.nicto.service.tcp.message.Audio Audio, int fieldId) {
        // An unlisted property id returns false and causes no rebind. Example: id 33 sets 0x2,
        // which matches 0x47 and 0x5f but not 0x5d or 0x61, so only the play and stop buttons are
        // redrawn.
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
        else if (fieldId == 7) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        org.talrolio.nicto.service.tcp.message.Audio audio = null;
        int audioPlaySec = 0;
        boolean audioLoadFinishNot = false;
        int audioSecond = 0;
        boolean audioPlaying = false;
        boolean audioPause = false;

        if ((dirtyFlags & 0x7fL) != 0) {


                audio = this.audio;


                // 0x5d covers ids 41, 9 and 31 plus whole-object and full refresh; second and
                // playSec are read together because the time label step takes both.
                if ((dirtyFlags & 0x5dL) != 0) {

                    if (audio != null) {
                        // read audio.playSec
                        audioPlaySec = audio.getPlaySec();
                        // read audio.second
                        audioSecond = audio.getSecond();
                    }
                }
                // A null audio keeps the flag false and the negation makes it true, so the overlay
                // and progress bar receive true until the message reports loadFinish as true.
                if ((dirtyFlags & 0x61L) != 0) {

                    if (audio != null) {
                        // read audio.loadFinish
                        audioLoadFinishNot = audio.isLoadFinish();
                    }

                        // read !audio.loadFinish
                        audioLoadFinishNot = !audioLoadFinishNot;
                }
                if ((dirtyFlags & 0x47L) != 0) {

                    if (audio != null) {
                        // read audio.pause
                        audioPause = audio.isPause();
                    }
                }
                // 0x5f is the union of the button mask 0x47 and the time mask 0x5d, because both
                // steps need playing.
                if ((dirtyFlags & 0x5fL) != 0) {

                    if (audio != null) {
                        // read audio.playing
                        audioPlaying = audio.isPlaying();
                    }
                }
        }
        // batch finished
        if ((dirtyFlags & 0x47L) != 0) {

            org.talrolio.nicto.binding.BindingAdapters.bindAudioPlayBtn(this.btnStart, audioPlaying, audioPause);
            org.talrolio.nicto.binding.BindingAdapters.bindAudioStopBtn(this.btnStop, audioPlaying, audioPause);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            this.imgWaitLayer.setVisibility(BindingAdapters.convertBooleanToVisibility(audioLoadFinishNot));
            this.pbWait.setVisibility(BindingAdapters.convertBooleanToVisibility(audioLoadFinishNot));
        }
        if ((dirtyFlags & 0x5dL) != 0) {

            // Receives the second, playSec and playing values and reruns for ids 41, 9 and 31.
            org.talrolio.nicto.binding.BindingAdapters.bindPlyerTimeText(this.txtRecordTime, audioSecond, audioPlaySec, audioPlaying);
        }
    }

    /* Flags bitfield */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
