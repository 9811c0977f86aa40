/*
 * Data binding for a layout with a header container, title, RecyclerView list, more button and
 * more label inside a LinearLayout root, built on ListScreenBaseBinding. mapBindings fills a
 * six-slot array, with the root at slot 0 and the five id'd views at the slots set in the static
 * block. The private constructor then hands them to the superclass. With no observed fields,
 * onFieldChange ignores every change and executeBindings only clears the pending flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.taltebex.android.R;

public class ListHeaderBinding2 extends ListScreenBaseBinding {

    private static final IncludedLayouts INCLUDES = null;
    private static final SparseIntArray VIEWS_WITH_IDS;
    // Non-zero while bindings are pending
    private long dirtyFlags;
    private final LinearLayout rootLayout;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        VIEWS_WITH_IDS = sparseIntArray;
        sparseIntArray.put(R.id.headerContainer, 1);
        VIEWS_WITH_IDS.put(com.taltebex.android.R.id.title, 2);
        // Slots 1 and 4 must be RelativeLayouts, slot 3 a RecyclerView, and slots 2 and 5
        // TextViews, because the constructor casts them that way.
        VIEWS_WITH_IDS.put(R.id.listView, 3);
        VIEWS_WITH_IDS.put(R.id.moreButton, 4);
        VIEWS_WITH_IDS.put(R.id.moreLabel, 5);
    }

    public ListHeaderBinding2(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 6, INCLUDES, VIEWS_WITH_IDS));
    }

    private ListHeaderBinding2(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Superclass argument order, not slot order: header 1, list 3, more button 4, title 2,
        // label 5.
        super(bindingComponent, view, 0, (RelativeLayout) bindings[1], (RecyclerView) bindings[3], (RelativeLayout) bindings[4], (TextView) bindings[2], (TextView) bindings[5]);
        this.dirtyFlags = -1;
        LinearLayout linearLayout = (LinearLayout) bindings[0];
        this.rootLayout = linearLayout;
        // Clears the tag data binding left on the root while mapping; setRootTag then tags the
        // view with this binding.
        linearLayout.setTag(null);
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
            this.dirtyFlags = 2;
        }
        requestRebind();
    }
}
