package me.ele.mars.model;

import java.util.List;
import me.ele.mars.dao.BalanceType;
import me.ele.mars.dao.Category;
import me.ele.mars.dao.OrderBy;

public class FilterListModel extends BaseModel {
    private FilterListData data;

    public FilterListData getData() {
        return data;
    }

    public void setData(FilterListData data) {
        this.data = data;
    }

    public static class FilterListData {
        private List<Category> categoryList;
        private List<BalanceType> balanceTypeList;
        private List<OrderBy> orderByTypeList;
        private List<HotCity> hotCityList;
        private ConfigDto qrUrl;
        private ConfigDto qqGroupNo;
        private ConfigDto locationTime;

        public List<Category> getCategoryList() {
            return categoryList;
        }

        public void setCategoryList(List<Category> categoryList) {
            this.categoryList = categoryList;
        }

        public List<BalanceType> getBalanceTypeList() {
            return balanceTypeList;
        }

        public void setBalanceTypeList(List<BalanceType> balanceTypeList) {
            this.balanceTypeList = balanceTypeList;
        }

        public List<OrderBy> getOrderByTypeList() {
            return orderByTypeList;
        }

        public void setOrderByTypeList(List<OrderBy> orderByTypeList) {
            this.orderByTypeList = orderByTypeList;
        }

        public List<HotCity> getHotCityList() {
            return hotCityList;
        }

        public void setHotCityList(List<HotCity> hotCityList) {
            this.hotCityList = hotCityList;
        }

        public ConfigDto getQrUrl() {
            return qrUrl;
        }

        public void setQrUrl(ConfigDto qrUrl) {
            this.qrUrl = qrUrl;
        }

        public ConfigDto getQqGroupNo() {
            return qqGroupNo;
        }

        public void setQqGroupNo(ConfigDto qqGroupNo) {
            this.qqGroupNo = qqGroupNo;
        }

        public ConfigDto getLocationTime() {
            return locationTime;
        }

        public void setLocationTime(ConfigDto locationTime) {
            this.locationTime = locationTime;
        }
    }

    public static class HotCity {
        private String code;
        private String value;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
