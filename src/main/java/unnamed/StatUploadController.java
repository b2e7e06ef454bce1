package unnamed;

/** The network controller that uploads cached statistics (StatCacheNetController). */
public interface StatUploadController {
}
