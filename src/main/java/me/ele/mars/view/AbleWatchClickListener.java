/*
 * Forwards a click to AbleWatchEditText.onTargetClicked, passing both the target view fixed at
 * creation and the view that was actually clicked, so one listener class can serve several
 * targets.
 */
package me.ele.mars.view;

final class AbleWatchClickListener implements android.view.View.OnClickListener {
  private final AbleWatchEditText text;
  private final android.view.View targetView;

  private AbleWatchClickListener(AbleWatchEditText text, android.view.View view) {
    this.text = text;
    this.targetView = view;
  }

  public static android.view.View.OnClickListener create(AbleWatchEditText text, android.view.View targetView) {
    return new AbleWatchClickListener(text, targetView);
  }

  @Override
  public void onClick(android.view.View view) {
    text.onTargetClicked(targetView, view);
  }
}
