/*
 * Base class for chat messages sent over TCP. Gson serializes type, uid, pf and ts into the packet
 * head. The payload bytes in data become the packet body. Transient fields, including data and the
 * profile display fields, stay out of the JSON. Subclasses can keep a JSON payload in data:
 * setDataFromJson AES-encrypts it and getJsonFromData decrypts it.
 */
package org.talrolio.nicto.service.tcp.message

import android.content.Context
import androidx.databinding.BaseObservable
import com.google.gson.Gson
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import org.talrolio.nicto.util.AesHelper
import org.talrolio.nicto.service.tcp.Packet

/*
이미지, 메시지 부모 클래스
type: 메시지 타입 (AUDIO|IMAGE|MESSAGE 등)
uid: 사용자 ID 혹은 소켓아이디
pf: 플랫폼 값 (기본값 = PLATFORM_ANDROID)
ts: 현재타임 정보
data: 이미지나 매시지 정보가 바이트로 저장됨
 */
open class Message : BaseObservable {
    val type: String
    val ts: Long?
    val uid: String
    val pf: Int
    @Transient var data: ByteArray? = null
    @Transient var isHasProtocol: Boolean = true
    @Transient private var format: SimpleDateFormat? = null

    @Transient var userProfileAvatars: Int = 0
    @Transient var userProfileImage: String = ""
    @Transient var userProfileNickname: String = ""
    @Transient var userProfileGender: Int = -1

    companion object {
        const val MESSAGE = "message"
        const val TEXT = "text"
        const val IMAGE = "image"
        const val AUDIO = "audio"
        const val SAFENUMBER = "safenumber"
        const val CONNECT = "connect"
        const val CONNECTED = "connected"
        const val DISCONNECTED = "disconnected"
        const val USERINFO = "userinfo"
        const val STATUS = "status"
        const val WAIT = "wait"
        const val WAIT_FIRST = "wait_first"
        const val PRINT = "print"

        const val PLATFORM_UNKNOWN = 0
        const val PLATFORM_ANDROID = 1
    }


    /**
     * Shares msg's data array reference rather than copying the bytes. Profile fields are not
     * copied.
     */
    constructor(msg: Message) {
        this.type = msg.type
        this.ts = msg.ts
        this.uid = msg.uid
        this.pf = msg.pf
        this.data = msg.data
    }

    @JvmOverloads
    constructor(type: String, uid: String = "", pf: Int = PLATFORM_ANDROID, ts: Long? = Date().time) {
        this.type = type
        this.uid = uid
        this.pf = pf
        this.ts = ts
    }

    fun getFormatedTs(context: Context): String {
        if (format == null) {
            // Created lazily and cached per message; the Korean locale renders the marker as
            // 오전/오후, e.g. "오후 3:05".
            format = SimpleDateFormat("a h:mm", Locale("ko"))
        }
        // Throws if ts is null.
        val result = format!!.format(Date(ts!!))

        return result
    }

    protected fun getJsonFromData(decKey: String) : String {
        var result = ""
        val data = this.data

        // Null or empty data, or decryption returning null, yields an empty string.
        if (data?.isNotEmpty() == true) {
            val decData = AesHelper.getDecData(data, decKey)
            result = decData?.let { String(it) } ?: ""
        }

        return result
    }

    protected fun setDataFromJson(str: String, encKey: String) {
        // Kotlin's toByteArray encodes as UTF-8, matching the String(bytes) decode in
        // getJsonFromData.
        val bytes = str.toByteArray()
        this.data = AesHelper.getEncData(bytes, encKey)
    }

    fun toJson(): String {
        return Gson().toJson(this)
    }

    fun toTCPPacket(): Packet {
        // The head is the UTF-8 JSON of this object's runtime type; data, which may be null,
        // becomes the body.
        val head = this.toJson().toByteArray()

        return Packet(head, this.data)
    }
}
