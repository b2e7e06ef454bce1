package unnamed;

/** The response a Fetcher's fetch hands back. */
public class Response2 {
}
