package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

public interface ApplyListener {

    void onApply(@NonNull Context context, @NonNull RefreshHost host);
}
