/*
 * ARouter provider contract: two feature checks plus initialization with a Context.
 */
package unnamed

import android.content.Context

import com.alibaba.android.arouter.facade.template.IProvider

interface ProviderService : IProvider {


    fun isFeatureEnabled(): Boolean


    fun isNotificationEnabled(): Boolean


    fun initialize(context: Context)
}
