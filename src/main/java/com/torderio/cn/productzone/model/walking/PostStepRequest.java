/*
 * Builds a step upload from a list of DailyStepsBean entries, each a date string with an int step
 * count. It also carries a device type and a set of client fields: identity, key, culture,
 * subsidiary code, timezone, UI culture and user name. Unlike the set*Request classes it does not
 * extend BaseRequest, so these client fields are declared and filled here directly.
 */
package com.torderio.cn.productzone.model.walking;

import java.util.List;

public class PostStepRequest  {

    /**
     * This is null until setDailySteps is called. The setter keeps the caller's list reference
     * rather than copying it, so later changes to that list show up in the request.
     */
    private List<DailyStepsBean> DailySteps;
    private String DeviceType;
    private String _ClientIdentity;
    private String _ClientKey;
    private String _Culture;
    private String _SubsidiaryCode;
    private String _Timezone;
    private String _UICulture;
    private String _UserName;

    public List<DailyStepsBean> getDailySteps() {
        return DailySteps;
    }

    public String getDeviceType() {
        return DeviceType;
    }

    public String get_ClientIdentity() {
        return _ClientIdentity;
    }

    public String get_ClientKey() {
        return _ClientKey;
    }

    public String get_Culture() {
        return _Culture;
    }

    public String get_SubsidiaryCode() {
        return _SubsidiaryCode;
    }

    public String get_Timezone() {
        return _Timezone;
    }

    public String get_UICulture() {
        return _UICulture;
    }

    public String get_UserName() {
        return _UserName;
    }

    public void setDailySteps(List<DailyStepsBean> DailySteps) {
        this.DailySteps = DailySteps;
    }

    public void setDeviceType(String DeviceType) {
        this.DeviceType = DeviceType;
    }

    public void set_ClientIdentity(String _ClientIdentity) {
        this._ClientIdentity = _ClientIdentity;
    }

    public void set_ClientKey(String _ClientKey) {
        this._ClientKey = _ClientKey;
    }

    public void set_Culture(String _Culture) {
        this._Culture = _Culture;
    }

    public void set_SubsidiaryCode(String _SubsidiaryCode) {
        this._SubsidiaryCode = _SubsidiaryCode;
    }

    public void set_Timezone(String _Timezone) {
        this._Timezone = _Timezone;
    }

    public void set_UICulture(String _UICulture) {
        this._UICulture = _UICulture;
    }

    public void set_UserName(String _UserName) {
        this._UserName = _UserName;
    }

    /**
     * One day's entry, in which StepDate is free text and Steps defaults to 0 when unset.
     */
    public static class DailyStepsBean  {

        private String StepDate;
        private int Steps;

        public String getStepDate() {
            return StepDate;
        }

        public int getSteps() {
            return Steps;
        }

        public void setStepDate(String StepDate) {
            this.StepDate = StepDate;
        }

        public void setSteps(int Steps) {
            this.Steps = Steps;
        }
    }
}
