/*
 * Runs on its own thread, started by PhoneVerifyFragment once a code is sent: it posts one empty
 * message to countdownHandler per second and, on the pass that finds countdown at zero, posts a
 * final reset message and restores the get-code button's click listener before exiting.
 */
package com.symeto.tuzhong.fragment.register;

class CountdownRunnable
    implements Runnable
{
    final PhoneVerifyFragment owner;
 
    CountdownRunnable(PhoneVerifyFragment fragment)
    {
        super();
        owner = fragment;
    }

    public void run()
    {
        do
        {
            // Sampled before sending, so when each tick is handled within the one-second sleep, a
            // start of 60 gives 61 messages: 60 decrements and one reset.
            boolean finished = owner.countdown == 0;
            owner.countdownHandler.sendEmptyMessage(0);
            if (finished)
            {
                owner.getCodeButton.setOnClickListener(owner);
                return;
            }
            try
            {
                Thread.sleep(1000L);
            }
            catch (InterruptedException interruptedexception) { }
        } while (true);
    }
}
