/*
 * Dismisses the shared PopupWindow held in static state, at once when it is showing and otherwise
 * 100 ms later on the UI thread.
 */
package com.torrovia.android;

import android.app.Activity;
import android.content.Context;
import android.widget.PopupWindow;

import java.util.Timer;
import java.util.TimerTask;

public class PopupHelper
{

    private static Context context;
    private static PopupWindow popup;

    public static void dismissPopup()
    {
        if(popup == null)
        {
            return;
        }
        if(popup.isShowing())
        {
            popup.dismiss();
            popup = null;
            return;
        } else
        {
            // Not showing yet: dismiss shortly afterwards on the UI thread
            final PopupWindow pendingPopup = popup;
            (new Timer()).schedule(new TimerTask() {

                // The Timer runs this on its own thread; context must be an Activity so the
                // dismiss can be moved to the UI thread.
                @Override
                public void run()
                {
                    ((Activity)context).runOnUiThread(new Runnable() {

                        @Override
                        public void run()
                        {
                            // pendingPopup is the popup captured when the timer was set, so this
                            // dismisses that one even if the field has changed since.
                            pendingPopup.dismiss();
                            popup = null;
                        }
                    });
                }
            }, 100L);
            return;
        }
    }
}
