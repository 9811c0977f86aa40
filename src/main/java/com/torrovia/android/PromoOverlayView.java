/*
 * Drives the secondary config fetch from a singleton overlay view. loadAd starts one
 * ConfigFetchTask once platform and primary id are known, guarded by the requested flag, and arms
 * the timeout. The window attach, detach and visibility callbacks run refreshState. refreshState
 * keeps the timeout pending only while the view can show; otherwise it cancels the timeout and
 * dismisses the popup. scheduleDismiss arms a separate timer after a successful fetch.
 */
package com.torrovia.android;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.RelativeLayout;

public class PromoOverlayView extends RelativeLayout
{

    private static PromoOverlayView instance;
    /**
     * True only during onDetachedFromWindow, so isWindowAttached reports false while the window
     * token is still set.
     */
    private boolean detaching;
    private long dismissDelayMillis;
    private Runnable dismissRunnable;
    private ConfigFetchTask fetchTask;
    private Handler handler;
    /**
     * Set by the first accepted loadAd and cleared only through setRequested, so repeated calls
     * don't start duplicate fetches.
     */
    private Boolean requested;
    private long timeoutMillis;
    private Runnable timeoutRunnable;
    /**
     * True only while onWindowVisibilityChanged runs; during that time getWindowCurrentVisibility
     * returns windowVisibility.
     */
    private boolean windowHidden;
    private int windowVisibility;

    protected PromoOverlayView()
    {
        super(null);
        handler = new Handler(Looper.getMainLooper());
        requested = Boolean.valueOf(false);
    }

    private boolean isEligibleToShow()
    {
        // Shown only with a parent, VISIBLE view visibility, a live window token and a visible
        // window.
        return getParent() != null && getVisibility() == View.VISIBLE && isWindowAttached() && getWindowCurrentVisibility() == View.VISIBLE;
    }

    private void refreshState()
    {
        if(canShow())
        {
            scheduleTimeout();
        } else
        {
            cancelTimeout();
            PopupHelper.dismissPopup();
        }
    }

    private void scheduleTimeout()
    {
        handler.removeCallbacks(timeoutRunnable);
        // A zero or negative timeout only clears the pending callback.
        if(timeoutMillis > 0L)
        {
            handler.postDelayed(timeoutRunnable, timeoutMillis);
        }
    }

    public static PromoOverlayView getInstance()
    {
        return instance;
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
        // Platform and primary id must both be set; if either is missing this returns with
        // requested unchanged, so a later call can still start the fetch.
        if(TrackingState.getPlatform() == null)
        {
            return;
        }
        if(TrackingState.getPrimaryId() == null)
        {
            return;
        }
        if(requested.booleanValue())
        {
            return;
        } else
        {
            requested = Boolean.valueOf(true);
            fetchTask = new ConfigFetchTask(getContext());
            fetchTask.execute(new Void[0]);
            scheduleTimeout();
            return;
        }
    }

    protected boolean isWindowAttached()
    {
        // pingBinder checks that the process owning the window token is still alive.
        return !detaching && getWindowToken() != null && getWindowToken().pingBinder();
    }

    protected boolean canShow()
    {
        return isEligibleToShow();
    }

    public void scheduleDismiss()
    {
        handler.removeCallbacks(dismissRunnable);
        // The secondary config is marked not ready only when a dismiss is actually posted.
        if(dismissDelayMillis > 0L)
        {
            TrackingState.setSecondaryConfigReady(Boolean.valueOf(false));
            handler.postDelayed(dismissRunnable, dismissDelayMillis);
        }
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

    @Override
    protected void onAttachedToWindow()
    {
        super.onAttachedToWindow();
        refreshState();
    }

    @Override
    protected void onDetachedFromWindow()
    {
        detaching = true;
        super.onDetachedFromWindow();
        // Runs while detaching is set, so canShow is false; this cancels the timeout and dismisses
        // the popup.
        refreshState();
        detaching = false;
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility)
    {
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
