/*
 * Wraps filter options and app settings in one reply. It carries category, balance type and
 * order-by lists typed with the dao entity classes, hot cities as code/value pairs, and three
 * ConfigDto settings.
 */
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

    public static class FilterListData {
        private List<Category> categoryList;
        private List<BalanceType> balanceTypeList;
        private List<OrderBy> orderByTypeList;
        private List<HotCity> hotCityList;
        /**
         * Each setting is a ConfigDto, so callers read getQrUrl().getValue(); a null qrUrl would
         * throw there.
         */
        private ConfigDto qrUrl;
        private ConfigDto qqGroupNo;
        /**
         * The location time also arrives as a ConfigDto string, not a number.
         */
        private ConfigDto locationTime;

        public List<Category> getCategoryList() {
            return categoryList;
        }

        public List<BalanceType> getBalanceTypeList() {
            return balanceTypeList;
        }

        public List<OrderBy> getOrderByTypeList() {
            return orderByTypeList;
        }

        public List<HotCity> getHotCityList() {
            return hotCityList;
        }

        public ConfigDto getQrUrl() {
            return qrUrl;
        }

        public ConfigDto getQqGroupNo() {
            return qqGroupNo;
        }

        public ConfigDto getLocationTime() {
            return locationTime;
        }

    }

    /**
     * A hot city as a code and value pair, separate from the City model.
     */
    public static class HotCity {
        private String code;
        private String value;

        public String getCode() {
            return code;
        }

        public String getValue() {
            return value;
        }

    }
}
