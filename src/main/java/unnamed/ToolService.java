package unnamed;

import com.alibaba.android.arouter.facade.template.IProvider;

/** The tool module's routed service. */
public interface ToolService extends IProvider {
}
