/*
 * Holds typed references to an avatar layout's image view and title text, so a subclass passes the
 * views it finds into one constructor and callers read them as public final fields.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;

public abstract class BaseAvatarBinding extends ViewDataBinding {

    @NonNull
    public final SimpleDraweeView avatarImage;
    @NonNull
    public final TextView avatarTitle;

    protected BaseAvatarBinding(Object _bindingComponent, View _root, int _localFieldCount
            , SimpleDraweeView avatarImage
            , TextView avatarTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatarImage = avatarImage;
        this.avatarTitle = avatarTitle;
    }
}
