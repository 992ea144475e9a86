/*
 * Image chat message holding the picture's path and a uip int, for which UIP_OFF and UIP_ON are
 * defined. The bitmap's bytes become data. One constructor encodes a bitmap for sending; the other
 * copies path, uip and isLoadFinish from a generic Message through a Gson JSON round trip.
 */
package org.talrolio.nicto.service.tcp.message

import android.content.Context
import android.graphics.Bitmap
import com.google.gson.Gson
import org.talrolio.nicto.util.BitmapHelper
import org.talrolio.nicto.model.ChatState.INSTANCE as ChatState
import org.talrolio.nicto.model.CurrentUser.INSTANCE as CurrentUser

/*
이미지 전송
data에 이미지 바이트가 들어가면 됨
 */

class Image : Message {
    val path: String?
    val uip: Int
    val filename: String get() {
        // Text after the last slash; throws if path is null.
        return path!!.substring(path!!.lastIndexOf("/") + 1)
    }
    /**
     * Transient, so never serialized, whereas isLoadFinish below goes into the JSON.
     */
    @Transient var isDirectView = false
    var isLoadFinish = false

    constructor(ctx: Context, bitmap: Bitmap, path: String, uip: Int) : super(IMAGE, ChatState.mySocketUserId ?: "", CurrentUser.sex) {
        this.path = path
        this.uip = uip

        setDataFromBitmap(bitmap)
    }

    constructor(msg: Message) : super(msg) {
        val data = Gson().fromJson(msg.toJson(), Image::class.java)
        this.path = data.path
        this.uip = data.uip
        this.isLoadFinish = data.isLoadFinish
    }

    fun setDataFromBitmap(bitmap: Bitmap) {
        this.data = BitmapHelper.bitmapToByteArray(bitmap)
    }

    companion object {
        const val UIP_OFF = 0
        const val UIP_ON = 1
    }
}
