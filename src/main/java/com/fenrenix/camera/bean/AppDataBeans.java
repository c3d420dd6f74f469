/*
 * An immutable record of one row of the apps table: name, package and day string. The date is
 * stored but has no getter.
 */
package com.fenrenix.camera.bean;

/** One stored app entry. */
public class AppDataBeans {

    private final String name;
    private final String packageName;
    private final String date;

    public AppDataBeans(String name, String packageName, String date) {
        this.name = name;
        this.packageName = packageName;
        this.date = date;
    }

    public String getName() {
        return name;
    }

    public String getPackageName() {
        return packageName;
    }
}
