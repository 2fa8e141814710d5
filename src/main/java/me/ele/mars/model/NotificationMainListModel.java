/*
 * Rows of the notification main list, each with icon, title, content, a set of type codes, a
 * per-category total and an unread flag.
 */
package me.ele.mars.model;

import java.util.List;

public class NotificationMainListModel extends BaseModel {
    private NotificationMainListData data;

    public NotificationMainListData getData() {
        return data;
    }

    public static class NotificationMainListData {
        private List<Row> rows;

        public List<Row> getRows() {
            return rows;
        }

    }

    public static class Row {
        private String icon;
        private String title;
        private String content;
        /**
         * A row can cover several type codes at once.
         */
        private int[] types;
        private int categorytotal;
        private boolean noRead;

        public String getIcon() {
            return icon;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        /**
         * Returns this array itself, not a copy, so changing the returned array changes the row.
         */
        public int[] getTypes() {
            return types;
        }

        public int getCategorytotal() {
            return categorytotal;
        }

        public boolean isNoRead() {
            return noRead;
        }

    }
}
