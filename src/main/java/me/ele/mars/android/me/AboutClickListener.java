/*
 * Forwards a view click to the about fragment's onTitleTapped, along with the long array supplied
 * when the listener was built and the clicked view. Instances come only from the static factories,
 * because the constructor is private.
 */
package me.ele.mars.android.me;

import android.view.View;

final class AboutClickListener implements View.OnClickListener {
  private final AboutActivity.AboutFragment fragment;

  private final long[] links;

  private AboutClickListener(AboutActivity.AboutFragment fragment, long[] links) {
    this.fragment = fragment;
    this.links = links;
  }

  @Override
  public void onClick(View view) {
    fragment.onTitleTapped(links, view);
  }

  public static View.OnClickListener create(AboutActivity.AboutFragment fragment, long[] links) {
    return new AboutClickListener(fragment, links);
  }

  private static View.OnClickListener newInstance(AboutActivity.AboutFragment fragment, long[] links) {
    return new AboutClickListener(fragment, links);
  }
}
