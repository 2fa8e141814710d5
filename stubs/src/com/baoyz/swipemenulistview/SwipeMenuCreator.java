// Stand-in for SwipeMenuListView's menu builder callback (com.baoyz.swipemenulistview.SwipeMenuCreator),
// which no registry serves.
package com.baoyz.swipemenulistview;

public interface SwipeMenuCreator {
    void create(SwipeMenu menu);
}
