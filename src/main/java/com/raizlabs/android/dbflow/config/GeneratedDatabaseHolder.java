package com.raizlabs.android.dbflow.config;

import com.raizlabs.android.dbflow.converter.BooleanConverter;

/**
 * This is generated code. Please do not modify. FlowManager loads it by name at init, and it
 * registers the type converters and every database of the app.
 */
public final class GeneratedDatabaseHolder extends DatabaseHolder {
  public GeneratedDatabaseHolder() {
    typeConverters.put(Boolean.class, new BooleanConverter());
    new DBUtilsMK_COMMUNITY_Database(this);
  }
}
