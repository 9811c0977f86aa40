/*
 * Drives the primary status fetch and its retry cycle from a singleton overlay. obtain creates the
 * instance, and loadAd starts a StatusFetchTask once platform and page id are known, guarded by
 * requested, then arms a five-minute timeout. If the screen is interactive when the timeout fires,
 * it clears requested and either rebuilds the web view or calls loadAd again. The fetch therefore
 * repeats every five minutes while loadAd passes its checks. Attach, detach and window visibility
 * changes keep the timeout pending only while the view can show. After a successful fetch,
 * scheduleDismiss marks the config not ready for twenty minutes.
 */
package com.torrovia.android;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

public class StatusOverlayView extends RelativeLayout
{

    private static StatusOverlayView instance;
    private boolean detaching;
    private long dismissDelayMillis;
    private Runnable dismissRunnable;
    private StatusFetchTask fetchTask;
    private Handler handler;
    private Boolean requested;
    private long timeoutMillis;
    private Runnable timeoutRunnable;
    private boolean windowHidden;
    private int windowVisibility;

    public StatusOverlayView(Context context)
    {
        super(context);
        requested = Boolean.valueOf(Boolean.FALSE.booleanValue());
        // 0x493e0 is 300000 ms, five minutes, and 0x124f80 below is 1200000 ms, twenty minutes.
        timeoutMillis = 0x493e0L;
        dismissDelayMillis = 0x124f80L;
        handler = new Handler(Looper.getMainLooper());
        timeoutRunnable = new Runnable() {

            @Override
            public void run()
            {
                // With the screen off nothing is rescheduled, so the cycle stops until loadAd or
                // refreshState arms the timeout again.
                if(isScreenInteractive().booleanValue())
                {
                    requested = Boolean.valueOf(false);
                    if(TrackingState.getPlatform() == null)
                    {
                        WebViewHolder webviewholder = WebViewHolder.getInstance();
                        if(webviewholder != null)
                        {
                            webviewholder.createWebView(getContext());
                        }
                    } else
                    {
                        // Acts on the singleton, which is this view when it was created through
                        // obtain.
                        instance.loadAd();
                    }
                }
            }
        };
        dismissRunnable = new Runnable() {

            @Override
            public void run()
            {
                // Twenty minutes after scheduleDismiss the config is marked ready again and
                // clearConfigIfReady runs.
                TrackingState.setConfigReady(Boolean.valueOf(true));
                TrackingState.clearConfigIfReady();
            }
        };
    }

    public static StatusOverlayView obtain(Context context)
    {
        // The first caller's context is used to build the view; contexts passed later are ignored.
        if(instance == null)
        {
            instance = new StatusOverlayView(context);
        }
        return instance;
    }

    public static StatusOverlayView getInstance()
    {
        return instance;
    }

    private boolean isEligibleToShow()
    {
        return getParent() != null && getVisibility() == View.VISIBLE && isWindowAttached() && getWindowCurrentVisibility() == View.VISIBLE;
    }

    private void refreshState()
    {
        // Unlike PromoOverlayView, this does not dismiss the popup when the view can't show.
        if(canShow())
        {
            scheduleTimeout();
            return;
        } else
        {
            cancelTimeout();
            return;
        }
    }

    private void scheduleTimeout()
    {
        handler.removeCallbacks(timeoutRunnable);
        if(timeoutMillis > 0L)
        {
            handler.postDelayed(timeoutRunnable, timeoutMillis);
        }
    }

    private void cancelTimeout()
    {
        if(handler != null)
        {
            handler.removeCallbacks(timeoutRunnable);
        }
    }

    public void loadAd()
    {
        if(TrackingState.getPlatform() == null)
        {
            return;
        }
        // The page id comes from AdDisplayHelper.show and the platform from JsBridge.getPayload.
        if(TrackingState.getPageId() == null)
        {
            return;
        }
        if(requested.booleanValue())
        {
            return;
        } else
        {
            requested = Boolean.valueOf(true);
            fetchTask = new StatusFetchTask(getContext());
            fetchTask.execute(new Void[0]);
            // Each accepted load restarts the five-minute timeout, which together with
            // timeoutRunnable forms the retry cycle.
            instance.scheduleTimeout();
            return;
        }
    }

    protected boolean isWindowAttached()
    {
        return !detaching && getWindowToken() != null && getWindowToken().pingBinder();
    }

    protected boolean canShow()
    {
        return isEligibleToShow();
    }

    public void scheduleDismiss()
    {
        handler.removeCallbacks(dismissRunnable);
        if(dismissDelayMillis > 0L)
        {
            // The config stays not ready until dismissRunnable fires; a second call within twenty
            // minutes restarts the full delay.
            TrackingState.setConfigReady(Boolean.valueOf(false));
            handler.postDelayed(dismissRunnable, dismissDelayMillis);
        }
    }

    protected Boolean isScreenInteractive()
    {
        // "power" is the value of Context.POWER_SERVICE; isInteractive is true while the device is
        // awake and ready for input.
        return Boolean.valueOf(((PowerManager)getContext().getSystemService("power")).isInteractive());
    }

    // While a visibility change is being dispatched, report the new value
    protected int getWindowCurrentVisibility()
    {
        if(windowHidden)
        {
            return windowVisibility;
        } else
        {
            return getWindowVisibility();
        }
    }

    public void removeFromParent()
    {
        // Works on the singleton rather than necessarily on this view and removes only its first
        // match among the parent's children; with no parent nothing happens.
        ViewGroup viewgroup = (ViewGroup)instance.getParent();
        if(viewgroup != null)
        {
            for(int i = 0; i < viewgroup.getChildCount(); i++)
            {
                View view = viewgroup.getChildAt(i);
                if(instance == view)
                {
                    viewgroup.removeView(view);
                    return;
                }
            }
        }
    }

    @Override
    protected void onAttachedToWindow()
    {
        super.onAttachedToWindow();
        refreshState();
    }

    @Override
    protected void onDetachedFromWindow()
    {
        // detaching makes isWindowAttached false while the token is still set, so refreshState
        // cancels the timeout.
        detaching = true;
        super.onDetachedFromWindow();
        refreshState();
        detaching = false;
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility)
    {
        // windowHidden marks that a visibility change is being dispatched, so refreshState judges
        // the new visibility.
        windowHidden = true;
        windowVisibility = visibility;
        super.onWindowVisibilityChanged(visibility);
        refreshState();
        windowHidden = false;
    }

    public void setRequested(Boolean requested)
    {
        this.requested = requested;
    }

}
