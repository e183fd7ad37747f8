/*
 * Holds a count and a flag for whether this is the day's first sign-in, each with a getter and
 * setter. The accessor names keep the underscore form of the field, as in isToday_first_signin.
 */
package com.torderio.cn.productzone.model.group.dashboard;

public class SignedResponse {

    private int count;
    private boolean today_first_signin;

    public int getCount() {
        return count;
    }

    public boolean isToday_first_signin() {
        return today_first_signin;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setToday_first_signin(boolean today_first_signin) {
        this.today_first_signin = today_first_signin;
    }
}
