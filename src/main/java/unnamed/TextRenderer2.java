package unnamed;

import android.widget.TextView;

import com.quavafen.callshow.TextResolver;
import com.xm.ark.adcore.utils.common.ViewUtils;

public class TextRenderer2 extends TextRenderer {

    public TextRenderer2(TextView target) {
        super(target);
    }

    @Override
    public void render(int timeLeft2) {
        TextView target2 = getTextView();
        if (target2 != null) {
            target2.setText(String.format(TextResolver.resolveText("CFVF"), timeLeft2));
        }
        if(timeLeft2 < 0) {
            ViewUtils.hide(target2);
        }
    }
}
