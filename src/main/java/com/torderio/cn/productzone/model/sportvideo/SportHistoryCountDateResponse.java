/*
 * Holds one integer, the count of sports days, on top of the fields inherited from
 * BaseResponseDto, with accessors only.
 */
package com.torderio.cn.productzone.model.sportvideo;

import com.torderio.cn.productzone.model.user.BaseResponseDto;

/**
 * 获取运动日志
 */
public class SportHistoryCountDateResponse extends BaseResponseDto {

    private int sportsDayCount;

    public int getSportsDayCount() {
        return sportsDayCount;
    }

    public void setSportsDayCount(int sportsDayCount) {
        this.sportsDayCount = sportsDayCount;
    }
}
