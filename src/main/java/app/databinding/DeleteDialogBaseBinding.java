/*
 * Abstract data binding base that exposes a theme dialog's two answer buttons as final fields,
 * assigned once by the subclass constructor; it binds no variables.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Base of fragment_theme_setting (DeleteDialogBinding): the two answers to the theme question.
 */
public abstract class DeleteDialogBaseBinding extends ViewDataBinding {

    public final android.widget.TextView changeThemeBtn;
    public final android.widget.TextView notChangeThemeBtn;

    protected DeleteDialogBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView changeThemeBtn
        , android.widget.TextView notChangeThemeBtn
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.changeThemeBtn = changeThemeBtn;
        this.notChangeThemeBtn = notChangeThemeBtn;
    }
}
