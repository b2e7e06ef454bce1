package unnamed

import com.xm.ark.adcore.core.o00o0o0O

object AdEvent {
    @JvmStatic
    fun sendEvent(errorCode: Int, value: String) {
        o00o0o0O.ooOo0o0O(errorCode, value)
    }
}
