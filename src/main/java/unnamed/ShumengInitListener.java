package unnamed;

/** The host's listener for the Shumeng device-id SDK's start-up (set through SceneAdParams). */
public interface ShumengInitListener {
}
