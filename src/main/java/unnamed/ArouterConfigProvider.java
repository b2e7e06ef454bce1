/*
 * ARouter provider interface that supplies seven separate string values, each through its own
 * getter.
 */
package unnamed;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface ArouterConfigProvider extends IProvider {
    String getFirstValue();
    String getSecondValue();
    String getThirdValue();
    String getFourthValue();
    String getFifthValue();
    String getSixthValue();
    String getSeventhValue();
}
