/*
 * Wraps a list of banners, each a title, an image URL and a link URL, all read-only strings.
 */
package me.ele.mars.model;

import java.io.Serializable;
import java.util.List;

public class BannerListModel extends BaseModel {
    private List<Banner> data;

    public List<Banner> getData() {
        return data;
    }

    /**
     * Serializable, so a Banner can travel through Java serialization, for example as an Intent
     * extra.
     */
    public static class Banner implements Serializable {
        private String title;
        private String imageUrl;
        private String linkUrl;

        public String getTitle() {
            return title;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public String getLinkUrl() {
            return linkUrl;
        }

    }
}
