/*
 * Reply for a single merchant: the inherited code and msg sit beside data, which wraps one
 * MerchantEntity holding the merchant's contact details, description, favourite flag and score.
 * Callers reach a field through getData().getMerchant(), and either step returns null when nothing
 * has been set.
 */
package me.ele.mars.model;

public class MerchantModel extends BaseModel {

    /**
     * Null until setData runs, so check it before reading the merchant.
     */
    private DataEntity data;

    public void setData(DataEntity data) {
        this.data = data;
    }

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity {

        /**
         * A single merchant rather than a list; null until setMerchant runs.
         */
        private MerchantEntity merchant;

        public void setMerchant(MerchantEntity merchant) {
            this.merchant = merchant;
        }

        public MerchantEntity getMerchant() {
            return merchant;
        }

        /**
         * Strings read null and numbers read 0 until set; no field is checked here or computed
         * from another.
         */
        public static class MerchantEntity {

            private String address;
            private String domainUrl;
            private String email;
            private String imageHash;
            private String introduction;
            /**
             * Held as an int rather than a boolean; this class gives no meaning to particular
             * values and returns the value unchanged.
             */
            private int isFavorite;
            private String name;
            private String telephone;
            /**
             * Held as a float and returned exactly as set; unset, it reads 0.0.
             */
            private float score;

            public void setName(String name) {
                this.name = name;
            }

            public void setImageHash(String imageHash) {
                this.imageHash = imageHash;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public void setIntroduction(String introduction) {
                this.introduction = introduction;
            }

            public void setDomainUrl(String domainUrl) {
                this.domainUrl = domainUrl;
            }

            public void setTelephone(String telephone) {
                this.telephone = telephone;
            }

            public void setEmail(String email) {
                this.email = email;
            }

            public void setIsFavorite(int isFavorite) {
                this.isFavorite = isFavorite;
            }

            public String getName() {
                return name;
            }

            public String getImageHash() {
                return imageHash;
            }

            public String getAddress() {
                return address;
            }

            public String getIntroduction() {
                return introduction;
            }

            public String getDomainUrl() {
                return domainUrl;
            }

            public String getTelephone() {
                return telephone;
            }

            public String getEmail() {
                return email;
            }

            public int getIsFavorite() {
                return isFavorite;
            }

            public float getScore() {
                return score;
            }

            public void setScore(float score) {
                this.score = score;
            }
        }
    }
}
