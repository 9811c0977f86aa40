/*
 * Holds direct references to the views of one screen layout so callers can reach them without
 * findViewById lookups. The abstract class only declares public final fields and a constructor. A
 * concrete subclass resolves the views and passes them all in one call, and after that the fields
 * never change. Most fields are android.widget layouts, text views, image views and buttons. The
 * rest are six Fresco SimpleDraweeViews, eight RecyclerViews, a NestedScrollView, two custom
 * widget types and includedToolbar, which is itself a binding for a nested layout. Adding or
 * removing a view means changing the field list, the constructor parameters and the assignments
 * together.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.taltebex.widget.BannerImageView;
import com.taltebex.widget.FooterTabView;

/**
 * Extending ViewDataBinding supplies the root view and rebind scheduling; this class adds no
 * binding logic of its own.
 */
public abstract class ActivityHomeBinding extends ViewDataBinding {
  /**
   * Each field is assigned exactly once in the constructor, and no argument is checked, so a null
   * passed in is stored as null.
   */
  public final LinearLayout headerLayout;

  public final RelativeLayout leftPanel;

  public final RelativeLayout rightPanel;

  /**
   * avatarLeft, avatarCenter and avatarRight are three of the six SimpleDraweeView fields; their
   * images are normally supplied through Fresco, for example with setImageURI or a controller.
   */
  public final SimpleDraweeView avatarLeft;

  public final SimpleDraweeView avatarCenter;

  public final SimpleDraweeView avatarRight;

  public final RelativeLayout bannerContainer;

  /**
   * The left and right banner halves mirror each other: each has an ImageView icon, a
   * BannerImageView image and a TextView title.
   */
  public final ImageView bannerIconLeft;

  public final BannerImageView bannerImageLeft;

  public final TextView bannerTitleLeft;

  public final ImageView bannerIconRight;

  public final BannerImageView bannerImageRight;

  public final TextView bannerTitleRight;

  public final RelativeLayout actionPanel;

  public final LinearLayout sectionOne;

  public final LinearLayout sectionTwo;

  public final TextView sectionTwoTitle;

  public final ImageButton actionButton;

  public final LinearLayout sectionThree;

  public final TextView sectionThreeTitle;

  public final RelativeLayout cardPanel;

  public final ImageView cardIcon;

  public final TextView cardTitle;

  public final FooterTabView footerTabs;

  public final LinearLayout sectionFour;

  public final ImageView sectionFourIcon;

  public final RelativeLayout cardPanelTwo;

  public final TextView cardTitleTwo;

  public final SimpleDraweeView cardAvatar;

  public final LinearLayout listBlockOne;

  public final TextView listTitleOne;

  public final LinearLayout listBlockTwo;

  /**
   * listRecyclerOne to listRecyclerFive, recyclerSix, recyclerSeven and recyclerEight are eight
   * separate RecyclerViews, and each needs its own adapter and layout manager before it shows any
   * items.
   */
  public final RecyclerView listRecyclerOne;

  public final LinearLayout listBlockThree;

  public final RelativeLayout listPanelTwo;

  public final ImageButton listActionButton;

  public final LinearLayout listBlockFour;

  public final TextView listLabelOne;

  public final TextView listLabelTwo;

  public final LinearLayout listBlockFive;

  public final RecyclerView listRecyclerTwo;

  public final TextView listLabelThree;

  public final SimpleDraweeView listAvatarOne;

  public final TextView listLabelFour;

  public final LinearLayout listBlockSix;

  public final RecyclerView listRecyclerThree;

  public final TextView listLabelFive;

  public final SimpleDraweeView listAvatarTwo;

  public final TextView listLabelSix;

  public final ImageView listIconOne;

  public final LinearLayout listBlockSeven;

  public final RecyclerView listRecyclerFour;

  public final LinearLayout listBlockEight;

  public final TextView listLabelSeven;

  public final LinearLayout listBlockNine;

  public final RecyclerView listRecyclerFive;

  public final RelativeLayout panelTwo;

  public final LinearLayout blockTen;

  public final RecyclerView recyclerSix;

  /**
   * NestedScrollView from AndroidX hosts a single direct child and cooperates with nested
   * scrolling children.
   */
  public final NestedScrollView scrollContainer;

  public final ImageButton scrollActionButton;

  public final LinearLayout blockEleven;

  public final TextView labelEight;

  public final LinearLayout blockTwelve;

  public final TextView labelNine;

  public final TextView labelTen;

  public final TextView labelEleven;

  public final RecyclerView recyclerSeven;

  public final LinearLayout blockThirteen;

  public final TextView labelTwelve;

  public final RelativeLayout panelThree;

  /**
   * includedToolbar is a ToolbarBinding, not a View, so the toolbar's views are reached through
   * that binding's own fields and its root through getRoot().
   */
  public final ToolbarBinding includedToolbar;

  public final RelativeLayout panelFour;

  public final LinearLayout blockFourteen;

  public final TextView labelThirteen;

  public final TextView labelFourteen;

  public final LinearLayout blockFifteen;

  public final RecyclerView recyclerEight;

  public final ImageButton actionButtonTwo;

  public final LinearLayout blockSixteen;

  public final TextView labelFifteen;

  public final LinearLayout blockSeventeen;

  public final ImageView iconEnd;

  public final TextView labelSixteen;

  public final TextView labelSeventeen;

  /**
   * Takes the binding component, the root view and the number of observable local fields the base
   * must track, then 84 views and one nested binding in field order. The arguments are positional
   * and many neighbours share a type, so swapping two TextViews still compiles but wires the wrong
   * views.
   */
  protected ActivityHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout headerLayout, RelativeLayout leftPanel, RelativeLayout rightPanel,
      SimpleDraweeView avatarLeft, SimpleDraweeView avatarCenter, SimpleDraweeView avatarRight,
      RelativeLayout bannerContainer, ImageView bannerIconLeft, BannerImageView bannerImageLeft,
      TextView bannerTitleLeft, ImageView bannerIconRight, BannerImageView bannerImageRight,
      TextView bannerTitleRight, RelativeLayout actionPanel, LinearLayout sectionOne,
      LinearLayout sectionTwo, TextView sectionTwoTitle, ImageButton actionButton,
      LinearLayout sectionThree, TextView sectionThreeTitle, RelativeLayout cardPanel,
      ImageView cardIcon, TextView cardTitle, FooterTabView footerTabs, LinearLayout sectionFour,
      ImageView sectionFourIcon, RelativeLayout cardPanelTwo, TextView cardTitleTwo,
      SimpleDraweeView cardAvatar, LinearLayout listBlockOne, TextView listTitleOne,
      LinearLayout listBlockTwo, RecyclerView listRecyclerOne, LinearLayout listBlockThree,
      RelativeLayout listPanelTwo, ImageButton listActionButton, LinearLayout listBlockFour,
      TextView listLabelOne, TextView listLabelTwo, LinearLayout listBlockFive,
      RecyclerView listRecyclerTwo, TextView listLabelThree, SimpleDraweeView listAvatarOne,
      TextView listLabelFour, LinearLayout listBlockSix, RecyclerView listRecyclerThree,
      TextView listLabelFive, SimpleDraweeView listAvatarTwo, TextView listLabelSix,
      ImageView listIconOne, LinearLayout listBlockSeven, RecyclerView listRecyclerFour,
      LinearLayout listBlockEight, TextView listLabelSeven, LinearLayout listBlockNine,
      RecyclerView listRecyclerFive, RelativeLayout panelTwo, LinearLayout blockTen,
      RecyclerView recyclerSix, NestedScrollView scrollContainer, ImageButton scrollActionButton,
      LinearLayout blockEleven, TextView labelEight, LinearLayout blockTwelve, TextView labelNine,
      TextView labelTen, TextView labelEleven, RecyclerView recyclerSeven,
      LinearLayout blockThirteen, TextView labelTwelve, RelativeLayout panelThree,
      ToolbarBinding includedToolbar, RelativeLayout panelFour, LinearLayout blockFourteen,
      TextView labelThirteen, TextView labelFourteen, LinearLayout blockFifteen,
      RecyclerView recyclerEight, ImageButton actionButtonTwo, LinearLayout blockSixteen,
      TextView labelFifteen, LinearLayout blockSeventeen, ImageView iconEnd,
      TextView labelSixteen, TextView labelSeventeen) {
    // Java requires the base constructor to run first; it keeps the component and root and sizes
    // its observer table from _localFieldCount.
    super(_bindingComponent, _root, _localFieldCount);
    // Assignments follow the parameter order one to one, and because the fields are final this
    // constructor is the only place they can be set.
    this.headerLayout = headerLayout;
    this.leftPanel = leftPanel;
    this.rightPanel = rightPanel;
    this.avatarLeft = avatarLeft;
    this.avatarCenter = avatarCenter;
    this.avatarRight = avatarRight;
    this.bannerContainer = bannerContainer;
    this.bannerIconLeft = bannerIconLeft;
    this.bannerImageLeft = bannerImageLeft;
    this.bannerTitleLeft = bannerTitleLeft;
    this.bannerIconRight = bannerIconRight;
    this.bannerImageRight = bannerImageRight;
    this.bannerTitleRight = bannerTitleRight;
    this.actionPanel = actionPanel;
    this.sectionOne = sectionOne;
    this.sectionTwo = sectionTwo;
    this.sectionTwoTitle = sectionTwoTitle;
    this.actionButton = actionButton;
    this.sectionThree = sectionThree;
    this.sectionThreeTitle = sectionThreeTitle;
    this.cardPanel = cardPanel;
    this.cardIcon = cardIcon;
    this.cardTitle = cardTitle;
    // footerTabs is a custom FooterTabView and is stored like the plain views, with no extra setup
    // here.
    this.footerTabs = footerTabs;
    this.sectionFour = sectionFour;
    this.sectionFourIcon = sectionFourIcon;
    this.cardPanelTwo = cardPanelTwo;
    this.cardTitleTwo = cardTitleTwo;
    this.cardAvatar = cardAvatar;
    this.listBlockOne = listBlockOne;
    this.listTitleOne = listTitleOne;
    this.listBlockTwo = listBlockTwo;
    this.listRecyclerOne = listRecyclerOne;
    this.listBlockThree = listBlockThree;
    this.listPanelTwo = listPanelTwo;
    this.listActionButton = listActionButton;
    this.listBlockFour = listBlockFour;
    this.listLabelOne = listLabelOne;
    this.listLabelTwo = listLabelTwo;
    this.listBlockFive = listBlockFive;
    this.listRecyclerTwo = listRecyclerTwo;
    this.listLabelThree = listLabelThree;
    this.listAvatarOne = listAvatarOne;
    this.listLabelFour = listLabelFour;
    this.listBlockSix = listBlockSix;
    this.listRecyclerThree = listRecyclerThree;
    this.listLabelFive = listLabelFive;
    this.listAvatarTwo = listAvatarTwo;
    this.listLabelSix = listLabelSix;
    this.listIconOne = listIconOne;
    this.listBlockSeven = listBlockSeven;
    this.listRecyclerFour = listRecyclerFour;
    this.listBlockEight = listBlockEight;
    this.listLabelSeven = listLabelSeven;
    this.listBlockNine = listBlockNine;
    this.listRecyclerFive = listRecyclerFive;
    this.panelTwo = panelTwo;
    this.blockTen = blockTen;
    this.recyclerSix = recyclerSix;
    this.scrollContainer = scrollContainer;
    this.scrollActionButton = scrollActionButton;
    this.blockEleven = blockEleven;
    this.labelEight = labelEight;
    this.blockTwelve = blockTwelve;
    this.labelNine = labelNine;
    this.labelTen = labelTen;
    this.labelEleven = labelEleven;
    this.recyclerSeven = recyclerSeven;
    this.blockThirteen = blockThirteen;
    this.labelTwelve = labelTwelve;
    this.panelThree = panelThree;
    // Stores the nested binding object itself; its views sit behind its own fields.
    this.includedToolbar = includedToolbar;
    this.panelFour = panelFour;
    this.blockFourteen = blockFourteen;
    this.labelThirteen = labelThirteen;
    this.labelFourteen = labelFourteen;
    this.blockFifteen = blockFifteen;
    this.recyclerEight = recyclerEight;
    this.actionButtonTwo = actionButtonTwo;
    this.blockSixteen = blockSixteen;
    this.labelFifteen = labelFifteen;
    this.blockSeventeen = blockSeventeen;
    this.iconEnd = iconEnd;
    this.labelSixteen = labelSixteen;
    // This is the last step: the constructor attaches no listeners or adapters, so the code that
    // uses the binding must add them.
    this.labelSeventeen = labelSeventeen;
  }
}
