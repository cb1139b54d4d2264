/*
 * Handles the countdown ticks posted by CountdownRunnable: each message lowers
 * PhoneVerifyFragment.countdown by one and shows it on the get-code button, while a message
 * arriving at zero restores the button's idle text and resets the count to 60.
 */
package com.symeto.tuzhong.fragment.register;

import android.os.Handler;
import android.os.Message;

class CountdownHandler extends Handler {
    final PhoneVerifyFragment owner;
    
    CountdownHandler(PhoneVerifyFragment fragment)
    {
        super();
        owner = fragment;
    }

    public void handleMessage(Message message)
    {
        if (owner.countdown == 0)
        {
            owner.getCodeButton.setText("\u83B7\u53D6\u9A8C\u8BC1\u7801");
            owner.countdown = 60;
        } else
        {
            // A count of 60 becomes 59 on both the label and the field.
            owner.getCodeButton.setText((new StringBuilder(String.valueOf(owner.countdown - 1))).append("\u79D2").toString());
            owner.countdown = owner.countdown - 1;
        }
    }
}
