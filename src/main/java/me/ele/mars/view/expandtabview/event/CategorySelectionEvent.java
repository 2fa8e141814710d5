package me.ele.mars.view.expandtabview.event;

import me.ele.mars.dao.Category;

/**
 * Categories loaded for the category panel.
 */
public class CategorySelectionEvent extends SelectionEvent<Category> {
}
