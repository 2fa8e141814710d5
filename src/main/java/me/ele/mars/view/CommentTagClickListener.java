/*
 * Click handler for one tag: each instance keeps the tag's index in CommentTagsView and reports
 * that index, with the clicked view, to onTagClicked, which updates the single selection.
 */
package me.ele.mars.view;

final class CommentTagClickListener implements android.view.View.OnClickListener {
  private final CommentTagsView tagsView;
  private final int position;

  private CommentTagClickListener(CommentTagsView tagsView, int position) {
    this.tagsView = tagsView;
    this.position = position;
  }

  public static android.view.View.OnClickListener create(CommentTagsView tagsView, int position) {
    return new CommentTagClickListener(tagsView, position);
  }

  @Override
  public void onClick(android.view.View view) {
    tagsView.onTagClicked(position, view);
  }
}
