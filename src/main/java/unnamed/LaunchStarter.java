package unnamed;

import com.quavafen.callshow.TextResolver;

public interface LaunchStarter extends BaseLauncher {

    boolean started = begin();

    static boolean begin() {
        TextResolver.resolveText("");
        return true;
    }

}
