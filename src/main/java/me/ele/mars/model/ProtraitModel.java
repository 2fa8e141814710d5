/*
 * Reply carrying one protraitUrl string inside data; ProtraitData is non-static, so it needs an
 * enclosing ProtraitModel.
 */
package me.ele.mars.model;

public class ProtraitModel extends BaseModel {
    private ProtraitData data;

    public ProtraitData getData() {
        return data;
    }

    public void setData(ProtraitData data) {
        this.data = data;
    }

    public class ProtraitData {
        private String protraitUrl;

        public String getProtraitUrl() {
            return protraitUrl;
        }

        public void setProtraitUrl(String protraitUrl) {
            this.protraitUrl = protraitUrl;
        }

    }
}
