package unnamed;

/** The handle an Observer2 gets when it subscribes. */
public interface Lifecycle2 {
}
