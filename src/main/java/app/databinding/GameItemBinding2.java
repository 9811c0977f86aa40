/*
 * Data binding for a layout with a parent container, icon, name, favorite button and next icon,
 * built on ProfileCardBinding. The public constructor lets mapBindings collect the root and the
 * five id'd views into a six-slot array, and the private one casts each slot to the superclass
 * parameters. There are no observed fields or binding expressions, so dirtyFlags only records
 * whether a rebind has been requested since the last executeBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.taltebex.android.R;

public class GameItemBinding2 extends ProfileCardBinding {

    private static final IncludedLayouts INCLUDES = null;
    private static final SparseIntArray VIEWS_WITH_IDS;
    // Non-zero while bindings are pending
    private long dirtyFlags;
    private final RelativeLayout rootContainer;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        VIEWS_WITH_IDS = sparseIntArray;
        // Slot numbers here are the array indexes the private constructor reads; slot 0 is taken
        // by the root view.
        sparseIntArray.put(R.id.parentContainer, 1);
        VIEWS_WITH_IDS.put(com.taltebex.android.R.id.icon, 2);
        VIEWS_WITH_IDS.put(R.id.name, 3);
        VIEWS_WITH_IDS.put(R.id.favoriteButton, 4);
        VIEWS_WITH_IDS.put(R.id.iconNext, 5);
    }

    public GameItemBinding2(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 6, INCLUDES, VIEWS_WITH_IDS));
    }

    private GameItemBinding2(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0, (ImageView) bindings[4], (SimpleDraweeView) bindings[2], (ImageView) bindings[5], (TextView) bindings[3], (RelativeLayout) bindings[1]);
        // Starts with every bit set, so bindings count as pending until the first executeBindings.
        // invalidateAll below then sets it to 2, and executeBindings resets it to 0, after which
        // hasPendingBindings returns false.
        this.dirtyFlags = -1;
        RelativeLayout relativeLayout = (RelativeLayout) bindings[0];
        this.rootContainer = relativeLayout;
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
            this.dirtyFlags = 2;
        }
        requestRebind();
    }
}
