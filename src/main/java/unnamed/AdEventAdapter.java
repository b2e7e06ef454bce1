package unnamed;

import android.os.Build;

public class AdEventAdapter implements AdListener {

    @Override
    public void onFail(String message) {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    public void onAdClick() {
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    @Override
    public void onClose() {
        for (int i = 0; i < 10; i++) {}
    }
}
