/*
 * Keeps the dialled number in a StringBuilder that the key listeners change and updateNumber
 * copies into the number view, and passes it to the callback when the call key is pressed. Keys 2,
 * 6, 7, 9, * and # use DialDigitListener, which calls dialDigit, while the other digit keys use
 * their own listener classes. Tips rotate on a main-thread Handler: showNextTip shows one tip and
 * reposts tipRunnable, and restartTips removes any pending post first. Calls made before
 * onCreateView are safe because the views are null-checked and refreshed once the view is built.
 */
package com.galnonor.uisdk.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galnonor.uisdk.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import unnamed.DialClickListener;
import unnamed.DialFourClickListener;
import unnamed.DialFiveClickListener;
import unnamed.DialZeroClickListener;
import unnamed.DialFragmentCallback;
import unnamed.DialFragmentKeyClickListener;
import unnamed.DialKeyClickListener;
import unnamed.ResourceIds;

/**
 * The dial pad of the call page: keys 0-9, * and # append to the number, delete removes the last
 * character, call hands the number to the page. The rolling tips change every 3 s.
 */
public class DialFragment extends Fragment {

    /**
     * Delay in milliseconds between two tips; it is used only when there are two or more tips.
     */
    public static final long TIP_INTERVAL_MS = 3000;

    public DialFragmentCallback callback;
    public TextView numberView;
    public TextView tipView;
    /**
     * Edited in place by dialDigit, deleteDigit and clearNumber; the text view only holds a copy
     * of it.
     */
    public StringBuilder number = new StringBuilder();
    public List<String> rollingTips = new ArrayList<>();
    /**
     * Index of the next tip to show; it may run past the list size because showNextTip wraps it
     * with a modulo before use.
     */
    public int tipIndex = 0;
    public Handler handler = new Handler(Looper.getMainLooper());
    public Runnable tipRunnable = new Runnable() {
        @Override
        public void run() {
            showNextTip();
        }
    };

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(ResourceIds.layout.taoui_fragment_dial, container, false);
        numberView = view.findViewById(ResourceIds.id.tv_number);
        tipView = view.findViewById(ResourceIds.id.tv_tips);
        view.findViewById(ResourceIds.id.tv_key_1).setOnClickListener(new DialKeyClickListener(this));
        view.findViewById(ResourceIds.id.tv_key_2).setOnClickListener(new DialDigitListener(this, "2"));
        view.findViewById(ResourceIds.id.tv_key_3).setOnClickListener(new DialClickListener(this));
        view.findViewById(ResourceIds.id.tv_key_4).setOnClickListener(new DialFourClickListener(this));
        view.findViewById(ResourceIds.id.tv_key_5).setOnClickListener(new DialFiveClickListener(this));
        view.findViewById(ResourceIds.id.tv_key_6).setOnClickListener(new DialDigitListener(this, "6"));
        view.findViewById(ResourceIds.id.tv_key_7).setOnClickListener(new DialDigitListener(this, "7"));
        view.findViewById(ResourceIds.id.tv_key_8).setOnClickListener(new DialFragmentKeyClickListener(this));
        view.findViewById(ResourceIds.id.tv_key_9).setOnClickListener(new DialDigitListener(this, "9"));
        view.findViewById(ResourceIds.id.tv_key_0).setOnClickListener(new DialZeroClickListener(this));
        view.findViewById(ResourceIds.id.tv_key_star).setOnClickListener(new DialDigitListener(this, "*"));
        view.findViewById(ResourceIds.id.tv_key_pound).setOnClickListener(new DialDigitListener(this, "#"));
        view.findViewById(ResourceIds.id.iv_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteDigit();
            }
        });
        view.findViewById(ResourceIds.id.iv_call).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callNumber();
            }
        });
        // Shows any number dialled before the view existed, since updateNumber skips the view
        // while it is null.
        updateNumber();
        // Starts the rotation now that tipView is set; calls made earlier stopped at the null
        // check.
        restartTips();
        return view;
    }

    @Override
    public void onDestroyView() {
        // Removes the pending tip post so the rotation does not continue after the view is gone.
        handler.removeCallbacks(tipRunnable);
        super.onDestroyView();
    }

    public void setCallback(DialFragmentCallback callback) {
        this.callback = callback;
    }

    /**
     * Appends a key ("0"-"9", "*", "#") to the number.
     */
    public void dialDigit(String digit) {
        number.append(digit);
        updateNumber();
    }

    public void deleteDigit() {
        if (number.length() > 0) {
            number.deleteCharAt(number.length() - 1);
            updateNumber();
        }
    }

    /**
     * Hands the number to the call page; an empty number asks for one.
     */
    public void callNumber() {
        // An empty number shows a toast and never reaches the callback.
        if (number.length() == 0) {
            BaseActivity.showShortToast("请输入电话号码");
            return;
        }
        // With no callback set, a non-empty number is dropped without any message.
        if (callback != null) {
            callback.call(number.toString());
        }
    }

    public void clearNumber() {
        number.setLength(0);
        updateNumber();
    }

    /**
     * After a login change: the number is cleared and the tips start over.
     */
    public void refresh() {
        clearNumber();
        // Resets the index so the rotation starts again at the first tip.
        tipIndex = 0;
        restartTips();
    }

    public void setRollingTips(List<String> tips) {
        // Copies the list so later changes to the caller's list do not affect the rotation; null
        // becomes an empty list, which clears the tip text.
        rollingTips = tips == null ? new ArrayList<String>() : new ArrayList<>(tips);
        tipIndex = 0;
        restartTips();
    }

    public String getNumber() {
        return number.toString();
    }

    private void updateNumber() {
        if (numberView != null) {
            numberView.setText(number.toString());
        }
    }

    private void restartTips() {
        // Cancels any pending post first, so repeated restarts never leave two rotations running.
        handler.removeCallbacks(tipRunnable);
        if (tipView == null) {
            return;
        }
        if (rollingTips.isEmpty()) {
            tipView.setText("");
            return;
        }
        showNextTip();
    }

    private void showNextTip() {
        if (tipView == null || rollingTips.isEmpty()) {
            return;
        }
        // Wraps the index: with three tips, tipIndex is 3 after the third one and becomes 0 here,
        // so the first tip follows.
        tipIndex = tipIndex % rollingTips.size();
        String tip = rollingTips.get(tipIndex);
        tipView.setText(TextUtils.isEmpty(tip) ? "" : tip);
        tipIndex++;
        // A single tip is shown once and not reposted.
        if (rollingTips.size() > 1) {
            handler.postDelayed(tipRunnable, TIP_INTERVAL_MS);
        }
    }

    /**
     * A key of the pad that has no listener of its own (2, 6, 7, 9, *, #).
     */
    public static class DialDigitListener implements View.OnClickListener {
        public final DialFragment fragment;
        public final String digit;

        public DialDigitListener(DialFragment fragment, String digit) {
            this.fragment = fragment;
            this.digit = digit;
        }

        @Override
        public void onClick(View v) {
            fragment.dialDigit(digit);
        }
    }
}
