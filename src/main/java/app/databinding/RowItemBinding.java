/*
 * Abstract binding base for a row item that holds nine views in public final fields: icons, an
 * avatar, containers, a label, and two plain Views used as divider and spacer. The constructor
 * forwards the component, root and field count to ViewDataBinding and assigns each field from its
 * parameter.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class RowItemBinding extends ViewDataBinding {

    // views
    public final android.widget.ImageView iconView;
    public final com.facebook.drawee.view.SimpleDraweeView avatarView;
    public final android.widget.ImageView badgeView;
    public final android.widget.RelativeLayout rowContainer;
    public final android.widget.TextView labelText;
    public final android.widget.RelativeLayout dividerContainer;
    /**
     * divider and spacer are typed as plain View, so callers can change only generic properties
     * such as visibility or size without a cast.
     */
    public final android.view.View divider;
    public final android.widget.LinearLayout footerContainer;
    public final android.view.View spacer;

    /**
     * Fields are wired by position; the three RelativeLayout and LinearLayout containers must be
     * passed in declared order, or they land in the wrong fields without any compile error.
     */
    protected RowItemBinding(Object bindingComponent, View root, int localFieldCount, android.widget.ImageView iconView, com.facebook.drawee.view.SimpleDraweeView avatarView, android.widget.ImageView badgeView, android.widget.RelativeLayout rowContainer, android.widget.TextView labelText, android.widget.RelativeLayout dividerContainer, android.view.View divider, android.widget.LinearLayout footerContainer, android.view.View spacer) {
        super(bindingComponent, root, localFieldCount);
        this.iconView = iconView;
        this.avatarView = avatarView;
        this.badgeView = badgeView;
        this.rowContainer = rowContainer;
        this.labelText = labelText;
        this.dividerContainer = dividerContainer;
        this.divider = divider;
        this.footerContainer = footerContainer;
        this.spacer = spacer;
    }
}
