/*
 * Vertical container that packs comment tags into horizontal rows of checkable text views and
 * allows at most one tag to be checked. setDatas rebuilds every row from the tag array and
 * measures each tag up front. It starts a new row whenever the running width would exceed the
 * screen width minus the side margins. Collapsed, only the first row is shown; a more button
 * appears whenever the tags span more than one row. dismiss() flips the expanded flag and rebuilds
 * from the same tags. checkedIndex is kept across rebuilds, so the selection survives expanding
 * and collapsing.
 */
package me.ele.mars.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import me.ele.mars.R;
import me.ele.mars.navigation.Dismissable;
import me.ele.mars.util.DensityUtils;
import me.ele.mars.util.ResourceUtils;
import me.ele.mars.util.ScreenUtils;

public class CommentTagsView extends LinearLayout implements Dismissable {

  /**
   * Index in this list equals the tag's position in tags, because createTagView appends views in
   * loop order; onTagClicked relies on this.
   */
  private List<CheckedTextView> tagViews;
  private List<LinearLayout> rows;

  private static final int TAG_H_MARGIN = 10;// 左右间隔
  private static final int TAG_V_MARGIN = 9;// 上下间隔
  private static final int TAG_PADDING_LEFT = 10;
  private static final int TAG_PADDING_RIGHT = 10;
  private static final int TAG_PADDING_TOP = 6;
  private static final int TAG_PADDING_BOTTOM = 6;
  private static final int MARGIN_LEFT = 15;
  private static final int MARGIN_RIGHT = 15;

  private LinearLayout.LayoutParams rowParams;
  private LinearLayout.LayoutParams tagParams;

  private ImageButton moreButton;

  private String[] tags;
  /**
   * Pixel width already used in the row being filled; addRow resets it to 0.
   */
  private int currentRowWidth;
  private int maxRowWidth;

  /**
   * False shows only the first row; toggled by dismiss().
   */
  private boolean expanded = false;

  public CommentTagsView(Context context, AttributeSet attrs) {
    super(context, attrs);

    init();
  }

  private void init() {
    setOrientation(VERTICAL);

    // Computed once at construction from the screen width, minus the 15dp margins on each side, so
    // the row budget does not follow later size changes of this view.
    maxRowWidth = ScreenUtils.getScreenWidth() - DensityUtils.dpToPx(getContext(), MARGIN_LEFT + MARGIN_RIGHT);

    rowParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    rowParams.setMargins(DensityUtils.dpToPx(getContext(), MARGIN_LEFT),
        DensityUtils.dpToPx(TAG_V_MARGIN),
        DensityUtils.dpToPx(getContext(), MARGIN_RIGHT),
        0);

    tagParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    tagParams.setMargins(DensityUtils.dpToPx(getContext(), TAG_H_MARGIN), 0, 0, 0);

    moreButton = new ImageButton(getContext());
    moreButton.setImageResource(R.drawable.icon_tag_more);
    moreButton.setBackgroundDrawable(null);
    moreButton.setOnClickListener(CommentMoreClickListener.create(this));
  }

  void onMoreClicked(View view) {
    dismiss();
  }

  /**
   * 设置数据
   */
  public void setDatas(String[] tags) {
    this.tags = tags;
    // Drops a selection that no longer exists in the new, shorter tag array; tags must not be null
    // here.
    if (checkedIndex >= tags.length) {
      checkedIndex = -1;
    }

    // Each call rebuilds from scratch, so the previous rows, tag views and listeners are
    // discarded.
    removeAllViews();
    rows = new ArrayList<>();
    tagViews = new ArrayList<>();

    // A first row always exists, even for an empty array, so rows.get(0) below never fails.
    LinearLayout row = addRow();
    for (int i = 0, n = tags.length; i < n; i++) {
      CheckedTextView view = createTagView(tags[i], i);
      if (i == checkedIndex) {
        view.setChecked(true);
      } else {
        view.setChecked(false);
      }

      // start a new row once the tag no longer fits into the current one
      int lastWidth = currentRowWidth;
      // The tag gap is added only if the row already holds a tag. Example: with maxRowWidth 1000,
      // current 900, gap 30 and a 200 wide tag, 30+900+200 = 1130 > 1000, so a new row starts.
      this.currentRowWidth = (this.currentRowWidth == 0 ? 0 : DensityUtils.dpToPx(getContext(), TAG_H_MARGIN))
          + lastWidth + view.getMeasuredWidth();
      if (this.currentRowWidth > maxRowWidth) {
        row = addRow();
        // addRow has just reset the width to 0, so the new row's width becomes the tag's width
        // alone; in the example above, 200.
        this.currentRowWidth += view.getMeasuredWidth();
      }

      row.addView(view);
    }

    // Rows are attached to this view only here, after all of them are filled.
    if (expanded) {
      for (int i = 0, size = rows.size(); i < size; i++) {
        addView(rows.get(i));
      }
    } else {
      addView(rows.get(0));
    }

    // More than one row means some tags are hidden or can be folded away, so the toggle button is
    // offered only then.
    if (isDismissed()) {
      addView(moreButton);
    }
  }

  private LinearLayout addRow() {
    currentRowWidth = 0;
    LinearLayout row = new LinearLayout(getContext());
    row.setOrientation(HORIZONTAL);
    row.setLayoutParams(rowParams);
    rows.add(row);
    return row;
  }

  private CheckedTextView createTagView(String tag, int position) {
    CheckedTextView view = new CheckedTextView(getContext());
    // Added before the click listener so its list index matches position.
    tagViews.add(view);
    view.setOnClickListener(CommentTagClickListener.create(this, position));
    view.setSingleLine(true);
    view.setLayoutParams(tagParams);
    view.setTextColor(ResourceUtils.getColorStateList(R.color.comment_tag_tv_selector));
    view.setTextSize(14);
    view.setText(tag);
    view.setBackgroundResource(R.drawable.bg_comment_tag_selector);
    view.setPadding(DensityUtils.dpToPx(TAG_PADDING_LEFT),
        DensityUtils.dpToPx(TAG_PADDING_TOP),
        DensityUtils.dpToPx(TAG_PADDING_RIGHT),
        DensityUtils.dpToPx(TAG_PADDING_BOTTOM));
    // Measured right away so getMeasuredWidth is usable for row packing before any layout pass.
    view.measure(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    return view;
  }

  /**
   * Single-selection toggle. With nothing checked, the tapped tag becomes checked. Tapping the
   * checked tag unchecks it and sets the index to -1. Tapping another tag moves the check from
   * checkedIndex to position.
   */
  protected void onTagClicked(int position, View view) {
    CheckedTextView textView = tagViews.get(position);
    if (checkedIndex == -1) {
      textView.setChecked(true);
      checkedIndex = position;
    } else {
      if (textView.isChecked()) {
        textView.setChecked(false);
        checkedIndex = -1;
        return;
      } else {
        tagViews.get(checkedIndex).setChecked(false);
        textView.setChecked(true);
        checkedIndex = position;
      }
    }
  }

  /**
   * -1 means no tag is checked; any other value is an index into tagViews.
   */
  private int checkedIndex = -1;

  public int getCheckedItemPosition() {
    return checkedIndex;
  }

  public boolean hasCheckedTag() {
    return checkedIndex != -1;
  }

  @Override
  public void dismiss() {
    this.expanded = !this.expanded;
    // Rebuilds with the current tags, so setDatas must have run at least once before the first
    // toggle.
    setDatas(this.tags);
  }

  @Override
  public boolean isDismissed() {
    // Needs rows, which setDatas creates; true whenever the tags wrapped onto a second row.
    return rows.size() > 1;
  }
}
