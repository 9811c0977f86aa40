/*
 * Holds the views of a row: a thumbnail, name, subtitle, rating, download, price and category
 * texts, favorite and official icons, and their containers. It also holds a RankingGame, which
 * concrete subclasses receive through setRankingGame.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.taltebex.entity.RankingGame;

public abstract class RankingBinding extends ViewDataBinding {
    public final LinearLayout nameContainer;
    public final TextView categoryText;
    public final RelativeLayout favoriteContainer;
    public final ImageView favoriteIcon;
    public final TextView nameText;
    public final ImageView officialIcon;
    public final TextView priceText;
    /**
     * Not final and never set by the constructor, so it starts out null.
     */
    protected RankingGame rankingGame;
    public final RelativeLayout rootContainer;
    public final TextView subtitleText;
    public final ImageView thumbnailImage;
    public final TextView ratingText;
    public final TextView downloadText;

    /**
     * Arguments follow a different order from the field declarations: root, name container,
     * favorite container, thumbnail, favorite icon, name text, official icon, then the subtitle,
     * rating, download, price and category texts. Swapping two same-typed arguments compiles but
     * binds the wrong view.
     */
    protected RankingBinding(Object bindingComponent, View view, int i, RelativeLayout relativeLayout, LinearLayout linearLayout, RelativeLayout relativeLayout2, ImageView imageView, ImageView imageView2, TextView textView, ImageView imageView3, TextView textView3, TextView textView4, TextView textView5, TextView textView6, TextView textView7) {
        super(bindingComponent, view, i);
        this.rootContainer = relativeLayout;
        this.nameContainer = linearLayout;
        this.favoriteContainer = relativeLayout2;
        this.thumbnailImage = imageView;
        this.favoriteIcon = imageView2;
        this.nameText = textView;
        this.officialIcon = imageView3;
        this.subtitleText = textView3;
        this.ratingText = textView4;
        this.downloadText = textView5;
        this.priceText = textView6;
        this.categoryText = textView7;
    }

    public abstract void setRankingGame(RankingGame rankingGame);
}
