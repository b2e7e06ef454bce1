/*
 * Reports a stats event, then starts app initialization through AppInitializer2's delegate,
 * passing the Application of the presenter's activity.
 */
package unnamed;

import com.rn.io.utils.StatsReporter;
import com.quavafen.callshow.TextResolver;

class AppInitRunnable implements Runnable {
    final LaunchPresenter presenter;

    AppInitRunnable(LaunchPresenter presenter) {
        this.presenter = presenter;
    }

    @Override // java.lang.Runnable
    public void run() {
        StatsReporter.reportEvent(TextResolver.resolveText(""), TextResolver.resolveText(""));
        AppInitializer2.getDelegate().init(this.presenter.activity.getApplication());
    }
}
