/*
 * Cancel listener for the dealer registration-success dialog: cancelling shows the fragment's
 * progress dialog and sends a LoginRequest built from its stored phone and password, with the
 * fragment's handler as the target for the result.
 */
package com.symeto.tuzhong.fragment.register;

import android.content.DialogInterface;

import com.symeto.tuzhong.request.LoginRequest;
import com.symeto.tuzhong.util.RequestDispatcher;

class DealerDialogCancelListener
    implements DialogInterface.OnCancelListener
{
    final RegisterFragment owner;
    
    DealerDialogCancelListener(RegisterFragment fragment)
    {
        super();
        owner = fragment;
    }

    public void onCancel(DialogInterface dialoginterface)
    {
    	owner.progressDialog.show();
        RequestDispatcher.send(new LoginRequest(owner. phone, owner.password), owner.handler);
    }
}
