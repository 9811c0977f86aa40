/*
 * Abstract data-binding holder for three RecyclerViews, stored as banner, tag and pickup lists in
 * the order the constructor receives them. Because all three share a type, a subclass's argument
 * order alone decides which list view lands in which field.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ThreeRecyclerBaseBinding extends ViewDataBinding {
    public final RecyclerView recyclerBannerList;
    public final RecyclerView recyclerTagList;
    public final RecyclerView recyclerPickupList;

    protected ThreeRecyclerBaseBinding(Object obj, View view, int i, RecyclerView recyclerView, RecyclerView recyclerView2, RecyclerView recyclerView3) {
        super(obj, view, i);
        this.recyclerBannerList = recyclerView;
        this.recyclerTagList = recyclerView2;
        this.recyclerPickupList = recyclerView3;
    }
}
