/*
 * Single-select filter of balance types. loadItems reads every row of the balance type table, the
 * base class puts the "all" item from createDefaultItem at the front, and each row is shown by its
 * value. Events are BalanceSelectionEvent instances.
 */
package me.ele.mars.view.expandtabview;

import java.util.List;

import me.ele.mars.R;
import me.ele.mars.dao.BalanceType;
import me.ele.mars.dao.BalanceTypeDao;
import me.ele.mars.manager.DatabaseHolder;
import me.ele.mars.util.ResourceUtils;
import me.ele.mars.view.expandtabview.event.BalanceSelectionEvent;
import me.ele.mars.view.expandtabview.event.SelectionEvent;

public class BalanceTypeModel extends BaseSelectItemModel {

    private BalanceTypeDao balanceTypeDao;

    public BalanceTypeModel(TabModel model) {
        super(model);
        balanceTypeDao = DatabaseHolder.getInstance().getDaoSession().getBalanceTypeDao();
    }

    public String balanceLabel(BalanceType type) {
        return type.getValue();
    }

    public BalanceSelectionEvent createBalanceEvent() {
        return new BalanceSelectionEvent();
    }

    @Override
    public List<BalanceType> loadItems() {
        return balanceTypeDao.queryBuilder().list();
    }

    public BalanceType createDefaultType() {
        return new BalanceType("", ResourceUtils.getString(R.string.job_all));
    }

    /**
     * The base class is used raw, so items arrive as Object and are cast here; any item that is
     * not a BalanceType throws ClassCastException.
     */
    @Override
    public String toDisplayName(Object item) {
        return balanceLabel((BalanceType) item);
    }

    @Override
    public Object createDefaultItem() {
        return createDefaultType();
    }

    @Override
    public SelectionEvent createEvent() {
        return createBalanceEvent();
    }
}
