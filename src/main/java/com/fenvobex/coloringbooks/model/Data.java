/*
 * Gson fills the private fields from the JSON keys of the same names, so renaming a field changes
 * the key it reads; a missing key leaves null.
 */
package com.fenvobex.coloringbooks.model;

/**
 * One app of the app-data list. "active" is "yes" while the app is offered; "change" tells what
 * replaces it otherwise; package1 is the package whose store page the promotion opens.
 */
public class Data {
    private String name;
    private String packageName;
    private String active;
    private String change;
    private String package1;

    public String getName() {
        return name;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getActive() {
        return active;
    }

    public String getChange() {
        return change;
    }

    public String getPackage1() {
        return package1;
    }
}
