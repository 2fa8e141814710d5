/*
 * Multi-select filter of job categories. loadItems returns every row of the category table, the
 * base class puts the "all" category from createDefaultItem in front, and names come from each
 * category's value. Its events are CategorySelectionEvent instances.
 */
package me.ele.mars.view.expandtabview;

import java.util.List;

import me.ele.mars.R;
import me.ele.mars.dao.Category;
import me.ele.mars.dao.CategoryDao;
import me.ele.mars.manager.DatabaseHolder;
import me.ele.mars.util.ResourceUtils;
import me.ele.mars.view.expandtabview.event.CategorySelectionEvent;
import me.ele.mars.view.expandtabview.event.SelectionEvent;

public class CategoryModel extends BaseMultSelectItemModel {

    private CategoryDao categoryDao;

    /**
     * The base class is used raw, so items come in as Object and are cast; any item that is not a
     * Category throws ClassCastException.
     */
    @Override
    public String toDisplayName(Object item) {
        return categoryLabel((Category) item);
    }

    @Override
    public SelectionEvent createEvent() {
        return createCategoryEvent();
    }

    @Override
    public Object createDefaultItem() {
        return createDefaultCategory();
    }

    public CategoryModel(TabModel model) {
        super(model);
        categoryDao = DatabaseHolder.getInstance().getDaoSession().getCategoryDao();
    }

    @Override
    public List<Category> loadItems() {
        return categoryDao.queryBuilder().list();
    }

    public CategorySelectionEvent createCategoryEvent() {
        return new CategorySelectionEvent();
    }

    public Category createDefaultCategory() {
        return new Category("", ResourceUtils.getString(R.string.job_all));
    }

    public String categoryLabel(Category category) {
        return category.getValue();
    }
}
