/*
 * Profile record with identity, contact, seller status, role and blocked-app fields, plus a nested
 * response status with errors. It extends DBFlow's BaseModel, so it inherits that library's model
 * methods alongside these plain accessors. Every getter returns the stored value and every setter
 * stores its argument unchanged. Dates stay as strings, and nothing here parses, checks or
 * computes anything.
 */
package com.torderio.cn.productzone.model.user;

import com.raizlabs.android.dbflow.structure.BaseModel;

import java.util.List;

public class BCProfileBean extends BaseModel {

    /**
     * This is the only public field, so it can be read or written directly as well as through
     * getContactID and setContactID; all other fields go through accessors.
     */
    public String ContactID;

    private String BirthDate;
    /**
     * The boolean flags default to false until set, and the list fields stay null rather than
     * empty.
     */
    private boolean BusinessDirectorFlag;
    private String CellPhone;
    private String CompanyName;
    private String ConsultantStatus;
    private String DebutDate;
    private boolean DirectSellerFlag;
    private String DirectSellerID;
    private String FirstName;
    private String HomeLocationCode;
    /**
     * Read through isIsSuspend, since the field name already begins with Is.
     */
    private boolean IsSuspend;
    private String LastName;
    private String LevelCode;
    private String QQ;
    private ResponseStatusBean ResponseStatus;
    private String StartDate;
    /**
     * Roles and BlockedApps are stored and returned by reference, so changes to a returned list
     * show up in this object.
     */
    private List<String> Roles;
    private List<String> BlockedApps;

    public String getBirthDate() {
        return BirthDate;
    }

    public List<String> getBlockedApps() {
        return BlockedApps;
    }

    public String getCellPhone() {
        return CellPhone;
    }

    public String getCompanyName() {
        return CompanyName;
    }

    public String getConsultantStatus() {
        return ConsultantStatus;
    }

    public String getContactID() {
        return ContactID;
    }

    public String getDebutDate() {
        return DebutDate;
    }

    public String getDirectSellerID() {
        return DirectSellerID;
    }

    public String getFirstName() {
        return FirstName;
    }

    public String getHomeLocationCode() {
        return HomeLocationCode;
    }

    public String getLastName() {
        return LastName;
    }

    public String getLevelCode() {
        return LevelCode;
    }

    public String getQQ() {
        return QQ;
    }

    public ResponseStatusBean getResponseStatus() {
        return ResponseStatus;
    }

    public List<String> getRoles() {
        return Roles;
    }

    public String getStartDate() {
        return StartDate;
    }

    public boolean isBusinessDirectorFlag() {
        return BusinessDirectorFlag;
    }

    public boolean isDirectSellerFlag() {
        return DirectSellerFlag;
    }

    public boolean isIsSuspend() {
        return IsSuspend;
    }

    public void setBirthDate(String BirthDate) {
        this.BirthDate = BirthDate;
    }

    public void setBlockedApps(List<String> BlockedApps) {
        this.BlockedApps = BlockedApps;
    }

    public void setBusinessDirectorFlag(boolean BusinessDirectorFlag) {
        this.BusinessDirectorFlag = BusinessDirectorFlag;
    }

    public void setCellPhone(String CellPhone) {
        this.CellPhone = CellPhone;
    }

    public void setCompanyName(String CompanyName) {
        this.CompanyName = CompanyName;
    }

    public void setConsultantStatus(String ConsultantStatus) {
        this.ConsultantStatus = ConsultantStatus;
    }

    public void setContactID(String ContactID) {
        this.ContactID = ContactID;
    }

    public void setDebutDate(String DebutDate) {
        this.DebutDate = DebutDate;
    }

    public void setDirectSellerFlag(boolean DirectSellerFlag) {
        this.DirectSellerFlag = DirectSellerFlag;
    }

    public void setDirectSellerID(String DirectSellerID) {
        this.DirectSellerID = DirectSellerID;
    }

    public void setFirstName(String FirstName) {
        this.FirstName = FirstName;
    }

    public void setHomeLocationCode(String HomeLocationCode) {
        this.HomeLocationCode = HomeLocationCode;
    }

    public void setIsSuspend(boolean IsSuspend) {
        this.IsSuspend = IsSuspend;
    }

    public void setLastName(String LastName) {
        this.LastName = LastName;
    }

    public void setLevelCode(String LevelCode) {
        this.LevelCode = LevelCode;
    }

    public void setQQ(String QQ) {
        this.QQ = QQ;
    }

    public void setResponseStatus(ResponseStatusBean ResponseStatus) {
        this.ResponseStatus = ResponseStatus;
    }

    public void setRoles(List<String> Roles) {
        this.Roles = Roles;
    }

    public void setStartDate(String StartDate) {
        this.StartDate = StartDate;
    }

    /**
     * Status block with an error code, a message, stack trace text, one MetaBean and a list of
     * field-level errors; none of it is filled or checked here.
     */
    public static class ResponseStatusBean {

        private String ErrorCode;
        private String Message;
        private MetaBean Meta;
        private String StackTrace;
        private List<ErrorsBean> Errors;

        public String getErrorCode() {
            return ErrorCode;
        }

        public List<ErrorsBean> getErrors() {
            return Errors;
        }

        public String getMessage() {
            return Message;
        }

        public MetaBean getMeta() {
            return Meta;
        }

        /**
         * StackTrace is plain text kept as received; nothing here turns it back into a Throwable.
         */
        public String getStackTrace() {
            return StackTrace;
        }

        public void setErrorCode(String ErrorCode) {
            this.ErrorCode = ErrorCode;
        }

        public void setErrors(List<ErrorsBean> Errors) {
            this.Errors = Errors;
        }

        public void setMessage(String Message) {
            this.Message = Message;
        }

        public void setMeta(MetaBean Meta) {
            this.Meta = Meta;
        }

        public void setStackTrace(String StackTrace) {
            this.StackTrace = StackTrace;
        }

        /**
         * This MetaBean is the one ResponseStatusBean uses. ErrorsBean declares its own class of
         * the same name, which shadows this one inside ErrorsBean.
         */
        public static class MetaBean {

            /**
             * A field named String of type String compiles because Java keeps variable names and
             * type names apart; String in a type position still means java.lang.String.
             */
            private String String;

            public String getString() {
                return String;
            }

            /**
             * Inside this setter the parameter named String hides the field, which is why the
             * assignment goes through this.String.
             */
            public void setString(String String) {
                this.String = String;
            }
        }

        /**
         * One error entry tied to a field name, with its own code, message and meta data.
         */
        public static class ErrorsBean {

            private String ErrorCode;
            private String FieldName;
            private String Message;
            /**
             * This resolves to ErrorsBean.MetaBean, the nearer declaration, so a
             * ResponseStatusBean.MetaBean cannot be assigned here even though both have the same
             * single String field.
             */
            private MetaBean Meta;

            public String getErrorCode() {
                return ErrorCode;
            }

            public String getFieldName() {
                return FieldName;
            }

            public String getMessage() {
                return Message;
            }

            public MetaBean getMeta() {
                return Meta;
            }

            public void setErrorCode(String ErrorCode) {
                this.ErrorCode = ErrorCode;
            }

            public void setFieldName(String FieldName) {
                this.FieldName = FieldName;
            }

            public void setMessage(String Message) {
                this.Message = Message;
            }

            public void setMeta(MetaBean Meta) {
                this.Meta = Meta;
            }

            /**
             * Same shape as ResponseStatusBean.MetaBean but a distinct type, so converting between
             * them means copying the string.
             */
            public static class MetaBean {

                private String String;

                public String getString() {
                    return String;
                }

                public void setString(String String) {
                    this.String = String;
                }
            }
        }
    }
}
