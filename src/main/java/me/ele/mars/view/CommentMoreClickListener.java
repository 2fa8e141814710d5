/*
 * Routes clicks on the more button of CommentTagsView to onMoreClicked, which toggles between
 * showing only the first tag row and showing every row.
 */
package me.ele.mars.view;

final class CommentMoreClickListener implements android.view.View.OnClickListener {
  private final CommentTagsView tagsView;

  private CommentMoreClickListener(CommentTagsView tagsView) {
    this.tagsView = tagsView;
  }

  public static android.view.View.OnClickListener create(CommentTagsView tagsView) {
    return new CommentMoreClickListener(tagsView);
  }

  @Override
  public void onClick(android.view.View view) {
    tagsView.onMoreClicked(view);
  }
}
