/*
 * Response pairing a list of share customers with paging data held in a MetaDataBean of total,
 * offset and limit.
 */
package com.torderio.cn.productzone.model.share;

import com.torderio.cn.productzone.model.user.BaseResponseDto;

import java.util.List;

public class GetShareCustomersResponse extends BaseResponseDto {

    /**
     * Null until set; nothing here defaults it to an empty list.
     */
    private List<ShareCustomersBean> ShareCustomers;
    private MetaDataBean _metaData;


    public List<ShareCustomersBean> getShareCustomers() {
        return ShareCustomers;
    }

    public MetaDataBean get_metaData() {
        return _metaData;
    }


    public void setShareCustomers(List<ShareCustomersBean> ShareCustomers) {
        this.ShareCustomers = ShareCustomers;
    }

    public void set_metaData(MetaDataBean _metaData) {
        this._metaData = _metaData;
    }



}
