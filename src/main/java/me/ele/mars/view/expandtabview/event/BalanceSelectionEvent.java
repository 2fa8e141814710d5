package me.ele.mars.view.expandtabview.event;

import me.ele.mars.dao.BalanceType;

/**
 * Balance types loaded for the balance type panel.
 */
public class BalanceSelectionEvent extends SelectionEvent<BalanceType> {
}
