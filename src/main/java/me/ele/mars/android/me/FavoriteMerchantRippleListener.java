/*
 * Links one favourite merchant entry to a RippleView. When the ripple reports completion, the
 * fragment's openCompanyDetail is called with the bound merchant and the rippled view, so the
 * detail opens after the animation rather than on touch.
 */
package me.ele.mars.android.me;

import com.andexert.library.RippleView;

import me.ele.mars.model.Merchant;

final class FavoriteMerchantRippleListener implements RippleView.OnRippleCompleteListener {
    private final MyFavoriteActivity.FavoriteFragment fragment;
    private final Merchant merchant;

    private FavoriteMerchantRippleListener(MyFavoriteActivity.FavoriteFragment favoriteFragment, Merchant merchant) {
        this.fragment = favoriteFragment;
        this.merchant = merchant;
    }

    /**
     * Each call builds a new listener, so every entry holds its own merchant.
     */
    public static RippleView.OnRippleCompleteListener create(MyFavoriteActivity.FavoriteFragment fragment,
            Merchant merchant) {
        return new FavoriteMerchantRippleListener(fragment, merchant);
    }

    private static RippleView.OnRippleCompleteListener newListener(MyFavoriteActivity.FavoriteFragment fragment,
            Merchant merchant) {
        return new FavoriteMerchantRippleListener(fragment, merchant);
    }

    @Override
    public void onComplete(RippleView view) {
        this.fragment.openCompanyDetail(this.merchant, view);
    }
}
