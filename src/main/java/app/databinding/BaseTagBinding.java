/*
 * Pairs a tag label's TextView with an optional Tag entity that subclasses can hold for binding.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.taltebex.entity.Tag;

public abstract class BaseTagBinding extends ViewDataBinding {

    @NonNull
    public final TextView tagText;
    /**
     * The constructor leaves this null, and subclasses assign and read it, so any code that uses
     * it must allow null.
     */
    @Nullable
    protected Tag tag;

    protected BaseTagBinding(Object _bindingComponent, View _root, int _localFieldCount
            , TextView tagText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tagText = tagText;
    }

}
