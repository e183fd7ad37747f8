// Stand-in for the Qupai video SDK (com.duanqu.qupai): its HTTP client set-up, used by the licence check.
package com.duanqu.qupai.httpfinal;

public class QupaiHttpFinal {

    private static final QupaiHttpFinal INSTANCE = new QupaiHttpFinal();

    public static QupaiHttpFinal getInstance() {
        return INSTANCE;
    }

    public void initOkHttpFinal() {
    }
}
