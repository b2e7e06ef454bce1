package unnamed;

/** Marks an object as a shared marker value. */
public interface ObjectMarker {
}
