package com.torderio.cn.productzone.model.article;

/**
 * Holds a single id, read and written through getContractId and setContractId.
 */
public class ContractIdResponse {
    private long contactId;

    /**
     * Gets contract id
     *
     * @return contract id
     */

    public long getContractId() {
        return contactId;
    }

    /**
     * Sets contract id
     **/
    public void setContractId(long contactId) {
        this.contactId = contactId;
    }

}
