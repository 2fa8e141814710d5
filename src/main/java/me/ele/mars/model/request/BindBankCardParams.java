package me.ele.mars.model.request;

import me.ele.mars.crypto.DeviceCrypto;
import me.ele.mars.model.BankListModel;
import me.ele.mars.util.CommonUtils;

public class BindBankCardParams {
    private String phone;
    private String realName;
    private String certNo;
    private String cardNo;
    private BankListModel.BankInfo bankInfo;

    /**
     * True once every field the bind needs is filled in. With a card already bound the server
     * knows the ID number, so it is not asked for.
     */
    public boolean isComplete(boolean bound) {
        return !CommonUtils.isBlank(realName) && !CommonUtils.isBlank(cardNo) && bankInfo != null
                && (bound || !CommonUtils.isBlank(certNo));
    }

    /**
     * A copy to send, with the ID and card numbers each encrypted with the app's public key.
     */
    public BindBankCardParams genSignParams() {
        BindBankCardParams params = new BindBankCardParams();
        params.setPhone(phone);
        params.setRealName(realName);
        params.setCertNo(CommonUtils.isBlank(certNo) ? certNo : DeviceCrypto.encryptDeviceId(certNo));
        params.setCardNo(DeviceCrypto.encryptDeviceId(cardNo));
        params.setBankInfo(bankInfo);
        return params;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getCertNo() {
        return certNo;
    }

    public void setCertNo(String certNo) {
        this.certNo = certNo;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public BankListModel.BankInfo getBankInfo() {
        return bankInfo;
    }

    public void setBankInfo(BankListModel.BankInfo bankInfo) {
        this.bankInfo = bankInfo;
    }
}
