/*
 * Holds a step ranking result: the current station and story names, this user's own step count and
 * rank, a status block, and a list of RanksBean entries. Each entry pairs a customer id with a
 * number and a step count.
 */
package com.torderio.cn.productzone.model.walking;

import com.torderio.cn.productzone.model.ResponseStatusBean;

import java.util.List;

public class GetRanksResponse {

    private String CurrentStation;
    private String CurrentStoryName;
    /**
     * MySteps and Ranking are ints, so a response that never sets them reads as 0 rather than as
     * missing.
     */
    private int MySteps;
    private int Ranking;
    private ResponseStatusBean ResponseStatus;
    /**
     * This is null until setRanks is called, so callers that iterate it should check it first.
     */
    private List<RanksBean> Ranks;

    public String getCurrentStation() {
        return CurrentStation;
    }

    public String getCurrentStoryName() {
        return CurrentStoryName;
    }

    public int getMySteps() {
        return MySteps;
    }

    public int getRanking() {
        return Ranking;
    }

    public ResponseStatusBean getResponseStatus() {
        return ResponseStatus;
    }

    public List<RanksBean> getRanks() {
        return Ranks;
    }

    public void setCurrentStation(String CurrentStation) {
        this.CurrentStation = CurrentStation;
    }

    public void setCurrentStoryName(String CurrentStoryName) {
        this.CurrentStoryName = CurrentStoryName;
    }

    public void setMySteps(int MySteps) {
        this.MySteps = MySteps;
    }

    public void setRanking(int Ranking) {
        this.Ranking = Ranking;
    }

    public void setResponseStatus(ResponseStatusBean ResponseStatus) {
        this.ResponseStatus = ResponseStatus;
    }

    public void setRanks(List<RanksBean> Ranks) {
        this.Ranks = Ranks;
    }



    /**
     * One row of the ranking list. Number is stored per entry, independently of where the entry
     * sits in Ranks.
     */
    public static class RanksBean {

        private String CustomerId;
        private int Number;
        private int Steps;

        public String getCustomerId() {
            return CustomerId;
        }

        public int getNumber() {
            return Number;
        }

        public int getSteps() {
            return Steps;
        }

        public void setCustomerId(String CustomerId) {
            this.CustomerId = CustomerId;
        }

        public void setNumber(int Number) {
            this.Number = Number;
        }

        public void setSteps(int Steps) {
            this.Steps = Steps;
        }
    }
}
