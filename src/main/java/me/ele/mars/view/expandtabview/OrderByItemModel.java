/*
 * Supplies the order-by choices for a select tab. The constructor takes the OrderBy DAO from the
 * DatabaseHolder session, loadItems reads the stored OrderBy rows through it, each row is shown by
 * its getValue text, and selections are reported with a plain SelectionEvent.
 */
package me.ele.mars.view.expandtabview;

import java.util.List;

import me.ele.mars.dao.OrderBy;
import me.ele.mars.dao.OrderByDao;
import me.ele.mars.manager.DatabaseHolder;
import me.ele.mars.view.expandtabview.event.SelectionEvent;

public class OrderByItemModel extends BaseSelectItemModel<OrderBy, SelectionEvent<OrderBy>> {
    private OrderByDao orderByDao;

    public OrderByItemModel(TabModel tabModel) {
        super(tabModel);
        orderByDao = DatabaseHolder.getInstance().getDaoSession().getOrderByDao();
    }

    @Override
    public OrderBy createDefaultItem() {
        return null;
    }

    @Override
    public List<OrderBy> loadItems() {
        // The query has no conditions, so every stored OrderBy row is listed.
        return orderByDao.queryBuilder().list();
    }

    @Override
    public String toDisplayName(OrderBy item) {
        return item.getValue();
    }

    @Override
    public SelectionEvent<OrderBy> createEvent() {
        return new SelectionEvent<>();
    }
}
