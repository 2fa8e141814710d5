/*
 * Forwards a dialog click to the about fragment's changeBuildType, passing the name array captured
 * at construction plus the dialog and the which value.
 */
package me.ele.mars.android.me;

import android.content.DialogInterface;

final class AboutDialogClickListener implements DialogInterface.OnClickListener {
  private final AboutActivity.AboutFragment fragment;

  private final String[] names;

  private AboutDialogClickListener(AboutActivity.AboutFragment fragment, String[] names) {
    this.fragment = fragment;
    this.names = names;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    // which is passed on unchanged, so changeBuildType has to read it the way the dialog was
    // built, as a list position or a button constant.
    fragment.changeBuildType(names, dialog, which);
  }

  public static DialogInterface.OnClickListener create(AboutActivity.AboutFragment fragment,
      String[] names) {
    return new AboutDialogClickListener(fragment, names);
  }

  private static DialogInterface.OnClickListener newInstance(AboutActivity.AboutFragment fragment,
      String[] names) {
    return new AboutDialogClickListener(fragment, names);
  }
}
