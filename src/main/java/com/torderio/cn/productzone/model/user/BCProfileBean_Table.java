/*
 * Holds one typed Property per column of the BCProfileBean table and resolves a column name to its
 * Property. getProperty backtick-quotes the incoming name when needed and then matches it against
 * the quoted names, so "FirstName" and "`FirstName`" both return FirstName. The adapter's
 * getProperty and PROPERTY_CONVERTER both route through that lookup. The Property fields are what
 * the adapter uses to build its ContactID condition.
 */
package com.torderio.cn.productzone.model.user;

import com.raizlabs.android.dbflow.runtime.BaseContentProvider;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

public final class BCProfileBean_Table {
  /**
   * Lets a content provider turn property names into columns by using the same lookup as
   * getProperty.
   */
  public static final BaseContentProvider.PropertyConverter PROPERTY_CONVERTER = new BaseContentProvider.PropertyConverter() {
    @Override
    public IProperty fromName(String propertyName) {
      return BCProfileBean_Table.getProperty(propertyName);
    }
  };

  public static BaseProperty getProperty(String columnName) {
    // Normalizes to the quoted form so that quoted and bare inputs reach the same case labels.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`ContactID`": {
        return ContactID;
      }
      case "`DirectSellerID`": {
        return DirectSellerID;
      }
      case "`FirstName`": {
        return FirstName;
      }
      case "`LastName`": {
        return LastName;
      }
      case "`LevelCode`": {
        return LevelCode;
      }
      case "`ConsultantStatus`": {
        return ConsultantStatus;
      }
      case "`StartDate`": {
        return StartDate;
      }
      case "`DebutDate`": {
        return DebutDate;
      }
      case "`HomeLocationCode`": {
        return HomeLocationCode;
      }
      case "`CompanyName`": {
        return CompanyName;
      }
      case "`CellPhone`": {
        return CellPhone;
      }
      case "`QQ`": {
        return QQ;
      }
      case "`BirthDate`": {
        return BirthDate;
      }
      default: {
        // Matching is exact and case-sensitive, so "firstname" or a column from another table ends
        // up here.
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  /**
   * Used by the adapter's primary condition clause, and so by exists.
   */
  public static final Property<String> ContactID = new Property<String>(BCProfileBean.class, "ContactID");

  public static final Property<String> DirectSellerID = new Property<String>(BCProfileBean.class, "DirectSellerID");

  public static final Property<String> FirstName = new Property<String>(BCProfileBean.class, "FirstName");

  public static final Property<String> LastName = new Property<String>(BCProfileBean.class, "LastName");

  public static final Property<String> LevelCode = new Property<String>(BCProfileBean.class, "LevelCode");

  public static final Property<String> ConsultantStatus = new Property<String>(BCProfileBean.class, "ConsultantStatus");

  public static final Property<String> StartDate = new Property<String>(BCProfileBean.class, "StartDate");

  public static final Property<String> DebutDate = new Property<String>(BCProfileBean.class, "DebutDate");

  public static final Property<String> HomeLocationCode = new Property<String>(BCProfileBean.class, "HomeLocationCode");

  public static final Property<String> CompanyName = new Property<String>(BCProfileBean.class, "CompanyName");

  public static final Property<String> CellPhone = new Property<String>(BCProfileBean.class, "CellPhone");

  public static final Property<String> QQ = new Property<String>(BCProfileBean.class, "QQ");

  public static final Property<String> BirthDate = new Property<String>(BCProfileBean.class, "BirthDate");
}
