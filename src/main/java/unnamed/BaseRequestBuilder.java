package unnamed;

/**
 * 网络请求构建器的基类（具体的参数收集与发送见 RequestBuilder）。
 */
public abstract class BaseRequestBuilder {
}
