/*
 * Click listener for the login button in the dealer registration-success dialog; it sends a
 * LoginRequest with the fragment's phone and password to the fragment's handler, and unlike the
 * cancel listeners it does not show the progress dialog.
 */
package com.symeto.tuzhong.fragment.register;

import android.view.View;
import android.view.View.OnClickListener;

import com.symeto.tuzhong.request.LoginRequest;
import com.symeto.tuzhong.util.RequestDispatcher;

class LoginRetryClickListener implements OnClickListener {
    final RegisterFragment owner;
    
    LoginRetryClickListener(RegisterFragment fragment)
    {
        super();
        owner = fragment;
    }

    public void onClick(View view)
    {
        RequestDispatcher.send(new LoginRequest(owner. phone, owner.password), owner.handler);
    }
}
