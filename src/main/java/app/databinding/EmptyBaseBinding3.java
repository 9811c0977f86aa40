/*
 * Base binding with no views of its own. It only passes the binding component, the root view and
 * the local field count to ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class EmptyBaseBinding3 extends ViewDataBinding {
  protected EmptyBaseBinding3(Object _bindingComponent, View _root, int _localFieldCount
      ) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
