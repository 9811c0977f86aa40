/*
 * Base binding for a game detail layout with two containers; title, name, genre and price texts;
 * and cover, icon, logo, arrow and share images. Each view is stored as a final public field from
 * the subclass's constructor call. It also holds a Game variable that subclasses fill by
 * implementing the abstract setGame.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.taltebex.entity.Game;

public abstract class GameDetailBinding2 extends ViewDataBinding {
  public final RelativeLayout topContainer;

  public final RelativeLayout bottomContainer;

  public final TextView titleText;

  public final ImageView coverImage;

  public final ImageView iconImage;

  public final ImageView logoImage;

  public final TextView nameText;

  public final TextView genreText;

  public final ImageView arrowImage;

  public final TextView priceText;

  public final ImageView shareImage;

  /**
   * Protected so a subclass's setGame can store the game. It stays null until setGame is called.
   */
  protected Game mGame;

  /**
   * The eleven view parameters map one-to-one onto the fields in declaration order.
   */
  protected GameDetailBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout topContainer, RelativeLayout bottomContainer, TextView titleText,
      ImageView coverImage, ImageView iconImage, ImageView logoImage, TextView nameText,
      TextView genreText, ImageView arrowImage, TextView priceText, ImageView shareImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.topContainer = topContainer;
    this.bottomContainer = bottomContainer;
    this.titleText = titleText;
    this.coverImage = coverImage;
    this.iconImage = iconImage;
    this.logoImage = logoImage;
    this.nameText = nameText;
    this.genreText = genreText;
    this.arrowImage = arrowImage;
    this.priceText = priceText;
    this.shareImage = shareImage;
  }

  public abstract void setGame(Game game);
}
