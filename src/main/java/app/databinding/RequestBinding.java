/*
 * Data binding for a RelativeLayout root holding a container, a center LinearLayout and a request
 * button, built on SplitLayoutBinding. mapBindings fills four slots, and the constructor passes
 * the three non-root views on. With no observed fields and no binding expressions, the class only
 * tracks whether a rebind is pending, through dirtyFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.taltebex.android.R;

public class RequestBinding extends SplitLayoutBinding {

    private static final IncludedLayouts INCLUDES = null;
    private static final SparseIntArray VIEWS_WITH_IDS;
    // Non-zero while bindings are pending
    private long dirtyFlags;
    private final RelativeLayout rootLayout;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        VIEWS_WITH_IDS = sparseIntArray;
        sparseIntArray.put(R.id.container, 1);
        VIEWS_WITH_IDS.put(R.id.centerContainer, 2);
        VIEWS_WITH_IDS.put(R.id.requestButton, 3);
    }

    public RequestBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, INCLUDES, VIEWS_WITH_IDS));
    }

    private RequestBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The order is slot 2 as the LinearLayout, then slot 1 and slot 3 as RelativeLayouts; the
        // casts fail if the layout uses other view types at those ids.
        super(bindingComponent, view, 0, (LinearLayout) bindings[2], (RelativeLayout) bindings[1], (RelativeLayout) bindings[3]);
        this.dirtyFlags = -1;
        RelativeLayout relativeLayout = (RelativeLayout) bindings[0];
        this.rootLayout = relativeLayout;
        relativeLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Uses 1 as the invalidate-all bit; any non-zero value keeps hasPendingBindings true
            // until executeBindings sets the flags back to 0.
            this.dirtyFlags = 1;
        }
        requestRebind();
    }
}
