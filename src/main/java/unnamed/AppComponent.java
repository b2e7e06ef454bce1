package unnamed;

/**
 * 应用级单例组件的标记接口。
 */
public interface AppComponent {
}
