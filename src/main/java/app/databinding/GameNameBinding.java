package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.taltebex.entity.Game;

/**
 * Base of item_game (GameNameBindingImpl): one game row; the game is a variable.
 */
public abstract class GameNameBinding extends ViewDataBinding {

    protected Game mGame;

    public abstract void setGame(Game game);

    protected GameNameBinding(Object _bindingComponent, View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
