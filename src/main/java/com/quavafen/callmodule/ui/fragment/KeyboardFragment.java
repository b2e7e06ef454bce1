package com.quavafen.callmodule.ui.fragment;

import android.os.Bundle;
import android.telecom.Call;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.quavafen.callmodule.call.CallController;

/**
 * 通话中的拨号键盘：按键发送 DTMF，上方显示已按的号码
 */
public class KeyboardFragment extends Fragment {

    private static final char[] KEYS = {'1', '2', '3', '4', '5', '6', '7', '8', '9', '*', '0', '#'};

    private TextView inputView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        inputView = new TextView(inflater.getContext());
        inputView.setGravity(Gravity.CENTER);
        root.addView(inputView);
        GridLayout grid = new GridLayout(inflater.getContext());
        grid.setColumnCount(3);
        int padding = (int) (20 * getResources().getDisplayMetrics().density);
        for (char key : KEYS) {
            TextView button = new TextView(inflater.getContext());
            button.setText(String.valueOf(key));
            button.setGravity(Gravity.CENTER);
            button.setPadding(padding, padding, padding, padding);
            button.setOnClickListener(v -> pressKey(key));
            GridLayout.LayoutParams params = new GridLayout.LayoutParams();
            params.columnSpec = GridLayout.spec(GridLayout.UNDEFINED, 1f);
            grid.addView(button, params);
        }
        root.addView(grid);
        return root;
    }

    private void pressKey(char key) {
        inputView.append(String.valueOf(key));
        Call call = CallController.getInstance().getCurrentCall();
        if (call != null) {
            call.playDtmfTone(key);
            call.stopDtmfTone();
        }
    }
}
