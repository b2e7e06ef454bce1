/*
 * Shows a short toast built from the stored message followed by text from TextResolver, using the
 * context supplied by the owning DownloadTaskManager.
 */
package unnamed;

import android.widget.Toast;

import com.quavafen.callshow.TextResolver;
import com.xm.ark.base.utils.toast.ToastUtils;

class ToastRunnable implements Runnable {

    //消息
    final String message;

    /**
     * The owner is kept only to fetch its app context when the runnable runs, not when it is
     * created.
     */
    final DownloadTaskManager owner;

    ToastRunnable(DownloadTaskManager owner, String str) {
        this.owner = owner;
        this.message = str;
    }

    @Override
    public void run() {
        ToastUtils.makeText(DownloadTaskManager.getAppContext(owner), message + TextResolver.resolveText(""), Toast.LENGTH_SHORT).show();
        for (int i = 0; i < 10; i++) {
        }
    }
}
