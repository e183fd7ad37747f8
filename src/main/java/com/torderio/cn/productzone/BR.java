/*
 * Integer ids, one per name: _all is 0, and the others run from 1 to 24 with no duplicates.
 */
package com.torderio.cn.productzone;

/**
 * Holds only constants. Names that differ just by case, such as Article and article, are separate
 * ids.
 */
public class BR {
  public static final int _all = 0;
  public static final int poisDescription = 1;
  public static final int system_message = 2;
  public static final int data = 3;
  public static final int question = 4;
  public static final int activity = 5;
  public static final int invitation = 6;
  public static final int Article = 7;
  public static final int section = 8;
  public static final int message = 9;
  public static final int activityInfo = 10;
  public static final int article = 11;
  public static final int myFavouriteArticle = 12;
  public static final int groupUser = 13;
  public static final int cusProfile = 14;
  public static final int homeBottomMore = 15;
  public static final int myCoin = 16;
  public static final int post = 17;
  public static final int aritical = 18;
  public static final int topic = 19;
  public static final int tip = 20;
  public static final int comment = 21;
  public static final int articleRequestCache = 22;
  public static final int questionEvent = 23;
  public static final int homeHeader = 24;
}
