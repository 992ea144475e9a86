/*
 * Shows an incoming video call as a dialog pinned to the bottom of the screen, where the user can
 * accept or reject it, and rejects it automatically after a delay set by the server config.
 * onCreateView binds the caller's details and gets the view model from the hosting
 * VideoRandomCallActivity. It also schedules the timeout message and registers the fragment as an
 * XMPP message listener. onDismiss undoes the timeout and the listener and clears directVideo.
 * newInstance sets the caller and room before show is called.
 */
package org.talrolio.nicto.ui.call.incoming

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import org.talrolio.nicto.R
import org.talrolio.nicto.databinding.DirectIncomingPopupBinding
import org.talrolio.nicto.model.ServerConfig.INSTANCE as ServerConfig
import org.talrolio.nicto.model.User
import org.talrolio.nicto.service.connection.ChatMessage
import org.talrolio.nicto.service.connection.MessageListener
import org.talrolio.nicto.service.connection.XmppEndPoint
import org.talrolio.nicto.ui.call.VideoRandomCallActivity
import org.talrolio.nicto.ui.call.VideoRandomCallViewModel
import org.joda.time.DateTime
import org.joda.time.DateTimeZone

class IncomingCallDialogFragment : DialogFragment(), MessageListener {
    private var binding: DirectIncomingPopupBinding? = null
    private var viewModel: VideoRandomCallViewModel? = null

    /**
     * Stays -1 until newInstance sets it, so a remote reject only matches a room once this is
     * assigned.
     */
    private var roomId = -1

    /**
     * Any message posted here runs the local reject path. Only what 0 is ever sent, as the
     * timeout. Exceptions are printed, not propagated.
     */
    private val handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            try {
                onIncomingRejectBtnClick()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
    private fun registerMessagingListener(){
        XmppEndPoint.getInstance().addMessagingListener(this)

    }
    /**
     * Reached when the dialog is cancelled, for example by a tap outside, which
     * setCanceledOnTouchOutside(true) allows.
     */
    override fun onCancel(dialog: DialogInterface) {
        viewModel?.doRejectIncomingCall(true)
        super.onCancel(dialog)
    }
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return object : Dialog(requireActivity(), theme) {
            /**
             * Overriding back skips the default cancel, so onCancel does not run here and the
             * rejection is sent directly instead.
             */
            override fun onBackPressed() {
                viewModel?.doRejectIncomingCall(true)
                this.dismiss()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // requestFeature only works before the dialog's content is set, so it must stay ahead of
        // the view being attached.
        dialog!!.window!!.requestFeature(Window.FEATURE_NO_TITLE)
        dialog!!.setCanceledOnTouchOutside(true)
        val view = View.inflate(requireActivity(), R.layout.popup_direct_incoming, null)
        // The layout gets this fragment as mainView, so its expressions can reach the public
        // button handlers.
        binding = DirectIncomingPopupBinding.bind(view).apply {

            userinfo = userInfo
            mainView = this@IncomingCallDialogFragment
            if (userInfo != null) txtIncoming.text =
                String.format("%s (%s)", userInfo!!.shortNickname, getString(userInfo!!.sexString))
            val activity = activity
            if (activity != null) {
                // If there is no activity, viewModel stays null. The handlers then send nothing
                // but still dismiss.
                viewModel = (activity as VideoRandomCallActivity).obtainViewModel()
            }
        }
        // Auto-reject the call once the configured reject time (seconds) has passed
        handler.sendEmptyMessageDelayed(0, (ServerConfig.rejectTime * 1000).toLong())
        // Registered on every view creation and removed in onDismiss. Each show therefore adds
        // exactly one listener.
        registerMessagingListener()
        return view

    }

    override fun onDestroyView() {
        super.onDestroyView()

    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Cancels the pending timeout so it cannot fire the reject path after the dialog is gone.
        handler.removeMessages(0)
        XmppEndPoint.getInstance().directVideo=false
        XmppEndPoint.getInstance().removeMessagingListener(this)
    }

    fun onIncomingAcceptBtnClick() {
        viewModel?.doAcceptIncomingCall()
        this@IncomingCallDialogFragment.dismiss()
    }

    fun onIncomingRejectBtnClick() {
        viewModel?.doRejectIncomingCall(true)
        this@IncomingCallDialogFragment.dismiss()
    }

    override fun onMessage(p_pkt: ChatMessage) {
        if(p_pkt.type == ChatMessage.Type_VideoChat_Reject){
            // Content is "roomId", as the callers send it, or "roomId__timestampMillis"; stale or
            // other-room messages are ignored
            val body = p_pkt.content
            try {
                // For example, "42__T" becomes ["42","T"]. If now is T+61000 ms, the message is
                // older than 60000 ms and is ignored. Plain "42" skips the age check. A
                // non-numeric room returns early. A non-numeric T throws inside toLong and is
                // swallowed by the catch.
                val strs =
                    body.split("__".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                val dateTime= DateTime.now(DateTimeZone.UTC)
                if(strs.size > 1 && dateTime.millis - strs[1].toLong() > 60000) return
                else if(roomId != (strs[0].toIntOrNull() ?:return)) return
                // false marks a rejection that came from the other side. The local paths pass
                // true.
                viewModel?.doRejectIncomingCall(false)
                this@IncomingCallDialogFragment.dismiss()
            } catch (ex: Exception) {
            }
        }

    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog ?: return
        // Full width, content height, bottom gravity and a transparent window background let the
        // layout draw its own panel.
        val attributes = dialog.window!!.attributes
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT
        dialog.window!!.setGravity(Gravity.BOTTOM)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }
    private var userInfo: User? = null
    override fun show(manager: FragmentManager, tag: String?){
        manager.beginTransaction().apply {
            // commitAllowingStateLoss does not throw when the host has already saved its state.
            // The added fragment may then be lost if the activity is restored.
            add(this@IncomingCallDialogFragment,tag)
            commitAllowingStateLoss()
        }
    }

    companion object {
         @JvmStatic
         fun newInstance(userInfo: User, roomId:Int): IncomingCallDialogFragment {
            return IncomingCallDialogFragment().apply {
                this.userInfo = userInfo
                this.roomId = roomId
            }
        }
    }
}
