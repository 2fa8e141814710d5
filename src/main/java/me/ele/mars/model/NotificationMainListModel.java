package me.ele.mars.model;

import java.util.List;

public class NotificationMainListModel extends BaseModel {
    private NotificationMainListData data;

    public NotificationMainListData getData() {
        return data;
    }

    public void setData(NotificationMainListData data) {
        this.data = data;
    }

    public static class NotificationMainListData {
        private List<Row> rows;

        public List<Row> getRows() {
            return rows;
        }

        public void setRows(List<Row> rows) {
            this.rows = rows;
        }
    }

    public static class Row {
        private String icon;
        private String title;
        private String content;
        private int[] types;
        private int categorytotal;
        private boolean noRead;

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public int[] getTypes() {
            return types;
        }

        public void setTypes(int[] types) {
            this.types = types;
        }

        public int getCategorytotal() {
            return categorytotal;
        }

        public void setCategorytotal(int categorytotal) {
            this.categorytotal = categorytotal;
        }

        public boolean isNoRead() {
            return noRead;
        }

        public void setNoRead(boolean noRead) {
            this.noRead = noRead;
        }
    }
}
