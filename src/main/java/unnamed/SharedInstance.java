/*
 * The single eagerly created AppComponent, reached only through INSTANCE.
 */
package unnamed;

public final class SharedInstance implements AppComponent {
    public static final SharedInstance INSTANCE = new SharedInstance();

    private SharedInstance() {
    }
}
