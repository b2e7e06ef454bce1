/*
 * Callback that receives a Context and a RefreshLayout host to act on.
 */
package unnamed;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import android.content.Context;

import androidx.annotation.NonNull;

public interface ApplyListener {

    void onApply(@NonNull Context context, @NonNull RefreshLayout host);
}
