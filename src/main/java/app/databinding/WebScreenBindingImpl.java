/*
 * Binds a screen with a WebView and an included toolbar, with one observed field. mapBindings
 * fills four slots, with the container in slot 1 and the toolbar binding in slot 2. The
 * constructor links the toolbar to this binding, so invalidation, the pending check and execution
 * all reach it. onFieldChange can also mark this binding dirty when local field 0 reports a change
 * for field id 0.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.taltebex.android.R;

public class WebScreenBindingImpl extends WebViewBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Four slots: the root, the container that holds the include, the toolbar binding and the
        // WebView.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        // the toolbar layout is included into the view at index 1 and bound at index 2
        String[] includedLayouts = {"view_toolbar_main"};
        int[] includedIds = {2};
        sIncludes.setIncludes(1, includedLayouts, includedIds, new int[]{R.layout.view_toolbar_main});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.webview, 3);
    }
    // views
    private final RelativeLayout rootLayout;
    /**
     * Starts with every bit set. The call to invalidateAll() in the constructor replaces it with 2.
     */
    private long mDirtyFlags = -1L;

    public WebScreenBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private WebScreenBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field is reserved, which is the slot onFieldChange handles as case 0.
        super(bindingComponent, root, 1
            , (RelativeLayout) bindings[1]
            , (ToolbarBinding) bindings[2]
            , (WebView) bindings[3]
            );
        rootLayout = (RelativeLayout) bindings[0];
        rootLayout.setTag(null);
        this.container.setTag(null);
        // Routes the toolbar's rebind requests through this binding, so one scheduled pass covers
        // both.
        setContainedBinding(toolbarBinding);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // Runs after the flags are cleared, so toolbar work is executed in the same pass.
        executeBindingsOn(toolbarBinding);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Even with clean flags here, pending work inside the toolbar still reports true.
        if (toolbarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2;
        }
        // The toolbar is invalidated first; since it is contained, its request is forwarded here,
        // and requestRebind schedules the shared pass.
        toolbarBinding.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 is handled; any other id returns false and leaves the flags
        // unchanged.
        switch (localFieldId) {
            case 0 :
                return onChangeToolbar((ToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbar(ToolbarBinding toolbar, int fieldId) {
        // Field id 0 ORs bit 0x1 into the flags. After invalidateAll has set 2, the value becomes
        // 3, and executeBindings later resets it to 0.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
}
