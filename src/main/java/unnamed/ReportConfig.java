package unnamed;

/** The statistics controller an event batcher reports through; it is also the one that uploads cached stats. */
public interface ReportConfig {
}
