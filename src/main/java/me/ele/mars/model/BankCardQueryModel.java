/*
 * Wraps a bank card query: BankCardQueryData holds a list of CardInfoDto, each exposing only its
 * cardNo.
 */
package me.ele.mars.model;

import java.util.List;

public class BankCardQueryModel extends BaseModel {
    private BankCardQueryData data;

    public BankCardQueryData getData() {
        return data;
    }

    public static class BankCardQueryData {
        private List<CardInfoDto> cardInfoDtoList;

        /**
         * null unless filled, so check before iterating.
         */
        public List<CardInfoDto> getCardInfoDtoList() {
            return cardInfoDtoList;
        }

    }

    public static class CardInfoDto {
        private String cardNo;

        public String getCardNo() {
            return cardNo;
        }

    }
}
