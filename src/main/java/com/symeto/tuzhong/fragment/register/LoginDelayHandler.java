/*
 * Sends a LoginRequest from RegisterFragment's stored phone and password for any message it gets;
 * showPersonalDialog posts one 300 ms after opening its dialog, so the personal flow logs in
 * without user action.
 */
package com.symeto.tuzhong.fragment.register;

import android.os.Handler;
import android.os.Message;

import com.symeto.tuzhong.request.LoginRequest;
import com.symeto.tuzhong.util.RequestDispatcher;

class LoginDelayHandler extends Handler {
	final RegisterFragment owner;

    LoginDelayHandler(RegisterFragment fragment)
    {
        super();
        owner = fragment;
    }
    
    public void handleMessage(Message msg)
    {
        RequestDispatcher.send(new LoginRequest(owner. phone, owner.password), owner.handler);
    }
}
