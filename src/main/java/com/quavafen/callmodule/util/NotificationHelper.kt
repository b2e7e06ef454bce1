package com.quavafen.callmodule.util

import android.content.Context
import androidx.core.app.NotificationManagerCompat

object NotificationHelper {

    // EN: notificationsEnabled ; CN: 检查通知权限 ; MY: ပိတ်ဆို့ထားသည့် အခြေအနေကို စစ်ဆေးပါ ;
    fun notificationsEnabled(context: Context): Boolean {
        val manager = NotificationManagerCompat.from(context)
        return manager.areNotificationsEnabled()
    }
}
