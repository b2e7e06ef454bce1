/*
 * Keeps the Application given at construction in a public final field and supplies it as an
 * ApplicationProvider.
 */
package com.quavafen.callshow.application.part;

import android.app.Application;

import com.xm.ark.adcore.core.ApplicationProvider;

/**
 * 持有Application实例
 *
 */
public final class ApplicationHolder implements ApplicationProvider {

    public final Application application;

    public ApplicationHolder(Application application) {
        this.application = application;
    }
}
